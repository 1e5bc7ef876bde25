/*
 * Plain holder for one named frame's position, size, offset and original size, filled from a plist
 * frame dictionary; unset fields stay 0.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.parser.plist;

public class Frame {
	public String _name;
	
	public float _width;
	public float _height;
	public float _offsetX;
	public float _offsetY;
	public float _orgWidth;
	public float _orgHeight;
	public float _x;
	public float _y;
}
