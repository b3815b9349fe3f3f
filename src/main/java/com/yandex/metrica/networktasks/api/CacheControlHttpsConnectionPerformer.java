/*
 * Runs one conditional HTTP fetch for a Client and reports the outcome through its callbacks. The
 * client's stored ETag goes to HttpClientFactory.fetchConditional. A 200 passes the new ETag and
 * the body to onResponse, and a 304 calls onNotModified. Any other status code, or any thrown
 * Throwable, ends in onError.
 */
package com.yandex.metrica.networktasks.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.metrica.network.Response;

import app.compose.HttpClientFactory;

import java.net.HttpURLConnection;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;

public class CacheControlHttpsConnectionPerformer {

    public final HttpClientFactory httpClient;

    @Nullable
    public final SSLSocketFactory sslSocketFactory;

    public final void fetch(@NonNull String url, @NonNull Client client) {
        // Stays false unless a handled status code's callback returns normally, so a throw from
        // onResponse or onNotModified is followed by onError.
        boolean isRespOk = false;
        //noinspection ErrorNotRethrown
        try {
            Response response = httpClient.fetchConditional(client.getOldETag(), url, sslSocketFactory);
            switch (response.code) {
                case HttpURLConnection.HTTP_OK:
                     {
                        List<String> newETags = response.headers.get("ETag");
                        String newETag;
                        // A missing header, an empty list or a null first value all give the empty
                        // string as the new ETag. Only the first header value is used.
                        if (newETags != null && newETags.size() > 0 && newETags.get(0) != null) {
                            newETag = newETags.get(0);
                        } else {
                            newETag = "";
                        }
                        client.onResponse(newETag, response.responseData);
                        isRespOk = true;
                    }
                    break;
                case HttpURLConnection.HTTP_NOT_MODIFIED:
                    client.onNotModified();
                    isRespOk = true;
                    break;
            }
        } catch (Throwable ignore) { }

        if (!isRespOk) {
            client.onError();
        }
    }

    /**
     * Uses a fresh HttpClientFactory and passes a null socket factory to every fetch.
     */
    public CacheControlHttpsConnectionPerformer() {
        httpClient = new HttpClientFactory();
        sslSocketFactory = null;
    }

    public interface Client {

        @Nullable
        String getOldETag();

        void onNotModified();

        void onError();

        void onResponse(@NonNull String newETag, @Nullable byte[] response);
    }
}
