/*
 * Draws a bottle actor whose liquid level shows the ratio current / max. The empty bottle is the
 * background, the full-bottle region is cropped to that fraction on top of it, and a shared cap
 * sprite from TextureManager is sized in sizeChanged and placed in draw.
 */
package com.quanetro.idleroyaleweaponmerger.graphics;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quanetro.idleroyaleweaponmerger.IdleRoyaleWeaponMerger;
import com.quanetro.idleroyaleweaponmerger.TextureManager;

public class Bottle extends Actor {

    /**
     * Fill amount, read only as the fraction current / max when drawing.
     */
    private float current;
    private float max;

    public Bottle(float current, float max) {
        this.current = current;
        this.max = max;
    }

    @Override
    protected void sizeChanged() {
        // The cap is a static sprite shared by every Bottle, so resizing one bottle resizes the
        // cap for all of them. Both axes use the y scale ratio, which keeps the cap's aspect
        // ratio.
        TextureManager.bottleTop.setSize(TextureManager.bottleTop.getStartingSize().x * IdleRoyaleWeaponMerger.scaleRatio.y, TextureManager.bottleTop.getStartingSize().y * IdleRoyaleWeaponMerger.scaleRatio.y);
        super.sizeChanged();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Puts the cap around the bottle's horizontal centre, overlapping the top edge by half the
        // cap's height.
        TextureManager.bottleTop.setPosition(getX() + getWidth() / 2 - (TextureManager.bottleTop.getWidth() / 2.13f), getY() + getHeight() - (TextureManager.bottleTop.getHeight() / 2));
        // Layer order is empty bottle, then fill, then cap, so the cap covers the fill's top. For
        // example, with current 30, max 100 and height 200, the fill is 60 px tall and samples the
        // bottom 30% of the full-bottle region.
        batch.draw(TextureManager.bottleEmpty, getX(), getY(), 0, 0, getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        // Fill level: draw only the bottom part of the full-bottle region, proportional to current / max
        batch.draw(TextureManager.bottleFull.getTexture(), getX(), getY(), getWidth() / 2, getHeight() / 2, getWidth(), (int)(getHeight() * (current / max)), getScaleX(), getScaleY(), 0, TextureManager.bottleFull.getRegionX(), (TextureManager.bottleFull.getRegionHeight() - (int)(TextureManager.bottleFull.getRegionHeight() * (current / max))) + TextureManager.bottleFull.getRegionY(), TextureManager.bottleFull.getRegionWidth(), (int)(TextureManager.bottleFull.getRegionHeight() * (current / max)), false, false);
        TextureManager.bottleTop.draw(batch, parentAlpha);
        super.draw(batch, parentAlpha);
    }

}
