package com.google.android.gms.plus;

public interface c_2
{
    /**
     * Deprecated, so every call site gets a compiler warning.
     */
    @Deprecated
    com.google.android.gms.plus.a.a.a_2 a(com.google.android.gms.common.api.GoogleApiClient googleapiclient);
}
