package com.dranotix.discoveryapi.enums

/**
 * Back-end environments the SDK can talk to.
 */
enum class TMEnvironment {
    Production,
    Disco1898,
    Alpha,
    Beta,
    Demo
}
