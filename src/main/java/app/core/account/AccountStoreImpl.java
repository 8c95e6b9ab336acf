/*
 * Keeps at most one account in an EncryptedPrefs store named "user", under fixed keys for user id,
 * password and last-login time plus one prefixed key per info field. login writes those keys,
 * logout and removeAccount wipe the whole store, and getAccount rebuilds a PasswordAccountInfo
 * from it. getPassword, updateInfoFields and getAccount first pass ensureAccount, which compares
 * against the stored user id. Most public methods lock on the instance; getAccounts reaches the
 * lock only through getAccount.
 */
package app.core.account;

import android.content.Context;
import android.util.Log;

import app.core.LoginException;
import app.core.NotLoggedInException;
import app.store.EncryptedPrefs;
import app.store.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of the secure account store.
 */
public final class AccountStoreImpl implements AccountStore
{
    public static final Logger LOG = new Logger("Account");

    public static class PasswordAccountInfo extends AccountInfo
    {
        public final String password;

        public PasswordAccountInfo(String userId, String password, Map<String, String> infoFields,
                                   final long lastModified)
        {
            super(userId, infoFields, lastModified);
            this.password = password;
        }

        @Override
        public boolean equals(Object o)
        {
            // Requires the exact class, so a plain AccountInfo with the same fields is never equal
            // to one of these, matching the parent's getClass check.
            return o != null
                    && o.getClass() == PasswordAccountInfo.class
                    && super.equals(o)
                    && password.equals(((PasswordAccountInfo)o).password);
        }

        @Override
        public int hashCode()
        {
            // The password stays out of the hash; records equal under equals still hash alike, and
            // ones differing only by password simply collide.
            int result = super.hashCode();
            return result;
        }
    }

    /**
     * Info fields live under this prefix plus their name, e.g. "email" under "x-email", so
     * getAccount can pick them out among the u, p and mt keys.
     */
    private static final String PREFIX_INFO = "x-";
    private static final String U_KEY = "u";
    private static final String P_KEY = "p";
    private static final String MT_KEY = "mt";

    public final EncryptedPrefs store;

    public AccountStoreImpl(Context ctx) {
        store = new EncryptedPrefs(ctx, "user");
    }

    public synchronized void login(final String userId, final String password) throws LoginException {
        LOG.log(Log.DEBUG, "#login(userId:", userId, ", password:", (password != null ? "#########" : null), ")");

        final String currentUserId = getCurrentUserId();
        final boolean alreadyLoggedIn = currentUserId != null;
        // Example: with "alice" stored, login("bob", pw) calls logout("alice"), which clears every
        // key, info fields included; logging in again as "alice" keeps them.
        final boolean loggingInAsOther = alreadyLoggedIn && !userId.equals(currentUserId);

        // we expect only one account to be stored
        if (alreadyLoggedIn && loggingInAsOther) {
            logout(currentUserId);
        }

        String effectivePassword = password;

        // try auto-login with stored password
        if (effectivePassword == null) {
            // With no password given, the stored one is reused; after a switch of user no stored
            // password is left, so this yields null and the call throws.
            effectivePassword = store.get(P_KEY, null);
        }
        if (effectivePassword == null) {
            throw new NotLoggedInException("No password provided");
        }

        // write account to store (currently, only one account is supported)
        if (!store.put(P_KEY, effectivePassword)
                || !store.put(U_KEY, userId)
                || !store.put(MT_KEY, String.valueOf(System.currentTimeMillis()))) {
            store.clear();
            throw new NotLoggedInException("Could not persist credentials");
        }
    }

    public synchronized String getPassword(final String userId) throws LoginException {
        ensureAccount(userId);
        return store.get(P_KEY, null);
    }

    public synchronized boolean isLoggedIn(final String userId)
    {
        LOG.log(Log.DEBUG, "#isLoggedIn(userId:", userId, ")");

        final String currentUserId = getCurrentUserId();
        // A null userId gives false, since only the stored id's equals is called.
        final boolean isProbablyLoggedIn = currentUserId != null && currentUserId.equals(userId);
        return isProbablyLoggedIn && store.get(P_KEY, null) != null;
    }

    public synchronized void logout(final String userId)
    {
        LOG.log(Log.DEBUG, "#logout(userId:", userId, ")");

        // currently, only one account is supported
        if (isLoggedIn(userId)) {
            store.clear();
        }
    }

    public synchronized void removeAccount(final String userId)
    {
        LOG.log(Log.DEBUG, "#removeAccount(userId:", userId, ")");

        logout(userId);
    }

    /**
     * Not synchronized itself; it is called from synchronized methods. A null userId or an empty
     * store both throw AccountNotFoundException.
     */
    public final void ensureAccount(final String userId) throws AccountNotFoundException
    {
        final String currentUserId = getCurrentUserId();
        if (currentUserId == null || !currentUserId.equals(userId)) {
            throw new AccountNotFoundException("Account not found: " + userId);
        }
    }

    public synchronized void updateInfoFields(final String userId, final Map<String, String> infoFields)
            throws LoginException
    {
        ensureAccount(userId);
        // Each entry overwrites its prefixed key; stored fields absent from the map stay as they
        // were.
        for (Map.Entry<String, String> entry : infoFields.entrySet()) {
            store.put(PREFIX_INFO + entry.getKey(), entry.getValue());
        }
    }

    public synchronized AccountInfo getAccount(final String userId, final Collection<String> infoFields)
            throws LoginException
    {
        ensureAccount(userId);

        Set<String> keys = store.getAllKeys();
        final Map<String, String> infoFieldValues = new HashMap<>(keys.size());
        // Scans every key and strips the prefix, so the map holds each stored info field under its
        // bare name.
        for (String key : keys) {
            if (key.startsWith(PREFIX_INFO)) {
                final String value = store.get(key, null);
                if (value != null) {
                    infoFieldValues.put(key.substring(PREFIX_INFO.length()), value);
                }
            }
        }

        // Stays 0 when mt is absent or not a parseable long.
        long lastModified = 0L;
        try {
            final String ts = store.get(MT_KEY, null);
            if (ts != null) {
                lastModified = Long.parseLong(ts);
            }
        } catch (NumberFormatException ignored) {
        }

        final String password = store.get(P_KEY, null);
        return new PasswordAccountInfo(userId, password, infoFieldValues, lastModified);
    }

    public List<AccountInfo> getAccounts(final Collection<String> infoFields) throws LoginException
    {
        LOG.log(Log.DEBUG, "#getAccounts(fields:", infoFields, ")");

        // No stored user id yields an empty list; otherwise a new one-element list.
        final String userId = store.get(U_KEY, null);

        // currently, only one account is supported
        if (userId == null) {
            return Collections.emptyList();
        }

        final AccountInfo account = getAccount(userId, infoFields);
        final List<AccountInfo> accounts = new ArrayList<>(1);
        accounts.add(account);
        return accounts;
    }

    public final String getCurrentUserId()
    {
        return store.get(U_KEY, null);
    }
}
