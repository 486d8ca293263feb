// Stand-in for the maker's base library (com.solridor.android), which can't be had: written from its callers.
package com.solridor.android.service;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Builds Retrofit services on the protocol's API URL, headers and timeouts. */
public abstract class ServiceFactory {

    private ServiceProtocol protocol;
    private Retrofit retrofit;

    public abstract ServiceProtocol getServiceProtocol();

    public void initialize(Context context) {
        protocol = getServiceProtocol();
    }

    protected <T> T loadService(Class<T> serviceClass) {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(protocol.getConnectionTimeoutInSeconds(), TimeUnit.SECONDS)
                    .readTimeout(protocol.getReadTimeoutInSeconds(), TimeUnit.SECONDS)
                    .writeTimeout(protocol.getWriteTimeoutInSeconds(), TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        for (Map.Entry<String, String> header : protocol.getHeaders().entrySet())
                            request.header(header.getKey(), header.getValue());
                        return chain.proceed(request.build());
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(protocol.getAPIUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(new ServiceCall.AdapterFactory(protocol))
                    .build();
        }
        return retrofit.create(serviceClass);
    }
}
