package com.google.android.gms.common.api;

/** Stand-in for an obfuscated Play services status callback: only what the given com/google/android/gms/b files call. */
public interface v {
    void a(Status status);
}
