/*
 * Chains card animations on a shared foreground. An optional flip via CardRollOverSprite comes
 * first, then the foreground moves to a middle point while scaling to 1. It then either moves to
 * an end point while shrinking to 0.1 scale, or, without rotation, is hidden for a 400 ms wait.
 * update() drives one stage at a time and starts the next when the current sub-sprite stops.
 * Timing and step count are forwarded to every sub-sprite, so setBgAndFg, setMiddlePosition,
 * setDeltaTime and setStep must come before start().
 */
package com.melverio.game.app.ui.sprites;

import com.melverio.game.drawable.AbstractDrawable;

public class CardSprite extends Sprite {

	AbstractDrawable _bg;
	AbstractDrawable _fg;

	private boolean _needRotate = true;
	private boolean delay = false;

	private float middleX;
	private float middleY;
	private float endX;
	private float endY;

	private CardRollOverSprite _rollingOverSprite = new CardRollOverSprite();
	private ScaleSprite _scaleSprite1 = new ScaleSprite();
	private TranslateSprite _translate1 = new TranslateSprite();

	private ScaleSprite _scaleSprite2 = new ScaleSprite();
	private TranslateSprite _translate2 = new TranslateSprite();

	public void setNeedRotate(boolean needRotate) {
		_needRotate = needRotate;
	}

	@Override
	public void stop() {
		super.stop();
		_rollingOverSprite.stop();
		_scaleSprite1.stop();
		_scaleSprite2.stop();
		_translate1.stop();
		_translate2.stop();
	}

	public void setBgAndFg(AbstractDrawable bg, AbstractDrawable fg) {
		_bg = bg;
		_fg = fg;
		// The two scale and two translate sub-sprites all act on the foreground only.
		_rollingOverSprite.setBgAndFg(_bg, _fg);
		_scaleSprite1.setObj(_fg);
		_scaleSprite2.setObj(_fg);
		_translate1.setObj(_fg);
		_translate2.setObj(_fg);
	}

	public void setMiddlePosition(float middleX, float middleY, float endX,
			float endY) {
		this.middleX = middleX;
		this.middleY = middleY;
		this.endX = endX;
		this.endY = endY;
	}

	@Override
	public void setDeltaTime(int deltaTime) {
		super.setDeltaTime(deltaTime);

		_rollingOverSprite.setDeltaTime(deltaTime);
		_translate1.setDeltaTime(deltaTime);
		_translate2.setDeltaTime(deltaTime);
		_scaleSprite1.setDeltaTime(deltaTime);
		_scaleSprite2.setDeltaTime(deltaTime);
		// The second stage gets a start offset of five frame intervals, for example 150 with
		// deltaTime 30.
		_translate2.setStartOffsetTime(deltaTime * 5);
		_scaleSprite2.setStartOffsetTime(deltaTime * 5);
	}

	@Override
	public void setStep(int steps) {
		super.setStep(steps);

		_rollingOverSprite.setStep(steps);
		_translate1.setStep(steps);
		_translate2.setStep(steps);
		_scaleSprite1.setStep(steps);
		_scaleSprite2.setStep(steps);
	}

	@Override
	public void start() {
		if (_needRotate) {
			_currentStep = 0;
			_fg._visiable = false;
			_bg._visiable = true;
			_rollingOverSprite.start();
		} else {
			_fg._visiable = true;
			_bg._visiable = false;
			_currentStep = _step + 1;
		}
		_start = true;
		delay = false;
		_started = true;
	}

	@Override
	protected void updateTo(int currentStep) {

	}

	public AbstractDrawable getFg() {
		return this._fg;
	}

	/**
	 * Returns true while the sequence runs; in non-rotate mode it already returns false during the
	 * closing 400 ms wait.
	 */
	public boolean isSpriteEnd() {
		if (this._needRotate) {
			return this._start;
		} else {
			if (delay) {
				return false;
			} else {
				return this._start;
			}

		}
	}

	@Override
	public void update() {
		// Closing wait: once 400 ms have passed, the whole sprite stops.
		if (delay) {
			_time = System.currentTimeMillis();
			if (_time - _oldTime > 400) {
				delay = false;
				_start = false;
			}
		}

		if (!_start || delay) {
			return;
		}

		if (_translate1.isStart()) {
			_translate1.update();
			_scaleSprite1.update();
			if (!_translate1.isStart()) {
				if (_needRotate) {
					_translate2.setOffsetX(middleX, endX);
					_translate2.setOffsetY(middleY, endY);
					_scaleSprite2.setOffset(1f, 0.1f);
					_translate2.start();
					_scaleSprite2.start();
				} else {
					_fg._visiable = false;
					delay = true;
					_oldTime = System.currentTimeMillis();
					_time = System.currentTimeMillis();
				}
			}
		}

		if (_translate2.isStart()) {
			_translate2.update();
			_scaleSprite2.update();
			if (!_translate2.isStart()) {
				_fg._visiable = false;
				_start = false;
			}
		}

		if (_rollingOverSprite.isStart()) {
			_rollingOverSprite.update();
		} else {
			// No stage is running, as after the flip ends or at once when no flip was started. The
			// first move then begins from the card's current position to the middle point, scaling
			// to 1.
			if (!_rollingOverSprite.isStart() && !_translate2.isStart()
					&& !_translate1.isStart()) {
				_translate1.setOffsetX(_fg._x, middleX);
				_translate1.setOffsetY(_fg._y, middleY);
				_scaleSprite1.setOffset(_fg.getScaley(), 1f);
				_translate1.start();
				_scaleSprite1.start();
			}
		}
	}
}
