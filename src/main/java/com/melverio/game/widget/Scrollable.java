/*
 * Scrolls drawn content along one axis inside a fixed frame, keeping the position in _offset and
 * letting subclasses draw it and receive touches through drawContent and onContentTouch. onTouch
 * passes each touch position to enter (press and drag), exit (release) and flip (fling). These
 * move _offset within hard limits computed by initMoveRange. When motion stops outside the resting
 * limits, a BackAnima eases it back, and a fling runs a FlipAnima that can optionally snap to
 * element boundaries. drawComponent advances the active animation through updateStick before each
 * draw, and touch handling and drawing both hold _lock.
 */
package com.melverio.game.widget;

import android.util.FloatMath;
import android.view.MotionEvent;

import com.melverio.game.drawable.container.CombineDrawable;

import javax.microedition.khronos.opengles.GL10;

/**
 * used to show a moving element, horizontal or vertical; Move range limit to
 * content size in scroll frame. Will make a slide back when come to top-outer
 * edge , slide to fill up when the content size changing. slip stick support.
 */
public abstract class Scrollable extends CombineDrawable {

	/**
	 * Distance along the scroll axis a press must travel before it counts as a drag; smaller moves
	 * leave the content still and keep it a tap.
	 */
	private static final int MIN_TOUCH = 15;
	/**
	 * Restriction kinds name the edge an offset has crossed, and so which back animation
	 * updateStick runs; RESTRICT_FLIP marks a running fling.
	 */
	public static final int RESTRICT_NONE = 0;
	// inner move, keep backing
	public static final int RESTRICT_TOP_INNER = 1;
	public static final int RESTRICT_BOTTOM_INNER = 2;
	// outer move, after that ,will do a back animation
	public static final int RESTRICT_TOP_OUTER = 3;

	public static final int RESTRICT_FLIP_GENTLE = 5;

	// dcc animation
	public static final int RESTRICT_FLIP = 6;

	/**
	 * Current scroll position; after initMoveRange the resting range is [_balanceMin,
	 * _balanceMax], with _balanceMax always 0.
	 */
	private float _offset;
	/**
	 * Offset a drag is measured from: offset = _offsetSnap + (_touchUp - _touchDown).
	 */
	private float _offsetSnap;

	private BackAnima _anima;
	private FlipAnima _flipanima;

	private VelocityTracker _tracker;

	private float _touchDown;
	private float _touchUp;

	/**
	 * Hard limits _offset may not pass while dragging or flinging; they lie up to the inner or
	 * outer overscroll distance beyond the balance limits.
	 */
	private float _offsetMin;
	private float _offsetMax;

	/**
	 * Resting limits; an offset left outside them when motion stops is eased back to the nearer
	 * one.
	 */
	private float _balanceMin;
	private float _balanceMax;

	/**
	 * Restriction kind used at each end, chosen by initMoveRange from the content length.
	 */
	private int _minRestrict;
	private int _maxRestrict;

	protected LayoutParam _layoutparam;

	/**
	 * _showRange is the frame length along the scroll axis, _contentRange the full content length,
	 * _scrollRange the usable part between _begin and _end.
	 */
	protected float _showRange;
	protected float _contentRange;
	protected float _scrollRange;

	protected float _begin;
	protected float _end;

	/**
	 * Becomes true once the current press has moved more than MIN_TOUCH, turning it from a tap
	 * into a drag.
	 */
	protected boolean _countTouch;
	protected boolean _horizontal;

	/**
	 * Active animation kind; RESTRICT_NONE means the offset is at rest.
	 */
	public int _rtype;
	/**
	 * True between a press inside the frame and its release.
	 */
	private boolean _keepTouch;

	private Object _lock = new Object();
	
	/**
	 * When true, flings stop on an element boundary, as computed in flip.
	 */
	protected boolean _stickelement;

