package com.google.android.gms.ads;

/** Stand-in for the AdMob ad request builder (obfuscated, not rebuilt); the built request is the builder. */
public class f {
    public f a() {
        return this;
    }
}
