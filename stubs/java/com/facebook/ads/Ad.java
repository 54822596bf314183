package com.facebook.ads;

/** Stand-in for the Facebook ad service (not rebuilt): the ad type its listeners receive. */
public interface Ad {
}
