/*
 * Carries one entry's title and whether that entry is selected.
 */
package my.com.fendavel.radiox.core.models

data class BottomSheetSectionItem(
    val title: String,
    val isSelected: Boolean
)
