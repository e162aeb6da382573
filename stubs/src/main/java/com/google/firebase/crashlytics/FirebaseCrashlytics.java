package com.google.firebase.crashlytics;

/**
 * A stand-in for the Firebase Crashlytics SDK, which is not served here. It has only the calls
 * the app makes: it keeps the collection flag and does nothing else.
 */
public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private boolean collectionEnabled;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
