/*
 * Builds the Compose navigation graph for the orders flow. The start Orders screen is the only
 * destination here that draws UI. The SMS, email and two barcode destinations only start a
 * one-time side effect when they are entered. Every destination shares the same view model, nav
 * controller, snackbar state and a coroutine scope owned by the host. A custom back handler pops
 * the stack or leaves the flow. A generic Parcelable NavType lets the V2 barcode route carry an
 * event info object as JSON in the route string and as a Parcelable in bundles.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.navigation

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.os.BundleCompat
import androidx.navigation.NavType
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreen
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import kotlin.reflect.typeOf
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.koin.compose.viewmodel.koinViewModel

// NavType that carries a Parcelable route argument as JSON.
private inline fun <reified T : Parcelable> parcelableType(
    isNullableAllowed: Boolean = false,
    json: Json = Json.Default,
): NavType<T> = object : NavType<T>(isNullableAllowed = isNullableAllowed) {
    // Typed lookup through BundleCompat, which pairs with put below. The bundle form is the
    // Parcelable itself, while the route form is JSON.
    override fun get(bundle: Bundle, key: String): T? =
        BundleCompat.getParcelable(bundle, key, T::class.java)

    // T must also have a kotlinx serializer, because decoding and encoding look it up by the
    // reified type.
    override fun parseValue(value: String): T = json.decodeFromString<T>(value)

    // The JSON is URI-encoded so that quotes, braces and slashes do not break the route string it
    // is placed in.
    override fun serializeAsValue(value: T): String = Uri.encode(json.encodeToString(value))

    override fun put(bundle: Bundle, key: String, value: T) {
        bundle.putParcelable(key, value)
    }
}

@Composable
internal fun OrdersNavHost(
    navController: NavHostController,
    innerPadding: PaddingValues,
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    onFinish: () -> Unit,
    viewModel: OrdersViewModel = koinViewModel<OrdersViewModel>()
) {
    // This scope belongs to the host composition, not to any destination entry. Work launched with
    // it is not cancelled when a destination's entry leaves composition.
    val coroutineScope = rememberCoroutineScope()
    BackHandler {
        // On the start destination there is nothing beneath it, so back leaves the flow instead
        // of popping to an empty host.
        if (navController.previousBackStackEntry == null || !navController.popBackStack()) {
            // This also runs when popBackStack returns false, which means nothing was popped.
            onFinish.invoke()
        }
    }

    NavHost(
        navController = navController,
        startDestination = Orders,
    ) {
        // The screen's own back button calls onFinish directly and does not pop the stack. Only
        // this destination receives the caller's modifier.
        composable<Orders> {
            OrdersScreen(
                onBackClicked = {
                    onFinish.invoke()
                },
                innerPadding = innerPadding,
                modifier = modifier,
                viewModel = viewModel
            )
        }
        composable<SmsScreen> { entry ->
            val destination = entry.toRoute<SmsScreen>()
            val context = LocalContext.current
            // stringResource is composable, so it is resolved here. It cannot be called inside the
            // suspend block of LaunchedEffect.
            val smsUnavailableError = stringResource(R.string.tickets_transfer_sms_unavailable_error)
            // The Unit key makes this run once per entry composition. Recomposition does not
            // repeat it, but navigating here again creates a new entry and runs it again.
            LaunchedEffect(Unit) {
                openSmsScreen(
                    context = context,
                    scope = coroutineScope,
                    navController = navController,
                    viewModel = viewModel,
                    smsScreen = destination,
                    snackbarHostState = snackbarHostState,
                    errorMessage = smsUnavailableError,
                )
            }
        }
        composable<EmailScreen> { entry ->
            val destination = entry.toRoute<EmailScreen>()
            // The recipient name is formatted into the message before the effect starts, for the
            // same composable-only reason as the SMS string.
            val emailTicketMessage = stringResource(
                R.string.tickets_transfer_ticket_sent_to,
                destination.recipientName
            )
            LaunchedEffect(Unit) {
                showToastAndReset(
                    scope = coroutineScope,
                    navController = navController,
                    viewModel = viewModel,
                    snackbarHostState = snackbarHostState,
                    toastMessage = emailTicketMessage,
                )
            }
        }
        composable<TicketsBarcodeScreenV1> { entry ->
            val destination = entry.toRoute<TicketsBarcodeScreenV1>()
            val context = LocalContext.current
            LaunchedEffect(Unit) {
                openTicketAccessPager(
                    context = context,
                    navController = navController,
                    viewModel = viewModel,
                    ticketsBarcodeScreen = destination,
                )
            }
        }
        // The typeMap key must be the KType of the matching property in the route class.
        // Navigation cannot build an argument for a custom type that has no NavType registered.
        val eventInfoType = typeOf<TmxEventListModel.EventInfo>()
        val eventInfoNavType = parcelableType<TmxEventListModel.EventInfo>()
        val eventInfoTypeMap =
            mapOf(
                eventInfoType to eventInfoNavType,
            )
        // Only this destination registers the custom type map.
        composable<TicketsBarcodeScreenV2>(
            typeMap = eventInfoTypeMap
        ) { entry ->
            val destination = entry.toRoute<TicketsBarcodeScreenV2>()
            val context = LocalContext.current
            LaunchedEffect(Unit) {
                openTicketDetails(
                    context = context,
                    navController = navController,
                    viewModel = viewModel,
                    ticketsBarcodeScreen = destination,
                )
            }
        }
    }
}
