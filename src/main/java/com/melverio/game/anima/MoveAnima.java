/*
 * Slides a target drawable vertically toward this object's (_x, _y) at constant speed while fading
 * it in. startMoving primes the run, and each update moves the offset toward zero.
 */
package com.melverio.game.anima;

import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.model.DrawableSprite;

import javax.microedition.khronos.opengles.GL10;

public class MoveAnima extends AbstractDrawable implements DrawableSprite {
    private float _alphaParam;
    private float _speed;
    private boolean _finish;
    private AbstractDrawable _target;
    private float _targetOffset;

    public MoveAnima(AbstractDrawable target) {
        this._target = target;
    }

    public void startMoving(float start, float speed) {
        this._targetOffset = start;
        this._speed = speed;
        this._finish = false;
        // Alpha goes linearly from 0 at the start offset to 1 at zero. A start of -100 gives 0.01,
        // so offset -50 yields alpha 0.5.
        this._alphaParam = 1 / Math.abs(this._targetOffset);
        this._target._alpha = 0;
        _target.setPosition(_x, _y + _targetOffset);
    }

    public void update(final float stride) {
        if (!_finish) {
            _targetOffset += _speed * stride;
            // The run ends only when the offset passes zero, so expect a negative start and a
            // positive speed.
            if (_targetOffset > 0) {
                _targetOffset = 0;
                _target._alpha = 1;
                _target.setPosition(_x, _y);
                _finish = true;
                return;
            }
            _target.setPosition(_x, _y + _targetOffset);
            _target._alpha = 1 + _targetOffset * _alphaParam;
        }
    }


    public boolean isFinish() {
        return _finish;
    }

    public void drawing(GL10 gl) {

    }
}
