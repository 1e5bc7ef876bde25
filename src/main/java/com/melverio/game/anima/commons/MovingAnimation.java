/*
 * Moves a drawable along a straight line from a begin point to an end point. updateTo turns the
 * time fraction into distance travelled, and apply places the target at begin plus that distance
 * along a unit direction.
 */
package com.melverio.game.anima.commons;

import android.util.FloatMath;

import com.melverio.game.anima.Anima;
import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.utils.MathUtil;

public class MovingAnimation extends Anima{

	protected float _moved;
	
    protected float _length;
    
    private float _endx;
    private float _beginx;

    private float _endy;
    private float _beginy;

    private float _vectorx;
    private float _vectory;

	public void updateTo(float percent){
		_current = _length * percent;
	}
	
	public void apply(AbstractDrawable target){
		target.setPosition(_beginx + _vectorx * _current, _beginy + _vectory * _current);
	}
	
	public MovingAnimation(float lasting) {
		super(lasting);
	}

	public MovingAnimation(float lasting, float beginx, float beginy, float endx, float endy) {
		super(lasting);
		init(beginx, beginy, endx, endy);
	}
	
	public void init(float beginx, float beginy, float endx, float endy) {
		_beginx = beginx;
		_beginy = beginy;

		_endx = endx;
		_endy = endy;
		
		float disx = _endx - _beginx;
		float disy = _endy - _beginy;
		
		// Begin (0,0) and end (3,4) give a length of 5, so fraction 0.4 puts the target 2 units
		// along the direction.
		float dis = (float)Math.sqrt(Math.pow(disx, 2) + Math.pow(disy, 2));
		float radius = (float)MathUtil.getRotateDegreeP(disx, disy, dis);
    	
    	_length = dis;
    	
    	// The direction is (-sin, cos) of the angle from MathUtil.getRotateDegreeP, which
    	// FloatMath reads as radians.
    	_vectorx = - FloatMath.sin(radius);
    	_vectory = FloatMath.cos(radius);
	}
}
