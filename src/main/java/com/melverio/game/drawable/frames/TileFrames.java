/*
 * Lays out a fixed row of equal cells as GL triangles and swaps in per-cell texture coordinates
 * from the texture's tile table, so a run of tile indices can be drawn side by side. init builds
 * the vertices of every cell once, spaced by cell width plus margin. update then copies 48 texture
 * bytes per index and sets how many cells are drawn and how wide the row is. TileSetup and
 * TimeFrame feed their index arrays into update.
 */
package com.melverio.game.drawable.frames;

import com.melverio.game.drawable.CommonDrawable;
import com.melverio.game.textures.Texture;
import com.melverio.game.textures.utils.FillBuffers;
import com.melverio.game.textures.utils.FrameFiller;
import com.melverio.game.textures.utils.TextureUtil;
import com.melverio.game.textures.utils.TranslateMatrix;
import com.melverio.game.utils.ByteUtil;

import javax.microedition.khronos.opengles.GL10;

public class TileFrames extends CommonDrawable {
    public int maxchars = 0;
    public int charcount = 0;
    protected float _cwidth = 0;
    protected float _cheight = 0;
    public float _margin = 0;

    public TileFrames(Texture texture, float charwidth, float charheight,
            float margin, int maxchars) {
        init(texture, charwidth, charheight, margin, maxchars);
    }

    public TileFrames(Texture texture, float margin, int maxchars) {
        init(texture, texture.getSplitWidth(), texture.getSplitHeight(),
                margin, maxchars);
    }

    protected void init(Texture texture, float cellwidth, float cellheight,
            float margin, int maxchars) {
        this.maxchars = maxchars;
        _margin = margin;
        _texture = texture;
        _drawtype = GL10.GL_TRIANGLES;
        // Each cell takes 48 texture bytes and 72 vertex bytes, sized for the 6 points per cell
        // that update counts. update must not be given more than maxchars indices, or the put
        // overflows the texture buffer.
        _textureBytes = ByteUtil.byteBuffer(maxchars * 48);
        _verticesBytes = ByteUtil.byteBuffer(maxchars * 72);
        _width = cellwidth;
        _height = cellheight;
        _cwidth = cellwidth;
        _cheight = cellheight;
        _pointcount = 0;
        FillBuffers flocal = TextureUtil.getFillBuffer();
        TranslateMatrix tm = flocal._simpleTm;
        tm.identity();
        FrameFiller filler = flocal._fFiller;

        // Cells are spaced by cell width plus margin: with width 10 and margin 2 the quads start
        // at x 0, 12 and 24.
        float offset = margin + cellwidth;

        for (int i = 0; i < maxchars; i++) {

            filler.clear();
            filler.addVectorPoints(0, 0, _cwidth, _cheight, tm);
            filler.appendTrianglesV(_verticesBytes);

            tm.translatef(offset, 0, 0);
        }
        // Rewinding lets GL read from the first cell. Only init writes the vertices; later updates
        // change the texture bytes alone.
        _verticesBytes.position(0);

    }

    @Override
    public void refresh() {
        aline(_alinex, _aliney);
    }

    public void update(int point[], int start, int length) {
        _textureBytes.position(0);
        int end = start + length;
        for (int i = start; i < end; i++) {
            _textureBytes
                    .put(_texture._tileBytes, 48 * point[i], 48);
        }
        _textureBytes.position(0);
        
        this._width = getWidth(length);
        this._pointcount = length * 6;
        aline(_alinex, _aliney);
    }

    public float getWidth(int length) {
        // With width 10, margin 2 and 3 cells this gives 12 * 3 - 2 = 34, the right edge of the
        // last quad at 24 + 10.
        return (_cwidth + _margin) * length - _margin;
    }

}
