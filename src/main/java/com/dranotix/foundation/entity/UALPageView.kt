/*
 * Data holder pairing a name with a string-to-string payload map.
 */
package com.dranotix.foundation.entity

data class UALPageView(val name: String, val payload: Map<String, String>) {
}
