/*
 * Tests whether a point moving in a straight line, start plus t times velocity for t from 0 to 1,
 * comes within a given radius of a centre. ciPretina builds the quadratic in t for that distance
 * equalling the radius, zistiDiskriminant and zistiRiesenia solve it, and the nested holders carry
 * the path, the centre and the two roots.
 */
package com.telvalor.skuskaC.game;

public class CollisionSolver {

    /**
     * Holds both roots of the quadratic; x is the root taken with plus the square root.
     */
    public static class Riesenia {
        public Riesenia(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public float x;
        public float y;

        public float first() {
            return x;
        }

        public float second() {
            return y;
        }
    }

    /**
     * Path start (x, y) and displacement per unit t (xt, yt); the constructor takes start and
     * velocity interleaved per axis.
     */
    public static class Parametricka {
        public Parametricka(float sx, float vx, float sy, float vy) {
            this.yt = vy;
            this.y = sy;
            this.x = sx;
            this.xt = vx;
        }

        public float x;
        public float xt;
        public float y;
        public float yt;

        public float y() {
            return y;
        }

        public float x() {
            return x;
        }

        public double parameterY() {
            return yt;
        }

        public double parameterX() {
            return xt;
        }

    }

    public static class Pozicia {

        public Pozicia(float x1, float y1) {
            this.x = x1;
            this.y = y1;
        }

        public float first() {
            return x;
        }

        public float second() {
            return y;
        }

        public float x;
        public float y;
    }


    public static boolean ciPretina(Parametricka par, Pozicia stred, float radius) {
        float a = (float) (Math.pow(par.parameterX(), 2) + Math.pow(par.parameterY(), 2));
        float c = (float) ((float) (-Math.pow(radius, 2)) + Math.pow(par.x() - stred.first(), 2) + Math.pow(par.y() - stred.second(), 2));
        float b = (float) (2 * par.parameterX() * (par.x() - stred.first()) + 2 * par.parameterY() * (par.y() - stred.second()));
        float diskriminant = zistiDiskriminant(a, b, c);
        if (diskriminant < 0) {
            return false;
        } else {
            Riesenia riesenia = zistiRiesenia(a, b, diskriminant);
            // True when either crossing lies within the step. Example: start (0,0), velocity
            // (10,0), centre (5,0), radius 1 gives a=100, b=-100, c=24, discriminant 400 and roots
            // 0.6 and 0.4. A path wholly inside the circle has one root below 0 and one above 1,
            // so it gives false; zero velocity makes both roots NaN, also false.
            return ((riesenia.first() <= 1 && riesenia.first() >= 0) || (riesenia.second() <= 1 && riesenia.second() >= 0));
        }
    }

    public static float zistiDiskriminant(float a, float b, float c) {
        return (float) (Math.pow(b, 2) - (4 * a * c));
    }

    public static Riesenia zistiRiesenia(float a, float b, float diskriminant) {
        return new Riesenia((float) ((-b + Math.sqrt(diskriminant)) / (2 * a)),
                (float) ((-b - Math.sqrt(diskriminant)) / (2 * a)));
    }
}
