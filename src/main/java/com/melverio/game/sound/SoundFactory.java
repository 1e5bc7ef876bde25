/*
 * Hands out the shared SoundManagerImpl; only the first call's context and sound list take effect.
 */
package com.melverio.game.sound;

import android.content.Context;

public class SoundFactory {

	
	
	public static SoundManager getInstance(Context context, SoundType[] soundTypes){
		return SoundManagerImpl.getInstance(context, soundTypes);
	}
	
}
