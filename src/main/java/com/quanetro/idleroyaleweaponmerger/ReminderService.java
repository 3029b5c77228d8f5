/*
 * Broadcast receiver that turns alarm broadcasts into reminders. The intent action carries a
 * numeric type before the first colon. Type 0 posts a notification whose tap opens
 * AndroidLauncher, and any other type is ignored.
 */
package com.quanetro.idleroyaleweaponmerger;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.core.app.NotificationCompat;

public class ReminderService extends BroadcastReceiver {

    public ReminderService() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String alarmTypeStr = intent.getAction();

        // Text after a colon is unused here. An action with no colon is parsed whole, and a
        // non-numeric type throws NumberFormatException from Byte.parseByte.
        String[] parts = alarmTypeStr.split(":");

        byte alarmTypeId = Byte.parseByte(parts[0]);

        if(alarmTypeId == 0) {
            showOfflineEarningsNotification(context);
        }
    }

    private void showOfflineEarningsNotification(Context context) {
        Intent newIntent = new Intent(context, AndroidLauncher.class);
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0, so the
        // notification always carries a fresh launch intent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, newIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, AndroidLauncher.NOTIFICATION_CHANNEL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(icon)
                .setAutoCancel(true)
                .setContentText("Come collect your earnings!")
                .setStyle(
                        new NotificationCompat.BigTextStyle()
                                .bigText("Your earnings have filled up! Come collect them to earn more!"))
                .setColor(Color.BLUE);

        // Sets a green light, 300 ms on and 100 ms off, on devices that honour notification
        // lights.
        builder.setLights(Color.GREEN, 300, 100);
        builder.setContentIntent(contentIntent);
        builder.setDefaults(Notification.DEFAULT_SOUND);
        builder.setAutoCancel(true);

        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed notification id 0 makes a new reminder replace the earlier one instead of
        // stacking.
        mNotifyMgr.notify(0, builder.build());
    }
}
