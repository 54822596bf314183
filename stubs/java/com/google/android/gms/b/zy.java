package com.google.android.gms.b;

/** Stand-in for an obfuscated Play services interface: only what the given com/google/android/gms/b files call. */
public interface zy {
}
