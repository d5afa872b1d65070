/*
 * Fetches user details from the remote data source and returns them as a domain UserDetails
 * wrapped in BaseResult. The work happens in two stages: first any thrown exception is turned into
 * an error result, then only a success is mapped to the domain model.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.data

import com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.data.api.UserDetailsRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.data.response.UserDetailsResponse
import com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.domain.UserDetails
import com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.domain.UserDetailsNewRepository
import com.dranotix.core.arch.data.NetworkException
import com.dranotix.core.arch.domain.result.BaseResult

import org.koin.core.annotation.Factory

@Factory
internal class UserDetailsRepositoryImpl(
    private val remoteDataSource: UserDetailsRemoteDataSource
) : UserDetailsNewRepository {
    override suspend fun fetchDetails(): BaseResult<UserDetails, Nothing> {
        val response: BaseResult<UserDetailsResponse, Nothing> = try {
            val userDetailsResponse: UserDetailsResponse = remoteDataSource.fetchDetails()
            BaseResult.Success(userDetailsResponse)
        } catch (networkException: NetworkException) {
            // This catch must stay ahead of the general Exception catch. Otherwise a
            // NetworkException would become a GenericError and lose its status.
            BaseResult.NetworkError(networkException.status, networkException.message)
        } catch (exception: Exception) {
            BaseResult.GenericError(exception.message, exception)
        }
        // Only a successful response is mapped; errors are passed through unchanged
        return when (response) {
            is BaseResult.Success<*> -> {
                // The cast is needed because the Success<*> pattern drops the type argument. It
                // holds because the only Success here is created in the try block, with a
                // UserDetailsResponse.
                val details: UserDetails = (response.value as UserDetailsResponse).toDomainModel()
                BaseResult.Success(details)
            }
            is BaseResult.SpecificError, is BaseResult.GenericError, is BaseResult.NetworkError -> response
        }
    }
}
