/*
 * Holds the user id that an Endpoint's User object carries as UserId.
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EndpointUser constructor(
    @Json(name = "UserId") val userId: String,
)
