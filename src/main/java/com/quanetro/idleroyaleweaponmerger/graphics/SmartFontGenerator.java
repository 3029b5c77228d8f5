package com.quanetro.idleroyaleweaponmerger.graphics;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

/**
 * Generates bitmap fonts from a TrueType file.
 */
public class SmartFontGenerator {

    /**
     * A font of the given pixel size; name tells the fonts of one file apart.
     */
    public BitmapFont createFont(FileHandle fontFile, String name, int size) {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(fontFile);
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = size;
        BitmapFont font = generator.generateFont(parameter);
        font.getData().name = name;
        generator.dispose();
        return font;
    }
}
