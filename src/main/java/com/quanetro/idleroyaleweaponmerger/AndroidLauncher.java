/*
 * The Android activity that starts the game, passing itself as both the AndroidHandler and the
 * PurchaseHandler. It forwards those calls to the ad, billing and Play Games services it owns.
 * When a service reports an ad reward or a paid purchase, its callback posts the game-side change
 * with Gdx.app.postRunnable, so GameScreen is changed on the game thread. The offline reminder is
 * an alarm that broadcasts to ReminderService with a typed action.
 */
package com.quanetro.idleroyaleweaponmerger;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.quanetro.idleroyaleweaponmerger.screens.GameScreen;
import com.quanetro.idleroyaleweaponmerger.stubs.AdService;
import com.quanetro.idleroyaleweaponmerger.stubs.BillingService;
import com.quanetro.idleroyaleweaponmerger.stubs.PlayGamesService;

/**
 * The Android start: runs the game and answers its Android-side calls.
 */
public class AndroidLauncher extends AndroidApplication implements AndroidHandler, PurchaseHandler {

    /**
     * The id is used both when the channel is created here and for the notification
     * ReminderService posts.
     */
    public static final String NOTIFICATION_CHANNEL = "idleroyaleweaponmerger";
    /**
     * Offline earnings are full after 180 minutes, the cap in DialogOfflineEearnings.
     */
    public static final long OFFLINE_EARNINGS_FULL_MILLIS = 180 * 60 * 1000L;

    /**
     * The services are created with the activity, before onCreate, and are public so their state
     * can be read and set from outside.
     */
    public final AdService adService = new AdService();
    public final BillingService billingService = new BillingService();
    public final PlayGamesService playGamesService = new PlayGamesService();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate must run first, as for any Android activity; this is passed twice, as
        // AndroidHandler and as PurchaseHandler.
        initialize(new IdleRoyaleWeaponMerger(this, this), new AndroidApplicationConfiguration());
    }

    @Override
    public void showPopAd() {
        adService.showInterstitial();
    }

    @Override
    public void removeAdBottom() {
        adService.removeBanner();
    }

    /**
     * Sets the reminder alarm for when offline earnings are full, or cancels it when the player
     * switched notifications off (pushnotifications true means off).
     */
    @Override
    public void offlineEarningsNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists is allowed by Android, so repeated calls keep
        // a single channel.
        notificationManager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL, "Earnings", NotificationManager.IMPORTANCE_HIGH));

        // The action's leading "0:" is the reminder type that ReminderService posts a notification
        // for.
        Intent intent = new Intent(this, ReminderService.class).setAction("0:offline_earnings");
        // The same intent and request code 0 give the same PendingIntent on every call, so set
        // replaces an earlier alarm and cancel finds it.
        PendingIntent reminder = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // A null user counts as notifications on, so the alarm is set: it fires at now + 180 * 60
        // * 1000 = 10,800,000 ms, on the wall clock, waking the device.
        if (GameScreen.user != null && GameScreen.user.pushnotifications)
            alarmManager.cancel(reminder);
        else
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + OFFLINE_EARNINGS_FULL_MILLIS, reminder);
    }

    @Override
    public void showAchievements() {
        // The text is read before the hop, because a Toast must be shown from the UI thread.
        final String unlocked = playGamesService.unlockedAchievements();
        runOnUiThread(() -> Toast.makeText(this, unlocked.isEmpty() ? "No achievements yet" : unlocked, Toast.LENGTH_LONG).show());
    }

    @Override
    public void checkIfVideoAdAvailable() {
        // Copies the rewarded ad's readiness into the game's static flag as a plain write.
        IdleRoyaleWeaponMerger.adAvailable = adService.isRewardedAdReady();
    }

    /**
     * The reward is paid on the game thread once the ad reports it.
     */
    @Override
    public void showRewardAd() {
        // The ad service calls back on its own thread; postRunnable moves the reward check to the
        // game thread.
        adService.showRewardedAd(() -> Gdx.app.postRunnable(GameScreen::checkVideoAdRewarding));
    }

    @Override
    public void unlockAchievement(String id) {
        playGamesService.unlock(id);
    }

    @Override
    public void purchase(String id) {
        // Only the three pack ids map to 100, 300 and 1000 diamonds; any other id returns without
        // calling billing.
        final int diamonds;
        if (IdleRoyaleWeaponMerger.PURCHASE_DIAMONDS0.equals(id))
            diamonds = 100;
        else if (IdleRoyaleWeaponMerger.PURCHASE_DIAMONDS1.equals(id))
            diamonds = 300;
        else if (IdleRoyaleWeaponMerger.PURCHASE_DIAMONDS2.equals(id))
            diamonds = 1000;
        else
            return;
        // The grant runs only when billing invokes the callback. An unpaid purchase therefore adds
        // nothing.
        billingService.purchase(id, () -> Gdx.app.postRunnable(() -> GameScreen.purchasedDiamonds(diamonds)));
    }
}
