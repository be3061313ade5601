// Stand-in for Firebase Cloud Messaging (the served versions lack FirebaseInstanceIdService): it does only the push host's part, with no server.
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {
    private final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data;
    }

    /** The notification part, or null for a message that carries only data. */
    public Notification getNotification() {
        // A notification exists here only when the bundle holds a body key, and it carries nothing
        // but that text; the Firebase RemoteMessage also exposes the title, the data map and the
        // sender.
        return data.containsKey("body") ? new Notification(data.getString("body")) : null;
    }

    public static class Notification {
        private final String body;

        public Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
