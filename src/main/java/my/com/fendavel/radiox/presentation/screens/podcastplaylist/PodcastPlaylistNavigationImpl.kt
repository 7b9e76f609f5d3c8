/*
 * Navigation actions for the playlist screen; the class declares no members.
 */
package my.com.fendavel.radiox.presentation.screens.podcastplaylist

class PodcastPlaylistNavigationImpl : PodcastPlaylistViewModel.Actions {

}
