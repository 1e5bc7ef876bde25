/*
 * Saved list of per-dinosaur property upgrade levels for the player, read and grown through
 * DinosaurPropertiesManager.getInstance(). initNewGameData starts it empty; the load hooks do
 * nothing and verify accepts any archive.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ISavedData;

import java.util.ArrayList;

public class DinosaurPropertiesData implements ISavedData{

    private static final long serialVersionUID = 1L;
    
    /**
     * Package-private so the manager can hand it out; an entry appears only when a dinosaur is
     * first upgraded.
     */
    ArrayList<DinosaurPropertiesInfo> _dinosaurPropertiesInfoList;

    @Override
    public void initNewGameData() {
        _dinosaurPropertiesInfoList = new ArrayList<DinosaurPropertiesInfo>();
    }

    @Override
    public void castToLocalVersion(Archive fromArchive) {
    }

    @Override
    public void buildDataAfterLoad(Archive fromArchive) {
    }

    @Override
    public boolean verify(Archive fromArchive) {
        return true;
    }
}
