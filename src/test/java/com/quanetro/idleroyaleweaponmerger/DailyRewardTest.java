/*
 * Tests the daily reward across restarts that keep the preferences. The first start offers day
 * one, worth 1250 coins, and the next day day two, worth 3750. A second start on the same day
 * offers nothing. A gap of two days goes back to day one. restartDaysLater moves reward_timestamp
 * back to make the days pass.
 */
package com.quanetro.idleroyaleweaponmerger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.quanetro.idleroyaleweaponmerger.elements.dialog.DailyReward;
import com.quanetro.idleroyaleweaponmerger.screens.GameScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.math.BigInteger;
import java.time.LocalDate;
import java.time.ZoneId;

public class DailyRewardTest {

    private HeadlessGame game;

    @Before
    public void start() {
        game = HeadlessGame.start();
    }

    @After
    public void stop() {
        game.stop();
    }

    /** Restarts as if the reward day was last counted that many days ago. */
    private BigInteger restartDaysLater(int days) {
        BigInteger coins = game.call(() -> {
            // Noon keeps the stored time well inside that calendar day in the system zone.
            long noon = LocalDate.now().minusDays(days).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            IdleRoyaleWeaponMerger.mainSavedGame.putLong("reward_timestamp", noon);
            IdleRoyaleWeaponMerger.mainSavedGame.flush();
            // Saves the user so the coins after the restart can be compared with those returned
            // here.
            GameScreen.user.saveData();
            return GameScreen.user.coins;
        });
        game = game.restart();
        return coins;
    }

    @Test
    public void theFirstStartOffersDayOneAndPaysIt() {
        assertNotNull(game.find(DailyReward.class));
        // reward_day counts from 0, so day one is 0.
        assertEquals(0, User.reward_day);
        assertEquals(new BigInteger("1250"), game.call(() -> GameScreen.user.coins));
    }

    @Test
    public void theNextDayOffersTheNextRewardAndTheSameDayNothing() {
        BigInteger coins = restartDaysLater(1);
        assertNotNull(game.find(DailyReward.class));
        assertEquals(1, User.reward_day);
        assertEquals(coins.add(new BigInteger("3750")), game.call(() -> GameScreen.user.coins));

        // A second start on the same day shows no dialog and keeps the day.
        game = game.restart();
        assertNull(game.find(DailyReward.class));
        assertEquals(1, User.reward_day);
    }

    @Test
    public void aMissedDayStartsAgainAtDayOne() {
        restartDaysLater(1);
        // The second restart is two days after the first, one day missed.
        BigInteger coins = restartDaysLater(2);

        assertNotNull(game.find(DailyReward.class));
        assertEquals(0, User.reward_day);
        assertEquals(coins.add(new BigInteger("1250")), game.call(() -> GameScreen.user.coins));
    }
}
