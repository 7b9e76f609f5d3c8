/*
 * Passes every LoggerService call on to each logger registered with addLogger, in the order they
 * were added; with none registered, every call does nothing.
 */
package app.logging

class CompositeLogger : LoggerService{
    /**
     * Plain ArrayList with no locking; a logger added twice receives every call twice.
     */
    private val loggers = ArrayList<LoggerService>()

    fun addLogger(loggerService: LoggerService) {
        loggers.add(loggerService)
    }

    override fun setStringProperty(key: String, value: String) {
        loggers.forEach {
            it.setStringProperty(key, value)
        }
    }

    override fun initialize() {
        loggers.forEach {
            it.initialize()
        }
    }


    override fun setIntProperty(key: String, value: Int) {
        loggers.forEach {
            it.setIntProperty(key, value)
        }
    }


    /**
     * If one logger throws, the forEach stops there, so the loggers after it miss that call.
     */
    override fun logExceptionWithKey(key: String, throwable: Throwable) {
        loggers.forEach {
            it.logExceptionWithKey(key, throwable)
        }
    }


    override fun logMessage(messsage: String) {
        loggers.forEach {
            it.logMessage(messsage)
        }
    }


    override fun logException(throwable: Throwable) {
        loggers.forEach {
            it.logException(throwable)
        }
    }


    override fun setBooleanProperty(key: String, value: Boolean) {
        loggers.forEach {
            it.setBooleanProperty(key, value)
        }
    }


}
