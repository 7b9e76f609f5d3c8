/*
 * Holds the sponsorship list for ClientDominationConfigModel, built directly or from a loosely
 * typed map; EMPTY_MODEL has no sponsorships.
 */
package my.com.fendavel.radiox.core.apis.astrocms.models

import java.util.Collections

import my.com.fendavel.radiox.core.models.ClientDominationConfigModel
import my.com.fendavel.radiox.core.models.ClientDominationSponsorship

data class ClientDominationConfig(
    override val sponsorships: List<ClientDominationSponsorship>
): ClientDominationConfigModel {

    companion object {
        val EMPTY_MODEL: ClientDominationConfig = ClientDominationConfig(listOf())
    }

    /**
     * Each "sponsoredList" entry is cast to a map and converted, and a missing list yields an
     * empty one.
     */
    constructor(map: Map<String, Any?>) : this (
        (map["sponsoredList"] as List<*>?)
            ?.map {
                ClientDominationSponsorship(it as Map<String, Any>)
            } ?: Collections.emptyList()
    )
}
