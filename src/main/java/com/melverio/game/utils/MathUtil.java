/*
 * Scalar angle and interpolation helpers in radians and degrees: signed square and root, wrapping
 * an angle difference into one turn, direction angles from a vector or from two points,
 * degree/radian conversion with the float PI, distance, and clamped linear mapping. The
 * getRotateDegreeP overloads normalise (dx, dy) and pass the cosine and the sign of dy to
 * getRotateDegree.
 */
package com.melverio.game.utils;

import android.util.FloatMath;

public class MathUtil {

    public static final float PI = 3.1415927f;
    public static final float TWO_PI = 6.2831855f;
    public static final float HALF_PI = 1.5707964f;

    public static float sqrt(float number){
        // Keeps the input's sign: −4 gives −2 and 9 gives 3.
        int sign = number < 0? -1 : 1;
        return (float) (sign * Math.sqrt(sign * number));
    }

    public static float squr(float number){
        int sign = number < 0? -1 : 1;
        // Square that keeps the input's sign: −3 gives −9.
        return number * number * sign;
    }

    public static double getRotateDegreeP(double distance, float dx, float dy){
        return getRotateDegree(dx/ distance, dy < 0? -1 : 1);
    }

    /**
     * do not greater than PI
     */
    public static float getIntersecAngle(float src, float dest){
        // Wraps the difference into (−180, 180]; src 350 and dest 10 give −340, which becomes 20.
        float res = dest - src;
        if(res > 180){
            res -= 360;
        }else if(res <= -180){
            res += 360;
        }

        return res;
    }

    /**
     * do not greater than PI
     */
    public static double getIntersecAngleRd(double src, double dest){
        // Same wrap in radians, into (−π, π].
        double res = dest - src;
        if(res > Math.PI){
            res -= TWO_PI;
        }else if(res <= -Math.PI){
            res += TWO_PI;
        }

        return res;
    }

    /**
     * do not greater than PI
     */
    public static float getIntersecAngleR(float src, float dest){
        float res = dest - src;
        if(res > Math.PI){
            res -= TWO_PI;
        }else if(res <= -Math.PI){
            res += TWO_PI;
        }

        return res;
    }

    public static double getRotateDegreeP(float dx, float dy){
        double dis = Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
        // A vector shorter than 0.00001 has no usable direction and gets 0.
        return dis < 0.00001? 0 : getRotateDegree(dx / dis, dy < 0? -1 : 1);
    }

    public static float getHalveDegree(float target){
        // Example: 270 gives 450 % 360 − 180 = −90.
        return (target + 180) % 360 - 180;
    }

    public static double getRotateDegreeP(float dx, float dy, float dis) {
        return dis < 0.00001 ? 0 : getRotateDegree(dx / dis, dy < 0? -1 : 1);
    }

    /**
     * acos gives 0..π, a negative y sign mirrors it into −π..0, and subtracting π/2 measures the
     * angle from +y; a result below −π wraps up by 2π. For (dx, dy) = (1, 0), cos is 1, giving 0
     * and then −π/2; for (0, 1), cos is 0, giving π/2 and then 0.
     */
    public static double getRotateDegree(double cos, int signy){
        double cosRadius = Math.acos(cos);
        if(signy < 0){
            cosRadius = -cosRadius;
        }
        cosRadius -= Math.PI/2;
        if(cosRadius < -Math.PI){
            cosRadius += Math.PI * 2;
        }
        return cosRadius;
    }

    /**
     * Same as LineUtils.getDegreeX, except a leftward horizontal segment takes the asin path and
     * yields −PI rather than PI.
     */
    public static float getDegreeX(float startx, float starty, float endx,
            float endy) {
        float res;
        float disy = endy - starty;
        float disx = endx - startx;
        float dis = FloatMath.sqrt(disx * disx + disy * disy);
        if (dis < 0.01) {
            res = 0;
        } else {
            res = (float) Math.asin(disy / dis);
            if (disx < 0) {
                if (res > 0) {
                    res = PI - res;
                } else {
                    res = -PI - res;
                }
            }
        }
        return res;
    }

    /**
     * dis must be the length from start to end; the caller supplies it and it is not recomputed.
     */
    public static float getDegreeX(float dis, float startx, float starty, float endx,
            float endy) {
        float res;
        if (dis < 0.01) {
            res = 0;
        } else {
            float disy = endy - starty;
            float disx = endx - startx;
            res = (float) Math.asin(disy / dis);
            if (disx < 0) {
                if (res > 0) {
                    res = PI - res;
                } else {
                    res = -PI - res;
                }
            }
        }
        return res;
    }

    public static float toRadians(float angdeg) {
        return angdeg / 180.0f * PI;
    }

    public static float toDegrees(float angrad) {
        return 180.0f * angrad / PI;
    }

    public static float distance(float x, float y, float tx, float ty) {
        float dx = x - tx;
        float dy = y - ty;
        return FloatMath.sqrt(dx * dx + dy * dy);
    }

    public static float cosdegree(float f) {
        return FloatMath.cos(toRadians(f));
    }

    public static float sindegree(float f) {
        return FloatMath.sin(toRadians(f));
    }

    /**
     * Clamps outside the band: height above top gives max and height below bottom gives min;
     * otherwise it maps linearly. Bottom 0, top 10, height 5, min 100 and max 200 give 150.
     */
    public static float mapLiner(float bottom, float top, float height, float min, float max){
        if(height > top){
            return max;
        }else if(height < bottom){
            return min;
        }
        float param = (height - bottom) / (top - bottom);

        return mapLiner(param, min, max);
    }

    /**
     * @param param [0 - 1]
     */
    public static float mapLiner(float param, float min, float max){
        // param 0 gives min and 1 gives max.
        return param * (max - min) + min;
    }



}
