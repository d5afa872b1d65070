/*
 * Maps the endpoint integer of the Voltron-registered Aws unit to a base URL string, so Aws must
 * be obtainable from Voltron before getEndpoint runs. For example, endpoint 2 returns the pre-prod
 * base, while an unlisted value such as 3 throws the shared InitializationException.
 */
package com.dranotix.voltron

import com.dranotix.voltron.exception.InitializationException

internal object AwsEndPointerHelper {

    private val ENDPOINT_EXCEPTION =
        InitializationException("Endpoint not defined. This is an internal error.")

    private const val API_INTQA_BASE: String = "https://s3.amazonaws.com/"
    private const val API_PROD_BASE: String = "https://s3.amazonaws.com/"
    private const val API_PREPROD_BASE: String = "https://s3.amazonaws.com/"

    @Throws(InitializationException::class)
    fun getEndpoint(): String {
        val flavor = Aws.getInstance().endpoint
        return when {
            flavor == Aws.Endpoint.ENDPOINT_INTQA -> API_INTQA_BASE
            flavor == Aws.Endpoint.ENDPOINT_PRE_PROD -> API_PREPROD_BASE
            flavor == Aws.Endpoint.ENDPOINT_PRODUCTION -> API_PROD_BASE
            else -> throw ENDPOINT_EXCEPTION
        }
    }

}
