/*
 * Sprite is a scene-graph node that draws an optional SimpleEntity and then its child sprites
 * inside a pushed matrix and, when _color is set, a pushed renderer color. update advances frame
 * animations down the whole tree. A frame-animation flag is raised on a sprite and its direct
 * parent when a frame-animated entity or child is added. clone gives the copy its own entity
 * clone.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math.Color4;

import javax.microedition.khronos.opengles.GL10;

public class Sprite extends FlatNode implements Cloneable {
	protected Color4 _color;
	protected SimpleEntity _entity;
	protected float _width, _height;
	protected boolean _visible = true;
	/**
	 * Raised on this sprite and its immediate parent only; higher ancestors are not marked, and it
	 * is never cleared here.
	 */
	protected boolean _frameAnimationFlag = false; // flag of frame animation

	public Sprite() {

	}

	public Sprite(SimpleEntity entity) {
		setEntity(entity);
	}

	public float getWidth() {
		return _width;
	}

	public float getHeight() {
		return _height;
	}

	public void setWidthHeight(float width, float height) {
		_width = width;
		_height = height;
	}

	/**
	 * If the child is frame-animated, this sprite and its parent get the flag; a grandparent does
	 * not.
	 */
	public void addChild(Sprite child) {
		super.addChild(child);
		if (child.hasFrameAnimation()) {
			this.hasFrameAnimation(true);
			if (_parent != null) {
				((Sprite) _parent).hasFrameAnimation(true);
			}
		}
	}

	@Override
	public Sprite getChild(int index) {
		return (Sprite) super.getChild(index);
	}

	public boolean isVisible() {
		return _visible;
	}

	public void setVisible(boolean visible) {
		_visible = visible;
	}

	public Color4 getColor() {
		return _color;
	}

	public void setColor(Color4 color) {
		_color = color;
	}

	public SimpleEntity getEntity() {
		return _entity;
	}

	/**
	 * The entity must not be null, since its back-reference to this sprite is set right away.
	 */
	public void setEntity(SimpleEntity entity) {
		_entity = entity;
		_entity.setParentSprite(this);

		// set flag if entity is frame animation
		if (_entity instanceof FrameAnimationEntity) {
			this.hasFrameAnimation(true);
			if (_parent != null) {
				((Sprite) _parent).hasFrameAnimation(true);
			}
		}
	}
	
	public void cleanEntity(){
		_entity = null;
	}

	public boolean hasFrameAnimation() {
		return _frameAnimationFlag;
	}

	public void hasFrameAnimation(boolean flag) {
		_frameAnimationFlag = flag;
	}

	/**
	 * Advances only FrameAnimationEntity animations, then recurses; every child is cast to Sprite.
	 */
	public void update(long dt) {
		if (_entity != null) {
			if (_entity instanceof FrameAnimationEntity)
				((FrameAnimationEntity) _entity).getAnimation().update(dt);
		}

		if (_children != null) {
			for (int i = 0; i < _children.size(); i++) {
				Sprite child = (Sprite) _children.get(i);
				child.update(dt);
			}
		}
	}

	/**
	 * GL applies the last transform to vertices first, so vertices are rotated about the sprite
	 * origin, then scaled, then translated; restoreDrawState must follow to pop this matrix and
	 * the color.
	 */
	protected void initDrawState(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(_position.x, _position.y, 0);
		gl.glScalef(_scale.x, _scale.y, 1.0F);
		if (_rotation != 0) {
			gl.glRotatef(_rotation, 0, 0, 1);
		}
		if (_color != null) {
			SimpleRenderer.getInstance().pushColor(_color);
		}
	}

	protected void drawSprites(GL10 gl) {
		if (_entity != null) {
			_entity.draw(gl);
		}
		drawChildren(gl);

	}

	public void draw(GL10 gl) {
		if (_visible) {
			initDrawState(gl);
			drawSprites(gl);
			restoreDrawState(gl);
		}
	}

	protected void restoreDrawState(GL10 gl) {
		gl.glPopMatrix();

		if (_color != null) {
			SimpleRenderer.getInstance().popColor();
		}

	}

	public void drawChildren(GL10 gl) {
		if (_children != null) {

			Sprite child = null;
			for (int i = 0; i < _children.size(); i++) {
				child = (Sprite) _children.get(i);
				if (checkChildrenVisibility(child)) {
					child.draw(gl);
				}
			}
		}
	}

	/**
	 * A protected hook; here it returns true, so every child is drawn.
	 */
	protected boolean checkChildrenVisibility(Sprite child) {
		return true;
	}

	/**
	 * The hit box is centred horizontally and extends upward from the position: for x = 50 and
	 * width 100, x must lie strictly between 0 and 100; scale, rotation and parent transforms are
	 * ignored.
	 */
	public boolean onTouch(float x, float y) {
		return _visible && x > _position.x - _width / 2
				&& x < _position.x + _width / 2 && y > _position.y
				&& y < _position.y + _height;
	}

	/**
	 * The entity is cloned and its _node pointed at the copy, so the two sprites do not share an
	 * entity.
	 */
	@Override
	public Sprite clone() {

		Sprite sprite = (Sprite) super.clone();

		if (_entity != null) {
			SimpleEntity entity = _entity.clone();
			entity._node = sprite;
			sprite._entity = entity;
		}
		return sprite;
	}

}
