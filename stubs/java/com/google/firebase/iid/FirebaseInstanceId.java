// Stand-in for Firebase's instance id: no push service is rebuilt here, so there is never a token.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** Null, as before a device has registered with the push service. */
    public String getToken() {
        return null;
    }
}
