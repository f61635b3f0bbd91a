package com.garveto.baitingtv;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.garveto.baitingsdk.play.NotificationAgent;
import com.garveto.baitingsdk.play.PlayManager;
import com.garveto.baitingtv.ui.play.PlaybackActivity;

/**
 * The player's notification: the book title and the section title of what PlayManager plays, and
 * a tap that opens PlaybackActivity on that section.
 */
public class PlayNotificationAgent implements NotificationAgent {

    private static final String CHANNEL_ID = "play";

    /**
     * requestCode is the player state PlayManager passes; it serves as the request code of the
     * tap's PendingIntent.
     */
    @Override
    public NotificationCompat.Builder getBuilder(Context context, PlayManager playManager, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating an existing channel again changes nothing.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.play_notification_channel), NotificationManager.IMPORTANCE_LOW));
        }

        // The titles are the ones PlayManager put into its media session for the current section.
        String bookTitle = null;
        String sectionTitle = null;
        MediaSessionCompat session = playManager.getMediaSessionCompat();
        if (session != null) {
            MediaMetadataCompat metadata = session.getController().getMetadata();
            if (metadata != null) {
                bookTitle = metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE);
                sectionTitle = metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST);
            }
        }
        if (bookTitle == null) {
            bookTitle = context.getString(R.string.app_name);
        }

        // Opens the player on the live session, as the play bar's "go play" does.
        Intent intent = new Intent(context, PlaybackActivity.class);
        intent.putExtra(PlaybackActivity.BOOK_ID, playManager.getBookId());
        intent.putExtra(PlaybackActivity.SECTION_ID, playManager.getSectionId());
        intent.putExtra(PlaybackActivity.OFFSET, 0);
        intent.putExtra(PlaybackActivity.ACTION, "second");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.play)
                .setContentTitle(bookTitle)
                .setContentText(sectionTitle)
                .setContentIntent(contentIntent);
    }

    /**
     * PlayManager posts the notification itself; nothing follows it here.
     */
    @Override
    public void afterNotify() {
    }
}
