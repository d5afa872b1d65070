/*
 * Defines string constants for request header names, request form field names, and fixed header or
 * field values, kept in a companion object so callers read them as RequestHeaderConstants.X.
 */
package com.dranotix.authenticationsdk.internal

internal class RequestHeaderConstants {
    companion object {
        const val ACCEPT_LANGUAGE = "Accept-Language"
        const val CALL_SOURCE = "callSource"
        const val SESSION_SID = "X-TM-SESSION-SID"
        const val SESSION_BID = "X-TM-SESSION-BID"
        const val SERVICE = "x-tmx-Service"
        const val INTEGRATOR_ID = "x-tmx-integrator-id"
        const val PLACEMENT_ID = "x-tmx-placement-id"
        const val API_KEY = "X-API-Key"
        const val CONTENT_TYPE_HEADER_KEY = "Content-Type"
        /**
         * APPLICATION_JSON, UTF8 and TEXT_PLAIN are values rather than header names. HTTP header
         * names match case-insensitively, so the mixed casing in this list does not change which
         * header is set.
         */
        const val APPLICATION_JSON = "application/json"
        const val ACCESS_TOKEN_HOST = "Access-Token-Host"
        const val MFX_MEMBER_ID = "x-microflex-member-id"
        const val HOST_MEMBER_ID = "x-host-member-id"
        const val TEAM_MEMBER_ID = "x-team-member-id"
        const val UTF8 = "utf-8"
        const val ACCEPT = "Accept"
        /**
         * A vendor media type for the Accept header rather than plain application/json.
         */
        const val ACCEPT_HEADER_VALUE = "application/vnd.amgr.v1.2+json"
        const val TMX_APP_ID = "x-tmx-app-id"
        const val HTTP_HOST_HEADER = "host"
        /**
         * These four match the OAuth 2.0 authorization-code token request parameters, with
         * code_verifier coming from PKCE. They are form fields, not headers.
         */
        const val GRANT_TYPE = "grant_type"
        const val AUTHORIZATION_CODE = "authorization_code"
        const val REDIRECT_URI = "redirect_uri"
        const val CODE_VERIFIER = "code_verifier"
        const val TEXT_PLAIN = "text/plain"
        const val SESSION_ID_HOST = "Session-Id-Host"
        const val CLIENT_ID = "x-tmx-client-id"
        const val CLIENT_TYPE = "clientType"
        /**
         * Backend type values. MFX, ARCHTICS and SPORTXR each have an access token header name
         * declared nearby, and HOST has none.
         */
        const val MFX_BACKEND_TYPE = "MICROFLEX"
        const val ARCHTICS_BACKEND_TYPE = "ARCHTICS"
        const val HOST_BACKEND_TYPE = "HOST"
        const val ACCESS_TOKEN_MFX = "Access-Token-MFX"
        const val ACCESS_TOKEN_ARCHTICS = "Access-Token-Archtics"
        const val SPORTXR_BACKEND_TYPE = "SPORTXR"
        const val SPORTXR_CLIENT_ID = "client_id"
        const val ACCESS_TOKEN_SPORTXR = "access-token-sportxr"
        const val CLIENT_SDK = "X-Tmx-Client-SDK"
        const val ARCHTICS_MEMBER_ID = "member-id"
        const val DVT_HEADER = "x-tmx-dvt"
        const val DEVICE_ID = "X-Tmx-Device-Id"
        const val GLOBAL_USER_ID = "X-Tmx-Global-User-Id"
    }
}
