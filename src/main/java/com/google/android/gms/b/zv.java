/*
 * Lowers the running thread to background priority first, then runs the wrapped task on that same
 * thread.
 */
package com.google.android.gms.b;

class zv implements Runnable {
   final Runnable a;
   final zu b;

   zv(zu factory, Runnable runnable) {
      this.b = factory;
      this.a = runnable;
   }

   @Override
   public void run() {
      android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
      this.a.run();
   }
}
