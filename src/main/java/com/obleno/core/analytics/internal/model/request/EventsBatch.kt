package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.Json

/**
 * One endpoint's batch in an events request: the endpoint and its events, keyed by event id.
 */
internal data class EventsBatch(@Json(name = "Endpoint") val endpoint: Endpoint,
                                @Json(name = "Events") val events: Map<String, Any?>)
