/*
 * Builds the form body of a token request for one grant type, and throws IllegalArgumentException
 * when a field that grant type needs is missing. The client credentials, the grant type and the
 * comma-joined scopes are set first. A switch on the grant type's ordinal then adds the
 * grant-specific fields. For the password grant these include a JSON tracking_parameters field
 * (device, location and network details) and an Accept-Language header. The response is checked
 * for a service error and then mapped to a TokenResult by TokenResultDeserializer.
 */
package app.rae.request;

import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import jp.co.valvilio.api.rae.engine.model.GrantType;
import jp.co.valvilio.api.rae.engine.model.SolvedChallenge;
import jp.co.valvilio.api.rae.engine.model.TokenParam;
import jp.co.valvilio.api.rae.engine.model.TokenResult;
import jp.co.valvilio.sdtd.deviceinformation.internal.ApplicationHolder;

import device.info.DeviceInfo;
import device.info.provider.DeviceContext;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class TokenRequest extends RaeRequest<TokenResult> {

    public TokenRequest(RaeClient raeClient, TokenParam tokenParam, Response.Listener<TokenResult> callback, Response.ErrorListener errorListener) {
        super(raeClient, callback, errorListener);
        setMethod(1);
        setUrlPath("engine/token");
        setBodyParam("client_id", raeClient.clientId);
        setBodyParam("client_secret", raeClient.clientSecret);
        setBodyParam("grant_type", tokenParam.getGrantType().getValue());

        // Each scope is trimmed and joined with commas and no spaces, in the set's iteration
        // order. For example {" read", "write "} gives "read,write" or "write,read", and an empty
        // set sends an empty value.
        Set<String> scopes = tokenParam.getScopes();
        StringBuilder scopeStringBuilder = new StringBuilder();
        for (String scope : scopes) {
            if (scopeStringBuilder.length() != 0) {
                scopeStringBuilder.append(",");
            }
            scopeStringBuilder.append(scope.trim());
        }
        setBodyParam("scope", scopeStringBuilder.toString());
        // ordinal 0 is GrantType.PASSWORD
        switch (tokenParam.getGrantType().ordinal()) {

            case 0:
                String username = tokenParam.getUsername();
                String password = tokenParam.getPassword();
                // TextUtils.isEmpty rejects both null and empty strings here, while ordinal 4
                // below rejects only null.
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                    throw new IllegalArgumentException("Username/Password must be set");
                } else {
                    setBodyParam("username", username);
                    setBodyParam("password", password);
                    // Optional fields are sent only when present; a solved challenge is sent as
                    // its Gson JSON form.
                    String serviceId = tokenParam.getServiceId();
                    if (serviceId != null) {
                        setBodyParam("service_id", serviceId);
                    }
                    SolvedChallenge solvedChallenge = tokenParam.getSolvedChallenge();
                    if (solvedChallenge != null) {
                        setBodyParam("challenger_parameters", new Gson().toJson(solvedChallenge));
                    }
                    // Tracking data and the language header are built only for the password grant;
                    // any other grant reaching this point fails with IllegalArgumentException.
                    if (tokenParam.getGrantType() == GrantType.PASSWORD) {
                        // A missing privacy policy version falls back to a fixed default string.
                        String privacyPolicyVersion = tokenParam.getPrivacyPolicyVersion() != null ? tokenParam.getPrivacyPolicyVersion() : "20170213";
                        Map<String, Object> trackingMap = new HashMap<>();
                        trackingMap.put("pp_version", privacyPolicyVersion);
                        trackingMap.put("device_model_identifier", DeviceInfo.getManufacturerModel());
                        trackingMap.put("device_fp", DeviceInfo.getDeviceFingerprint());
                        // getRawOffset is in milliseconds, so dividing by -60000 gives minutes
                        // with the sign flipped: UTC+9 (32,400,000 ms) is sent as -540. The raw
                        // offset leaves out daylight saving.
                        trackingMap.put("time_zone", TimeZone.getDefault().getRawOffset() / -60000);
                        trackingMap.put("application_identifier", ApplicationHolder.application.getPackageName());
                        DeviceContext deviceContext = DeviceContext.provider;
                        String deviceType;
                        // The checks run in the order automotive, then any of three TV features,
                        // then watch; the first match wins, and no match leaves deviceType null.
                        if (deviceContext.context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            deviceType = "Auto";
                        } else {
                            PackageManager packageManager = deviceContext.context.getPackageManager();
                            if (packageManager.hasSystemFeature("android.hardware.type.television")
                                    || packageManager.hasSystemFeature("android.software.leanback")
                                    || packageManager.hasSystemFeature("android.software.leanback_only")) {
                                deviceType = "TV";
                            } else if (deviceContext.context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                                deviceType = "Wear";
                            } else {
                                deviceType = null;
                            }
                        }
                        // A TV sends "Android TV/" followed by the release string; a device
                        // matching none of the checks sends "Android/" followed by it.
                        trackingMap.put("os_info", (deviceType == null ? "Android" : "Android " + deviceType) + "/" + Build.VERSION.RELEASE);
                        String deviceName = DeviceContext.provider.getDeviceName();
                        if (deviceName != null) {
                            // The name's UTF-8 bytes are Base64 encoded before sending; a null
                            // name leaves the key out.
                            trackingMap.put("device_name", Base64.encodeToString(deviceName.getBytes(Charset.forName("UTF-8")), 11));
                        }
                        LocationManager locationManager = (LocationManager) DeviceContext.provider.context.getSystemService("location");
                        Location location;
                        // Any Throwable from the lookup, such as a missing location permission,
                        // leaves location null, and then no coordinates are sent.
                        try {
                            location = locationManager != null ? locationManager.getLastKnownLocation("passive") : null;
                        } catch (Throwable location2) {
                            location = null;
                        }
                        if (location != null) {
                            trackingMap.put("longitude", location.getLongitude());
                            trackingMap.put("latitude", location.getLatitude());
                        }

                        TelephonyManager telephonyManager = DeviceContext.provider.getTelephonyManager();
                        // The carrier is sent only when a telephony manager exists and the
                        // operator name is non-empty, and it is encoded like the device name.
                        if (!(telephonyManager == null || TextUtils.isEmpty(telephonyManager.getNetworkOperatorName()))) {
                            trackingMap.put("carrier_name", Base64.encodeToString(telephonyManager.getNetworkOperatorName().getBytes(Charset.forName("UTF-8")), 11));
                        }
                        String networkTypeString = null;
                        // Available Wi-Fi info takes precedence over the cellular network type.
                        if (DeviceContext.provider.getWifiInfo() != null) {
                            networkTypeString = "WiFi";
                        } else {
                            // values of the TelephonyManager network type constants
                            switch (DeviceContext.provider.getNetworkType()) {
                                // Type 0 leaves the string null, so no network_type key is sent;
                                // any value above 15 or below 0 becomes Future.
                                case 0:
                                    break;
                                case 1:
                                    networkTypeString = "GPRS";
                                    break;
                                case 2:
                                    networkTypeString = "Edge";
                                    break;
                                case 3:
                                    networkTypeString = "WCDMA";
                                    break;
                                case 4:
                                    networkTypeString = "CDMA1x";
                                    break;
                                case 5:
                                    networkTypeString = "CDMAEVDORev0";
                                    break;
                                case 6:
                                    networkTypeString = "CDMAEVDORevA";
                                    break;
                                case 7:
                                    networkTypeString = "1xRTT";
                                    break;
                                case 8:
                                    networkTypeString = "HSDPA";
                                    break;
                                case 9:
                                    networkTypeString = "HSUPA";
                                    break;
                                case 10:
                                    networkTypeString = "HSPA";
                                    break;
                                case 11:
                                    networkTypeString = "iDen";
                                    break;
                                case 12:
                                    networkTypeString = "CDMAEVDORevB";
                                    break;
                                case 13:
                                    networkTypeString = "LTE";
                                    break;
                                case 14:
                                    networkTypeString = "eHRPD";
                                    break;
                                case 15:
                                    networkTypeString = "HSPA+";
                                    break;
                                default:
                                    networkTypeString = "Future";
                                    break;
                            }
                        }
                        if (networkTypeString != null) {
                            trackingMap.put("network_type", networkTypeString);
                        }
                        // The map goes out as one JSON string in a single form field; its key
                        // order follows the HashMap, not the order of the puts.
                        setBodyParam("tracking_parameters", new GsonBuilder().create().toJson(trackingMap));
                        StringBuilder stringBuilder = new StringBuilder();
                        // Tags get falling weights of 1.0 and then about 0.9, 0.8, 0.7 and 0.6.
                        // These are float sums, so a weight can print with extra digits, such as
                        // 0.79999995. After the fifth tag the weight drops to just under 0.5 and
                        // the loop stops. So at most five tags are sent, and an empty collection
                        // gives an empty header value.
                        Collection languages = DeviceContext.provider.getLocaleTags();
                        boolean isFirst = true;
                        float languageLevel = 1.0f;
                        for (String str : (Collection<String>) languages) {
                            if (!isFirst) {
                                stringBuilder.append(", ");
                            }
                            stringBuilder.append(str);
                            stringBuilder.append(";q=");
                            stringBuilder.append(languageLevel);
                            languageLevel -= 0.1f;
                            if (((double) languageLevel) <= 0.5d) {
                                break;
                            }
                            isFirst = false;

                        }
                        setHeader("Accept-Language", stringBuilder.toString());
                    } else {
                        throw new IllegalArgumentException();
                    }
                }
                return;

            case 3:
                // Only a null refresh token is rejected; an empty one is sent unchanged.
                if (tokenParam.getRefreshToken() != null) {
                    setBodyParam("refresh_token", tokenParam.getRefreshToken());

                } else {
                    throw new IllegalArgumentException("Refresh-Token must be set");
                }
                break;
            case 1:
                // As with the refresh token, only null is rejected.
                if (tokenParam.getAuthorizationCode() != null) {
                    setBodyParam("code", tokenParam.getAuthorizationCode());
                } else {
                    throw new IllegalArgumentException("Authorization-Code must be set");
                }
                break;
            case 4:
                // Only null values are checked, unlike ordinal 0. This grant also replaces the
                // engine/token path set earlier with engine/gtoken.
                if (tokenParam.getUsername() == null || tokenParam.getPassword() == null) {
                    throw new IllegalArgumentException("Username/Password must be set");
                }
                setUrlPath("engine/gtoken");
                setBodyParam("username", tokenParam.getUsername());
                setBodyParam("password", tokenParam.getPassword());
                if (tokenParam.getMallId() != null) {
                    setBodyParam("mall_id", tokenParam.getMallId());
                }
                if (tokenParam.getLoginRoute() != null) {
                    setBodyParam("login_route", tokenParam.getLoginRoute());
                }
                break;
            case 2:
                // no further parameters
                break;
            default:
                // Reached only by an ordinal outside 0 to 4.
                throw new AssertionError("Unknown GrantType: " + tokenParam.getGrantType());
        }
    }

    public TokenResult parseResponse(String str) throws Exception {
        // The body must be a JSON object; anything else makes getAsJsonObject throw.
        JsonObject asJsonObject = new JsonParser().parse(str).getAsJsonObject();
        // A body with an error field is raised as RaeApiError before any token field is read, and
        // RaeRequest then attaches the response to it.
        RaeApiError.check(asJsonObject);
        GsonBuilder lVar = new GsonBuilder();
        // The custom deserializer replaces Gson's default field mapping for TokenResult.
        lVar.registerTypeAdapter(TokenResult.class, new TokenResultDeserializer());
        return lVar.create().fromJson(asJsonObject, TokenResult.class);
    }
}
