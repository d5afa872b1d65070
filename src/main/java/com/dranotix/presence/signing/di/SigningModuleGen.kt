package com.dranotix.presence.signing.di

import com.dranotix.presence.signing.local.SecureEntryKeyStore
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The definitions of [SigningModule], in the form the Koin annotation processor gives them.
 */
val SigningModule.module: Module
    get() = com_dranotix_presence_signing_di_SigningModule

val com_dranotix_presence_signing_di_SigningModule: Module
    get() = module {
        factory<SecureEntryKeyStore> { SecureEntryKeyStore() }
    }
