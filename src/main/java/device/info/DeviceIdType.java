/*
 * Names identifier kinds; DeviceContext's constructor tries the first seven in this order.
 */
package device.info;

@Deprecated
public enum DeviceIdType {
    IMEI,
    SUBSCRIBER_ID,
    SIM_SERIAL,
    GINGERBREAD_SERIAL,
    WIFI_MAC,
    BLUETOOTH_MAC,
    ANDROID_ID,
    RO_SERIALNO
}
