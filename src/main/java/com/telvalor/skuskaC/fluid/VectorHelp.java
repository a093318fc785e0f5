/*
 * Allocation-free Vector2 arithmetic that writes the result into the first argument; mul, minus
 * and plus also return it so callers can assign it back. Each result component depends only on the
 * same component of the inputs, so the target may also be one of the inputs, as in minus(d, d, x).
 */
package com.telvalor.skuskaC.fluid;

import com.badlogic.gdx.math.Vector2;

public class VectorHelp {

    public static Vector2 mul(Vector2 d, Vector2 relativePosition, float factor) {
        d.x = relativePosition.x * factor;
        d.y = relativePosition.y * factor;
        return d;
    }

    /**
     * Stores the second argument minus the third in the first, whatever the parameter names
     * suggest.
     */
    public static Vector2 minus(Vector2 factorTimesRelativeVelocity,  Vector2 relativePosition, Vector2 d) {

        factorTimesRelativeVelocity.x = relativePosition.x - d.x;
        factorTimesRelativeVelocity.y = relativePosition.y - d.y;
        return factorTimesRelativeVelocity;
    }

    public static Vector2 plus(Vector2 d,  Vector2 d1, Vector2 relativePosition) {
        d.x = d1.x + relativePosition.x;
        d.y = d1.y + relativePosition.y;
        return d;
    }

    public static void defaultValues(Vector2 d) {
        d.x = 0;
        d.y = 0;
    }

    public static void add(Vector2 position, Vector2 delta) {
        position.x += delta.x;
        position.y += delta.y;
    }

    public static float lengthSquared(Vector2 d) {
        return (d.x * d.x) + (d.y * d.y);
    }

    public static void copy(Vector2 v, Vector2 positions) {
        v.x = positions.x;
        v.y = positions.y;
    }
}
