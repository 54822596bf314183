package com.google.android.gms.b;

/** Stand-in for an obfuscated Play services class: only what the given com/google/android/gms/b files call. */
public class aaa {
    void b() {
    }
}
