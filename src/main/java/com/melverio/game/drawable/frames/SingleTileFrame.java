/*
 * A TileFrames with one tile, whose shown tile is chosen by copying that tile's texture
 * coordinates from the texture's tile table.
 */
package com.melverio.game.drawable.frames;

import com.melverio.game.textures.Texture;

public class SingleTileFrame extends TileFrames {
    
    public SingleTileFrame(Texture texture) {
        super(texture, 0.0f, 1);
        _pointcount = 6;
        _width = getWidth(1);
    }
    
    public void setIndex(int index) {
        _textureBytes.position(0);
        // Each tile has 48 bytes of texture coordinates, so tile index n starts at byte n × 48 in
        // _tileBytes.
        _textureBytes.put(_texture._tileBytes, index * 48, 48);
        _textureBytes.position(0);
    }
    
}
