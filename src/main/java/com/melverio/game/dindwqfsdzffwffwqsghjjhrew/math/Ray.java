package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math;

public class Ray {

    public Vector2f origin = new Vector2f();
    public Vector2f direction = new Vector2f();

    public Ray(Vector2f v1, Vector2f v2) {
        origin.set(v1);
        // The direction is stored as a unit vector, so for v1 = (0,0) and v2 = (3,4) it becomes
        // (0.6, 0.8).
        direction.set(v2.x - v1.x, v2.y - v1.y);
        direction.normalize();
    }

    public void setOrigin(Vector2f origin) {
        this.origin.set(origin);
    }

    public Vector2f getOrigin() {
        return origin;
    }

    public void setDirection(Vector2f direction) {
        this.direction.set(direction);
    }

    public Vector2f getDirection() {
        return direction;
    }

    /**
     * The line y = kx + b goes through the origin point with
     * k = direction.y / direction.x and b = origin.y - k * origin.x.
     * When y > kx + b the point is considered up. A vertical
     * direction always gives false.
     */
    public boolean isUp(float x, float y) {
        if (direction.x != 0) {
            // For origin (0,0) and direction (0.6, 0.8) the slope is 4/3, so (3, 5) is up because
            // 5 > 4.
            return y > direction.y / direction.x * (x - origin.x) + origin.y;
        }
        return false;
    }

}
