/*
 * Checks a fixed table of milestones against the current user's figures. Each milestone that is
 * met and not yet marked in mainSavedGame is reported to the Android handler, then marked and
 * flushed. Later checks, even after a restart, skip it. Each milestone pairs an id, a function
 * that reads one figure as a BigInteger, and a goal. Counters and coins are all compared with
 * BigInteger.compareTo. checkAchievements needs both GameScreen.user and the handler set.
 */
package com.quanetro.idleroyaleweaponmerger;

import com.quanetro.idleroyaleweaponmerger.screens.GameScreen;

import java.math.BigInteger;
import java.util.function.Function;

/**
 * Milestones over the player's figures. Each one reached is reported once through the Android
 * handler; mainSavedGame remembers which were reported.
 */
public class Achievements {

    /**
     * The id goes to the handler as given and, with the prefix "achievement_", is the preference
     * key that records the report.
     */
    private static class Milestone {
        final String id;
        final Function<User, BigInteger> figure;
        final BigInteger goal;

        Milestone(String id, Function<User, BigInteger> figure, long goal) {
            this.id = id;
            this.figure = figure;
            // The long goal is widened once here, so each check compares two BigIntegers.
            this.goal = BigInteger.valueOf(goal);
        }
    }

    /**
     * Each reader turns one user figure into a BigInteger; coins already is one and is returned as
     * is.
     */
    private static final Function<User, BigInteger> MERGES = user -> BigInteger.valueOf(user.total_merges);
    private static final Function<User, BigInteger> LEVEL = user -> BigInteger.valueOf(user.getLevel());
    private static final Function<User, BigInteger> COINS = user -> user.coins;
    private static final Function<User, BigInteger> PRESTIGE = user -> BigInteger.valueOf(user.prestige);

    /**
     * Order in this array is the order of reports when one check finds several goals met, e.g.
     * merges_10 before coins_1m.
     */
    private static final Milestone[] MILESTONES = {
            new Milestone("merges_10", MERGES, 10),
            new Milestone("merges_100", MERGES, 100),
            new Milestone("merges_1000", MERGES, 1000),
            new Milestone("level_5", LEVEL, 5),
            new Milestone("level_10", LEVEL, 10),
            new Milestone("level_25", LEVEL, 25),
            new Milestone("coins_1m", COINS, 1000000L),
            new Milestone("coins_1b", COINS, 1000000000L),
            new Milestone("prestige_1", PRESTIGE, 1),
    };

    public static void checkAchievements() {
        User user = GameScreen.user;
        // Returns before reading preferences. A goal met while either is null is still unmarked
        // and gets reported at the first check after both are set.
        if (user == null || IdleRoyaleWeaponMerger.androidHandler == null)
            return;

        for (Milestone milestone : MILESTONES) {
            String key = "achievement_" + milestone.id;
            // A goal counts as met when the figure reaches it: with total_merges at 10, compareTo
            // gives 0 against the goal 10, so merges_10 is reported.
            if (milestone.figure.apply(user).compareTo(milestone.goal) >= 0 && !IdleRoyaleWeaponMerger.mainSavedGame.getBoolean(key, false)) {
                IdleRoyaleWeaponMerger.androidHandler.unlockAchievement(milestone.id);
                // The mark is written only after reporting. Flushing at once keeps it on disk, so
                // a restart does not report the milestone twice.
                IdleRoyaleWeaponMerger.mainSavedGame.putBoolean(key, true);
                IdleRoyaleWeaponMerger.mainSavedGame.flush();
            }
        }
    }
}
