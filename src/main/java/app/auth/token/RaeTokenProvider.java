/*
 * Obtains, refreshes, revokes and stores user tokens from a remote auth service through Volley,
 * blocking on a RequestFuture with a fixed timeout for each call. The Builder checks the settings.
 * The private constructor creates the auth client and exactly one member-information config,
 * chosen by IdType, and builds a cache key. requestToken attaches a solved challenge when one can
 * be fetched and sends the token request. It then links a global ID on first login when that is
 * enabled, and wrapResult turns the reply into an ExpiringToken. Failures from token, refresh and
 * cancel calls go through handleError, which always throws, while name and tracking-ID lookups log
 * the failure and return null.
 */
package app.auth.token;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.challenge.service.Challenge;
import app.challenge.service.ChallengeService;
import app.challenge.service.ChallengeServiceContract;
import app.core.LoginManager;
import app.core.LoginManagerImpl;
import app.rae.request.RaeApiError;
import app.rae.request.RaeClient;
import app.store.Logger;
import app.store.PrefsHolder;
import app.user.nameinfo.NameInfo;
import api.globalmemberinformation.GlobalMemberConfig;
import api.idinformation.IdInformationConfig;
import api.idinformation.IdInformationEncryptedEasyIdRequest;
import api.memberinformation.MemberInformationConfig;
import api.memberinformation.MemberInformationException;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.Primitives;

import auto.parcelgson.gson.AutoParcelGsonTypeAdapterFactory;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import jp.co.valvilio.api.rae.engine.model.GrantType;
import jp.co.valvilio.api.rae.engine.model.SolvedChallenge;
import jp.co.valvilio.api.rae.engine.model.TokenParam;
import jp.co.valvilio.api.rae.engine.model.TokenResult;
import jp.co.valvilio.api.rae.idinformation.model.GetEncryptedEasyIdResult;
import jp.co.valvilio.api.rae.memberinformation.model.GetNameResult;

public class RaeTokenProvider extends TokenProvider
{
    /**
     * Base URL for the auth client and the member-information config; getTrackingId also reads it
     * on each call.
     */
    public final String domain;
    /**
     * Copy of the builder's scopes, sent with both password and refresh-token grants.
     */
    public final Set<String> scopes;
    /**
     * mallId, storeId and serviceId can be changed and are read on every requestToken, but
     * cacheKey is built once in the constructor from the builder's values.
     */
    public String mallId;
    public String storeId;
    public final IdType idType;
    /**
     * Has the form domain=…;clientid=…;mallid=…;serviceid=…;scopes=a,b; a null mallId or serviceId
     * appears as the text null, because StringBuilder appends null that way.
     */
    public final String cacheKey;
    /**
     * When false, refreshToken throws UnsupportedOperationException.
     */
    public final boolean refreshEnabled;
    public final RaeClient authClient;
    /**
     * Exactly one of jidInfoClient and gidInfoClient is non-null, decided by idType; their
     * accessToken field is overwritten before each request that uses them.
     */
    public final MemberInformationConfig jidInfoClient;
    public final GlobalMemberConfig gidInfoClient;
    public final Logger log = new Logger(RaeTokenProvider.class.getSimpleName());
    /**
     * When false, wrapResult sets expiresAt to 0 instead of a time.
     */
    public final boolean expiresEnabled;
    /**
     * Subtracted from the server lifetime, so the token counts as expired this many milliseconds
     * early.
     */
    public final long expiryMarginMillis;
    public String serviceId;
    /**
     * Only has an effect for GLOBAL_ID providers, because only they have a gidInfoClient.
     */
    public final boolean linkGidOnLogin;

    /**
     * Selects the grant type used for logins and which member-information client is built;
     * GLOBAL_ID also disables refreshToken.
     */
    public enum IdType
    {
        @Deprecated
        GLOBAL_ID(GrantType.GLOBAL_ID), JAPAN_ID(GrantType.PASSWORD);

        public final GrantType grantType;

        IdType(GrantType grantType) {
            this.grantType = grantType;
        }
    }

