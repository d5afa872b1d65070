package com.dranotix.promoted

/**
 * Holder of the promoted ad links of a Discovery API scope; nothing reads from it yet.
 */
class PromotedAdLinkProvider
