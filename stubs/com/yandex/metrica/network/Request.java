// Replacement for the AppMetrica network library's request under its obfuscated member names
// (no registry serves com.yandex.metrica.network): url, method (field b) and headers.
package com.yandex.metrica.network;

import java.util.LinkedHashMap;
import java.util.Map;

public class Request {
    public final String url;
    public final String method;
    public final Map<String, String> headers;

    Request(String url, String method, Map<String, String> headers) {
        this.url = url;
        this.method = method;
        this.headers = headers;
    }

    public static class Builder {
        private final String url;
        private final Map<String, String> headers = new LinkedHashMap<>();
        /** The HTTP method. */
        public String b = "GET";

        public Builder(String url) {
            this.url = url;
        }

        /** Adds a request header. */
        public Builder a(String name, String value) {
            headers.put(name, value);
            return this;
        }

        /** Builds the request. */
        public Request b() {
            return new Request(url, b, new LinkedHashMap<>(headers));
        }
    }
}
