/*
 * Builds the battle-arena dialog: a scrollable list of enemies, each row showing win chance, name,
 * damage and energy cost, with a detail panel below for the selected enemy that shows reward
 * ranges and an attack button. onResize fills the base DialogBox layout and then reorders its
 * rows. Every row click calls setEnemyInformation, which rebuilds the shared
 * table_enemyInformation. The attack listener spends the user's energy, rolls against the win
 * chance, and applies health loss, coins, diamonds and experience through GameScreen.user, using
 * randInt for the inclusive reward rolls.
 */
package com.quanetro.idleroyaleweaponmerger.elements.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.idleroyaleweaponmerger.FlatColors;
import com.quanetro.idleroyaleweaponmerger.IdleRoyaleWeaponMerger;
import com.quanetro.idleroyaleweaponmerger.TextureManager;
import com.quanetro.idleroyaleweaponmerger.WeaponTilesHolder;
import com.quanetro.idleroyaleweaponmerger.items.Enemy;
import com.quanetro.idleroyaleweaponmerger.items.UserItem;
import com.quanetro.idleroyaleweaponmerger.screens.GameScreen;

import java.math.BigInteger;
import java.util.Random;

public class DialogBattleArena extends DialogBox {

    /**
     * Shared detail panel, rebuilt in place by setEnemyInformation so the layout cell holding it
     * never changes. It is declared without an initializer, so the value assigned during onResize,
     * which runs inside the super constructor, is not overwritten when this class's field
     * initializers run.
     */
    public Table table_enemyInformation;

    public DialogBattleArena() {
        // DialogBox's constructor calls onResize, so the overridden onResize below runs here,
        // before this constructor's body.
        super("battle arena");
    }

