package com.quanetro.idleroyaleweaponmerger.items;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * An item the user can be given; id 0 is coins and id 1 is diamonds.
 */
public class Item {

    public int id;
    public String name;
    public Drawable icon;

    public Item(int id, String name, Drawable icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }
}
