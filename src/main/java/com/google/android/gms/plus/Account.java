/*
 * Declares the Plus account lookup: given a GoogleApiClient, it returns the name of the signed-in
 * account.
 */
package com.google.android.gms.plus;

import android.support.annotation.RequiresPermission;

public interface Account
{
    /**
     * Callers must hold GET_ACCOUNTS; the annotation lets lint flag calls made without it.
     */
    @RequiresPermission("android.permission.GET_ACCOUNTS")
    String getAccountName(com.google.android.gms.common.api.GoogleApiClient googleapiclient);
}
