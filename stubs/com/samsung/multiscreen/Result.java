// Stand-in for the Samsung TV casting (multiscreen) SDK, which the registry does not serve. Member
// names are the ones the app calls (the SDK shipped with shortened names).
package com.samsung.multiscreen;

/** The answer to an asynchronous request: onSuccess with the value, or a(error). */
public interface Result<T> {
    void onSuccess(T value);

    void a(Error error);
}
