/*
 * Collects the frames read from one plist, keyed by name, plus the overall texture width and
 * height. addFrame replaces any earlier frame with the same name. getFrames copies the map's
 * values into a new list and sorts it by name, using this object as the comparator.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.parser.plist;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

public class Textures implements Comparator<Frame> {
	public HashMap<String, Frame> _framemap;
	public int _width;
	public int _height;

	public Textures() {
		_framemap = new HashMap<String, Frame>();
	}

	public void addFrame(Frame frame) {
		_framemap.put(frame._name, frame);
	}

	public Frame getFrame(String name) {
		return _framemap.get(name);
	}
	
	public ArrayList<Frame> getFrames(){
		ArrayList<Frame> frames = new ArrayList<Frame>();
		Iterator<String> keyItor = _framemap.keySet().iterator();
		while (keyItor.hasNext()) {
			String string = keyItor.next();
			frames.add(_framemap.get(string));
		}
		// Sorting with this object's compare gives name order instead of the map's unordered
		// iteration.
		Collections.sort(frames, this);
		return frames;
	}

	@Override
	public int compare(Frame object1, Frame object2) {
		return object1._name.compareTo(object2._name);
	}
}
