package com.facebook.ads;

/** Stand-in for the Facebook ad service (not rebuilt): the error a load ends in, as no ad is served. */
public class AdError {
}
