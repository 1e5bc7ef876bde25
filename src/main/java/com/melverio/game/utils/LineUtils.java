/*
 * Vector and line helpers on flat float arrays. A 3D vector is three consecutive floats at an
 * offset, and a 2D line is four floats (x1, y1, x2, y2), or, in the _V variants, a point followed
 * by a direction. rotate turns a vector about an axis by combining cross and dot, and both rotate
 * and cross build their output in the static TEMP before copying it out, so the output may overlap
 * an input. The line routines give a direction's angle from the x axis, intersect infinite lines
 * with a perpendicular-dot method, report which side of a line a point is on, and test
 * collinearity, all by exact comparison with zero.
 */
package com.melverio.game.utils;

import android.util.FloatMath;

public class LineUtils {

    public static final float PI = 3.1415927f;
    /**
     * Receives the cross product inside rotate; it is a static array used by every call.
     */
    public static final float[] GLOBAL_TEMP = new float[6];
    /**
     * Staging array for three results; cross and rotate fill it completely before copying out,
     * which lets res be the same storage as p, a, v1 or v2.
     */
    public static final float TEMP[] = new float[3];

    /**
     * Rotates p about axis a by radian with the Rodrigues formula p·cos + (a×p)·sin +
     * a·(a·p)·(1−cos), which is a true rotation only when a has unit length. For example, p =
     * (1,0,0), a = (0,0,1) and radian π/2 give (0,1,0).
     */
    public static void rotate(float[] res, float[] p, float[] a, float radian) {
        final float sin = FloatMath.sin(radian);
        final float cos = FloatMath.cos(radian);
        // cross must run before TEMP is filled here, because cross itself writes TEMP; its result
        // is moved into GLOBAL_TEMP so the next lines can overwrite TEMP.
        cross(GLOBAL_TEMP, 0, a, 0, p, 0);
        float param2 = dot(a, 0, p, 0) * (1f - cos);
        TEMP[0] = p[0] * cos + GLOBAL_TEMP[0] * sin + a[0] * param2;
        TEMP[1] = p[1] * cos + GLOBAL_TEMP[1] * sin + a[1] * param2;
        TEMP[2] = p[2] * cos + GLOBAL_TEMP[2] * sin + a[2] * param2;
        System.arraycopy(TEMP, 0, res, 0, 3);
    }

    public static void appendVector(float[] all, int insert, float[] v,
            int voffset) {
        System.arraycopy(v, voffset, all, insert, 3);
    }

    public static void appendVector(float all[], int offset, float f1, float f2,
            float f3) {
        all[offset] = f1;
        all[offset + 1] = f2;
        all[offset + 2] = f3;
    }

    /**
     * All three vectors live in one array at different offsets.
     */
    public static void rotate(float all[], int resoffset, int poffset,
            int aoffset, float radian) {
        rotate(all, resoffset, all, poffset, all, aoffset, radian);
    }

    /**
     * Offset form of the rotation above; each vector occupies three floats starting at its offset.
     */
    public static void rotate(float[] res, int roffset, float[] p, int poffset,
            float[] a, int aoffset, float radian) {
        final float sin = FloatMath.sin(radian);
        final float cos = FloatMath.cos(radian);
        cross(GLOBAL_TEMP, 0, a, aoffset , p, poffset);
        float param2 = dot(a, aoffset, p, poffset) * (1f - cos);
        TEMP[0] = p[poffset  ] * cos + GLOBAL_TEMP[0] * sin + a[aoffset ]
                * param2;
        TEMP[1] = p[poffset + 1] * cos + GLOBAL_TEMP[1] * sin + a[aoffset + 1]
                * param2;
        TEMP[2] = p[poffset + 2] * cos + GLOBAL_TEMP[2] * sin + a[aoffset + 2]
                * param2;
        System.arraycopy(TEMP, 0, res, roffset, 3);
    }

    /**
     * Right-handed cross product v1×v2, for example (1,0,0)×(0,1,0) = (0,0,1). It is built in TEMP
     * first, so res may be v1 or v2 at the same offset.
     */
    public static void cross(float[] res, int offset, float[] v1, int v1offset,
            float[] v2, int v2offset) {
        TEMP[0] = v1[v1offset + 1] * v2[v2offset + 2] - v1[v1offset + 2]
                * v2[v2offset + 1];
        TEMP[1] = v1[v1offset + 2] * v2[v2offset] - v1[v1offset]
                * v2[v2offset + 2];
        TEMP[2] = v1[v1offset] * v2[v2offset + 1] - v1[v1offset + 1]
                * v2[v2offset ];
        System.arraycopy(TEMP, 0, res, offset, 3);
    }

    public static void cross(float[] all, int res, int v1offset, int v2offset) {
        cross(all, res, all, v1offset, all, v2offset);
    }

