/*
 * Fetches account groups from the remote data source and wraps the outcome in a BaseResult. A
 * NetworkException becomes NetworkError carrying its status and message, and any other exception
 * becomes GenericError. Only a successful response is converted into the public AccountGroups
 * model, while every error case is returned unchanged.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.accountgroups.data

import com.dranotix.authenticationsdk.accountgroups.AccountGroups
import com.dranotix.authenticationsdk.internal.newarchitecture.accountgroups.data.api.AccountGroupsRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.accountgroups.data.response.AccountGroupsResponse
import com.dranotix.authenticationsdk.internal.newarchitecture.accountgroups.domain.AccountGroupsRepository
import com.dranotix.core.arch.data.NetworkException
import com.dranotix.core.arch.domain.result.BaseResult
import org.koin.core.annotation.Factory

/**
 * Koin's Factory scope builds a new repository each time one is injected.
 */
@Factory
internal class AccountGroupsRepositoryImpl(
    private val remoteDataSource: AccountGroupsRemoteDataSource
) : AccountGroupsRepository {

    override suspend fun getAccountGroups(): BaseResult<AccountGroups, Nothing> {
        val result: BaseResult<AccountGroupsResponse, Nothing> = try {
            val response = remoteDataSource.getAccountGroups()
            BaseResult.Success(response)
        } catch (e: NetworkException) {
            BaseResult.NetworkError(e.status, e.message)
        } catch (e: Exception) {
            BaseResult.GenericError(
                message = e.message,
                exception = e
            )
        }
        // Mapping to the public model happens outside the error handling above
        return when (result) {
            is BaseResult.Success -> {
                val model = toPublicModel(result.value)
                BaseResult.Success(model)
            }
            is BaseResult.SpecificError -> result
            is BaseResult.GenericError -> result
            is BaseResult.NetworkError -> result
        }
    }

    /**
     * Passes the response's list of group names straight to the AccountGroups constructor.
     */
    private fun toPublicModel(accountGroupsResponse: AccountGroupsResponse): AccountGroups {
        return AccountGroups(accountGroupsResponse.accountGroups)
    }
}
