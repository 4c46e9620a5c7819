// Stand-in for Firebase's push message, read from an intent's extras: "from", "message_type",
// "body" (the notification's text; no body, no notification) and every other extra as data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras;
    }

    public String getFrom() {
        return extras.getString("from");
    }

    public String getMessageType() {
        return extras.getString("message_type");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet())
            if (!key.equals("from") && !key.equals("message_type") && !key.equals("body"))
                data.put(key, String.valueOf(extras.get(key)));
        return data;
    }

    public Notification getNotification() {
        return extras.containsKey("body") ? new Notification(extras.getString("body")) : null;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
