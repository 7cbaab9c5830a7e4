// Stand-in for Firebase: nothing reaches a network.
package com.google.firebase;

import android.content.Context;

/** The default Firebase app; initialisation has nothing to set up. */
public class FirebaseApp {
    private static final FirebaseApp DEFAULT = new FirebaseApp();

    private FirebaseApp() {
    }

    public static FirebaseApp initializeApp(Context context) {
        // Never returns null here, unlike Firebase.
        return DEFAULT;
    }
}
