/*
 * Builds a construction effect: a looping fire animation plus two hammers that swing against each
 * other. update advances the children and a BuildEffectActor. drawSprites reads the actor's
 * rotation each frame to turn both hammers before drawing, so the hammers follow the latest
 * update.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.sprites;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.file.FileHandle;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.FrameAnimationEntity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.QuadFiller;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.SimpleEntity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.Sprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.actor.BuildEffectActor;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math.Vector2f;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.Texture;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.TextureManager;

import javax.microedition.khronos.opengles.GL10;

public class BuildEffect extends Sprite {

	private Sprite hammerSpriteLeft;
	private Sprite hammerSpriteRight;
	private BuildEffectActor _actor;

	public BuildEffect() {
		
		Sprite fire = new Sprite();
		FrameAnimationEntity fe = QuadFiller.getInstance().getFrameAnimEntity(
				new FileHandle("map/additional/effect/build_effect.alt"),
				"buildEffectGroup", 124, 133, 0, 4);

		// Each frame of the current block holds for a delay of 150 in the animation's time units,
		// and the block loops.
		fe.getAnimation().getCurrentBlock().setFrameDelayTime(150);
		fe.getAnimation().getCurrentBlock().setAnimLoop(true);
		
		fire.setEntity(fe);
		fire.setPostion(0, -30);
		

		// The hammer image is texture 4 of the group named in the animation call above.
		SimpleEntity hammer = QuadFiller.getInstance().getEntity(
				(Texture) TextureManager.getInstance().getTextureGroup(
						"buildEffectGroup").getTexture(4), new Vector2f(),
				new Vector2f(47, 61));

		// left hammer
		hammerSpriteLeft = new Sprite();
		hammerSpriteLeft.setEntity(hammer);
		hammerSpriteLeft.setPostion(-50, 30);

		hammerSpriteRight = new Sprite();
		// Both hammers share one entity; the right one is mirrored by the -1 x scale rather than
		// using a second image.
		hammerSpriteRight.setEntity(hammer);
		hammerSpriteRight.setScale(-1, 1);
		hammerSpriteRight.setPostion(50, 30);

		// Add order fixes the child indices as left hammer 0, right hammer 1 and fire 2, and the
		// getters below depend on it.
		addChild(hammerSpriteLeft);
		addChild(hammerSpriteRight);
		addChild(fire);

		_actor = new BuildEffectActor();
		_actor.reset(15);
	}

	@Override
	public void update(long dt) {

		super.update(dt);

		_actor.act(dt);

	}

	@Override
	protected void drawSprites(GL10 gl) {

		hammerSpriteLeft.setRotation(_actor.rotation);

		float offset = 90;

		// The right hammer is a quarter turn from the left toward zero: rotation 30 gives -60,
		// rotation -20 gives 70, and rotation 0 gives 90.
		hammerSpriteRight
				.setRotation(_actor.rotation > 0 ? _actor.rotation - offset
						: _actor.rotation + offset);

		super.drawSprites(gl);

	}
	
	
	public Sprite getHammerSpriteLeft(){
		return getChild(0);
	}
	
	public Sprite getHammerSpriteRight(){
		return getChild(1);
	}
}
