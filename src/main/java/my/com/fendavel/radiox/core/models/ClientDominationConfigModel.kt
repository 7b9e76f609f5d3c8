package my.com.fendavel.radiox.core.models

interface ClientDominationConfigModel {
    /**
     * Result may be null as well as empty; callers need to handle both.
     */
    fun getSponsorships(): List<ClientDominationSponsorship>?
}
