/*
 * Thread factory that wraps each task in zv and names every thread ClearcutLoggerApiImpl.
 */
package com.google.android.gms.b;

import java.util.concurrent.ThreadFactory;

class zu implements ThreadFactory {
   final zs a;

   zu(zs owner) {
      this.a = owner;
   }

   @Override
   public Thread newThread(Runnable runnable) {
      return new Thread(new zv(this, runnable), "ClearcutLoggerApiImpl");
   }
}
