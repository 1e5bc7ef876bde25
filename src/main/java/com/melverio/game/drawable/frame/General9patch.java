/*
 * Builds a stretchable nine-patch drawn as separate triangles. rebind adds four corner rectangles
 * of the texture through the shared filler. The top corners are shifted by the height gained over
 * the original, and the right corners by the width gained. Triangles are then emitted from the
 * collected points to cover nine patches, and both buffers are rewound for drawing.
 */
package com.melverio.game.drawable.frame;

import com.melverio.game.textures.Texture;
import com.melverio.game.textures.utils.FillBuffers;
import com.melverio.game.textures.utils.FrameFiller;
import com.melverio.game.textures.utils.TextureUtil;
import com.melverio.game.textures.utils.TranslateMatrix;
import com.melverio.game.utils.ByteUtil;

import javax.microedition.khronos.opengles.GL10;

public class General9patch extends NinePatch {

	public General9patch(Texture t) {
		super(t);
	}
	
	protected void init() {
		// 648 bytes holds 54 vertices of 3 floats and 432 holds 54 of 2 floats, matching a
		// _pointcount of 9 patches of 6 vertices.
		_verticesBytes = ByteUtil.byteBuffer(648);		
		_textureBytes = ByteUtil.byteBuffer(432);
		
		_drawtype = GL10.GL_TRIANGLES;
		_pointcount = 9 * 6;
	}
	
	protected void rebind() {
		FillBuffers fillbuffers = TextureUtil.getFillBuffer();
		FrameFiller filler = fillbuffers._fFiller;
		filler.clear();
		
		TranslateMatrix trans = fillbuffers._simpleTm;
		trans.identity();
		float minx = _texture.getMinX(); 
		float maxx = _texture.getMaxX();
		float miny = _texture.getMinY(); 
		float maxy = _texture.getMaxY(); 
		
		// sx and sy are where the stretchable region ends in texture space, so the right and top
		// corners start there.
		float sx = _stretchx + _stretchwidth;
		float sy = _stretchy + _stretchheight;
		
		//up
		trans.translatef(0, _height - _originalh, 0);
		// The top corners move up by the height gained: original 32 and height 100 give a shift of
		// 68.
		filler.addPoints(minx, sy, _stretchx, maxy, trans, _texture);
		// Translations accumulate, so the top-right corner carries both the upward and the
		// rightward shift.
		trans.translatef(_width - _originalw, 0, 0);
		filler.addPoints(sx, sy, maxx, maxy, trans, _texture);
		
		//down
		trans.identity();
		// The matrix was reset, so the bottom-left corner is added unshifted.
		filler.addPoints(minx, miny, _stretchx, _stretchy, trans, _texture);
		trans.translatef(_width - _originalw, 0, 0);
		filler.addPoints(sx, miny, maxx, _stretchy, trans, _texture);
		
		// nine patches as triangle pairs from the collected points
		filler.appendTriangles(0, _verticesBytes, _textureBytes);
		filler.appendTriangles(2, _verticesBytes, _textureBytes);
		filler.appendTriangles(4, _verticesBytes, _textureBytes);
		
		filler.appendTriangles(1, 7, _verticesBytes, _textureBytes);
		filler.appendTriangles(3, 9, _verticesBytes, _textureBytes);
		filler.appendTriangles(5, 11, _verticesBytes, _textureBytes);
		
		filler.appendTriangles(8, _verticesBytes, _textureBytes);
		filler.appendTriangles(10, _verticesBytes, _textureBytes);
		filler.appendTriangles(12, _verticesBytes, _textureBytes);
		
		// Rewound so that GL reads both buffers from their first vertex.
		_verticesBytes.position(0);
		_textureBytes.position(0);

	}
}
