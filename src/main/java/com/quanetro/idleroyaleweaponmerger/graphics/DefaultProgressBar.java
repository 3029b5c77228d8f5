/*
 * Draws a horizontal progress bar from two nine-patches, a background and a fill whose width
 * follows a displayed value. Callers set a target with setCurrentValue. Each act step moves the
 * displayed value toward that target, either easing upward or jumping, and clamps it to maxValue.
 * draw then reads the displayed value for the fill width and for optional centred text, which is a
 * percentage unless custom text is set.
 */
package com.quanetro.idleroyaleweaponmerger.graphics;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

public class DefaultProgressBar extends Actor {

    private String customText;
    private float currentValue;
    /**
     * Value actually shown. It trails currentValue only while thisBarGoesUp is set.
     */
    private float currentValueLerp;
    private float maxValue;

    /**
     * When false, act copies the target straight into the displayed value each frame.
     */
    private boolean thisBarGoesUp;

    /**
     * bar0 is the background and also supplies the padding used for the fill's minimum width. bar1
     * is the fill.
     */
    private NinePatchDrawable bar0;
    private NinePatchDrawable bar1;

    private BitmapFont bitmapFont;

    private Color color;

    public DefaultProgressBar(BitmapFont bitmapFont, NinePatchDrawable bar0, NinePatchDrawable bar1, float currentValue, float maxValue) {
        this(bar0, bar1, currentValue, maxValue, null, bitmapFont, Color.WHITE);
    }

    public DefaultProgressBar(NinePatchDrawable bar0, NinePatchDrawable bar1, float currentValue, float maxValue) {
        this(bar0, bar1, currentValue, maxValue, null, null, Color.WHITE);
    }

    public DefaultProgressBar(NinePatchDrawable bar0, NinePatchDrawable bar1, float currentValue, float maxValue, String customText, BitmapFont bitmapFont, Color color) {
        this.currentValue = currentValue;

        this.maxValue = maxValue;

        this.customText = customText;

        this.bar0 = bar0;
        this.bar1 = bar1;

        this.bitmapFont = bitmapFont;

        this.color = color;
        // Stores the tint as the actor colour, which draw reads back with getColor().
        setColor(color);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // Uses the actor's RGB but replaces its alpha with parentAlpha.
        batch.setColor(this.getColor().r, this.getColor().g, this.getColor().b, parentAlpha);
        bar0.draw(batch, getX(), getY(), getWidth(), getHeight());
        // The fill is never drawn narrower than twice the left padding of the nine-patch
        bar1.draw(batch, getX(), getY(), getWidth() * (currentValueLerp / maxValue) < bar0.getPatch().getPadLeft() * 2 ? bar0.getPatch().getPadLeft() * 2 : getWidth() * (currentValueLerp / maxValue), getHeight());
        // For example, with width 200, a displayed value of 5 of 100 and left padding 8, the
        // computed 10 px is raised to 16 px.
        if (bitmapFont != null) {
            // The font object may be shared, so its alpha is set only for this call and put back
            // to 1 afterwards.
            bitmapFont.getColor().a = parentAlpha;
            // The percentage is truncated, so 99.9% shows as "99%". The text is centred across the
            // bar's width at 1.25 bar heights above its bottom.
            bitmapFont.draw(batch, customText == null ? (int) ((currentValueLerp / maxValue) * 100) + "%" : customText, getX(), getHeight() * 1.25f + getY(), getWidth(), Align.center, false);
            bitmapFont.getColor().a = 1;
        }

        // Resets the batch tint so later actors are not drawn with this bar's colour.
        batch.setColor(1, 1, 1, 1);
    }

    @Override
    public void act(float delta) {
        // Animate the displayed value towards the current value when enabled, otherwise jump directly
        if (thisBarGoesUp) {
            // Each step adds (displayed + max/10) * delta, so growth speeds up as the value rises.
            // With max 100 and delta 0.016, it adds 0.16 from 0 but 0.96 from 50. Any overshoot is
            // snapped back to the target on the next frame.
            if (currentValueLerp < currentValue)
                currentValueLerp += (currentValueLerp * delta + (maxValue / 10) * delta);
            else currentValueLerp = currentValue;
        } else currentValueLerp = currentValue;

        // Keeps the fill from drawing wider than the bar.
        if(currentValueLerp > maxValue)
            currentValueLerp = maxValue;

        super.act(delta);
    }

    /**
     * Only sets the target. The displayed value follows on the next act.
     */
    public void setCurrentValue(float currentValue) {
        this.currentValue = currentValue;
    }

    public float getCurrentValueLerp() {
        return currentValueLerp;
    }

    public float getCurrentValue() {
        return currentValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setThisBarGoesUp(boolean thisBarGoesUp) {
        this.thisBarGoesUp = thisBarGoesUp;
    }

    public void setCustomText(String customText) {
        this.customText = customText;
    }

}
