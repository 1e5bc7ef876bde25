package com.melverio.game.utils;

import android.graphics.Bitmap;

import java.nio.Buffer;
import java.nio.IntBuffer;

public class PicData {

	public int[] _source;
	
	public int _width;
	public int _height;
	
	public PicData(int width, int height){
		_width = width;
		_height = height;
		_source = new int[width * height];
	}
	
	public void format(){
		//swap the red and blue bytes of every pixel, and flip the picture upside down
		int index = 0, rindex = _source.length - _width;
		int[] temp = new int[_width * _height];
		int r, b, a;
		//read line from the top and line from the bottom, both from left to right, and exchange them
		while(index < rindex){
			//pixel from the top line goes to the bottom line
			a = _source[index];
			// Swap bits 16-23 and 0-7 while keeping alpha and green (mask 0xff00ff00); e.g.
			// 0xFF112233 becomes 0xFF332211.
			b = (a&0x00ff0000) >> 16;
			r = (a&0x000000ff) << 16;
			temp[rindex] = (a&0xff00ff00) | r | b;
			//pixel from the bottom line goes to the top line
			a = _source[rindex];
			b = (a&0x00ff0000) >> 16;
			r = (a&0x000000ff) << 16;
			temp[index] = (a&0xff00ff00) | r | b;
			//move to next pixel
			index++;
			rindex++;
			//until reach the line start
			if(index % _width == 0){
				//since we are exchange between line, so we have to decrease the rindex another time
				rindex = rindex - _width * 2;
			}
		}
		//deal with the middle line
		if(index == rindex){
			for(int i = 0; i < _width; i++){
				a = _source[index];
				b = (a&0x00ff0000) >> 16;
				r = (a&0x000000ff) << 16;
				temp[index] = (a&0xff00ff00) | r | b;
				//move to next pixel
				index++;
			}
		}
		_source = temp;
	}
	
	public Bitmap toBitmap(){
		// format() is not idempotent: each call swaps and flips again, so a second toBitmap()
		// undoes the first.
		format();
		return Bitmap.createBitmap(_source, _width, _height, Bitmap.Config.ARGB_8888);
	}
	
	public Buffer getBuffer(){
		return IntBuffer.wrap(_source);
	}
	
}
