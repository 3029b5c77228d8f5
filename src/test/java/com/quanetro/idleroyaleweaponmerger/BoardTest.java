/*
 * Tests the 16-tile board and the package button on the game this class inherits, setting state
 * with game.run and letting time pass with game.act. It covers box progress and drops, the tap,
 * upgrade and supply boosts, merges and swaps by dragging, and payouts with the per-minute label.
 * The last test taps box items on tiles. Progress numbers follow from the stage acting in
 * tenth-of-second steps.
 */
package com.quanetro.idleroyaleweaponmerger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quanetro.idleroyaleweaponmerger.elements.UnlockedWeapon;
import com.quanetro.idleroyaleweaponmerger.elements.dialog.DialogReward;
import com.quanetro.idleroyaleweaponmerger.screens.GameScreen;

import org.junit.Before;
import org.junit.Test;

import java.math.BigInteger;
import java.util.List;

/**
 * Drops, merges, swaps and idle coins on the board.
 */
public class BoardTest extends OnTheBoard {

    private PackageButton box;
    private List<WeaponTile> tiles;

    @Before
    public void start() {
        // Finds the first PackageButton anywhere on the stage.
        box = game.find(PackageButton.class);
        tiles = WeaponTilesHolder.weaponTiles;
    }

    private MergeItem item(int index) {
        return IdleRoyaleWeaponMerger.mergeItems.get(index);
    }

    @Test
    public void theFullBoxDropsAWeaponOnTheFirstFreeTileAndWaitsOnAFullBoard() {
        // Tile 0 is taken, so the drop must land on tile 1, the first free one.
        game.run(() -> tiles.get(0).setItem(item(9)));
        game.run(() -> box.progress = 13);
        game.act(1);

        assertEquals(item(4), game.call(() -> tiles.get(1).item));
        // The drop starts progress over, so it ends the second below 2.
        assertTrue(box.progress < 2);

        // On a full board the box waits: progress stays at 13 and no tile changes.
        game.run(() -> {
            for (WeaponTile tile : tiles)
                tile.setItem(item(9));
            box.progress = 13;
        });
        game.act(0.5f);

        assertEquals(13, box.progress, 0.001f);
        assertTrue(game.call(() -> tiles.stream().allMatch(tile -> tile.item == item(9))));
    }

    @Test
    public void theBoxFillsFasterWhenTappedWithTheUpgradeAndWithTheSupplyBoost() {
        game.run(() -> box.progress = 0);
        game.click(box);
        // One tap adds 0.35.
        assertEquals(0.35f, box.progress, 0.001f);

        game.run(() -> {
            box.progress = 0;
            // Upgrade level 10 fills 1.8 in one second.
            GameScreen.user.upgrade_fasterweapon = 10;
        });
        game.act(1);
        assertEquals(1.8f, box.progress, 0.001f);

        game.run(() -> {
            box.progress = 0;
            // The supply boost, active for the next minute, doubles that to 3.6.
            GameScreen.user.timestamp_supply = System.currentTimeMillis() + 60000;
        });
        game.act(1);
        assertEquals(3.6f, box.progress, 0.001f);
    }

    @Test
    public void draggingOntoAnEqualWeaponMergesItIntoTheNextTierAndOntoAnotherSwaps() {
        game.run(() -> {
            // Two item-4 weapons to merge and an item 7 to swap with.
            tiles.get(0).setItem(item(4));
            tiles.get(1).setItem(item(4));
            tiles.get(2).setItem(item(7));
        });
        game.act(2);

        game.drag(tiles.get(1), tiles.get(0));

        // The merge gives the next tier, item 5, and empties the source tile.
        assertEquals(item(5), game.call(() -> tiles.get(0).item));
        assertNull(game.call(() -> tiles.get(1).item));
        // One merge gives 5 exp and counts once; item 5 is shown as newly unlocked and recorded.
        assertEquals(5, GameScreen.user.level_exp);
        assertEquals(1, GameScreen.user.total_merges);
        assertTrue(game.call(() -> HeadlessGame.all(GameScreen.stage.getRoot(), UnlockedWeapon.class).size() == 1 && GameScreen.unlockedItems.contains(item(5))));

        // Unequal weapons swap places and no merge is counted.
        game.drag(tiles.get(2), tiles.get(0));

        assertEquals(item(7), game.call(() -> tiles.get(0).item));
        assertEquals(item(5), game.call(() -> tiles.get(2).item));
        assertEquals(1, GameScreen.user.total_merges);
    }

    @Test
    public void tilesPayEveryTwoSecondsAndTheTopBarShowsCoinsPerMinuteDoubledByTheBoost() {
        game.run(() -> tiles.get(0).setItem(item(30)));
        BigInteger perMinute = item(30).getCoinsmin();
        BigInteger before = game.call(() -> GameScreen.user.coins);

        game.act(2);
        // Two seconds is a thirtieth of a minute, so one payout is the per-minute amount divided
        // by 30.
        assertEquals(before.add(perMinute.divide(BigInteger.valueOf(30))), game.call(() -> GameScreen.user.coins));
        assertTrue(game.call(() -> GameScreen.topNavigation.label_cpm.getText().toString()).contains(IdleRoyaleWeaponMerger.getDisplayValue(perMinute)));

        game.run(() -> {
            // The 2x coins boost, active for the next minute, doubles both the payout and the
            // label.
            GameScreen.user.timestamp_2xcoins = System.currentTimeMillis() + 60000;
            tiles.get(0).setItem(item(30));
        });
        before = game.call(() -> GameScreen.user.coins);
        game.act(2);
        assertEquals(before.add(perMinute.multiply(BigInteger.TWO).divide(BigInteger.valueOf(30))), game.call(() -> GameScreen.user.coins));
        assertTrue(game.call(() -> GameScreen.topNavigation.label_cpm.getText().toString()).contains(IdleRoyaleWeaponMerger.getDisplayValue(perMinute.multiply(BigInteger.TWO))));
    }

    @Test
    public void tappingABasicBoxRollsAWeaponAndARewardBoxOpensItsDialog() {
        // Item 0 is a basic box and item 2 a reward box.
        game.run(() -> {
            tiles.get(0).setItem(item(0));
            tiles.get(1).setItem(item(2));
        });
        game.act(1);
        game.click(tiles.get(0).buttonWeapon);
        game.act(1);
        // A second after the tap, the basic box has become item 4.
        assertEquals(item(4), game.call(() -> tiles.get(0).item));

        game.click(tiles.get(1).buttonWeapon);
        // Tapping the reward box empties its tile and opens DialogReward.
        assertNull(game.call(() -> tiles.get(1).item));
        assertNotNull(game.find(DialogReward.class));
    }
}
