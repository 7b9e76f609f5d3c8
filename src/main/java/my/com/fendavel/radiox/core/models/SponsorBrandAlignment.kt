/*
 * Lists the three horizontal positions a sponsor brand can take.
 */
package my.com.fendavel.radiox.core.models

enum class SponsorBrandAlignment {
    LEFT, CENTER, RIGHT
}
