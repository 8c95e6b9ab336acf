package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.auth.token.ExpiringToken;
import app.auth.token.RaeTokenProvider;
import app.auth.token.TokenProvider;
import app.core.account.AccountStore;
import app.core.account.AccountStoreImpl;
import app.store.Logger;
import app.user.nameinfo.NameInfo;
import app.user.tokens.TokenCache;
import app.user.tokens.TokenData;
import app.user.tokens.TokenStore;

/**
 * Login client of the login component. Logs the user in against the first registered token
 * provider, keeps the account (user id and password) in the session store and every provider's
 * token in the token store, and logs out again. Calls that may reach the server block and must run
 * off the main thread; the state getters only read the stores.
 */
public class ApiClient {

    public static final Logger LOG = new Logger("ApiClient");

    public final Context context;
    public final RequestQueue requestQueue;
    public final AccountStore sessionStore;
    public final TokenStore tokenStore;

    /**
     * Providers by name in registration order; the first one checks the password at login.
     */
    public final Map<String, TokenProvider<?>> tokenProviders = new LinkedHashMap<>();

    public ApiClient(Context context, RequestQueue requestQueue, AccountStore sessionStore, TokenStore tokenStore) {
        this.context = context;
        this.requestQueue = requestQueue;
        this.sessionStore = sessionStore;
        this.tokenStore = tokenStore;
    }

    /**
     * A provider registered again under the same name replaces the earlier one.
     */
    public synchronized void registerTokenProvider(String name, TokenProvider<?> provider) {
        tokenProviders.put(name, provider);
    }

    public final AccountStoreImpl accounts() {
        return (AccountStoreImpl) sessionStore;
    }

    public final TokenCache tokens() {
        return (TokenCache) tokenStore;
    }

    public String getUserId() {
        return accounts().getCurrentUserId();
    }

    public boolean isLoggedIn() {
        final String userId = getUserId();
        return userId != null && accounts().isLoggedIn(userId);
    }

    /**
     * The stored access token of the first provider, or null when logged out or none is stored.
     * Reads the store only, so it may run on the main thread.
     */
    public String getAccessToken() {
        final String userId = getUserId();
        if (userId == null || !isLoggedIn() || tokenProviders.isEmpty()) {
            return null;
        }
        final String name = tokenProviders.keySet().iterator().next();
        final TokenData data = tokens().getToken(LoginUtils.buildKey(userId, tokenProviders.get(name), name));
        return data != null ? data.token : null;
    }

    /**
     * Logs in with a password typed by the user.
     */
    public void applyNamedValue(String userId, String password) throws LoginException, VolleyError {
        login(userId, password);
    }

    /**
     * Logs in again with the password stored for userId.
     */
    public void applyValue(String userId) throws LoginException, VolleyError {
        login(userId, null);
    }

    /**
     * A null password uses the stored one, which exists only for the current account. The account
     * and the first provider's token are stored only once that provider has issued a token; another
     * account that was logged in is logged out first.
     */
    public synchronized void login(String userId, String password) throws LoginException, VolleyError {
        LoginUtils.ensureNotMainThread();
        if (tokenProviders.isEmpty()) {
            throw new LoginException("No token provider registered");
        }
        final String effectivePassword = password != null ? password : accounts().getPassword(userId);
        if (effectivePassword == null) {
            throw new NotLoggedInException("No password provided");
        }

        final String name = tokenProviders.keySet().iterator().next();
        final TokenProvider<?> provider = tokenProviders.get(name);
        final ExpiringToken<?> token = provider.requestToken(requestQueue, userId, effectivePassword);

        if (!userId.equals(getUserId())) {
            tokens().store.clear();
        }
        accounts().login(userId, effectivePassword);
        saveToken(userId, name, provider, token);
        LOG.log(Log.INFO, "Logged in");

        if (provider instanceof RaeTokenProvider) {
            final RaeTokenProvider raeProvider = (RaeTokenProvider) provider;
            final NameInfo nameInfo = raeProvider.fetchNameInfo(requestQueue, token.accessToken);
            if (nameInfo != null) {
                final Map<String, String> fields = new HashMap<>();
                fields.put("_firstName", nameInfo.firstName);
                fields.put("_lastName", nameInfo.lastName);
                accounts().updateInfoFields(userId, fields);
            }
            final String trackingId = raeProvider.getTrackingId(requestQueue, token.accessToken);
            if (trackingId != null) {
                sendBroadcast(new Intent("com.valvilio.esd.sdk.events.user.easyid").putExtra("easyid", trackingId));
            }
        }
        sendBroadcast(new Intent("com.valvilio.esd.sdk.events.user.login")
                .putExtra("loginMethod", password != null ? "password" : "one_tap_login"));
    }

