/*
 * Receives the outcome of an asynchronous request: either a response or the thrown failure.
 */
package com.drariria.global.nrest;

public interface Callback<T> {
    void onResponse(Executor<T> call, Response<T> response);
    void onFailure(Executor<T> call, Throwable t);
}
