package app.core;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import java.util.Map;

import app.core.account.AccountStore;
import app.core.account.AccountStoreFactory;
import app.challenge.service.ChallengeService;
import app.challenge.service.ChallengeServiceContract;
import app.user.tokens.TokenCache;
import app.user.tokens.TokenStore;
import app.auth.fingerprint.Authenticator;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.auth.fingerprint.NoOpAuthenticator;
import app.user.nameinfo.NameInfoProvider;
import app.user.nameinfo.NameInfoService;
import app.store.StoreConstants;
import app.auth.token.RaeTokenProvider;
import app.auth.token.TokenProvider;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

/**
 * Default {@link LoginManager} implementation; creates every component that was not given to the
 * {@link LoginManager.Builder}.
 */
public final class LoginManagerImpl extends LoginManager {

    public final Context context;

    public final AccountStore sessionStore;

    public final ApiClient apiClient;

    public final Authenticator keyStore;

    public final ChallengeServiceContract challengerClient;

    public final NameInfoProvider authService;

    public final TokenStore deviceStore;

    public LoginManagerImpl(Builder loginBuilder) {
        context = loginBuilder.context;
        // Staging switches both the login base URL and the verify URL below.
        boolean stagingEnabled = loginBuilder.stagingEnabled;
        final String baseUrl = new Uri.Builder()
                .scheme("https")
                .authority(stagingEnabled ? "staging-login.example" : "login.example")
                .build()
                .toString();
        RequestQueue requestQueue = loginBuilder.requestQueue;
        // start() is called only on a queue created here. A queue from the builder is used as given.
        if (requestQueue == null) {
            requestQueue = new RequestQueue(
                    new NoCache(),
                    new BasicNetwork((BaseHttpStack) new HurlStack()),
                    4);
            requestQueue.start();
        }

        // Create the session store, if not given one in the builder.
        sessionStore = (loginBuilder.sessionStore != null) ? loginBuilder.sessionStore : AccountStoreFactory.create(context);

        // Create device store, if not given one in the builder.
        deviceStore = (loginBuilder.deviceStore != null) ? loginBuilder.deviceStore : new TokenCache(context);

        // Create the API client, if not given one in the builder.
        apiClient = (loginBuilder.apiClient != null) ? loginBuilder.apiClient : new ApiClient(context, requestQueue, sessionStore, deviceStore);

        // apiClient is assigned above because the authenticator and the name-info service both
        // take it.
        int SDK_INT = android.os.Build.VERSION.SDK_INT;

        // Create authenticator, if not given one in the builder (fingerprint only from API 23 on).
        keyStore = (loginBuilder.keyStore != null) ? loginBuilder.keyStore : SDK_INT >= Build.VERSION_CODES.M ? new FingerprintAuthenticator(context, apiClient) : new NoOpAuthenticator();

        // Create a challenger client, if not given one in the builder.
        String challengerUrl = stagingEnabled ? "https://staging-verify.example/v1.0/" : "https://verify.example/v1.0/";
        challengerClient = (loginBuilder.challengerClient != null) ? loginBuilder.challengerClient : new ChallengeService(challengerUrl, "CHALLENGER_APP_ID_PLACEHOLDER", context);

        // This shares requestQueue with the default ApiClient, so both use the same queue.
        authService = (loginBuilder.authService != null) ? loginBuilder.authService : new NameInfoService(requestQueue, apiClient, baseUrl);

        // Register the built-in token providers
        RaeTokenProvider.Builder jidBuilder = RaeTokenProvider.builder();
        // tokenType is left at the builder default here, unlike the gid provider below, which sets
        // GLOBAL_ID.
        jidBuilder.clientId = "CLIENT_ID_PLACEHOLDER";
        jidBuilder.clientSecret = StoreConstants.EMPTY_KEY_ENCODED;
        jidBuilder.scopes = StoreConstants.ALLOWED_KEYS;
        jidBuilder.domain = baseUrl;
        // Registered under a fixed name, before any builder extras.
        apiClient.registerTokenProvider("user__internal_jid", jidBuilder.build());

        RaeTokenProvider.Builder gidBuilder = new RaeTokenProvider.Builder();
        gidBuilder.tokenType = RaeTokenProvider.IdType.GLOBAL_ID;
        gidBuilder.clientId = "CLIENT_ID_PLACEHOLDER";
        gidBuilder.clientSecret = StoreConstants.EMPTY_KEY_ENCODED;
        gidBuilder.scopes = StoreConstants.ALLOWED_KEYS;
        gidBuilder.mallId = "sg";
        gidBuilder.domain = baseUrl;
        final TokenProvider gidTokenProvider = gidBuilder.build();
        // Registered after the jid provider and before the builder extras.
        apiClient.registerTokenProvider("user__internal_gid", gidTokenProvider);

        // Extras run last, after both built-in names.
        for (Map.Entry<String, TokenProvider<?>> params : loginBuilder.extraParams.entrySet()) {
            apiClient.registerTokenProvider(params.getKey(), params.getValue());
        }
    }

    @Override
    public AccountStore getSessionStore() {
        return sessionStore;
    }

    @Override
    public boolean isLoggedIn() {
        // Delegates to apiClient, so an ApiClient supplied by the builder decides the state.
        return apiClient.isLoggedIn();
    }
}
