package com.google.android.gms.common.api;

/** Stand-in for Play services' Status: only what the given com/google/android/gms/b files call. */
public class Status {
}
