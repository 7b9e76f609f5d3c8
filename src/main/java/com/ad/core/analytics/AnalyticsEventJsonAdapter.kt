/*
 * Converts AnalyticsEvent to and from JSON with Moshi. One delegate adapter is built per field
 * type at construction. fromJson collects fields by name, checks the required ones, then builds
 * the object through the class's synthetic default-argument constructor, found once by reflection
 * and cached. toJson writes the five constructor properties in a fixed order, so timestamp is
 * never serialised.
 */
package com.ad.core.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnalyticsEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnalyticsEvent>() {
    /**
     * The order here fixes the indices that selectName returns, and those indices must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "category", "level", "params", "customParams")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    private val levelAdapter: JsonAdapter<AnalyticsCollector.Level> = moshi.adapter(
        AnalyticsCollector.Level::class.java,
        emptySet(),
        "level"
    )

    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Any::class.java
        ),
        emptySet(),
        "params"
    )

    /**
     * Built the same way as the params adapter but typed nullable, because customParams may
     * legally be null.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Any::class.java
        ),
        emptySet(),
        "customParams"
    )

    /**
     * Filled in lazily on the first fromJson call. Volatile makes a cached value visible to other
     * threads. A race only means the lookup runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<AnalyticsEvent>? = null

    override fun fromJson(reader: JsonReader): AnalyticsEvent? {
        reader.beginObject()
        var id: String? = null
        var category: String? = null
        var level: AnalyticsCollector.Level? = null
        var params: Map<String, Any?>? = null
        var customParams: Map<String, Any?>? = null
        // Each bit marks a constructor parameter that should take its default; -1 sets all bits.
        // Only bit 4 (customParams, the fifth parameter) is ever cleared.
        var mask0 = -1
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options, and that name and its value are
            // skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName(); reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for a required field fails at once, unlike an absent
                    // field, which fails after the object ends.
                    id = stringAdapter.fromJson(reader); if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    category = stringAdapter.fromJson(reader); if (category == null) {
                        throw Util.unexpectedNull(
                            "category",
                            "category",
                            reader
                        )
                    }
                }

                2 -> {
                    level = levelAdapter.fromJson(reader); if (level == null) {
                        throw Util.unexpectedNull(
                            "level",
                            "level",
                            reader
                        )
                    }
                }

                3 -> {
                    params = mapOfStringAnyAdapter.fromJson(reader); if (params == null) {
                        throw Util.unexpectedNull(
                            "params",
                            "params",
                            reader
                        )
                    }
                }

                4 -> {
                    // clear the default-value bit: customParams was present in the JSON
                    customParams = nullableMapOfStringAnyAdapter.fromJson(reader); mask0 =
                    mask0 and 0xFFFFFFEF.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor = constructorRef
        // The lookup asks for the five properties plus the Int mask and Moshi's marker type, which
        // is the signature of the default-argument constructor.
        val constructor = localConstructor
            ?: AnalyticsEvent::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                AnalyticsCollector.Level::class.java,
                Map::class.java,
                Map::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Missing required fields throw here. The marker argument is passed as null, and the mask
        // decides whether customParams takes its default.
        return constructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            category ?: throw Util.missingProperty("category", "category", reader),
            level ?: throw Util.missingProperty("level", "level", reader),
            params ?: throw Util.missingProperty("params", "params", reader),
            customParams,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: AnalyticsEvent?) {
        // A null value is rejected, and callers that need nulls must wrap this adapter with
        // nullSafe().
        val v = value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        // The customParams name is written even when its value is null, so the output always has
        // all five keys in this order.
        writer.beginObject(); writer.name("id"); stringAdapter.toJson(writer, v.id); writer.name("category"); stringAdapter.toJson(
        writer,
        v.category
    ); writer.name("level"); levelAdapter.toJson(writer, v.level); writer.name("params"); mapOfStringAnyAdapter.toJson(
        writer,
        v.params
    ); writer.name("customParams"); nullableMapOfStringAnyAdapter.toJson(
        writer,
        v.customParams
    ); writer.endObject()
    }

    /**
     * 36 is a starting buffer capacity for the builder.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("AnalyticsEvent").append(')')
    }
}
