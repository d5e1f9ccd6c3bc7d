package com.zensazo.youche.network.client;

import com.zensazo.youche.core.AppConfig;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the app, on the configured server (AppConfig.ServerUrl), with the RxJava 2 call
 * adapter (services return Observables) and the Gson converter (HttpResult envelopes).
 */
public class RetrofitClient {

    private static Retrofit retrofit;

    private static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    // Retrofit needs the base URL to end with "/"; ServerUrl has none.
                    .baseUrl(AppConfig.ServerUrl + "/")
                    .client(new OkHttpClient.Builder().build())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static <S> S createService(Class<S> service) {
        return getRetrofit().create(service);
    }
}
