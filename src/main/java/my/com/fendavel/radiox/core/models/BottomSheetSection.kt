/*
 * Pairs a title with an ordered list of BottomSheetSectionItem entries.
 */
package my.com.fendavel.radiox.core.models

data class BottomSheetSection (
    val title: String,
    val sections: List<BottomSheetSectionItem>
)
