/*
 * Three results ShouldRefreshUseCase can return for how much to refresh.
 */
package com.dranotix.mobile.foryou.usecase.refresh

enum class RefreshType {
    COMPLETE,
    DATABASE,
    NONE
}
