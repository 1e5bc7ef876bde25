/*
 * Implements SoundManager with empty methods, so every play or stop request does nothing.
 */
package com.melverio.game.sound;

public class MockSoundManager  implements SoundManager {

	
	@Override
	public void playSound(SoundType type) {

	}

	@Override
	public void stopAll() {

	}

	@Override
	public void stopBackground(SoundType type) {

	}

}
