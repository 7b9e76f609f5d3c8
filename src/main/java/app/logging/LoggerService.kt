/*
 * Contract for loggers: setup, typed key-value properties, and logging of messages and exceptions,
 * with or without a key.
 */
package app.logging

interface LoggerService {
    fun setStringProperty(key: String, value: String)
    fun initialize()
    fun setIntProperty(key: String, value: Int)
    fun logExceptionWithKey(key: String, throwable: Throwable)
    fun logMessage(messsage: String)
    fun logException(throwable: Throwable)
    fun setBooleanProperty(key: String, value: Boolean)
}
