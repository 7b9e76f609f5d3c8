/*
 * Declares the lucky draw operations as Observables: verifying and registering emit Unit when they
 * finish, while both lookups emit a LuckyDrawUserInfo record.
 */
package my.com.fendavel.radiox.core.repositories.luckydraw

import my.com.fendavel.radiox.core.models.LuckyDrawUserInfo
import io.reactivex.Observable
interface LuckyDrawRepository {

    fun verifyCode(gameId: String, code: String): Observable<Unit>

    fun getPreviousEventUserInfo(): Observable<LuckyDrawUserInfo>

    fun getLuckyDrawParticipant(gameId: String): Observable<LuckyDrawUserInfo>

    fun participateLuckyDraw(userInfo: LuckyDrawUserInfo): Observable<Unit>
}
