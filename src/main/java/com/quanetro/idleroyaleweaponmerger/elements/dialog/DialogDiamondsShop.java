/*
 * Builds a dialog where diamonds buy timed boosts or a one-time coin grant, with a rewarded
 * video-ad button for earning diamonds at the top. onResize adds the ad button and then four
 * purchase rows. Each row comes from createUpgradeTable, which returns the row table and its buy
 * button; onResize then attaches the purchase listener to that button. Each listener checks
 * GameScreen.user.diamonds against the price and deducts it. It then either extends or starts a
 * boost end timestamp, or grants coins, and finally calls refreshDiamonds so the top bar shows the
 * new balance. All player and ad state lives in static fields of GameScreen and
 * IdleRoyaleWeaponMerger.
 */
package com.quanetro.idleroyaleweaponmerger.elements.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.quanetro.idleroyaleweaponmerger.FlatColors;
import com.quanetro.idleroyaleweaponmerger.IdleRoyaleWeaponMerger;
import com.quanetro.idleroyaleweaponmerger.TextureManager;
import com.quanetro.idleroyaleweaponmerger.VideoADTypes;
import com.quanetro.idleroyaleweaponmerger.WeaponTilesHolder;
import com.quanetro.idleroyaleweaponmerger.items.UserItem;
import com.quanetro.idleroyaleweaponmerger.screens.GameScreen;

import java.math.BigInteger;

public class DialogDiamondsShop extends DialogBox {

    /**
     * Prices are in diamonds. Each one is both printed on its row's buy button by
     * createUpgradeTable and checked and deducted in the matching click listener, so changing a
     * value here updates both.
     */
    public final int magnet_price = 2;
    public final int doublecoins_price = 10;
    public final int doublesupply_price = 5;

    public final int forward10mins_price = 15;

    public DialogDiamondsShop(){
        super("spend diamonds");
    }

