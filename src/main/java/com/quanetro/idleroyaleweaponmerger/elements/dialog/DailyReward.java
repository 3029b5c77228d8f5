/*
 * Builds a daily reward dialog with a grid of days around the user's streak day reward_day, a
 * Collect button and a video ad button. getRewardForDay derives each day's item and amount, both
 * for the grid and for the ad flow. The current day's reward is given to GameScreen.user while
 * onResize builds the grid. act polls for video ad availability until the shared adAvailable flag
 * is seen set, then turns the ad button blue.
 */
package com.quanetro.idleroyaleweaponmerger.elements.dialog;

import static com.quanetro.idleroyaleweaponmerger.IdleRoyaleWeaponMerger.CURRENTLY_WATCHING_AD_REWARD;
import static com.quanetro.idleroyaleweaponmerger.IdleRoyaleWeaponMerger.adAvailable;
import static com.quanetro.idleroyaleweaponmerger.IdleRoyaleWeaponMerger.androidHandler;
import static com.quanetro.idleroyaleweaponmerger.IdleRoyaleWeaponMerger.buttonClickListenerEffect;
import static com.quanetro.idleroyaleweaponmerger.IdleRoyaleWeaponMerger.dailyreward_current;
import static com.quanetro.idleroyaleweaponmerger.IdleRoyaleWeaponMerger.getDisplayValue;
import static com.quanetro.idleroyaleweaponmerger.IdleRoyaleWeaponMerger.itemArrayList;
import static com.quanetro.idleroyaleweaponmerger.IdleRoyaleWeaponMerger.mainSavedGame;
import static com.quanetro.idleroyaleweaponmerger.IdleRoyaleWeaponMerger.scaleRatio;
import static com.quanetro.idleroyaleweaponmerger.User.reward_day;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.idleroyaleweaponmerger.FlatColors;
import com.quanetro.idleroyaleweaponmerger.TextureManager;
import com.quanetro.idleroyaleweaponmerger.VideoADTypes;
import com.quanetro.idleroyaleweaponmerger.items.Item;
import com.quanetro.idleroyaleweaponmerger.items.UserItem;
import com.quanetro.idleroyaleweaponmerger.screens.GameScreen;

import java.math.BigDecimal;
import java.math.BigInteger;

public class DailyReward extends DialogBox {
    public TextButton textButton_videoad;
    /**
     * Latches to true the first time act sees adAvailable set, which stops the polling and keeps
     * the ready style.
     */
    public boolean videoAdAvailable;
    public float timer;

    public DailyReward() {
        super("Daily Reward");
    }

