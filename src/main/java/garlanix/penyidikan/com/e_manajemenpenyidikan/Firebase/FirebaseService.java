/*
 * Receives Firebase Cloud Messaging messages, logs the sender and any data payload, and posts a
 * system notification only when the message carries a notification part, built by Func.GetNotif
 * from its body and message type.
 */
package garlanix.penyidikan.com.e_manajemenpenyidikan.Firebase;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import garlanix.penyidikan.com.e_manajemenpenyidikan.Func.Func;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FirebaseService extends FirebaseMessagingService
{
    private static final String TAG = "FirebaseService";
    private static int NOTIFICATION_ID = 1;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        // Data-only messages are logged here but not shown.
        if (remoteMessage.getData().size() > 0)
        {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        if (remoteMessage.getNotification() != null)
        {
            Notification notification = Func.GetNotif(getApplicationContext(),
                    remoteMessage.getNotification().getBody(), remoteMessage.getMessageType(), -1);
            // Posted as an ordinary notification, which stays after the service stops; the static
            // counter gives stacking IDs for this process.
            NotificationManager notifManager = (NotificationManager) getApplicationContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Post-increment uses the current value and then advances it, so the first
            // notification gets ID 1 and the next gets 2.
            notifManager.notify(NOTIFICATION_ID++, notification);
        }
    }
}
