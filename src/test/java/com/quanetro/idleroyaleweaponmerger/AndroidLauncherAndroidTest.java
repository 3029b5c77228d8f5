/*
 * Robolectric tests of the launcher's Android-side calls: the reminder alarm and what
 * ReminderService posts from it, diamond purchases, the rewarded ad, and cancelling the reminder.
 * Each test builds a new launcher and calls its handler methods and services directly. Tests that
 * need the game start it with HeadlessGame, passing the launcher as both handlers. game stays null
 * in tests that never start it, which stop checks before stopping.
 */
package com.quanetro.idleroyaleweaponmerger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.quanetro.idleroyaleweaponmerger.elements.dialog.DialogFreeDiamonds;
import com.quanetro.idleroyaleweaponmerger.screens.GameScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The Android start's handlers on an activity that is built but not created (its onCreate stops
 * at EGL here), with the game itself on the headless backend.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherAndroidTest {

    private AndroidLauncher launcher;
    private HeadlessGame game;

    @Before
    public void build() {
        launcher = Robolectric.buildActivity(AndroidLauncher.class).get();
    }

    @After
    public void stop() {
        // Guards the tests that use the launcher alone.
        if (game != null)
            game.stop();
    }

    private NotificationManager notifications() {
        return (NotificationManager) launcher.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void theReminderAlarmMakesReminderServicePostItsNotification() {
        // The time is read before the call, so the alarm must fire at or after now + 10,800,000
        // ms.
        long now = System.currentTimeMillis();
        launcher.offlineEarningsNotification();

        assertNotNull(notifications().getNotificationChannel(AndroidLauncher.NOTIFICATION_CHANNEL));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) launcher.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertTrue(alarm.getTriggerAtMs() >= now + AndroidLauncher.OFFLINE_EARNINGS_FULL_MILLIS);
        // The saved intent is what the alarm will broadcast; its type prefix 0 selects the
        // earnings reminder.
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        assertTrue(broadcast.getAction().startsWith("0:"));

        // Delivers the broadcast by hand, as the alarm firing would.
        new ReminderService().onReceive(launcher, broadcast);

        Notification posted = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals(AndroidLauncher.NOTIFICATION_CHANNEL, posted.getChannelId());
        assertEquals("Come collect your earnings!", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void anAlarmOfAnotherTypePostsNothing() {
        // Type 1 is not the earnings reminder.
        new ReminderService().onReceive(launcher, new Intent("1:other"));
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void diamondPacksAreGrantedOnlyWhenPaid() {
        game = HeadlessGame.start(launcher, launcher);
        game.closeDialogs();

        launcher.purchase(IdleRoyaleWeaponMerger.PURCHASE_DIAMONDS2);
        // The purchase callback posts its grant to the game thread; an empty task runs after it,
        // so waiting for it waits for the grant.
        game.run(() -> { });
        assertEquals(0, GameScreen.user.diamonds);
        // The banner is still shown before any diamonds are bought.
        assertTrue(launcher.adService.bannerShown);

        // With paid set, billing calls back and each pack is granted: 100 + 300 + 1000 = 1400
        // diamonds.
        launcher.billingService.paid = true;
        launcher.purchase(IdleRoyaleWeaponMerger.PURCHASE_DIAMONDS0);
        launcher.purchase(IdleRoyaleWeaponMerger.PURCHASE_DIAMONDS1);
        launcher.purchase(IdleRoyaleWeaponMerger.PURCHASE_DIAMONDS2);
        game.run(() -> { });
        assertEquals(100 + 300 + 1000, GameScreen.user.diamonds);

        // Diamonds bought switch the ads off: the next start takes the banner away.
        game = game.restart();
        assertFalse(launcher.adService.bannerShown);
    }

    @Test
    public void aRewardedAdIsReadyAndItsRewardIsPaidOnTheGameThread() {
        game = HeadlessGame.start(launcher, launcher);
        game.closeDialogs();

        // Copies the ad service's readiness into the static flag the dialog reads.
        launcher.checkIfVideoAdAvailable();
        assertTrue(IdleRoyaleWeaponMerger.adAvailable);

        DialogFreeDiamonds dialog = game.open(DialogFreeDiamonds::new);
        game.click(HeadlessGame.withLabel(dialog, TextButton.class, "Okey, watch video ad!"));
        // Waits past the posted reward check, after which the reward of 5 diamonds is in.
        game.run(() -> { });
        assertEquals(5, GameScreen.user.diamonds);
    }

    @Test
    public void notificationsSwitchedOffCancelTheReminder() {
        game = HeadlessGame.start(launcher, launcher);
        AlarmManager alarms = (AlarmManager) launcher.getSystemService(Context.ALARM_SERVICE);
        // Starting the game has already scheduled the reminder.
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());

        // true means notifications are off.
        game.run(() -> GameScreen.user.pushnotifications = true);
        launcher.offlineEarningsNotification();
        // The cancel matches the alarm set at start, because the PendingIntent is the same.
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
