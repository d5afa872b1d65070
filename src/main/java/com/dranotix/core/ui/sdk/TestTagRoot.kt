package com.dranotix.core.ui.sdk

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * A composable wrapper that exposes the test tags of its content as `resource-id`
 * in uiautomator dumps.
 *
 * See documentation of [semantics] and [testTagsAsResourceId] for more information.
 */
@Composable
fun TestTagRoot(
  modifier: Modifier = Modifier,
  content: @Composable () -> Unit,
) {
  // Create a new Box (container) with the Modifier.semantics property set.
  Box(
    modifier = modifier.semantics(mergeDescendants = false) {
      // Enable resource-id export for all children of this element.
      testTagsAsResourceId = true
    },
  ) {
    // Content sits inside the flagged Box, so test tags set anywhere below it are exported as
    // resource-id in uiautomator dumps.
    content()
  }
}
