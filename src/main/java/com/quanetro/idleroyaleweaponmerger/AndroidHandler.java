package com.quanetro.idleroyaleweaponmerger;

/**
 * What the game asks of the Android side: ads, the reminder notification and achievements.
 */
public interface AndroidHandler {
    void showPopAd();

    void removeAdBottom();

    void offlineEarningsNotification();

    void showAchievements();

    void checkIfVideoAdAvailable();

    void showRewardAd();

    void unlockAchievement(String id);
}
