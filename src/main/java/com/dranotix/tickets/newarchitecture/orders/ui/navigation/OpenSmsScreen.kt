package com.dranotix.tickets.newarchitecture.orders.ui.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Telephony

import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavHostController

import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Opens the SMS app with the provided phone number and message
 *
 * This function handles:
 * - Building the SMS intent with proper URI and extras
 * - Getting the default SMS app package
 * - Resolving the activity to check if SMS app is available
 * - Starting the activity or showing error message
 * - Resetting the navigation state
 *
 * @param context Android context for starting the activity
 * @param scope Coroutine scope for showing snackbar
 * @param navController Navigation controller for back navigation
 * @param viewModel ViewModel for handling ResetNavigation intent
 * @param smsScreen The SMS screen data containing phone number and message
 * @param snackbarHostState For showing error messages
 * @param errorMessage The error message to show if SMS app is not available
 */
internal fun openSmsScreen(
    context: Context,
    scope: CoroutineScope,
    navController: NavHostController,
    viewModel: OrdersViewModel,
    smsScreen: SmsScreen,
    snackbarHostState: SnackbarHostState,
    errorMessage: String
) {
    // ACTION_SENDTO with an smsto: URI is offered only to messaging apps, and the phone number
    // travels in the URI, not in an extra.
    val intent = Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.parse("smsto:${smsScreen.phoneNumber}")
        putExtra("sms_body", smsScreen.message)
        // A null default package leaves the intent unpinned, so any app handling smsto: may
        // resolve it.
        Telephony.Sms.getDefaultSmsPackage(context)?.let { setPackage(it) }
    }
    // A null result means no app handles the intent, and startActivity would then throw
    // ActivityNotFoundException.
    if (intent.resolveActivity(context.packageManager) != null) {
        context.startActivity(intent)
    } else {
        scope.launch {
            showErrorSnackbar(snackbarHostState, errorMessage)
        }
    }
    // Pop back and reset navigation
    navController.popBackStack()
    // The pop and the reset run whether or not a messaging app opened.
    viewModel.invoke(OrdersViewModel.Intent.ResetNavigation)
}