    /**
     * Reached through Builder.build, which has already rejected empty values; the null checks here
     * guard the settings handed to RaeClient.
     */
    private RaeTokenProvider(Builder builder)
    {
        RaeClient.Settings2 settings = new RaeClient.Settings2();

        settings.clientId = Builder.getClientId(builder);
        settings.clientSecret = builder.clientSecret;
        settings.baseUrl = builder.domain;

        if (settings.baseUrl == null) {
            throw new IllegalArgumentException("Domain not set");
        } if (settings.clientId == null) {
            throw new IllegalArgumentException("Client-Id not set");
        } if (settings.clientSecret == null) {
            throw new IllegalArgumentException("Client-Secret not set");
        }

        this.authClient = new RaeClient(settings);
        // GLOBAL_ID needs the mall id on its member config, while JAPAN_ID needs only the domain.
        if (Builder.getTokenType(builder) == IdType.GLOBAL_ID)
        {
            this.jidInfoClient = null;
            GlobalMemberConfig.Builder b = GlobalMemberConfig.newBuilder();
            b.setDomain(builder.domain);
            b.setMallId(builder.mallId);
            this.gidInfoClient = b.build();
        }
        else
        {
            MemberInformationConfig.Builder b = MemberInformationConfig.newBuilder();
            b.setDomain(builder.domain);
            this.jidInfoClient = b.build();
            this.gidInfoClient = null;
        }

        this.domain = builder.domain;
        // Copied into a new HashSet, so later changes to the builder's set do not reach this
        // provider.
        this.scopes = new HashSet<>(Builder.getScopes(builder));
        this.mallId = builder.mallId;
        this.storeId = builder.storeId;
        this.serviceId = Builder.getServiceId(builder);
        this.idType = Builder.getTokenType(builder);
        this.linkGidOnLogin = builder.linkGidOnLogin;
        this.refreshEnabled = builder.refreshEnabled;
        this.expiresEnabled = builder.expiresEnabled;
        this.expiryMarginMillis = builder.expiryMarginMillis;

        // Comma-separated scope list for the cache key
        StringBuilder scopeList = new StringBuilder();
        // Scopes are joined in the builder set's iteration order; a set iterating as a then b
        // gives a,b with no trailing comma.
        for (String scope : Builder.getScopes(builder)) {
            if (scopeList.length() != 0) {
                scopeList.append(",");
            }
            scopeList.append(scope);
        }

        StringBuilder b = new StringBuilder();
        b.append("domain=").append(builder.domain);
        b.append(";clientid=").append(Builder.getClientId(builder));
        b.append(";mallid=").append(builder.mallId);
        b.append(";serviceid=").append(Builder.getServiceId(builder));
        b.append(";scopes=").append(scopeList.toString());
        this.cacheKey = b.toString();
    }

