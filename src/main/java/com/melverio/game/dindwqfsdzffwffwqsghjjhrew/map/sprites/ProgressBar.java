/*
 * Draws a horizontal bar: a full background quad and a fill quad whose width and texture span are
 * cut to the current value between 0 and 1. Either constructor builds the background sprite and a
 * Progress entity from the fill texture, and drawChildren draws the two directly. setValue
 * rebuilds the fill geometry. drawFinish animates the value upward in steps and reports when it
 * has reached 1.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.sprites;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.SpriteManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.QuadFiller;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.SimpleEntity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.Sprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math.Vector2f;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.Texture;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util.BufferUtils;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util.FloatArrayPool;

import javax.microedition.khronos.opengles.GL10;

public class ProgressBar extends Sprite {

	private float _value;
	private Sprite _backgroundView;
	private Progress _valueView;

	/**
	 * texKey0 names the fill image and texKey1 the background; only the fill's texture is kept,
	 * not its sprite.
	 */
	public ProgressBar(String texKey0, String texKey1, float width, float height) {
		_width = width;
		_height = height;

		_backgroundView = SpriteManager.getInstance().getSpriteByPath(texKey1,
				0, 0, width, height);

		_valueView = new Progress(SpriteManager.getInstance().getSpriteByPath(
				texKey0, 0, 0, width, height).getEntity().getTexture());

		addChild(_backgroundView);
	}
	
	/**
	 * Works like the path constructor but takes ready textures; the origin and dim temps go back
	 * to the pool once the quad is built.
	 */
	public ProgressBar(Texture tex0, Texture tex1, float width, float height) {
		_width = width;
		_height = height;
		
		SimpleEntity entity;
		Vector2f origin = Vector2f.getTemp();
		Vector2f dim = Vector2f.getTemp();
		origin.set(0, 0);
		dim.set(width, height);
		
		_backgroundView = new Sprite();
		entity = QuadFiller.getInstance().getEntity(tex1, origin, dim);
		_backgroundView.setEntity(entity);
		
		Vector2f.releaseTemp(origin);
		Vector2f.releaseTemp(dim);

		_valueView = new Progress(tex0);
	}

	@Override
	public void drawChildren(GL10 gl) {
		
		_backgroundView.draw(gl);
		// Moves the fill's start left by half the bar width, e.g. to x = -100 for a 200-wide bar,
		// since the fill quad's vertices begin at x = 0.
		gl.glTranslatef(-_width / 2, 0, 0);
		_valueView.draw(gl);
	}
	
	
	public void setValue(float v){
		// Values outside 0..1 are dropped without changing the bar, so callers must clamp first.
		if (v < 0 || v > 1){
			return;
		}
		_valueView.setValue(v);
		_value = v;
	}
	
	/**
	 * Position of the automatic animation, kept apart from _value and advanced only through
	 * drawFinish.
	 */
	float v = 0;
	/**
	 * Each call adds 0.05, and once the sum passes 1 it is pinned at exactly 1. After about 20
	 * calls _value becomes 1, and this returns true on every later call.
	 */
	public boolean drawFinish(GL10 gl){
		autoUpdate(0.05f, 1);
		return _value == 1;
	}
	
	private void autoUpdate(float speed, float resetValue){

		v +=speed;
		
		if (v > 1){
			v = resetValue;
		}
		
		setValue(v);
	}

	private class Progress extends SimpleEntity {
		public Progress(Texture texture) {

			setTexture(texture);
			setUseTexture(true);

		}

		/**
		 * Does nothing until the texture reports it is resized; onTextureGetReady then applies the
		 * stored value. For v = 0.25 on a 200-wide texture, the quad spans x 0..50 and u runs a
		 * quarter of the way from u0 to u1, so the image is cropped rather than squeezed.
		 */
		public void setValue(float v) {
			if (_texture.isResized()) {
				float[] vertex = FloatArrayPool.get().getFixed(12);
				float x0 = 0;
				float y0 = 0;
				float x1 = x0 + _texture.width * v;
				float y1 = y0 + _texture.height;

				vertex[0] = x0;
				vertex[1] = y0;
				vertex[2] = 0;

				vertex[3] = x1;
				vertex[4] = y0;
				vertex[5] = 0;

				vertex[6] = x0;
				vertex[7] = y1;
				vertex[8] = 0;

				vertex[9] = x1;
				vertex[10] = y1;
				vertex[11] = 0;

				verticesBuffer = BufferUtils.makeFloatBuffer(vertex);
				FloatArrayPool.get().release(vertex);

				float[] textureCood = FloatArrayPool.get().getFixed(8);
				// The bottom vertices (y0) take v1 and the top ones take v0, matching the vertex
				// order above.
				textureCood[0] = _texture.u0;
				textureCood[1] = _texture.v1;
				textureCood[2] = _texture.u0 + (_texture.u1 - _texture.u0) * v;
				textureCood[3] = _texture.v1;

				textureCood[4] = _texture.u0;
				textureCood[5] = _texture.v0;

				textureCood[6] = _texture.u0 + (_texture.u1 - _texture.u0) * v;
				textureCood[7] = _texture.v0;
				textureBuffer = BufferUtils.makeFloatBuffer(textureCood);
				FloatArrayPool.get().release(textureCood);

			}

		}

		@Override
		protected void onTextureGetReady() {
			setValue(_value);
		}

	}

}
