/*
 * Declares b_2 as a public interface with no members at all.
 */
package com.google.android.gms.plus.a.a;

public interface b_2
{
}
