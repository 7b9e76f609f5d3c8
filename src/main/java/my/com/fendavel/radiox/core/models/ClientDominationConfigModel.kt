/*
 * Contract for any config that supplies a nullable list of sponsorship entries.
 */
package my.com.fendavel.radiox.core.models

interface ClientDominationConfigModel {
    val sponsorships: List<ClientDominationSponsorship>?
}
