/*
 * Fetches the signed-in user's name by asking name modules in order until one returns a result.
 * The constructor registers a JID module and then a GID module, and fetchNameInfo walks that list
 * and stops at the first non-null NameInfo. Each module looks up its access token through the
 * shared ApiClient, queues a request on the shared Volley queue and blocks on a RequestFuture for
 * up to 60 seconds, so the calling thread waits for the network. A JID system_error returns null
 * so the GID module is tried next; every other failure reaches the caller as a VolleyError.
 */
package app.user.nameinfo;

import android.util.Log;

import api.globalmemberinformation.GlobalMemberConfig;
import api.globalmemberinformation.GlobalMemberGetNameRequest;
import api.memberinformation.MemberInformationConfig;
import api.memberinformation.MemberInformationException;
import app.core.ApiClient;
import app.core.LoginException;
import app.core.MainThreadException;
import app.core.NotLoggedInException;
import app.store.Logger;

import com.android.volley.RequestQueue;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import jp.co.valvilio.api.rae.globalmemberinformation.model.GetNameResult;

/**
 * Retrieves name information by asking each configured API module in turn.
 */
@Deprecated
public class NameInfoService implements NameInfoProvider {

    /**
     * One logger tag shared by the service and both inner modules.
     */
    public static final Logger LOG = new Logger("MemberInformationServiceNetwork");

    public final String clientId;
    public final ApiClient authManager;
    public final RequestQueue requestQueue;

    /**
     * Tried in insertion order, so the order set in the constructor decides which profile answers
     * when both could.
     */
    public final List<NameModule> modules = new ArrayList<>();

    public NameInfoService(final RequestQueue requestQueue,
                           final ApiClient apiClient,
                           final String clientId) {
        this.requestQueue = requestQueue;
        this.authManager = apiClient;
        this.clientId = clientId;

        // JID comes first; its module returns null when no JID profile exists, which lets the GID
        // module below run.
        this.modules.add(new JidNameModule("user__internal_jid"));
        this.modules.add(new GidNameModule("user__internal_gid"));
    }

    /**
     * Throws NotLoggedInException before any request when there is no session. A module that
     * throws ends the loop at once, so later modules are not tried. If every module returns null,
     * a generic VolleyError is thrown.
     */
    public NameInfo fetchNameInfo() throws VolleyError, LoginException, MainThreadException {
        if (!authManager.isLoggedIn()) {
            throw new NotLoggedInException();
        }

        LOG.log(Log.DEBUG, "#getNameInfo()");

        for (NameModule module : modules) {
            final NameInfo profile = module.fetch();
            if (profile != null) {
                return profile;
            }
        }

        throw new VolleyError("Unable to retrieve name info from any of the configured API modules");
    }

    /**
     * Contract: return a NameInfo, return null to let the next module try, or throw to abort the
     * whole lookup.
     */
    public interface NameModule {
        NameInfo fetch() throws LoginException, VolleyError;
    }

    /**
     * Non-static inner class that reads clientId, authManager and requestQueue from the enclosing
     * service. It must therefore be created after those fields are set, as the constructor does.
     */
    public class GidNameModule implements NameModule {

        public final String gid;
        public final GlobalMemberConfig request;

        /**
         * The argument is the id passed to getTokenInfo, not a token itself. The config is built
         * once, with the client id as domain and a fixed mall id, and every fetch reuses it.
         */
        public GidNameModule(final String accessTokenId) {
            this.gid = accessTokenId;
            final GlobalMemberConfig.Builder builder = GlobalMemberConfig.newBuilder();
            builder.setDomain(clientId);
            builder.setMallId("sg");
            this.request = builder.build();
        }

        @Override
        public NameInfo fetch() throws LoginException, VolleyError, MainThreadException {
            final NameInfoService service = NameInfoService.this;

            // The access token is looked up again on each call, not cached in the module.
            final String tokenData = service.authManager.getTokenInfo(gid).accessToken;

            NameInfoService.LOG.log(Log.DEBUG, "Getting GID name info");

            final RequestFuture<GetNameResult> future = RequestFuture.newFuture();
            // The shared config object gets the current token written into it before each request
            // instead of being rebuilt.
            request.accessToken = tokenData;

            // The future serves as both the success and the error listener, so either outcome
            // completes it.
            new GlobalMemberGetNameRequest(request, future, future)
                    .setTag("user__ignoreAuthRequest")
                    .queue(service.requestQueue);

            try {
                // Blocks for at most 60 seconds waiting for the response.
                final GetNameResult result = future.get(60, TimeUnit.SECONDS);
                return new NameInfo(result.getFirstName(), result.getLastName());
            } catch (ExecutionException e) {
                final Throwable cause = e.getCause();
                NameInfoService.LOG.log(Log.ERROR, "Request failed", cause);
                if (cause instanceof VolleyError) {
                    throw (VolleyError) cause;
                } else {
                    throw new VolleyError(cause);
                }
            } catch (InterruptedException e) {
                NameInfoService.LOG.log(Log.ERROR, "Request cancelled");
                throw new VolleyError(e);
            } catch (TimeoutException e) {
                NameInfoService.LOG.log(Log.ERROR, "Request timed out");
                throw new TimeoutError();
            }
        }
    }

    /**
     * Same flow as the GID module, but it builds the request through the config's getNameRequest
     * and treats a system_error as a missing profile.
     */
    public class JidNameModule implements NameModule {

        public final String jid;
        public final MemberInformationConfig request;

        public JidNameModule(final String accessTokenId) {
            this.jid = accessTokenId;
            final MemberInformationConfig.Builder builder = MemberInformationConfig.newBuilder();
            builder.setDomain(clientId);
            this.request = builder.build();
        }

        @Override
        public NameInfo fetch() throws LoginException, VolleyError, UnsupportedOperationException {
            final NameInfoService service = NameInfoService.this;

            final String tokenData = service.authManager.getTokenInfo(jid).accessToken;

            NameInfoService.LOG.log(Log.DEBUG, "Getting JID name info");

            final RequestFuture<jp.co.valvilio.api.rae.memberinformation.model.GetNameResult> future = RequestFuture.newFuture();
            request.accessToken = tokenData;

            request.getNameRequest(future, future)
                    .setTag("user__ignoreAuthRequest")
                    .queue(service.requestQueue);

            try {
                final jp.co.valvilio.api.rae.memberinformation.model.GetNameResult result = future.get(60, TimeUnit.SECONDS);
                return new NameInfo(result.getFirstName(), result.getLastName());
            } catch (ExecutionException e) {
                final Throwable cause = e.getCause();

                if (cause instanceof MemberInformationException) {
                    // A system_error means there is no JID profile; returning null lets the
                    // next module be tried
                    final MemberInformationException exception = (MemberInformationException) cause;
                    // A MemberInformationException with any other error code falls through to the
                    // generic handling below and aborts the lookup.
                    if (exception.errorCode.equals("system_error")) {
                        NameInfoService.LOG.log(Log.DEBUG, "No JID profile available");
                        return null;
                    }
                }

                NameInfoService.LOG.log(Log.ERROR, "Request failed", e.getCause());
                if (cause instanceof VolleyError) {
                    throw (VolleyError) cause;
                } else {
                    throw new VolleyError(cause);
                }
            } catch (InterruptedException e) {
                NameInfoService.LOG.log(Log.ERROR, "Request cancelled");
                throw new VolleyError(e);
            } catch (TimeoutException e) {
                NameInfoService.LOG.log(Log.ERROR, "Request timed out");
                throw new TimeoutError();
            }
        }
    }
}
