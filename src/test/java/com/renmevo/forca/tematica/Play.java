package com.renmevo.forca.tematica;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.SoundPool;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.concurrent.TimeUnit;

/** What the tests do as a player: the keys, the views and the dialogs of MainActivity. */
final class Play {
	/** Makes the next draw skip these word ids, as if they were the last three drawn. */
	static void skip(long... ids) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putLong("zero", ids[0]).putLong("um", ids[1]).putLong("dois", ids[2]).commit();
	}

	/** Starts MainActivity and picks the theme of this menu button, skipping these word ids. */
	static MainActivity playing(int themeButton, long... skipped) {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		skip(skipped);
		click(activity, themeButton);
		return activity;
	}

	/** A round of Cars on CIVIC: Beetle, Mustang and Corolla (ids 61 to 63) are skipped. */
	static MainActivity playingCivic() {
		return playing(R.id.b_cars, 61, 62, 63);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	static void keys(Activity activity, String letters) {
		for (char letter : letters.toCharArray()) {
			click(activity, MainActivity.KEYBOARD_BUTTONS[letter - 'A']);
		}
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static int gallows(Activity activity) {
		return shadowOf(((ImageView) activity.findViewById(R.id.iv_forca)).getDrawable()).getCreatedFromResId();
	}

	/** The dialog showing after the game's one-second delay has passed. */
	static Dialog dialogAfterDelay() {
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		return ShadowDialog.getLatestDialog();
	}

	/** Opens the pause menu of the game screen. */
	static Dialog pause(Activity activity) {
		click(activity, R.id.ib_menu);
		return ShadowDialog.getLatestDialog();
	}

	static Dialog settings(Activity activity) {
		pause(activity).findViewById(R.id.ib_settings).performClick();
		return ShadowDialog.getLatestDialog();
	}

	/** A private field of MainActivity: of this activity, or the static one for null. */
	private static Object privateField(String name, MainActivity activity) throws Exception {
		java.lang.reflect.Field field = MainActivity.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(activity);
	}

	static GoogleApiClient client(MainActivity activity) throws Exception {
		return (GoogleApiClient) privateField("mGoogleApiClient", activity);
	}

	static ShadowSoundPool sounds() throws Exception {
		return shadowOf((SoundPool) privateField("sp", null));
	}

	static long vibrated(Activity activity) {
		return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}
}
