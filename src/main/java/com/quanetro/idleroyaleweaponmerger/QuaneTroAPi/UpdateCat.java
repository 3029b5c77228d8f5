/*
 * Holds an update category: an id, a title and a colour parsed from a hex string, where an empty
 * string leaves the colour null.
 */
package com.quanetro.idleroyaleweaponmerger.QuaneTroAPi;

import com.badlogic.gdx.graphics.Color;

public class UpdateCat {

    public int id;
    public String title;
    public Color color;

    public UpdateCat(int id, String title, String color) {

        this.id = id;
        this.title = title;
        this.color = color.isEmpty() ? null : hexToColor(color);

    }

    /**
     * Reads RRGGBB or RRGGBBAA, with an optional leading '#', as byte pairs scaled to 0..1. For
     * example, "#FF8000" gives 1, 0.502, 0 with alpha 1. Any parse failure, such as a string that
     * is too short, returns black.
     */
    public Color hexToColor(String hex) {
        try {
            if (hex.charAt(0) == '#') hex = hex.substring(1);

            int r = Integer.valueOf(hex.substring(0, 2), 16);
            int g = Integer.valueOf(hex.substring(2, 4), 16);
            int b = Integer.valueOf(hex.substring(4, 6), 16);
            int a = 0xFF;
            if (hex.length() == 8) a = Integer.valueOf(hex.substring(6, 8), 16);

            return new Color(r / 255f, g / 255f, b / 255f, a / 255f);
        } catch (Exception e) {
            return Color.BLACK;
        }
    }

}
