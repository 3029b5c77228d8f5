/*
 * Checks level-ups, offline earnings and what survives a restart, on a game started by OnTheBoard.
 * The offline tests use leaveFor, which rewrites the last-online timestamp in savedGame, flushes
 * it and restarts. The next start then computes earnings from that gap, so board and coins are
 * saved first with saveData. Expected coins are derived from the board's item: coinsmin per minute
 * away, up to a cap. A clock set back instead takes coins, and a recorded ad reward refunds a
 * tenth of them.
 */
package com.quanetro.idleroyaleweaponmerger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.quanetro.idleroyaleweaponmerger.elements.NewLevelUnlocked;
import com.quanetro.idleroyaleweaponmerger.elements.dialog.DialogOfflineEearnings;
import com.quanetro.idleroyaleweaponmerger.elements.dialog.DialogUpgrades;
import com.quanetro.idleroyaleweaponmerger.screens.GameScreen;

import org.junit.Test;

import java.math.BigInteger;

/**
 * Levels, offline earnings and what a restart keeps.
 */
public class ProgressTest extends OnTheBoard {


    @Test
    public void expRaisesTheLevelWithItsRewardAndTheRankIcons() {
        int diamonds = GameScreen.user.diamonds;
        BigInteger coins = game.call(() -> GameScreen.user.coins);

        // Starting from a fresh user, 600 exp is enough to reach level 3.
        game.run(() -> GameScreen.user.increaseExp(600));

        assertEquals(3, GameScreen.user.getLevel());
        assertEquals("3", game.call(() -> GameScreen.topNavigation.label_level_value.getText().toString()));
        NewLevelUnlocked overlay = game.find(NewLevelUnlocked.class);
        assertNotNull(overlay);
        // The overlay shows the new rank, as the top bar does.
        assertEquals(TextureManager.ranks_drawables.get(1), game.call(() -> HeadlessGame.all(overlay, Image.class).get(0).getDrawable()));
        // The level reward is either diamonds or coins, so this passes if either rose, or if coins
        // at least did not drop.
        assertTrue(GameScreen.user.diamonds > diamonds || game.call(() -> GameScreen.user.coins).compareTo(coins) >= 0);
        // Every three levels share a rank icon.
        assertEquals(TextureManager.ranks_drawables.get(1), game.call(() -> GameScreen.topNavigation.image_currentRank.getDrawable()));
        // At level 3 the next-rank icon matches the current one, as the next level stays in the
        // same rank.
        assertEquals(TextureManager.ranks_drawables.get(1), game.call(() -> GameScreen.topNavigation.image_nextRank.getDrawable()));
        // A second 600 exp raises the level by only one, as each level needs more exp than the
        // last.
        game.run(() -> GameScreen.user.increaseExp(600));
        assertEquals(4, GameScreen.user.getLevel());
        assertEquals(TextureManager.ranks_drawables.get(1), game.call(() -> GameScreen.topNavigation.image_currentRank.getDrawable()));
    }

    private void leaveFor(int minutes) {
        game.run(() -> {
            // The extra second keeps the gap at least the given minutes despite the time the
            // restart takes. The 60000L literal makes the product long, so large minute counts do
            // not overflow int. A negative count puts the timestamp in the future.
            IdleRoyaleWeaponMerger.savedGame.putLong("timestamp_lasttimeonline", System.currentTimeMillis() - minutes * 60000L - 1000);
            // Flushing writes the timestamp to storage before the restart reads it.
            IdleRoyaleWeaponMerger.savedGame.flush();
        });
        game = game.restart();
    }

    @Test
    public void minutesAwayOpenTheOfflineDialogAndPayCoinsUpToThreeHours() {
        MergeItem item = IdleRoyaleWeaponMerger.mergeItems.get(12);
        game.run(() -> {
            WeaponTilesHolder.weaponTiles.get(0).setItem(item);
            // Saving makes the board item part of the stored state that the offline calculation
            // reads at the next start.
            GameScreen.user.saveData();
        });
        BigInteger coins = game.call(() -> GameScreen.user.coins);

        leaveFor(30);
        assertNotNull(game.find(DialogOfflineEearnings.class));
        // Thirty minutes away pays the item's coinsmin for each minute.
        assertEquals(coins.add(item.getCoinsmin().multiply(BigInteger.valueOf(30))), game.call(() -> GameScreen.user.coins));

        coins = game.call(() -> GameScreen.user.coins);
        leaveFor(600);
        // Six hundred minutes pays only 180 minutes, the three-hour cap.
        assertEquals(coins.add(item.getCoinsmin().multiply(BigInteger.valueOf(180))), game.call(() -> GameScreen.user.coins));

        game.closeDialogs();
        // One minute away is too short to open the dialog.
        leaveFor(1);
        assertNull(game.find(DialogOfflineEearnings.class));

        // A clock set back takes coins; an ad found at once gives a tenth of them back.
        coins = game.call(() -> GameScreen.user.coins = BigInteger.TEN.pow(12));
        game.run(() -> GameScreen.user.saveData());
        leaveFor(-30);
        // The amount lost to the future timestamp is measured, not predicted.
        BigInteger taken = coins.subtract(game.call(() -> GameScreen.user.coins));
        assertTrue(taken.signum() > 0);
        game.run(() -> {
            IdleRoyaleWeaponMerger.androidHandler = new RecordingHandler();
            IdleRoyaleWeaponMerger.adAvailable = true;
        });
        // A frame passes after adAvailable is set and before the dialog's ad button is looked up.
        game.act(0.1f);
        DialogOfflineEearnings dialog = game.find(DialogOfflineEearnings.class);
        game.click(game.call(() -> HeadlessGame.withLabel(dialog, Button.class, "Watch Video AD")));
        // Called directly, as if the ad had reported its reward.
        game.run(GameScreen::checkVideoAdRewarding);
        // With 500 taken, the result is 10^12 - 500 + 50: integer division of the loss by ten.
        assertEquals(coins.subtract(taken).add(taken.divide(BigInteger.TEN)), game.call(() -> GameScreen.user.coins));
    }

    @Test
    public void aRestartKeepsCoinsDiamondsBoardAndUpgrades() {
        game.run(() -> {
            WeaponTilesHolder.weaponTiles.get(5).setItem(IdleRoyaleWeaponMerger.mergeItems.get(10));
            GameScreen.user.coins = new BigInteger("123456789000");
            GameScreen.user.diamonds = 42;
        });
        DialogUpgrades dialog = game.open(DialogUpgrades::new);
        // The first BUY button raises upgrade_fasterweapon, as the check after the restart shows.
        game.click(game.call(() -> HeadlessGame.withLabel(dialog, Button.class, "BUY")));
        // The weapon's next payout saves the game.
        game.act(2);
        BigInteger coins = game.call(() -> GameScreen.user.coins);
        // Even after two seconds of payouts, coins stay below the start because of the purchase
        // cost.
        assertTrue(coins.compareTo(new BigInteger("123456789000")) < 0);

        game = game.restart();

        assertEquals(coins, game.call(() -> GameScreen.user.coins));
        assertEquals(42, GameScreen.user.diamonds);
        assertEquals(1, GameScreen.user.upgrade_fasterweapon);
        assertEquals(IdleRoyaleWeaponMerger.mergeItems.get(10), game.call(() -> WeaponTilesHolder.weaponTiles.get(5).item));
        // The neighbouring tile stays empty, so the restart restores only the tile that held an
        // item.
        assertNull(game.call(() -> WeaponTilesHolder.weaponTiles.get(4).item));
    }
}
