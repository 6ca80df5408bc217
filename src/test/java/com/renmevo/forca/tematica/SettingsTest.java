/*
 * Checks the music, effects and vibration settings, how they are kept, and the music service. The
 * settings dialog shows each setting as an ON or OFF label, which labels reads in that fixed
 * order. Turning music on or off starts or stops PlayAudio, and the shadow application records
 * those service calls. The choices carry over to a new MainActivity, and the last test runs
 * PlayAudio on its own through its service lifecycle.
 */
package com.renmevo.forca.tematica;

import static com.renmevo.forca.tematica.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * The shadow application queues each service started or stopped; getNextStartedService and
	 * getNextStoppedService take them one at a time.
	 */
	private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

	private static String[] labels(Dialog settings) {
		String[] labels = new String[3];
		int[] ids = {R.id.btn_music, R.id.btn_effects, R.id.btn_vibration};
		for (int i = 0; i < 3; i++) {
			labels[i] = ((Button) settings.findViewById(ids[i])).getText().toString();
		}
		return labels;
	}

	@Test
	public void theSettingsSwitchMusicEffectsAndVibrationAndAreKept() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		click(activity, R.id.b_cars);
		Dialog settings = settings(activity);
		// The defaults are music off, effects on and vibration on.
		assertEquals("OFF ON ON", String.join(" ", labels(settings)));

		settings.findViewById(R.id.btn_music).performClick();
		// Turning music on starts PlayAudio, and turning it off again stops it.
		assertEquals(PlayAudio.class.getName(), app.getNextStartedService().getComponent().getClassName());
		settings.findViewById(R.id.btn_music).performClick();
		assertEquals(PlayAudio.class.getName(), app.getNextStoppedService().getComponent().getClassName());
		settings.findViewById(R.id.btn_effects).performClick();
		settings.findViewById(R.id.btn_vibration).performClick();
		assertEquals("OFF OFF OFF", String.join(" ", labels(settings)));
		settings.findViewById(R.id.btn_close).performClick();
		assertFalse(settings.isShowing());

		// Played sounds are cleared so the check sees only what X plays: with effects off no click
		// sound plays, and with vibration off the vibrator runs 0 ms.
		sounds().clearPlayed();
		keys(activity, "X");
		assertFalse(sounds().wasResourcePlayed(R.raw.click));
		assertEquals(0, vibrated(activity));

		// A second activity must read the stored settings back as all off.
		MainActivity again = Robolectric.setupActivity(MainActivity.class);
		click(again, R.id.b_cars);
		assertEquals("OFF OFF OFF", String.join(" ", labels(settings(again))));
	}

	@Test
	public void theMusicStopsOnPauseAndStartsOnResumeWhenOn() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Music is off by default, so setup starts no service.
		assertNull(app.getNextStartedService());
		// setConfig turns music on without the dialog, so pausing must stop PlayAudio and resuming
		// must start it.
		MainActivity.setConfig(MainActivity.Configs.music, "ON");
		controller.pause();
		assertEquals(PlayAudio.class.getName(), app.getNextStoppedService().getComponent().getClassName());
		controller.resume();
		assertEquals(PlayAudio.class.getName(), app.getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void playAudioLoopsTheMusicUntilDestroyed() {
		// MediaPlayer.create can only prepare under Robolectric once info is registered for the
		// raw music URI; here it is 2000 ms long with no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.renmevo.forca.tematica/" + R.raw.music),
				new ShadowMediaPlayer.MediaInfo(2000, 0));
		// startCommand with flags 0 and start id 1 creates the looping player and starts it
		// playing.
		ServiceController<PlayAudio> service = Robolectric.buildService(PlayAudio.class).create().startCommand(0, 1);
		MediaPlayer player = service.get().player;
		assertTrue(player.isPlaying() && player.isLooping());
		service.destroy();
		// Destroying the service stops and releases the player, which leaves its shadow in the END
		// state.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}
}
