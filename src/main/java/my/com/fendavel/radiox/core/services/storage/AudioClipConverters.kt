/*
 * Room type converters that write an AudioClipModel out as a JSON string and parse a JSON string
 * into an AudioClip, each call creating a new Gson instance.
 */
package my.com.fendavel.radiox.core.services.storage

import androidx.room.TypeConverter
import com.google.gson.Gson
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.AudioClip
import my.com.fendavel.radiox.core.models.AudioClipModel

class AudioClipConverters {
    @TypeConverter
    fun toJson(audioClipModel: AudioClipModel): String = Gson().toJson(audioClipModel)

    @TypeConverter
    fun fromJson(jsonString: String?): AudioClip = Gson().fromJson(jsonString, AudioClip::class.java)
}
