/*
 * Adds a single event reporting a user's date of birth as a string.
 */
package my.com.fendavel.radiox.core.services.analytics

interface DateOfBirthTracker : BaseTracker {
    fun trackDateOfBirth(dateOfBirth:String)
}
