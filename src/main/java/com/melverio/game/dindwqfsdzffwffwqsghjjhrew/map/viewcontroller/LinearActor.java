/*
 * Moves a bound orthographic camera's eye in a straight line toward a target point. reset takes
 * the start from the camera's current eye, stores the target and derives a velocity. act then
 * advances the eye each tick until it leaves the box spanned by start and end, and stop notifies
 * the optional listener.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.viewcontroller;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.camera.OrthoCamera;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.actor.AbstractActor;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math.Vector2f;

public class LinearActor extends AbstractActor< OrthoCamera>{
public static final float MAX_VX = 100;
	
	public static final float timeLast=2;
	
	public Vector2f position=new Vector2f();
	
	public Vector2f velocity=new Vector2f();

	public Vector2f beginPosition=new Vector2f();
	
	public Vector2f endPosition=new Vector2f();
		
	//temp
	Vector2f tempV=new Vector2f();
	
	@Override
	public void act(long ldt) {
		if(!isPlaying)
			return;
		
		float dt=ldt/1000.0f;
		
		// The eye moves before the stop test runs, so the last step can leave the eye slightly
		// past endPosition.
		position.add(velocity.scale(dt, tempV));
		_boundObject.setEye(position.x, position.y);
		
		if ((velocity.x==0 && velocity.y==0) || !isInside(position.x,beginPosition.x,endPosition.x) || !isInside(position.y,beginPosition.y,endPosition.y)) {
			stop();
		}
			
	}
	
	private static boolean isInside(float p ,float b,float e){
		float max=b>e?b:e;
		float min=b>e?e:b;
		
		// Equality counts as inside, and taking min and max works whichever way the camera
		// travels.
		return !(p>max || p<min);
	}
	
	@Override
	public void reset(Object... objects) {
		super.reset();
		
		beginPosition.set(_boundObject.getEyeX(), _boundObject.getEyeY());

		position.set(beginPosition);
		
		Vector2f end = (Vector2f) objects[0];
		endPosition.set(end);
		
		// objects[0] must be a Vector2f. Velocity is half the start-to-end offset: start (0,0) and
		// end (200,100) give (100,50) per second, which reaches the end after about 2 s.
		endPosition.subtract(beginPosition,velocity).scale(0.5f);
		
	}
	@Override
	public void stop() {
		super.stop();
		if(listener!=null)
			listener.onStop();
	}
	private ActorStopListener listener;
	public LinearActor setStopListener(ActorStopListener listener) {
		
		this.listener=listener;
		return this;
	}
	public interface ActorStopListener{
		public void onStop();
	}
}
