/*
 * Supplies an OkHttp interceptor whose intercept method returns null without calling
 * chain.proceed.
 */
package com.zensazo.youche.activities;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class NullInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // The chain is never forwarded, so no request is sent from here.
        return null;
    }
}
