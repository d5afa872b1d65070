package com.dranotix.discoveryapi.usecase

/**
 * Result of a use case: Success carries the data, Error the failure (and optionally stale data).
 */
sealed class Resource<out T>(
    val data: T? = null,
    val error: Throwable? = null
) {
    class Success<out T>(data: T?) : Resource<T>(data)

    class Error<out T>(error: Throwable, data: T? = null) : Resource<T>(data, error)

    val isSuccess: Boolean
        get() = this is Success

    override fun toString(): String = when (this) {
        is Success -> "Success[data=$data]"
        is Error -> "Error[error=$error]"
    }
}

@JvmName("isSuccessResource")
fun Resource<*>.isSuccess(): Boolean = this is Resource.Success

fun isSuccess(resource: Resource<*>?): Boolean = resource is Resource.Success

fun isError(resource: Resource<*>?): Boolean = resource is Resource.Error