    @Override
    public void onResize() {
        super.onResize();

        // Each call returns a two-element array. Index 0 is the row table added to the dialog, and
        // index 1 is the buy button that receives the purchase listener further down.
        Actor[] actors_magnet = createUpgradeTable("Magnet","Automatically merges weapons\nDuration: 5 minutes",magnet_price,TextureManager.drawable_boost_magnet);
        Actor[] actors_doublecoins = createUpgradeTable("Double Coins","Doubles coins earning\nDuration: 5 minutes",doublecoins_price,TextureManager.drawable_boost_2xcoins);
        Actor[] actors_doublesupply = createUpgradeTable("Double Weapon Spawn","Weapons spawn 2x faster\nDuration: 5 minutes",doublesupply_price,TextureManager.drawable_boost_supply);
        Actor[] actors_forward10minutes = createUpgradeTable("10 Minutes Forward","Get 10 minutes earnings (one time)",forward10mins_price,TextureManager.upgrade_4);

        // The ad button holds a video-ad icon and a label in one row; setTransform lets the click
        // effect scale it.
        Button videoadprogressbutton = new Button(TextureManager.textButtonStyle_blue);
        videoadprogressbutton.add(new Image(TextureManager.buttonStyle_videoAd.up)).size(IdleRoyaleWeaponMerger.scaleRatio.y * 36);
        videoadprogressbutton.add(new Label("Click to watch video AD and get 5 Diamonds!", TextureManager.labelStyle_buttonfont)).padLeft(IdleRoyaleWeaponMerger.scaleRatio.y * 6);
        videoadprogressbutton.setTransform(true);

        // adAvailable is read right after this check, so the button is wired only if the flag is
        // already true when the dialog is laid out.
        if(IdleRoyaleWeaponMerger.androidHandler != null){
            IdleRoyaleWeaponMerger.androidHandler.checkIfVideoAdAvailable();
        }

        // The reward type is stored before the ad is shown, so whatever handles the finished ad
        // knows the reward is five diamonds.
        if(IdleRoyaleWeaponMerger.adAvailable){
            videoadprogressbutton.addListener(IdleRoyaleWeaponMerger.buttonClickListenerEffect());
            videoadprogressbutton.addListener(new ClickListener(){
                public void clicked(InputEvent e, float x, float y){
                    IdleRoyaleWeaponMerger.CURRENTLY_WATCHING_AD_REWARD = VideoADTypes.REWARD_5DIAMONDS;
                        if(IdleRoyaleWeaponMerger.androidHandler != null){
                            IdleRoyaleWeaponMerger.androidHandler.showRewardAd();
                        }
                    super.clicked(e, x, y);
                }
            });
        }
        else{
            // Without an available ad the button gets no listener and is only dimmed to black at
            // half alpha, so clicks on it do nothing.
            videoadprogressbutton.setColor(Color.BLACK);
            videoadprogressbutton.getColor().a = 0.5f;
        }

        getTable_dialogInside().add(videoadprogressbutton).expandX().fillX().height(IdleRoyaleWeaponMerger.scaleRatio.y * 64).padBottom(IdleRoyaleWeaponMerger.scaleRatio.y * 10);
        getTable_dialogInside().row();
        //magnet
        getTable_dialogInside().add(actors_magnet[0]).expandX().fillX().height(IdleRoyaleWeaponMerger.scaleRatio.y * 80).padBottom(IdleRoyaleWeaponMerger.scaleRatio.y * 10);
        actors_magnet[1].addListener(new ClickListener(){
            public void clicked(InputEvent e, float x, float y){
               // The balance is checked before any deduction, so a purchase never takes diamonds
               // below zero and a failed check changes nothing.
               if(GameScreen.user.diamonds < magnet_price){
                   GameScreen.showNotification("You dont have enough diamonds!", FlatColors.RED);
                   return;
               }

                GameScreen.user.diamonds -= magnet_price;

                // If the boost is still running (its end time is in the future), 300000 ms (5
                // minutes) are added to the remaining time, so purchases stack. For example, 2
                // minutes left becomes 7. Otherwise the end is set to now plus 5 minutes.
                if(GameScreen.user.timestamp_magnet > System.currentTimeMillis()){
                    GameScreen.user.timestamp_magnet += 1000 * 60 * 5;
                }
                else{
                    GameScreen.user.timestamp_magnet = System.currentTimeMillis() + 1000 * 60 * 5;
                }

                // Updates the top bar so the lower balance is visible immediately.
                refreshDiamonds();

                super.clicked(e, x, y);
            }
        });

        getTable_dialogInside().row();

        //2x coins
        getTable_dialogInside().add(actors_doublecoins[0]).expandX().fillX().height(IdleRoyaleWeaponMerger.scaleRatio.y * 80).padBottom(IdleRoyaleWeaponMerger.scaleRatio.y * 10);
        actors_doublecoins[1].addListener(new ClickListener(){
            public void clicked(InputEvent e, float x, float y){

                if(GameScreen.user.diamonds < doublecoins_price){
                    GameScreen.showNotification("You dont have enough diamonds!", FlatColors.RED);

                    return;
                }

                GameScreen.user.diamonds -= doublecoins_price;

                // Uses the same stacking rule as the magnet: extend an active double-coins boost
                // by 5 minutes, or start a fresh one from now.
                if(GameScreen.user.timestamp_2xcoins > System.currentTimeMillis()){
                    GameScreen.user.timestamp_2xcoins += 1000 * 60 * 5;
                }
                else{
                    GameScreen.user.timestamp_2xcoins = System.currentTimeMillis() + 1000 * 60 * 5;
                }
                refreshDiamonds();

                super.clicked(e, x, y);
            }
        });

        getTable_dialogInside().row();

        //double supply
        getTable_dialogInside().add(actors_doublesupply[0]).expandX().fillX().height(IdleRoyaleWeaponMerger.scaleRatio.y * 80).padBottom(IdleRoyaleWeaponMerger.scaleRatio.y * 10);
        actors_doublesupply[1].addListener(new ClickListener(){
            public void clicked(InputEvent e, float x, float y){

                if(GameScreen.user.diamonds < doublesupply_price){
                    GameScreen.showNotification("You dont have enough diamonds!", FlatColors.RED);

                    return;
                }

                GameScreen.user.diamonds -= doublesupply_price;

                // Uses the same stacking rule for faster weapon spawning, stored in
                // timestamp_supply.
                if(GameScreen.user.timestamp_supply > System.currentTimeMillis()){
                    GameScreen.user.timestamp_supply += 1000 * 60 * 5;
                }
                else{
                    GameScreen.user.timestamp_supply = System.currentTimeMillis() + 1000 * 60 * 5;
                }
                refreshDiamonds();

                super.clicked(e, x, y);
            }
        });

        getTable_dialogInside().row();

        //forward 10 minutes
        getTable_dialogInside().add(actors_forward10minutes[0]).expandX().fillX().height(IdleRoyaleWeaponMerger.scaleRatio.y * 80).padBottom(IdleRoyaleWeaponMerger.scaleRatio.y * 10);
        actors_forward10minutes[1].addListener(new ClickListener(){
            public void clicked(InputEvent e, float x, float y){

                if(GameScreen.user.diamonds < forward10mins_price){
                    GameScreen.showNotification("You dont have enough diamonds!", FlatColors.RED);

                    return;
                }

                GameScreen.user.diamonds -= forward10mins_price;

                // Grants ten times getCoinMin as a UserItem of the first entry in itemArrayList.
                // The offline-earnings dialog also multiplies getCoinMin by minutes, so this
                // equals ten minutes of that rate; for example, a getCoinMin of 50 gives 500
                // coins.
                GameScreen.user.giveItem(new UserItem(IdleRoyaleWeaponMerger.itemArrayList.get(0), WeaponTilesHolder.getCoinMin().multiply(new BigInteger("10"))));

                refreshDiamonds();

                super.clicked(e, x, y);
            }
        });
    }

