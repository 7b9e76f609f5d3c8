package my.com.fendavel.radiox.presentation.screens.videoplayer

class FullScreenStateMapper (private val vpf: VideoPlayerFragment) : (Boolean) -> DefaultVideoPlayerViewModel.CurrentVideoState {
    /**
     * With no player, falls back to position 0, playing true and unmuted; only fullscreen comes
     * from the input.
     */
    override fun invoke(it: Boolean): DefaultVideoPlayerViewModel.CurrentVideoState {
        return DefaultVideoPlayerViewModel.CurrentVideoState(
            position = vpf.getPlayer()?.getPosition() ?: 0L,
            isPlaying = vpf.getPlayer()?.isPlaying() ?: true,
            isMuted = vpf.getPlayer()?.isMuted() ?: false,
            isFullScreen = it
        )
    }
}
