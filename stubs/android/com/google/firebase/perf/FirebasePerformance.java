/* Stand-in for firebase-perf's FirebasePerformance (not served by the registry): getInstance() only. */
package com.google.firebase.perf;

public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }
}
