// Stand-in for Firebase Analytics, which no registry reachable here serves: nothing is recorded.
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {
	public static FirebaseAnalytics getInstance(Context context) {
		return new FirebaseAnalytics();
	}
}
