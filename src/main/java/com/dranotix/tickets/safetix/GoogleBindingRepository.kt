package com.dranotix.tickets.safetix

/** Sends the Google binding of a member; a failed call throws (HttpException, IOException). */
class GoogleBindingRepository(
    private val googleBindingService: GoogleBindingService,
) {
    suspend fun startGoogleBinding(bindingData: GoogleBindingData): String =
        googleBindingService.bindGoogleAccount(bindingData)
}
