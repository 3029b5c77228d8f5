package com.quanetro.idleroyaleweaponmerger.items;

import com.quanetro.idleroyaleweaponmerger.IdleRoyaleWeaponMerger;

import java.math.BigInteger;

/**
 * A battle arena enemy. damage is set by GameScreen from the weapon damages.
 */
public class Enemy {

    public int id;
    public String name;
    public int health;
    public int energy;
    public BigInteger damage;

    public Enemy(String name, int health, int energy) {
        // id is the list size at construction, so it is the enemy's index in enemies when each
        // enemy is appended right after it is built.
        this.id = IdleRoyaleWeaponMerger.enemies.size();
        this.name = name;
        this.health = health;
        this.energy = energy;
    }
}
