/*
 * Builds and keeps current the top panel of the game screen. It holds a rank and level bar with a
 * rotating info line, three boost countdown badges, a row of currency counters with small buy or
 * info buttons, and a row of buttons that open dialogs. The constructor calls onResize, which
 * clears the table and rebuilds every child from scratch, sized by
 * IdleRoyaleWeaponMerger.scaleRatio against a 720 by 1280 layout, then fills them from the shared
 * static GameScreen.user. Each frame, act recomputes the boost countdowns and drives a 60-second
 * tick that grants health and energy. Other code pushes changes in through the public refresh
 * methods, and because onResize replaces the public label and image fields, callers must read
 * those fields again after a resize.
 */
package com.quanetro.idleroyaleweaponmerger.elements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.quanetro.idleroyaleweaponmerger.FlatColors;
import com.quanetro.idleroyaleweaponmerger.IdleRoyaleWeaponMerger;
import com.quanetro.idleroyaleweaponmerger.TextureManager;
import com.quanetro.idleroyaleweaponmerger.WeaponTilesHolder;
import com.quanetro.idleroyaleweaponmerger.customGdx.ImageButtonNotification;
import com.quanetro.idleroyaleweaponmerger.elements.dialog.DialogBattleArena;
import com.quanetro.idleroyaleweaponmerger.elements.dialog.DialogBuyDiamonds;
import com.quanetro.idleroyaleweaponmerger.elements.dialog.DialogBuyEnergy;
import com.quanetro.idleroyaleweaponmerger.elements.dialog.DialogBuyHealth;
import com.quanetro.idleroyaleweaponmerger.elements.dialog.DialogPrestige;
import com.quanetro.idleroyaleweaponmerger.elements.dialog.DialogSettings;
import com.quanetro.idleroyaleweaponmerger.elements.dialog.DialogUpdates;
import com.quanetro.idleroyaleweaponmerger.graphics.DefaultProgressBar;
import com.quanetro.idleroyaleweaponmerger.screens.GameScreen;

import java.math.BigInteger;

/**
 * Root table laid out in three rows: the level and boosts row, the currency row, and the button
 * row, which takes the leftover height.
 */
public class TopNavigation extends Table {

    /**
     * Used only by the changelog button to reach its stage; the other dialogs are added through
     * the static GameScreen.stage.
     */
    private GameScreen gameScreen;

    /**
     * Runs from 0 to 100; refreshLevel feeds it a percentage of progress through the current
     * level.
     */
    public DefaultProgressBar defaultProgressBar_rank;

    private ImageButtonNotification imageButton_newspaper;

    public static Table table_timer;

    /**
     * False while the coins-per-minute row sits in the rotating slot under the level bar, true
     * while the refresh timer label does; the forever action built in onResize flips it on each
     * swap.
     */
    private boolean whatNowShown;
    public static Label label_boostinfo, label_timer;
    /**
     * Reassigned on every onResize, so act and the refresh methods always write to the labels
     * currently in the layout.
     */
    public Label label_magnet, label_health, label_energy, label_refreshtimer, label_coins, label_cpm, label_supply, label_2xcoins, label_level_value, label_level_exp;

    private Label label_diamonds;

    public Image image_currentRank, image_nextRank;

    public Vector2 image_coin_pos, image_diamond_pos;
    public Actor image_diamond, image_coin;
    /**
     * Seconds left until the next health and energy grant; onResize does not reset it, so the
     * countdown carries across a rebuild.
     */
    private float refreshTimer = 60;


    public TopNavigation(GameScreen gameScreen) {

        this.gameScreen = gameScreen;
        // Every label field is created inside onResize, so without this call act would hit null
        // labels on the first frame.
        onResize();

    }




    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        // Re-pinned every frame and shifted down by adHeight, so the panel follows any change to
        // that static value without a rebuild.
        setPosition(0, -IdleRoyaleWeaponMerger.adHeight);


