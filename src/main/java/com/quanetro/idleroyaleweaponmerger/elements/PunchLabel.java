/*
 * Shows a damage number as a short-lived popup that wobbles and shrinks to normal size, then fades
 * out and removes itself; it takes no touches, so input reaches the actors beneath it.
 */
package com.quanetro.idleroyaleweaponmerger.elements;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.quanetro.idleroyaleweaponmerger.FlatColors;
import com.quanetro.idleroyaleweaponmerger.TextureManager;

public class PunchLabel extends Table {
    public PunchLabel(int damage, boolean buffed) {
        // Without transform enabled, a Table does not draw its rotation and scale, so the actions
        // below would have no visible effect.
        setTransform(true);

        Label label = new Label((damage + "").toLowerCase(), TextureManager.labelStyle_damage);
        if(buffed) label.setColor(FlatColors.P_YELLOW);
        setTouchable(Touchable.disabled);
        label.setAlignment(Align.center);
        // The scaleTo below starts from this 1.5 and ends at 1 after 0.2 seconds.
        setScale(1.5f);
        add(label);
        // Rotates by -10 degrees and then by +10 degrees, so the net rotation is zero after 0.2
        // seconds.
        addAction(Actions.sequence(Actions.rotateBy(-10, 0.1f), Actions.rotateBy(10, 0.1f)));
        addAction(Actions.sequence(Actions.scaleBy(0, 0.9f, 0.1f, Interpolation.bounceIn), Actions.scaleBy(0, -0.9f, 0.1f, Interpolation.bounceOut)));
        addAction(Actions.sequence(Actions.scaleTo(0.85f, 0.85f, 0.1f, Interpolation.bounceIn), Actions.scaleTo(1f, 1f, 0.1f, Interpolation.bounceOut)));
        // The fade starts after 0.5 seconds and takes 0.25 seconds, so the popup leaves the stage
        // 0.75 seconds after its actions begin.
        addAction(Actions.delay(0.5f, Actions.sequence(Actions.fadeOut(0.25f), Actions.run(new Runnable() {
            @Override
            public void run() {
                remove();
            }
        }))));
    }
}
