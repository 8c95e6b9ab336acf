/*
 * Holds the domain, OAuth2 token and secure flag that API requests read. It is created by setting
 * Builder's public fields and calling build(), which copies them. Unset fields keep the defaults
 * below, and only authToken can change after building.
 */
package rpc.api.request;

public class ApiConfig {
    public final String domain;
    public String authToken;
    public final boolean secure;

    private ApiConfig(Builder builder) {
        this.domain = builder.domain;
        this.authToken = builder.token;
        this.secure = builder.secure;
    }

    public boolean isSecure() {
        return this.secure;
    }

    public static class Builder {

        public String domain = "https://api.example";

        public String token = null; //OAuth2 Authorization header

        public boolean secure = false;

        public Builder() {
        }

        public ApiConfig build() {
            return new ApiConfig(this);
        }
    }
}