    /**
     * Skips the update when topNavigation is null, so purchases still work before the top bar
     * exists.
     */
    public void refreshDiamonds(){
        if(GameScreen.topNavigation != null){
            GameScreen.topNavigation.refreshDiamonds(GameScreen.user.diamonds);
        }
    }

    /**
     * Lays out one row: a 69-unit icon, a middle column with the upper-cased name over a wrapped
     * black description, and a green BUY button showing the diamond price. The button only gets
     * the click effect here; the caller adds the purchase logic.
     */
    public Actor[] createUpgradeTable(String name, String description, int price, Drawable image){
        Table table = new Table();

        table.setBackground(TextureManager.drawable_dialogIn);

        table.add(new Image(image)).size(IdleRoyaleWeaponMerger.scaleRatio.y * 69).padRight(IdleRoyaleWeaponMerger.scaleRatio.y * 6);

        Table middleTable = new Table();

        Table nameTable = new Table();

        middleTable.add(nameTable).fillX();
        nameTable.add(new Label(name.toUpperCase(), TextureManager.labelStyle_stroke24)).fillX().expandX().left();
        middleTable.row();
        Label descLabel = new Label(description, TextureManager.label_18);
        descLabel.setWrap(true);
        descLabel.setColor(Color.BLACK);
        // The negative top pad pulls the description 6 scaled units up toward the name; expand and
        // top keep it anchored under the name as the row grows.
        middleTable.add(descLabel).fill().padTop(IdleRoyaleWeaponMerger.scaleRatio.y * -6).expand().left().top();

        table.add(middleTable).expand().fill().left().top();

        //Buy button
        Button button = new Button(TextureManager.textButtonStyle_green);
        button.setTransform(true);
        button.addListener(IdleRoyaleWeaponMerger.buttonClickListenerEffect());
        button.add(new Label("BUY", TextureManager.labelStyle_stroke24));



        Table priceTable = new Table();
        priceTable.add(new Image(TextureManager.drawable_diamond)).size(IdleRoyaleWeaponMerger.scaleRatio.y * 26);
        // The empty string concatenation turns the int price into label text.
        priceTable.add(new Label("" + price, TextureManager.labelStyle_stroke18)).padLeft(IdleRoyaleWeaponMerger.scaleRatio.y * 3);

        button.row();
        button.add(priceTable).padTop(IdleRoyaleWeaponMerger.scaleRatio.y * -6).padBottom(IdleRoyaleWeaponMerger.scaleRatio.y * 6);

        // The button has a fixed 120 by 69 scaled size, matching the icon height, so every row
        // lines up.
        table.add(button).right().size(IdleRoyaleWeaponMerger.scaleRatio.y * 120, IdleRoyaleWeaponMerger.scaleRatio.y * 69);

        // Callers depend on this order: the table at index 0 and the button at index 1.
        return new Actor[]{
                table,button
        };
    }
}
