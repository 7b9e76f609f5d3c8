/*
 * RxJava BiFunction packing a ClientDominationSponsorship and a Boolean into a Pair; other input
 * types make the casts throw.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.radiox.core.models.ClientDominationSponsorship
import io.reactivex.functions.BiFunction

class SponsorshipFlagCombiner<T1 : Any, T2 : Any, R : Any> : BiFunction<T1, T2, R> {
    override fun apply(t1: T1, t2: T2): R {
        return Pair(t1 as ClientDominationSponsorship, t2 as Boolean) as R
    }

}
