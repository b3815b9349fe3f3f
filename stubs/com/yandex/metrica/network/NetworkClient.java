// Replacement for the AppMetrica network library's client under its obfuscated member names:
// holds the connection settings and makes calls (com.yandex.metrica.network.impl.c_2).
package com.yandex.metrica.network;

import com.yandex.metrica.network.impl.c_2;

import javax.net.ssl.SSLSocketFactory;

public class NetworkClient {
    public final int connectTimeout;
    public final int readTimeout;
    public final boolean followRedirects;
    public final SSLSocketFactory sslSocketFactory;

    NetworkClient(Builder builder) {
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        followRedirects = builder.e;
        sslSocketFactory = builder.c;
    }

    /** A call that performs the request. */
    public c_2 a(Request request) {
        return new c_2(this, request);
    }

    public static class Builder {
        private int connectTimeout;
        private int readTimeout;
        /** Follow redirects. */
        public boolean e;
        /** Socket factory for HTTPS, or null for the default one. */
        public SSLSocketFactory c;

        /** Connect timeout in ms. */
        public Builder b(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        /** Read timeout in ms. */
        public Builder c(int timeout) {
            readTimeout = timeout;
            return this;
        }

        /** Builds the client. */
        public NetworkClient a() {
            return new NetworkClient(this);
        }
    }
}
