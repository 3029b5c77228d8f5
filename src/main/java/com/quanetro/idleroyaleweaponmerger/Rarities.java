/*
 * Rarity tiers, each pairing a display title with a colour. COMMON uses a libGDX colour and the
 * other tiers use FlatColors values.
 */
package com.quanetro.idleroyaleweaponmerger;

import com.badlogic.gdx.graphics.Color;

public enum Rarities {
    COMMON("Common", Color.LIGHT_GRAY),
    UNCOMMON("Uncommon", FlatColors.GREEN),
    RARE("Rare", FlatColors.BLUE),
    LEGENDARY("Legendary", FlatColors.PURPLE),
    EPIC("Epic", FlatColors.P_YELLOW);

    public final String title;
    public final Color color;

    Rarities(String title, Color color) {
        this.title = title;
        this.color = color;
    }
}
