/*
 * Moshi adapter that converts EndpointDemographic to and from a JSON object with seven optional
 * string keys. fromJson tracks which keys appeared in a bit mask. If all seven appeared, it calls
 * the primary constructor. Otherwise it calls Kotlin's synthetic defaults constructor by
 * reflection, so absent keys take the device-derived defaults.
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class EndpointDemographicJsonAdapter(moshi: Moshi) :
    JsonAdapter<EndpointDemographic>() {
    /**
     * The order of these names fixes the selectName index used by the when branches and the mask
     * bit that each key clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Make",
        "Model",
        "ModelVersion",
        "Timezone",
        "AppVersion",
        "Platform",
        "PlatformVersion")

    /**
     * One nullable String adapter is shared by all seven fields, so a JSON null is accepted for
     * any of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "make")

    /**
     * Cached reflective constructor, volatile so other threads see it once it is set; a race
     * between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<EndpointDemographic>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("EndpointDemographic").append(')')
    }

    override fun fromJson(reader: JsonReader): EndpointDemographic {
        var make: String? = null
        var model: String? = null
        var modelVersion: String? = null
        var timeZone: String? = null
        var appVersion: String? = null
        var platform: String? = null
        var platformVersion: String? = null
        // All bits start set. Bit i is cleared when the key at options index i is read, even when
        // its value is JSON null, so an explicit null is kept rather than replaced by a default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value and clears the same bit again.
                0 -> {
                    make = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    model = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    modelVersion = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    timeZone = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    appVersion = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    platform = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    platformVersion = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // -0x80 is -1 with bits 0 to 6 cleared, which means every key was present and no defaults
        // are needed.
        if (mask == -0x80) {
            @Suppress("UNCHECKED_CAST")
            return EndpointDemographic(
                make = make,
                model = model,
                modelVersion = modelVersion,
                timeZone = timeZone,
                appVersion = appVersion,
                platform = platform,
                platformVersion = platformVersion
            )
        }
        // The parameter list is the seven strings, then the Int mask, then the
        // DefaultConstructorMarker that the synthetic constructor takes.
        val localConstructor: Constructor<EndpointDemographic> = this.constructorRef ?:
            EndpointDemographic::class.java.getDeclaredConstructor(String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: JSON with only Make and Model gives mask -1 & ~1 & ~2 = -4. Bits 2 to 6 stay
        // set, so those five fields get their declared defaults. The trailing null fills the
        // marker argument.
        return localConstructor.newInstance(make,
            model,
            modelVersion,
            timeZone,
            appVersion,
            platform,
            platformVersion,
            mask,
            null)
    }

    /**
     * Every key is written in declaration order. Whether a null field appears depends on the
     * writer's serializeNulls setting, and a null EndpointDemographic throws.
     */
    override fun toJson(writer: JsonWriter, value_: EndpointDemographic?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Make")
        nullableStringAdapter.toJson(writer, value_.make)

        writer.name("Model")
        nullableStringAdapter.toJson(writer, value_.model)

        writer.name("ModelVersion")
        nullableStringAdapter.toJson(writer, value_.modelVersion)

        writer.name("Timezone")
        nullableStringAdapter.toJson(writer, value_.timeZone)

        writer.name("AppVersion")
        nullableStringAdapter.toJson(writer, value_.appVersion)

        writer.name("Platform")
        nullableStringAdapter.toJson(writer, value_.platform)

        writer.name("PlatformVersion")
        nullableStringAdapter.toJson(writer, value_.platformVersion)

        writer.endObject()
    }
}
