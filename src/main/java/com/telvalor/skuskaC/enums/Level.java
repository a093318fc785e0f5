/*
 * Holds one campaign level's settings as parsed by LevelManager: three counts, the invisible and
 * random flags, a radius and a hardness. The fields are public and mutable, and each getter
 * returns its field as stored.
 */
package com.telvalor.skuskaC.enums;

public class Level {
    public int pocetHrac_;
    public int pocetPC_;
    public int pocetTahovPC_;
    public boolean invisible_;
    public boolean random_;
    public int radius_;
    public double hardness_;

    public Level(int pocetHrac, int pocetPC, int pocetTahovPC, boolean invisible, boolean random, int radius, int hardness) {
        this.pocetHrac_ = pocetHrac;
        this.pocetPC_ = pocetPC;
        this.pocetTahovPC_ = pocetTahovPC;
        this.invisible_ = invisible;
        this.random_ = random;
        this.radius_ = radius;
        // Hardness arrives as an integer and is kept as a fraction, so 75 becomes 0.75.
        this.hardness_ = hardness / 100d;
    }

    public int getPocetHrac() {
        return pocetHrac_;
    }

    public boolean isRandom() {
        return random_;
    }

    public boolean isInvisible() {
        return invisible_;
    }

    public int getPocetPC() {
        return pocetPC_;
    }

    public int getPocetTahovPC() {
        return pocetTahovPC_;
    }

    public int getRadius() {
        return radius_;
    }

    public double getHardness() {
        return hardness_;
    }
}
