/*
 * Loads terms-of-use from configuration or the remote source, and sends acceptance of a version
 * remotely. The config source is read first on every load; remote calls run inside catchingResult.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.data

import com.dranotix.core.arch.data.catchingResult
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toSuccessResult
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.termsofuse.domain.TermsOfUseRepository
import com.dranotix.tickets.newarchitecture.termsofuse.domain.loadterms.TermsOfUse
import org.koin.core.annotation.Factory

@Factory
internal class TermsOfUseRepositoryImpl(
    private val remoteDataSource: TermsOfUseRemoteDataSource,
    private val configDataSource: TermsOfUseConfigDataSource,
    private val configManager: ConfigManager,
) : TermsOfUseRepository {

    override suspend fun loadTermsOfUse(): BaseResult<TermsOfUse, Exception> {
        val configTermsOfUse = configDataSource.getTermsOfUse()
        // Config terms win only when both hold; otherwise, including a null config result, the
        // remote source is used.
        if (configManager.isArchticsOnly() && configTermsOfUse != null) {
            // A missing config version is replaced by an empty string.
            return TermsOfUse(configTermsOfUse.text, configTermsOfUse.version ?: "").toSuccessResult()
        }
        // Only the remote call is wrapped, so an exception from the config lookup above
        // propagates.
        return catchingResult {
            val apiTermsOfUse = remoteDataSource.loadTermsOfUse()
            TermsOfUse(apiTermsOfUse.text, apiTermsOfUse.version)
        }
    }

    override suspend fun acceptTermsOfUse(version: String): BaseResult<Unit, Exception> {
        return catchingResult {
            remoteDataSource.acceptTermsOfUse(version = version)
        }
    }
}
