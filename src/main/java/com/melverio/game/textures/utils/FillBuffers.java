/*
 * Bundles a frame filler and four matrix objects for reuse; FillerLocal gives each thread its own
 * bundle, while _id is static and shared by all.
 */
package com.melverio.game.textures.utils;

public class FillBuffers {

	public FrameFiller _fFiller = new FrameFiller();

	public TranslateMatrix _simpleTm = new TranslateMatrix();

	public TranslateMatrix _simpleTm1 = new TranslateMatrix();

	public TransformMatrix _tm = new TransformMatrix();

	public TranslateMatrix _tm1 = new TranslateMatrix();

	public static int _id = 0;

}
