package com.dranotix.mobile.foryou.data.discovery.di

import dagger.Module

/**
 * Module class for dependency injection dagger
 */
@Module
internal class DiscoveryModule