    @Override
    public void onResize() {
        // The base layout comes first because it creates table_dialog, table_dialogInside and
        // table_dialogOutside, which the steps below fill and rearrange.
        super.onResize();

        Table table_itemList = new Table();

        ButtonGroup buttonGroup = new ButtonGroup();

        table_enemyInformation = new Table();

        for(int i=0;i<IdleRoyaleWeaponMerger.enemies.size();i++) {
            Enemy enemy = IdleRoyaleWeaponMerger.enemies.get(i);
            // The panel is empty only before the first call, so the first enemy's details are
            // shown initially; with no enemies the panel stays empty.
            if(table_enemyInformation.getChildren().isEmpty()) {
                setEnemyInformation(enemy);
            }

            Button button_enemy = new Button(TextureManager.buttonStyle_dialogChecker);
            // enemy is a fresh local on each iteration, so each listener shows its own row's
            // enemy.
            button_enemy.addListener(new ClickListener(){
                public void clicked(InputEvent event, float x, float y) {
                    setEnemyInformation(enemy);
                    super.clicked(event, x, y);
                }
            });

            BigInteger chance = WeaponTilesHolder.getEnemySuccess(enemy);

            Label label_chance = new Label(chance + "%", TextureManager.labelStyle_buttonfont);
            // Colour bands by percentage: above 85 is green, 46 to 85 is orange, and 45 or less is
            // red; for example 85 shows orange and 86 shows green.
            if(chance.compareTo(new BigInteger("85")) > 0)
                label_chance.setColor(FlatColors.GREEN);
            else if(chance.compareTo(new BigInteger("45")) > 0)
                label_chance.setColor(FlatColors.ORANGE);
            else
                label_chance.setColor(FlatColors.RED);
            label_chance.setAlignment(Align.center);

            Table table_damage = new Table();
            // Sizes are multiplied by scaleRatio so values given for the 720 by 1280 reference
            // layout scale with the screen.
            table_damage.add(new Image(TextureManager.icon_fight)).size(32* IdleRoyaleWeaponMerger.scaleRatio.y).padRight(5* IdleRoyaleWeaponMerger.scaleRatio.y);

            Label label_damage = new Label(IdleRoyaleWeaponMerger.getDisplayValue(enemy.damage) + "", TextureManager.labelStyle_buttonfont);
            label_damage.setColor(FlatColors.RED);

            table_damage.add(label_damage);

            Table table_energy = new Table();
            table_energy.add(new Image(TextureManager.icon_energy)).size(32* IdleRoyaleWeaponMerger.scaleRatio.y).padRight(5* IdleRoyaleWeaponMerger.scaleRatio.y);

            Label label_energy = new Label(enemy.energy + "", TextureManager.labelStyle_stroke24);
            label_energy.setColor(FlatColors.P_YELLOW);
            table_energy.add(label_energy);

            button_enemy.add(label_chance).width(64* IdleRoyaleWeaponMerger.scaleRatio.x).expandX().center();
            button_enemy.add(new Label(enemy.name, TextureManager.labelStyle_stroke24)).width(150* IdleRoyaleWeaponMerger.scaleRatio.x).expandX().center();
            button_enemy.add(table_damage).width(100* IdleRoyaleWeaponMerger.scaleRatio.x).expandX().center();

            button_enemy.add(table_energy).width(100* IdleRoyaleWeaponMerger.scaleRatio.x).expandX().center();

            table_itemList.add(button_enemy).expandX().fillX().height(64* IdleRoyaleWeaponMerger.scaleRatio.y).pad(5* IdleRoyaleWeaponMerger.scaleRatio.y);
            table_itemList.row();

            buttonGroup.add(button_enemy);
        }

        // A minimum and maximum of one keep exactly one row checked, so the highlighted row
        // matches the detail panel.
        buttonGroup.setMinCheckCount(1);
        buttonGroup.setMaxCheckCount(1);

        ScrollPane scrollPane = new ScrollPane(table_itemList);
        // Only vertical scrolling is allowed, so a long enemy list scrolls while rows keep the
        // dialog's width.
        scrollPane.setScrollingDisabled(true, false);

        // table_dialogInside sits in the base scroll pane, which has scrolling off on both axes,
        // so this inner pane does the scrolling.
        getTable_dialogInside().add(scrollPane).expand().fill();

        // drop the last cell of the base dialog; the content table is re-added below
        getTable_dialog().getChildren().get(getTable_dialog().getChildren().size-1).remove();

        Table table_totalDamage = new Table();
        // The bracketed hex tag is libGDX colour markup and colours the damage value that follows
        // it.
        table_totalDamage.add(new Label(("your total damage: [#fb3030]"+IdleRoyaleWeaponMerger.getDisplayValue(WeaponTilesHolder.getDamage())).toUpperCase(), TextureManager.labelStyle_buttonfont));
        table_totalDamage.add(new Image(TextureManager.icon_fight)).size(32* IdleRoyaleWeaponMerger.scaleRatio.y).padLeft(5* IdleRoyaleWeaponMerger.scaleRatio.y).expandX().left();

        Label label_info = new Label(("[#000000]"+
                "Your total damage depends on the guns you have\n"+
                "You can see the winning chance and how much energy battle requires\n"+
                "To attack just select enemy and click attack at the bottom\n"+
                "Battling is a faster money and exp gainer in game").toUpperCase(),
                TextureManager.label_18);
        label_info.setAlignment(Align.center);
        label_info.setWrap(true);

        // The resulting row order of table_dialog is: title and close button, this help text,
        // total damage, the framed enemy list, then the detail panel. colspan 2 spans both columns
        // of the title row.
        getTable_dialog().row();
        getTable_dialog().add(label_info).expand().fill().colspan(2).padBottom(6* IdleRoyaleWeaponMerger.scaleRatio.y);
        getTable_dialog().row();
        getTable_dialog().add(table_totalDamage).expand().fill().colspan(2).padBottom(6* IdleRoyaleWeaponMerger.scaleRatio.y).padLeft(6* IdleRoyaleWeaponMerger.scaleRatio.y);


        getTable_dialog().row();
        // Re-adds the framed container removed above, now placed below the help and damage rows.
        getTable_dialog().add(getTable_dialogOutside()).expand().fill().colspan(2);

        getTable_dialog().row();
        getTable_dialog().add(table_enemyInformation).expand().fill().colspan(2).padTop(5* IdleRoyaleWeaponMerger.scaleRatio.y);

        // Detaches table_dialog from this overlay, where the base onResize placed it with a
        // 720-unit height cap, so it can be added again with an 812 cap and 125 bottom padding.
        getTable_dialog().remove();

        row();
        add(getTable_dialog()).expandX().fillX().pad(36* IdleRoyaleWeaponMerger.scaleRatio.y).maxHeight(812* IdleRoyaleWeaponMerger.scaleRatio.y).padBottom(125* IdleRoyaleWeaponMerger.scaleRatio.y);
    }

