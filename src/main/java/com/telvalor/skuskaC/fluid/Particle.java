package com.telvalor.skuskaC.fluid;

import com.badlogic.gdx.math.Vector2;

/**
 * One particle of FluidSimulation's pool. neighbors holds the indices of at most 50 particles
 * found by findNeighbors, and distances one distance for each of them.
 */
public class Particle
{
    public Vector2 position;
    public Vector2 velocity;
    public Vector2 oldPosition = new Vector2();
    public Vector2 gravity = new Vector2();
    public boolean alive;
    public int index;
    public int ci, cj;
    public int neighborCount;
    public int[] neighbors = new int[50];
    public float[] distances = new float[50];
    public float p, pnear;

    public Particle(Vector2 position, Vector2 velocity, boolean alive)
    {
        this.position = position;
        this.velocity = velocity;
        this.alive = alive;
    }
}
