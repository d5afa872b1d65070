package com.dranotix.tickets.eventlist

import com.dranotix.tickets.login.UserInfoManager

/**
 * One account of the account switcher: a related account of the member's team account, with the
 * contact details shown for it.
 */
data class AccountSwitchItem(
    val memberRelatedAccount: UserInfoManager.RelatedAccount,
    val nickname: String?,
    val email: String?,
    val name: String?,
    val phone: String?,
) {
    val memberId: String?
        get() = memberRelatedAccount.mMemberId

    val accountId: String?
        get() = memberRelatedAccount.mMemberId
}

/**
 * The switcher's rows: one per related account. The row of the signed-in member shows the
 * Archtics member's details; the other rows show the name the team gave the account.
 */
fun mapToAccountSwitchList(
    relatedAccounts: List<UserInfoManager.RelatedAccount>?,
    userInfoManager: UserInfoManager,
    archticsInfo: UserInfoManager.MemberInfo?,
    hostInfo: UserInfoManager.MemberInfo?,
): List<AccountSwitchItem> =
    relatedAccounts.orEmpty().map { related ->
        val isSignedInMember = related.mMemberId != null && related.mMemberId == archticsInfo?.id
        val contact = if (isSignedInMember) archticsInfo else null
        AccountSwitchItem(
            memberRelatedAccount = related,
            nickname = related.mName,
            email = contact?.email ?: if (related.mIsDefault) hostInfo?.email else null,
            name = contact?.fullName ?: related.mName,
            phone = contact?.phone,
        )
    }

/**
 * The name shown on the closed switcher: that of the first signed-in backend's member.
 */
fun makeAccountSwitchName(members: Map<com.dranotix.tickets.login.TMLoginApi.BackendName, UserInfoManager.MemberInfo>): String =
    members.values.firstOrNull { it.fullName.isNotBlank() }?.fullName.orEmpty()

/**
 * The e-mail shown on the closed switcher: that of the first signed-in backend's member.
 */
fun makeAccountSwitchEmail(members: Map<com.dranotix.tickets.login.TMLoginApi.BackendName, UserInfoManager.MemberInfo>): String =
    members.values.firstOrNull { it.email.isNotBlank() }?.email.orEmpty()
