/*
 * Maps EndpointUser to a JSON object whose only key read or written is UserId, using a non-null
 * String adapter for the id. Reading ignores all other keys and requires a non-null UserId. A null
 * value and a missing key fail in different ways.
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class EndpointUserJsonAdapter : JsonAdapter<EndpointUser> {
    public constructor(moshi: Moshi) {
        val userIdJsonName = "UserId"
        this.options = Options.of(userIdJsonName)
        val stringAdapter = moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "userId"
        )
        this.stringAdapter = stringAdapter
    }


    private val options: Options

    private val stringAdapter: JsonAdapter<String>


    override fun fromJson(reader: JsonReader): EndpointUser {
        var userId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null fails right here with unexpectedNull, and a later duplicate
                // UserId overwrites the first.
                0 -> userId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "userId",
                    "UserId",
                    reader
                )
            }
        }
        reader.endObject()
        // Reaching here with userId still null means the key never appeared, which is reported
        // through missingProperty as a JsonDataException.
        return EndpointUser(
            userId = userId ?: throw Util.missingProperty("userId", "UserId", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: EndpointUser?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("UserId")
        this.stringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 34 matches the result length, 21 + 12 + 1 characters.
        val sb = StringBuilder(34)
        sb.append("GeneratedJsonAdapter(")
        sb.append("EndpointUser")
        sb.append(')')
        return sb.toString()
    }
}
