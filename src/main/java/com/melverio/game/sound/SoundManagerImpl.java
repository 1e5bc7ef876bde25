/*
 * Plays sounds through two Android paths: short effects go into a SoundPool of five streams, and
 * every other sound gets its own MediaPlayer. The constructor loads each SoundType once and writes
 * an id back into it: a pool id for an effect, or a player slot for anything else. Later play and
 * stop calls look the sound up by that id. One shared instance is created on first request.
 */
package com.melverio.game.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.melverio.game.global.GlobalSession;
import com.melverio.game.global.Sounds;

public class SoundManagerImpl implements SoundManager {

	private static SoundManagerImpl INSTANCE;

	private MediaPlayer[] players;

	/**
	 * When a non-looping player finishes, message 11 is posted to the global handler.
	 */
	private MediaPlayer.OnCompletionListener _listener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			GlobalSession.getHandler().sendEmptyMessage(11);
		}
	};

	protected SoundPool _soundPool;

	public static SoundManagerImpl getInstance(final Context context,
			final SoundType[] sounds) {
		// Only the first call constructs; later calls return the existing instance and ignore
		// their arguments.
		if (INSTANCE == null) {
			synchronized (SoundManagerImpl.class) {
				if (INSTANCE == null) {
					INSTANCE = new SoundManagerImpl(context, sounds);
				}
			}
		}
		return INSTANCE;
	}

	public SoundManagerImpl(final Context context, final SoundType[] sounds) {
		// This first pass sizes the player array to the number of non-effect sounds.
		int playerCount = 0;

		for (SoundType sound : sounds) {
			if (!sound.isEffect()) {
				playerCount++;
			}
		}

		_soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		players = new MediaPlayer[playerCount];

		int index = 0;
		for (SoundType sound : sounds) {

			if (sound.isEffect()) {
				int id = -1;
				try {
					id = _soundPool.load(context, sound.getResId(), 1);
				} catch (Throwable e) {
				}				
				sound.setSoundId(id);
			} else {
				Context ctx = context.getApplicationContext();
				MediaPlayer player = null;
				// A failed create leaves this slot null; the play and pause helpers skip null
				// players.
				try {
					player = MediaPlayer.create(ctx, sound.getResId());
				} catch (Throwable e) {
				}

				if (player != null) {
					// Only the battle background loops; other players stop at their end and fire
					// the completion listener.
					if (sound == Sounds.Battle_Background) {
						player.setLooping(true);
					} else {
						player.setLooping(false);
					}
					player.setVolume(sound.volume(), sound.volume());
					player.setAudioStreamType(AudioManager.STREAM_MUSIC);
					player.setOnCompletionListener(_listener);
				}

				players[index] = player;
				sound.setSoundId(index);
				index++;
			}
		}
	}

	/**
	 * Background sounds must have been passed to the constructor, since their id indexes players.
	 */
	public void playSound(SoundType sound) {
		if (sound.isEffect()) {
			if (sound.getSoundId() >= 0) {
				// Left and right volume, priority 1, no loop, normal rate.
				_soundPool.play(sound.getSoundId(), sound.volume(), sound
						.volume(), 1, 0, 1.0f);
			}
		} else {
			playBackground(players[sound.getSoundId()]);
		}
	}

	public void stopBackground(SoundType sound) {
		if (!sound.isEffect()) {
			stopBackground(players[sound.getSoundId()]);
		}
	}

	public void stopAll() {
		for (int i = players.length - 1; i >= 0; i--) {
			stopBackground(players[i]);
		}
	}

	private void playBackground(MediaPlayer player) {
		try {
			if (player != null && !player.isPlaying()) {
				// Starts only when not already playing; a paused player resumes where it paused.
				player.start();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	private void stopBackground(MediaPlayer player) {
		try {
			if (player != null && player.isPlaying()) {
				// Pauses rather than stops, so the player stays prepared and start can reuse it.
				player.pause();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

}
