/*
 * Describes an event record whose visibility depends only on its status; the companion supplies a
 * fixed default that is active.
 */
package my.com.fendavel.radiox.core.models

interface EventModel {

    val id: Int

    val code: String

    val name: String

    val status: String

    fun shouldShowEvent(): Boolean {
        // The match is exact and case-sensitive, so "Active" yields false.
        return this.status == "active"
    }

    companion object {
        val EMPTY_MODEL = object : EventModel {
            override val id: Int = 1
            override val code: String = "code"
            override val name: String = "name"
            override val status: String = "active"
        }
    }
}
