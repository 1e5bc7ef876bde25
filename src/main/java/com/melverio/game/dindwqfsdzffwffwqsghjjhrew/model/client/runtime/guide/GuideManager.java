/*
 * Stores which tutorial guide and step the player is on, where a guide id above 0 means a guide is
 * running. Both setters call markDirty on the shared ClientDataManager, while initNewGameData sets
 * guide 1 and step 0 without doing so. The archive hooks leave the data unchanged and always
 * accept it.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.guide;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ISavedData;

public class GuideManager implements ISavedData {

    private static final long serialVersionUID = 1L;

    private int _guideId;

    private int _stepId;

    public int getGuideId() {
        return _guideId;
    }

    public int getStepId() {
        return _stepId;
    }

    public void setGuideId(int id) {
        _guideId = id;
        ClientDataManager.getInstance().markDirty();
    }

    public void setStepId(int stepId) {
        _stepId = stepId;
        ClientDataManager.getInstance().markDirty();
    }

    public boolean inGuide() {
        return _guideId > 0;
    }

    public void initNewGameData() {
        _guideId = 1;
        _stepId = 0;
    }

    public void castToLocalVersion(Archive archive) {
        // do nothing
    }

    public void buildDataAfterLoad(Archive archive) {
    }

    public boolean verify(Archive archive) {
        return true;
    }
}
