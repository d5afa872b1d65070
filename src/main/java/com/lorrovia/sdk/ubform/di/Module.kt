package com.lorrovia.sdk.ubform.di

import kotlin.reflect.KClass

/**
 * A set of providers, one for each type that it offers. A provider gets the component that
 * resolves, so that it can look up what it needs.
 */
class Module(internal val providers: Map<KClass<*>, (Component) -> Any>)
