/*
 * JSON model that wraps a map from string keys to EventsBatch values under the "BatchItem" field.
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class BatchItem(@Json(name = "BatchItem") val eventsBatchMap: Map<String, EventsBatch>)
