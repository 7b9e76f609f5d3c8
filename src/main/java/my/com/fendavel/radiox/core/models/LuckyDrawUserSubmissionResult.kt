package my.com.fendavel.radiox.core.models

/**
 * Only Duplicated carries data, a nullable message. Every other result is a singleton object.
 */
sealed class LuckyDrawUserSubmissionResult {
    // the success result
    object Submitted : LuckyDrawUserSubmissionResult()
    object Failed : LuckyDrawUserSubmissionResult()
    // no internet error
    object NoInternet : LuckyDrawUserSubmissionResult()
    // something went wrong
    object GenericError : LuckyDrawUserSubmissionResult()
    // duplicate error happened
    class Duplicated(val message: String?) : LuckyDrawUserSubmissionResult()
}
