/*
 * Builds two kinds of status-bar notifications from custom RemoteViews layouts: a player
 * notification whose buttons broadcast actions to MediaReceiver, and reminder notifications whose
 * sound is the system default, a file path or a bundled asset. On newer SDKs reminder sounds
 * bypass the notification and play through one static MediaPlayer, which is reused across calls,
 * started by PlayerPreparedListener once prepared, and released by stopPlayer. A saved silent-mode
 * setting decides whether the device ringer mode is checked before playing.
 */
package com.elmelin.prayerassistant.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.widget.RemoteViews;

import com.elmelin.prayerassistant.MuslinApplication;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.ParyTime.remind.TimeReceiver;
import com.elmelin.prayerassistant.mediaplay.MediaReceiver;
import com.elmelin.prayerassistant.quran.ReadActivity;

import java.io.IOException;

public class NotificationHelper implements SoundKeys{

    /**
     * True below Honeycomb; it chooses between the layout with a close button and the legacy
     * layout set on contentView, and between notification sound and MediaPlayer playback.
     */
    final static public boolean isLegacySdk = Integer.valueOf(Build.VERSION.SDK) < Build.VERSION_CODES.HONEYCOMB;

    /**
     * Uses the application context, posts the notification under the fixed id 99 so repeated calls
     * replace the same entry, and returns it.
     */
    static public Notification showPlayerNotification(String mTitle, String mBody, int iconId) {

        Context context = MuslinApplication.getAppContext();

        Intent muteIntent = new Intent(context, MediaReceiver.class);
        muteIntent.setAction("close_btn");
        // All three broadcasts share request code 0 but differ by action, so they stay separate
        // PendingIntents; FLAG_UPDATE_CURRENT refreshes extras when one is reused.
        PendingIntent pendingIntentMute = PendingIntent.getBroadcast(context, 0, muteIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Intent playIntent = new Intent(context, MediaReceiver.class);
        playIntent.setAction("play_btn");
        PendingIntent pendingIntentPlay = PendingIntent.getBroadcast(context, 0, playIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Intent nextIntent = new Intent(context, MediaReceiver.class);
        nextIntent.setAction("next_btn");
        PendingIntent pendingIntentNext = PendingIntent.getBroadcast(context, 0, nextIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Intent goToActivity = new Intent(context, ReadActivity.class);
        goToActivity.setAction("intent_btn");
        goToActivity.putExtra("NOTIFICATIONJUMP", true);
        // The explicit component and FLAG_ACTIVITY_NEW_TASK let the activity start from outside an
        // activity; the "NOTIFICATIONJUMP" extra is set to true for ReadActivity to read.
        goToActivity.setComponent(new ComponentName(context.getPackageName(), ReadActivity.class.getName()));
        goToActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent goToForIntent = PendingIntent.getActivity(context, 0,
                goToActivity, PendingIntent.FLAG_UPDATE_CURRENT);

        RemoteViews notificationView = new RemoteViews(context.getPackageName(),
                R.layout.status_bar);

        notificationView.setImageViewResource(R.id.player_status_bar_icon, iconId);
        notificationView.setTextViewText(R.id.Notification_title, mTitle);
        notificationView.setTextViewText(R.id.Notification_body, mBody);
        notificationView.setOnClickPendingIntent(R.id.btn_notif_close, pendingIntentMute);
        // Tapping the icon sends the play action, so the icon doubles as the play button.
        notificationView.setOnClickPendingIntent(R.id.player_status_bar_icon, pendingIntentPlay);
        notificationView.setOnClickPendingIntent(R.id.btn_notif_next, pendingIntentNext);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.prayer_time_notification_icon)
                .setContent(notificationView);

        mBuilder.setContentIntent(goToForIntent);

        mBuilder.setAutoCancel(true);

        Notification notification = mBuilder.build();

        // Assignment replaces every flag the builder set, including auto-cancel, leaving only
        // FLAG_NO_CLEAR so clear-all does not remove the notification.
        notification.flags = Notification.FLAG_NO_CLEAR;

        NotificationManager mNotificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        int mNotificationId = 99;
        mNotificationManager.notify(mNotificationId, notification);

        return notification;
    }

    /**
     * Shared by both play methods, PlayerPreparedListener and stopPlayer; null until the first
     * play and after stopPlayer.
     */
    static MediaPlayer player;

    /**
     * Nulling the field after release makes the next play create a fresh player and makes the
     * prepared listener skip starting.
     */
    public static void stopPlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    private static MediaPlayer.OnPreparedListener preparedListener = new PlayerPreparedListener();

    private static void playAssetSound(Context context) {

        // Silent mode 0 plays regardless of the ringer; any other value plays only when the ringer
        // is normal or vibrate.
        int silentMode = AppSettings.loadSilentMode(context);

        if (silentMode == 0) {

            try {

                if (player == null)
                    player = new MediaPlayer();

                // reset returns a reused player to the idle state so a new data source can be set.
                player.reset();
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                AssetManager assetManager = context.getResources().getAssets();
                // Assets sit inside the APK, so the file is opened as a descriptor with offset and
                // length; the descriptor is closed once the player has the data source.
                AssetFileDescriptor afd = assetManager.openFd("aghati.mp3");
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                        afd.getDeclaredLength());
                afd.close();

                player.setOnPreparedListener(preparedListener);
                // Playback starts in the prepared listener; load errors are swallowed, leaving the
                // reminder silent.
                player.prepareAsync();
            } catch (IOException | IllegalArgumentException ignored) {
            }
        } else {

            int ringerMode = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode();

            if (ringerMode != AudioManager.RINGER_MODE_SILENT) {

                try {

                    if (player == null)
                        player = new MediaPlayer();

                    player.reset();
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    AssetManager assetManager = context.getResources().getAssets();
                    AssetFileDescriptor afd = assetManager.openFd("aghati.mp3");
                    player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                            afd.getDeclaredLength());
                    afd.close();

                    player.setOnPreparedListener(preparedListener);
                    player.prepareAsync();
                } catch (IOException | IllegalArgumentException ignored) {
                }
            }

        }

    }

