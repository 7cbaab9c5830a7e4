/*
 * Wraps the verifier that HttpsURLConnection uses by default as a separate object. The default is
 * looked up again on every call, so a later setDefaultHostnameVerifier change is followed here.
 */
package com.dorvalix.videodownloaderapp.utils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class DefaultHostnameVerifier implements HostnameVerifier {
    /**
     * Returns the default verifier's verdict, so hosts it rejects are rejected here too.
     */
    @Override
    public final boolean verify(String hostname, SSLSession sslSession) {
        // Delegate to the platform's default hostname check
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
    }
}
