package com.dranotix.tickets.assign

import android.content.Context
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.R
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.koin.core.annotation.Single
import retrofit2.Retrofit

/**
 * The tickets SDK's side of the assign flow: the signed-in member as the SDK stores it, the
 * tickets API's Retrofit with the member's credentials, and the SDK's own screens.
 */
@Single
internal class PSDKBridgeImpl(
    private val context: Context,
    private val userInfoManager: UserInfoManager,
) : PSDKBridge {

    override fun initialize(memberInfo: TMMemberInfo) {
        userInfoManager.setMemberInfo(memberInfo)
    }

    /** The member of the first signed-in backend (host first), empty when nobody is signed in. */
    override val currentUser: CurrentUser
        get() {
            val member = TMLoginApi.BackendName.entries.firstNotNullOfOrNull {
                userInfoManager.getMemberInfoFromStorage(it)
            }
            return CurrentUser(email = member?.email, phone = member?.phone)
        }

    /** Built on each read, so it carries the credentials current at that time. */
    override val retrofit: Retrofit
        get() = TicketsSdkKoinContext.koin.get()

    /** An ISO-8601 date-time in [pattern]; a value that does not parse is returned as it is. */
    override fun formatDateTimeToGivenPattern(pattern: String, dateTime: String): String =
        try {
            OffsetDateTime.parse(dateTime).format(DateTimeFormatter.ofPattern(pattern, Locale.getDefault()))
        } catch (e: Exception) {
            dateTime
        }

    override val assignFlowLearnMoreURL: String
        get() = context.getString(R.string.tickets_assign_faq_url)

    override fun openTicketsScreenByEvent(eventId: String) {
        TicketsSDKSingleton.jumpToOrderOrEvent(context, eventId, TicketsSDKSingleton.EventIdType.event)
    }
}
