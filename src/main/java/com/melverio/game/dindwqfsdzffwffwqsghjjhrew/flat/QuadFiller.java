/*
 * Builds textured quad entities, and frame-animated entities made from texture atlas regions.
 * getEntity fills a SimpleEntity with a 12-float vertex buffer and, for resized textures, an
 * 8-float texture-coordinate buffer. getFrameAnimEntity parses an atlas file, adds its textures to
 * a group and turns a range of them into the frames of one block. The append methods write one
 * quad at the buffer's current position.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.file.FileHandle;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math.Vector2f;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.ITexture;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.Texture;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.TextureGroup;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.parser.TextureAtlasParser;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util.BufferUtils;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util.FloatArrayPool;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;

public class QuadFiller {
	private static QuadFiller _instance;

	protected static final int VERTICES_PRE_QUAD = 4;

	private QuadFiller() {

	}

	public static QuadFiller getInstance() {
		if (null == _instance) {
			_instance = new QuadFiller();
		}
		return _instance;
	}

	public SimpleEntity getEntity(Texture texture, float originX,
			float originY, float width, float height) {
		Vector2f ori = Vector2f.getTemp();
		Vector2f wh = Vector2f.getTemp();
		ori.set(originX, originY);
		wh.set(width, height);

		SimpleEntity result = getEntity(texture, ori, wh);

		Vector2f.releaseTemp(ori);
		Vector2f.releaseTemp(wh);

		return result;
	}

	public SimpleEntity getEntity(Texture texture, Vector2f originalBottom,
			Vector2f widthHeight) {

		SimpleEntity result = new SimpleEntity();

		result.setTexture(texture);
		result.setVerticesBuffer(getVerticesBuffer(originalBottom, widthHeight,
				null));
		result.setTextureBuffer(getTextureBuffer(texture, null));

		return result;
	}

	public FrameAnimationEntity getFrameAnimEntity(FileHandle fileHandle,
			String groupName, float width, float height, int from,
			int frameCount) {

		TextureGroup group = new TextureGroup(groupName);
		group.register();
		group.load();

		return getFrameAnimEntity(fileHandle, group, width, height, from,
				frameCount);
	}

	public FrameAnimationEntity getFrameAnimEntity(FileHandle fileHandle,
			TextureGroup group, float width, float height, int from,
			int frameCount) {
		FrameAnimationEntity result = new FrameAnimationEntity();

		TextureAtlasParser.getInstance().parseAtlasFile(fileHandle);
		ArrayList<ITexture> textures = TextureAtlasParser.getInstance()
				.getTextures();
		group.add(textures);

		// A value of -1 means starting from the first texture or running through the last one.
		// With 10 textures, from 3 and frameCount -1 give frames 3 to 9, seven in all.
		if (from == -1) {
			from = 0;
		}
		if (frameCount == -1) {
			frameCount = textures.size() - from;
		}
		FrameAnimationBlock mainBlock = result.getAnimation()
				.addAnimationBlock();

		Vector2f ob = Vector2f.getTemp();
		Vector2f width_height = Vector2f.getTemp();
		ob.set(0, 0);
		width_height.set(width, height);

		// Each atlas entry is cast to Texture. Every frame gets the same size, with its bottom
		// edge centred on the origin.
		for (int i = from; i < (from + frameCount); i++) {
			SimpleEntity entity = QuadFiller.getInstance().getEntity(
					(Texture) textures.get(i), ob, width_height);
			mainBlock.addFrame(entity);
		}

		Vector2f.releaseTemp(ob);
		Vector2f.releaseTemp(width_height);

		// Block 0 is the one created above, because addAnimationBlock() gives the first block id
		// 0. Selecting it also makes the first frame current.
		result.getAnimation().setCurrentBlock(0);
		return result;
	}

	/**
	 * ensureFloatBuffer keeps the passed buffer if it holds 12 floats and allocates a new one
	 * otherwise. The position is rewound before the write so the quad starts at 0, and again after
	 * it so readers start at 0.
	 */
	protected FloatBuffer getVerticesBuffer(Vector2f originalBottom,
			Vector2f widthHeight, FloatBuffer result) {

		int desiredFlaots = 3 * VERTICES_PRE_QUAD;

		FloatBuffer fb = ensureFloatBuffer(result, desiredFlaots);

		((Buffer) fb).position(0);

		appendToVerticesBuffer(originalBottom, widthHeight, fb);

		((Buffer) fb).position(0);

		return fb;
	}

	/**
	 * 
	 * bottom-left, bottom-right, top-left, top-right
	 * 
	 * @param originalBottom
	 * @param widthHeight
	 * @param fb
	 */
	public void appendToVerticesBuffer(Vector2f originalBottom,
			Vector2f widthHeight, FloatBuffer fb) {

		int desiredFlaots = 3 * VERTICES_PRE_QUAD;

		// The quad is centred horizontally on the point, with its bottom edge on it. Origin (0,0)
		// and size (2,3) give left -1, right 1, bottom 0 and top 3, with z 0 at every corner.
		float left = originalBottom.x - widthHeight.x / 2;
		float bottom = originalBottom.y;
		float right = left + widthHeight.x;
		float top = bottom + widthHeight.y;

		float[] temp = FloatArrayPool.get().getFixed(desiredFlaots);

		temp[0] = left;
		temp[1] = bottom;
		temp[2] = 0;
		temp[3] = right;
		temp[4] = bottom;
		temp[5] = 0;
		temp[6] = left;
		temp[7] = top;
		temp[8] = 0;
		temp[9] = right;
		temp[10] = top;
		temp[11] = 0;

		// put copies the array into the buffer and advances its position by 12. The pooled array
		// can then be released, and a further call appends the next quad.
		fb.put(temp);

		FloatArrayPool.get().release(temp);
	}

	protected FloatBuffer getTextureBuffer(Texture texture,
			FloatBuffer textureBuffer) {
		// Textures that aren't resized get null, so getEntity sets a null texture buffer on the
		// entity.
		if (!texture.isResized()) {
			return null;
		}

		int desiredFlaots = 2 * VERTICES_PRE_QUAD;

		FloatBuffer fb = ensureFloatBuffer(textureBuffer, desiredFlaots);

		((Buffer) fb).position(0);

		appendToTextureBuffer(texture, fb);

		((Buffer) fb).position(0);

		return fb;
	}

	public void appendToTextureBuffer(Texture texture, FloatBuffer result) {
		int desiredFlaots = 2 * VERTICES_PRE_QUAD;

		float[] temp = FloatArrayPool.get().getFixed(desiredFlaots);

		// Unrotated regions put v1 at the bottom corners and v0 at the top. Rotated regions swap
		// the axes, so v runs across the quad and u runs up it, which turns the atlas region a
		// quarter turn.
		if (!texture.isRotated()) {
			temp[0] = texture.u0;
			temp[1] = texture.v1;
			temp[2] = texture.u1;
			temp[3] = texture.v1;
			temp[4] = texture.u0;
			temp[5] = texture.v0;
			temp[6] = texture.u1;
			temp[7] = texture.v0;
		} else {
			temp[0] = texture.u0;
			temp[1] = texture.v0;
			temp[2] = texture.u0;
			temp[3] = texture.v1;
			temp[4] = texture.u1;
			temp[5] = texture.v0;
			temp[6] = texture.u1;
			temp[7] = texture.v1;
		}

		result.put(temp);

		FloatArrayPool.get().release(temp);
	}

	private FloatBuffer ensureFloatBuffer(FloatBuffer origin, int desiredFlaots) {
		if (null == origin || origin.capacity() < desiredFlaots) {
			origin = BufferUtils.createFloatBuffer(desiredFlaots);
		}

		return origin;
	}

}
