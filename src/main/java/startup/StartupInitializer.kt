package startup

import android.app.Application
import com.jakewharton.threetenabp.AndroidThreeTen

/**
 * Start-up steps that RadioXApplication runs once in onCreate, after its SDKs are set up.
 */
object StartupInitializer {
    /**
     * Loads the time-zone rules that the org.threeten.bp date code reads.
     */
    @JvmStatic
    fun initialize(application: Application) {
        AndroidThreeTen.init(application)
    }
}
