/*
 * Shows a dialog offering five diamonds for watching a rewarded video ad. onResize lays out a
 * question, a "You will get" line with the diamond icon and count, and a green button. Clicking
 * the button records REWARD_5DIAMONDS as the pending reward and asks the Android handler to show
 * the ad. Closing refreshes GameScreen data before the base dialog closes.
 */
package com.quanetro.idleroyaleweaponmerger.elements.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quanetro.idleroyaleweaponmerger.IdleRoyaleWeaponMerger;
import com.quanetro.idleroyaleweaponmerger.TextureManager;
import com.quanetro.idleroyaleweaponmerger.VideoADTypes;
import com.quanetro.idleroyaleweaponmerger.screens.GameScreen;

public class DialogFreeDiamonds extends DialogBox {
    public DialogFreeDiamonds(){
        super("free diamonds");
    }

    @Override
    public void onResize() {
        super.onResize();

        Label questionLabel = new Label("Would you like to watch video Ad and earn reward ?", TextureManager.labelStyle_stroke24);

        Table rewardTable = new Table();

        // The header spans both columns so the icon and the count below can sit on either side of
        // the centre.
        rewardTable.add(new Label("You will get:",TextureManager.labelStyle_stroke24)).colspan(2);
        rewardTable.row();

        // The icon is right-aligned and the count left-aligned inside expanded cells, so the two
        // meet in the middle.
        rewardTable.add(new Image(TextureManager.drawable_diamond)).size(IdleRoyaleWeaponMerger.scaleRatio.y * 42).expandX().right();
        rewardTable.add(new Label("5", TextureManager.labelStyle_dialogfont)).expandX().left();

        TextButton buttonViewAd = new TextButton("Okey, watch video ad!", TextureManager.textButtonStyle_green);

        buttonViewAd.setTransform(true);
        buttonViewAd.addListener(new ClickListener(){
            public void clicked(InputEvent e, float x, float y) {
                // Unlike the shop there is no adAvailable check here. Without a handler the click
                // sets nothing and shows nothing.
                if(IdleRoyaleWeaponMerger.androidHandler != null){
                    IdleRoyaleWeaponMerger.CURRENTLY_WATCHING_AD_REWARD = VideoADTypes.REWARD_5DIAMONDS;
                    IdleRoyaleWeaponMerger.androidHandler.showRewardAd();
                }
                super.clicked(e, x, y);
            }
        });
        buttonViewAd.addListener(IdleRoyaleWeaponMerger.buttonClickListenerEffect());

        getTable_dialogInside().add(questionLabel).pad(IdleRoyaleWeaponMerger.scaleRatio.y * 10);
        getTable_dialogInside().row();
        getTable_dialogInside().add(rewardTable).pad(IdleRoyaleWeaponMerger.scaleRatio.y * 10);
        getTable_dialogInside().row();
        getTable_dialogInside().add(buttonViewAd).pad(IdleRoyaleWeaponMerger.scaleRatio.y * 10);

    }

    @Override
    public void closeDialog() {
        // Refreshes the changing game data before the base close runs, so displayed values catch
        // up with any reward granted while the dialog was open.
        GameScreen.refreshChangingData();
        super.closeDialog();
    }
}
