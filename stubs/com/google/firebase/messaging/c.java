// Stand-in for Firebase Cloud Messaging (not served by any registry): it does only the push host's part, with no server.
package com.google.firebase.messaging;

import android.os.Bundle;

public class c {
    private final Bundle data;

    public c(Bundle data) {
        this.data = data;
    }

    /** The notification part, or null for a message that carries only data. */
    public a a() {
        return data.containsKey("body") ? new a(data.getString("body")) : null;
    }

    public static class a {
        private final String body;

        public a(String body) {
            this.body = body;
        }

        public String a() {
            return body;
        }
    }
}
