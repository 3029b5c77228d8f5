/*
 * Makes a text button that works as a toggle. Its label reads OFF when checked and ON when not,
 * and it is relabelled on every change event.
 */
package com.quanetro.idleroyaleweaponmerger.customGdx;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.quanetro.idleroyaleweaponmerger.IdleRoyaleWeaponMerger;
import com.quanetro.idleroyaleweaponmerger.TextureManager;

public class TextCheckbox extends TextButton {

    public TextCheckbox() {
        // This "OFF" is overwritten by the checkStatus call at the end of the constructor.
        super("OFF", TextureManager.textButtonStyle_checkbox);
        setTransform(true);
        addListener(IdleRoyaleWeaponMerger.buttonClickListenerEffect());
        addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                checkStatus();
            }
        });
        // Syncs the label with the starting checked state, so an unchecked new button shows ON.
        checkStatus();
    }

    public void checkStatus() {
        if (isChecked())
            setText("OFF");
        else
            setText("ON");
    }
}
