// Replacement for the AppMetrica network library's client: holds the connection settings and makes
// calls (com.yandex.metrica.network.impl.Call).
package com.yandex.metrica.network;

import com.yandex.metrica.network.impl.Call;

import javax.net.ssl.SSLSocketFactory;

public class NetworkClient {
    public final int connectTimeout;
    public final int readTimeout;
    public final boolean followRedirects;
    public final SSLSocketFactory sslSocketFactory;

    NetworkClient(Builder builder) {
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        followRedirects = builder.instanceFollowRedirects;
        sslSocketFactory = builder.sslSocketFactory;
    }

    /** A call that performs the request. */
    public Call newCall(Request request) {
        return new Call(this, request);
    }

    public static class Builder {
        private int connectTimeout;
        private int readTimeout;
        /** Follow redirects. */
        public boolean instanceFollowRedirects;
        /** Socket factory for HTTPS, or null for the default one. */
        public SSLSocketFactory sslSocketFactory;

        /** Connect timeout in ms. */
        public Builder withConnectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        /** Read timeout in ms. */
        public Builder withReadTimeout(int timeout) {
            readTimeout = timeout;
            return this;
        }

        /** Builds the client. */
        public NetworkClient build() {
            return new NetworkClient(this);
        }
    }
}
