/*
 * Describes one sound: its raw resource id, whether it is a short effect, its volume, and the id a
 * sound manager assigns.
 */
package com.melverio.game.sound;

public class SoundType {
	
	/**
	 * Stays -1 until a manager assigns a pool id or a player slot.
	 */
	private int _soundId = -1;


	private int _rawId;
	private boolean _isEffect;
	private float _volume;
	
	public SoundType(int rawId, boolean isEffect, float volume){
		_rawId = rawId;
		_isEffect = isEffect;
		_volume = volume; 
	}
	
	public SoundType(int rawId, boolean isEffect) {
		this(rawId, isEffect, 1.0f);
	}
	
	public int getResId(){
		return _rawId;
	}
	
	public boolean isEffect(){
		return _isEffect;
	}

	public void setSoundId(int id) {
		_soundId = id;
	}
	
	public float volume(){
		return _volume;
	}

	public int getSoundId() {
		return _soundId;
	}
}
