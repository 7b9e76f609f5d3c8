package my.com.fendavel.radiox.core.repositories.luckydraw

import my.com.fendavel.radiox.core.models.LuckyDrawUserInfo
import io.reactivex.Observable as o_2

interface LuckyDrawRepository {

    /**
     * Fails unless a participant for gameId is already stored.
     */
    fun verifyCode(gameId: String, code: String): o_2<Unit>

    fun getPreviousEventUserInfo(): o_2<LuckyDrawUserInfo>

    fun getLuckyDrawParticipant(gameId: String): o_2<LuckyDrawUserInfo>

    fun participateLuckyDraw(userInfo: LuckyDrawUserInfo): o_2<Unit>
}
