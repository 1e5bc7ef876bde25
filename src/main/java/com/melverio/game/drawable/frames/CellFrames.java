/*
 * Tiles one texture in a row by col grid with optional gaps, using two triangles per cell (draw
 * type 4 is the OpenGL ES triangles mode). The texture coordinates of one cell are computed once
 * and copied for every cell. Vertices are filled row by row, with rows going up and columns going
 * right. _pointcount starts at 0, so nothing is drawn until setCells is called, and cells then
 * appear in that fill order.
 */
package com.melverio.game.drawable.frames;

import com.melverio.game.drawable.CommonDrawable;
import com.melverio.game.textures.Texture;
import com.melverio.game.textures.utils.FillBuffers;
import com.melverio.game.textures.utils.FrameFiller;
import com.melverio.game.textures.utils.TextureUtil;
import com.melverio.game.textures.utils.TranslateMatrix;
import com.melverio.game.utils.ByteUtil;

public class CellFrames extends CommonDrawable {

    private int _cells;

    public CellFrames(Texture texture, int row, int col, float marginX, float marginY) {
        _texture = texture;
        _cells = row * col;
        
        _drawtype = 4;
        // Each cell has 6 vertices, which take 6 × 2 × 4 = 48 bytes of texture coordinates and 6 ×
        // 3 × 4 = 72 bytes of positions.
        _textureBytes = ByteUtil.byteBuffer(_cells * 48);
        _verticesBytes = ByteUtil.byteBuffer(_cells * 72);
        
        FillBuffers buffers = TextureUtil.getFillBuffer();
        TranslateMatrix matrix = buffers._simpleTm;
        matrix.identity();
        
        // Holds the 48 bytes of texture coordinates for one cell, reused by each cell through the
        // put call in the loop.
        byte[] residue = new byte[48];
        
        FrameFiller tempFiller = buffers._fFiller;
        
        float textureMinX = texture.getMinX();
        float textureMinY = texture.getMinY();
        float textureMaxX = texture.getMaxX();
        float textureMaxY = texture.getMaxY();
        
        //每个格子共用同一组纹理坐标
        tempFiller.clear();
        tempFiller.addTexturePoints(textureMinX, textureMinY, textureMaxX, textureMaxY, texture);
        tempFiller.appendTrianglesT(residue, 0);
                
        float dw = texture._width;
        float dh = texture._height;
        
        // Gaps come only between cells. For example, a 32-wide texture with marginX 4 and 3
        // columns gives 36 × 3 - 4 = 104.
        _width = (dw + marginX) * col - marginX;
        _height = (dh + marginY) * row - marginY;
        
        _pointcount = 0;
        
        //逐行逐列填充顶点
        for(int r = 0 ; r < row ; r++) {
            // The matrix is reset for each row and raised by that row's offset. The inner loop
            // then moves it right by one cell plus the gap after each cell.
            matrix.identity();
            matrix.translatef(0.0f, r * (dh + marginY), 0.0f);
            for(int c = 0 ; c < col ; c++) {
                tempFiller.clear();
                tempFiller.addVectorPoints(textureMinX, textureMinY, textureMaxX, textureMaxY, matrix);
                tempFiller.appendTrianglesV(_verticesBytes);
                _textureBytes.put(residue, 0, 48);
                matrix.translatef(dw + marginX, 0.0f, 0.0f);
            }
        }
        _verticesBytes.position(0);
        _textureBytes.position(0);
    }
    
    public CellFrames(Texture texture, int row, int col) {
        this(texture, row, col, 0.0f, 0.0f);
    }
    
    public void setCells(int cells) {
        // The count is clamped to the number of cells in the grid, at 6 vertices per cell.
        cells = cells > _cells ? _cells : cells;
        _pointcount = cells * 6;        
    }
    
    public void setCells(int row, int col) {
        setCells(row * col);
    }
    
    public void refresh() {
        aline(_alinex, _aliney);
    }
}
