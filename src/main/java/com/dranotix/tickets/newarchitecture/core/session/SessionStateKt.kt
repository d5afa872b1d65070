package com.dranotix.tickets.newarchitecture.core.session

const val ERROR_UNAUTHORIZED_STATUS_CODE = 401

/**
 * 429 is not mapped by sessionStateForStatus, so it leaves the session Active.
 */
const val ERROR_TOO_MANY_REQUESTS = 429

/*
Only HTTP 401 marks the session as expired; any other or missing status keeps it active.
 */
fun sessionStateForStatus(status: Int?): SessionState =
    when (status) {
        ERROR_UNAUTHORIZED_STATUS_CODE -> SessionState.Expired
        else -> SessionState.Active
    }
