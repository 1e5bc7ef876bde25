/*
 * Couples a Sprite with an AbstractActor so that drawing the sprite also steps the actor.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.actor;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.Sprite;
import com.melverio.game.global.GlobalSession;

import javax.microedition.khronos.opengles.GL10;

/**
 * A sprite bound to its own actor. Nothing else advances the actor, so the sprite does it when it
 * is drawn, with the game's last frame time.
 */
public class ActorSprite extends Sprite {

	private AbstractActor<Sprite> _actor;

	/**
	 * Binds both ways, so the actor's getBindObject returns this sprite.
	 */
	public void bindActor(AbstractActor<Sprite> actor) {
		// bindActor must be called before the sprite is first drawn, as initDrawState reads
		// _actor.
		_actor = actor;
		actor.bindObject(this);
	}

	public AbstractActor<Sprite> getBoundActor() {
		return _actor;
	}

	@Override
	protected void initDrawState(GL10 gl) {
		// The actor moves the sprite before its position is applied.
		if (_actor.isPlaying) {
			// A stopped actor is skipped, so its sprite keeps its last position.
			_actor.act(GlobalSession.getGame().getLastSpanTime());
		}
		super.initDrawState(gl);
	}
}
