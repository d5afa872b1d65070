package com.dranotix.tickets.login

import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The signed-in member as the accounts SDK described it last, and what each backend knows of
 * them.
 */
class UserInfoManager private constructor() {

    /** One backend's view of the member. */
    class MemberInfo(
        var id: String = "",
        var email: String = "",
        var firstName: String? = null,
        var lastName: String? = null,
        var phone: String? = null,
        var country: String? = null,
        var postcode: String? = null,
        var hmacId: String? = null,
        var globalUserId: String? = null,
        var doNotSell: Boolean = false,
        var canResell: Boolean = false,
    ) {
        val fullName: String
            get() = listOfNotNull(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")

        /** The member's id on this backend, under which its tickets are stored on the device. */
        val localId: String
            get() = id
    }

    /** An account related to the member's team account. */
    class RelatedAccount(
        @JvmField var mMemberId: String? = null,
        @JvmField var mName: String? = null,
        @JvmField var mIsCurrent: Boolean = false,
        @JvmField var mIsDefault: Boolean = false,
    )

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Volatile
    var tmMemberInfo: TMMemberInfo? = null
        private set

    var relatedAccounts: List<RelatedAccount>? = null

    /** Set when the member id was changed here and the member's details are not fetched yet. */
    @Volatile
    var isMemberIdDirty: Boolean = false
        private set

    @Volatile
    private var currentMemberId: String = ""

    /** The member id the team backend serves (the host's without one). */
    @get:JvmName("memberIdValue")
    val memberId: String
        get() = currentMemberId

    fun getMemberId(): String = currentMemberId

    /** Whether the member uses the default one of their related accounts. */
    val isDefaultAccount: Boolean
        get() = relatedAccounts?.firstOrNull { it.mMemberId == currentMemberId }?.mIsDefault ?: true

    @get:JvmName("globalUserIdValue")
    val globalUserId: String
        get() = getGlobalUserId()

    fun getGlobalUserId(): String {
        val info = tmMemberInfo ?: return ""
        return info.hostMember?.globalUserId
            ?: info.archticsMember?.globalUserId
            ?: info.mfxMember?.globalUserId
            ?: ""
    }

    /** What [backendName] knows of the member, null when the member is not signed in to it. */
    fun getMemberInfoFromStorage(backendName: TMLoginApi.BackendName): MemberInfo? {
        val info = tmMemberInfo ?: return null
        return when (backendName) {
            TMLoginApi.BackendName.HOST -> info.hostMember?.let {
                MemberInfo(
                    id = it.memberId.orEmpty(), email = it.email.orEmpty(), firstName = it.firstName,
                    lastName = it.lastName, phone = it.phone, hmacId = it.hmacId,
                    globalUserId = it.globalUserId, doNotSell = it.doNotSell,
                )
            }
            TMLoginApi.BackendName.ARCHTICS -> info.archticsMember?.let {
                MemberInfo(
                    id = it.memberId.orEmpty(), email = it.email.orEmpty(), firstName = it.firstName,
                    lastName = it.lastName, phone = it.phone, hmacId = it.hMacId,
                    globalUserId = it.globalUserId, canResell = it.canResale,
                )
            }
            TMLoginApi.BackendName.MICROFLEX -> info.mfxMember?.let {
                MemberInfo(
                    id = it.systemUserId.orEmpty(), email = it.email.orEmpty(), firstName = it.firstName,
                    lastName = it.familyName, hmacId = it.hMacId ?: it.hmacUserId,
                    globalUserId = it.globalUserId,
                )
            }
            TMLoginApi.BackendName.SPORTXR -> info.sportXRMember?.let {
                MemberInfo(
                    id = it.memberId.orEmpty(), email = it.email.orEmpty(), firstName = it.firstName,
                    lastName = it.lastName, phone = it.phone, country = it.country,
                    postcode = it.postalCode,
                )
            }
        }
    }

    /** Takes the member's details; their team member id (else host member id) becomes current. */
    fun setMemberInfo(info: TMMemberInfo?) {
        tmMemberInfo = info
        currentMemberId = info?.archticsMember?.memberId
            ?: info?.hostMember?.memberId
            ?: info?.mfxMember?.systemUserId
            ?: info?.sportXRMember?.memberId
            ?: ""
        isMemberIdDirty = false
    }

    /** Fetches the member's details and tokens from the accounts SDK. */
    suspend fun updateUserInfo(authentication: TMAuthentication): TMMemberInfo? =
        withContext(Dispatchers.IO) {
            val result = authentication.fetchUserDetails(currentMemberId)
            val info = (result as? Either.Data)?.data
            if (info != null) setMemberInfo(info)
            TokenManager.getInstance().updateTokens(authentication)
            info
        }

    /** Updates the member's details when the SDK has an authentication, then gives the member id. */
    suspend fun updateAndGetMemberId(): String? {
        TicketsSDKSingleton.getTMAuthentication()?.let { updateUserInfo(it) }
        return currentMemberId.ifEmpty { null }
    }

    /**
     * Makes the related account marked current the member's account and fetches its details.
     * [callback] gets whether that worked, and the error's text when it did not.
     */
    fun doSwitchAccount(callback: (Boolean, String?) -> Unit) {
        val target = relatedAccounts?.firstOrNull { it.mIsCurrent }?.mMemberId
        val authentication = TicketsSDKSingleton.getTMAuthentication()
        if (target.isNullOrEmpty() || authentication == null) {
            callback(false, "No account to switch to")
            return
        }
        currentMemberId = target
        isMemberIdDirty = true
        scope.launch {
            when (val result = withContext(Dispatchers.IO) { authentication.fetchUserDetails(target) }) {
                is Either.Data -> {
                    tmMemberInfo = result.data
                    isMemberIdDirty = false
                    callback(true, null)
                }
                is Either.Error -> callback(false, result.error.message)
            }
        }
    }

    fun clear() {
        tmMemberInfo = null
        relatedAccounts = null
        currentMemberId = ""
        isMemberIdDirty = false
    }

    companion object {
        private val INSTANCE = UserInfoManager()

        @JvmStatic
        fun getInstance(): UserInfoManager = INSTANCE

        /** The account id shown for a team (Archtics) member: the member id, empty without one. */
        @JvmStatic
        fun getArchticsAccountId(memberId: String?): String = memberId.orEmpty()
    }
}
