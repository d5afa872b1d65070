/*
 * BaseResult parameterised with ClientConfig and Exception, named for reuse.
 */
package com.dranotix.tickets.newarchitecture.clientsupport.domain

import com.dranotix.core.arch.domain.result.BaseResult

typealias ClientConfigResult = BaseResult<ClientConfig, Exception>
