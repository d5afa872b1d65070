package com.dranotix.tickets.newarchitecture.termsofuse.data

import com.dranotix.core.arch.data.NetworkException
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toSuccessResult
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.termsofuse.domain.TermsOfUseRepository
import com.dranotix.tickets.newarchitecture.termsofuse.domain.loadterms.TermsOfUse
import kotlinx.coroutines.CancellationException
import org.koin.core.annotation.Factory

@Factory
internal class TermsOfUseRepositoryImpl(
    private val remoteDataSource: TermsOfUseRemoteDataSource,
    private val configDataSource: TermsOfUseConfigDataSource,
    private val configManager: ConfigManager,
) : TermsOfUseRepository {

    override suspend fun loadTermsOfUse(): BaseResult<TermsOfUse, Exception> {
        // Config is read on every call, even when the Archtics check below is false.
        val configTermsOfUse = configDataSource.getTermsOfUse()
        // Config terms win only if both conditions hold; otherwise the remote source is used.
        if (configManager.isArchticsOnly() && configTermsOfUse != null) {
            // A missing config version becomes "".
            return TermsOfUse(configTermsOfUse.text, configTermsOfUse.version ?: "").toSuccessResult()
        }
        return try {
            val apiTermsOfUse = remoteDataSource.loadTermsOfUse()
            BaseResult.Success(TermsOfUse(apiTermsOfUse.text, apiTermsOfUse.version))
        } catch (exception: NetworkException) {
            BaseResult.NetworkError(
                status = exception.status,
                message = exception.message
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            BaseResult.GenericError(
                message = e.message,
                exception = e
            )
        }
    }

    /**
     * Failures map to results the same way as in loadTermsOfUse.
     */
    override suspend fun acceptTermsOfUse(version: String): BaseResult<Unit, Exception> {
        try {
            remoteDataSource.acceptTermsOfUse(version = version)
            return BaseResult.Success(Unit)
        } catch (exception: NetworkException) {
            return BaseResult.NetworkError(
                status = exception.status,
                message = exception.message
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return BaseResult.GenericError(
                message = e.message,
                exception = e
            )
        }
    }
}
