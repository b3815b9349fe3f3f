// Replacement for the AppMetrica network library's request (no registry serves
// com.yandex.metrica.network): url, method and headers.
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
        public String method = "GET";

        public Builder(String url) {
            this.url = url;
        }

        /** Adds a request header. */
        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        /** Builds the request. */
        public Request build() {
            return new Request(url, method, new LinkedHashMap<>(headers));
        }
    }
}
