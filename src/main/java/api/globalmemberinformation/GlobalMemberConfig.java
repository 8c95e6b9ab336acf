package api.globalmemberinformation;

import com.android.volley.Response;

import jp.co.valvilio.api.core.BaseRequest;
import jp.co.valvilio.api.rae.globalmemberinformation.model.GetNameResult;

/**
 * Configuration class for access to the Global Member Information API.
 * Instantiate using {@link GlobalMemberConfig.Builder}.
 */
@Deprecated
public class GlobalMemberConfig {
	/**
	 * Builder
	 */
	@Deprecated
	public static class Builder {
		/**
		 * Default domain, with no trailing slash as setDomain requires.
		 */
		public String domain = "https://24x7.app.example";

		/**
		 * There is no default, and build() rejects a builder where this was never set.
		 */
		public String mallId = null;

		/**
		 * Set directly, since there is no setter. Stays null unless assigned, which means requests
		 * are sent without an Authorization header.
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
		 * @param value
		 *            URL starting with "http" or "https", without trailing slash
		 * @return the Builder to allow method chaining
		 */
		public Builder setDomain(String value) {
			// Not checked here. A null value is caught only in build().
			domain = value;
			return this;
		}

		/**
		 * Set the mall ID which is sent as body parameter of the CreateRegsystem request.
		 * 
		 * @param value
		 *            the mall ID
		 * @return the Builder to allow method chaining
		 */
		public Builder setMallId(String value) {
			mallId = value;
			return this;
		}

		/**
		 * Instantiates a new GlobalMemberConfig according to settings in this Builder.
		 * 
		 * @return a new GlobalMemberConfig
		 * @throws IllegalArgumentException
		 *             if not all required Builder settings have been set.
		 */
		public GlobalMemberConfig build() {
			// Domain starts non-null, so this fails only after setDomain(null).
			if (domain == null)
				throw new IllegalArgumentException("Domain not set");
			// Required for every config, even though only the CreateRegsystem request sends it.
			if (mallId == null)
				throw new IllegalArgumentException("Mall-Id not set");
			return new GlobalMemberConfig(this);
		}
	}

	public final String domain;
	public final String mallId;
	/**
	 * Not final, so the token can be replaced after build(). Each request copies it when
	 * constructed, so only requests made afterwards see the change.
	 */
	public String accessToken;

	/**
	 * Copies the builder's values. Later changes to the builder do not reach this config.
	 */
	private GlobalMemberConfig(Builder builder) {
		this.domain = builder.domain;
		this.mallId = builder.mallId;
		this.accessToken = builder.accessToken;
	}

	/**
	 * Returns a new Builder for the GlobalMemberConfig.
	 * 
	 * @return a new instance of Builder
	 */
	public static Builder newBuilder() {
		return new Builder();
	}

	/**
	 * Create a request for calling the CreateRegsystem endpoint.
	 * 
	 * @param listener
	 *            listener which will receive the response
	 * @param errorListener
	 *            listener which will be notified if there is an error
	 * @return the request object
	 */
	public BaseRequest<Void> createRegsystemRequest(Response.Listener<Void> listener,
			Response.ErrorListener errorListener) {
		// Each call returns a new request, built from the current token.
		return new GlobalMemberCreateRegsystemRequest(this, listener, errorListener);
	}

	/**
	 * Create a request for calling the GetName endpoint.
	 * 
	 * @param listener
	 *            listener which will receive the response
	 * @param errorListener
	 *            listener which will be notified if there is an error
	 * @return the request object
	 */
	public BaseRequest<GetNameResult> getNameRequest(Response.Listener<GetNameResult> listener,
			Response.ErrorListener errorListener) {
		return new GlobalMemberGetNameRequest(this, listener, errorListener);
	}
}