    public void setEnemyInformation(Enemy enemy) {
        // Clearing first makes repeated row clicks replace the panel rather than append to it.
        table_enemyInformation.clear();

        Table table_info = new Table();
        Table table_reward = new Table();
        Table table_fight = new Table();

        table_info.add(new Label(enemy.name, TextureManager.labelStyle_stroke18)).expandX().fillX().pad(5* IdleRoyaleWeaponMerger.scaleRatio.y);

        Table table_damage = new Table();
        table_damage.add(new Image(TextureManager.icon_fight)).size(26* IdleRoyaleWeaponMerger.scaleRatio.y);
        table_damage.add(new Label("[#000000]" + IdleRoyaleWeaponMerger.getDisplayValue(enemy.damage), TextureManager.label_18)).padLeft(5* IdleRoyaleWeaponMerger.scaleRatio.y).expandX().left();

        table_info.row();
        table_info.add(table_damage).expandX().fillX().pad(5* IdleRoyaleWeaponMerger.scaleRatio.y).padTop(0);

        table_info.row();
        Table table_health = new Table();
        table_health.add(new Image(TextureManager.icon_health)).size(26* IdleRoyaleWeaponMerger.scaleRatio.y);
        table_health.add(new Label("[#000000]" + IdleRoyaleWeaponMerger.getDisplayValue(enemy.health), TextureManager.label_18)).padLeft(5* IdleRoyaleWeaponMerger.scaleRatio.y).expandX().left();
        table_info.add(table_health).expandX().fillX().pad(5* IdleRoyaleWeaponMerger.scaleRatio.y).padTop(0);

        table_info.row();
        table_info.add().expand().top();

        // With n = enemy.id + 1, the tier is (int)(n/3 + 1). Example for id 2: n is 3 and the tier
        // is 2, so coins_min = 20*3 = 60, coins_max = 150*2*3^4 = 24300, xp_min = (int)(50*2) =
        // 100, xp_max = 150*2*3 = 900, and diamonds_max = 3.
        int coins_multiplier = ((int) (((enemy.id+1)/3f)+1) *10);
        int coins_min = coins_multiplier * (enemy.id+1);
        // This grows with n to the fourth power, so coin ranges widen far faster than experience
        // ranges.
        int coins_max = 150 * ((int) (((enemy.id+1)/3f)+1)) * ( (enemy.id + 1) * (enemy.id + 1) * (enemy.id + 1) * (enemy.id + 1) );
        // Unlike the other formulas, the tier is not truncated here, so id 0 gives
        // (int)(50*1.333...) = 66 rather than 50.
        int xp_min = (int) (50 * (((enemy.id+1)/3f)+1));
        int xp_max = 50 * 3 * ((int) (((enemy.id+1)/3f)+1)) * (enemy.id + 1);
        int diamonds_max = (int) ((enemy.id+1) / 3f * 3);

        table_reward.add(new Label("Rewards", TextureManager.labelStyle_stroke18)).expandX().fillX().pad(5* IdleRoyaleWeaponMerger.scaleRatio.y);

        Table table_coins = new Table();
        table_coins.add(new Image(TextureManager.drawable_coin)).size(26* IdleRoyaleWeaponMerger.scaleRatio.y);
        table_coins.add(new Label("[#000000]" + IdleRoyaleWeaponMerger.getDisplayValue(coins_min) + " - " + IdleRoyaleWeaponMerger.getDisplayValue(coins_max), TextureManager.label_18)).padLeft(5* IdleRoyaleWeaponMerger.scaleRatio.y).expandX().left();

        table_reward.row();
        table_reward.add(table_coins).expandX().fillX().pad(5* IdleRoyaleWeaponMerger.scaleRatio.y).padTop(0);

        table_reward.row();
        Table table_xp = new Table();
        table_xp.add(new Image(TextureManager.icon_xp)).size(26* IdleRoyaleWeaponMerger.scaleRatio.y);
        table_xp.add(new Label("[#000000]" + IdleRoyaleWeaponMerger.getDisplayValue(xp_min) + " - " + IdleRoyaleWeaponMerger.getDisplayValue(xp_max), TextureManager.label_18)).padLeft(5* IdleRoyaleWeaponMerger.scaleRatio.y).expandX().left();

        table_reward.row();
        table_reward.add(table_xp).expandX().fillX().pad(5* IdleRoyaleWeaponMerger.scaleRatio.y).padTop(0);

        Table table_diamond = new Table();
        table_diamond.add(new Image(TextureManager.drawable_diamond)).size(26* IdleRoyaleWeaponMerger.scaleRatio.y);
        // The diamond range starts at 0, matching randInt(0, diamonds_max) in the attack handler.
        table_diamond.add(new Label("[#000000]" + IdleRoyaleWeaponMerger.getDisplayValue(0) + " - " + IdleRoyaleWeaponMerger.getDisplayValue(diamonds_max), TextureManager.label_18)).padLeft(5* IdleRoyaleWeaponMerger.scaleRatio.y).expandX().left();
        table_reward.row();
        table_reward.add(table_diamond).expandX().fillX().pad(5* IdleRoyaleWeaponMerger.scaleRatio.y).padTop(0);

        table_reward.row();
        table_reward.add().expand().top();

        Button button_fight = new Button(TextureManager.textButtonStyle_red);
        button_fight.setTransform(true);
        button_fight.addListener(IdleRoyaleWeaponMerger.buttonClickListenerEffect());
        button_fight.add(new Label("ATTACK", TextureManager.labelStyle_stroke24)).colspan(2).align(Align.center).expandX();

        button_fight.row();
        button_fight.add(new Image(TextureManager.drawable_energy)).size(24* IdleRoyaleWeaponMerger.scaleRatio.y).expandX().right();
        button_fight.add(new Label("[#000000]-" + enemy.energy, TextureManager.label_18)).padLeft(5* IdleRoyaleWeaponMerger.scaleRatio.y).expandX().left();

        button_fight.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // These checks run before anything is spent, so a refused attack costs nothing and
                // skips super.clicked.
                if(GameScreen.user.energy < enemy.energy) {
                    GameScreen.showNotification("You dont have enough energy", FlatColors.RED);
                    return;
                }
                if(GameScreen.user.health <= 0) {
                    GameScreen.showNotification("You dont have health!", FlatColors.RED);
                    return;
                }

                // Energy is taken before the roll, so it is spent whether the battle is won or
                // lost.
                GameScreen.user.increaseEnergy(-enemy.energy);
                // The percentage becomes a fraction, e.g. 70 becomes 0.7. nextFloat returns a
                // value in [0, 1), so a roll equal to chance still wins, and any chance of 100 or
                // more always wins.
                float chance = WeaponTilesHolder.getEnemySuccess(enemy).intValue() / 100f;
                Random random = new Random();
                float res = random.nextFloat();
                if(res > chance) {
                    GameScreen.showNotification("You lost the battle!", FlatColors.RED);
                    // A loss subtracts the full maximum health and grants no rewards.
                    GameScreen.user.increaseHealth(-(GameScreen.user.getMaxHealth()));
                    return;
                }

                // A win still costs health: 15% of max, plus 1, plus 1.5 times max scaled by the
                // loss chance. Example with max 100 and chance 0.5: 15 + 1 + 75 = 91 is
                // subtracted; lower chances can subtract more than max health.
                GameScreen.user.increaseHealth(-(int) (GameScreen.user.getMaxHealth()*0.15f + 1 + (1-chance)*GameScreen.user.getMaxHealth()*1.5f));

                // Each reward is rolled independently and uniformly within the range shown in the
                // panel.
                int coins = randInt(coins_min, coins_max);
                int diamonds = randInt(0, diamonds_max);
                int xp = randInt(xp_min, xp_max);

                // Index 0 of itemArrayList is paired with the coin amount, and index 1 with the
                // diamond amount.
                GameScreen.user.giveItem(new UserItem(IdleRoyaleWeaponMerger.itemArrayList.get(0), coins));

                // Diamonds are given only on this 20% branch. On the other 80% diamonds are zeroed,
                // so the message names none.
                if(random.nextFloat() < 0.2f)
                    GameScreen.user.giveItem(new UserItem(IdleRoyaleWeaponMerger.itemArrayList.get(1), diamonds));
                else
                    diamonds = 0;

                GameScreen.user.increaseExp(xp);

                String text = "You won the battle! ";
                // Zero amounts are left out of the message; diamonds are zero on most wins.
                text += (coins>0?" +"+coins+" Coins":"") + (xp>0?" +"+xp+" Exp":"") + (diamonds>0?" +"+diamonds+" Diamonds":"");
                GameScreen.showNotification(text, FlatColors.GREEN);


                super.clicked(event, x, y);
            }
        });

        // The chance is read from WeaponTilesHolder when the panel is built; the attack handler
        // reads it again at click time, so the roll uses the current value.
        table_fight.add(new Label("[#000000]Chance: " + WeaponTilesHolder.getEnemySuccess(enemy) + "%", TextureManager.label_18)).expandX().align(Align.center);
        table_fight.row();

        table_fight.add(button_fight).expandX().fillX();

        // Three columns: fixed-width stats, stretching rewards, and a fixed-width attack column.
        table_enemyInformation.add(table_info).expandY().fillY().width(150* IdleRoyaleWeaponMerger.scaleRatio.x);
        table_enemyInformation.add(table_reward).expand().fill();
        table_enemyInformation.add(table_fight).expandY().fillY().width(200* IdleRoyaleWeaponMerger.scaleRatio.x).pad(15* IdleRoyaleWeaponMerger.scaleRatio.y).padRight(0).padLeft(0);
    }

    /**
     * Inclusive on both ends, so randInt(60, 24300) can return 60 or 24300. max must be at least
     * min; otherwise the bound passed to nextInt is not positive and it throws
     * IllegalArgumentException.
     */
    public static int randInt(int min, int max) {
        Random rand = new Random();
        return rand.nextInt((max - min) + 1) + min;
    }
}
