/*
 * Registers the checkout's bindings in the purchase SDK's private Koin container, where the util
 * and view-model modules are loaded beside it. Each get() below is resolved by type inside that
 * same container when the factory runs, not when the module is declared. Everything except the
 * cookie repository is built anew on each lookup.
 */
package com.dranotix.purchase.internal.di

import com.dranotix.purchase.internal.data.cookie.CookieRepository
import com.dranotix.purchase.internal.data.cookie.CookieRepositoryImpl
import com.dranotix.purchase.internal.ui.checkout.javascriptinterface.CheckoutJavaScriptInterface
import com.dranotix.purchase.internal.ui.checkout.mapper.ICCPTransactionMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.OrderDataMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.TMPurchaseOrderMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.UALCommerceEventMapper
import com.dranotix.purchase.internal.ui.ticket.SubtitleDateFormatter
import com.dranotix.purchase.internal.ui.ticket.SubtitleDateFormatterImpl
import com.dranotix.purchase.internal.ui.webview.ProgressBarTimer
import com.dranotix.purchase.internal.usecase.checkout.GlobalCheckoutUrlUseCase
import com.dranotix.purchase.internal.usecase.cookie.SaveCheckoutCookieUseCase
import com.dranotix.purchase.internal.usecase.cookie.SaveMFACookieUseCase
import com.dranotix.purchase.internal.ui.ticket.PurchaseViewModel
import com.dranotix.purchase.internal.usecase.ticket.GetTicketSelectionUrlUseCase
import com.dranotix.purchase.internal.usecase.ticket.url.CCPUrl
import com.dranotix.purchase.internal.usecase.ticket.url.ICCPUrl
import kotlinx.coroutines.Dispatchers
import org.koin.dsl.module

/**
 * What the checkout view model needs: the cookie repository and its use cases, the URL use case,
 * the mappers and the screen helpers. The repository is one per container; the rest are built for
 * every view model.
 */
internal val checkoutDI = module {
    // Bound to the interface type, so both cookie use cases find it through get() as a
    // CookieRepository and share this one instance.
    single<CookieRepository> { CookieRepositoryImpl() }
    // The dispatcher is passed in directly rather than looked up in the container; only the
    // repository comes from get().
    factory { SaveCheckoutCookieUseCase(get(), Dispatchers.IO) }
    factory { SaveMFACookieUseCase(get(), Dispatchers.IO) }
    factory { GlobalCheckoutUrlUseCase() }
    factory { ProgressBarTimer() }
    // A new instance on each lookup, so the callbacks a view model installs on it belong to that
    // view model alone.
    factory { CheckoutJavaScriptInterface() }
    factory { TMPurchaseOrderMapper() }
    factory { OrderDataMapper() }
    factory { UALCommerceEventMapper() }
    factory { ICCPTransactionMapper() }
    // Bound to the interface, so get<SubtitleDateFormatter>() resolves to this implementation.
    factory<SubtitleDateFormatter> { SubtitleDateFormatterImpl() }
    factory { CCPUrl() }
    factory { ICCPUrl() }
    // Both get() calls are resolved by the constructor's parameter types at lookup time.
    factory { GetTicketSelectionUrlUseCase(get(), get()) }
    factory { PurchaseViewModel(get(), get(), get()) }
}
