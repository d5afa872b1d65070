package com.dranotix.authenticationsdk.internal.di

import java.util.concurrent.ConcurrentHashMap

/**
 * The root components built so far, keyed by api key (and consumer key); the SDK's screens and
 * the authenticator find their graph here.
 */
internal object SingletonComponentProvider {
    val componentsMap: MutableMap<String, ParentComponent> = ConcurrentHashMap()
}
