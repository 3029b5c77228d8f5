/*
 * Stands in for the Android side during tests: it keeps the ids passed to unlockAchievement, and
 * every other call does nothing.
 */
package com.quanetro.idleroyaleweaponmerger;

import java.util.ArrayList;
import java.util.List;

/**
 * An Android side that only notes the achievements the game reports.
 */
public class RecordingHandler implements AndroidHandler {

    /**
     * Ids are kept in call order, duplicates included, and are public so tests can read them.
     */
    public final List<String> unlocked = new ArrayList<>();

    @Override
    public void unlockAchievement(String id) {
        unlocked.add(id);
    }

    @Override
    public void showPopAd() {
    }

    @Override
    public void removeAdBottom() {
    }

    @Override
    public void offlineEarningsNotification() {
    }

    @Override
    public void showAchievements() {
    }

    @Override
    public void checkIfVideoAdAvailable() {
    }

    @Override
    public void showRewardAd() {
    }
}
