/*
 * Finds where segment v1 to v2 crosses segment v3 to v4 using dot products with the prep vectors
 * of both directions. It stores the crossing in result and result minus (v4 - v3) in eye.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math;

public class LineUtil {

    public static boolean getCrossPoint(Vector2f v1, Vector2f v2, Vector2f v3, Vector2f v4, Vector2f result, Vector2f eye) {
        Vector2f vc = Vector2f.getTemp();
        v2.subtract(v1, vc);
        Vector2f ve = Vector2f.getTemp();
        v4.subtract(v3, ve);
        Vector2f vma = Vector2f.getTemp();
        v3.subtract(v1, vma);

        Vector2f prepC = Vector2f.getTemp();
        vc.prep(prepC);
        // u is the ratio along v3 to v4. Outside 0 to 1 there is no crossing.
        float u = -vma.dot(prepC) / ve.dot(prepC);
        if (u > 1.0f || u < 0.0f) {
            return false;
        }

        Vector2f prepE = Vector2f.getTemp();
        ve.prep(prepE);

        float t = vma.dot(prepE) / vc.dot(prepE);
        if (u > 1.0f || u < 0.0f) {
            return false;
        }

        Vector2f tempV = Vector2f.getTemp();

        // With v1 (0,0), v2 (2,0) and t 0.5, result is (1,0).
        v1.add(vc.scale(t, tempV), result);
        result.subtract(ve, eye);
        Vector2f.releaseTemp(vc);
        Vector2f.releaseTemp(ve);
        Vector2f.releaseTemp(vma);
        Vector2f.releaseTemp(prepC);
        Vector2f.releaseTemp(prepE);
        Vector2f.releaseTemp(tempV);
        return (u >= 0.0f && u <= 1.0f && t >= 0.0f && t <= 1.0f);
    }
}
