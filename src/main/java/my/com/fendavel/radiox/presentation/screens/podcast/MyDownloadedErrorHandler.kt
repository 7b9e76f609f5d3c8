package my.com.fendavel.radiox.presentation.screens.podcast

/**
 * Error handler for the downloaded data
 */
internal object MyDownloadedErrorHandler : (Throwable) -> Unit {
    /**
     * Reads the message but otherwise drops the error, and nothing is rethrown.
     */
    override fun invoke(error: Throwable) {
        error.message
    }
}
