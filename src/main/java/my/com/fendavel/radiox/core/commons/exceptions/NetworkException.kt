/*
 * IOException carrying a status message, error code and status code. Gson fills errorCode from
 * either the "errCode" or the "errorCode" JSON field.
 */
package my.com.fendavel.radiox.core.commons.exceptions

import com.google.gson.annotations.SerializedName
import java.io.IOException

data class NetworkException(
                val statusMessage: String?,
                @SerializedName(value = "errCode", alternate = ["errorCode"])
                var errorCode: String?,
                val statusCode: Int?
        ) : IOException()
