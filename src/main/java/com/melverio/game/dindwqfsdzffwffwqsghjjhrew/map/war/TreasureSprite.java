/*
 * Draws one treasure pickup as an icon, a frame mask, a count label and an optional animated flow
 * light. Only the first instance built creates the flow animation and registers it in
 * SpriteManager. Each instance then holds its own clone of the registered sprite, and
 * TreasureActor makes that clone visible at the first bounce.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.war;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.SpriteManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.file.FileHandle;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.FrameAnimationEntity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.QuadFiller;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.SimpleEntity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.Sprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.font.FontManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.font.bitmapfont.TextController;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.TextureManager;
import com.melverio.game.global.GlobalSession;

import javax.microedition.khronos.opengles.GL10;

public class TreasureSprite extends Sprite {
	protected SimpleEntity iconEntity;

	protected Sprite flowLightSprite;
	protected Sprite num;
	protected Sprite mask;
	
	public TreasureSprite(){
		if (!SpriteManager.getInstance().isSpriteCached("map/additional/battle/flow")) {
			Sprite sprite = new Sprite();
			
			FrameAnimationEntity groundEntity = QuadFiller.getInstance().getFrameAnimEntity(new FileHandle("map/additional/battle/flow.alt"), "flowLightGroup", 70, 70, 0, 7);
			sprite.setEntity(groundEntity);
			sprite.setPostion(0, 0);
			groundEntity.getAnimation().run();
			SpriteManager.getInstance().registerSprite("map/additional/battle/flow", sprite, TextureManager.getInstance().getTextureGroup("flowLightGroup"), null, true);
		}
		flowLightSprite = SpriteManager.getInstance().referenceSprite("map/additional/battle/flow").clone();
		mask = SpriteManager.getInstance().getSpriteByPath("map/additional/battle/frame.png", 0, 0, 70, 70);
		SimpleEntity entity = new SimpleEntity();
		entity.setTexture(FontManager.getInstance().getFontByName("treasure_font").fontTexture);
		num = new Sprite();
		num.setEntity(entity);
		
	}


	public void setIconEntity(SimpleEntity entity,int count) {

		iconEntity = entity;
		TextController.getInstance().setTextScale(1.0f);
		TextController.getInstance().parse(FontManager.getInstance().getFontByName("treasure_font"), count + "", num.getEntity(), false);
		// The count is laid out at scale 1 into num's entity, and x is 35 minus the text width
		// minus 7. A width of 20 gives 8, so wider counts start further left.
		num.setPostion(35 - TextController.getInstance().getWidth() - 7, 5);
		
	}

	@Override
	public void drawChildren(GL10 gl) {
		// setIconEntity must have run first. Later draws land on top, so the flow light covers the
		// icon, mask and number. Its animation advances only while it is visible, by the game's
		// last span time.
		iconEntity.draw(gl);
		mask.draw(gl);
		num.draw(gl);
		if(flowLightSprite.isVisible()){
			flowLightSprite.update(GlobalSession.getGame().getLastSpanTime());
			flowLightSprite.draw(gl);
		}
	}

}