    public static float dot(float[] v1, int v1offset, float[] v2, int v2offset) {
        return v1[v1offset] * v2[v2offset] + v1[v1offset + 1]
                * v2[v2offset + 1] + v1[v1offset + 2] * v2[v2offset + 2];
    }

    /**
     * Reads the line as four floats from offset: start x, start y, end x, end y.
     */
    public static float getDegreeX(float all[], int offset) {
        return getDegreeX(all[offset], all[offset + 1], all[offset + 2],
                all[offset + 3]);
    }

    public static float getDegreeX(float all[]) {
        return getDegreeX(all[0], all[1], all[2], all[3]);
    }

    /**
     * Angle in radians of the direction from start to end, measured from the +x axis and lying
     * between −π and π. asin alone covers only −π/2 to π/2, so a negative disx reflects the
     * result: disx −1 and disy 1 give asin = π/4, then π − π/4 = 3π/4.
     */
    public static float getDegreeX(float startx, float starty, float endx,
            float endy) {
        float res;
        float disy = endy - starty;
        float disx = endx - startx;
        // A horizontal segment skips the asin path and gets 0 when pointing right and PI
        // otherwise.
        if (disy == 0) {
            if (disx > 0) {
                res = 0;
            } else {
                res = PI;
            }
        } else {
            float dis = FloatMath.sqrt(disx * disx + disy * disy);
            // A near-zero length would make disy/dis unstable, so the angle is reported as 0.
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
        }
        return res;
    }

    /**
     * Convenience form with every offset 0; result needs two floats.
     */
    public static boolean getCrossPoint(float[] result, float[] line1,
            float[] line2) {
        return getCrossPoint(result, 0, line1, 0, line2, 0);
    }

    /**
     * Intersects the infinite lines through the two segments; t is not checked against 0..1.
     * Rotating EF by 90 degrees gives a normal n, and the point line1start + t·c lies on line2
     * when (line2start − line1start − t·c)·n = 0, so t = (m_a·n)/(c·n). Example: (0,0)-(2,2) with
     * (0,2)-(2,0) gives c = (2,2), n = (2,2), c·n = 8, m_a = (0,2), m_a·n = 4, so t = 0.5 and the
     * point is (1,1).
     */
    public static boolean getCrossPoint(float[] result, int resOffset,
            float[] line1, int line1Offset, float[] line2, int line2Offset) {
        // 线段CD 线段EF
        float cx = line1[line1Offset + 2] - line1[line1Offset + 0], cy = line1[line1Offset
                + 3] - line1[line1Offset + 1];
        float ex = line2[line2Offset + 2] - line2[line2Offset + 0], ey = line2[line2Offset
                + 3] - line2[line2Offset + 1];

        // 利用矢量的方法 旋转线段EF - 90度
        float _ex = -ey, _ey = ex;
        // 计算CD和EF相交参数 t 和 Q点坐标
        float cDot_E = cx * _ex + cy * _ey;

        // Exactly zero only for parallel or zero-length directions; nearly parallel lines still
        // pass and can give a very large t.
        if (cDot_E == 0) {
            // 线段CD和EF平行
            return false;
        } else {
            // 计算线段CD和线段EF的交点
            float m_ax = line2[line2Offset + 0] - line1[line1Offset + 0];
            float m_ay = line2[line2Offset + 1] - line1[line1Offset + 1];

            float m_aDot_E = m_ax * _ex + m_ay * _ey;
            float t = m_aDot_E / cDot_E;

            result[0 + resOffset] = line1[line1Offset + 0] + t * cx;
            result[1 + resOffset] = line1[line1Offset + 1] + t * cy;
        }
        return true;
    }

    /**
     * 2D cross product of (x2−x1, y2−y1) with (x−x1, y−y1). Zero means the point is on the line
     * and the sign gives the side: line (0,0)-(1,0) with point (0,1) gives 1.
     */
    public static float getLocation(float x, float y, float x1, float y1,
            float x2, float y2) {
        return (x2 - x1) * (y - y1) - (x - x1) * (y2 - y1);
    }

    /**
     * Same side test, with the line read as four floats from offset.
     */
    public static float getLocation(float x, float y, float[] line, int offset) {
        return (line[offset + 2] - line[offset + 0])
                * (y - line[offset + 1]) - ((x - line[offset + 0])
                * (line[offset + 3] - line[offset + 1]));
    }

    /**
     * Convenience form with every offset 0; result needs four floats.
     */
    public static boolean getCrossPointAll(float[] result, float[] line1,
            float[] line2) {
        return getCrossPointAll(result, 0, line1, 0, line2, 0);
    }

