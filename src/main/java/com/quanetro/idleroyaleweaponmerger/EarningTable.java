/*
 * A floating earnings popup: a coin image beside a label, hidden until refresh shows an amount.
 * refresh drifts it upward while it fades over 1.5 s, and credits the same amount to the user as
 * the item at index 0 of the shared item list.
 */
package com.quanetro.idleroyaleweaponmerger;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.quanetro.idleroyaleweaponmerger.items.UserItem;
import com.quanetro.idleroyaleweaponmerger.screens.GameScreen;

import java.math.BigInteger;

public class EarningTable extends Table {

    Label label_earned;

    public EarningTable() {
        add(new Image(TextureManager.drawable_coin)).size(IdleRoyaleWeaponMerger.scaleRatio.y * 32);
        label_earned = new Label("", TextureManager.labelStyle_buttonfont);
        add(label_earned);
        setTransform(true);
        // Fully transparent until the first refresh.
        getColor().a = 0;
        setOrigin(Align.center);
    }

    public void refresh(BigInteger bigInteger) {
        getColor().a = 1;


        // Stops a fade still running from an earlier call, so the new amount starts fully visible.
        clearActions();
        addAction(Actions.moveBy(0, IdleRoyaleWeaponMerger.scaleRatio.y * 50, 1.5f));
        label_earned.setText("" + IdleRoyaleWeaponMerger.getDisplayValue(bigInteger));

        addAction(Actions.fadeOut(1.5f));
        GameScreen.user.giveItem(new UserItem(IdleRoyaleWeaponMerger.itemArrayList.get(0), bigInteger));
    }
}
