/*
 * Holds one picture entry of the config tree: its name, size, position, optional alpha bits and
 * parent node. getUrl builds a slash-joined path from the parent chain and caches it.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.AlphaBitsData;

public class LeafData {

	public String url;
	public String name;

	public int width;
	public int height;
	public int x;
	public int y;

	public AlphaBitsData alphaData;

	public NodeData parent;

	public LeafData() {
	}

	/**
	 * The first argument becomes the name; setName clears the cached url.
	 */
	public void set(String name, int width, int height, int x, int y) {
		setName(name);
		set(width, height, x, y);
	}

	public void set(int width, int height, int x, int y) {
		this.width = width;
		this.height = height;
		this.x = x;
		this.y = y;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setName(String name) {
		this.name = name;
		this.url = null;
	}

	/**
	 * A parent url "dinosaur" and name "a.png" give "dinosaur/a.png"; the result stays cached
	 * until setName runs again.
	 */
	public String getUrl() {
		if (url == null) {
			if (parent != null) {
				url = parent.getUrl() + "/" + name;
			} else {
				url = name;
			}
		}
		return url;
	}
}
