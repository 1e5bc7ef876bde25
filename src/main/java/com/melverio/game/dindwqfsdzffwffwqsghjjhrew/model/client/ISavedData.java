/*
 * Serializable save-data contract: initNewGameData sets up fresh state, while verify,
 * buildDataAfterLoad and castToLocalVersion each work against an Archive.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client;

import java.io.Serializable;

public interface ISavedData extends Serializable {

	public void initNewGameData();

	public boolean verify(Archive saver); // return if the savedata compatiable

	// with the current version of game

	public void buildDataAfterLoad(Archive saver); // convert the data saved

	// into in-game data for app's
	// model to use.

	public void castToLocalVersion(Archive saver);

}