	/**
	 * Derives the axis lengths from the layout; e.g. vertical 480x800 with _prefix 20 and _suffix
	 * 30 gives _showRange 800, _begin 20, _end 770 and _scrollRange 750. Content range and limits
	 * stay 0 until initContentSize is called.
	 */
	public Scrollable(LayoutParam param) {
		super();

		_layoutparam = param;

		_horizontal = param._horizontal;

		_width = param._width;
		_height = param._height;

		if (_horizontal) {
			_showRange = _width;
		} else {
			_showRange = _height;
		}

		_begin = param._prefix;
		_end = _showRange - param._suffix;

		_scrollRange = _end - _begin;

		_offset = 0;
		_anima = new BackAnima();
		_flipanima = new FlipAnima(_layoutparam._flipacc,
				_layoutparam._flipparam);
		_tracker = VelocityTracker.obtain();

	}

	/**
	 * Builds a LayoutParam whose click area is the whole width by height; _horizontal, _prefix and
	 * _suffix keep their defaults, so the result scrolls vertically with no insets.
	 */
	public static LayoutParam getLayoutParam(float width, float height,
			float ewidth, float eheight, float margin) {
		LayoutParam l = new LayoutParam();
		l._width = width;
		l._height = height;

		l._ewidth = ewidth;
		l._eheight = eheight;
		l._margin = margin;

		l._clicky = 0;
		l._clickx = 0;
		l._clickendx = width;
		l._clickendy = height;
		return l;
	}

	protected void initContentSize(float contextlen) {
		_contentRange = contextlen;
		initMoveRange();
	}

	/**
	 * During a drag it re-clamps the live drag offset against the new limits; otherwise it stops
	 * any back animation and reruns startStick from the current offset, so content that shrank
	 * slides back into the resting range.
	 */
	protected void changeContent(int size, float content) {
		synchronized (_lock) {
			initContentSize(content);
			if (_keepTouch) {
				float offset = _offsetSnap + _touchUp - _touchDown;

				limitTouchMove(offset);
			} else {
				_rtype = RESTRICT_NONE;
				_anima.finish();
				startStick(_offset);
			}
		}
	}

	protected abstract void drawContent(GL10 gl, float offset);

	/**
	 * touch content with current offset and touch type
	 * @param type 0:down 1:up 2:move
	 */
	protected abstract void onContentTouch(float touch, float offset, int type);

	/**
	 * Called once per frame from drawComponent with the lock held. A fling that ends, or hits a
	 * hard limit partway, is handed to startStick, which may start a back animation; the onStop
	 * hook runs only when nothing remains to animate.
	 */
	private void updateStick() {
		if (_rtype == RESTRICT_FLIP) {
			if (_flipanima.isFinished()) {
				int stat = startStick(_flipanima.getOffset());
				if (stat == RESTRICT_NONE) {
					_rtype = RESTRICT_NONE;
					_offset = onStop(_offset);
				}
			} else {
				float offset = _flipanima.getOffset();
				boolean invalide = limitTouchMove(offset);
				if (invalide) {
					int stat = startStick(_flipanima.getOffset());
					if (stat == RESTRICT_NONE) {
						_rtype = RESTRICT_NONE;
						_offset = onStop(_offset);
					}
				}
			}
		} else if (_rtype != RESTRICT_NONE) {
			if (!_anima.isFinished()) {
				float offset = _anima.getDistance();

				// Turns the remaining back distance d into an offset approaching the resting
				// limit: bottom inner gives _scrollRange - _contentRange - d, which equals
				// _balanceMin - d; top inner gives d above 0; top outer gives d below 0.
				switch (_rtype) {
				case RESTRICT_BOTTOM_INNER:
					_offset = _end - offset - _contentRange - _begin;
					break;

				case RESTRICT_TOP_INNER:
					_offset = offset;
					break;

				case RESTRICT_TOP_OUTER:
					_offset = -offset;
					break;
				}

			} else {
				_rtype = RESTRICT_NONE;
				_offset = onStop(_offset);
			}
		}
	}

	/**
	 * called when scrol move stop
	 */
	protected float onStop(float offset) {
		return offset;
	}

	/**
	 * get current scroll offset
	 */
	public float getScroll() {
		return _offset;
	}

