/*
 * Declares four no-argument hooks for an operation's start, stop, success and failure.
 */
package com.zensazo.youche.callback;

public interface EventCallback {

    void onStart();

    void onStop();

    void onSuccess();

    void onFailure();
}
