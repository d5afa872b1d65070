/*
 * Declares two injection modes; no behavior is attached to either.
 */
package com.dranotix.prepurchase

enum class InjectionMode {
    DOCUMENT_START,

    ON_PAGE_STARTED_EVAL,
}
