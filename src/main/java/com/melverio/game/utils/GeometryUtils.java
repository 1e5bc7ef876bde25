/*
 * Point-in-shape tests that ask whether point (x1, y1) lies strictly inside a shape centred on
 * (x2, y2): a circle, square, octagon or rectangle, each sized by its half-extents. A point
 * exactly on the edge counts as outside.
 */
package com.melverio.game.utils;

import android.util.FloatMath;

public class GeometryUtils {


    public static boolean testCircle(float x1, float y1 ,float x2 ,float y2, float r){
        float dis = FloatMath.sqrt((float) (Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2)));
        return dis < r;
    }

    public static boolean testOctagon(float x1, float y1 ,float x2 ,float y2, float r){
        float absx = Math.abs(x1 - x2);
        float absy = Math.abs(y1 - y2);
        // Cutting the square's corners where |dx| + |dy| reaches 1.4142·r, about √2·r, leaves an
        // octagon.
        return absx < r && absy < r && absx + absy < 1.4142f * r;
    }

    public static boolean testSquare(float x1, float y1 ,float x2 ,float y2, float r){
        float absx = Math.abs(x1 - x2);
        float absy = Math.abs(y1 - y2);
        return absx < r && absy < r;
    }

    public static boolean testRect(float x1, float y1 ,float x2 ,float y2, float rw, float rh){
        float absx = Math.abs(x1 - x2);
        float absy = Math.abs(y1 - y2);
        return absx < rw && absy < rh;
    }
}
