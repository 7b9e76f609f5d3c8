package logger

import android.content.Context
import android.util.Log
import app.logging.LoggerService
import environment.EnvironmentService

/** Writes to logcat under the app's package name, only when the environment has logging enabled. */
class ContextLogger(context: Context, private val environmentService: EnvironmentService) : LoggerService {

    private val tag: String = context.packageName ?: "RadioX"
    private val properties = HashMap<String, Any>()

    private fun enabled() = environmentService.environment.isLoggingEnabled

    override fun setStringProperty(key: String, value: String) {
        properties[key] = value
    }

    override fun initialize() {}

    override fun setIntProperty(key: String, value: Int) {
        properties[key] = value
    }

    override fun logExceptionWithKey(key: String, throwable: Throwable) {
        if (enabled()) Log.e(tag, key, throwable)
    }

    override fun logMessage(messsage: String) {
        if (enabled()) Log.d(tag, messsage)
    }

    override fun logException(throwable: Throwable) {
        if (enabled()) Log.e(tag, throwable.message ?: throwable.javaClass.name, throwable)
    }

    override fun setBooleanProperty(key: String, value: Boolean) {
        properties[key] = value
    }
}
