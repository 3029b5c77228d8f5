/*
 * Holds a hero's base stats and current level, and derives a price, damage per second and damage
 * per click that grow with the level.
 */
package com.quanetro.idleroyaleweaponmerger.items;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Hero {

    public String name;
    public int dps;
    public int dpc;
    public int baseLevel;
    public int price;
    public int level;
    public Drawable icon;

    public Hero(String name, int dps, int dpc, int price, Drawable icon, int baseLevel) {

        this.name = name;
        this.dps = dps;
        this.dpc = dpc;

        this.price = price;
        this.icon = icon;
        this.baseLevel = baseLevel;
    }


    public Hero(String name, int dps, int price, Drawable icon, int baseLevel) {

        this.name = name;
        this.dps = dps;
        this.price = price;

        // With dpc fixed at 0, getDpc returns 0 at every level for heroes built here.
        this.dpc = 0;
        this.baseLevel = baseLevel;
        this.icon = icon;
    }

    public int getPrice()
    {
        // The price grows with the square of the level: base price 10 at level 3 gives 10 + 10*9 =
        // 100, and at level 0 it is the base price.
        return price + price * level * level;
    }

    public int getDpsPlusLevel(int bonusLevel)
    {
        // This is zero at level 0. For example, dps 5 at level 2 with bonus 1 gives 5*3*3 = 45, so
        // a caller can preview a later level.
        return dps * (level + bonusLevel)  * (level + bonusLevel);
    }

    public int getDps()
    {
        return getDpsPlusLevel(0);
    }


    public int getDpcPlusLevel(int bonusLevel)
    {
        // Integer division is applied last, so dpc 4 at level 3 gives 4 + 9*4/4 = 13.
        return dpc + (level + bonusLevel) * (level + bonusLevel)* dpc/4;
    }

    public int getDpc()
    {
        return getDpcPlusLevel(0);
    }

}
