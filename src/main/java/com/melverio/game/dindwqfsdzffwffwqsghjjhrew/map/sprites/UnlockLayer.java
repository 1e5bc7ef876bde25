/*
 * Marks the map blocks that can be unlocked and lets the player choose one. updateUnlockState
 * rebuilds one rhombus sprite per unlockable block and records it in _blockMap under a uid built
 * from its map coordinates. A touch or autoSelectBlock then calls selectBlock, which resets all
 * sprites to the default look, highlights the chosen one and passes its coordinates to the menu.
 * Children are drawn only when the map controller reports the block as visible.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.sprites;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.SimpleEntity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.Sprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.MapTransform;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.RhombusFactory;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math.Color4;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math.Vector2f;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Map;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util.IntMap;
import com.melverio.game.global.GlobalSession;

import java.util.Iterator;

public class UnlockLayer extends Sprite {
    
	/**
	 * Passed to every uid encode and decode here, so keys round-trip only while both sides use
	 * this same value.
	 */
	private static final int UID_SIZE = 1000;
	
	private SimpleEntity _defaultEntity;
	private SimpleEntity _selectedEntity;
	
	public UnlockLayer(){
		_defaultEntity = RhombusFactory.getInstance().getUnlockGridEntity();
		_selectedEntity = RhombusFactory.getInstance().getUnlockSelectedEntity();
		_blockMap = new IntMap<Sprite>();
	}
	
	@Override
	protected boolean checkChildrenVisibility(Sprite sprite){
		return GlobalSession.getMapController().isBlockVisible(sprite);
	}
	
	 /**
	  * Picks the listed block whose rhombus center is nearest the camera eye, selects it and moves
	  * the camera there, and does nothing when no block is listed. The comparison is strict, so on
	  * a tie the first block the iterator yields wins.
	  */
	 public void autoSelectBlock(){
		Iterator<IntMap.Entry<Sprite>> iter = _blockMap.iterator();
		
		int minKey;
		if(iter.hasNext()){
			
			int key;
			float minL = Float.MAX_VALUE;

			minKey = -1;
			
			int gx, gy;
			Vector2f tempV;
			Vector2f resultV;
			float length;
			while(iter.hasNext()){
				
				key = iter.next().getKey();
				
				gx = MapTransform.getGridXFromUId(key, UID_SIZE);
				gy = MapTransform.getGridYFromUId(key, UID_SIZE);
								
				
				// Both temps are taken and released within each pass, so the pool is not drained
				// over many blocks.
				tempV = Vector2f.getTemp();
				resultV = Vector2f.getTemp();
				getRhombusCenter(gx, gy, resultV);

				tempV.set(GlobalSession.getMapController().getViewController().getEyeX(),
						GlobalSession.getMapController().getViewController().getEyeY());
				
				length = tempV.length(resultV);
				if(length < minL){
					minL = length;
					minKey = key;
				}
				
				Vector2f.releaseTemp(tempV);
				Vector2f.releaseTemp(resultV);
				
			}
			
			gx = MapTransform.getGridXFromUId(minKey, UID_SIZE);
			gy = MapTransform.getGridYFromUId(minKey, UID_SIZE);
			
			
			selectBlock(gx, gy);
			
			Vector2f result = Vector2f.getTemp();
			getRhombusCenter(gx, gy, result);
			GlobalSession.getMapController().getViewController().moveCameraTo(result, null);
			
			Vector2f.releaseTemp(result);
			
		}
		
		
		
	}
	
	/**
	 * Sets every child back to the default entity and white color, undoing any earlier selection.
	 */
	public void restoreUnlockView(){
		
		int size;
		if(_children != null){
			size = _children.size();
			for(int i = 0; i < size; i++){
				
				getChild(i).setColor(COLOR_UNLOCK);
				getChild(i).setEntity(_defaultEntity);
			}
		}
		
	}
	
	
	private void getRhombusCenter(int gx, int gy, Vector2f result){
		Vector2f grid = Vector2f.getTemp();
		// Map coordinates are shifted by 2 to layer cells, scaled by the 15-unit cell and moved in
		// by half a cell; e.g. block (1, 0) gives grid (52.5, 37.5).
		grid.set((gx + 2) * 15 + 7.5f, (gy + 2) * 15 + 7.5f);
		MapTransform.getOpenglVector(grid, result);
		Vector2f.releaseTemp(grid);
	}
	
	
	
	
	private IntMap<Sprite> _blockMap;
	
	public void updateUnlockState() {

		Map map = GlobalSession.getMapController().getMapManager().getMap();
		Sprite childSprite;
		
		float x,y;
		int gridX, gridY;
		
		clearChildren();
		
		_blockMap.clear();
		
		// Only layer cells 2..7 on each axis are used, i.e. map blocks 0..5, so at most 36 sprites
		// are made.
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				if (i >= 2 && i < 8 && j >= 2 && j < 8) {
					if(map.unlockable(i - 2, j - 2)){
						childSprite = new Sprite();
						childSprite.setEntity(_defaultEntity);
						childSprite.setColor(COLOR_UNLOCK);
						
						gridX = i * 15;
						gridY = j * 15;
						x = MapTransform.getOpenglX(gridX, gridY);
						y = MapTransform.getOpenglY(gridX, gridY);
						childSprite.setPostion(x, y);
						childSprite.setWidthHeight(750, 375);
						addChild(childSprite);

						
						
						// The key uses map coordinates, matching the lookups in selectBlock and
						// autoSelectBlock.
						_blockMap.put(MapTransform.getUId(i - 2, j - 2, UID_SIZE), childSprite);
						
					}
					
						
				}
			}
		}
		
	}
	
	@Override
	public boolean onTouch(float x, float y) {

		if (_visible) {
			int gridX = MapTransform.getGridX(x, y);
			int gridY = MapTransform.getGridY(x, y);

			// Dividing grid units by 15 gives layer cells; e.g. grid (47, 95) gives cell (3, 6),
			// which is map block (1, 4).
			int i = gridX / 15;
			int j = gridY / 15;

			Map map = GlobalSession.getMapController().getMapManager()
					.getMap();

			// Uses the same bounds and unlockable test as updateUnlockState, so the chosen block
			// has a sprite as long as the map has not changed since that call.
			if (i >= 2 && i < 8 && j >= 2 && j < 8  && map.unlockable(i - 2, j - 2)) {
				selectBlock(i - 2, j - 2);
			}

		}
		
		return false;
	}
	
	
	private static final Color4 COLOR_UNLOCK = Color4.White;
	/**
	 * A selected block is drawn with the selected entity at 0.6 alpha.
	 */
	private static final Color4 COLOR_SELECTED = new Color4(1, 1, 1, 0.6f);


	/**
	 * The block must be present in _blockMap; restoring first means at most one block is
	 * highlighted at a time.
	 */
	private void selectBlock(int gx, int gy){
		restoreUnlockView();
		Sprite sprite = _blockMap.get(MapTransform.getUId(gx, gy, UID_SIZE));
		sprite.setEntity(_selectedEntity);
		sprite.setColor(COLOR_SELECTED);
		GlobalSession.getUIController().getMenu().setUnlockIndex(gx, gy);
		
	}

}
