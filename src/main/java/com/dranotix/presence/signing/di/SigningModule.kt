package com.dranotix.presence.signing.di

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

/**
 * The signing part of the secure entry SDK: everything annotated under
 * com.dranotix.presence.signing.
 */
@Module
@ComponentScan("com.dranotix.presence.signing")
class SigningModule