    /**
     * Blocks the calling thread on RequestFuture.get for up to 10 seconds for the token call, and
     * up to another 10 seconds for GID linking.
     */
    @Override
    public ExpiringToken<TokenResult> requestToken(RequestQueue requestQueue, String username, String password)
            throws VolleyError
    {
        try
        {
            // Stays null if no challenge could be obtained, and the token request is then sent
            // without one.
            SolvedChallenge solvedChallenge = null;
            try
            {
                // Reaches the challenge service through the global LoginManager and casts to the
                // concrete implementations; a null challenge or guess throws NullPointerException,
                // which is caught below like an I/O failure.
                LoginManager loginManager = LoginManager.instance;
                ChallengeServiceContract challengeService = ((LoginManagerImpl) loginManager).challengerClient;
                Challenge challenge = ((ChallengeService) challengeService).fetchChallenge(3);
                Objects.requireNonNull(challenge);
                ChallengeService.ChallengeImpl challengeData = (ChallengeService.ChallengeImpl) challenge;
                String guess = challengeData.guess;
                Objects.requireNonNull(guess);
                solvedChallenge = SolvedChallenge.newBuilder()
                        .setPageId(challengeData.pageId)
                        .setSealedEnvelope(challengeData.sealedEnvelope)
                        .setGuess(guess)
                        .build();
            }
            catch (IOException | NullPointerException e)
            {
                this.log.log(6, "Could not retrieve challenge", e);
            }

            // The privacy policy version comes from stored preferences when they exist; otherwise
            // a fixed default string is sent.
            SharedPreferences prefs = PrefsHolder.prefs;
            String version;
            if (prefs != null) {
                version = prefs.getString("version", null);
            } else {
                version = null;
            }

            TokenParam p = TokenParam.newBuilder().setGrantType(idType.grantType)
                    .setUsername(username).setPassword(password)
                    .setScopes(scopes).setMallId(mallId)
                    .setLoginRoute(storeId)
                    .setServiceId(serviceId)
                    .setPrivacyPolicyVersion(version == null ? "20170213" : version)
                    .setSolvedChallenge(solvedChallenge).build();
            RequestFuture<TokenResult> future = RequestFuture.newFuture();
            // The same future serves as success and error listener, so get() returns the
            // TokenResult or throws ExecutionException wrapping the error.
            this.authClient.newTokenRequest(p, future, future).setTag("user__ignoreAuthRequest").queue(requestQueue);

            TokenResult result = (TokenResult)future.get(10L, TimeUnit.SECONDS);

            // Linking runs only for a first-time global login with linking enabled; if it fails,
            // the whole login fails through handleError even though a token was issued.
            if ((this.gidInfoClient != null) && (result.isFirstTime()) && (this.linkGidOnLogin))
            {
                RequestFuture<Void> linkGidFuture = RequestFuture.newFuture();

                // The new access token authorizes the link request.
                this.gidInfoClient.accessToken = result.getAccessToken();
                this.gidInfoClient.createRegsystemRequest(linkGidFuture, linkGidFuture).setTag("user__ignoreAuthRequest").queue(requestQueue);
                linkGidFuture.get(10L, TimeUnit.SECONDS);
            }
            return wrapResult(result);
        }
        catch (InterruptedException | TimeoutException | ExecutionException e)
        {
            handleError(e);
        }
        // handleError always throws
        throw null;
    }

    /**
     * Uses the JID client when it exists, else the GID client, and waits up to 60 seconds; any
     * failure is logged and gives null rather than an exception.
     */
    public NameInfo fetchNameInfo(RequestQueue requestQueue, String accessToken) {
        try
        {
            if (this.jidInfoClient != null)
            {
                this.log.log(3, "Getting JID name info");

                RequestFuture<GetNameResult> future = RequestFuture.newFuture();

                this.jidInfoClient.accessToken = accessToken;
                this.jidInfoClient.getNameRequest(future, future).setTag("user__ignoreAuthRequest").queue(requestQueue);

                GetNameResult result = (GetNameResult)future.get(60L, TimeUnit.SECONDS);
                return new NameInfo(result.getFirstName(), result.getLastName());
            }
            this.log.log(3, "Getting GID name info");

            RequestFuture<jp.co.valvilio.api.rae.globalmemberinformation.model.GetNameResult> gidFuture = RequestFuture.newFuture();

            this.gidInfoClient.accessToken = accessToken;
            this.gidInfoClient.getNameRequest(gidFuture, gidFuture).setTag("user__ignoreAuthRequest").queue(requestQueue);

            jp.co.valvilio.api.rae.globalmemberinformation.model.GetNameResult result = (jp.co.valvilio.api.rae.globalmemberinformation.model.GetNameResult)gidFuture.get(60L, TimeUnit.SECONDS);

            return new NameInfo(result.getFirstName(), result.getLastName());
        }
        catch (InterruptedException | TimeoutException | ExecutionException e)
        {
            Throwable cause = e.getCause();

            // A MemberInformationException with code system_error means the user has no profile,
            // so it is logged at the lower level instead of as an error.
            if (((cause instanceof MemberInformationException)) && (((MemberInformationException)cause).errorCode.equals("system_error")))
            {
                this.log.log(4, "No profile available");
            }
            else {
                this.log.log(6, "Could not retrieve name info", e);
            }
        }
        return null;
    }

    /**
     * Revokes the access token on the server; the result argument is not used, and errors are
     * mapped by handleError.
     */
    @Override
    public void cancelToken(RequestQueue requestQueue, String accessToken, Object result)
            throws VolleyError, UnsupportedOperationException
    {
        try
        {
            RequestFuture<Void> future = RequestFuture.newFuture();
            this.authClient.newCancelRequest(accessToken, future, future).setTag("user__ignoreAuthRequest").queue(requestQueue);
            future.get(10L, TimeUnit.SECONDS);
            return;
        }
        catch (InterruptedException | TimeoutException | ExecutionException e) {
            handleError(e);
        }
        // handleError always throws
        throw null;
    }

