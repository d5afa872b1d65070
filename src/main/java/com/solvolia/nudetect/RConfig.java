/*
 * Holds the library's version name as a compile-time constant.
 */
package com.solvolia.nudetect;

final class RConfig {
	static final String VERSION_NAME = "2.2.93121";
}
