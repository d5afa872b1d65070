package com.lorrovia.sdk.ubform.di

import kotlin.reflect.KClass

/**
 * Resolves instances from its modules, then from its parent. Each instance is created once.
 */
class Component(private val modules: List<Module>, private val parent: Component? = null) {

    private val instances = mutableMapOf<KClass<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T : Any> get(type: KClass<T>): T {
        instances[type]?.let { return it as T }
        val provider = modules.firstNotNullOfOrNull { it.providers[type] }
            ?: return parent?.get(type)
                ?: throw IllegalStateException("No provider for ${type.qualifiedName}")
        return (provider(this) as T).also { instances[type] = it }
    }
}
