/*
 * Lets Volley's HurlStack send requests through OkHttp by opening each HttpURLConnection from an
 * OkUrlFactory wrapped around one OkHttpClient.
 */
package com.calnetec.util;

import com.android.volley.toolbox.HurlStack;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import java.net.HttpURLConnection;
import java.net.URL;

public class OkHttpStack extends HurlStack {
    private OkHttpClient client;

    public OkHttpStack() {
        this(new OkHttpClient());
    }

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    @Override
    protected HttpURLConnection createConnection(URL url)   {
        // A new factory per request, but all of them share the same client and its connection
        // pool.
        return new OkUrlFactory(client).open(url);
    }
}
