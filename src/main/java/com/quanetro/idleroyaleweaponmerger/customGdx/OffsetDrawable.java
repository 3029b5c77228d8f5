/*
 * Bundles a texture region with an x/y offset and a main flag. The values are fixed at
 * construction, but the returned offset vector is the stored one and can be changed through it.
 */
package com.quanetro.idleroyaleweaponmerger.customGdx;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class OffsetDrawable {

    private TextureRegion drawable;
    private boolean main;
    private Vector2 offset;

    public OffsetDrawable(TextureRegion drawable, float offsetX, float offsetY, boolean main) {
        this.drawable = drawable;
        this.main = main;

        offset = new Vector2(offsetX, offsetY);
    }

    public TextureRegion getDrawable() {
        return drawable;
    }

    public Vector2 getOffset() {
        return offset;
    }

    public boolean isMain() {
        return main;
    }

}
