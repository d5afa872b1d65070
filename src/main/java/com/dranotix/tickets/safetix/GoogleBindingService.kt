package com.dranotix.tickets.safetix

import retrofit2.http.Body
import retrofit2.http.POST

/** Binds a Google account to the member, on the host of the Retrofit instance that creates it. */
interface GoogleBindingService {

    /** Returns the body of the answer as text. */
    @POST("safetix/google/binding")
    suspend fun bindGoogleAccount(@Body bindingData: GoogleBindingData): String
}
