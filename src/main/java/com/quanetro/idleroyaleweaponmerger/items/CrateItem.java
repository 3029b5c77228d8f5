/*
 * An item subtype with no state of its own; it passes id, name and icon on to Item.
 */
package com.quanetro.idleroyaleweaponmerger.items;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class CrateItem extends Item {

    public CrateItem(int id, String name, Drawable icon) {
        super(id, name, icon);
    }
}
