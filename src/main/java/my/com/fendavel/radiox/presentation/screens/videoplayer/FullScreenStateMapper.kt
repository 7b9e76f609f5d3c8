package my.com.fendavel.radiox.presentation.screens.videoplayer

class FullScreenStateMapper (private val fragment: VideoPlayerFragment) : (Boolean) -> DefaultVideoPlayerViewModel.CurrentVideoState {
    /**
     * With no player, falls back to position 0, playing true and unmuted; only the finish flag
     * comes from the input.
     */
    override fun invoke(it: Boolean): DefaultVideoPlayerViewModel.CurrentVideoState {
        return DefaultVideoPlayerViewModel.CurrentVideoState(
            position = fragment.player?.getPosition() ?: 0L,
            isPlaying = fragment.player?.isPlaying() ?: true,
            isMuted = fragment.player?.isMuted() ?: false,
            isFinish = it
        )
    }
}
