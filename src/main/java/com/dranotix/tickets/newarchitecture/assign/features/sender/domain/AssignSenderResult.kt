/*
 * Fixes the error side of BaseResult to AssignSenderError for sender-flow results.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain

import com.dranotix.core.arch.domain.result.BaseResult

typealias AssignSenderResult<T> = BaseResult<T, AssignSenderError>
