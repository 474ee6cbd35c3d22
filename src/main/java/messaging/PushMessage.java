package messaging;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * A received push as the service reads it: the raw bundle of FCM's RemoteMessage, and the
 * notification and data map that the service fills from that bundle.
 */
public final class PushMessage {
    public final Bundle bundle;
    public PushMessageNotification notification;
    public Map<String, String> data;

    public PushMessage(RemoteMessage message) {
        bundle = message.toIntent().getExtras();
    }
}
