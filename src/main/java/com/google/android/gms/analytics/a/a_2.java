/*
 * Keeps a string map and hands out copies whose keys carry a prefix; toString passes the map to
 * v.a.
 */
package com.google.android.gms.analytics.a;

import com.google.android.gms.analytics.v;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class a_2 {
   private Map<String, String> a = new HashMap();

   public final Map<String, String> a(String prefix) {
      Map result = new HashMap();
      Iterator iterator = this.a.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry entry = (Entry)iterator.next();
         String key = (String)entry.getKey();
         // Each key becomes prefix plus key, and its value is unchanged: prefix "p" and key "x"
         // give "px". The stored map itself is never altered.
         result.put(new StringBuilder(String.valueOf(prefix).length() + String.valueOf(key).length()).append(prefix).append(key).toString(), entry.getValue());
      }

      return result;
   }

   @Override
   public String toString() {
      return v.a(this.a);
   }
}
