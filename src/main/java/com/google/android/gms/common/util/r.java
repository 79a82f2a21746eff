package com.google.android.gms.common.util;

import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public final class r {
   private static String a = null;
   private static final int b = android.os.Process.myPid();

   public static String a() {
      if(a == null) {
         a = a(b);
      }

      return a;
   }

   // Reads the name of the given process from /proc/<pid>/cmdline.
   private static String a(int pid) {
      if(pid <= 0) {
         return null;
      } else {
         BufferedReader reader = null;

         try {
            StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
            try {
               reader = new BufferedReader(new FileReader(new StringBuilder(25).append("/proc/").append(pid).append("/cmdline").toString()));
            } finally {
               StrictMode.setThreadPolicy(policy);
            }
            return reader.readLine().trim();
         } catch (IOException e) {
            return null;
         } finally {
            m.a(reader);
         }
      }
   }
}
