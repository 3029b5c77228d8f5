/*
 * Builds the four shared Burbank fonts once, each with a pixel size scaled by the game's vertical
 * scale ratio. init must run after that ratio is set. Until then the static fields are null.
 */
package com.quanetro.idleroyaleweaponmerger.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.quanetro.idleroyaleweaponmerger.IdleRoyaleWeaponMerger;

public class Fonts {

    /**
     * Each field is named for its base size before scaling.
     */
    public static BitmapFont Burbank_18, Burbank_24, Burbank_36, Burbank_48;

    public static void init() {
        SmartFontGenerator smartFontGenerator = new SmartFontGenerator();
        // The size is truncated to an int and also appears in the font name. For example, a scale
        // ratio of 1.5 gives 72 px and the name "BurbankBold_72".
        Burbank_48 = smartFontGenerator.createFont(Gdx.files.internal("Burbank.ttf"), "BurbankBold_" + (int)(48 * IdleRoyaleWeaponMerger.scaleRatio.y), (int)(48 * IdleRoyaleWeaponMerger.scaleRatio.y));
        // Markup lets drawn strings carry inline colour tags.
        Burbank_48.getData().markupEnabled = true;
        Burbank_36 = smartFontGenerator.createFont(Gdx.files.internal("Burbank.ttf"), "BurbankBold_" + (int)(36 * IdleRoyaleWeaponMerger.scaleRatio.y), (int)(36 * IdleRoyaleWeaponMerger.scaleRatio.y));
        Burbank_36.getData().markupEnabled = true;
        Burbank_24 = smartFontGenerator.createFont(Gdx.files.internal("Burbank.ttf"), "BurbankBold_" + (int)(24 * IdleRoyaleWeaponMerger.scaleRatio.y), (int)(24 * IdleRoyaleWeaponMerger.scaleRatio.y));
        Burbank_24.getData().markupEnabled = true;
        Burbank_18 = smartFontGenerator.createFont(Gdx.files.internal("Burbank.ttf"), "BurbankBold_" + (int)(18 * IdleRoyaleWeaponMerger.scaleRatio.y), (int)(18 * IdleRoyaleWeaponMerger.scaleRatio.y));
        Burbank_18.getData().markupEnabled = true;
    }
}
