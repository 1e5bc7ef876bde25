/*
 * Turns a path containing SD_DIR into an asset key by cutting it at the first "map", so
 * "melverio/.dinosaur/map/a.png" gives "map/a.png"; any other path is returned unchanged.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset;

public class AssetUtils{
	public static final String SD_DIR="melverio/.dinosaur/";
	private static final String ASSET_PACKAGE_START = "map";
	public static String getKey(String path){
		if(path.contains(SD_DIR)){
			int index =path.indexOf(ASSET_PACKAGE_START);
			return path.substring(index);
		}
		return path;
	}
}
