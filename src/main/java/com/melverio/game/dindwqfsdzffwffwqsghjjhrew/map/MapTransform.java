/*
 * Converts between map cell coordinates and OpenGL coordinates for a diamond-shaped isometric map
 * whose cell (0, 0) sits at the map's top-centre. The forward formulas project a cell corner. The
 * inverse formulas undo them, using the fact that a cell is twice as wide as it is high, with a
 * choice of rounding mode. A cell uid packs (x, y) into one int, row by row, for a given y count.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math.Vector2f;

public class MapTransform
{
    /**
     * The origin is (3750, 3750), the top corner of the map's diamond.
     */
    private static final float ORIGINAL_X = MapConstants.MAP_WIDTH / 2;
    private static final float ORIGINAL_Y = MapConstants.MAP_HEIGHT;
    private static final float REDRESS    = 0.01f;
    
    public static float getOriginX()
    {
        return ORIGINAL_X;
    }
    
    public static float getOriginY()
    {
        return ORIGINAL_Y;
    }
    
    public static float getOpenglX(float originalX, int gridX, int gridY)
    {
        // As x grows the point moves right and down, and as y grows it moves left and down. Cell
        // (30, 0) gives 3750 + 750 = 4500.
        return originalX + (gridX - gridY) * (MapConstants.GRID_WIDTH / 2);
    }
    
    public static float getOpenglY(float originalY, int gridX, int gridY)
    {
        return originalY - (gridX + gridY) * (MapConstants.GRID_HEIGHT / 2);
    }
    
    public static float getOpenglX(int gridX, int gridY)
    {
        return getOpenglX(ORIGINAL_X, gridX, gridY);
    }
    
    public static float getOpenglY(int gridX, int gridY)
    {
        return getOpenglY(ORIGINAL_Y, gridX, gridY);
    }
    
    public static void getOpenglVector(Vector2f gridV, Vector2f resultV)
    {
        float glX = ORIGINAL_X + (gridV.x - gridV.y) * (MapConstants.GRID_WIDTH / 2);
        float glY = ORIGINAL_Y - (gridV.x + gridV.y) * (MapConstants.GRID_HEIGHT / 2);
        resultV.set(glX, glY);
    }
    
    /**
     * Any value other than FLOOR or CEIL falls through to rounding.
     */
    public static int TRANSFORM_TYPE_FLOOR = 1;
    public static int TRANSFORM_TYPE_CEIL  = 2;
    public static int TRANSFORM_TYPE_RINT  = 4;
    
    public static int getGridX(float openglX, float openglY)
    {
        return getGridX(openglX, openglY, TRANSFORM_TYPE_RINT);
    }
    
    public static int getGridY(float openglX, float openglY)
    {
        return getGridY(openglX, openglY, TRANSFORM_TYPE_RINT);
    }
    
    /**
     * dx = (gx - gy) × 25 and dy = (gx + gy) × 12.5, so dx / 2 + dy = 25 × gx. For (4500, 3375),
     * dx is 750 and dy is 375, so the result is 750 / 25 = 30.
     */
    public static int getGridX(float openglX, float openglY, int transformType)
    {
        float dx = openglX - ORIGINAL_X;
        float dy = ORIGINAL_Y - openglY;
        float result = dx / 2 + dy;
        result /= MapConstants.GRID_HEIGHT;
        if (transformType == TRANSFORM_TYPE_FLOOR)
        {
            // 变小。
            result += REDRESS;
            return (int) Math.floor(result);
        }
        else if (transformType == TRANSFORM_TYPE_CEIL)
        {
            return (int) Math.ceil(result);
        }
        else
        {
            result -= REDRESS;
            return (int) Math.rint(result);
        }
    }
    
    public static int getGridY(float openglX, float openglY, int transformType)
    {
        float dx = openglX - ORIGINAL_X;
        float dy = ORIGINAL_Y - openglY;
        float result = dy - dx / 2;
        result /= MapConstants.GRID_HEIGHT;
        if (transformType == TRANSFORM_TYPE_FLOOR)
        {
            // 变小。
            return (int) Math.floor(result);
        }
        else if (transformType == TRANSFORM_TYPE_CEIL)
        {
            return (int) Math.ceil(result);
        }
        else
        {
            return (int) Math.rint(result);
        }
    }
    
    /**
     * Returns the same inverse as getGridX and getGridY, but without rounding.
     */
    public static void getGridFloat(Vector2f position, Vector2f result)
    {
        float dx = position.x - getOriginX();
        float dy = getOriginY() - position.y;
        result.x = (dx / 2 + dy) / MapConstants.GRID_HEIGHT;
        result.y = (dy - dx / 2) / MapConstants.GRID_HEIGHT;
    }
    
    // [[UId]]
    public static int getUId(int x, int y,int y_num)
    {
        // Row-major packing, valid for 0 ≤ y < y_num. With y_num 150, (2, 4) packs to 304, which
        // the two functions below turn back into 2 and 4.
        return x * y_num + y;
    }
    
    public static int getGridXFromUId(int uid,int y_num)
    {
        return uid / y_num;
    }
    
    public static int getGridYFromUId(int uid,int y_num)
    {
        return uid % y_num;
    }
}
