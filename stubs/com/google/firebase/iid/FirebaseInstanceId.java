// Stand-in for Firebase Cloud Messaging (the served versions lack FirebaseInstanceIdService): it does only the push host's part, with no server.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private String token;

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /**
     * The token is a random UUID made on the first call and kept for the process, with no server
     * behind it; Firebase returns a registration token from its servers and may return null until
     * one exists.
     */
    public synchronized String getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
