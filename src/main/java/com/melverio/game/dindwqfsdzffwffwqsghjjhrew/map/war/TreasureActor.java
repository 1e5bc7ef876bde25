/*
 * Animates a dropped resource pickup through three states. FLOP falls under a constant downward
 * acceleration and bounces on the ground line, WAIT rests there, and HAVEST flies toward (0, 480)
 * while fading. The owning TreasureLayer calls act each tick and switches the actor to HAVEST on
 * touch. Once the pickup passes x < 0, it removes itself from that layer and credits count units
 * of its type to the user data.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.war;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.Sprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.actor.AbstractActor;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math.Color4;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math.FastMath;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math.Vector2f;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.GuideView;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.util.FlurryHelper;

public class TreasureActor extends AbstractActor<Sprite>{
	
	public static final float HAVEST_TIME = 0.9f;

	public static final int FLOP_STATE = 0;
	public static final int WAIT_STATE = 1;
	public static final int HAVEST_STATE = 2;

	public int type;
	
	public int count;
	
	protected TreasureLayer _layer;
	
	protected int _state;
	
	public Vector2f position=new Vector2f();
	
	public Vector2f velocity=new Vector2f();
	
	//acceleration is Constant in flop
	public Vector2f acceleration=new Vector2f(0,-240);
	
	public float collisionDamper = 0.85f;

	public float floorFriction = 5.0f;

	public float gravAccel = -16.8f;

	public float mass = 1.0f;
	
	public float ground = 40;
	
	private Color4 color= new Color4(1,1,1,1);

	public void setState(int lifeTime) {
		_state=lifeTime;
		if(_state == HAVEST_STATE){
			Vector2f target = Vector2f.getTemp();
			target.set(0, 480);
			// Velocity covers the offset in 0.9 s: from (300, 40) the offset (-300, 440) gives
			// about (-333, 489) per second.
			target.subtract(position).scale(1.0f/0.9f);
			velocity.set(target);
			Vector2f.releaseTemp(target);
		}else if(_state == WAIT_STATE){
			velocity.set(0,0);
			// Snaps the pickup to the ground line and, while the guide is on, points the guide
			// arrow at the sprite's top centre.
			position.y = ground;
			
			if(GlobalSession.getUIController().isNeedGuide()){
				GuideView gudieView = GlobalSession.getUIController().getGuideView();
				gudieView.setArrow( new Vector2f(position.x , position.y + _boundObject.getHeight() / 2) );
			}
		}
		color.set(Color4.White);
		_boundObject.setColor(color);
	}

	@Override
	public void act(long deltaTime) {
		float dt=deltaTime/1000.0f;
		if(_state == FLOP_STATE){
			//flop
			flopAct(dt);
		}else if(_state == HAVEST_STATE){
			//havest
			havestAct(dt);
		}
		_boundObject.setPostion(position.x, position.y);
		_boundObject.setColor(color);
	}

	private void flopAct(float dt) {
		Vector2f tempV = Vector2f.getTemp();
		position=position.add(velocity.scale(dt, tempV));
		velocity=velocity.add(acceleration.scale(dt, tempV));
		Vector2f.releaseTemp(tempV);
		
		if(velocity.y<0 && position.y< ground){
			// Each bounce keeps 15% of both components and flips y upward. A vx of 10 drops to
			// 1.5, then 0.225, then 0.034, which is under 0.05 and ends the flop.
			velocity.y*=-(1-collisionDamper);
			velocity.x*=1-collisionDamper;
			position.y=ground;
			// The flow light is shown on the first bounce only, and _boundObject must be a
			// TreasureSprite.
			if(!isCrushed){
				((TreasureSprite)_boundObject).flowLightSprite.setVisible(true);
				isCrushed = true;
			}
		}
		
		if (FastMath.abs(velocity.x) <= 0.05f) {
			setState(WAIT_STATE);
		}
	}
	
	
	private boolean isCrushed = false;
	
	private void havestAct(float dt){		
		Vector2f tempV = Vector2f.getTemp();
		position = position.add(velocity.scale(dt, tempV));
		Vector2f.releaseTemp(tempV);
		// Alpha follows x: it is 1 at x = 240, 0.5 at 120, and 0 on reaching x = 0, where the
		// pickup is collected.
		color.a = (position.x-0) / (240 -0);
		if(position.x < 0){
			_layer.removeTreasureActor(this);
			// type 2: grass, 3: meat, 1: stone
			if(type == 2) {
				ClientDataManager.getInstance().getUserData().addGrass(count);
			}else if(type == 3){
				ClientDataManager.getInstance().getUserData().addMeat(count);
			}else if(type == 1){
				ClientDataManager.getInstance().getUserData().addStone(count);
			}
			ClientDataManager.getInstance().markDirty();
			FlurryHelper.logBattleResourcePickUp(type, count);
		}
	}
}
