/*
 * Shows the prestige dialog: an icon, the player's current prestige points, a description, and the
 * points a reset would add according to howMuchPrestigeWorth. Pressing the reset button adds that
 * worth to prestige and calls saveMainData. It then clears savedGame, writes back only level_exp,
 * flushes, and switches to a new LoadingScreen.
 */
package com.quanetro.idleroyaleweaponmerger.elements.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.idleroyaleweaponmerger.FlatColors;
import com.quanetro.idleroyaleweaponmerger.IdleRoyaleWeaponMerger;
import com.quanetro.idleroyaleweaponmerger.TextureManager;
import com.quanetro.idleroyaleweaponmerger.screens.GameScreen;
import com.quanetro.idleroyaleweaponmerger.screens.LoadingScreen;

public class DialogPrestige extends DialogBox {
    public DialogPrestige(){
        super("prestige");
    }

    @Override
    public void onResize() {
        super.onResize();

        // The dialog reuses the prestige button's up image as its icon.
        getTable_dialogInside().add(new Image(TextureManager.imageButtonStyle_prestige.imageUp)).size(IdleRoyaleWeaponMerger.scaleRatio.y * 64);
        getTable_dialogInside().row();

        Label label_desc = new Label("You can reset your progress and get prestiges points! Prestige points give you more coins! So its like a multiplier",TextureManager.label_18);
        label_desc.setWrap(true);
        label_desc.setAlignment(Align.center);
        label_desc.setColor(Color.BLACK);

        getTable_dialogInside().row();
        getTable_dialogInside().add(new Label("You have " + GameScreen.user.prestige +" prestige points", TextureManager.labelStyle_stroke24));
        getTable_dialogInside().row();
        getTable_dialogInside().add(label_desc).pad(IdleRoyaleWeaponMerger.scaleRatio.y * 20).expand().fill();
        getTable_dialogInside().row();
        // The worth is computed once when the layout is built, so the label does not change while
        // the dialog stays open.
        Label label_resetWorth = new Label("Reset will add " + GameScreen.user.howMuchPrestigeWorth() + " prestige points", TextureManager.labelStyle_stroke24);
        label_resetWorth.setColor(FlatColors.GREEN);
        getTable_dialogInside().add(label_resetWorth);
        getTable_dialogInside().row();
        TextButton button_prestige = new TextButton("RESET ALL MY PROGRESS!", TextureManager.textButtonStyle_green);
        button_prestige.setTransform(true);
        button_prestige.addListener(new ClickListener(){
            public void clicked(InputEvent e, float x, float y){
                // A worth of zero or less blocks the reset with a red notification and changes
                // nothing.
                if(GameScreen.user.howMuchPrestigeWorth() <= 0){
                    GameScreen.showNotification("You cant reset, you have nothing to lose", FlatColors.RED);
                    return;
                }

                // The worth is asked for again here, so it reflects the user state at the moment
                // of the click.
                GameScreen.user.prestige += GameScreen.user.howMuchPrestigeWorth();
                GameScreen.user.saveMainData();
                //reset now
                IdleRoyaleWeaponMerger.savedGame.clear();
                if(GameScreen.user != null){
                    IdleRoyaleWeaponMerger.savedGame.putInteger("level_exp",GameScreen.user.level_exp);
                }
                // Flushing writes the cleared preferences to storage before the screen changes, so
                // the new LoadingScreen starts from the reset state.
                IdleRoyaleWeaponMerger.savedGame.flush();

                GameScreen.idleRoyaleWeaponMerger.setScreen(new LoadingScreen(GameScreen.idleRoyaleWeaponMerger));
                super.clicked(e, x, y);
            }
        });
        button_prestige.addListener(IdleRoyaleWeaponMerger.buttonClickListenerEffect());
        getTable_dialogInside().add(button_prestige).height(IdleRoyaleWeaponMerger.scaleRatio.y * 48).fillX().pad(IdleRoyaleWeaponMerger.scaleRatio.y * 10);
    }
}
