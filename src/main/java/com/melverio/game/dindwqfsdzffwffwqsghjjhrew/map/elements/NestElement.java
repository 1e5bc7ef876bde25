package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.elements;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.FrameAnimationEntity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.Sprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.actor.DinosaurNestActor;
import com.melverio.game.global.GlobalSession;

import javax.microedition.khronos.opengles.GL10;

public class NestElement extends BuildingElement {

	/**
	 * Dinosaur and its actor are set together; a null dinosaur clears the actor.
	 */
	protected Sprite _dinosaur;

	protected DinosaurNestActor _actor;

	public void bindDinosaur(Sprite dinosaur) {
		_dinosaur = dinosaur;
		if (dinosaur == null) {
			_actor = null;
		} else {
			((FrameAnimationEntity) dinosaur.getChild(1).getEntity())
					.getAnimation().setCurrentBlock(1);
			dinosaur.setVisible(false);
			_actor = new DinosaurNestActor();
			_actor.bindElement(this);
			_actor.bindObject(_dinosaur);
			// Config 10012 places the dinosaur higher (y 75) and uses velocity mode 0; 10005 uses
			// 1; others use 2.
			if(_facility.getConfigId() == 10012){
				dinosaur.setPostion(0, 75);
				_actor.initMoveVelocity(0);
			}else{
				dinosaur.setPostion(0, 25);
				if(_facility.getConfigId()==10005){
					_actor.initMoveVelocity(1);
				}else{
					_actor.initMoveVelocity(2);
				}
			}
		}
	}

	@Override
	public void drawChildren(GL10 gl) {

		super.drawChildren(gl);

		if (_dinosaur != null) {
			long dt = GlobalSession.getGame().getLastSpanTime();
			if (_actor != null) {
				_actor.act(dt);
			}
			_dinosaur.update(dt);
			_dinosaur.draw(gl);
		}
	}

	protected void checkState() {
		super.checkState();
		// Dinosaur shows only while producing (3), in status 2, or when harvestable.
		if (_facility.getStatus() != 3 && !_facility.canHarvest() && _facility.getStatus() != 2) {
			if(_dinosaur != null){
				_dinosaur.setVisible(false);
			}
		}else{
			if(_dinosaur != null){
				_dinosaur.setVisible(true);
			}
		}
	}

}
