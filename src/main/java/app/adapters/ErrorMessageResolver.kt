/*
 * Turns a RetrofitException into text for the user by checking its cause. Connectivity failures
 * give the no-connection message; anything else, including a null cause, gives the generic
 * message.
 */
package app.adapters

import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import my.com.fendavel.radiox.core.services.network.exceptions.RetrofitException

class ErrorMessageResolver {
    companion object {
        fun getErrorMessage(retrofitException: RetrofitException): String {
            return when (retrofitException.cause) {
                is UnknownHostException,
                is SocketTimeoutException,
                is SocketException,
                is ConnectException,
                -> "No Internet Connection"
                else -> "Something went wrong"
            }
        }
    }
}
