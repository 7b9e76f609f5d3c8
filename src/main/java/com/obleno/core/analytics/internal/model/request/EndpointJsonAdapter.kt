/*
 * Converts an Endpoint to and from a JSON object keyed Address, User, Demographic, ChannelType and
 * Location, handing each value to a Moshi adapter looked up once in the constructor. Reading
 * collects the five values in locals and tracks in a bitmask whether ChannelType arrived. It then
 * builds the result either through the plain constructor or through a defaults constructor found
 * by reflection and cached after first use. Writing always emits the five names in that fixed
 * order, and a null Endpoint is rejected on write, so nullable use goes through nullSafe().
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class EndpointJsonAdapter : JsonAdapter<Endpoint> {
    public constructor(moshi: Moshi) {
        val addressJsonName = "Address"
        val userJsonName = "User"
        val demographicJsonName = "Demographic"
        val channelTypeJsonName = "ChannelType"
        val locationJsonName = "Location"
        // Index order here is what selectName returns in fromJson, 0 for Address through 4 for
        // Location, so reordering these names means reordering the when branches.
        this.options = Options.of(addressJsonName, userJsonName, demographicJsonName, channelTypeJsonName, locationJsonName)
        val nullableStringAdapter = moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "address"
        )
        this.nullableStringAdapter = nullableStringAdapter
        val nullableEndpointUserAdapter = moshi.adapter<EndpointUser?>(
            EndpointUser::class.java,
            emptySet(),
            "user"
        )
        this.nullableEndpointUserAdapter = nullableEndpointUserAdapter
        val nullableEndpointDemographicAdapter = moshi.adapter<EndpointDemographic?>(
            EndpointDemographic::class.java,
            emptySet(),
            "demographic"
        )
        this.nullableEndpointDemographicAdapter = nullableEndpointDemographicAdapter
        // This String adapter can still return null for a JSON null, which is why fromJson follows
        // its use with an unexpectedNull check instead of relying on the non-null type.
        val stringAdapter = moshi.adapter<String>(

            String::class.java,

            emptySet(),

            "channelType"

        )
        this.stringAdapter = stringAdapter
        val nullableEndpointLocationAdapter = moshi.adapter<EndpointLocation?>(
            EndpointLocation::class.java,
            emptySet(),
            "location"
        )
        this.nullableEndpointLocationAdapter = nullableEndpointLocationAdapter
    }


    private val nullableEndpointDemographicAdapter: JsonAdapter<EndpointDemographic?>

    private val nullableEndpointLocationAdapter: JsonAdapter<EndpointLocation?>

    private val nullableEndpointUserAdapter: JsonAdapter<EndpointUser?>

    private val nullableStringAdapter: JsonAdapter<String?>

    @Volatile
    private var constructorRef: Constructor<Endpoint>? = null

    private val options: Options

    private val stringAdapter: JsonAdapter<String>


    override fun fromJson(reader: JsonReader): Endpoint {
        var mask: Int
        var address: String? = null
        var user: EndpointUser? = null
        var demographic: EndpointDemographic? = null
        var channelType: String? = null
        var location: EndpointLocation? = null
        reader.beginObject()
        // bit 3 is cleared once ChannelType has been read
        mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown names are skipped together with their whole value, so extra fields
                    // in the input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> address = this.nullableStringAdapter.fromJson(reader)
                1 -> user = this.nullableEndpointUserAdapter.fromJson(reader)
                2 -> demographic = this.nullableEndpointDemographicAdapter.fromJson(reader)
                3 -> {
                    // A present but null ChannelType fails with a JsonDataException naming both
                    // the property and the JSON key, rather than falling back to a default.
                    channelType = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "channelType",
                        "ChannelType",
                        reader
                    )
                    mask = mask and 8.inv()
                }
                4 -> location = this.nullableEndpointLocationAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Starting from -1 with all bits set, clearing bit 3 gives 8.inv() = -9, so this branch is
        // taken exactly when ChannelType was read, and the cast below holds because that read
        // rejected null.
        return if (mask == 8.inv()) {
            Endpoint(address, user, demographic, channelType as String, location)
        } else {
            // missing values fall back to the defaults of the synthetic constructor
            var constructor = this.constructorRef
            if (constructor == null) {
                constructor = Endpoint::class.java.getDeclaredConstructor(
                    String::class.java,
                    EndpointUser::class.java,
                    EndpointDemographic::class.java,
                    String::class.java,
                    EndpointLocation::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also constructor@{ this.constructorRef = it }
            }
            // The trailing Int and marker select Kotlin's defaults constructor: with ChannelType
            // absent the mask stays -1, so bit 3 is set and asks it to use Endpoint's default for
            // channelType in place of the null passed here.
            constructor.newInstance(
                address,
                user,
                demographic,
                channelType,
                location,
                mask,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Endpoint?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Address")
        this.nullableStringAdapter.toJson(writer, value_.address)
        writer.name("User")
        this.nullableEndpointUserAdapter.toJson(writer, value_.user)
        writer.name("Demographic")
        this.nullableEndpointDemographicAdapter.toJson(writer, value_.demographic)
        writer.name("ChannelType")
        this.stringAdapter.toJson(writer, value_.channelType)
        writer.name("Location")
        this.nullableEndpointLocationAdapter.toJson(writer, value_.location)
        writer.endObject()
    }

    /**
     * Capacity 30 equals the length of the finished string, 21 + 8 + 1 characters.
     */
    override fun toString(): String {
        val sb = StringBuilder(30)
        sb.append("GeneratedJsonAdapter(")
        sb.append("Endpoint")
        sb.append(')')
        return sb.toString()
    }
}
