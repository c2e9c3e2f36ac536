/*
 * Declares the Plus people lookup, which returns the current person for a client, and an empty
 * result type.
 */
package com.google.android.gms.plus;

public interface People
{
    /**
     * Deprecated, so every call site gets a compiler warning.
     */
    @Deprecated
    com.google.android.gms.plus.model.people.Person getCurrentPerson(com.google.android.gms.common.api.GoogleApiClient googleapiclient);

    interface LoadPeopleResult
    {
    }
}
