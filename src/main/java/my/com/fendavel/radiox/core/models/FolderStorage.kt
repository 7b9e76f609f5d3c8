/*
 * Named group holding an ordered list of string ids, with nothing here preventing duplicates.
 */
package my.com.fendavel.radiox.core.models

data class FolderStorage(
        val name: String,
        val ids: List<String>
)
