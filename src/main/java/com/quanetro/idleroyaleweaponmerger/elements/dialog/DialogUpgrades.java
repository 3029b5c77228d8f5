/*
 * Builds an upgrades dialog offering four coin-priced upgrades (faster weapon drop, better weapon
 * drop, doubled weapon, extra weapon level), each shown as a row with an icon, title, level
 * counter, description and buy button. onResize has createUpgradeTable build each row and return
 * its actors in a fixed order. It then clamps the saved better-weapons level, attaches one buy
 * listener per row and stacks the rows in the dialog's inner table. Prices and counters come from
 * updateUpgradesPrices, which reads the user's current levels. Each buy handler calls it before
 * checking coins and again after a purchase, so the charged price and the displayed price both
 * follow the level.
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
import com.quanetro.idleroyaleweaponmerger.WeaponTilesHolder;
import com.quanetro.idleroyaleweaponmerger.items.UserItem;
import com.quanetro.idleroyaleweaponmerger.screens.GameScreen;

import java.math.BigDecimal;
import java.math.BigInteger;

public class DialogUpgrades extends DialogBox {

    /**
     * Each array holds four actors in createUpgradeTable's order: 0 the row table, 1 the
     * "level/max" label, 2 the price label, 3 the buy button. They stay null until onResize runs,
     * so calling updateUpgradesPrices earlier throws a NullPointerException.
     */
    private Actor[] actors_betterweapons,actors_doubleweapons,actors_fasterweapon,actors_extraweapon;

    public DialogUpgrades() {
        super("upgrades");
    }

    /**
     * Base prices are scaled by 2.49^(level+1), and that power is truncated to an integer before
     * multiplying. For example, faster weapon at level 0 costs 500 × 2 = 1000, and at level 1 it
     * costs 500 × 6 (from 6.2001) = 3000.
     */
    final int fasterWeaponsBasePrice = 500;
    final int betterWeaponsBasePrice = 1000;
    final int doubleWeaponsBasePrice = 500;
    final int extraWeaponBasePrice = 500;

    final int fasterWeaponsMultiplierPrice = 250;
    final int betterWeaponsMultiplierPrice = 1000;
    final int doubleWeaponsMultiplierPrice = 200;
    final int extraWeaponMultiplierPrice = 150;

    /**
     * These initial values are replaced by updateUpgradesPrices, which onResize calls at its end
     * and each buy handler calls before comparing coins.
     */
    public BigInteger betterWeaponsPrice = new BigInteger("99999999");
    public BigInteger fasterWeaponPrice = new BigInteger("99999999");
    public BigInteger doubleWeaponsPrice = new BigInteger("99999999");
    public BigInteger extraWeaponsPrice = new BigInteger("99999999");

    /**
     * Level caps: a buy handler shows "Max level reached!" once the user's level is at or above
     * the cap.
     */
    final int fasterweapon_max = 50;
    /**
     * (size − 6) × 0.8 is truncated toward zero by the int cast. For example, 21 merge items give
     * 15 × 0.8 = 12. This keeps level + 4, the mergeItems index used by the better-weapons
     * handler, below the list size.
     */
    int betterweapons_max = (int)((IdleRoyaleWeaponMerger.mergeItems.size()-6)*0.8f) ;
    final int doubleweapons_max = 50;
    final int extraweapon_max = 50;


    @Override
    public void onResize() {
        super.onResize();

        actors_fasterweapon = createUpgradeTable("Faster weapon drop", "Weapon spawn 0.1 sec faster", TextureManager.upgrade_3);
        actors_betterweapons = createUpgradeTable("Better weapon drop","Better weapons spawn", TextureManager.upgrade_2);
        actors_doubleweapons = createUpgradeTable("Doubled weapon", "+0.5% chance to get two weapons at once", TextureManager.upgrade_1);
        actors_extraweapon = createUpgradeTable("Extra weapon level", "+1% Chance of getting better weapon", TextureManager.upgrade_0);

        // Recomputed on every resize so that the cap follows the current size of mergeItems, not
        // only its size when the dialog was constructed.
        betterweapons_max = (int)((IdleRoyaleWeaponMerger.mergeItems.size()-6)*0.8f) ;

        // A saved level above the cap is lowered to it, so the counter never reads past max and
        // the max-level check stays meaningful.
        if (GameScreen.user.upgrade_betterweapons > betterweapons_max) {
            GameScreen.user.upgrade_betterweapons = betterweapons_max;
        }


        ((Label)actors_fasterweapon[1]).setText( GameScreen.user.upgrade_fasterweapon + "/" + fasterweapon_max );
        ((Label)actors_betterweapons[1]).setText( GameScreen.user.upgrade_betterweapons + "/" + betterweapons_max );
        ((Label)actors_doubleweapons[1]).setText( GameScreen.user.upgrade_doubleweapons + "/" + doubleweapons_max );
        ((Label)actors_extraweapon[1]).setText( GameScreen.user.upgrade_extraweapon + "/" + extraweapon_max );

        // createUpgradeTable makes new actors on each onResize, so these listeners go on fresh
        // buttons rather than stacking on old ones.
        actors_extraweapon[3].addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Recomputes the price from the current level first, so the coin check uses the
                // price of the next level.
                updateUpgradesPrices();
                // BigInteger.compareTo returns -1, 0 or 1, so -1 means coins are below the price.
                // The coin check runs before the cap check, so a capped user without enough coins
                // sees the coins message instead.
                if (GameScreen.user.coins.compareTo( extraWeaponsPrice ) == -1) {
                    GameScreen.showNotification("You dont have enough coins!",FlatColors.RED);
                } else {
                    if (GameScreen.user.upgrade_extraweapon >= extraweapon_max) {
                        GameScreen.showNotification("Max level reached!",FlatColors.RED);
                    } else {
                        // Pays by handing giveItem a UserItem built from the first itemArrayList
                        // entry and the negated price.
                        GameScreen.user.giveItem(new UserItem(IdleRoyaleWeaponMerger.itemArrayList.get(0),(extraWeaponsPrice.multiply(new BigInteger("-1")))));
                        GameScreen.user.upgrade_extraweapon++;
                        updateUpgradesPrices();
                        // The parent click handling runs only after a successful purchase, not
                        // after either rejection.
                        super.clicked(event, x, y);
                    }
                }
            }
        });
        actors_doubleweapons[3].addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Same order as the other handlers: refresh the price, check coins, check the cap,
                // pay, raise the level, refresh again.
                updateUpgradesPrices();
                if (GameScreen.user.coins.compareTo( doubleWeaponsPrice ) == -1) {
                    GameScreen.showNotification("You dont have enough coins!",FlatColors.RED);
                } else {
                    if (GameScreen.user.upgrade_doubleweapons >= doubleweapons_max) {
                        GameScreen.showNotification("Max level reached!",FlatColors.RED);
                    } else {
                        GameScreen.user.giveItem(new UserItem(IdleRoyaleWeaponMerger.itemArrayList.get(0),(doubleWeaponsPrice.multiply(new BigInteger("-1")))));
                        GameScreen.user.upgrade_doubleweapons++;
                        updateUpgradesPrices();
                        super.clicked(event, x, y);
                    }
                }
            }
        });
        actors_betterweapons[3].addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Besides paying and raising the level, this handler also upgrades weapons already
                // on the board.
                updateUpgradesPrices();
                if (GameScreen.user.coins.compareTo( betterWeaponsPrice ) == -1) {
                    GameScreen.showNotification("You dont have enough coins!",FlatColors.RED);
                } else {
                    if (GameScreen.user.upgrade_betterweapons >= betterweapons_max) {
                        GameScreen.showNotification("Max level reached!",FlatColors.RED);
                    } else {
                        GameScreen.user.giveItem(new UserItem(IdleRoyaleWeaponMerger.itemArrayList.get(0),(betterWeaponsPrice.multiply(new BigInteger("-1")))));
                        GameScreen.user.upgrade_betterweapons++;
                        // Raise weapons on the board that are below the new minimum level (upgrade level + 4)
                        for (int i = 0; i < WeaponTilesHolder.weaponTiles.size(); i++) {
                            if (WeaponTilesHolder.weaponTiles.get(i)!=null) {
                                if (WeaponTilesHolder.weaponTiles.get(i).item!=null) {
                                    // Tiles holding a box are left untouched; only weapons get
                                    // raised.
                                    if (!WeaponTilesHolder.weaponTiles.get(i).item.box) {
                                        // For example, after buying level 3 the minimum is 7, so a
                                        // weapon with id 5 is replaced by mergeItems.get(7).
                                        // Weapons with id 7 or above are kept.
                                        if (WeaponTilesHolder.weaponTiles.get(i).item.id < GameScreen.user.upgrade_betterweapons+4) {
                                            WeaponTilesHolder.weaponTiles.get(i).setItem(IdleRoyaleWeaponMerger.mergeItems.get(GameScreen.user.upgrade_betterweapons + 4), false);
                                        }
                                    }
                                }
                            }
                        }
                        // The price refresh comes after the board pass, so the new label shows the
                        // cost of the next level.
                        updateUpgradesPrices();
                        super.clicked(event, x, y);
                    }
                }
            }
        });
        actors_fasterweapon[3].addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Unlike the better-weapons handler, this handler only changes the counter and
                // price; nothing here touches the board.
                updateUpgradesPrices();
                if (GameScreen.user.coins.compareTo( fasterWeaponPrice ) == -1) {
                    GameScreen.showNotification("You dont have enough coins!",FlatColors.RED);
                } else {
                    if (GameScreen.user.upgrade_fasterweapon >= fasterweapon_max) {
                        GameScreen.showNotification("Max level reached!",FlatColors.RED);
                    } else {
                        GameScreen.user.giveItem(new UserItem(IdleRoyaleWeaponMerger.itemArrayList.get(0),(fasterWeaponPrice.multiply(new BigInteger("-1")))));
                        GameScreen.user.upgrade_fasterweapon++;
                        updateUpgradesPrices();
                        super.clicked(event, x, y);
                    }
                }
            }
        });

        // Each row is 80 units high with 10 below, scaled by scaleRatio.y like every size in this
        // dialog, and row() puts the next upgrade underneath.
        getTable_dialogInside().add(actors_fasterweapon[0]).expandX().fillX().height(80* IdleRoyaleWeaponMerger.scaleRatio.y).padBottom(10* IdleRoyaleWeaponMerger.scaleRatio.y);
        getTable_dialogInside().row();
        getTable_dialogInside().add(actors_betterweapons[0]).expandX().fillX().height(80* IdleRoyaleWeaponMerger.scaleRatio.y).padBottom(10* IdleRoyaleWeaponMerger.scaleRatio.y);
        getTable_dialogInside().row();
        getTable_dialogInside().add(actors_doubleweapons[0]).expandX().fillX().height(80* IdleRoyaleWeaponMerger.scaleRatio.y).padBottom(10* IdleRoyaleWeaponMerger.scaleRatio.y);
        getTable_dialogInside().row();
        getTable_dialogInside().add(actors_extraweapon[0]).expandX().fillX().height(80* IdleRoyaleWeaponMerger.scaleRatio.y).padBottom(10* IdleRoyaleWeaponMerger.scaleRatio.y);
        getTable_dialogInside().row();

        // Replaces the placeholder texts "0/0" and "14" that createUpgradeTable puts in the
        // labels.
        updateUpgradesPrices();
    }

    /**
     * Rewrites the counters and then recomputes all four prices with the same formula, changing
     * only the base and the user's level. The counters need actors from onResize.
     */
    public void updateUpgradesPrices() {
        ((Label)actors_fasterweapon[1]).setText( GameScreen.user.upgrade_fasterweapon + "/" + fasterweapon_max );
        ((Label)actors_betterweapons[1]).setText( GameScreen.user.upgrade_betterweapons + "/" + betterweapons_max );
        ((Label)actors_doubleweapons[1]).setText( GameScreen.user.upgrade_doubleweapons + "/" + doubleweapons_max );
        ((Label)actors_extraweapon[1]).setText( GameScreen.user.upgrade_extraweapon + "/" + extraweapon_max );

        // price = base price * 2.49 ^ (level + 1)
        betterWeaponsPrice = new BigInteger("" + betterWeaponsBasePrice).multiply(new BigDecimal("2.49").pow( GameScreen.user.upgrade_betterweapons+1 ).toBigInteger());
        // Prints the better-weapons price at level betterweapons_max to standard output on every
        // call. It does not affect the stored prices.
        System.out.println("better weapon price max price :   " + new BigInteger("" + betterWeaponsBasePrice).multiply(new BigDecimal("2.49").pow( betterweapons_max+1 ).toBigInteger()) );

        // Same formula with its own base. For example, doubled weapon at level 2 costs 500 × 15
        // (from 15.438249) = 7500.
        fasterWeaponPrice = new BigInteger("" + fasterWeaponsBasePrice).multiply(new BigDecimal("2.49").pow( GameScreen.user.upgrade_fasterweapon+1 ).toBigInteger());
        doubleWeaponsPrice = new BigInteger("" + doubleWeaponsBasePrice).multiply(new BigDecimal("2.49").pow( GameScreen.user.upgrade_doubleweapons+1 ).toBigInteger());
        extraWeaponsPrice = new BigInteger("" + extraWeaponBasePrice).multiply(new BigDecimal("2.49").pow( GameScreen.user.upgrade_extraweapon+1 ).toBigInteger());

        ((Label)actors_fasterweapon[2]).setText( IdleRoyaleWeaponMerger.getDisplayValue(fasterWeaponPrice));
        ((Label)actors_betterweapons[2]).setText(IdleRoyaleWeaponMerger.getDisplayValue(betterWeaponsPrice));
        ((Label)actors_doubleweapons[2]).setText(IdleRoyaleWeaponMerger.getDisplayValue(doubleWeaponsPrice));
        ((Label)actors_extraweapon[2]).setText(IdleRoyaleWeaponMerger.getDisplayValue(extraWeaponsPrice));
    }

    /**
     * Lays out one row: an icon, then a column with the title and counter on one line and the
     * wrapped description below, then a buy button showing a coin and the price. The caller relies
     * on the order of the returned array.
     */
    public Actor[] createUpgradeTable(String title,String description,Drawable icon) {
        Table table_upgrade = new Table();
        table_upgrade.setBackground(TextureManager.drawable_dialogIn);

        // ADD ICON
        Image image_upgradeIcon = new Image(icon);
        table_upgrade.add(image_upgradeIcon).size(69 * IdleRoyaleWeaponMerger.scaleRatio.y).padRight(6 * IdleRoyaleWeaponMerger.scaleRatio.y);

        // INCLUDE TITLE & DESCRIPTION IN TABLE
        Table inDialog_table = new Table();
        // The middle column expands to take the width the icon and button leave, and aligns its
        // content top-left.
        table_upgrade.add(inDialog_table).expand().fill().left().top();

        // ADD TITLE
        Table title_table = new Table();
            // The title is shown upper-cased whatever case the caller passes.
            Label label_title = new Label(title.toUpperCase(),TextureManager.labelStyle_stroke24);
        inDialog_table.add(title_table).fillX();
            title_table.add(label_title).fillX();

            // The counter starts as "0/0" until the caller writes "level/max" through index 1.
            Label label_currentUpgradeAmount = new Label("0/0",TextureManager.label_18);
            label_currentUpgradeAmount.setColor(Color.BLACK);
            title_table.add(label_currentUpgradeAmount).fillX().expandX().left().padLeft(4 * IdleRoyaleWeaponMerger.scaleRatio.y);
        inDialog_table.row();

        // ADD DESCRIPTION
        Label label_description = new Label(description,TextureManager.label_18);
        // Wrapping lets long descriptions break within the middle column's width instead of
        // widening the row.
        label_description.setWrap(true);
        label_description.setColor(Color.BLACK);
        // The negative top padding pulls the description up toward the title line.
        inDialog_table.add(label_description).fill().padTop(-6 * IdleRoyaleWeaponMerger.scaleRatio.y).expand().left().top();

        // ADD BUY BUTTON
        Button button_buy = new Button(TextureManager.textButtonStyle_green);
        // A scene2d Group draws scale and rotation changes only when transform is enabled.
        button_buy.setTransform(true);
        button_buy.addListener(IdleRoyaleWeaponMerger.buttonClickListenerEffect());
        button_buy.add(new Label("BUY",TextureManager.labelStyle_stroke24));
        Table priceHolderTable = new Table();
            Image oneCoin = new Image(TextureManager.drawable_coin);
        priceHolderTable.add(oneCoin).size(26 * IdleRoyaleWeaponMerger.scaleRatio.y);
            // "14" is only the initial text; updateUpgradesPrices overwrites it through index 2.
            Label price = new Label("14",TextureManager.label_18);
            price.setColor(Color.BLACK);
        priceHolderTable.add(price).padLeft(3 * IdleRoyaleWeaponMerger.scaleRatio.y);
        button_buy.row();
        button_buy.add(priceHolderTable).padTop(-6 * IdleRoyaleWeaponMerger.scaleRatio.y).padBottom(6 * IdleRoyaleWeaponMerger.scaleRatio.y);
        // The button has a fixed 120 × 69 size at the right edge; 69 matches the icon's size.
        table_upgrade.add(button_buy).right().size(120 * IdleRoyaleWeaponMerger.scaleRatio.y,69 * IdleRoyaleWeaponMerger.scaleRatio.y);

        // The order is fixed: 0 goes into the dialog table, 1 and 2 have their text updated, and 3
        // receives the buy listener.
        return new Actor[]{table_upgrade,label_currentUpgradeAmount,price,button_buy};
    }
}