    /**
     * A valid token of the named provider for the current user: the stored one, else a refreshed
     * one, else a new one requested with the stored password.
     */
    public synchronized ExpiringToken getTokenInfo(String name) throws LoginException, VolleyError {
        LoginUtils.ensureNotMainThread();
        final String userId = getUserId();
        if (userId == null || !isLoggedIn()) {
            throw new NotLoggedInException();
        }
        final TokenProvider provider = tokenProviders.get(name);
        if (provider == null) {
            throw new LoginException("Unknown token provider: " + name);
        }
        final TokenData data = tokens().getToken(LoginUtils.buildKey(userId, provider, name));
        if (data != null && (data.validUntil == 0L || !data.isExpired())) {
            return new ExpiringToken<>(data.token, data.validUntil, provider.deserialize(data.tokenData));
        }

        ExpiringToken token = null;
        if (data != null) {
            try {
                token = provider.refreshToken(requestQueue, provider.deserialize(data.tokenData));
            } catch (UnsupportedOperationException | VolleyError e) {
                LOG.log(Log.INFO, "Token refresh failed, requesting a new token", e);
            }
        }
        if (token == null) {
            token = provider.requestToken(requestQueue, userId, accounts().getPassword(userId));
        }
        saveToken(userId, name, provider, token);
        return token;
    }

    /**
     * A valid token of the first provider for userId, who must be the current account.
     */
    public ExpiringToken requestToken(String userId) throws LoginException, VolleyError {
        accounts().ensureAccount(userId);
        return getTokenInfo(tokenProviders.keySet().iterator().next());
    }

    /**
     * Confirms the session on the server after a local check such as a fingerprint: accessToken must
     * still be the current one, and the stored password must still log in.
     */
    public synchronized void authenticate(String accessToken) throws LoginException, VolleyError {
        if (!isLoggedIn() || TextUtils.isEmpty(accessToken) || !accessToken.equals(getAccessToken())) {
            throw new NotLoggedInException("Session has changed");
        }
        login(getUserId(), null);
    }

    /**
     * Cancels the stored tokens on the server where the provider supports it (failures are only
     * logged), then removes the account and all tokens. Open logout screens of this app are told by
     * the APP_LOGOUT broadcast.
     */
    public synchronized void logout() {
        LoginUtils.ensureNotMainThread();
        final String userId = getUserId();
        if (userId != null) {
            for (Map.Entry<String, TokenProvider<?>> entry : tokenProviders.entrySet()) {
                final TokenProvider provider = entry.getValue();
                final TokenData data = tokens().getToken(LoginUtils.buildKey(userId, provider, entry.getKey()));
                if (data == null) {
                    continue;
                }
                try {
                    provider.cancelToken(requestQueue, data.token, provider.deserialize(data.tokenData));
                } catch (UnsupportedOperationException | VolleyError e) {
                    LOG.log(Log.WARN, "Could not cancel token", entry.getKey(), e);
                }
            }
            accounts().removeAccount(userId);
        }
        tokens().store.clear();
        sendBroadcast(new Intent("com.valvilio.esd.sdk.events.user.logout").putExtra("logoutMethod", "single"));
        context.sendBroadcast(new Intent("jp.co.valvilio.sdtd.user.APP_LOGOUT",
                new Uri.Builder().scheme("package").authority(context.getPackageName()).build())
                .setPackage(context.getPackageName()));
    }

    public final void saveToken(String userId, String name, TokenProvider provider, ExpiringToken token) {
        tokens().saveToken(new TokenData(
                LoginUtils.buildKey(userId, provider, name),
                token.accessToken,
                provider.serialize(token.result),
                token.expiresAt));
    }

    public final void sendBroadcast(Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
