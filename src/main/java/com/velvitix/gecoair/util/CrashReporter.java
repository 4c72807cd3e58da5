/*
 * Records a caught throwable as a non-fatal Firebase Crashlytics event.
 */
package com.velvitix.gecoair.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashReporter {

	public static void reportException(Throwable t) {
		FirebaseCrashlytics.getInstance().recordException(t);
	}

}
