/*
 * Holds a width-by-height array of packed int pixels. It can turn them into an Android ARGB_8888
 * Bitmap after reordering them, or expose them as an IntBuffer.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.graphics.Bitmap;

import java.nio.Buffer;
import java.nio.IntBuffer;

public class PicData {
	
	public int _width,_height;
	public int[] _source;
	
	public PicData(int width,int height){
		_width=width;
		_height=height;
		
		 _source =new int[width*height];
	}
	
	// Flips the rows vertically and swaps the red and blue channels.
	public void format(){
		
		// i1 walks down from the top row and i2 walks up from the bottom row, and each pair of
		// rows is swapped into the new array. For height 2 the loop runs once (i1 ends at 2, i2 at
		// 0). For height 3, both meet at 2, and the middle row is then converted alone below.
		int i1=0,i2=_source.length-_width,argb1, argb2;
		int[] source=new int[_width*_height];
		for(;i1<i2;i2-=_width*2){
			for(int i = 0;i<_width;i++,i1++,i2++){
				argb1 = _source[i1];
				argb2 = _source[i2];
				// Keeps alpha and green, and swaps bits 16–23 with bits 0–7.
				source[i1] = (argb2&0xff0000)>>16 |(argb2&0xff)<<16 | (argb2&0xff00ff00);
				source[i2] = (argb1&0xff0000)>>16 |(argb1&0xff)<<16 | (argb1&0xff00ff00);
			}
		}
		
		if(i1==i2){
		
			for(int i = 0;i<_width;i++,i1++){
				argb1 = _source[i1];
				source[i1] = (argb1&0xff0000)>>16 |(argb1&0xff)<<16 | (argb1&0xff00ff00);
			}
		
		}
		
		_source = source;
	}
	
	public Bitmap toBitmap(){
		// format() replaces _source, so a second toBitmap call flips and swaps again, undoing the
		// first.
		format();
		return Bitmap.createBitmap(_source, _width, _height, Bitmap.Config.ARGB_8888);
	}
	
	public Buffer getBuffer(){
		// Wraps whatever _source holds now, which is the reordered pixels only after format() has
		// run.
		return IntBuffer.wrap(_source);
	}
}
