package com.dranotix.tickets.newarchitecture.assign.core.di

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

/**
 * Koin module of the assign feature: its repositories, data sources, use cases and view models
 * are found by the component scan of the package.
 */
@Module
@ComponentScan("com.dranotix.tickets.newarchitecture.assign")
class AssignModule
