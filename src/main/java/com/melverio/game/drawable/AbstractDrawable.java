/*
 * Holds the transform and layout state shared by every drawable, and converts points between a
 * drawable's parent space and its children's space. aline turns alignment fractions into an
 * offset. layoutTo moves the position so that a chosen point of the box lands on a given spot. The
 * toWorld and toLocal methods use the same formula as the GL transform applied when drawing,
 * without the rotation.
 */
package com.melverio.game.drawable;

import javax.microedition.khronos.opengles.GL10;

/**
 * Base of every drawable: position, size, scale, rotation, alpha, visibility and alignment.
 * Drawing order is translate(_x, _y, _z), rotate _degree about z, scale, then translate by the
 * offset, so the offset lives in scaled space.
 * The content box spans [-_centerx, _width - _centerx] by [-_centery, _height - _centery] around
 * the local origin. Alignment fractions run 0 to 1: 0 is left/bottom, 1 is right/top.
 */
public abstract class AbstractDrawable implements IDrawAble, ILayoutSupport {

	public float _x = 0;
	public float _y = 0;
	public float _z = 0;

	protected float _offsetx = 0;
	protected float _offsety = 0;
	protected float _width = 0;
	protected float _height = 0;

	protected float _scalex = 1;
	protected float _scaley = 1;
	public static final float SCALEZ = 1;

	/**
	 * Degrees about the z axis; used when drawing but ignored by every point conversion here.
	 */
	public float _degree = 0;
	public float _alpha = 1;

	/**
	 * Checked by the drawing code; the conversions here still work on a hidden drawable.
	 */
	public boolean _visiable = true;

	/**
	 * Alignment last given to setAline; subclasses re-apply it with aline after a size change.
	 */
	protected float _alinex = 0;
	protected float _aliney = 0;

	/**
	 * Local origin measured from the lower-left corner of the content box.
	 */
	protected float _centerx = 0;
	protected float _centery = 0;

	private AbstractDrawable _parent;

	public abstract void drawing(GL10 gl);

	public void setPosition(float x, float y) {
		_x = x;
		_y = y;
	}

	public void setScale(float scale) {
		// Scale leaves the offset alone because the offset is in unscaled space, so no
		// re-alignment is needed after it.
		_scalex = _scaley = scale;
	}

	public void setScale(float scalex, float scaley) {
		_scalex = scalex;
		_scaley = scaley;
	}

	public float getScalex() {
		return _scalex;
	}

	public float getScaley() {
		return _scaley;
	}

	public float getWidth() {
		return _width;
	}

	public float getHeight() {
		return _height;
	}

	public void setWidth(float width) {
		_width = width;
	}

	public void setHeight(float height) {
		_height = height;
	}

	/**
	 * Width on screen, with the scale applied.
	 */
	public float getRectWidth() {
		return _width * _scalex;
	}

	public float getRectHeight() {
		return _height * _scaley;
	}

	public void setOffset(float offsetx, float offsety) {
		_offsetx = offsetx;
		_offsety = offsety;
	}

	public void setOffsety(float offsety) {
		_offsety = offsety;
	}

	/**
	 * Stores the alignment and applies it: point (alinex, aliney) of the box comes to (_x, _y).
	 */
	public void setAline(float alinex, float aliney) {
		_alinex = alinex;
		_aliney = aliney;
		aline(alinex, aliney);
	}

	/**
	 * Recomputes the offset for the given fractions without storing them. For example, width 100,
	 * centre 0 and alinex 0.5 give an offset of -50.
	 */
	public void aline(float alinex, float aliney) {
		_offsetx = _centerx - _width * alinex;
		_offsety = _centery - _height * aliney;
	}

	public void alineCenter() {
		setAline(0.5f, 0.5f);
	}

	/**
	 * Moves the drawable so that point (alinex, aliney) of its box is at (x, y); its own alignment
	 * stays, so the size must be final before this call.
	 */
	public void layoutTo(float alinex, float aliney, float x, float y) {
		// For example, width 100, scale 2, centre 0 and alignment 0 give an offset of 0;
		// layoutTo(1, 0, 300, 50) finds the right edge 200 from _x and sets _x to 100 and _y to
		// 50.
		setPosition(x - getWorldRelX_p(alinex), y - getWorldRelY_p(aliney));
	}

	/**
	 * Called after the size or content changed; nothing to do here.
	 */
	public void refresh() {
	}

	public void setParent(AbstractDrawable parent) {
		_parent = parent;
	}

	public AbstractDrawable getParent() {
		return _parent;
	}

	/**
	 * x of the point at fraction px of the box, in the parent's space. Rotation is ignored.
	 */
	public float toWorldX_p(float px) {
		// Equals toWorldX(getLocalX_p(px)): the box point taken in child space, then carried to
		// the parent.
		return _x + _scalex * (_offsetx - _centerx + _width * px);
	}

	public float toWorldY_p(float py) {
		return _y + _scaley * (_offsety - _centery + _height * py);
	}

	/**
	 * Same as toWorldX_p, measured from this drawable's position.
	 */
	public float getWorldRelX_p(float px) {
		return toWorldX_p(px) - _x;
	}

	public float getWorldRelY_p(float py) {
		return toWorldY_p(py) - _y;
	}

	/**
	 * x of the point at fraction px of the box, in the space of this drawable's children.
	 */
	public float getLocalX_p(float px) {
		// Neither offset nor scale enters here, since children are drawn after both are applied.
		return -_centerx + _width * px;
	}

	public float getLocalY_p(float py) {
		return -_centery + _height * py;
	}

	/**
	 * Child space to parent space.
	 */
	public float toWorldX(float localx) {
		return _x + _scalex * (_offsetx + localx);
	}

	public float toWorldY(float localy) {
		return _y + _scaley * (_offsety + localy);
	}

	/**
	 * Parent space to child space, the inverse of toWorldX.
	 */
	public float toLocalX(float worldx) {
		// Divides by the scale, so a scale of 0 has no inverse here and gives an infinite or NaN
		// result.
		return (worldx - _x) / _scalex - _offsetx;
	}

	public float toLocalY(float worldy) {
		return (worldy - _y) / _scaley - _offsety;
	}
}
