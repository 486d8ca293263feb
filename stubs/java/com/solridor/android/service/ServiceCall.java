// Stand-in for the maker's base library (com.solridor.android), which can't be had: written from its callers.
package com.solridor.android.service;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.solridor.android.service.response.BaseResponse;
import com.solridor.android.utilities.JsonUtility;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * One call of a service. enqueue tells willStartCall, then on the main thread onSuccess or
 * onFailure (or the protocol's 401 and no-connection hooks), then didFinishCall.
 */
public class ServiceCall<T> {

    private static final Gson GSON = new Gson();

    private final Call<ResponseBody> call;
    private final Type resultType;
    private final ServiceProtocol protocol;
    private boolean retry = true;

    ServiceCall(Call<ResponseBody> call, Type resultType, ServiceProtocol protocol) {
        this.call = call;
        this.resultType = resultType;
        this.protocol = protocol;
    }

    /** With retry on, a call that could not reach the server is sent once more. */
    public ServiceCall<T> enableRetry(boolean retry) {
        this.retry = retry;
        return this;
    }

    public void enqueue(final ServiceCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        callback.eventHandler.willStartCall();
        call.enqueue(new Callback<ResponseBody>() {
            private boolean retried;

            @Override
            public void onResponse(Call<ResponseBody> c, Response<ResponseBody> response) {
                main.post(() -> deliver(callback, response));
            }

            @Override
            public void onFailure(Call<ResponseBody> c, Throwable t) {
                if (retry && !retried && t instanceof IOException) {
                    retried = true;
                    c.clone().enqueue(this);
                    return;
                }
                main.post(() -> {
                    if (t instanceof IOException)
                        protocol.onInternetConnectionError(ServiceCall.this, callback, callback.controller);
                    else
                        callback.onFailure(t.getMessage(), 0);
                    callback.eventHandler.didFinishCall(false);
                });
            }
        });
    }

    private void deliver(ServiceCallback callback, Response<ResponseBody> response) {
        int code = response.code();
        if (response.isSuccessful()) {
            Object result;
            try {
                result = parse(response.body().string());
            } catch (IOException | RuntimeException e) {
                callback.onFailure(e.getMessage(), code);
                callback.eventHandler.didFinishCall(false);
                return;
            }
            callback.onSuccess(result, code);
            callback.eventHandler.didFinishCall(true);
            return;
        }
        if (code != 401 || !protocol.onUnAuthorized(callback.controller))
            callback.onFailure(errorMessage(response, code), code);
        callback.eventHandler.didFinishCall(false);
    }

    private Object parse(String body) {
        JsonElement json = JsonParser.parseString(body);
        Class<?> raw = TypeToken.get(resultType).getRawType();
        if (!BaseResponse.class.isAssignableFrom(raw)) return GSON.fromJson(json, resultType);
        try {
            BaseResponse response = (BaseResponse) raw.getDeclaredConstructor().newInstance();
            response.loadJson(json);
            return response;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private String errorMessage(Response<ResponseBody> response, int code) {
        String message = protocol.parseError(response, code);
        if (message != null) return message;
        try {
            JsonElement body = JsonParser.parseString(response.errorBody().string());
            if (body.isJsonObject()) message = JsonUtility.getString(body.getAsJsonObject(), "message");
        } catch (IOException | RuntimeException ignored) {
            // Not JSON: the HTTP status text below is all there is.
        }
        return message != null ? message : response.message();
    }

    /** Lets Retrofit services return ServiceCall. */
    static class AdapterFactory extends CallAdapter.Factory {
        private final ServiceProtocol protocol;

        AdapterFactory(ServiceProtocol protocol) {
            this.protocol = protocol;
        }

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != ServiceCall.class) return null;
            final Type resultType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<ResponseBody, ServiceCall<?>>() {
                @Override
                public Type responseType() {
                    return ResponseBody.class;
                }

                @Override
                public ServiceCall<?> adapt(Call<ResponseBody> call) {
                    return new ServiceCall<>(call, resultType, protocol);
                }
            };
        }
    }
}