	/**
	 * Clamps to the hard limits, then lets startStick place the offset; a target outside the
	 * resting range starts the back animation instead of staying there.
	 */
	public void scrollTo(float offset){
		if (offset < _offsetMin) {
			offset = _offsetMin;
		} else if (offset > _offsetMax) {
			offset = _offsetMax;
		}
		synchronized (_lock) {
			_rtype = RESTRICT_NONE;
			_anima.finish();
			startStick(offset);
		}
	}
	
	public boolean isScroll() {
		return _rtype != RESTRICT_NONE;
	}

	public boolean isTouched() {
		return _keepTouch;
	}

	/**
	 * Strict bounds: a touch exactly on the frame edge counts as outside.
	 */
	private boolean isListTouched(float relx, float rely) {
		return relx > 0 && relx < _width && rely > 0 && rely < _height;
	}

	@Override
	protected void drawComponent(GL10 gl) {
		// The animation step and offset read happen under the lock, but drawing happens outside
		// it, so drawContent does not block touch handling.
		float offset;
		synchronized (_lock) {
			updateStick();
			offset = _offset;
		}
		drawContent(gl, offset);

	}

	/**
	 * The first call of a press stops any animation, fixes _offsetSnap at the current offset and
	 * records the start point. Later calls ignore movement up to MIN_TOUCH; once exceeded,
	 * _touchDown moves by MIN_TOUCH so the content starts from where it was, e.g. down at 100 and
	 * a move to 120 gives gap 5 and _touchDown 115.
	 */
	private void enter(float touch) {
		if (_keepTouch) {
			_touchUp = touch;
			float gap = _touchUp - _touchDown;
			if (!_countTouch) {
				if (Math.abs(gap) > MIN_TOUCH) {
					if (gap > MIN_TOUCH) {
						gap -= MIN_TOUCH;
						_touchDown += MIN_TOUCH;
						_countTouch = true;
					} else if (gap < -MIN_TOUCH) {
						gap += MIN_TOUCH;
						_touchDown -= MIN_TOUCH;
						_countTouch = true;
					}
				} else {
					gap = 0;
				}
			}
			float offset = _offsetSnap + gap;

			limitTouchMove(offset);

		} else {
			_rtype = RESTRICT_NONE;
			_touchDown = touch;
			_touchUp = touch;
			_offset = onStop(_offset);
			_offsetSnap = _offset;
			_anima.finish();
			_countTouch = false;
			_keepTouch = true;
		}

	}

	/**
	 * Sets _offset to the value clamped to the hard limits and returns true if it clamped. On a
	 * clamp it rebases _offsetSnap and _touchDown so that _offsetSnap + _touchUp - _touchDown
	 * equals the limit at the current finger position; moving back then responds at once instead
	 * of first undoing the overshoot, e.g. at the top _balanceMax 0 plus in 50 gives _offsetMax
	 * 50.
	 */
	private boolean limitTouchMove(float offset) {
		boolean invalide = false;
		if (offset < _offsetMin) {
			_offset = _offsetMin;
			switch (_minRestrict) {
			case RESTRICT_BOTTOM_INNER: {
				float in = _layoutparam.getMaxInOffset();
				_touchDown = _touchUp + in;
				break;
			}
			case RESTRICT_TOP_OUTER: {
				float out = _layoutparam.getMaxOutOffset();
				_touchDown = _touchUp + out;
				break;
			}
			}
			_offsetSnap = _balanceMin;
			invalide = true;
		} else {
			if (offset > _offsetMax) {
				_offset = _offsetMax;
				switch (_maxRestrict) {
				case RESTRICT_TOP_INNER: {
					float in = _layoutparam.getMaxInOffset();
					_touchDown = _touchUp - in;
					break;
				}
				}
				_offsetSnap = _balanceMax;
				invalide = true;
			} else {
				_offset = offset;
			}
		}
		return invalide;
	}

