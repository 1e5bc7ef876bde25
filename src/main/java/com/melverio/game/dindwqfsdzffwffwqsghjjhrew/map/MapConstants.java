/*
 * Holds the fixed sizes of the isometric map and the camera's drag limits. Each cell is 50 by 25
 * units, and the map is 5 by 5 blocks of 30 by 30 cells, so it is 150 cells a side and 7500 by
 * 3750 units. The drag bounds are centred on the map's middle.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map;

public class MapConstants
{
    public static final float            GRID_WIDTH                      = 50.0f;
    public static final float            GRID_HEIGHT                     = 25.0f;
    /**
     * Works out to 2. MapTransform's inverse formulas rely on the cell width being exactly twice
     * its height.
     */
    public static final float            WIDTH_TO_HEIGHT                 = GRID_WIDTH / GRID_HEIGHT;

    public static final int              BLOCK_COUNT                     = 5;              //有多少个Block
    public static final int              GRID_COUNT_FOR_ONE_BLOCK        = 30;             //每个block的边长有多少个gird
    public static final int              GRID_COUNT_FOR_ONE_UNLOCK_BLOCK = 15;             //没解锁的地图边缘每个block的边长有多少个gird
    public static final int              GRID_X_NUM                      = BLOCK_COUNT * GRID_COUNT_FOR_ONE_BLOCK;
    public static final int              GRID_Y_NUM                      = BLOCK_COUNT * GRID_COUNT_FOR_ONE_BLOCK;
    public static final float            MAP_WIDTH                       = GRID_WIDTH * GRID_X_NUM;

    public static final float            MAP_HEIGHT                      = GRID_HEIGHT * GRID_Y_NUM;
    //block贴图的光带长度
    public static final int              USEABLE_BLOCK_SIZE              = 3;
    //没解锁的边缘地图
    public static final int              UNLOCK_BLOCK_COUNT              = 10;          //一圈边缘地图block有多少个
    public static final int              UNLOCK_BLOCK_COUNT_OUT_OF_FACILITY = 2;          //一圈边缘地图block有多少个

    public static final int              BLOCK_COUNT_OUT_OF_FACILITY =1;
    // 默认的可视大小。
    public static       int              DEFAULT_VISIBLE_WIDTH           = 1500;
    // 允许拖动的范围。
    public static       int              DRAGABLE_WIDTH                  = 5000;
    public static       int              DRAGABLE_HEIGHT                 = 2500;
    /**
     * These four bounds are computed once, when the class is initialised, from the values above.
     * Assigning DRAGABLE_WIDTH or DRAGABLE_HEIGHT later does not move them. With the defaults,
     * left is 3750 - 2500 = 1250, right is 6250, top is 1875 + 1250 = 3125 and bottom is 625.
     */
    public static       float            DRAGABLE_LEFT                   = MAP_WIDTH / 2 - DRAGABLE_WIDTH / 2.0f;
    public static       float            DRAGABLE_RIGHT                  = MAP_WIDTH / 2 + DRAGABLE_WIDTH / 2.0f;
    public static       float            DRAGABLE_TOP                    = MAP_HEIGHT / 2 + DRAGABLE_HEIGHT / 2.0f;
    public static       float            DRAGABLE_BOTTOM                 = MAP_HEIGHT / 2 - DRAGABLE_HEIGHT / 2.0f;

}
