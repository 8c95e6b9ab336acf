package com.appboy;

import android.content.Context;

/**
 * Stand-in for the marketing SDK's Appboy singleton (not served by the registry): it keeps the
 * current user and the email set on it in memory and sends nothing anywhere.
 */
public class Appboy {

    private static Appboy instance;

    private AppboyUser currentUser;

    public static synchronized Appboy getInstance(Context context) {
        if (instance == null) {
            instance = new Appboy();
        }
        return instance;
    }

    public void changeUser(String userId) {
        if (currentUser == null || !currentUser.getUserId().equals(userId)) {
            currentUser = new AppboyUser(userId);
        }
    }

    public AppboyUser getCurrentUser() {
        return currentUser;
    }

    /** The stand-in's user: an id and the email set on it. */
    public static class AppboyUser {
        private final String userId;
        private String email;

        AppboyUser(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }

        public String getEmail() {
            return email;
        }

        public boolean setEmail(String email) {
            this.email = email;
            return true;
        }
    }
}