    /**
     * result[0] 解1 result[1] /其中一个为0 result[2]交点坐标x result[3]交点坐标y
     */
    public static boolean getCrossPointAll(float[] result, int resOffset,
            float[] line1, int line1Offset, float[] line2, int line2Offset) {
        // 线段CD 线段EF
        float cx = line1[line1Offset + 2] - line1[line1Offset + 0], cy = line1[line1Offset
                + 3] - line1[line1Offset + 1];
        float ex = line2[line2Offset + 2] - line2[line2Offset + 0], ey = line2[line2Offset
                + 3] - line2[line2Offset + 1];

        // 利用矢量的方法 旋转线段EF - 90度
        float _ex = -ey, _ey = ex;
        // 计算CD和EF相交参数 t 和 Q点坐标
        float cDot_E = cx * _ex + cy * _ey;

        if (cDot_E == 0) {
            // 线段CD和EF平行
            return false;
        } else {
            // 计算线段CD和线段EF的交点
            float m_ax = line2[line2Offset + 0] - line1[line1Offset + 0];
            float m_ay = line2[line2Offset + 1] - line1[line1Offset + 1];

            float m_aDot_E = m_ax * _ex + m_ay * _ey;
            float t = m_aDot_E / cDot_E;
            result[0 + resOffset] = t;
            // Also solves for the parameter along line2, dividing by whichever of ex or ey has the
            // larger magnitude so that a near-zero component is never the divisor. For (0,0)-(2,2)
            // with (0,2)-(2,0), ey is used: (0 + 2·0.5 − 2)/(−2) = 0.5. Both parameters within
            // 0..1 means the segments themselves cross.
            if (Math.abs(ex) > Math.abs(ey)) {
                result[1 + resOffset] = (line1[line1Offset] + cx * t - line2[line2Offset])
                        / ex;
            } else {
                result[1 + resOffset] = (line1[line1Offset + 1] + cy * t - line2[line2Offset + 1])
                        / ey;
            }

            result[2 + resOffset] = line1[line1Offset + 0] + t * cx;
            result[3 + resOffset] = line1[line1Offset + 1] + t * cy;
        }
        return true;
    }

    public static boolean getCrossPointAll_V(float[] result, float[] line1,
            float[] line2) {
        return getCrossPointAll_V(result, 0, line1, 0, line2, 0);
    }

    /**
     * Same as getCrossPointAll, except the floats at offsets 2 and 3 of each line are its
     * direction vector rather than its end point, so both parameters count multiples of those
     * vectors.
     */
    public static boolean getCrossPointAll_V(float[] result, int resOffset,
            float[] line1, int line1Offset, float[] line2, int line2Offset) {
        float cx = line1[line1Offset + 2], cy = line1[line1Offset + 3];
        float ex = line2[line2Offset + 2], ey = line2[line2Offset + 3];

        // 利用矢量的方法 旋转线段EF - 90度
        float _ex = -ey, _ey = ex;
        // 计算CD和EF相交参数 t 和 Q点坐标
        float cDot_E = cx * _ex + cy * _ey;

        if (cDot_E == 0) {
            // 线段CD和EF平行
            return false;
        } else {
            // 计算线段CD和线段EF的交点
            float m_ax = line2[line2Offset + 0] - line1[line1Offset + 0];
            float m_ay = line2[line2Offset + 1] - line1[line1Offset + 1];

            float m_aDot_E = m_ax * _ex + m_ay * _ey;
            float t = m_aDot_E / cDot_E;
            result[0 + resOffset] = t;
            if (Math.abs(ex) > Math.abs(ey)) {
                result[1 + resOffset] = (line1[line1Offset] + cx * t - line2[line2Offset])
                        / ex;
            } else {
                result[1 + resOffset] = (line1[line1Offset + 1] + cy * t - line2[line2Offset + 1])
                        / ey;
            }

            result[2 + resOffset] = line1[line1Offset + 0] + t * cx;
            result[3 + resOffset] = line1[line1Offset + 1] + t * cy;
        }
        return true;
    }

    /**
     * True only when the directions are parallel and each start point lies on the other line,
     * meaning both describe one infinite line; every test compares exactly with zero.
     */
    public static boolean isTheSameLine(float[] line1, int line1Offset,
            float[] line2, int line2Offset) {
        float cross = (line1[line1Offset + 2] - line1[line1Offset + 0])
                * (line2[line2Offset + 3] - line2[line2Offset + 1])
                - (line1[line1Offset + 3] - line1[line1Offset + 1])
                * (line2[line2Offset + 2] - line2[line2Offset + 0]);

        // Parallel directions are not enough on their own: line2's start must be collinear with
        // line1, and line1's start with line2.
        if (cross == 0) {
            if ((line1[line1Offset + 2] - line1[line1Offset + 0])
                    * (line2[line2Offset + 1] - line1[line1Offset + 1])
                    - (line1[line1Offset + 3] - line1[line1Offset + 1])
                    * (line2[line2Offset] - line1[line1Offset]) == 0
                    && (line1[line1Offset] - line2[line2Offset])
                            * (line2[line2Offset + 3] - line2[line2Offset + 1])
                            - (line1[line1Offset + 1] - line2[line2Offset + 1])
                            * (line2[line2Offset + 2] - line2[line2Offset]) == 0) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

}
