package com.dranotix.authenticationsdk.internal.modernaccounts.data

import android.content.Context
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import javax.inject.Inject

/**
 * The token store of the modern accounts logins: the common store, kept in the modern accounts
 * preference files.
 */
class ModernAccountsAuthRepository @Inject constructor(
    applicationContext: Context,
    encryptedSharedPrefFileName: String,
    sharedPrefFileName: String
) : AuthRepository by AuthRepository.AuthRepositoryImpl(
    applicationContext,
    encryptedSharedPrefFileName,
    sharedPrefFileName
)
