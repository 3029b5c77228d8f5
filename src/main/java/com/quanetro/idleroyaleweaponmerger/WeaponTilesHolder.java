/*
 * Builds and manages the 4x4 board of WeaponTile cells and holds the static state the tiles share:
 * the tile list, the dragged and hovered tiles, and the pair in an automatic magnet merge. Static
 * helpers spawn new items into the first empty tile, count duplicates, and pick drop items. Other
 * helpers sum coin income and damage over the board for the top bar and the enemy odds. act()
 * keeps the board offset by the ad height and, while the magnet boost lasts, drives a merge by
 * calling a tile's touchDown(), enter() and touchUp() in the same order a user drag would.
 */
package com.quanetro.idleroyaleweaponmerger;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.quanetro.idleroyaleweaponmerger.items.Enemy;
import com.quanetro.idleroyaleweaponmerger.screens.GameScreen;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Random;

public class WeaponTilesHolder extends Table
{
    /**
     * The list is static and cleared by the constructor, so only the most recently built holder's
     * tiles are tracked.
     */
    public static ArrayList<WeaponTile> weaponTiles = new ArrayList<>();

    public static WeaponTile weaponTileDraging, weaponTileHovering;

    public static WeaponTile magnet_merge0, magnet_merge1; public float boostTimer;

    public WeaponTilesHolder()
    {
        setSize(IdleRoyaleWeaponMerger.scaleRatio.x*720, IdleRoyaleWeaponMerger.scaleRatio.y*1280);

        weaponTiles.clear();

        for (int i = 0; i < 16; i++)
        {
            WeaponTile weaponTile = new WeaponTile();
            weaponTiles.add(weaponTile);
            // Saved slots store an index into mergeItems; the default -1 or any out-of-range index
            // yields null, which leaves the tile empty.
            weaponTile.setItem(getMergeItemByIndex(IdleRoyaleWeaponMerger.savedGame.getInteger("item"+i, -1)));
            add(weaponTile).size(IdleRoyaleWeaponMerger.scaleRatio.y*150).pad(IdleRoyaleWeaponMerger.scaleRatio.y*8);
            if ((i + 1) % 4 == 0) row();
        }

        refreshCoinMin();
    }

