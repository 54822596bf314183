/*
 * Result callback that ignores the given Status and calls b() on the static field c of zs.
 */
package com.google.android.gms.b;

import com.google.android.gms.common.api.Status;

class zx implements com.google.android.gms.common.api.v {
   final zs a;

   zx(zs owner) {
      this.a = owner;
   }

   @Override
   public void a(Status status) {
      zs.c.b();
   }
}