	/**
	 * Turns the final drag offset into a resting state through startStick; does nothing if no
	 * press is active.
	 */
	private void exit(float touch) {
		if (_keepTouch) {
			_touchUp = touch;
			float gap = _touchUp - _touchDown;

			float offset = _offsetSnap + gap;

			startStick(offset);

			_keepTouch = false;
		}
	}

	/**
	 * Places _offset for a stop and returns the restriction kind started, or RESTRICT_NONE inside
	 * the resting range. At or past a hard limit the back animation starts from the full
	 * overscroll distance; between a hard and a resting limit it starts from the distance left,
	 * e.g. offset 20 above _balanceMax 0 gives revert 20 with RESTRICT_TOP_INNER.
	 */
	private int startStick(float offset) {
		int restrictType = RESTRICT_NONE;
		float revert = 0;
		if (offset <= _offsetMin) {
			restrictType = _minRestrict;
			_offset = _offsetMin;
			switch (_minRestrict) {
			case RESTRICT_BOTTOM_INNER:
				revert = _layoutparam.getMaxInOffset();
				break;
			case RESTRICT_TOP_OUTER:
				revert = _layoutparam.getMaxOutOffset();
				break;
			}
		} else {
			if (offset >= _offsetMax) {
				restrictType = _maxRestrict;
				_offset = _offsetMax;
				switch (_maxRestrict) {
				case RESTRICT_TOP_INNER:
					revert = _layoutparam.getMaxInOffset();
					break;
				}

			} else {
				if (offset < _balanceMin) {
					revert = _balanceMin - offset;
					restrictType = _minRestrict;
				} else if (offset > _balanceMax) {
					revert = offset - _balanceMax;
					restrictType = _maxRestrict;
				}
				_offset = offset;
			}
		}
		if (restrictType != RESTRICT_NONE) {
			switch (restrictType) {
			case RESTRICT_BOTTOM_INNER:
			case RESTRICT_TOP_INNER:

				_anima.start(revert, _layoutparam.getMaxInOffset(),
						_layoutparam._backinner);

				break;
			case RESTRICT_TOP_OUTER:
				_anima.start(revert, _layoutparam.getMaxOutOffset(),
						_layoutparam._backouter);
				break;
			}
			_rtype = restrictType;
		}
		return restrictType;

	}

	/**
	 * Starts a fling only when release started no back animation; velocity comes from points
	 * recorded in onTouch, and the tracker is cleared in every case. Vertical velocity is negated
	 * because contentPos grows upward. The fling aims at the hard limit in its direction, and
	 * FlipAnima stops it earlier when the speed runs out.
	 */
	private void flip(float touch) {
		if (_rtype == RESTRICT_NONE) {
			_tracker.computeCurrentVelocity(1000);
			float flipspeed;
			if (_horizontal) {
				flipspeed = _tracker.getXVelocity();
			} else {
				flipspeed = -_tracker.getYVelocity();
			}
			float flipend;
			if (flipspeed < 0) {
				flipend = _offsetMin;
			} else {
				flipend = _offsetMax;
			}

			// With sticking on, a natural stop point strictly inside the hard limits is moved onto
			// an element boundary, and the fling restarts with exactly the speed that decelerates
			// to it.
			if (_stickelement) {
				float end = _flipanima.getFlipEnd(_offset, flipend, flipspeed);

				if (end < _offsetMax && end > _offsetMin) {
					if (flipspeed != 0) {
						if (end < _offset) {
							// A stop closer than _flipmin to the start is pushed a further
							// _flipmin in the fling direction.
							if (end > _offset - _layoutparam._flipmin) {
								end -= _layoutparam._flipmin;
							}
						} else {
							if (end < _offset + _layoutparam._flipmin) {
								end += _layoutparam._flipmin;
							}
						}
						if (end < _offsetMin) {
							end = _offsetMin;
						} else if (end > _offsetMax) {
							end = _offsetMax;
						}
					}
					float eleRange;
					if (_horizontal) {
						eleRange = _layoutparam._ewidth;
					} else {
						eleRange = _layoutparam._eheight;
					}
					// snap the end position to the nearest element boundary
					float elef = (-end + _layoutparam._margin)
							/ (_layoutparam._margin + eleRange);
					// Rounding elef makes -end + margin a whole multiple of the element pitch;
					// e.g. margin 10, element 90 and end -250 give elef 2.6, stick -40 and end
					// -290.
					float stick = (elef - FloatMath.floor(elef + 0.5f))
							* (_layoutparam._margin + eleRange);
					end += stick;
					if (end < _offsetMin) {
						end = _offsetMin;
					}
					// getStartSpeed gives the speed whose stopping distance is exactly end -
					// _offset, so the fling ends on the snapped position.
					_flipanima.start(_offset, end,
							_flipanima.getStartSpeed(end - _offset));
					_tracker.clear();
					_rtype = RESTRICT_FLIP;
					return;
				}
			}

			_flipanima.start(_offset, flipend, flipspeed);
			_tracker.clear();
			_rtype = RESTRICT_FLIP;
		} else {
			_tracker.clear();
		}

	}

