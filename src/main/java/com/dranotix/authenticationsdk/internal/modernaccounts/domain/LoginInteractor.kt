package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository
import javax.inject.Inject

/**
 * Exchanges the login redirect's code for the backend's token, stores it and says what the login
 * screen does next.
 */
internal sealed class LoginInteractor(
    private val loginRepository: ModernAccountsLoginRepository,
    private val modernAccountsData: ModernAccountsData,
    private val authDataSaver: AuthDataSaver,
    val source: AuthSource
) {

    sealed class NextAction {
        /** The login is done: the screen returns the tokens. */
        object CloseScreen : NextAction()

        /** Offer to link the Host account: the screen starts the Host login next. */
        object ShowLinkAccounts : NextAction()
    }

    /** [authToken] is null when the exchange failed. */
    data class LoginExchangeResult(
        val authToken: AuthToken?,
        val source: AuthSource,
        val nextAction: NextAction?
    )

    suspend fun login(
        code: String,
        redirectUri: String,
        quickLoginFromUser: Boolean,
        quickLoginDisabledFromConfiguration: Boolean,
        allowTeamToHostSystemExchange: Boolean,
        language: String,
        loginType: TMAuthentication.LoginType?
    ): LoginExchangeResult {
        val authToken = loginRepository.exchangeCode(
            code = code,
            redirectUri = redirectUri,
            backendType = source.toString(),
            language = language,
            clientId = modernAccountsData.clientId,
            placementId = modernAccountsData.placementId,
            integratorId = modernAccountsData.integratorId
        ) ?: return LoginExchangeResult(null, source, null)
        authDataSaver.save(source, authToken)
        return LoginExchangeResult(
            authToken,
            source,
            nextAction(quickLoginFromUser, quickLoginDisabledFromConfiguration, allowTeamToHostSystemExchange, loginType)
        )
    }

    protected open fun nextAction(
        quickLoginFromUser: Boolean,
        quickLoginDisabledFromConfiguration: Boolean,
        allowTeamToHostSystemExchange: Boolean,
        loginType: TMAuthentication.LoginType?
    ): NextAction = NextAction.CloseScreen

    /**
     * Archtics (team) login. Unless the caller asked for the Archtics login alone or the team
     * token may be exchanged for a Host one, the member is offered to link the Host account.
     */
    class ArchitcsLoginInteractor @Inject constructor(
        loginRepository: ModernAccountsLoginRepository,
        modernAccountsData: ModernAccountsData,
        authDataSaver: AuthDataSaver
    ) : LoginInteractor(loginRepository, modernAccountsData, authDataSaver, AuthSource.ARCHTICS) {
        override fun nextAction(
            quickLoginFromUser: Boolean,
            quickLoginDisabledFromConfiguration: Boolean,
            allowTeamToHostSystemExchange: Boolean,
            loginType: TMAuthentication.LoginType?
        ): NextAction =
            if (loginType == TMAuthentication.LoginType.ARCHTICS || allowTeamToHostSystemExchange) {
                NextAction.CloseScreen
            } else {
                NextAction.ShowLinkAccounts
            }
    }

    class HostLoginInteractor @Inject constructor(
        loginRepository: ModernAccountsLoginRepository,
        modernAccountsData: ModernAccountsData,
        authDataSaver: AuthDataSaver
    ) : LoginInteractor(loginRepository, modernAccountsData, authDataSaver, AuthSource.HOST)

    class MFXLoginInteractor @Inject constructor(
        loginRepository: ModernAccountsLoginRepository,
        modernAccountsData: ModernAccountsData,
        authDataSaver: AuthDataSaver
    ) : LoginInteractor(loginRepository, modernAccountsData, authDataSaver, AuthSource.MFX)
}
