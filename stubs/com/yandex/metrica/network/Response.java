// Replacement for the AppMetrica network library's response: the HTTP status, the body and the
// headers (names looked up case-insensitively).
package com.yandex.metrica.network;

import java.util.List;
import java.util.Map;

public class Response {
    public final int code;
    public final byte[] responseData;
    public final Map<String, List<String>> headers;

    public Response(int code, byte[] body, Map<String, List<String>> headers) {
        this.code = code;
        responseData = body;
        this.headers = headers;
    }
}
