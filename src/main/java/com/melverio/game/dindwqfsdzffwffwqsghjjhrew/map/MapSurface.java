/*
 * Builds the ground mesh of the map as a sprite holding one child per block. Each of the 5 × 5
 * inner blocks gets its own vertex, uv and index buffers, filled by walking the layer's sprite
 * data in grid order. A ring of 24 extra sprites surrounds them, reusing the mesh of the nearest
 * inner block and drawn through one of two fixed matrices. During drawing, children are culled
 * with the map controller's camera bounds.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.SimpleEntity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.SimpleRenderer;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.Sprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.parser.MapParser;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.ITexture;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.Texture;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util.BufferUtils;
import com.melverio.game.global.GlobalSession;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class MapSurface extends Sprite
{

    /**
     * Two 4x4 matrices in the float layout glMultMatrixf expects. Entry 1 is used by ring blocks
     * whose j lies outside 0..4, and entry 0 by the rest of the ring.
     */
    static float[][] transformM = new float[][] { { 0.0f, 0.5f, 4.371139E-8f, 0.0f, 2.0f, 0.0f, -8.742278E-8f, 0.0f,
            -4.371139E-8f, 2.1855694E-8f, -1.0f, 0.0f, 750f, -375f, -3.278354E-5f, 1.0f },
            { 0.0f, -0.5f, -4.371139E-8f, 0.0f, -2.0f, 0.0f, -8.742278e-8f, 0.0f, 4.371139E-8f, 2.1855694E-8f, -1.0f,
                    0.0f, -750f, -375f, -3.278354E-5f, 1.0f } };
    private ArrayList<ITexture>                    textures        = null;
    /**
     * Each quad covers 2 by 2 cells, so a 30-cell block side holds 15 quads and a block holds 225.
     */
    private int                                    surface_grid_size = 2;
    /**
     * These three buffers are replaced on each fillMapBuffer call. Each block's entity keeps the
     * set made for it.
     */
    private FloatBuffer                            verticesBuffer;
    private FloatBuffer                            uvsBuffer;
    private ShortBuffer                            indicesBuffer;
    /**
     * Works out to 7500 / 5 = 1500 wide and 3750 / 5 = 750 high.
     */
    float                                          blockWidth      = MapConstants.MAP_WIDTH
                                                                           / MapConstants.BLOCK_COUNT;
    float                                          blockHeight     = MapConstants.MAP_HEIGHT
                                                                           / MapConstants.BLOCK_COUNT;
    
    /**
     * Ring sprite that draws a borrowed entity. Before drawing, it translates to its own position
     * and multiplies by the matrix chosen by transformIndex.
     */
    private class SurfaceSprite extends Sprite
    {
        public int transformIndex = 0;
        
        @Override
        protected void initDrawState(GL10 gl)
        {
            gl.glPushMatrix();
            gl.glTranslatef(_position.x, _position.y, 0);
            gl.glMultMatrixf(transformM[transformIndex], 0);
            if (_color != null)
            {
                SimpleRenderer.getInstance().pushColor(_color);
            }
        }
    }
    
    public MapSurface()
    {
    }
    
    // Init methods.
    public void initSurface(ArrayList<ITexture> textures, MapParser.MapLayerData layerData, int gridSize)
    {
        if (this.textures == null)
        {
            this.textures = textures;
        }
        ArrayList<MapParser.MapSpriteData> spritesData = layerData.list;
        int firstChild = getChildCount();
        for (int i = 0; i < MapConstants.BLOCK_COUNT; i++)
        {
            for (int j = 0; j < MapConstants.BLOCK_COUNT; j++)
            {
                Sprite blockSprite = new Sprite();
                SimpleEntity entity = new SimpleEntity();
                entity.setEntityType(2);
                // Calling this before the loop below is required, because the ring sprites look up
                // these entities by child index.
                fillMapBuffer(entity, i, j, spritesData, gridSize);              
                blockSprite.setEntity(entity);
                setSpritePostion(blockSprite, i, j);
                this.addChild(blockSprite);
            }
        }
        // 外围一圈block复用相邻block的顶点数据，经过变换矩阵绘制。
        for (int i = -1; i < MapConstants.BLOCK_COUNT + 1; i++)
        {
            for (int j = -1; j < MapConstants.BLOCK_COUNT + 1; j++)
            {
                if (j >= 0 && j < MapConstants.BLOCK_COUNT && i >= 0 && i < MapConstants.BLOCK_COUNT)
                {
                    continue;
                }
                int k = i;
                int z = j;
                int index = 0;
                // Each ring position is pulled one step inward on each axis that lies outside
                // 0..4. For example, (-1, 3) uses block (0, 3) with matrix 0, (2, 5) uses block
                // (2, 4) with matrix 1, and the corner (-1, -1) uses block (0, 0) with matrix 1.
                if (i < 0)
                {
                    k = i + 1;
                }
                else if (i >= MapConstants.BLOCK_COUNT)
                {
                    k = i - 1;
                }
                if (j < 0)
                {
                    z = j + 1;
                    index = 1;
                }
                else if (j >= MapConstants.BLOCK_COUNT)
                {
                    z = j - 1;
                    index = 1;
                }
                
                // k × 5 + z matches the order of the first loop, with i outer and j inner.
                SimpleEntity entity = this.getChild(firstChild + k * MapConstants.BLOCK_COUNT + z).getEntity();
                
                SurfaceSprite blockSprite = new SurfaceSprite();
                blockSprite.setEntity(entity);
                blockSprite.transformIndex = index;
                setSpritePostion(blockSprite, i, j);
                this.addChild(blockSprite);
            }
        }
    }
    
    /**
     * Places a sprite at the projected top corner of its block. Block (1, 0) maps to cell (30, 0),
     * giving x = 3750 + 30 × 25 = 4500 and y = 3750 - 30 × 12.5 = 3375. Negative ring indices land
     * outside the map.
     */
    private void setSpritePostion(Sprite sprite, int blockX, int blockY)
    {
        float x = MapTransform.getOpenglX(blockX * MapConstants.GRID_COUNT_FOR_ONE_BLOCK, blockY
                * MapConstants.GRID_COUNT_FOR_ONE_BLOCK);
        float y = MapTransform.getOpenglY(blockX * MapConstants.GRID_COUNT_FOR_ONE_BLOCK, blockY
                * MapConstants.GRID_COUNT_FOR_ONE_BLOCK);
        sprite.setPostion(x, y);
        sprite.setWidthHeight(blockWidth, blockHeight);
    }
    
    /**
     * Walks the whole map in 2-cell steps, 75 by 75 positions, in the same order as the uids.
     * Meanwhile it moves a cursor through spritesData, which must be sorted by ascending grid uid
     * for this merge to find the matches. Only positions inside this block emit a quad.
     * spritesData must not be empty, since element 0 is read at once. The method returns the
     * cursor's final index.
     */
    private int fillMapBuffer(SimpleEntity entity, int blockX, int blockY, ArrayList<MapParser.MapSpriteData> spritesData,int gridSize)
    {
        int grid_x_num = MapConstants.GRID_X_NUM / surface_grid_size;
        int grid_y_num = MapConstants.GRID_Y_NUM / surface_grid_size;
        
        // Each quad writes 4 vertices of 3 floats, 4 uv pairs and 6 indices.
        int quadCount = (30 / surface_grid_size) * (30 / surface_grid_size);
        verticesBuffer = BufferUtils.createFloatBuffer(quadCount * 4 * 3 * 4);
        uvsBuffer = BufferUtils.createFloatBuffer(quadCount * 4 * 2 * 4);
        indicesBuffer = BufferUtils.creatShortBuffer(quadCount * 6 * 2);
        
        int curIndex = 0;
        MapParser.MapSpriteData curSpriteData = spritesData.get(curIndex);
        int size = spritesData.size();
        int curTextureId = curSpriteData.id;
        int quadIndex = 0;
        for (int i = 0; i < grid_x_num; i++)
        {
            for (int j = 0; j < grid_y_num; j++)
            {
                boolean hasData = false;
                // For example, with gridSize 150, i = 1 and j = 2, the uid is 2 × 150 + 4 = 304.
                int uId = MapTransform.getUId(surface_grid_size * i, surface_grid_size * j,gridSize);
                // Skips entries whose uid is below this position, such as cells at odd coordinates
                // that the 2-step walk never lands on.
                while (curIndex < size && curSpriteData.grid < uId)
                {
                    curIndex++;
                    if (curIndex < size)
                    {
                        curSpriteData = spritesData.get(curIndex);
                    }
                }
                // A match takes that entry's texture id and moves past it, so a repeated uid is
                // consumed at the next sampled position.
                if (curIndex < size && uId == curSpriteData.grid)
                {
                    hasData = true;
                    curTextureId = curSpriteData.id;
                    curIndex++;
                    if (curIndex < size)
                    {
                        curSpriteData = spritesData.get(curIndex);
                    }
                }
                // Limits output to this block's quads. For blockX = 1, i must be in [15, 30).
                if (i >= 30 * blockX / surface_grid_size && i < 30 * (blockX + 1) / surface_grid_size
                        && j >= 30 * blockY / surface_grid_size && j < 30 * (blockY + 1) / surface_grid_size)
                {
                    fillVIBuffer(verticesBuffer, indicesBuffer, quadIndex, i, j, blockX, blockY);
                    if (hasData)
                    {
                        fillUvBuffer(uvsBuffer, curTextureId);
                    }
                    else
                    {
                        // Positions with no data use the texture at index 0.
                        fillUvBuffer(uvsBuffer, 0);
                    }
                    quadIndex++;
                }
            }
        }
        
        // Rewinds all three buffers to the start, so whatever reads them begins at the first
        // element instead of after the last one written.
        verticesBuffer.position(0);
        uvsBuffer.position(0);
        indicesBuffer.position(0);
        
        entity.setVerticesBuffer(verticesBuffer);
        entity.setTextureBuffer(uvsBuffer);
        entity.setIndicesBuffer(indicesBuffer);
        entity.setTexture((Texture) textures.get(0));
        entity.setRenderType(GL10.GL_TRIANGLES);
        return curIndex;
    }
    
    /**
     * Builds one diamond quad in coordinates relative to the block sprite, because the projection
     * origin is 0. Cell (2, 0) gives x = 50 and y = -25. The vertices are then A(50, -25) at the
     * top, B(0, -50) on the left, C(50, -75) at the bottom and D(100, -50) on the right.
     */
    private void fillVIBuffer(FloatBuffer verticesBuffer, ShortBuffer indicesBuffer, int id, int i, int j, int blockX,
            int blockY)
    {
        int gridX = surface_grid_size * i - blockX * 30;
        int gridY = surface_grid_size * j - blockY * 30;


        float x = MapTransform.getOpenglX(0, gridX, gridY);
        float y = MapTransform.getOpenglY(0, gridX, gridY);
        
        // A. lefttop
        verticesBuffer.put(x);
        verticesBuffer.put(y);
        verticesBuffer.put(0.0f);
        // B. leftbottom
        verticesBuffer.put(x - MapConstants.GRID_WIDTH / 2 * surface_grid_size);
        verticesBuffer.put(y - MapConstants.GRID_HEIGHT / 2 * surface_grid_size);
        verticesBuffer.put(0.0f);
        // C. rightbottom
        verticesBuffer.put(x);
        verticesBuffer.put(y - MapConstants.GRID_HEIGHT * surface_grid_size);
        verticesBuffer.put(0.0f);
        // D. righttop
        verticesBuffer.put(x + MapConstants.GRID_WIDTH / 2 * surface_grid_size);
        verticesBuffer.put(y - MapConstants.GRID_HEIGHT / 2 * surface_grid_size);
        verticesBuffer.put(0.0f);

        // The two triangles are A-B-D and B-C-D. The largest id is 224, so the highest index is
        // 899, which fits in a short.
        short firstIndex = (short) (id * 4);
        indicesBuffer.put((short) (0 + firstIndex));
        indicesBuffer.put((short) (1 + firstIndex));
        indicesBuffer.put((short) (3 + firstIndex));
        
        indicesBuffer.put((short) (1 + firstIndex));
        indicesBuffer.put((short) (2 + firstIndex));
        indicesBuffer.put((short) (3 + firstIndex));
    }
    
    /**
     * Maps the diamond's corners to the midpoints of the edges of the texture's u/v rectangle, so
     * the quad samples the rhombus inscribed in that region. type must be a valid index into
     * textures.
     */
    private void fillUvBuffer(FloatBuffer uvs, int type)
    {
        Texture tex = (Texture) textures.get(type);
        
        float uvWidth = tex.u1 - tex.u0;
        float uvHeight = tex.v1 - tex.v0;
        
        // A. lefttop
        uvs.put(tex.u0 + uvWidth / 2);
        uvs.put(tex.v0);
        // B. leftbottom
        uvs.put(tex.u0);
        uvs.put(tex.v0 + uvHeight / 2);
        // C. rightbottom
        uvs.put(tex.u0 + uvWidth / 2);
        uvs.put(tex.v1);
        // D. righttop
        uvs.put(tex.u1);
        uvs.put(tex.v0 + uvHeight / 2);
    }
    
    @Override
    protected boolean checkChildrenVisibility(Sprite sprite)
    {
        // Uses the camera bounds the map controller stored at the start of its current draw.
        return GlobalSession.getMapController().isBlockVisible(sprite);
    }
    
    public void clearVBOHandle()
    {
        if (_entity != null)
        {
            _entity.clearVBOHandle();
        }
        
        // Every child made by initSurface has an entity. Ring sprites share their entity with an
        // inner block, so those entities are reached more than once.
        for(int i = 0 ; i < this._children.size() ; i ++)
        {
            Sprite child = (Sprite) this._children.get(i);
            child.getEntity().clearVBOHandle();
        }
    }
}
