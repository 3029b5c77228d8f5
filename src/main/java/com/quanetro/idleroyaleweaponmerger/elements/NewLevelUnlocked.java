/*
 * Shows a short level-up overlay across the whole screen and grants a random prize as soon as it
 * is constructed. It copies the current rank image from the top navigation and adds a title, the
 * level text and a prize row. It then fades in, waits, fades out and removes itself. Each instance
 * gives the user one prize in its constructor, whether or not it is ever added to a stage.
 */
package com.quanetro.idleroyaleweaponmerger.elements;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.quanetro.idleroyaleweaponmerger.IdleRoyaleWeaponMerger;
import com.quanetro.idleroyaleweaponmerger.TextureManager;
import com.quanetro.idleroyaleweaponmerger.items.UserItem;
import com.quanetro.idleroyaleweaponmerger.screens.GameScreen;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Random;

public class NewLevelUnlocked extends Table {

    public NewLevelUnlocked(int level) {
        setSize(720 * IdleRoyaleWeaponMerger.scaleRatio.x, 1280 * IdleRoyaleWeaponMerger.scaleRatio.y);
        setBackground(TextureManager.drawable_blacktrans50);
        setTransform(true);

        // Alpha starts at zero and the 0.2 s fade-in brings it to full; the later delay runs
        // alongside this fade, not after it.
        getColor().a = 0;
        addAction(Actions.fadeIn(0.2f));

        //image
        Table imageTable = new Table();
        // Takes whatever drawable the top navigation's rank image holds at this moment, so it
        // shows the rank as it stands when this overlay is built.
        imageTable.add(new Image(GameScreen.topNavigation.image_currentRank.getDrawable())).size(250 * IdleRoyaleWeaponMerger.scaleRatio.y);

        //title
        add(new Label("Congratulation!", TextureManager.labelStyle_stroke24)).pad(10 * IdleRoyaleWeaponMerger.scaleRatio.y);
        row();

        //add image
        add(imageTable).size(250 * IdleRoyaleWeaponMerger.scaleRatio.y).pad(10 * IdleRoyaleWeaponMerger.scaleRatio.y);
        row();

        //info
        add(new Label("You reached level " + level, TextureManager.labelStyle_stroke18)).pad(10 * IdleRoyaleWeaponMerger.scaleRatio.y);

        //prizes
        Table prizes = new Table();
        // A fresh Random chooses between the diamond and coin prizes with even odds.
        if (new Random().nextBoolean()) {

            //add diamonds
            prizes.add(new Image(TextureManager.drawable_diamond)).size(52 * IdleRoyaleWeaponMerger.scaleRatio.y).pad(5 * IdleRoyaleWeaponMerger.scaleRatio.y);
            // floor(level * [0,1)) + 1 ranges from 1 to level, capped at 15. For example, level 10
            // and 0.55 give 6, while level 40 and 0.9 give 37, capped to 15.
            int diamondsAmount = (int) (level * new Random().nextFloat()) + 1;
            if (diamondsAmount > 15)
                diamondsAmount = 15;
            prizes.add(new Label(diamondsAmount + "", TextureManager.labelStyle_buttonfont)).pad(5 * IdleRoyaleWeaponMerger.scaleRatio.y);
            // Grants the item at index 1 of itemArrayList, the one shown with the diamond icon
            // here, in the computed amount.
            GameScreen.user.giveItem(new UserItem(IdleRoyaleWeaponMerger.itemArrayList.get(1), diamondsAmount));
        } else {
            //add coins
            prizes.add(new Image(TextureManager.drawable_coin)).size(52 * IdleRoyaleWeaponMerger.scaleRatio.y).pad(5 * IdleRoyaleWeaponMerger.scaleRatio.y);
            // level * [0,4) * 1000, truncated, ranges from 0 up to level*4000. For example, level 5
            // and a float of 0.5 give 10000.
            BigInteger coinsAmount = new BigDecimal(level + "").multiply(new BigDecimal(new Random().nextFloat() * 4)).multiply(new BigDecimal("1000")).toBigInteger();
            prizes.add(new Label(IdleRoyaleWeaponMerger.getDisplayValue(coinsAmount), TextureManager.labelStyle_buttonfont)).pad(5 * IdleRoyaleWeaponMerger.scaleRatio.y);
            // Coins are granted as the item at index 0 with the BigInteger amount.
            GameScreen.user.giveItem(new UserItem(IdleRoyaleWeaponMerger.itemArrayList.get(0), coinsAmount));
        }

        row();
        add(prizes).pad(10 * IdleRoyaleWeaponMerger.scaleRatio.y);

        // With touch disabled, the overlay handles no taps and they reach the actors beneath it.
        setTouchable(Touchable.disabled);

        // The delay counts from construction, so the overlay is fully visible from 0.2 s to 2.5 s
        // and is removed after 2.65 s.
        addAction(Actions.delay(2.5f, Actions.sequence(Actions.fadeOut(0.15f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        remove();
                    }
                }))));

    }

}
