/*
 * Public-field record of a friend's name, social id, level, version values, icon and file ids.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.social;

public class Friend {

	public String fbName;
	public String facebookId;
	public int level;
	public int version;
	public int versionFlag;
	public int iconId;
	public String armyFileid;
	public String mapFileid;

	public Friend() {

	}
}
