package com.dranotix.purchase.exception

/**
 * Thrown when a purchase screen is started without its configuration in the arguments.
 */
class TmInvalidConfigurationException(
    message: String = "The purchase website configuration is missing"
) : IllegalStateException(message)
