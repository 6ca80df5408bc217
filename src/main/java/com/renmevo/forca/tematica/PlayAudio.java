/*
 * Plays the raw music resource on a loop as a started service: the first start command creates one
 * looping MediaPlayer, later start commands restart that same player, and destroying the service
 * stops and releases it.
 */
package com.renmevo.forca.tematica;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * Background music: plays res/raw/music on a loop while the service is started.
 */
public class PlayAudio extends Service {
	MediaPlayer player;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (player == null) {
			player = MediaPlayer.create(this, R.raw.music);
			player.setLooping(true);
		}
		player.start();
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
		super.onDestroy();
	}
}
