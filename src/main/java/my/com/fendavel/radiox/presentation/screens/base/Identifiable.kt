/*
 * Declares a string id for implementing types; T is not referenced.
 */
package my.com.fendavel.radiox.presentation.screens.base

interface Identifiable<T> {
    val id: String
}
