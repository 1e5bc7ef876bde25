package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.elements;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.actor.BubbleActor;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.actor.HarvestActor;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.pools.FactoryManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.sprites.Bubble;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.sprites.Harvest;
import com.melverio.game.global.GlobalSession;

import javax.microedition.khronos.opengles.GL10;

/**
 * Harvest cycle: DEFAULT shows a bubble when harvestable, BUBBLE turns into HARVEST once
 * collected, HARVEST returns to DEFAULT when the popup hides.
 */
public class StateElement extends Element {
	
	protected Bubble _bubble;
	protected Harvest _harvest;
	protected static final int STATE_DEFAULT = 0;
	protected static final int STATE_PROGRESS = 1;
	protected static final int STATE_PROGRESS_FINISH = 2;
	protected static final int STATE_BUBBLE = 3;
	protected static final int STATE_HARVEST = 4;
	protected int _state = STATE_DEFAULT;

	BubbleActor bubbleActor = new BubbleActor();
	HarvestActor harvestActor = new HarvestActor();
	
	public void setState(int state){
		_state = state;
	}
	
	public void setWidthHeight(float widht,float height){
		super.setWidthHeight(widht, height);
	}
	
	protected void initDrawState(GL10 gl) {
		// State is checked before actors advance so newly created bubbles animate from this frame.
		this.checkState();
		long dt = GlobalSession.getGame().getLastSpanTime();
		if(bubbleActor.isPlaying){
			bubbleActor.act(dt);
		}
		if(harvestActor.isPlaying){
			harvestActor.act(dt);
		}
		super.initDrawState(gl);

	}

	protected void checkState(){
		if(_state == STATE_DEFAULT){
			if(_facility.canHarvest()){
				
				if(_bubble == null){
					_bubble = (Bubble)FactoryManager.obtainObject("BubbleFactory");
				}
				
				_bubble.setPostion(_alphaBits.bubbleX, _alphaBits.bubbleY);
				_bubble.setScale(1, 1);
				
				bubbleActor.bindObject(_bubble);
				// Bubble bobbing starts one scaled height below its anchor with amplitude 3/8 of
				// that height.
				bubbleActor.reset(_alphaBits.bubbleY-_bubble.getHeight()*_bubble.getScale().y, _bubble.getHeight()*_bubble.getScale().y*3/8);
				_bubble.setValue(_facility.getOutputConfigItem().outputType, _facility.getOutputConfigItem().itemId);
				_bubble.setVisible(true);
				setState(STATE_BUBBLE);
			}
		}else if(_state == STATE_BUBBLE){
			if(!_facility.canHarvest()){
				
				if(_bubble != null){
					FactoryManager.releaseObject("BubbleFactory", _bubble);
					_bubble = null;
					bubbleActor.stop();
				}
				
				if(_harvest == null){
					_harvest = (Harvest)FactoryManager.obtainObject("HavestFactory");					
					_harvest.setPostion(_alphaBits.bubbleX, _alphaBits.bubbleY);
					
					harvestActor.bindObject(_harvest);
					// Harvest popup rises 100 units above the bubble anchor.
					harvestActor.reset(_alphaBits.bubbleY-100);
					_harvest.setValue(_facility.getHarvestResult());
					_harvest.setVisible(true);
				}
				
				setState(STATE_HARVEST);
			}
		}else if(_state == STATE_HARVEST){
			// Assumes _harvest is set whenever the state is HARVEST; it is created on entry to
			// that state.
			if(!_harvest.isVisible()){
				
				FactoryManager.releaseObject("HavestFactory", _harvest);
				_harvest = null;
				harvestActor.stop();
				
				setState(STATE_DEFAULT);
			}
		}
	}

	public void clean(){
		super.clean();
		// Pooled references are dropped, not released, here.
		_bubble = null;
		_harvest = null;
		_state = STATE_DEFAULT;
	}
	
}
