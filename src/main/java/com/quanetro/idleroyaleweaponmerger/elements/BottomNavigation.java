/*
 * Lays out the bottom bar on a full-screen table: two stacked buttons on the left, a package offer
 * in the middle and two stacked buttons on the right. Every button gets the shared click effect
 * plus its own listener, which either adds a new dialog to GameScreen.stage or calls the Android
 * handler. Sizes are computed from the scale ratio only while resize runs, so they follow a
 * changed ratio only after resize is called again.
 */
package com.quanetro.idleroyaleweaponmerger.elements;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quanetro.idleroyaleweaponmerger.FlatColors;
import com.quanetro.idleroyaleweaponmerger.IdleRoyaleWeaponMerger;
import com.quanetro.idleroyaleweaponmerger.PackageButton;
import com.quanetro.idleroyaleweaponmerger.TextureManager;
import com.quanetro.idleroyaleweaponmerger.elements.dialog.DialogAllWeapons;
import com.quanetro.idleroyaleweaponmerger.elements.dialog.DialogDiamondsShop;
import com.quanetro.idleroyaleweaponmerger.elements.dialog.DialogReward;
import com.quanetro.idleroyaleweaponmerger.elements.dialog.DialogUpgrades;
import com.quanetro.idleroyaleweaponmerger.screens.GameScreen;

public class BottomNavigation extends Table {

    public BottomNavigation() {
        resize();
    }

