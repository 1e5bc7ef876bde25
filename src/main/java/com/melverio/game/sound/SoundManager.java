/*
 * Declares play, stop-one and stop-all operations on sounds described by SoundType.
 */
package com.melverio.game.sound;

public interface SoundManager {
	
	void playSound(SoundType sound);	
	
	void stopBackground(SoundType sound);
	
	void stopAll();
}
