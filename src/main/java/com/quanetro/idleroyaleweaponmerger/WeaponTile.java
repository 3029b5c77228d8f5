/*
 * Implements one cell of the merge board: a Scene2D table that shows an item's button, a rarity
 * bar tinted by the item's rarity, and a floating earnings label. Pressing the button either opens
 * a box or starts a drag. During a drag, touchDown() lifts the button onto the stage, act() moves
 * it with the pointer, and touchUp() merges, swaps or returns it based on the tile recorded as
 * hovered. Tiles coordinate only through static fields in WeaponTilesHolder (the dragged tile, the
 * hovered tile and the magnet pair), so enter() must have set the hover target before touchUp()
 * runs. act() also pays out or previews coin earnings every two seconds.
 */
package com.quanetro.idleroyaleweaponmerger;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.idleroyaleweaponmerger.elements.UnlockedWeapon;
import com.quanetro.idleroyaleweaponmerger.elements.dialog.DialogReward;
import com.quanetro.idleroyaleweaponmerger.screens.GameScreen;

import java.math.BigInteger;
import java.util.Random;

public class WeaponTile extends Table
{
    /**
     * Seconds since the last earnings tick; act() resets it to 0 once it reaches 2, discarding any
     * overshoot.
     */
    public float earningsTimer;

    public Button buttonWeapon;
    public MergeItem item;
    /**
     * True from touchDown() until touchUp(); WeaponTilesHolder.alreadyDraging() scans this flag so
     * only one tile can be dragged at a time.
     */
    public boolean draging;

    public Table table_rarity, table_buttonweaponholder;

    public EarningTable earningTable;

    public WeaponTile()
    {
        setBackground(TextureManager.drawable_weaponBg);

        earningTable = new EarningTable();

        table_rarity = new Table();
        table_rarity.setBackground(TextureManager.drawable_weaponRarity);
        table_rarity.setColor(FlatColors.RED);

        table_buttonweaponholder = new Table();

        setColor(Color.BLACK);

        buttonWeapon = new Button();
        buttonWeapon.setOrigin(Align.center);
        // Transform must be on for the scale actions in setItem() to change how the button is
        // drawn.
        buttonWeapon.setTransform(true);

        buttonWeapon.addListener(new ClickListener() {

            @Override

            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                if(button == Input.Buttons.RIGHT) return false;

                // Boxes are consumed on press instead of dragged, and the item's position in
                // mergeItems decides the result: positions 1, 2 and 3 open DialogReward 0, 1 and 2
                // and empty the tile, while any other position, such as 0, turns into a random
                // drop in place.
                if(item == null) return false; if(item.box)
                {
                    if(IdleRoyaleWeaponMerger.mergeItems.indexOf(item)==1)
                    {
                        GameScreen.stage.addActor(new DialogReward(0));
                        setItem(null);
                    }
                    else  if(IdleRoyaleWeaponMerger.mergeItems.indexOf(item)==2)
                    {
                        GameScreen.stage.addActor(new DialogReward(1));
                        setItem(null);
                    }
                    else  if(IdleRoyaleWeaponMerger.mergeItems.indexOf(item)==3)
                    {
                        GameScreen.stage.addActor(new DialogReward(2));
                        setItem(null);
                    }
                    else
                    {
                        // The drop index is 4 plus upgrade_betterweapons, plus one with an
                        // upgrade_extraweapon percent chance; with betterweapons 2 and extraweapon
                        // 30 this gives index 7 on 30 of 100 rolls and index 6 otherwise.
                        // getLowerItemThen may replace it with a lone lower item already on the
                        // board.
                        MergeItem mergeItem = IdleRoyaleWeaponMerger.mergeItems.get(4+GameScreen.user.upgrade_betterweapons+(new Random().nextInt(100) < GameScreen.user.upgrade_extraweapon ? 1 : 0));
                        setItem(WeaponTilesHolder.getLowerItemThen(mergeItem), true);
                    }

                    WeaponTilesHolder.refreshCoinMin();

                    // Returning false stops the button's ClickListener from tracking this press,
                    // so no touchUp follows for it.
                    return false;
                }

                if (WeaponTilesHolder.alreadyDraging())
                    return false;

                getThis().touchDown();

                // Tints every other tile holding the same item white to show possible merge
                // targets; touchUp turns all tiles back to black.
                for (int i = 0; i < WeaponTilesHolder.weaponTiles.size(); i++)

                    if (!WeaponTilesHolder.weaponTiles.get(i).equals(getThis()) && WeaponTilesHolder.weaponTiles.get(i).item != null)

                        if (WeaponTilesHolder.weaponTiles.get(i).item.equals(item))

                            WeaponTilesHolder.weaponTiles.get(i).setColor(Color.WHITE);

                return super.touchDown(event, x, y, pointer, button);

            } @Override public void touchUp(InputEvent event, float x, float y, int pointer, int button) { getThis().touchUp();

                WeaponTilesHolder.weaponTileHovering = null;

                for (int i = 0; i < WeaponTilesHolder.weaponTiles.size(); i++)

                    WeaponTilesHolder.weaponTiles.get(i).setColor(Color.BLACK);

                super.touchUp(event, x, y, pointer, button);

            } });

