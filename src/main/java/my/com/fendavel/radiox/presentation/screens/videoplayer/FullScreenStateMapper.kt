package my.com.fendavel.radiox.presentation.screens.videoplayer

class FullScreenStateMapper (private val vpf: VideoPlayerFragment) : (Boolean) -> DefaultVideoPlayerViewModel.CurrentVideoState {
    /**
     * With no player, falls back to position 0, playing true and unmuted; only the finish flag
     * comes from the input.
     */
    override fun invoke(it: Boolean): DefaultVideoPlayerViewModel.CurrentVideoState {
        return DefaultVideoPlayerViewModel.CurrentVideoState(
            position = vpf.player?.getPosition() ?: 0L,
            isPlaying = vpf.player?.isPlaying() ?: true,
            isMuted = vpf.player?.isMuted() ?: false,
            isFinish = it
        )
    }
}