	/**
	 * Measures the touch along the scroll axis from _begin, from the bottom when vertical. Touches
	 * inside the frame report the cross-axis coordinate and content-space position (contentPos -
	 * _offset) to onContentTouch: press if in the click area, release only if no drag occurred,
	 * move only while dragging. A touch outside ends the press and always reports a release.
	 * Returns whether the touch was inside.
	 */
	public boolean onTouch(float x, float y, MotionEvent event) {
		boolean stat = false;
		float toLocalX = toLocalX(x);
		float toLocalY = toLocalY(y);

		float contentPos;

		if (_horizontal) {
			contentPos = toLocalX - _begin;
		} else {
			contentPos = _height - toLocalY - _begin;
		}

		synchronized (_lock) {
			if (isListTouched(toLocalX, toLocalY)) {
				stat = true;

				_tracker.addPoint(toLocalX, toLocalY, System
						.currentTimeMillis());

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:

					enter(contentPos);

					if (_layoutparam.couldClick(toLocalX, toLocalY)) {
						if (_horizontal) {
							onContentTouch(toLocalY, contentPos - _offset, 0);
						} else {
							onContentTouch(toLocalX, contentPos - _offset, 0);
						}
					}
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:

					exit(contentPos);
					flip(contentPos);

					if (!_countTouch) {
						if (_layoutparam.couldClick(toLocalX, toLocalY)) {
							if (_horizontal) {
								onContentTouch(toLocalY, contentPos - _offset,
										1);
							} else {
								onContentTouch(toLocalX, contentPos - _offset,
										1);
							}
						}
					}

					break;
				case MotionEvent.ACTION_MOVE:

					enter(contentPos);
					if (_countTouch) {
						if (_horizontal) {
							onContentTouch(toLocalY, contentPos - _offset, 2);
						} else {
							onContentTouch(toLocalX, contentPos - _offset, 2);
						}
					}

					break;
				}

			} else {
				exit(contentPos);
				flip(contentPos);

				if (_horizontal) {
					onContentTouch(toLocalY, contentPos - _offset, 1);
				} else {
					onContentTouch(toLocalX, contentPos - _offset, 1);
				}

			}

		}