    /**
     * Gson is built with the AutoParcel adapter factory so that TokenResult can be written as
     * JSON; deserialize reads it back with the same setup.
     */
    @Override
    public String serialize(Object result)
    {
        TokenResult r = (TokenResult)result;
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapterFactory(new AutoParcelGsonTypeAdapterFactory());
        return gsonBuilder.create().toJson(r);
    }

    /**
     * Sends only the stored refresh token and the provider's scopes, with no mall, store or
     * service id, and wraps the new TokenResult as a fresh ExpiringToken.
     */
    @Override
    public ExpiringToken refreshToken(RequestQueue requestQueue, Object result)
            throws VolleyError, UnsupportedOperationException
    {
        TokenResult r = (TokenResult)result;
        // GLOBAL_ID tokens cannot be refreshed, whatever refreshEnabled says.
        if ((this.idType == IdType.GLOBAL_ID) || (!this.refreshEnabled)) {
            throw new UnsupportedOperationException(RaeTokenProvider.class + ".refreshToken() not supported");
        }
        try {
            TokenParam p = TokenParam.newBuilder().setGrantType(GrantType.REFRESH_TOKEN).setRefreshToken(r.getRefreshToken()).setScopes(this.scopes).build();

            RequestFuture<TokenResult> future = RequestFuture.newFuture();
            this.authClient.newTokenRequest(p, future, future).setTag("user__ignoreAuthRequest").queue(requestQueue);
            result = (TokenResult)future.get(10L, TimeUnit.SECONDS);
            return wrapResult((TokenResult)result);
        }
        catch (InterruptedException | TimeoutException | ExecutionException e) {
            handleError(e);
        }
        // handleError always throws
        throw null;
    }

    /**
     * Starts with JAPAN_ID; a Builder created with new fails in build() until tokenType is set.
     */
    public static Builder builder()
    {
        Builder builder = new Builder();
        builder.tokenType = IdType.JAPAN_ID;
        return builder;
    }

    /**
     * Example: getExpiresIn() of 3600 with the default 60000 ms margin gives now + 3,600,000 − 60,000 = now +
     * 3,540,000 ms. If getExpiresIn() is under 60, expiresAt is already in the past.
     */
    public ExpiringToken<TokenResult> wrapResult(TokenResult result)
    {
        long now = System.currentTimeMillis();
        long expiresIn = TimeUnit.SECONDS.toMillis(result.getExpiresIn());
        // 0 means the token never expires
        long expiresAt = this.expiresEnabled ? now + expiresIn - this.expiryMarginMillis : 0L;
        return new ExpiringToken<>(result.getAccessToken(), expiresAt, result);
    }

    /**
     * Reverses serialize; the cast checks that the parsed object is a TokenResult.
     */
    @Override
    public Object deserialize(String serialized)
    {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapterFactory(new AutoParcelGsonTypeAdapterFactory());
        Gson g = gsonBuilder.create();
        return (TokenResult)Primitives.wrap(TokenResult.class).cast(g.fromJson(serialized, (Type) TokenResult.class));
    }

    /**
     * Always throws. An ExecutionException is first replaced by its cause when that cause is an
     * Exception. Three known RaeApiError code and message pairs become AuthFailureError and other
     * RaeApiErrors are rethrown. TimeoutException becomes TimeoutError, VolleyError is rethrown,
     * and anything else is wrapped in a VolleyError.
     */
    public void handleError(Exception exception) throws VolleyError {
        if ((exception instanceof ExecutionException))
        {
            Throwable cause = exception.getCause();
            if ((cause instanceof Exception)) {
                exception = (Exception)cause;
            }
        }

        if ((exception instanceof RaeApiError))
        {
            RaeApiError e = (RaeApiError)exception;
            // Example: an ExecutionException wrapping a RaeApiError with code invalid_grant
            // becomes an AuthFailureError carrying that error's message; invalid_request and
            // invalid_client map only when the message matches exactly.
            if (("invalid_request".equals(e.code)) && ("required parameter is wrong".equals(e.message)))
                throw new AuthFailureError(e.message, exception);
            if ("invalid_grant".equals(e.code))
                throw new AuthFailureError(e.message, exception);
            if (("invalid_client".equals(e.code)) && ("client has no permission to publish token".equals(e.message))) {
                throw new AuthFailureError(e.message, exception);
            }
            throw e;
        }

        if ((exception instanceof TimeoutException))
            throw new TimeoutError();
        if ((exception instanceof VolleyError))
            throw ((VolleyError)exception);
        if ((exception instanceof ExecutionException))
        {
            Throwable cause = exception.getCause();
            if ((cause instanceof VolleyError)) {
                throw ((VolleyError)cause);
            }
        }
        // An InterruptedException, for example, ends up here, wrapped with its own message.
        throw new VolleyError(exception.getMessage(), exception);
    }

