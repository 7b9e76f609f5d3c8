/*
 * JSON model for an endpoint in which address, user, demographic and location may be null, and
 * ChannelType is "CUSTOM" unless a value is passed.
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class Endpoint(

    @Json(name = "Address")
    val address:String?,

    @Json(name = "User")
    val user: EndpointUser?,

    @Json(name = "Demographic")
    val demographic:EndpointDemographic?,

    //Required field
    @Json(name = "ChannelType")
    val channelType:String ="CUSTOM",

    @Json(name = "Location")
    val location: EndpointLocation?
)
