package app.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.core.account.AccountStore;
import app.challenge.service.ChallengeServiceContract;
import app.user.tokens.TokenStore;
import app.auth.fingerprint.Authenticator;
import app.user.nameinfo.NameInfoProvider;
import app.auth.token.TokenProvider;
import com.android.volley.RequestQueue;

/**
 * Entry point of the login component, giving access to the login state and the session store.
 */
public abstract class LoginManager {

    /**
     * Set only by Builder.build. It is volatile so other threads see the manager once it is
     * assigned.
     */
    @Deprecated
    public static volatile LoginManager instance;

    public abstract boolean isLoggedIn();

    public abstract AccountStore getSessionStore();

    /**
     * @see LoginManager
     */
    public static class Builder {
        public final Context context;

        public AccountStore sessionStore = null;

        public ApiClient apiClient = null;

        public Authenticator keyStore = null;

        public ChallengeServiceContract challengerClient = null;

        public NameInfoProvider authService = null;

        public TokenStore deviceStore = null;
        public RequestQueue requestQueue = null;
        /**
         * These entries are registered after the two built-in providers. An empty map adds
         * nothing.
         */
        public Map<String, TokenProvider<?>> extraParams = new HashMap<>();
        public boolean stagingEnabled = false;

        /**
         * Creates a {@link LoginManagerImpl} builder; components left unset are replaced by
         * default implementations when the manager is built.
         */
        public Builder(Context context) {
            // Keeps only the application context, so the manager never holds an activity passed in
            // here.
            this.context = context.getApplicationContext();
        }

        /**
         * @return Same {@link LoginManagerImpl} instance as {@link #instance}.
         * @throws IllegalStateException if a {@link LoginManagerImpl} was already built.
         */
        public synchronized LoginManager build() {
            // Only a LoginManagerImpl blocks a rebuild. Any other subclass stored in instance is
            // overwritten.
            if (instance instanceof LoginManagerImpl) {
                throw new IllegalStateException("LoginManager already initialized!");
            }
            instance = new LoginManagerImpl(this);
            return instance;
        }
    }
}
