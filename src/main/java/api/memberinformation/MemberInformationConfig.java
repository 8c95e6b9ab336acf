package api.memberinformation;

import com.android.volley.Response;

import jp.co.valvilio.api.core.BaseRequest;
import jp.co.valvilio.api.rae.memberinformation.model.GetNameResult;

/**
 * Configuration class for access to the Member Information API.
 * Instantiate using {@link MemberInformationConfig.Builder}.
 */
public class MemberInformationConfig {
    public final String domain;
    /**
     * Not final, so the token can be replaced after build(). Each request copies it when
     * constructed.
     */
    public String accessToken;

    /**
     * Builder for {@link MemberInformationConfig} instances.
     */
    public static class Builder {
        /**
         * Default domain, with no trailing slash as setDomain requires.
         */
        public String domain = "https://24x7.app.example";
        /**
         * Set directly, since there is no setter. Stays null unless assigned.
         */
        public String accessToken = null;

        /**
         * Constructs a new Builder with default settings.
         */
        private Builder() {
        }

        /**
         * Set the API domain URL. If not set, a default domain is used.
         *
         * @param value URL starting with "http" or "https", without trailing slash
         * @return the Builder to allow method chaining
         */
        public Builder setDomain(String value) {
            // Not checked here. A null value is caught only in build().
            domain = value;
            return this;
        }

        /**
         * Instantiates a new MemberInformationConfig according to settings in this Builder.
         *
         * @return a new MemberInformationConfig
         * @throws IllegalArgumentException if not all required Builder settings have been set.
         */
        public MemberInformationConfig build() {
            // Domain starts non-null, so this fails only after setDomain(null). No mall ID is
            // required here.
            if (domain == null) {
                throw new IllegalArgumentException("Domain not set");
            }
            return new MemberInformationConfig(this);
        }
    }

    /**
     * Copies the builder's values. Later changes to the builder do not reach this config.
     */
    private MemberInformationConfig(Builder builder) {
        this.domain = builder.domain;
        this.accessToken = builder.accessToken;
    }

    /**
     * Returns a new Builder for the MemberInformationConfig.
     *
     * @return a new instance of Builder
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Create a request for calling the GetName endpoint.
     *
     * @param listener      listener which will receive the response
     * @param errorListener listener which will be notified if there is an error
     * @return the request object
     */
    public BaseRequest<GetNameResult> getNameRequest(
            Response.Listener<GetNameResult> listener,
            Response.ErrorListener errorListener) {
        // Each call returns a new request, built from the current token.
        return new MemberInformationGetNameRequest(this, listener, errorListener);
    }
}
