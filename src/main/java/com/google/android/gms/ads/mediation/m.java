/*
 * Holds a set of values in fields that setters fill and getters return: several strings, a list of
 * c and a single c, a Double, a k, an Object, two flags and an extras Bundle. Setter and getter
 * letters often differ, so the matching getter is noted at each such setter. Only the
 * three-argument a method is non-final, with an empty body.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.aj;

import java.util.List;
import java.util.Map;

@aj
public class m {
   private String a;
   private List<com.google.android.gms.ads.formats.c> b;
   private String c;
   private com.google.android.gms.ads.formats.c d;
   private String e;
   private String f;
   private Double g;
   private String h;
   private String i;
   private com.google.android.gms.ads.k j;
   private Object k;
   private boolean m;
   private boolean n;
   /**
    * Created with the object and returned by l(); no setter replaces it.
    */
   private Bundle l = new Bundle();

   public final String a() {
      return this.a;
   }

   public void a(View view, Map<String, View> views, Map<String, View> otherViews) {
   }

   /**
    * Read back by d().
    */
   public final void a(com.google.android.gms.ads.formats.c value) {
      this.d = value;
   }

   /**
    * Read back by j().
    */
   public final void a(com.google.android.gms.ads.k value) {
      this.j = value;
   }

   public final void a(Double value) {
      this.g = value;
   }

   /**
    * Read back by k().
    */
   public final void a(Object value) {
      this.k = value;
   }

   public final void a(String value) {
      this.a = value;
   }

   public final void a(List<com.google.android.gms.ads.formats.c> value) {
      this.b = value;
   }

   public final void a(boolean value) {
      this.m = value;
   }

   public final List<com.google.android.gms.ads.formats.c> b() {
      return this.b;
   }

   /**
    * Read back by c().
    */
   public final void b(String value) {
      this.c = value;
   }

   public final void b(boolean value) {
      this.n = value;
   }

   public final String c() {
      return this.c;
   }

   /**
    * Read back by e().
    */
   public final void c(String value) {
      this.e = value;
   }

   public final com.google.android.gms.ads.formats.c d() {
      return this.d;
   }

   /**
    * Read back by f().
    */
   public final void d(String value) {
      this.f = value;
   }

   public final String e() {
      return this.e;
   }

   /**
    * Read back by h().
    */
   public final void e(String value) {
      this.h = value;
   }

   public final String f() {
      return this.f;
   }

   /**
    * Read back by i().
    */
   public final void f(String value) {
      this.i = value;
   }

   public final Double g() {
      return this.g;
   }

   public final String h() {
      return this.h;
   }

   public final String i() {
      return this.i;
   }

   public final com.google.android.gms.ads.k j() {
      return this.j;
   }

   public final Object k() {
      return this.k;
   }

   public final Bundle l() {
      return this.l;
   }

   public final boolean m() {
      return this.m;
   }

   public final boolean n() {
      return this.n;
   }
}
