/*
 * Shorthand for a BaseResult whose error side is an EventError.
 */
package com.dranotix.tickets.newarchitecture.events.domain

import com.dranotix.core.arch.domain.result.BaseResult

typealias EventResult<T> = BaseResult<T, EventError>
