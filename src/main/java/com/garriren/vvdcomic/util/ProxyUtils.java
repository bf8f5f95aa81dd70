package com.garriren.vvdcomic.util;

import android.text.TextUtils;

import java.net.InetSocketAddress;
import java.net.Proxy;

/**
 * The device's HTTP proxy (the http.proxyHost / http.proxyPort system properties), or null when
 * none is set.
 */
public class ProxyUtils {

    public static Proxy getProxy() {
        String host = System.getProperty("http.proxyHost");
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        String port = System.getProperty("http.proxyPort");
        int portNumber = TextUtils.isEmpty(port) ? 80 : Integer.parseInt(port);
        return new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(host, portNumber));
    }
}
