package analytics.internal;

/**
 * Collector endpoints; a tracker configured without a URL sends to PROD.
 */
public enum Environment {
    PROD("https://rat.example/");

    public final String url;

    Environment(String url) {
        this.url = url;
    }
}
