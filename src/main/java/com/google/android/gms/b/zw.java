/*
 * Runnable that defers one call: running it hands the stored aaa payload to the target's a method.
 */
package com.google.android.gms.b;

class zw implements Runnable {
   final com.google.android.gms.common.api.q a;
   final aaa b;
   final zs c;

   zw(zs owner, com.google.android.gms.common.api.q target, aaa payload) {
      this.c = owner;
      this.a = target;
      this.b = payload;
   }

   @Override
   public void run() {
      this.a.a(this.b);
   }
}