    public static MergeItem getMergeItemByIndex(int index)
    {
        // Any lookup failure, including a negative or too-large index, returns null.
        try {
            return IdleRoyaleWeaponMerger.mergeItems.get(index);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean alreadyDraging()
    {
        for (int i = 0; i < weaponTiles.size(); i++)
        if (weaponTiles.get(i).draging)
            return true;

        return false;
    }

    public static boolean tryToAddMergeItem()
    {
        boolean free_space_found = false;
        WeaponTile weaponTileFreeSpace = null;
        for (int i = 0; i < weaponTiles.size(); i++)
            if (weaponTiles.get(i).item == null)
            {
                weaponTileFreeSpace = weaponTiles.get(i);
                free_space_found = true;
                break;
            }

        if (!free_space_found)
            return false;

        // The default spawn is mergeItems entry 0.
        MergeItem item = IdleRoyaleWeaponMerger.mergeItems.get(0);

        boolean vid = false;

        if(IdleRoyaleWeaponMerger.androidHandler!=null)
            IdleRoyaleWeaponMerger.androidHandler.checkIfVideoAdAvailable();

        // When ad drops are not owned, an ad is available and a 15-in-100 roll succeeds, a reward
        // box spawns instead: entry 1 for random values up to 0.5, entry 2 up to 0.85, and entry 3
        // above that or for exactly 0.
        if(!GameScreen.user.ad_drops) if(new Random().nextInt(100)<15) if(IdleRoyaleWeaponMerger.adAvailable)
        {
            float random = new Random().nextFloat();
            vid = true;
            if (random > 0 && random <= 0.50f) {
                item = IdleRoyaleWeaponMerger.mergeItems.get(1);
            } else
            if (random > 0.50f && random <= 0.85f) {
                item = IdleRoyaleWeaponMerger.mergeItems.get(2);
            } else
            {
                item = IdleRoyaleWeaponMerger.mergeItems.get(3);
            }
        }

        weaponTileFreeSpace.setItem(item, true);

        if(vid)
        {
            // reward boxes fade away and vanish after a while
            final WeaponTile videoAdSlot = weaponTileFreeSpace;
            // Reward boxes fade out over 10 seconds and then empty the tile; opening or replacing
            // the box earlier calls setItem(), which clears this action.
            videoAdSlot.buttonWeapon.addAction(Actions.sequence(Actions.fadeOut(10),Actions.run(new Runnable() { @Override public void run() { videoAdSlot.setItem(null); videoAdSlot.buttonWeapon.clearActions(); } })));
        }

        return true;
    }

    public static boolean addMergeItem()
    {
        // The chance, in percent, is half of upgrade_doubleweapons, truncated, so 30 gives 15. The
        // extra attempt's result is ignored, and the return value reflects the second attempt.
        int doubleweaponsBonus = new Random().nextInt(100) < (int)(0.5f*GameScreen.user.upgrade_doubleweapons) ? 1 : 0;
        if(doubleweaponsBonus==1) tryToAddMergeItem();

        return tryToAddMergeItem();
    }

    @Override
    public void act(float delta)
    {
        // The position is reapplied every frame so the board follows changes in ad height.
        setPosition(0, -IdleRoyaleWeaponMerger.adHeight);

        boostTimer+=delta;

        if(boostTimer>=0.5f)
        {
            // Every 0.5 seconds while the magnet boost lasts, at most one merge starts: the outer
            // loop's magnetMerging() check stops the search once a pair is found, and break ends
            // the inner loop.
            if(GameScreen.user.timestamp_magnet>System.currentTimeMillis() && !magnetMerging())
            {
                for (int i = 0; i < weaponTiles.size(); i++) if(!magnetMerging())
                    for (int j = 0; j < weaponTiles.size(); j++)
                        if(!weaponTiles.get(i).equals(weaponTiles.get(j)))
                            if (weaponTiles.get(i).item != null && weaponTiles.get(j).item != null)
                                if(!weaponTiles.get(i).item.box && !weaponTiles.get(j).item.box)
                                    if (weaponTiles.get(i).item.equals(weaponTiles.get(j).item))
                                        if(IdleRoyaleWeaponMerger.mergeItems.size() > IdleRoyaleWeaponMerger.mergeItems.indexOf(weaponTiles.get(i).item) + 1)
                                        {
                                            // touchDown() and enter() return early while a magnet
                                            // merge is active, so they must run before
                                            // magnet_merge0 and magnet_merge1 are assigned;
                                            // enter() makes tile i the hover target that touchUp()
                                            // will merge into.
                                            weaponTiles.get(j).touchDown();
                                            // The button now sits on the stage, so the tile's
                                            // coordinates are shifted by the holder's -adHeight
                                            // offset.
                                            weaponTiles.get(j).buttonWeapon.setPosition(weaponTiles.get(j).getX(),weaponTiles.get(j).getY()-IdleRoyaleWeaponMerger.adHeight);
                                            weaponTiles.get(i).enter();
                                            magnet_merge0 = weaponTiles.get(i);
                                            magnet_merge1 = weaponTiles.get(j);
                                            // After a 0.5s glide to tile i, touchUp() on tile j
                                            // performs the merge, and the pair is then cleared so
                                            // the next search can start.
                                            magnet_merge1.buttonWeapon.addAction(Actions.sequence(Actions.moveTo(magnet_merge0.getX(),magnet_merge0.getY()-IdleRoyaleWeaponMerger.adHeight,0.5f),Actions.run(new Runnable() {
                                                @Override
                                                public void run() { magnet_merge1.touchUp(); refreshCoinMin(); magnet_merge0 = null; magnet_merge1 = null; } }) ));
                                            break;
                                        }
            }
            boostTimer=0;
        }

        super.act(delta);
    }

    public static boolean magnetMerging()
    {
        return magnet_merge0 != null || magnet_merge1 != null;
    }

    /**
     * Returns the first board item, in tile order, that is not a box, sits at or below the given
     * item's position in mergeItems, and appears at most once; otherwise it returns the given
     * item. For a drop at entry 6 with a single entry-4 item on the board, entry 4 is returned, so
     * the drop forms a pair.
     */
    public static MergeItem getLowerItemThen(MergeItem itemThenThis)
    {
        for (int i = 0; i < weaponTiles.size(); i++)
        {
            MergeItem mergeItem = weaponTiles.get(i).item;
            if(mergeItem != null) if(!mergeItem.box)
                if(IdleRoyaleWeaponMerger.mergeItems.indexOf(mergeItem)<=IdleRoyaleWeaponMerger.mergeItems.indexOf(itemThenThis))
                {
                    if(howManyItemsOnBoard(mergeItem)<=1)
                    {
                        return mergeItem;
                    }
                }
        }

        return itemThenThis;
    }

    public static int howManyItemsOnBoard(MergeItem item)
    {
        int howMany = 0;
        for (int i = 0; i < WeaponTilesHolder.weaponTiles.size(); i++)
            if (WeaponTilesHolder.weaponTiles.get(i).item != null) if (WeaponTilesHolder.weaponTiles.get(i).item.equals(item))
                howMany++;

        return howMany;
    }

    public static BigInteger getCoinMin()
    {
        BigInteger coins = new BigInteger("0");

        for (int i = 0; i < weaponTiles.size(); i++)
        {
            // Boxes are included in this sum, unlike in getDamage().
            if(weaponTiles.get(i).item != null)
            coins=coins.add(weaponTiles.get(i).item.getCoinsmin());
        }

        return coins;
    }

    public static void refreshCoinMin()
    {
        // The sum is doubled while the 2x boost is active, so a board sum of 150 shows as 300.
        BigInteger coin_min = getCoinMin().multiply(new BigInteger(GameScreen.user.timestamp_2xcoins > System.currentTimeMillis() ? "2" : "1"));
        GameScreen.topNavigation.setCoinMin(coin_min);
    }

    public static BigInteger getDamage()
    {
        BigInteger damageTotal = new BigInteger("0");

        for (int i = 0; i < weaponTiles.size(); i++)
        {
            if(weaponTiles.get(i).item != null)
                if(!weaponTiles.get(i).item.box)
                    damageTotal=damageTotal.add(weaponTiles.get(i).item.damage);
        }

        return damageTotal;
    }

    public static BigInteger getEnemySuccess(Enemy enemy)
    {
        // Board damage is divided by 1.5 times the enemy's damage, rounded to 2 decimals with
        // HALF_DOWN, then scaled to a percent; an enemy damage of zero throws ArithmeticException.
        // For example, 300 against 400 gives 300/600 = 0.50, which becomes 50.
        BigDecimal percentage = new BigDecimal(getDamage()).divide(new BigDecimal(enemy.damage).multiply(new BigDecimal(1.5)), 2, RoundingMode.HALF_DOWN).multiply(new BigDecimal("100")); // ratio as percent

        // Results of 100 or more are capped at 99, so 300 against 100 gives 200 and returns 99.
        return percentage.toBigInteger().compareTo(new BigInteger("100"))>=0 ? new BigInteger("99") : percentage.toBigInteger();
    }
}
