/*
 * Describes one mergeable item tier by name, icon, rarity, box flag and damage. Its id is the size
 * of IdleRoyaleWeaponMerger.mergeItems at construction, and getCoinsmin scales the stored base
 * coin value by the player's current prestige.
 */
package com.quanetro.idleroyaleweaponmerger;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.quanetro.idleroyaleweaponmerger.screens.GameScreen;

import java.math.BigDecimal;
import java.math.BigInteger;

public class MergeItem {
    public int id;
    public String name;
    private BigInteger coinsmin;
    public Drawable icon;
    public Rarities rarity;
    public boolean box;
    public BigInteger damage;

    public MergeItem(String name, Drawable icon, Rarities rarity, int coinsmin, boolean box) {
        this(name, icon, rarity, new BigInteger("" + coinsmin), box);
    }

    public MergeItem(String name, Drawable icon, Rarities rarity, BigInteger coinsmin, boolean box) {
        this.id = IdleRoyaleWeaponMerger.mergeItems.size();
        this.name = name;
        this.icon = icon;
        this.rarity = rarity;
        this.coinsmin = coinsmin;
        this.box = box;
    }

    public void setDamage(BigInteger damage) {
        this.damage = damage;
    }

    public BigInteger getDamage() {
        return damage;
    }

    public BigInteger getCoinsmin() {
        // The factor is (prestige*2+10) tenths, so prestige 0 gives 1.0 and prestige 3 gives 1.6.
        // A base of 125 then yields 200, and any fraction is dropped.
        return new BigDecimal(coinsmin).multiply(BigDecimal.valueOf(GameScreen.user.prestige * 2L + 10, 1)).toBigInteger();
    }
}
