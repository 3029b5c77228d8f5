/*
 * Dialog box built on a given background drawable, adding nothing to DialogBox.
 */
package com.quanetro.idleroyaleweaponmerger.elements.dialog;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class DialogAd extends DialogBox {
    public DialogAd(Drawable background) {
        super(background);
    }
}
