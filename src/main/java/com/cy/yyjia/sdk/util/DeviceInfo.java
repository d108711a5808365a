/*
 * Reads device facts from Android system services, Settings.Secure and Build, each in its own
 * static call with no shared state. The two TelephonyManager reads turn a SecurityException into
 * null, and the IP address comes from walking the network interfaces.
 */
package com.cy.yyjia.sdk.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Device facts for the payload's mobileInfo. Where the platform refuses one (no permission), it is
 * null, which leaves the key out of the JSON.
 */
public class DeviceInfo {

    private static TelephonyManager telephony(Context ctx) {
        return (TelephonyManager) ctx.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getImei(Context ctx) {
        try {
            // Without READ_PHONE_STATE this call throws SecurityException, which gives null;
            // ApiRequestsTest shows the imei field then carrying the Android ID.
            return telephony(ctx).getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getImsi(Context ctx) {
        try {
            return telephony(ctx).getSubscriberId();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getAndroidId(Context ctx) {
        // ANDROID_ID comes from the secure settings and needs no permission.
        return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The first IPv4 address of this device that is not a loopback one. */
    public static String getIpAddress(Context ctx) {
        try {
            // Interfaces and addresses are visited in the order the platform lists them, and the
            // first IPv4 address that is not loopback wins; IPv6 addresses are skipped.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // Reached when no interface has such an address or listing them failed.
        return null;
    }

    /** The Wi-Fi MAC address. */
    public static String getMacAddress(Context ctx) {
        WifiManager wifi = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo().getMacAddress();
    }
}
