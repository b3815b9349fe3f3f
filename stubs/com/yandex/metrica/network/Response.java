// Replacement for the AppMetrica network library's response under its obfuscated field names:
// b_4 the HTTP status, c the body, e the headers (names looked up case-insensitively).
package com.yandex.metrica.network;

import java.util.List;
import java.util.Map;

public class Response {
    public final int b_4;
    public final byte[] c;
    public final Map<String, List<String>> e;

    public Response(int code, byte[] body, Map<String, List<String>> headers) {
        b_4 = code;
        c = body;
        e = headers;
    }
}