    public void resize() {
        // Removes all previous cells and actors, so each call rebuilds the bar instead of
        // appending a second set of buttons.
        clear();
        // The table spans the whole 720 by 1280 reference screen, scaled per axis, so bottom
        // alignment places the buttons at the foot of the screen.
        setSize(720 * IdleRoyaleWeaponMerger.scaleRatio.x, 1280 * IdleRoyaleWeaponMerger.scaleRatio.y);

        //upgrades
        Button button_upgrade = new Button(TextureManager.buttonStyle_orange);
        // Each click builds a fresh DialogUpgrades and adds it to the game stage, then runs the
        // base ClickListener handling.
        button_upgrade.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameScreen.stage.addActor(new DialogUpgrades());
                super.clicked(event, x, y);
            }
        });
        // Transform is turned on because a Table without it ignores its own scale and rotation
        // when drawing.
        button_upgrade.setTransform(true);
        button_upgrade.addListener(IdleRoyaleWeaponMerger.buttonClickListenerEffect());
        // Icons use the y ratio for both sides so they stay square; with a y ratio of 1.5 this
        // gives 72 by 72.
        button_upgrade.add(new Image(TextureManager.drawable_energy)).size(48 * IdleRoyaleWeaponMerger.scaleRatio.y);

        //achievements
        Button button_achievements = new Button(TextureManager.buttonStyle_purple);
        button_achievements.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // When androidHandler is null, the click does nothing beyond the effect and the
                // base handling.
                if (IdleRoyaleWeaponMerger.androidHandler != null)
                    IdleRoyaleWeaponMerger.androidHandler.showAchievements();
                super.clicked(event, x, y);
            }
        });
        button_achievements.setTransform(true);
        button_achievements.addListener(IdleRoyaleWeaponMerger.buttonClickListenerEffect());
        button_achievements.add(new Image(TextureManager.drawable_trophy)).size(48 * IdleRoyaleWeaponMerger.scaleRatio.y);

        //video (built but not added to the layout)
        Button button_rewardscreen = new Button(TextureManager.buttonStyle_yellow);
        button_rewardscreen.setTransform(true);
        button_rewardscreen.addListener(IdleRoyaleWeaponMerger.buttonClickListenerEffect());
        button_rewardscreen.add(new Image(TextureManager.drawable_coin)).size(48 * IdleRoyaleWeaponMerger.scaleRatio.y);
        button_rewardscreen.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Asks the handler to check for an ad, then reads adAvailable immediately. Whether
                // the check has changed the flag by then depends on the handler; with no handler,
                // the flag's current value alone decides.
                if (IdleRoyaleWeaponMerger.androidHandler != null)
                    IdleRoyaleWeaponMerger.androidHandler.checkIfVideoAdAvailable();
                // Shows a DialogReward built with 2 when the flag is set, otherwise a red message
                // through GameScreen.showNotification.
                if (IdleRoyaleWeaponMerger.adAvailable)
                    GameScreen.stage.addActor(new DialogReward(2));
                else
                    GameScreen.showNotification("Sorry, there is no video ads available at the moment!", FlatColors.RED);
                super.clicked(event, x, y);
            }
        });

        //diamond shop
        Button button_diamond = new Button(TextureManager.buttonStyle_cyan);
        button_diamond.setTransform(true);
        button_diamond.addListener(IdleRoyaleWeaponMerger.buttonClickListenerEffect());
        button_diamond.add(new Image(TextureManager.drawable_diamond)).size(48 * IdleRoyaleWeaponMerger.scaleRatio.y);
        button_diamond.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameScreen.stage.addActor(new DialogDiamondsShop());
                super.clicked(event, x, y);
            }
        });

        //weapons list
        Button button_weaponsList = new Button(TextureManager.buttonStyle_green);
        button_weaponsList.setTransform(true);
        button_weaponsList.addListener(IdleRoyaleWeaponMerger.buttonClickListenerEffect());
        button_weaponsList.add(new Image(TextureManager.drawable_stats)).size(48 * IdleRoyaleWeaponMerger.scaleRatio.y);
        button_weaponsList.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameScreen.stage.addActor(new DialogAllWeapons());
                super.clicked(event, x, y);
            }
        });

        // The left column puts achievements above upgrade; expand().bottom() on each cell pushes
        // both toward the lower part of the column.
        Table table_left = new Table();
        table_left.add(button_achievements).size(80 * IdleRoyaleWeaponMerger.scaleRatio.y).pad(6 * IdleRoyaleWeaponMerger.scaleRatio.y).expand().bottom();
        table_left.row();
        table_left.add(button_upgrade).size(80 * IdleRoyaleWeaponMerger.scaleRatio.y).pad(6 * IdleRoyaleWeaponMerger.scaleRatio.y).expand().bottom();
        // Left alignment with 5 scaled units of padding keeps this column at the screen edge while
        // the middle cell expands.
        add(table_left).bottom().left().padLeft(5 * IdleRoyaleWeaponMerger.scaleRatio.y);

        PackageButton button_packageOffer = new PackageButton();
        // The package button takes the expanding middle cell, which pushes the side columns
        // outward. With a y ratio of 1 it measures 152 by 161, with 5 units of space below it.
        add(button_packageOffer).size(152 * IdleRoyaleWeaponMerger.scaleRatio.y, 161 * IdleRoyaleWeaponMerger.scaleRatio.y).expand().bottom().padBottom(5 * IdleRoyaleWeaponMerger.scaleRatio.y);

        Table table_right = new Table();
        table_right.add(button_weaponsList).size(80 * IdleRoyaleWeaponMerger.scaleRatio.y).pad(6 * IdleRoyaleWeaponMerger.scaleRatio.y).expand().bottom();
        table_right.row();
        table_right.add(button_diamond).size(80 * IdleRoyaleWeaponMerger.scaleRatio.y).pad(6 * IdleRoyaleWeaponMerger.scaleRatio.y).expand().bottom();
        add(table_right).bottom().right().padRight(5 * IdleRoyaleWeaponMerger.scaleRatio.y);
        // A second row holds one empty cell whose 9 scaled units of bottom padding lift the whole
        // button row off the bottom edge.
        row();
        add().colspan(5).padBottom(9 * IdleRoyaleWeaponMerger.scaleRatio.y);
    }

    /**
     * Only delegates to Table.act and adds no behaviour.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
    }

}