    @Override
    public void onResize() {
        super.onResize();
        // Without the close button, the dialog is left through Collect, or through the video ad
        // button once an ad is available and an Android handler exists.
        getImageButton_close().remove();

        Label info = new Label("If you miss one day you will start from 'Day 1'!", TextureManager.label_24);
        info.setWrap(true);
        info.setAlignment(Align.center);
        info.setColor(Color.BLACK);
        getTable_dialogInside().add(info).expandX().fill();

        // The loop always shows twelve zero-based days: reward_day 3 gives days 0 to 11, while
        // reward_day 12 gives (12/5)*5 - 5 = 5 up to 16, so past day five the window starts one
        // block of five before the current one.
        Table grid = new Table();
        // i is advanced inside the body, after the reward of day i is built
        for (int i = (reward_day / 5) * 5 - (reward_day >= 5 ? 5 : 0); i < (reward_day / 5) * 5 + 12 - (reward_day >= 5 ? 5 : 0); ) {
            Table bg = new Table();

            // Past days get the blue background, the current day green and later days red.
            if (i < reward_day)
                bg.setBackground(TextureManager.textButtonStyle_blue.up);
            else if (i == reward_day)
                bg.setBackground(TextureManager.textButtonStyle_green.up);
            else
                bg.setBackground(TextureManager.textButtonStyle_red.up);
            UserItem item = getRewardForDay(i);
            // The current day's reward is granted here, while the grid is built, so Collect only
            // has to close the dialog.
            if (i == reward_day)
                GameScreen.user.giveItem(item);

            i++;
            // After the increment the label is one-based, so index 0 reads "1 Day".
            bg.add(new Label(i + " Day", TextureManager.label_24));

            Table rewardDisplay = new Table();
            rewardDisplay.add(new Label(getDisplayValue(item.value), TextureManager.label_18)).padRight(scaleRatio.y * 3);
            rewardDisplay.add(new Image(item.item.icon)).size(scaleRatio.y * 24);

            bg.row();
            bg.add(rewardDisplay);

            grid.add(bg).size(scaleRatio.y * 112).pad(scaleRatio.y * 10);
            // Rows break on the one-based day number, not on a cell count, so a window starting at
            // index 5 puts days 6 to 8 in its first row.
            if (i % 4 == 0)
                grid.row();
        }
        getTable_dialogInside().row();
        getTable_dialogInside().add(grid).expand().fill().pad(scaleRatio.y * 10).padTop(0).padBottom(0);

        Table buttons = new Table();
        TextButton collect = new TextButton("Collect",TextureManager.textButtonStyle_green);
        collect.setTransform(true);
        collect.addListener(buttonClickListenerEffect());
        collect.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                closeDialog();
                // A pop ad follows unless the saved noads flag is set or no Android handler
                // exists.
                if (!mainSavedGame.getBoolean("noads", false) && androidHandler != null)
                    androidHandler.showPopAd();
                super.clicked(event, x, y);
            }
        });
        buttons.add(collect).padRight(scaleRatio.y*10).expand().fill();

        textButton_videoad = new TextButton("Video AD Loading...", TextureManager.textButtonStyle_red);
        textButton_videoad.setTransform(true);
        textButton_videoad.addListener(buttonClickListenerEffect());
        textButton_videoad.add(new Image(TextureManager.buttonStyle_videoAd.up)).size(scaleRatio.y * 43, scaleRatio.y * 29);
        textButton_videoad.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!adAvailable)
                    return;

                if (androidHandler != null) {
                    CURRENTLY_WATCHING_AD_REWARD = VideoADTypes.REWARD_DAILY2X;
                    // The ad type and the current day's reward are placed in shared state before
                    // showRewardAd is called.
                    dailyreward_current = getRewardForDay(reward_day);
                    androidHandler.showRewardAd();
                    closeDialog();
                }

                super.clicked(event,x,y);
            }
        });
        buttons.add(textButton_videoad).padLeft(scaleRatio.y*10).expand().fill();

        getTable_dialogInside().row();

        Label info2 = new Label("You can double your daily reward by watching short video AD", TextureManager.label_18);
        info2.setWrap(true);
        info2.setAlignment(Align.center);
        info2.setColor(FlatColors.P_GREEN);
        getTable_dialogInside().add(info2).expandX().fill().padBottom(scaleRatio.y*15);
        getTable_dialogInside().row();

        getTable_dialogInside().add(buttons).expandX().fillX().height(scaleRatio.y * 62).pad(scaleRatio.y * 20).padTop(0).padLeft(scaleRatio.y * 20).padRight(scaleRatio.y * 20);
    }

    /**
     * Day is zero-based. Every fifth day (indices 4, 9, 14) gives item 1 in (1 + day/3 + 5) *
     * (day/6 + 1) units, capped at 100: day 4 gives 7 and day 9 gives 9 * 2 = 18. Other days give
     * item 0 worth 1250 * (1 + day/2) * (day + 1), with day/2 in float and the product truncated:
     * day 1 gives 1250 * 1.5 * 2 = 3750.
     */
    public UserItem getRewardForDay(int day) {
        Item item;
        BigInteger value;
        if ((day + 1) % 5 == 0) {
            item = itemArrayList.get(1);
            value = BigInteger.ONE.add(new BigInteger("" + (day / 3 + 5))).multiply(new BigInteger("" + (day / 6 + 1)));
            if (value.compareTo(new BigInteger("100")) > 0)
                value = new BigInteger("100");
        } else {
            item = itemArrayList.get(0);
            value = new BigDecimal("1250").multiply(new BigDecimal("" + (1 + ((float) day / 2)) * (day + 1))).toBigInteger();
        }
        return new UserItem(item, value);
    }

    @Override
    public void act(float delta) {
        if (!videoAdAvailable) {
            timer += delta;
            // Every 1.5 seconds the handler is asked to check for a video ad; the adAvailable flag
            // itself is read every frame.
            if (timer >= 1.5f) {
                if (androidHandler != null) {
                    androidHandler.checkIfVideoAdAvailable();
                }
                timer = 0;
            }

            // Once the flag is seen set, the button is restyled and polling stops for the rest of
            // the dialog's life.
            if(adAvailable) {
                videoAdAvailable = true;
                textButton_videoad.setStyle(TextureManager.textButtonStyle_blue);
                textButton_videoad.setText("Watch Video AD");
            }
        }
        super.act(delta);
    }
}
