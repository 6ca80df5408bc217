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

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.concurrent.TimeUnit;

/** What the tests do as a player: the keys, the views and the dialogs of MainActivity. */
final class Play {
	/** Word ids in the asset: Beetle, Mustang and Corolla; skipping them leaves Civic in Cars. */
	static final long[] ALL_CARS_BUT_CIVIC = {61, 62, 63};

	/** Makes the next draw skip these word ids, as if they were the last three drawn. */
	static void skip(long... ids) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putLong("zero", ids[0]).putLong("um", ids[1]).putLong("dois", ids[2]).commit();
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

	static ShadowSoundPool sounds() throws Exception {
		java.lang.reflect.Field field = MainActivity.class.getDeclaredField("sp");
		field.setAccessible(true);
		return shadowOf((SoundPool) field.get(null));
	}

	static long vibrated(Activity activity) {
		return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}
}