        // Timestamps are absolute milliseconds; the remaining time is divided by 1000 with integer
        // division before formatting, so a boost ending 90,500 ms from now shows as 90 seconds,
        // and an expired boost blanks its label.
        if (GameScreen.user.timestamp_magnet > System.currentTimeMillis())
            label_magnet.setText(IdleRoyaleWeaponMerger.getTimeFromTimestamp((GameScreen.user.timestamp_magnet - System.currentTimeMillis()) / 1000, true, true));
        else label_magnet.setText("");

        if (GameScreen.user.timestamp_2xcoins > System.currentTimeMillis())
            label_2xcoins.setText(IdleRoyaleWeaponMerger.getTimeFromTimestamp((GameScreen.user.timestamp_2xcoins - System.currentTimeMillis()) / 1000, true, true));
        else label_2xcoins.setText("");

        if (GameScreen.user.timestamp_supply > System.currentTimeMillis())
            label_supply.setText(IdleRoyaleWeaponMerger.getTimeFromTimestamp((GameScreen.user.timestamp_supply - System.currentTimeMillis()) / 1000, true, true));
        else label_supply.setText("");

        // delta is the frame time in seconds, so the counter reaches zero after roughly 60 seconds
        // of active frames.
        refreshTimer -= delta;
        // Only one grant happens per crossing: a single 150-second delta takes the counter to -90,
        // grants once, and resets it to 60.
        if (refreshTimer <= 0) {
            GameScreen.user.increaseHealth(IdleRoyaleWeaponMerger.HEALTH_EVERY_MINUTE);
            GameScreen.user.increaseEnergy(IdleRoyaleWeaponMerger.ENERGY_EVERY_MINUTE);
            refreshTimer = 60;
        }
        // Updated every frame even while the label is swapped out of the layout, so it is current
        // whenever the rotation shows it; the int cast truncates, so 59.7 shows as 59.
        label_refreshtimer.setText("Energy/Health refresh in " + ((int) (refreshTimer)) + " sec");

