/*
 * Rebuilds a map from a supplied facility list and unlocked-block flags, on top of the grid and
 * fields of Map. init works in a set order: clear the grid, reset the fake-facility state, unlock
 * the flagged blocks, let the MapParser singleton parse and fill decor, then place each facility
 * at its saved row and column.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.parser.MapParser;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;

import java.util.ArrayList;
import java.util.List;

public class FriendMap extends Map
{
  private static final long serialVersionUID = 1L;

  public void init(List<Facility> inMapFacilityList, boolean[] unlockBlock)
  {
    initGrid();

    this._unlockBlock = unlockBlock;

    // The caller's list and array are kept by reference, not copied.
    this._inMapFacilityList = inMapFacilityList;

    this._unlockCount = 0;
    this._autoDecrementFakeFacilityNumber = -1000;

    if (this._inMapFakeFacilityList == null) {
      this._inMapFakeFacilityList = new ArrayList<Facility>();
    }
    this._inMapFakeFacilityList.clear();

    // _unlockBlock already is the passed array, so the assignment changes nothing; the loop's
    // effect is one unlockMapBlock call per true entry.
    for (int i = 0; i < this._unlockBlock.length; i++) {
      this._unlockBlock[i] = unlockBlock[i];
      if (this._unlockBlock[i]) {
        unlockMapBlock(i);
      }
    }
    MapParser parser = MapParser.getInstance();
    parser.parse();
    parser.fillDecor(this);
    for (int i = 0; i < this._inMapFacilityList.size(); i++) {
      Facility facility = this._inMapFacilityList.get(i);
      putFacilityInGrid(facility, facility.getRow(), facility.getCol());
    }
  }

  /**
   * Allocates the 150 by 150 grid once; later calls only reset every cell to -1.
   */
  protected void initGrid()
  {
    if (this._grid == null) {
      this._grid = new int[150][150];
    }
    for (int i = 0; i < 150; i++) {
      for (int j = 0; j < 150; j++)
        this._grid[i][j] = -1;
    }
  }

  public void castToLocalVersion(Archive archive)
  {
  }

  public boolean verify(Archive archive)
  {
    return true;
  }

  public void buildDataAfterLoad(Archive archive)
  {
  }

  public void initNewGameData()
  {
  }
}
