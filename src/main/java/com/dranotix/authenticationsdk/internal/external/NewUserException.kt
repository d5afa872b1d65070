/*
 * A stateless singleton exception: every throw reuses one instance and has no message.
 */
package com.dranotix.authenticationsdk.internal.external

object NewUserException : Exception()
