/*
 * Allows up to messageLimitCount messages and then reports rate limiting until more than
 * timeInterval whole seconds have passed since the last allowed message, which restarts the count
 * at one.
 */
package my.com.fendavel.radiox.presentation.screens.livechat

class MessageRateLimiter(
    private val messageLimitCount: Int,
    private val timeInterval: Double
) {
    private var messageCount = 0
    private var lastMessageTime: Long? = 0L

    fun isRateLimited(): Boolean {
        val currentTime = System.currentTimeMillis()

        return when {
            // For example, with a limit of 3 and an interval of 5.0, calls at 0s, 1s and 2s pass.
            // At 3s the elapsed time is 1, not above 5, and the count is already 3, so the call is
            // limited. At 8s the elapsed time is 6, so the count resets. The elapsed seconds come
            // from Long division, so 5.9s counts as 5.
            lastMessageTime != null && (currentTime - lastMessageTime!!) / 1000 > timeInterval -> {
                lastMessageTime = currentTime
                messageCount = 1
                false
            }
            messageCount < messageLimitCount -> {
                lastMessageTime = currentTime
                messageCount++
                false
            }
            else -> true
        }
    }
}
