package com.google.android.gms.common.api;

/** Stand-in for an obfuscated Play services callback: only what the given com/google/android/gms/b files call. */
public interface q {
    void a(Object result);
}
