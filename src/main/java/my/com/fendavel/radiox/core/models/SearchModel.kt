/*
 * Combines MutableFeedModel and AudioClipModel into one type and adds no members of its own.
 */
package my.com.fendavel.radiox.core.models

interface SearchModel : MutableFeedModel, AudioClipModel
