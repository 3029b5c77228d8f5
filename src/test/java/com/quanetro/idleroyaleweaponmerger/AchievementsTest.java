/*
 * Drives the milestones through the running headless game with a recording handler. Merges and
 * coin gains set off the checks, and each milestone is reported once. Its saved mark survives a
 * restart that keeps the same preferences and handler. The second test shows that no report and no
 * saved mark come without a handler or without a user.
 */
package com.quanetro.idleroyaleweaponmerger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quanetro.idleroyaleweaponmerger.screens.GameScreen;

import org.junit.After;
import org.junit.Test;

import java.math.BigInteger;
import java.util.List;

public class AchievementsTest {

    private HeadlessGame game;

    @After
    public void stop() {
        game.stop();
    }

    @Test
    public void aMilestoneIsReportedOnceWhenReachedAndNotBefore() {
        RecordingHandler handler = new RecordingHandler();
        // The purchase handler is null because nothing is bought here.
        game = HeadlessGame.start(handler, null);
        // Closes the dialogs open at start so the drags reach the tiles.
        game.closeDialogs();
        assertTrue(handler.unlocked.isEmpty());

        // Every tenth merge checks the milestones.
        game.run(() -> {
            // Starting at 8, the first merge makes 9 and reports nothing, and the second makes 10
            // and reports merges_10.
            GameScreen.user.total_merges = 8;
            // Two equal pairs, so each drag merges rather than swaps.
            WeaponTilesHolder.weaponTiles.get(0).setItem(IdleRoyaleWeaponMerger.mergeItems.get(4));
            WeaponTilesHolder.weaponTiles.get(1).setItem(IdleRoyaleWeaponMerger.mergeItems.get(4));
            WeaponTilesHolder.weaponTiles.get(2).setItem(IdleRoyaleWeaponMerger.mergeItems.get(6));
            WeaponTilesHolder.weaponTiles.get(3).setItem(IdleRoyaleWeaponMerger.mergeItems.get(6));
        });
        game.drag(WeaponTilesHolder.weaponTiles.get(1), WeaponTilesHolder.weaponTiles.get(0));
        assertTrue(handler.unlocked.isEmpty());
        game.drag(WeaponTilesHolder.weaponTiles.get(3), WeaponTilesHolder.weaponTiles.get(2));
        assertEquals(List.of("merges_10"), handler.unlocked);

        game.run(() -> GameScreen.user.increaseCoins(new BigInteger("1000000")));
        // The extra coin goes past the goal, yet the list still holds coins_1m once.
        game.run(() -> GameScreen.user.increaseCoins(BigInteger.ONE));
        assertEquals(List.of("merges_10", "coins_1m"), handler.unlocked);

        // Reported milestones stay reported after a restart.
        game = game.restart();
        // The restarted game reuses the handler, so an explicit check would record any second
        // report; the flushed marks keep the list unchanged.
        game.run(Achievements::checkAchievements);
        assertEquals(List.of("merges_10", "coins_1m"), handler.unlocked);
    }

    @Test
    public void nothingHappensWithoutAHandlerOrBeforeTheUserExists() {
        // With no handler, the check returns before any preference is read or written, even at a
        // billion coins.
        game = HeadlessGame.start();
        game.run(() -> {
            GameScreen.user.coins = new BigInteger("1000000000");
            Achievements.checkAchievements();
        });
        assertFalse(game.call(() -> IdleRoyaleWeaponMerger.mainSavedGame.contains("achievement_coins_1m")));

        RecordingHandler handler = new RecordingHandler();
        // The null user and the set handler exist only inside this one game-thread task, and both
        // are restored before it ends.
        game.run(() -> {
            User user = GameScreen.user;
            IdleRoyaleWeaponMerger.androidHandler = handler;
            GameScreen.user = null;
            Achievements.checkAchievements();
            GameScreen.user = user;
            IdleRoyaleWeaponMerger.androidHandler = null;
        });
        assertTrue(handler.unlocked.isEmpty());
    }
}
