package com.dranotix.tickets.moreticketactions

import com.dranotix.tickets.util.CookieResolver

/** The cookie resolver of the "more ticket actions" page: the host session cookie on its domain. */
class MoreTicketActionsCookieResolver : CookieResolver()
