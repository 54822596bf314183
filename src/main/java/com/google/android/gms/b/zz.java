/*
 * Public class implementing zy, with no members of its own.
 */
package com.google.android.gms.b;

public class zz implements zy {
}
