/*
 * Shows a centred, colour-tinted, upper-case message over a shared background image; each frame it
 * drifts upward and fades, and it removes itself once fully transparent.
 */
package com.quanetro.idleroyaleweaponmerger.elements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.quanetro.idleroyaleweaponmerger.IdleRoyaleWeaponMerger;
import com.quanetro.idleroyaleweaponmerger.TextureManager;

public class Notification extends Table {


    public Notification(String notification, Color color) {
        setSize(720 * IdleRoyaleWeaponMerger.scaleRatio.x, 1280 * IdleRoyaleWeaponMerger.scaleRatio.y);

        // The message is upper-cased and wrapped to the table's width, so long text breaks over
        // several lines.
        Label label = new Label(notification.toUpperCase(), TextureManager.labelStyle_buttonfont);
        label.setAlignment(Align.center);
        label.setWrap(true);
        label.setColor(color);

        setTouchable(Touchable.disabled);

        add(label).expandX().fillX();

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The background is one shared static actor, so each draw first resizes and moves it to
        // 614 by 85 scaled units, centred on this table.
        TextureManager.image_notificationBg.setSize(614 * IdleRoyaleWeaponMerger.scaleRatio.y, 85 * IdleRoyaleWeaponMerger.scaleRatio.y);
        TextureManager.image_notificationBg.setPosition(getX() + getWidth() / 2 - 614 * IdleRoyaleWeaponMerger.scaleRatio.y / 2,
                getY() + getHeight() / 2 - 85 * IdleRoyaleWeaponMerger.scaleRatio.y / 2);
        // Drawn with this table's own alpha and before the label, so it sits behind the text and
        // fades with it.
        TextureManager.image_notificationBg.draw(batch, getColor().a);
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        // Rises 50 scaled units per second while alpha drops 0.25 per second. Starting from full
        // opacity it is removed after about 4 s, for example after 240 frames at 60 fps.
        moveBy(0, 50 * IdleRoyaleWeaponMerger.scaleRatio.y * delta);
        getColor().a -= 0.25f * delta;
        if (getColor().a <= 0)
            remove();
        super.act(delta);
    }

}
