/*
 * Posts a reminder notification each time the broadcast arrives. The title is the app name and the
 * text is a message picked at random. Tapping the notification opens LauncherPencilActivity and
 * removes the notification.
 */
package com.wellanex.pencilsketch;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Eight messages, indexed from 0 to 7.
     */
    public final String[] messages = new String[]{"Create awesome collage and share with your love ones",
    	"We noticed that you have lots of new images to make collage, Hurry up It's awesome",
    	"Give life to your old photo ",
    	"Let's make fun with collage ",
    	"Tell your story using collage, Let's start now",
    	"Frame your memories, It's so easy now",
    	"Use awesome filters to enhance your photos",
    	"Share your new AWATAR over social media"};
    
	@Override
	public void onReceive(Context context, Intent intent) {
		 // Request code 0 and flags 0 give every broadcast a PendingIntent for the same launcher
		 // activity.
		 PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
			        new Intent(context, LauncherPencilActivity.class), 0);
		 
		 // Uses the device's default notification sound.
		 Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		 // Only the first six messages are picked
		 String message = messages[new Random().nextInt(6)];
		 // BigTextStyle shows the whole message when expanded, and auto-cancel removes the
		 // notification when it is tapped.
		 Notification notification = new NotificationCompat.Builder(context)

		        .setContentTitle(context.getString(R.string.app_name))
		        .setContentText(message)
		        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
		        .setSound(soundUri)
		        .setSmallIcon(R.drawable.icon)
		        .setContentIntent(pendingIntent)
		        .setAutoCancel(true)
		        .build();
		 // Posting with the fixed id 0 replaces any earlier reminder, so at most one is shown at a
		 // time.
		 NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		    // Send the notification.
		 notificationManager.notify(0, notification);
	}

}
