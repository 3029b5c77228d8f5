/*
 * Checks the rewards GameScreen.checkVideoAdRewarding pays for each VideoADTypes value. The reward
 * helper sets the pending type and amount, then calls the check, as a finished ad would. Coins are
 * read before and after each payment, so each check measures only what that reward added.
 */
package com.quanetro.idleroyaleweaponmerger;

import static org.junit.Assert.assertEquals;

import com.quanetro.idleroyaleweaponmerger.elements.dialog.DailyReward;
import com.quanetro.idleroyaleweaponmerger.items.UserItem;
import com.quanetro.idleroyaleweaponmerger.screens.GameScreen;

import org.junit.Test;

import java.math.BigInteger;

/**
 * What GameScreen.checkVideoAdRewarding pays once an ad reported its reward.
 */
public class VideoAdRewardTest extends OnTheBoard {


    private void reward(VideoADTypes type, long amount) {
        game.run(() -> {
            IdleRoyaleWeaponMerger.CURRENTLY_WATCHING_AD_REWARD = type;
            IdleRoyaleWeaponMerger.bigInteger_specialAdRewardAmount = BigInteger.valueOf(amount);
            GameScreen.checkVideoAdRewarding();
        });
    }

    private BigInteger coins() {
        return game.call(() -> GameScreen.user.coins);
    }

    @Test
    public void eachKindOfRewardIsPaid() {
        // A fresh user goes from 0 to 150 exp.
        reward(VideoADTypes.REWARD_XP, 150);
        assertEquals(150, GameScreen.user.level_exp);

        BigInteger coins = coins();
        reward(VideoADTypes.REWARD_COINS, 777);
        assertEquals(coins.add(BigInteger.valueOf(777)), coins());

        reward(VideoADTypes.REWARD_DIAMOND, 9);
        assertEquals(9, GameScreen.user.diamonds);
        // This type ignores the amount and adds 5: 9 + 5 = 14.
        reward(VideoADTypes.REWARD_5DIAMONDS, 0);
        assertEquals(14, GameScreen.user.diamonds);

        coins = coins();
        IdleRoyaleWeaponMerger.AMOUNT_EARNED_OFFLINE = BigInteger.valueOf(4000);
        // Called twice, it pays the 4000 offline coins once; the second call adds nothing.
        reward(VideoADTypes.DOUBLE_EARNINGS, 0);
        reward(VideoADTypes.DOUBLE_EARNINGS, 0);
        assertEquals(coins.add(BigInteger.valueOf(4000)), coins());

        coins = coins();
        game.run(() -> IdleRoyaleWeaponMerger.dailyreward_current = new DailyReward().getRewardForDay(1));
        reward(VideoADTypes.REWARD_DAILY2X, 0);
        // The dialog built above paid day 0 (1250) before day 1's reward was doubled (3750).
        assertEquals(coins.add(BigInteger.valueOf(1250 + 3750)), coins());
    }

    @Test
    public void nothingIsPaidWithoutAPendingReward() {
        BigInteger coins = coins();
        // A null type pays nothing, even with an amount set.
        reward(null, 500);
        game.run(() -> IdleRoyaleWeaponMerger.dailyreward_current = null);
        // Doubling the daily reward pays nothing when no daily reward is current.
        reward(VideoADTypes.REWARD_DAILY2X, 0);
        assertEquals(coins, coins());
        assertEquals(0, GameScreen.user.diamonds);
    }
}
