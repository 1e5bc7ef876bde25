/*
 * Darkens locked map blocks: updateUnlockState discards all fog children and adds one translucent
 * rhombus sprite per locked block. All of these sprites share one black entity at 0.3 alpha.
 * Drawing each child is gated by the map controller's block visibility check.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.sprites;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.RhombusFiller;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.SimpleEntity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.Sprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.MapTransform;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math.Color4;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Map;
import com.melverio.game.global.GlobalSession;

public class FogLayer extends Sprite {
	
	private float _fogAlpha = 0.3f;
	
	/**
	 * draws a shadow mask over the map blocks that are not unlocked
	 */
	public FogLayer(){
		super();
		
		_fogEntity = new SimpleEntity();
		RhombusFiller.getInstance().initVertexColorEntity(_fogEntity,
				new Color4(0, 0, 0, _fogAlpha), RhombusFiller.RhombusType.Down, 15);
	}
	
	@Override
	protected boolean checkChildrenVisibility(Sprite sprite){
		return GlobalSession.getMapController().isBlockVisible(sprite);
	}
	
	private SimpleEntity _fogEntity;
	
	public void updateUnlockState() {

		Map map = GlobalSession.getMapController().getMapManager().getMap();
		Sprite childSprite;
		
		float x,y;
		int gridX, gridY;
		
		// The fog is rebuilt from scratch, so this must run again after any unlock for the fog to
		// match the map.
		clearChildren();
		
		// Covers a 14×14 span of layer cells, -2..11 on each axis, which is map blocks -4..9 after
		// the shift by 2; e.g. i = 3, j = 5 checks block (1, 3) and places fog at grid (45, 75).
		for (int i = -2; i < 12; i++) {
			for (int j = -2; j < 12; j++) {
				if (!map.isUnlocked(i - 2, j - 2)) {
					childSprite = new Sprite();
					childSprite.setEntity(_fogEntity);
					
					gridX = i * 15;
					gridY = j * 15;
					x = MapTransform.getOpenglX(gridX, gridY);
					y = MapTransform.getOpenglY(gridX, gridY);
					childSprite.setPostion(x, y);
					childSprite.setWidthHeight(750, 375);
					addChild(childSprite);
				}
			}
		}
	}

}
