/*
 * Drives MainActivity under Robolectric to check its sign-in client, the leaderboards button, the
 * outbox for scores won while signed out, failed sign-ins and interstitial ads. The Play helpers
 * press keys and open dialogs, and they read the private client by reflection. Each test then
 * checks the client's connected flag, the static leaderboard score map, toast counts, the next
 * activity started for a result, or the lines logged under "Ads". Calling connect sets the flag
 * and calls the callbacks straight away, so any reconnect the activity asks for shows at once as
 * isConnected.
 */
package com.renmevo.forca.tematica;

import static com.renmevo.forca.tematica.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoogleServicesTest {
	@Test
	public void theClientIsSignedInWhileTheActivityIsStarted() throws Exception {
		// setup runs create, start and resume, so the test expects the client to be connected by
		// then and disconnected once the activity is paused and stopped.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(client(controller.get()).isConnected());
		controller.pause().stop();
		assertFalse(client(controller.get()).isConnected());
	}

	@Test
	public void theLeaderboardsOpenWhenSignedInAndOtherwiseSignInAgain() throws Exception {
		MainActivity activity = playingCivic();
		keys(activity, "CIV");
		dialogAfterDelay().findViewById(R.id.ib_leaderboards).performClick();
		ShadowActivity.IntentForResult shown = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", shown.intent.getAction());

		// Once disconnected, the same button must start no activity and must call connect instead,
		// which marks the client connected again.
		client(activity).disconnect();
		pause(activity).findViewById(R.id.ib_leaderboards).performClick();
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertTrue(client(activity).isConnected());
	}

	@Test
	public void aScoreWonWhileSignedOutIsSentOnceSignedInAgain() throws Exception {
		MainActivity activity = playingCivic();
		String leaderboard = activity.getString(R.string.leaderboard_bigger_winner);
		// scores is a static map shared by every test in the process, so it is cleared first;
		// otherwise an earlier test's win could pass the null check below.
		Games.Leaderboards.scores.clear();
		client(activity).disconnect();
		keys(activity, "CIV");
		// With the client disconnected, the win is held in the outbox as a score of 1 and nothing
		// is submitted.
		assertEquals(1, activity.mOutbox.mScore);
		assertNull(Games.Leaderboards.scores.get(leaderboard));

		// After a suspended connection, the test expects the held score to reach the leaderboard,
		// a toast to announce it and the outbox to be empty.
		activity.onConnectionSuspended(0);
		assertEquals(Long.valueOf(1), Games.Leaderboards.scores.get(leaderboard));
		assertEquals("Your progress will be uploaded.", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.mOutbox.isEmpty());
	}

	@Test
	public void aFailedSignInIsResolvedOnceThenOnlyWhenThePlayerAsks() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		click(activity, R.id.b_cars);
		// resolveConnectionFailure only toasts its fallback text and returns false. The second
		// failure must add no toast, so the activity resolves a failure on its own only once.
		activity.onConnectionFailed(new ConnectionResult());
		assertEquals(activity.getString(R.string.signin_other_error), ShadowToast.getTextOfLatestToast());
		activity.onConnectionFailed(new ConnectionResult());
		assertEquals(1, ShadowToast.shownToastCount());

		client(activity).disconnect();
		// Asking for the leaderboards while signed out allows one more failure to be resolved,
		// which gives the second toast.
		pause(activity).findViewById(R.id.ib_leaderboards).performClick();
		activity.onConnectionFailed(new ConnectionResult());
		assertEquals(2, ShadowToast.shownToastCount());

		client(activity).disconnect();
		// A cancelled result under request code 9001 shows an error toast and leaves the client
		// signed out. The next failure is then not resolved, and only an OK result connects again.
		activity.onActivityResult(9001, Activity.RESULT_CANCELED, null);
		assertEquals(3, ShadowToast.shownToastCount());
		assertFalse(client(activity).isConnected());
		activity.onConnectionFailed(new ConnectionResult());
		assertEquals(3, ShadowToast.shownToastCount());
		activity.onActivityResult(9001, Activity.RESULT_OK, null);
		assertTrue(client(activity).isConnected());
	}

	@Test
	public void everyFourthNewGameShowsTheLoadedAdAndClosingItLoadsTheNext() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		click(activity, R.id.b_cars);
		// Picking Cars started game 1, so this loop starts games 2, 3 and 4, and the fourth game
		// is expected to show the ad loaded at setup.
		for (int game = 2; game <= 4; game++) {
			pause(activity).findViewById(R.id.ib_new_word).performClick();
		}
		List<String> ads = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
			ads.add(item.msg);
		}
		// show calls onAdClosed at once, so the listener's reload is logged as the third line.
		assertEquals("[load interstitial-placeholder, show interstitial-placeholder, load interstitial-placeholder]",
				ads.toString());
	}
}
