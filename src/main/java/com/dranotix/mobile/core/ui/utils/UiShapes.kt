/*
 * Declares UiShapes as a singleton object with no body or members.
 */
package com.dranotix.mobile.core.ui.utils

object UiShapes
