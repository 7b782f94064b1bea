/*
 * Stand-in for Crashlytics, the crash reporting service's kit, which no registry here serves.
 * It reports nothing.
 */
package com.crashlytics.android;

public class Crashlytics {
}
