// Stand-in for Crashlytics; not the real library. Crash reporting does nothing here.
package com.crashlytics.android;

public class Crashlytics {
}
