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
      // Priority 10 is the Android background level; it is set before the wrapped task starts.
      android.os.Process.setThreadPriority(10);
      this.a.run();
   }
}
