/*
 * Turns each upstream error into a delay of retryDelayMillis, and retryWhen resubscribes when that
 * delay ends. Once the count is spent, the error itself is returned and the stream fails. Defaults
 * are 3 retries, 3000 ms apart.
 */
package com.zensazo.youche.network.interceptor;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * For retryWhen: resubscribes after a delay, up to maxRetries times; the next error after that is
 * passed on.
 */
public class RetryWithDelay implements Function<Observable<? extends Throwable>, ObservableSource<?>> {

    private final int maxRetries;
    private final long retryDelayMillis;
    private int retryCount;

    public RetryWithDelay() {
        this(3, 3000);
    }

    public RetryWithDelay(int maxRetries, long retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public ObservableSource<?> apply(Observable<? extends Throwable> errors) {
        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) {
                // The count is incremented before the check. With maxRetries 3, counts 1, 2 and 3
                // retry and count 4 fails. An instance never resets its count, so reusing it
                // carries earlier retries over.
                if (++retryCount <= maxRetries) {
                    return Observable.timer(retryDelayMillis, TimeUnit.MILLISECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }
}
