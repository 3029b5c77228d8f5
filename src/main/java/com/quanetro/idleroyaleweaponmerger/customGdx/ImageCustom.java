/*
 * Subclasses Image with the same constructors and records the actor's width and height once, when
 * it is built, as a starting size. Later size changes leave that record alone.
 */
package com.quanetro.idleroyaleweaponmerger.customGdx;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

public class ImageCustom extends Image {

    /**
     * Field initializers run after the superclass constructor returns, so this captures the size
     * that constructor set up.
     */
    private Vector2 startingSize = new Vector2(getWidth(), getHeight());

    public ImageCustom() {
        super();
    }

    public ImageCustom(Drawable drawable, Scaling scaling, int align) {
        super(drawable, scaling, align);
    }

    public ImageCustom(Drawable drawable, Scaling scaling) {
        super(drawable, scaling);
    }

    public ImageCustom(Drawable drawable) {
        super(drawable);
    }

    public ImageCustom(NinePatch patch) {
        super(patch);
    }

    public ImageCustom(Skin skin, String drawableName) {
        super(skin, drawableName);
    }

    public ImageCustom(Texture texture) {
        super(texture);
    }

    public ImageCustom(TextureRegion region) {
        super(region);
    }

    /**
     * Returns the stored vector itself, so any caller that changes it also changes the starting
     * size every later caller sees.
     */
    public Vector2 getStartingSize() {
        return startingSize;
    }
}