        // Runs the children's actions, including the fade-and-swap rotation and any color flashes.
        super.act(delta);
    }

    public void onResize() {
        // Maps the 720 by 1280 reference size through scaleRatio; a ratio of 1.5 on both axes
        // gives 1080 by 1920.
        setSize(IdleRoyaleWeaponMerger.scaleRatio.x * 720, IdleRoyaleWeaponMerger.scaleRatio.y * 1280);
        // Removes the previous children and cells so a repeated resize rebuilds the layout instead
        // of appending more rows.
        clear();

        Table table_topNav = new Table();

        // Placeholder rank images; refreshLevel swaps in the drawables for the user's actual
        // level.
        image_currentRank = new Image(TextureManager.ranks_drawables.get(1));
        image_nextRank = new Image(TextureManager.ranks_drawables.get(2));

        defaultProgressBar_rank = new DefaultProgressBar(TextureManager.drawable_levelBarBg, TextureManager.drawable_levelBarFg, 0, 100);

        // The initial texts of the value and experience labels are placeholders that refreshLevel
        // overwrites.
        final Label label_level = new Label("LVL", TextureManager.label_24);
        label_level_value = new Label("50", TextureManager.label_36);
        label_level_exp = new Label("1250/60000 EXP", TextureManager.label_18);
        label_refreshtimer = new Label("", TextureManager.label_18);

        label_level.setColor(Color.BLACK);
        label_level_value.setColor(Color.BLACK);
        label_level_exp.setColor(Color.BLACK);
        label_refreshtimer.setColor(Color.BLACK);

        // setColor copies Color.BLACK into each label's own color, so lowering alpha here mutes
        // only these labels and leaves the shared constant untouched.
        label_level.getColor().a = 0.65f;
        label_level_value.getColor().a = 0.65f;
        label_level_exp.getColor().a = 0.65f;
        label_refreshtimer.getColor().a = 0.65f;

        label_level_exp.setAlignment(Align.center);

        Table table_levelHolder = new Table();

        table_levelHolder.add(image_currentRank).size(IdleRoyaleWeaponMerger.scaleRatio.y * 50).pad(IdleRoyaleWeaponMerger.scaleRatio.y * 5).padBottom(0).padRight(0).padLeft(0);

        Table table_levelAfter = new Table();
        table_levelAfter.add(label_level).padLeft(IdleRoyaleWeaponMerger.scaleRatio.y * 5);
        table_levelAfter.add(label_level_value).padLeft(IdleRoyaleWeaponMerger.scaleRatio.y * 5).expandX().left();
        table_levelAfter.add(label_level_exp).padRight(IdleRoyaleWeaponMerger.scaleRatio.y * 5).expandX().right();
        table_levelAfter.row();
        // The bar spans all three label columns, and its negative top pad pulls it up under the
        // labels.
        table_levelAfter.add(defaultProgressBar_rank).expandX().fillX().height(IdleRoyaleWeaponMerger.scaleRatio.y * 20).padTop(IdleRoyaleWeaponMerger.scaleRatio.y * -7).colspan(3);

        table_levelHolder.add(table_levelAfter).expand().fill().pad(IdleRoyaleWeaponMerger.scaleRatio.y * 3).padTop(IdleRoyaleWeaponMerger.scaleRatio.y * -3);
        table_levelHolder.add(image_nextRank).size(IdleRoyaleWeaponMerger.scaleRatio.y * 50).pad(IdleRoyaleWeaponMerger.scaleRatio.y * 5).padBottom(0).padRight(0).padLeft(0);

        table_levelHolder.row();
        // Empty cell under the current rank image, so the rotating info slot added next lines up
        // under the middle column.
        table_levelHolder.add();

        final Table table_belowLevel_holder = new Table();


        final Table table_cpm = new Table();
        // Until setCoinMin runs, the %s placeholder shows literally; the bracketed hex tag colors
        // the value only when the label's font has markup enabled.
        label_cpm = new Label("You are getting [#6dff26]%s ", TextureManager.label_18);
        table_cpm.add(label_cpm);
        table_cpm.add(new Image(TextureManager.drawable_coin)).size(IdleRoyaleWeaponMerger.scaleRatio.y * 21);
        table_cpm.add(new Label(" per minute", TextureManager.label_18));

        table_belowLevel_holder.add(table_cpm);
        // Reset on each rebuild so that the first swap after a rebuild always shows the refresh
        // timer.
        whatNowShown = false;
        // Alternates between the coins-per-minute info and the refresh timer
        table_belowLevel_holder.addAction(Actions.forever(Actions.sequence(Actions.delay(6.5f), Actions.fadeOut(0.25f), Actions.run(new Runnable() {
            @Override
            public void run() {

                // The swap runs after fadeOut has brought the slot to zero alpha, so the change is
                // hidden, and fadeIn then reveals it; each full cycle takes 6.5 + 0.25 + 0.25 = 7
                // seconds.
                table_belowLevel_holder.clearChildren();
                // The same two actors are re-added on every swap, so setCoinMin and act keep
                // updating them while they are detached.
                if (!whatNowShown) {
                    table_belowLevel_holder.add(label_refreshtimer);
                    whatNowShown = true;
                } else {
                    table_belowLevel_holder.add(table_cpm);
                    whatNowShown = false;
                }

            }
        }), Actions.fadeIn(0.25f))));
        table_levelHolder.add(table_belowLevel_holder);
        // Empty cell under the next rank image that closes the second row.
        table_levelHolder.add();

        // The level block expands to fill the width, leaving the boost badges pinned to the right.
        table_topNav.add(table_levelHolder).expandX().fillX().pad(IdleRoyaleWeaponMerger.scaleRatio.y * 5).padLeft(0).padTop(IdleRoyaleWeaponMerger.scaleRatio.y * 15);

        Table table_boosts = new Table();

        label_2xcoins = new Label("0 sec", TextureManager.labelStyle_buttonfont);
        // Badges appear in the order 2x coins, supply, magnet, each in a 58-unit square cell; act
        // updates their labels every frame.
        table_boosts.add(createBoostTable(TextureManager.drawable_boost_2xcoins, label_2xcoins)).size(IdleRoyaleWeaponMerger.scaleRatio.y * 58).padRight(IdleRoyaleWeaponMerger.scaleRatio.y * 20);

        label_supply = new Label("0 sec", TextureManager.labelStyle_buttonfont);
        table_boosts.add(createBoostTable(TextureManager.drawable_boost_supply, label_supply)).size(IdleRoyaleWeaponMerger.scaleRatio.y * 58).padRight(IdleRoyaleWeaponMerger.scaleRatio.y * 20);

        label_magnet = new Label("0 sec", TextureManager.labelStyle_buttonfont);
        table_boosts.add(createBoostTable(TextureManager.drawable_boost_magnet, label_magnet)).size(IdleRoyaleWeaponMerger.scaleRatio.y * 58);

        table_topNav.add(table_boosts);

        // Fixed 78-unit height with no bottom pad, so the currency row sits directly beneath.
        add(table_topNav).fillX().expandX().height(IdleRoyaleWeaponMerger.scaleRatio.y * 78).pad(IdleRoyaleWeaponMerger.scaleRatio.y * 16).colspan(2).padTop(0).padBottom(0);

        row();

        Table table_CES = new Table();
        table_CES.setBackground(TextureManager.drawable_bgIn);

        label_diamonds = new Label("0", TextureManager.labelStyle_buttonfont);
        label_coins = new Label("0", TextureManager.labelStyle_buttonfont);
        label_energy = new Label("25/25", TextureManager.labelStyle_buttonfont);
        label_health = new Label("25/25", TextureManager.labelStyle_buttonfont);


        // createCurrencyTable returns the panel at index 0 and the icon at index 1; only the panel
        // is kept here, and upgradeMode 1 gives this counter a plus button.
        Table table_diamonds_holder = (Table) createCurrencyTable(TextureManager.drawable_diamond, label_diamonds, 1, 0, new Runnable() {
            @Override
            public void run() {

                GameScreen.stage.addActor(new DialogBuyDiamonds());

            }
        })[0];
        table_CES.add(table_diamonds_holder).height(IdleRoyaleWeaponMerger.scaleRatio.y * 46).minWidth(IdleRoyaleWeaponMerger.scaleRatio.x * 70).expand();
        // Coins use upgradeMode 0, so no button is built and the null runnable is never run.
        table_CES.add(createCurrencyTable(TextureManager.drawable_coin, label_coins, 0, 0, null)[0]).height(IdleRoyaleWeaponMerger.scaleRatio.y * 46).minWidth(IdleRoyaleWeaponMerger.scaleRatio.x * 70).expand();
        // upgradeMode 2 gives energy and health the info-style button instead of the plus.
        table_CES.add(createCurrencyTable(TextureManager.drawable_energy, label_energy, 2, 0, new Runnable() {
            @Override
            public void run() {

                GameScreen.stage.addActor(new DialogBuyEnergy());

            }
        })[0]).height(IdleRoyaleWeaponMerger.scaleRatio.y * 46).minWidth(IdleRoyaleWeaponMerger.scaleRatio.x * 70).expand();
        table_CES.add(createCurrencyTable(TextureManager.drawable_health, label_health, 2, 0, new Runnable() {
            @Override
            public void run() {

                GameScreen.stage.addActor(new DialogBuyHealth());

            }
        })[0]).height(IdleRoyaleWeaponMerger.scaleRatio.y * 46).minWidth(IdleRoyaleWeaponMerger.scaleRatio.x * 70).expand();

        add(table_CES).fillX().expandX().height(IdleRoyaleWeaponMerger.scaleRatio.y * 78).pad(IdleRoyaleWeaponMerger.scaleRatio.y * 16).colspan(2).padBottom(0);

        row();

        Table table_buttons = new Table();

        // Settings button
        Button button_settings = new Button(TextureManager.buttonStyle_blue);
        // Each click adds a new DialogSettings to the stage; super.clicked keeps ClickListener's
        // default handling.
        button_settings.addListener(new ClickListener() {
                                        @Override
                                        public void clicked(InputEvent event, float x, float y) {

                                            GameScreen.stage.addActor(new DialogSettings());

                                            super.clicked(event, x, y);
                                        }
                                    }
        );
        // Transform is enabled so scale or rotation actions on the button are actually rendered,
        // since a group without transform draws without them.
        button_settings.setTransform(true);
        button_settings.addListener(IdleRoyaleWeaponMerger.buttonClickListenerEffect());

        button_settings.add(new Image(TextureManager.imageButtonStyle_settings.imageUp)).size(IdleRoyaleWeaponMerger.scaleRatio.y * 36);

        // Prestige button
        Button button_prestige = new Button(TextureManager.buttonStyle_gold);
        button_prestige.setTransform(true);
        button_prestige.addListener(new ClickListener() {
                                        @Override
                                        public void clicked(InputEvent event, float x, float y) {

                                            GameScreen.stage.addActor(new DialogPrestige());

                                            super.clicked(event, x, y);
                                        }
                                    }
        );
        button_prestige.addListener(IdleRoyaleWeaponMerger.buttonClickListenerEffect());
        button_prestige.add(new Image(TextureManager.imageButtonStyle_prestige.imageUp)).size(IdleRoyaleWeaponMerger.scaleRatio.y * 36).padRight(IdleRoyaleWeaponMerger.scaleRatio.y * 6);
        button_prestige.add(new Label("Prestige", TextureManager.labelStyle_buttonfont));

        // Battle Arena button
        Button button_battle = new Button(TextureManager.buttonStyle_orange);
        button_battle.setTransform(true);
        button_battle.addListener(new ClickListener() {
                                      @Override
                                      public void clicked(InputEvent event, float x, float y) {

                                          GameScreen.stage.addActor(new DialogBattleArena());

                                          super.clicked(event, x, y);
                                      }
                                  }
        );
        button_battle.addListener(IdleRoyaleWeaponMerger.buttonClickListenerEffect());
        button_battle.add(new Image(TextureManager.icon_fight)).size(IdleRoyaleWeaponMerger.scaleRatio.y * 36).padRight(IdleRoyaleWeaponMerger.scaleRatio.y * 6);
        button_battle.add(new Label("Battle Arena", TextureManager.labelStyle_buttonfont));

        // Discord button
        Button button_discord = new Button(TextureManager.buttonStyle_purple);
        button_discord.setTransform(true);
        button_discord.addListener(IdleRoyaleWeaponMerger.buttonClickListenerEffect());
        button_discord.add(new Image(TextureManager.icon_discord)).size(IdleRoyaleWeaponMerger.scaleRatio.y * 36);
        // Opens an external invite link through the platform's browser handler.
        button_discord.addListener(new ClickListener() {
                                       @Override
                                       public void clicked(InputEvent event, float x, float y) {

                                           Gdx.net.openURI("https://discord.gg/exampleinvite");

                                           super.clicked(event, x, y);
                                       }
                                   }
        );

        // View changelog button
        Button button_updates = new Button(TextureManager.buttonStyle_green);
        button_updates.setTransform(true);
        button_updates.addListener(IdleRoyaleWeaponMerger.buttonClickListenerEffect());
        button_updates.add(new Image(TextureManager.imageButtonStyle_newspaper.imageUp)).size(IdleRoyaleWeaponMerger.scaleRatio.y * 36);
        // Unlike the other dialogs, the changelog dialog goes through the instance's gameScreen
        // stage.
        button_updates.addListener(new ClickListener() {
                                       @Override
                                       public void clicked(InputEvent event, float x, float y) {

                                           gameScreen.getStage().addActor(new DialogUpdates());

                                           super.clicked(event, x, y);
                                       }
                                   }
        );


        // Three square 58-unit icon buttons come first; prestige and battle then split the
        // remaining width through expandX.
        table_buttons.add(button_discord).size(IdleRoyaleWeaponMerger.scaleRatio.y * 58).pad(IdleRoyaleWeaponMerger.scaleRatio.y * 6);
        table_buttons.add(button_updates).size(IdleRoyaleWeaponMerger.scaleRatio.y * 58).pad(IdleRoyaleWeaponMerger.scaleRatio.y * 6);
        table_buttons.add(button_settings).size(IdleRoyaleWeaponMerger.scaleRatio.y * 58).pad(IdleRoyaleWeaponMerger.scaleRatio.y * 6);
        table_buttons.add(button_prestige).height(IdleRoyaleWeaponMerger.scaleRatio.y * 58).fillX().expandX().pad(IdleRoyaleWeaponMerger.scaleRatio.y * 6);
        table_buttons.add(button_battle).height(IdleRoyaleWeaponMerger.scaleRatio.y * 58).fillX().expandX().pad(IdleRoyaleWeaponMerger.scaleRatio.y * 6);

        // expand().top() gives this last row all the leftover vertical space, which keeps the
        // whole panel pressed to the top of the 1280-high table.
        add(table_buttons).fillX().expand().top().pad(IdleRoyaleWeaponMerger.scaleRatio.y * 16).padTop(0);


        // Fills the newly built labels from the current user state.
        refreshChangingData();
        // The coins-per-minute refresh is skipped while GameScreen.weaponTilesHolder is still
        // null.
        if (GameScreen.weaponTilesHolder != null)
            WeaponTilesHolder.refreshCoinMin();
        GameScreen.user.increaseExp(0);
        refreshEnergy();
        refreshHealth();

    }


    /**
     * Stacks the boost icon and its countdown label in a 40-unit cell over a badge background; the
     * negative bottom pad shifts the label down toward the badge's lower edge.
     */
    public Table createBoostTable(Drawable drawable, Label label) {
        Table table = new Table();

        Table table_icon = new Table();
        table_icon.add(new Image(drawable));

        Table table_timerHolder = new Table();
        table_timerHolder.add(label).padBottom(IdleRoyaleWeaponMerger.scaleRatio.y * -48);

        table.add(new Stack(table_icon, table_timerHolder)).size(IdleRoyaleWeaponMerger.scaleRatio.y * 40);

        label.setAlignment(Align.center);
        table.setBackground(TextureManager.drawable_boostHolderBg);

        return table;
    }

    private static Table table_boostHolder;

    /**
     * Layers three tables in a Stack: the icon, aligned right and pushed past the right edge by a
     * -50 pad, the centered value label, and an optional small button on the left. Returns the
     * panel and the icon so callers can get at both.
     */
    public Actor[] createCurrencyTable(Drawable drawable, Label label, int upgradeMode, float imageWidth, final Runnable smallButtonRunnable) {
        Actor[] actors = new Actor[2];

        Table table_images = new Table();

        final Image image = new Image(drawable);
        // imageWidth 0 selects the default 54-unit square icon; any other value is an unscaled
        // width paired with a fixed 54 height.
        if (imageWidth == 0) {
            table_images.add(image).size(IdleRoyaleWeaponMerger.scaleRatio.y * 54).expandX().fillX().right().padRight(IdleRoyaleWeaponMerger.scaleRatio.y * -50);
            imageWidth = IdleRoyaleWeaponMerger.scaleRatio.y * 54;
        } else {
            table_images.add(image).size(IdleRoyaleWeaponMerger.scaleRatio.y * imageWidth, IdleRoyaleWeaponMerger.scaleRatio.y * 54).expandX().fillX().right().padRight(IdleRoyaleWeaponMerger.scaleRatio.y * -50);
            imageWidth = IdleRoyaleWeaponMerger.scaleRatio.y * imageWidth;
        }

        label.setAlignment(Align.center);

        Table table_labels = new Table();
        // imageWidth is already scaled here and is multiplied by scaleRatio.y again; at a ratio of
        // 1 with the default icon, padLeft is -54/5 + 8 + 6 = 3.2 with a button, or -10.8 + 6 =
        // -4.8 without one.
        table_labels.add(label).padLeft(-imageWidth / 5 * IdleRoyaleWeaponMerger.scaleRatio.y + (upgradeMode > 0 ? 8 * IdleRoyaleWeaponMerger.scaleRatio.y : 0) + 6 * IdleRoyaleWeaponMerger.scaleRatio.y).padRight(IdleRoyaleWeaponMerger.scaleRatio.y * 6);


        Table table_Btn = new Table();
        if (upgradeMode > 0) {

            ImageButton imageButton = new ImageButton(TextureManager.imageButtonStyle_plus);

            // Any upgradeMode above 0 other than 2 keeps the plus style.
            if (upgradeMode == 2)
                imageButton = new ImageButton(TextureManager.imageButtonStyle_info);

            imageButton.setTransform(true);
            imageButton.addListener(IdleRoyaleWeaponMerger.buttonClickListenerEffect());
            imageButton.addListener(new ClickListener() {
                                        @Override
                                        public void clicked(InputEvent event, float x, float y) {

                                            // Whenever upgradeMode is above 0, smallButtonRunnable
                                            // must be non-null, or this click throws a
                                            // NullPointerException.
                                            smallButtonRunnable.run();

                                            super.clicked(event, x, y);
                                        }
                                    }
            );

            // Shrinks the button's icon to 20 units inside its 30-unit cell, lifted slightly by
            // the bottom pad.
            imageButton.getImageCell().size(IdleRoyaleWeaponMerger.scaleRatio.y * 20);
            imageButton.getImageCell().padBottom(IdleRoyaleWeaponMerger.scaleRatio.y * 3);

            table_Btn.add(imageButton).size(IdleRoyaleWeaponMerger.scaleRatio.y * 30).expandX().fillX().left().padLeft(IdleRoyaleWeaponMerger.scaleRatio.y * -35);
        }

        // Stack draws its layers in order, so the button is drawn last and on top, where it
        // receives touches before the labels.
        Stack stack = new Stack(table_images, table_labels, table_Btn);

        Table table = new Table();
        table.setBackground(TextureManager.drawable_background_currency);
        table.add(stack).expandX().fillX();
        actors[0] = table;
        actors[1] = image;
        return actors;
    }


    /**
     * Rewrites the coin and diamond totals without any color flash, unlike refreshCoins and
     * refreshDiamonds.
     */
    public void refreshChangingData() {

        BigInteger coins = GameScreen.user.coins;

        label_coins.setText("" + IdleRoyaleWeaponMerger.getDisplayValue(coins));
        label_diamonds.setText("" + IdleRoyaleWeaponMerger.getDisplayValue(GameScreen.user.diamonds));

        if (!IdleRoyaleWeaponMerger.updateLogs.isEmpty())
            GameScreen.user.lastSeenUpdateDate.equals(IdleRoyaleWeaponMerger.updateLogs.get(0).date);

    }

    /**
     * The argument is the change amount and only picks the flash color; the label always shows the
     * user's total. Above zero flashes green, below zero flashes red, each for 0.15 seconds before
     * returning to white, and zero leaves the color unchanged.
     */
    public void refreshCoins(BigInteger coins) {

        label_coins.setText("" + IdleRoyaleWeaponMerger.getDisplayValue(GameScreen.user.coins));

        if (coins.compareTo(new BigInteger("0")) == 1) {
            label_coins.addAction(Actions.sequence(Actions.color(FlatColors.GREEN, 0.15f), Actions.color(Color.WHITE, 0.15f)));
        } else if (coins.compareTo(new BigInteger("0")) == -1) {
            label_coins.addAction(Actions.sequence(Actions.color(FlatColors.RED, 0.15f), Actions.color(Color.WHITE, 0.15f)));
        }

    }

    /**
     * Same as refreshCoins but for an int change: a positive amount flashes green, a negative one
     * red, and zero shows no flash.
     */
    public void refreshDiamonds(int diamonds) {

        label_diamonds.setText("" + IdleRoyaleWeaponMerger.getDisplayValue(GameScreen.user.diamonds));

        if (diamonds > 0) {
            label_diamonds.addAction(Actions.sequence(Actions.color(FlatColors.GREEN, 0.15f), Actions.color(Color.WHITE, 0.15f)));
        } else if (diamonds < 0) {
            label_diamonds.addAction(Actions.sequence(Actions.color(FlatColors.RED, 0.15f), Actions.color(Color.WHITE, 0.15f)));
        }

    }

    /**
     * Reuses the format string from onResize and fills the %s slot with the display form of the
     * coins-per-minute value.
     */
    public void setCoinMin(BigInteger cpm) {

        label_cpm.setText(String.format("You are getting [#6dff26]%s ", IdleRoyaleWeaponMerger.getDisplayValue(cpm)));
    }

    /**
     * Takes total experience. The label shows the total against the threshold for the next level,
     * and the bar shows the percentage through the current level.
     */
    public void refreshLevel(int exp) {
        System.out.println("refreshss");
        final int level = GameScreen.user.getLevelByExp(exp);

        label_level_value.setText("" + level);
        label_level_exp.setText(exp + "/" + GameScreen.user.getExpForLevel(level + 1) + " EXP");
        defaultProgressBar_rank.setMaxValue(100);
        // Worked example with thresholds of 1000 for this level and 2000 for the next: at 1250 exp
        // the bar gets 100 - 750*100/1000 = 25. Integer division truncates the remaining share, so
        // at 1251 exp it gets 100 - 74 = 26.
        defaultProgressBar_rank.setCurrentValue(100 - (GameScreen.user.getExpForLevel(level + 1) - exp) * 100 / (GameScreen.user.getExpForLevel(level + 1) - GameScreen.user.getExpForLevel(level)));

        try {
            // The rank image index is level/3, clamped to the last drawable: levels 0 to 2 use
            // index 0 and 3 to 5 use index 1. Level 7 gives index 2, and its next level, 8, also
            // gives index 2.
            final Drawable drawable_current = TextureManager.ranks_drawables.get(level / 3 > TextureManager.ranks_drawables.size() - 1 ? TextureManager.ranks_drawables.size() - 1 : level / 3);
            final Drawable drawable_next = TextureManager.ranks_drawables.get((level + 1) / 3 > TextureManager.ranks_drawables.size() - 1 ? TextureManager.ranks_drawables.size() - 1 : (level + 1) / 3);
            image_currentRank.setDrawable(drawable_current);
            image_nextRank.setDrawable(drawable_next);
        } catch (Exception e) {
            // Any lookup exception, such as a negative index from a negative level, shows the last
            // rank drawable in both slots.
            image_currentRank.setDrawable(TextureManager.ranks_drawables.get(TextureManager.ranks_drawables.size() - 1));
            image_nextRank.setDrawable(TextureManager.ranks_drawables.get(TextureManager.ranks_drawables.size() - 1));
        }
    }

    public void refreshEnergy() {
        // Shows current energy over the user's maximum, with the same format as the initial 25/25
        // text.
        label_energy.setText(GameScreen.user.energy + "/" + GameScreen.user.getMaxEnergy());
    }

    public void refreshHealth() {
        // Shows current health over the user's maximum, mirroring refreshEnergy.
        label_health.setText(GameScreen.user.health + "/" + GameScreen.user.getMaxHealth());
    }
}
