/*
 * Holds the domain and optional access token that IdInformationRequest reads when it builds a
 * request; the Builder only carries defaults, a fixed domain URL and a null token, and the token
 * stays mutable after construction.
 */
package api.idinformation;

/**
 * Id Information Configuration.
 */
public class IdInformationConfig {
    public final String domain;
    public String accessToken;

/**
 * Builder.
 */
    public static class Builder {
        public String domain = "https://24x7.app.example";
        public String accessToken = null;

        /**
         * Builder contructor.
         */
        public Builder() {
        }
    }

    /*
     * @param builder the builder
     */
    public IdInformationConfig(Builder builder) {
        this.domain = builder.domain;
        this.accessToken = builder.accessToken;
    }
}
