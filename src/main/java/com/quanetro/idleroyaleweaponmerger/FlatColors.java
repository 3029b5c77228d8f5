/*
 * Named, fully opaque libGDX colours held as public static constants, so other code refers to them
 * by name and never builds them inline. The class has no methods or state beyond these fields.
 */
package com.quanetro.idleroyaleweaponmerger;

import com.badlogic.gdx.graphics.Color;

public class FlatColors {

    /**
     * This group gives each channel directly as a float in the 0..1 range, with alpha 1.
     */
    public static final Color BACKGROUND0 = new Color(0.3019608f, 0.40392157f, 0.48235294f, 1);
    public static final Color BACKGROUND1 = new Color(0.25490198f, 0.27058825f, 0.41568628f, 1);
    public static final Color RED = new Color(0.9764706f, 0.3254902f, 0.3254902f, 1);
    public static final Color ORANGE = new Color(0.9882353f, 0.7411765f, 0.30980393f, 1);
    public static final Color GREEN = new Color(0.49019608f, 0.85882354f, 0.28627452f, 1);
    public static final Color BLUE = new Color(0.30980393f, 0.7254902f, 0.9882353f, 1);
    public static final Color PURPLE = new Color(0.76862746f, 0.42745098f, 0.8f, 1);
    public static final Color NEWSPAPER = new Color(0.1882353f, 0.24705882f, 0.11764706f, 1);

    /**
     * This group writes channels as 8-bit values divided by 255f, so 255 / 255f is 1.0 and 194 /
     * 255f is about 0.76.
     */
    public static final Color P_YELLOW = new Color(255 / 255f, 194 / 255f, 54 / 255f, 1);
    public static final Color P_LIGHT_BLUE = new Color(214 / 255f, 236 / 255f, 245 / 255f, 1);
    public static final Color P_GREEN = new Color(55 / 255f, 141 / 255f, 52 / 255f, 1);
    public static final Color P_BLACK = new Color(28 / 255f, 28 / 255f, 28 / 255f, 1);
    public static final Color P_DARK_BLUE = new Color(10 / 255f, 68 / 255f, 104 / 255f, 1);
    public static final Color P_RED = new Color(200 / 255f, 62 / 255f, 60 / 255f, 1);
    public static final Color P_BRIGHT_BLUE = new Color(40 / 255f, 168 / 255f, 228 / 255f, 1);
    public static final Color P_ORANGE = new Color(244 / 255f, 130 / 255f, 61 / 255f, 1);
    public static final Color P_LIGHT_BROWN = new Color(232 / 255f, 210 / 255f, 187 / 255f, 1);
    public static final Color P_GREY = new Color(169 / 255f, 159 / 255f, 145 / 255f, 1);
    public static final Color P_CYAN = new Color(111 / 255f, 231 / 255f, 187 / 255f, 1);

}
