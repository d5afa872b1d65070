package com.dranotix.purchase.internal.usecase.checkout

import com.dranotix.purchase.TMAppFlagResolver

/**
 * Turns a checkout URL into the one the checkout web view loads: the app-view flags of the page
 * are replaced by the global app-view flag (see [TMAppFlagResolver]).
 */
class GlobalCheckoutUrlUseCase {
    operator fun invoke(url: String): String = TMAppFlagResolver.resolveUrl(url)
}