    private static void playUriSound(Uri uri, Context context) {

        int silentMode = AppSettings.loadSilentMode(context);

        if (silentMode == 0) {

            try {

                if (player == null)
                    player = new MediaPlayer();

                player.reset();
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Same flow as playAssetSound with a URI source; catching Exception also covers
                // the security and state errors setDataSource can throw.
                player.setDataSource(context, uri);

                player.setOnPreparedListener(preparedListener);
                player.prepareAsync();
            } catch (Exception ignored) {
            }
        } else {

            int ringerMode = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode();

            if (ringerMode != AudioManager.RINGER_MODE_SILENT) {

                try {

                    if (player == null)
                        player = new MediaPlayer();

                    player.reset();
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.setDataSource(context, uri);

                    player.setOnPreparedListener(preparedListener);
                    player.prepareAsync();
                } catch (Exception ignored) {
                }
            }

        }

    }

    /**
     * Posts a reminder under the caller's id, tapping opens activityClass on top of its declared
     * parent stack. alertUri picks the sound: "default" uses the system sound, "mute" none,
     * "aghati.mp3" the bundled asset, and anything else is an absolute file path.
     */
    public static void showReminderNotification(String alertText, int iconId, int mNotificationId, String alertUri, Context context, Class<?> activityClass) {

        RemoteViews contentView = null;

        NotificationCompat.Builder mBuilder;

        // The close button broadcasts "CLICK" to TimeReceiver.
        Intent clearIntent = new Intent(context, TimeReceiver.class);
        clearIntent.setAction("CLICK");
        PendingIntent pendingIntentMute = PendingIntent.getBroadcast(context, 0, clearIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        //region Modern vs. Legacy

        if (!isLegacySdk) {

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.status_bar_alert);

            //set text notification
            remoteViews.setTextViewText(R.id.Notification_alert_body, alertText);
            remoteViews.setOnClickPendingIntent(R.id.btn_notif_close, pendingIntentMute);

            mBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(iconId)
                    .setContent(remoteViews);

        } else {

            // On old SDKs the layout is not given to the builder; it is put on the built
            // notification's contentView below.
            contentView = new RemoteViews(context.getPackageName(),
                    R.layout.status_bar_alert_legacy);

            mBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(iconId);

            contentView.setTextViewText(R.id.Notification_alert_body, alertText);

        }//end if

        //endregion Modern vs. Legacy

        //region GoTo Activity Intent
        Intent resultIntent = new Intent(context, activityClass);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // The parent is read from the manifest entry for activityClass, so Back leads to that
        // parent activity.
        stackBuilder.addParentStack(activityClass);
        stackBuilder.addNextIntent(resultIntent);
        mBuilder.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT));
        //endregion

        //Sound

        if (!"default".equals(alertUri)) {

            // Reached for every value except "default", so alertUri must not be null.
            if (!alertUri.equals("mute")) {

                Uri alert = Uri.parse("file://" + alertUri);

                if (isLegacySdk) {

                    if (alertUri.equals("aghati.mp3")) {
                        // The notification itself plays the sound on old SDKs, so the bundled file
                        // is addressed through the android_asset URI.
                        alert = Uri.parse("file:///android_asset/" + alertUri);
                    }

                    mBuilder.setSound(alert);

                } else {

                    // Newer SDKs never call setSound; the shared MediaPlayer plays instead and the
                    // silent-mode setting applies.
                    if (alertUri.toString().equals("aghati.mp3")) {
                        playAssetSound(context);
                    } else {
                        playUriSound(alert, context);
                    }
                }

            }

        } else {

            // Only the "default" value uses the system notification sound.
            mBuilder.setDefaults(Notification.DEFAULT_SOUND);

        }// end if Custom Alert

        //Common notification properties
        mBuilder.setAutoCancel(true);

        Notification notification = mBuilder.build();
        if (!isLegacySdk) {

            // As in the player notification, only FLAG_NO_CLEAR remains.
            notification.flags = Notification.FLAG_NO_CLEAR;

        } else {

            // Legacy notifications get their view here and keep the builder's flags, including
            // auto-cancel.
            notification.contentView = contentView;
        }

        //notify
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(mNotificationId, notification);
    }

}//end class
