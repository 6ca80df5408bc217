// Stand-in for Google's BaseGameUtils sample helper, which no registry reachable here serves: no
// sign-in resolution can run here, so each call only shows its error text.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class BaseGameUtils {
	/** Shows the error text; returns whether a resolution is now running, never here. */
	public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client,
			ConnectionResult result, int requestCode, String fallbackErrorMessage) {
		Toast.makeText(activity, fallbackErrorMessage, Toast.LENGTH_LONG).show();
		return false;
	}

	public static void showActivityResultError(Activity activity, int requestCode, int actResp,
			int errorDescription) {
		Toast.makeText(activity, errorDescription, Toast.LENGTH_LONG).show();
	}
}
