/*
 * Carries an outcome as either a Success with a possibly null value or a Failure with a throwable,
 * leaving the other field null.
 */
package com.ad.core.utils.phone

sealed class ResultIO<SUCCESS, FAILURE : Throwable>(
    var success: SUCCESS?,
    var failure: FAILURE?
) {
    class Success<SUCCESS, FAILURE : Throwable>(success: SUCCESS?) :
        ResultIO<SUCCESS, FAILURE>(success = success, failure = null)

    class Failure<SUCCESS, FAILURE : Throwable>(failure: FAILURE) :
        ResultIO<SUCCESS, FAILURE>(success = null, failure = failure)
}
