/*
 * Holds state with final accessors: two boolean flags set by a(boolean) and b(boolean) and read by
 * a() and b(), an extras Bundle returned by c(), a View returned by d(), and a k value set and
 * read through a(k) and g(). The methods taking Views, and e(), have empty bodies and are not
 * final, so subclasses can override them.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.aj;

import java.util.Map;

@aj
public class g {
   protected boolean a;
   protected boolean b;
   protected View d;
   private View e;
   private com.google.android.gms.ads.k f_3;
   private boolean g;
   protected Bundle c = new Bundle();

   @Deprecated
   public void a(View view) {
   }

   public void a(View view, Map<String, View> views, Map<String, View> otherViews) {
   }

   public final void a(com.google.android.gms.ads.k videoController) {
      this.f_3 = videoController;
   }

   public final void a(boolean value) {
      this.a = value;
   }

   public final boolean a() {
      return this.a;
   }

   public void b(View view) {
   }

   public final void b(boolean value) {
      this.b = value;
   }

   public final boolean b() {
      return this.b;
   }

   public final Bundle c() {
      return this.c;
   }

   public void c(View view) {
   }

   public View d() {
      return this.d;
   }

   public void e() {
   }

   public final View f() {
      return this.e;
   }

   public final com.google.android.gms.ads.k g() {
      return this.f_3;
   }

   public boolean h() {
      return this.g;
   }
}
