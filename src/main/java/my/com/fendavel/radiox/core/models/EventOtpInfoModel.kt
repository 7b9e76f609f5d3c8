/*
 * Gson-mapped EventOtpInfo whose uuid is read from the JSON key clientTranKey, while timer maps by
 * its own name; EMPTY_OBJECT holds an empty uuid and timer -1.
 */
package my.com.fendavel.radiox.core.models

import com.google.gson.annotations.SerializedName

data class EventOtpInfoModel(@SerializedName("clientTranKey") override val uuid: String, override val timer: Int) : EventOtpInfo {
    companion object {
        val EMPTY_OBJECT = EventOtpInfoModel("", -1)
    }
}