        // This listener sits on the whole tile rather than the button, so its enter and exit
        // events record which tile the pointer is over during a drag.
        addListener(new ClickListener() {
            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                getThis().enter();
                super.enter(event, x, y, pointer, fromActor);
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                getThis().exit();
                super.exit(event, x, y, pointer, toActor);
            }
        });

        setTouchable(Touchable.enabled);

        add(table_buttonweaponholder).expand().size(IdleRoyaleWeaponMerger.scaleRatio.y*148);
        row();
        add(table_rarity).expand().bottom().fillX();

        addActor(earningTable);
    }

    @Override
    protected void sizeChanged()
    {
        // Zero height and disabled touch keep the earnings label from taking layout space or
        // catching presses meant for the tile.
        earningTable.setSize(getWidth(),0);

        earningTable.setTouchable(Touchable.disabled);

        super.sizeChanged();
    }

    public void enter()
    {
        // During a magnet merge, the hover target set by WeaponTilesHolder.act() must not be
        // overwritten.
        if (WeaponTilesHolder.magnetMerging()) return;

        // The dragged tile never becomes its own drop target.
        if(WeaponTilesHolder.weaponTileDraging==null ||  !WeaponTilesHolder.weaponTileDraging.equals(getThis()))
        {
            WeaponTilesHolder.weaponTileHovering = getThis();
        }
    }

    public void exit()
    {
        if(WeaponTilesHolder.weaponTileHovering==getThis()) WeaponTilesHolder.weaponTileHovering = null;
    }

    public void touchDown()
    {
        if (WeaponTilesHolder.magnetMerging()) return;

        if (item == null) return;

        if(item.box) return;

        draging = true;

        // Moving the button from its holder table onto the stage root lets it travel over other
        // tiles. Disabling its touch makes hit tests fall through to the tile under the pointer,
        // whose enter() then records the drop target.
        buttonWeapon.setZIndex(99999);
        buttonWeapon.setTouchable(Touchable.disabled);
        buttonWeapon.remove();
        buttonWeapon.setOrigin(Align.center);
        getStage().addActor(buttonWeapon);

        WeaponTilesHolder.weaponTileDraging = getThis();
    }

    public void touchUp()
    {
        draging = false;

        // The button always goes back into this tile's holder table first; any merge or swap below
        // then updates the items through setItem().
        buttonWeapon.remove();

        table_buttonweaponholder.clear();

        try
        {
            buttonWeapon.setZIndex(0);
            buttonWeapon.setTouchable(Touchable.enabled);
            table_buttonweaponholder.add(buttonWeapon).size(IdleRoyaleWeaponMerger.scaleRatio.y*148);

            if (WeaponTilesHolder.weaponTileHovering != null)
                if (!WeaponTilesHolder.weaponTileHovering.equals(getThis()))
                {
                    // A merge needs an equal item on the target and a next entry in mergeItems.
                    // Equal items at the last entry neither merge nor swap, so the button simply
                    // returns home.
                    if (WeaponTilesHolder.weaponTileHovering.item != null && WeaponTilesHolder.weaponTileHovering.item.equals(item)) {
                        if (IdleRoyaleWeaponMerger.mergeItems.size() > IdleRoyaleWeaponMerger.mergeItems.indexOf(item) + 1) {
                            MergeItem mergeItemNew = IdleRoyaleWeaponMerger.mergeItems.get(IdleRoyaleWeaponMerger.mergeItems.indexOf(item) + 1);
                            // The target tile receives the next item, and this tile is emptied
                            // below.
                            WeaponTilesHolder.weaponTileHovering.setItem(mergeItemNew);

                            GameScreen.user.total_merges++;
                            // Achievements are rechecked on every tenth merge (10, 20, 30 and so
                            // on).
                            if(GameScreen.user.total_merges%10==0)
                            {
                                Achievements.checkAchievements();
                            }

                            setItem(null);

                            WeaponTilesHolder.refreshCoinMin();

                            // Experience grows with the new item's id: id 6 gives (int)(3*2) = 6,
                            // and id 9 gives (int)(3*2.5) = 7.
                            GameScreen.user.increaseExp((int)(3*(mergeItemNew.id/6f+1)));

                            GameScreen.user.saveData();
                        }
                    } else {
                        // swap items between the two tiles
                        MergeItem temp = item;
                        // This branch also covers dropping onto an empty tile: this tile receives
                        // null, and the target receives the dragged item.
                        setItem(WeaponTilesHolder.weaponTileHovering.item);
                        WeaponTilesHolder.weaponTileHovering.setItem(temp);
                    }
                }
        } catch (NullPointerException npe) { WeaponTilesHolder.weaponTileDraging = null; }

        // The shared drag reference is cleared only if it still points at this tile.
        if (WeaponTilesHolder.weaponTileDraging==getThis()) WeaponTilesHolder.weaponTileDraging = null;
    }

    public void setItem(MergeItem newItem, boolean animated)
    {
        // Full alpha and cleared actions undo any fade or pending replacement started for the
        // previous item, such as the fading ad box from tryToAddMergeItem().
        buttonWeapon.getColor().a = 1;

        buttonWeapon.clearActions();

        if (animated)
        {
            buttonWeapon.setOrigin(Align.center);
            buttonWeapon.setScale(0);

            // An item with id 0 bounces in, shrinks after 0.1s and is replaced by a random drop,
            // computed the same way as when a box is pressed.
            if(newItem.id==0)
            {
                // the basic drop pops up and turns into a random drop
                buttonWeapon.addAction(Actions.sequence(
                        Actions.scaleTo(1,1,0.3f, Interpolation.bounceOut),
                        Actions.delay(0.1f),Actions.scaleTo(0,0,0.15f, Interpolation.bounceIn),
                        Actions.run(new Runnable() { @Override public void run() {
                            MergeItem mergeItem = IdleRoyaleWeaponMerger.mergeItems.get(4+GameScreen.user.upgrade_betterweapons+(new Random().nextInt(100) < GameScreen.user.upgrade_extraweapon ? 1 : 0));
                            setItem(WeaponTilesHolder.getLowerItemThen(mergeItem), true);
                             }})));
            } else {
                buttonWeapon.addAction(Actions.scaleTo(1,1,0.3f, Interpolation.bounceOut));
            }
        }

        // Actions were cleared above, so this runs only for non-animated calls, which pop down
        // from 1.5x scale instead of growing from zero.
        if(buttonWeapon.getActions().size==0)
        {
            buttonWeapon.setOrigin(Align.center);
            buttonWeapon.setScale(1.5f); buttonWeapon.addAction(Actions.scaleTo(1,1,0.3f, Interpolation.bounceOut));
        }

        item = newItem;

        table_buttonweaponholder.clear();

        // The rarity bar is hidden with zero alpha when the tile is empty, and recolored at full
        // alpha otherwise.
        table_rarity.setColor(Color.WHITE);
        table_rarity.setTransform(true);
        table_rarity.getColor().a = 0;

        if (item != null)
        {
            buttonWeapon.setStyle(new Button.ButtonStyle(item.icon, item.icon, item.icon));
            // Boxes are drawn smaller than weapons: 124 scaled units against 148.
            if (item.box) table_buttonweaponholder.add(buttonWeapon).size(IdleRoyaleWeaponMerger.scaleRatio.y*124);
            else table_buttonweaponholder.add(buttonWeapon).size(IdleRoyaleWeaponMerger.scaleRatio.y*148);

            table_rarity.setColor(item.rarity.color);
            table_rarity.getColor().a = 1;

            // The merge sound plays for every non-null item that is set, including items loaded
            // when the board is built.
            IdleRoyaleWeaponMerger.play_merge_sound(IdleRoyaleWeaponMerger.mainSavedGame.getFloat("volume_sfx",0.5f));
        }

        WeaponTilesHolder.refreshCoinMin();

        // The first appearance of each non-box item shows the UnlockedWeapon popup and records the
        // item in unlockedItems, so the popup appears only once.
        if(newItem != null)
            if(!newItem.box)
                if(!GameScreen.unlockedItems.contains(newItem))
                {
                    GameScreen.stage.addActor(new UnlockedWeapon(newItem));
                    GameScreen.unlockedItems.add(newItem);
                }

    }

    public void setItem(MergeItem newItem)
    {
        setItem(newItem, false);
    }

    @Override
    public void act(float delta)
    {
        earningsTimer+=delta;
        if(earningsTimer>=2)
        {
            if(item!=null)
            {
                // Earnings per tick are coinsmin, times 2 while the 2x boost is active, divided by
                // 30 with integer truncation. Coinsmin 300 with the boost gives 600/30 = 20, while
                // coinsmin 20 without it gives 0.
                BigInteger ammount = item.getCoinsmin().multiply(new BigInteger((GameScreen.user.timestamp_2xcoins > System.currentTimeMillis() ? 2 : 1) +"")).divide(new BigInteger("30"));

                // When coinsgotten is false, the amount is only shown in the label above the tile
                // and is not added to coins.
                if(!GameScreen.user.coinsgotten)
                {
                    if(!item.box) // cant display boxes earnings
                    {
                    earningTable.refresh(ammount);
                    earningTable.setPosition(0, getHeight()*0.85f);
                    }
                }else
                {
                    GameScreen.user.coins = GameScreen.user.coins.add(ammount);
                    GameScreen.topNavigation.refreshCoins(ammount);
                }
            }
            earningsTimer=0;
        }

        // The dragged button follows the pointer, centered on it. Input y counts from the top, so
        // it is flipped against a height of 1280 scaled units. During a magnet merge, a moveTo
        // action positions the button instead.
        if (draging && !WeaponTilesHolder.magnetMerging())
        buttonWeapon.setPosition(Gdx.input.getX() - buttonWeapon.getWidth()/2,-Gdx.input.getY() + IdleRoyaleWeaponMerger.scaleRatio.y*1280 - buttonWeapon.getHeight()/2);

        super.act(delta);
    }

    public WeaponTile getThis() { return this; }
}
