/*
 * Registers a Koin module that builds CheckoutViewModel by resolving its eleven collaborators from
 * the container, and binds CartTimerDelegate to CartTimerDelegateImpl. Both entries are factories,
 * so every resolution creates new instances.
 */
package com.dranotix.purchase.internal.ui.checkout.di

import com.dranotix.purchase.internal.ui.checkout.CartTimerDelegate
import com.dranotix.purchase.internal.ui.checkout.CartTimerDelegateImpl
import com.dranotix.purchase.internal.ui.checkout.CheckoutViewModel
import com.dranotix.purchase.internal.ui.checkout.javascriptinterface.CheckoutJavaScriptInterface
import com.dranotix.purchase.internal.ui.checkout.mapper.ICCPTransactionMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.OrderDataMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.TMPurchaseOrderMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.UALCommerceEventMapper
import com.dranotix.purchase.internal.ui.ticket.SubtitleDateFormatter
import com.dranotix.purchase.internal.ui.webview.ProgressBarTimer
import com.dranotix.purchase.internal.usecase.checkout.GlobalCheckoutUrlUseCase
import com.dranotix.purchase.internal.usecase.cookie.SaveCheckoutCookieUseCase
import com.dranotix.purchase.internal.util.TimeDuration
import org.koin.dsl.module

internal val checkoutViewModelModule = module {
    // Dependencies are resolved each time a view model is created, not when the module loads. Any
    // type without a binding in a loaded module makes that creation fail at runtime.
    factory() {
        CheckoutViewModel(
            saveCheckoutCookieUseCase = get<SaveCheckoutCookieUseCase>(),
            globalCheckoutUrlUseCase = get<GlobalCheckoutUrlUseCase>(),
            timeDuration = get<TimeDuration>(),
            progressBarTimer = get<ProgressBarTimer>(),
            checkoutJavaScriptInterface = get<CheckoutJavaScriptInterface>(),
            mapper = get<TMPurchaseOrderMapper>(),
            orderDataMapper = get<OrderDataMapper>(),
            subtitleDateFormatter = get<SubtitleDateFormatter>(),
            cartTimerDelegate = get<CartTimerDelegate>(),
            ualCommerceEventMapper = get<UALCommerceEventMapper>(),
            iccpTransactionMapper = get<ICCPTransactionMapper>()

        )
    }
    // This binding supplies the cartTimerDelegate argument above. Because it is a factory, each
    // view model gets its own delegate instance.
    factory<CartTimerDelegate> { CartTimerDelegateImpl() }
}
