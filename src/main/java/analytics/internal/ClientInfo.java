package analytics.internal;

import java.text.SimpleDateFormat;

/**
 * The fixed facts every tracked event carries: SDK and app descriptions, package name, Android id,
 * the persisted guid and the format of the local-time field.
 */
public final class ClientInfo {

    public final String sdkInfo;
    public final String appInfo;
    public final String packageName;
    public final String androidId;
    public final String guid;
    public final SimpleDateFormat dateFormat;

    public ClientInfo(String sdkInfo, String appInfo, String packageName, String androidId, String guid,
            SimpleDateFormat dateFormat) {
        this.sdkInfo = sdkInfo;
        this.appInfo = appInfo;
        this.packageName = packageName;
        this.androidId = androidId;
        this.guid = guid;
        this.dateFormat = dateFormat;
    }
}
