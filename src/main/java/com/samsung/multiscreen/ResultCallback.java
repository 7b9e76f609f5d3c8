/*
 * Contract for an asynchronous operation that ends with either a typed result or an Error.
 */
package com.samsung.multiscreen;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onError(Error error);
}