		return stat;
	}

	/**
	 * Long content can scroll to its end: range 400, content 1000, in 50 and out 70 give resting
	 * range [-600, 0] and hard range [-650, 50]. Content not longer than 420 here rests only at 0
	 * and may be pulled down to -70; the upper limit is the same either way.
	 */
	private void initMoveRange() {
		// init balance
		float out = _layoutparam.getMaxOutOffset();
		float in = _layoutparam.getMaxInOffset();

		if (_contentRange > (_scrollRange - in + out)) {
			_offsetMin = (_scrollRange - in - _contentRange);
			_balanceMin = _offsetMin + in;
			_minRestrict = RESTRICT_BOTTOM_INNER;
		} else {
			_offsetMin = -out;
			_balanceMin = _offsetMin + out;
			_minRestrict = RESTRICT_TOP_OUTER;
		}

		_offsetMax = in;
		_balanceMax = _offsetMax - in;
		_maxRestrict = RESTRICT_TOP_INNER;

	}

	/**
	 * Prints the scroll state to standard output for debugging.
	 */
	public void printTest() {
		System.out
				.println("-------------------------------------");
		System.out.println("_begin:" + _begin);
		System.out.println("_end:" + _end);
		System.out.println("_showRange:" + _showRange);
		System.out.println("_contentRange:" + _contentRange);
		System.out.println();

		System.out.println("_touchDown:" + _touchDown);
		System.out.println("_touchUp:" + _touchUp);
		System.out.println("_touchMin:" + _offsetMin);
		System.out.println("_touchMax:" + _offsetMax);
		System.out.println("_minRestrict:" + getRestrict(_minRestrict));
		System.out.println("_maxRestrict:" + getRestrict(_maxRestrict));
		System.out.println("_rtype:" + _rtype);
		System.out.println();

		System.out.println("_keepTouch:" + _keepTouch);
		System.out.println("_offset:" + _offset);
		System.out.println("_offsetSnap:" + _offsetSnap);
		System.out.println();

	}

	/**
	 * Returns null for any other value, including RESTRICT_FLIP.
	 */
	private String getRestrict(int restrict) {
		switch (restrict) {
		case RESTRICT_NONE:
			return "NONE";		
		case RESTRICT_TOP_INNER:
			return "TOP_INNER";
		case RESTRICT_BOTTOM_INNER:
			return "BOTTOM_INNER";
		case RESTRICT_TOP_OUTER:
			return "TOP_OUTER";		
		}
		return null;
	}

	/**
	 * Eases a distance to 0 on a quadratic curve: getDistance returns (remaining/_animatime)² ×
	 * _distance and marks itself finished at the end time.
	 */
	private class BackAnima {
		public float _animatime;
		public boolean _finish;
		public long _endtime;
		public float _distance;

		public float getDistance() {
			long current = System.currentTimeMillis();
			if (_endtime <= current) {
				_finish = true;
				return 0;
			} else {
				long timeremain = _endtime - current;
				float offset = ((float) timeremain) / (_animatime);
				return offset * offset * _distance;
			}
		}

		public void finish() {
			_finish = true;
		}

		/**
		 * For revert below the full distance the duration shrinks to sqrt(revert/distance) × time,
		 * so the curve begins exactly at revert; e.g. revert 12.5 of 50 over 500 ms lasts 250 ms
		 * and starts at 0.25 × 50 = 12.5. A larger revert uses the full time.
		 */
		public void start(float revert, float distance, long time) {
			_finish = false;
			_animatime = time;
			_distance = distance;
			if (revert > distance) {
				_endtime = System.currentTimeMillis() + time;
			} else {
				_endtime = System.currentTimeMillis()
						+ (long) FloatMath.floor(FloatMath.sqrt(revert
								/ distance)
								* time);
			}
		}

		public boolean isFinished() {
			return _finish;
		}
	}

	/**
	 * Moves an offset at constant deceleration _acc from a start speed scaled by _flipparam; a
	 * full stop takes speed/_acc seconds and covers speed²/(2·_acc), e.g. speed 600 at 300 stops
	 * after 2 s and 600 units.
	 */
	private class FlipAnima {
		private float _end;
		private long _dccEndTime;
		private float _dccEnd;
		private long _stoptime;
		private boolean _finish;
		private boolean _tomin;

		private float _acc;
		private float _flipparam;

		public FlipAnima(float acc, float speedparam) {
			_acc = 300f;
			_flipparam = 1.0f;
			_acc = acc;
			_flipparam = speedparam;
		}

		/**
		 * Records when and where full deceleration would end (_dccEndTime, _dccEnd). If that
		 * passes the target, motion is cut at _stoptime, t1 seconds early, where the position
		 * reaches the target; otherwise the natural stop point replaces the target.
		 */
		public void start(float current, float end, float speed) {
			float speed1 = speed < 0 ? -speed : speed;
			speed1 *= _flipparam;
			float time = speed1 / _acc;

			float maxdis = (speed1 * time) / 2;

			this._tomin = current > end;

			float dis = Math.abs(current - end);
			long currentime = System.currentTimeMillis();
			_dccEndTime = (long) (time * 1000f) + currentime;

			_dccEnd = _tomin ? (current - maxdis) : (current + maxdis);

			if (maxdis > dis) {

				float t1 = FloatMath.sqrt((maxdis - dis) * 2f * _acc) / _acc;

				_stoptime = _dccEndTime - (long) (t1 * 1000f);
				_end = end;

			} else {
				_stoptime = _dccEndTime;
				_end = _tomin ? (current - maxdis) : (current + maxdis);
			}
			_finish = false;
		}
		
		/**
		 * Same calculation as start without changing state: the target if the fling reaches it,
		 * else the natural stop point.
		 */
		public float getFlipEnd(float current, float end, float speed){
			float speed1 = speed < 0 ? -speed : speed;
			speed1 *= _flipparam;
			float time = speed1 / _acc;
			float maxdis = (speed1 * time) / 2;

			float dis = Math.abs(current - end);
			float flipend;
			if (maxdis > dis) {
				flipend = end;
			} else {
				if (current > end) {
					flipend = current - maxdis;
				}else{
					flipend = current + maxdis;
				}
			}
			
			return flipend;
		}
		
		/**
		 * Inverts the stopping distance: sqrt(2·_acc·|offset|)/_flipparam, with the sign of
		 * offset.
		 */
		public float getStartSpeed(float offset){
			float speed;
			if (offset < 0) {
				speed = -FloatMath.sqrt(-offset * 2f * _acc)/ _flipparam;
			}else{
				speed = FloatMath.sqrt(offset * 2f * _acc)/ _flipparam;
			}
			return speed;
		}

		/**
		 * Position is _dccEnd minus the deceleration still to come, acc·t²/2 for remaining t,
		 * which equals the start position at the start. After _stoptime or _dccEndTime it returns
		 * _end and marks itself finished.
		 */
		public float getOffset() {
			long current = System.currentTimeMillis();
			if (current <= _stoptime && current <= _dccEndTime) {
				float t2 = (_dccEndTime - current) / 1000f;
				float dis = (_acc * t2 * t2 / 2);
				return _tomin ? (_dccEnd + dis) : _dccEnd - dis;
			} else {
				_finish = true;
		
				return _end;
			}
		}

		public boolean isFinished() {
			return _finish;
		
		}
	}

	/**
	 * Geometry and tuning for a Scrollable: frame size, element size and margin for snapping,
	 * insets, overscroll distances, fling constants, back animation durations in milliseconds, and
	 * the click area.
	 */
	public static class LayoutParam {
		public boolean _horizontal;

		public float _width;
		public float _height;

		public float _ewidth;
		public float _eheight;
		public float _margin;
		public float _aline = 0.5f;

		public float _prefix;
		public float _suffix;

		public float _maxInner = 50;
		public float _maxOuter = 70;

		public float _flipacc = 300;
		public float _flipparam = 1.0f;
		public float _flipmin = 0f;

		public long _backinner = 500;
		public long _backouter = 400;

		public float getMaxInOffset() {
			return _maxInner;
		}

		public float getMaxOutOffset() {
			return _maxOuter;
		}

		public float _clickx;
		public float _clicky;

		public float _clickendx;
		public float _clickendy;

		/**
		 * Strict bounds in frame coordinates.
		 */
		public boolean couldClick(float x, float y) {
			return x > _clickx && x < _clickendx && y > _clicky
					&& y < _clickendy;
		}

		public void setClickArea(float x, float y, float endx, float endy) {
			_clickx = x;
			_clicky = y;
			_clickendx = endx;
			_clickendy = endy;
		}
	}

	public boolean isStickelement() {
		return _stickelement;
	}

	public void setStickelement(boolean _stickelement) {
		this._stickelement = _stickelement;
	}

}
