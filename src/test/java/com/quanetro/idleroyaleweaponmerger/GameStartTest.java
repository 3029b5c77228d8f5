/*
 * Checks that a fresh headless start reaches GameScreen with the board's 16 weapon tiles, both
 * navigation bars and the package button on the stage.
 */
package com.quanetro.idleroyaleweaponmerger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.quanetro.idleroyaleweaponmerger.elements.BottomNavigation;
import com.quanetro.idleroyaleweaponmerger.elements.TopNavigation;
import com.quanetro.idleroyaleweaponmerger.screens.GameScreen;

import org.junit.After;
import org.junit.Test;

public class GameStartTest {

    private HeadlessGame game;

    @After
    public void stop() {
        game.stop();
    }

    @Test
    public void startGoesFromTheLoadingScreenToTheBoard() {
        game = HeadlessGame.start();

        assertTrue(game.call(() -> game.game.getScreen() instanceof GameScreen));
        // Tiles are counted through the whole actor tree, so tiles nested in groups count too.
        assertEquals(16, (int) game.call(() -> HeadlessGame.all(GameScreen.stage.getRoot(), WeaponTile.class).size()));
        assertNotNull(game.find(TopNavigation.class));
        assertNotNull(game.find(BottomNavigation.class));
        assertNotNull(game.find(PackageButton.class));
    }
}
