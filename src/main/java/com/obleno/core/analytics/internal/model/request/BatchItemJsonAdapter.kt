/*
 * Moshi adapter that reads and writes BatchItem as a JSON object with one "BatchItem" key. The
 * value of that key goes through a delegated map adapter for EventsBatch values. fromJson walks
 * the object and skips unknown keys. It throws if the key is absent or its value is null. toJson
 * writes the single key and rejects a null BatchItem.
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class BatchItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<BatchItem>() {
    /**
     * selectName returns 0 for "BatchItem" and -1 for any other name, which drives the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("BatchItem")

    private val mapOfStringEventsBatchAdapter: JsonAdapter<Map<String, EventsBatch>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java,
            String::class.java,
            EventsBatch::class.java), emptySet(), "eventsBatchMap")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("BatchItem").append(')')
    }

    override fun fromJson(reader: JsonReader): BatchItem {
        var eventsBatchMap: Map<String, EventsBatch>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key replaces the earlier map, and a JSON null throws instead of being
                // stored.
                0 -> eventsBatchMap = mapOfStringEventsBatchAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("eventsBatchMap", "BatchItem", reader)
            }
        }
        reader.endObject()
        return BatchItem(
            eventsBatchMap = eventsBatchMap ?: throw
        Util.missingProperty("eventsBatchMap", "BatchItem", reader))
    }

    override fun toJson(writer: JsonWriter, value_: BatchItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("BatchItem")
        mapOfStringEventsBatchAdapter.toJson(writer, value_.eventsBatchMap)
        writer.endObject()
    }
}
