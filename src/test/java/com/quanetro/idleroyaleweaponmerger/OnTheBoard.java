package com.quanetro.idleroyaleweaponmerger;

import org.junit.After;
import org.junit.Before;

/**
 * Starts the game before each test and closes the dialogs of its start, so the board takes input.
 */
public abstract class OnTheBoard {

    protected HeadlessGame game;

    @Before
    public void startOnTheBoard() {
        game = HeadlessGame.start();
        game.closeDialogs();
    }

    @After
    public void stop() {
        game.stop();
    }
}
