/*
 * Gives each thread its own FillBuffers, created on first get.
 */
package com.melverio.game.textures.utils;

public class FillerLocal extends ThreadLocal<FillBuffers> {

	@Override
	protected FillBuffers initialValue() {
		return new FillBuffers();
	}

}