    /**
     * Builds a new IdInformationConfig for this token on each call and adds the request straight
     * to the queue without a tag. It returns the result's easy id, or null after logging a failure
     * or a 10-second timeout.
     */
    @Override
    public String getTrackingId(RequestQueue requestQueue, String token)
            throws RuntimeException
    {
        // Bad arguments throw before any request is queued.
        if (requestQueue == null)
            throw new IllegalArgumentException("RequestQueue is null");
        if (TextUtils.isEmpty(token)) {
            throw new IllegalArgumentException("Token is empty");
        }
        RequestFuture<GetEncryptedEasyIdResult> future = RequestFuture.newFuture();
        IdInformationConfig.Builder configBuilder = new IdInformationConfig.Builder();
        configBuilder.accessToken = token;
        configBuilder.domain = this.domain;
        if (configBuilder.domain == null) {
            throw new IllegalArgumentException("Domain not set");
        }
        IdInformationConfig config = new IdInformationConfig(configBuilder);
        IdInformationEncryptedEasyIdRequest getEncryptedEasyIdRequest = new IdInformationEncryptedEasyIdRequest(config, future, future);
        requestQueue.add(getEncryptedEasyIdRequest);
        try {
            GetEncryptedEasyIdResult result = (GetEncryptedEasyIdResult)future.get(10L, TimeUnit.SECONDS);
            return result.getEasyId();
        }
        catch (InterruptedException | TimeoutException | ExecutionException e)
        {
            this.log.log(6, "Could not retrieve tracking identifier", e);
        }return null;
    }

    /**
     * Holds the settings with their defaults: a 60-second expiry margin, expiry and refresh
     * enabled, GID linking off, and no token type.
     */
    public static class Builder
    {
        public long expiryMarginMillis = 60000L;
        public boolean expiresEnabled = true;
        public boolean refreshEnabled = true;
        public boolean linkGidOnLogin = false;
        public RaeTokenProvider.IdType tokenType = null;
        public String domain = "https://api.example";
        public String clientId;
        public String clientSecret;
        public Set<String> scopes;
        public String mallId;
        public String storeId;
        public String serviceId;

        /**
         * These static accessors read the builder's fields directly; the constructor uses them for
         * client id, token type, scopes and service id.
         */
        public static String getClientId(Builder b)
        {
            return b.clientId;
        }

        public static RaeTokenProvider.IdType getTokenType(Builder b) {
            return b.tokenType;
        }

        public static Set<String> getScopes(Builder b) {
            return b.scopes;
        }

        public static String getServiceId(Builder b)
        {
            return b.serviceId;
        }

        /**
         * Rejects an empty domain, client id or client secret and a null token type or scope set;
         * mallId, storeId and serviceId may stay null.
         */
        public RaeTokenProvider build()
        {
            if (TextUtils.isEmpty(domain)) {
                throw new IllegalArgumentException("Domain not set");
            }
            if (TextUtils.isEmpty(clientId)) {
                throw new IllegalArgumentException("Client-Id not set");
            }
            if (TextUtils.isEmpty(clientSecret)) {
                throw new IllegalArgumentException("Client-Secret not set");
            }
            if (tokenType == null) {
                throw new IllegalArgumentException("Tokentype not set");
            }
            if (scopes == null) {
                throw new IllegalArgumentException("Scope not set");
            }
            return new RaeTokenProvider(this);
        }
    }
}
