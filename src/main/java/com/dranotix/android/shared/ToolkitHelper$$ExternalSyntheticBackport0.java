/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.dranotix.android.shared;

public final class ToolkitHelper$$ExternalSyntheticBackport0 {}
