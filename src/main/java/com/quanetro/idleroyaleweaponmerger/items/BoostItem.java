/*
 * An item that also carries a count, times, and a coins flag, both set once in the constructor.
 */
package com.quanetro.idleroyaleweaponmerger.items;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class BoostItem extends Item {

    public boolean coins;
    public int times;

    public BoostItem(int id, String name, Drawable icon, int times, boolean coins) {

        super(id, name, icon);
        this.coins = coins;
        this.times = times;
    }
}
