/*
 * Reads and writes EndpointLocation as a JSON object with capitalized keys, using one nullable
 * String adapter for the four text fields and one nullable Double adapter for the coordinates.
 * Because EndpointLocation has only a no-argument constructor, fromJson first gathers values and
 * per-field presence flags, then creates the object and copies over only the keys that appeared.
 * The constructor's device lookup therefore still runs on every read, and any field the JSON omits
 * keeps what that lookup found. Writing emits all six keys in alphabetical order, whatever the
 * declaration order.
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class EndpointLocationJsonAdapter : JsonAdapter<EndpointLocation> {
    public constructor(moshi: Moshi) {
        val cityJsonName = "City"
        val countryJsonName = "Country"
        val latitudeJsonName = "Latitude"
        val longitudeJsonName = "Longitude"
        val postalCodeJsonName = "PostalCode"
        val regionJsonName = "Region"
        // Names are alphabetical here, so selectName yields 0 City, 1 Country, 2 Latitude, 3
        // Longitude, 4 PostalCode and 5 Region, matching the when branches in fromJson.
        this.options = Options.of(cityJsonName, countryJsonName, latitudeJsonName, longitudeJsonName, postalCodeJsonName, regionJsonName)
        val nullableStringAdapter = moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "city"
        )
        this.nullableStringAdapter = nullableStringAdapter
        // javaObjectType asks for the boxed Double adapter, which accepts a JSON null; the
        // primitive double adapter would reject it.
        val nullableDoubleAdapter = moshi.adapter<Double?>(
            Double::class.javaObjectType,
            emptySet(),
            "latitude"
        )
        this.nullableDoubleAdapter = nullableDoubleAdapter
    }


    private val nullableDoubleAdapter: JsonAdapter<Double?>

    private val nullableStringAdapter: JsonAdapter<String?>

    private val options: Options


    override fun fromJson(reader: JsonReader): EndpointLocation {
        var latitude: Double? = null
        var longitude: Double? = null
        var postalCode: String? = null
        var city: String? = null
        var region: String? = null
        var country: String? = null
        reader.beginObject()
        // Each flag separates an absent key from an explicit null, which the nullable values alone
        // cannot do.
        var latitudeSet = false
        var longitudeSet = false
        var postalCodeSet = false
        var citySet = false
        var regionSet = false
        var countrySet = false
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are dropped along with their values.
                    reader.skipValue()
                }
                0 -> {
                    city = this.nullableStringAdapter.fromJson(reader)
                    citySet = true
                }
                1 -> {
                    country = this.nullableStringAdapter.fromJson(reader)
                    countrySet = true
                }
                2 -> {
                    latitude = this.nullableDoubleAdapter.fromJson(reader)
                    latitudeSet = true
                }
                3 -> {
                    longitude = this.nullableDoubleAdapter.fromJson(reader)
                    longitudeSet = true
                }
                4 -> {
                    postalCode = this.nullableStringAdapter.fromJson(reader)
                    postalCodeSet = true
                }
                5 -> {
                    region = this.nullableStringAdapter.fromJson(reader)
                    regionSet = true
                }
            }
        }
        reader.endObject()
        // only values present in the JSON override what the constructor filled in
        val result =
        EndpointLocation()
        // For example {"City":null,"Latitude":1.5} sets city to null and latitude to 1.5 even if
        // the device lookup found values, while country, longitude, postal code and region keep
        // the looked-up values.
        result.city = if (citySet) city else result.city
        result.country = if (countrySet) country else result.country
        result.latitude = if (latitudeSet) latitude else result.latitude
        result.longitude = if (longitudeSet) longitude else result.longitude
        result.postalCode = if (postalCodeSet) postalCode else result.postalCode
        result.region = if (regionSet) region else result.region
        return result
    }

    override fun toJson(
        writer: JsonWriter,
        value_: EndpointLocation?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("City")
        this.nullableStringAdapter.toJson(writer, value_.city)
        writer.name("Country")
        this.nullableStringAdapter.toJson(writer, value_.country)
        writer.name("Latitude")
        this.nullableDoubleAdapter.toJson(writer, value_.latitude)
        writer.name("Longitude")
        this.nullableDoubleAdapter.toJson(writer, value_.longitude)
        writer.name("PostalCode")
        this.nullableStringAdapter.toJson(writer, value_.postalCode)
        writer.name("Region")
        this.nullableStringAdapter.toJson(writer, value_.region)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 38 is the exact length of the result, 21 + 16 + 1 characters.
        val sb = StringBuilder(38)
        sb.append("GeneratedJsonAdapter(")
        sb.append("EndpointLocation")
        sb.append(')')
        return sb.toString()
    }
}
