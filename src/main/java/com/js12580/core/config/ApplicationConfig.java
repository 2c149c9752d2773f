/*
 * Holds the application's edition string as a compile-time constant.
 */
package com.js12580.core.config;

public class ApplicationConfig {

	public final static String APK_EDITION = "2.0.4";

}
