/*
 * Game-wide constants: millisecond durations, result codes, font asset paths paired with their
 * names, colours and handler levels.
 */
package com.melverio.game.global;

public class Constants {
    
    public static final int ACTIVITY_MIN_LEVEL = 10; 
    /**
     * Products are computed in int and then widened. That fits here, since one day is 86,400,000,
     * but a span over about 24 days would overflow before widening.
     */
    public static final long FOUR_HOURS = 4 * 60 * 60 * 1000;
    public static final long ONE_HOUR = 60 * 60 * 1000;
    public static final long ONE_DAY = 24 * 60 * 60 * 1000;
    /**
     * 30 minutes, that is 1,800,000 ms.
     */
    public static final long SPEED_UP_UNIT = 30 * 60 * 1000;
    
    /**
     * Errors are negative and success is 0, so a sign test separates them.
     */
    public static final int CODE_ERROR_NETWORK = -1;
    public static final int CODE_ERROR_READ_WRITE = -2;
    public static final int CODE_OK = 0;
    
    public static final String ARIAL_PATH = "fonts/arial.ttf";
    public static final String ARIAL = "arial";
    public static final String ARLRDBD_PATH = "fonts/ARLRDBD.TTF";
    public static final String ARLRDBD = "arlrdbd";
    public static final String ARIBLK_PATH = "fonts/ariblk.ttf";
    public static final String ARIBLK = "ariblk";

    public static final int VERSION_CODE = 1;
    public static final int DUMPED_SERVER_DATABASE_VERSION = 1;
    
    public static final String SD_DIR = "melverio/.dinosaur/";
    
    /**
     * ARGB colour ints with full alpha in the top byte.
     */
    public static final int NEST_LEVEL_COLOR = 0xFF513701;
    public static final int NEST_BUTTON_COLOR = 0xFF362A02;
    public static final int NEST_COST_COLOR = 0xFFE1AD00;
    
    public static final int Upgrade_left_COLOR = 0xFF896A04;
    public static final int Upgrade_right_COLOR = 0xFF513701;
    
    
    /**
     * Four distinct levels, 0 through 3.
     */
    public static final int COVERHANDLER_LEVEL = 0;
    public static final int UIHANDLER_LEVEL = 1;
    public static final int MENUHANDLER_LEVEL = 2;
    public static final int MAPHANDLER_LEVEL = 3;
    
    
    
}
