package analytics.internal;

/**
 * What the install event reports about the app: the SDK module versions and the platform, both as
 * JSON text, and the package name.
 */
public final class SdkInfo {

    public final String sdkInfoJson;
    public final String appInfoJson;
    public final String appName;

    public SdkInfo(String sdkInfoJson, String appInfoJson, String appName) {
        this.sdkInfoJson = sdkInfoJson;
        this.appInfoJson = appInfoJson;
        this.appName = appName;
    }
}
