/*
 * Connects video player UI events to an ad measurement session for a video creative. On
 * construction the tracker subscribes to AdVideoUIManager and looks up its player by the view id
 * in the tracker data. State changes, click-throughs and friendly obstruction updates are
 * forwarded only when their view id matches that id. onStartTracking registers the player's
 * rendering view and obstructions with adSession inside coroutineScope, then starts base tracking;
 * onSetSurface handles a surface that arrives for the same player. The friendlyObstructions list
 * mirrors what was sent to the session, so duplicates are skipped and removals stay in step.
 */
package com.obleno.obfuscated.viewability

import android.view.View
import androidx.annotation.VisibleForTesting
import com.ad.core.video.AdVideoFriendlyObstruction
import com.ad.core.video.AdVideoFriendlyObstructionPurpose
import com.ad.core.video.AdVideoUIManager
import com.ad.core.video.AdVideoView
import com.obleno.common.log.DefaultLogger
import com.obleno.common.video.AdVideoState
import com.obleno.obfuscated.omsdk.AdEventsFactory
import com.obleno.obfuscated.omsdk.AdSessionFactory
import com.obleno.obfuscated.omsdk.MediaEventsFactory
import com.obleno.obfuscated.omsdk.OmsdkTracker
import com.obleno.obfuscated.omsdk.TrackerData
import com.obleno.obfuscated.adsession.CreativeType
import com.obleno.obfuscated.adsession.FriendlyObstructionPurpose
import com.obleno.obfuscated.adsession.ImpressionType
import com.obleno.obfuscated.adsession.VerificationScriptResource
import com.obleno.obfuscated.media.InteractionType
import com.obleno.common.macro.PlayerState
import kotlinx.coroutines.launch

class OmsdkVideoTrackerImpl(
        verificationScriptResources: List<VerificationScriptResource>,
        omsdkAdSessionFactory: AdSessionFactory,
        omsdkAdEventsFactory: AdEventsFactory,
        omsdkVideoEventsFactory: MediaEventsFactory,
        omsdkVideoData: TrackerData,
) :
        OmsdkTracker(omsdkAdSessionFactory,
                omsdkAdEventsFactory,
                omsdkVideoEventsFactory,
                verificationScriptResources,
                omsdkVideoData,
                CreativeType.VIDEO,
                ImpressionType.BEGIN_TO_RENDER),
        AdVideoUIManager.Listener {

    init {
        // Subscribes to callbacks for every video view; each callback below filters by view id
        // itself.
        AdVideoUIManager.addListener(this)
    }

    private val videoViewId = omsdkVideoData.videoViewId
    /**
     * Resolved once at construction; when the id is null or unknown this stays null and
     * onStartTracking logs a session start error.
     */
    private val videoView = if (videoViewId != null) AdVideoUIManager.getVideoView(videoViewId) else null

    @VisibleForTesting
    internal val friendlyObstructions = ArrayList<AdVideoFriendlyObstruction>()
    @VisibleForTesting
    internal var currentVideoState: AdVideoState? = videoView?.state
    /**
     * Set only by onStartTracking after a surface or texture view is registered; onSetSurface
     * registers a view only while this is still false.
     */
    private var isVideoViewRegistered = false

    @VisibleForTesting
    internal fun generateAdVideoStateFromPlayerState(playerState: PlayerState): AdVideoState {
        return when(playerState) {
            PlayerState.MINIMIZED -> AdVideoState.MINIMIZED
            PlayerState.COLLAPSED -> AdVideoState.COLLAPSED
            PlayerState.NORMAL -> AdVideoState.NORMAL
            PlayerState.EXPANDED -> AdVideoState.EXPANDED
            PlayerState.FULLSCREEN -> AdVideoState.FULLSCREEN
        }
    }

    @VisibleForTesting
    internal fun generatePlayerStateFromAdViewState(adVideoState: AdVideoState): PlayerState {
        return when(adVideoState) {
            AdVideoState.MINIMIZED -> PlayerState.MINIMIZED
            AdVideoState.COLLAPSED -> PlayerState.COLLAPSED
            AdVideoState.NORMAL -> PlayerState.NORMAL
            AdVideoState.EXPANDED -> PlayerState.EXPANDED
            AdVideoState.FULLSCREEN -> PlayerState.FULLSCREEN
        }
    }

    @VisibleForTesting
    internal fun generateFriendlyObstructionPurpose(obstructionPurpose: AdVideoFriendlyObstructionPurpose): FriendlyObstructionPurpose {
        return when(obstructionPurpose) {
            AdVideoFriendlyObstructionPurpose.VIDEO_CONTROLS -> FriendlyObstructionPurpose.VIDEO_CONTROLS
            AdVideoFriendlyObstructionPurpose.CLOSE_AD -> FriendlyObstructionPurpose.CLOSE_AD
            AdVideoFriendlyObstructionPurpose.NOT_VISIBLE -> FriendlyObstructionPurpose.NOT_VISIBLE
            AdVideoFriendlyObstructionPurpose.OTHER -> FriendlyObstructionPurpose.OTHER
        }
    }

    @VisibleForTesting
    override fun onVideoStateChanged(viewId: Int, newState: AdVideoState) {
        // Events from other players are ignored, as is everything when this tracker has no view
        // id.
        if(videoViewId != null && viewId == videoViewId) {
            onPlayerStateChange(generatePlayerStateFromAdViewState(newState))
        }
    }

    @VisibleForTesting
    override fun onVideoClickThrough(viewId: Int) {
        if(videoViewId != null && viewId == videoViewId) onUserInteraction(InteractionType.CLICK)
    }

    override fun onSetSurface(view: View, adVideoView: AdVideoView) {
        // Identity (===) rather than equality ensures the surface belongs to exactly this
        // tracker's player instance.
        if(!isVideoViewRegistered && videoViewId != null &&
                AdVideoUIManager.getVideoView(videoViewId) === adVideoView) {
            adSession?.registerAdView(view)
            addFriendlyObstructions(adVideoView)
        }
    }

    override fun onRegisterFriendlyObstruction(viewId: Int, friendlyObstruction: AdVideoFriendlyObstruction) {
        if(videoViewId != null) {
            // The duplicate check keeps a repeated registration of the same obstruction from
            // reaching adSession twice.
            if(viewId == videoViewId && !isFriendlyObstructionRegistered(friendlyObstruction)) {
                friendlyObstructions.add(friendlyObstruction)
                adSession?.addFriendlyObstruction(friendlyObstruction.view,
                        generateFriendlyObstructionPurpose(friendlyObstruction.purpose),
                        friendlyObstruction.detailedReason)
            }
        }
    }

    override fun onUnregisterFriendlyObstruction(viewId: Int, friendlyObstruction: AdVideoFriendlyObstruction) {
        if(videoViewId != null) {
            if(viewId == videoViewId) {
                // Delegates to removeFriendlyObstruction, which ignores obstructions that were
                // never tracked.
                removeFriendlyObstruction(friendlyObstruction)
            }
        }
    }

    override fun onUnregisterAllFriendlyObstruction(viewId: Int) {
        if(videoViewId != null) {
            if(viewId == videoViewId) {
                removeAllFriendlyObstructions()
            }
        }
    }

    override fun onStartTracking(): Boolean {
        // Work is asynchronous, so the true result means only that tracking was scheduled, not
        // that a view was registered.
        coroutineScope.launch {
            if(videoView != null) {
                addFriendlyObstructions(videoView)
                // Prefer the surface view, fall back to the texture view
                val surfaceView = videoView.surfaceView
                if (surfaceView != null) {
                    adSession?.registerAdView(surfaceView)
                    isVideoViewRegistered = true
                } else {
                    val textureView = videoView.textureView
                    if (textureView != null) {
                        adSession?.registerAdView(textureView)
                        isVideoViewRegistered = true
                    } else {
                        logSessionStartError()
                    }
                }
            } else {
                logSessionStartError()
            }
            // Runs even after a logged start error, so the session can start without a registered
            // ad view.
            startTracking()
        }
        return true
    }

    @VisibleForTesting
    internal fun addFriendlyObstructions(view: AdVideoView) {
        // First merges unseen candidates into the tracked list, then the second loop re-sends
        // every tracked obstruction, including earlier ones, to adSession.
        for(candidate in view.friendlyObstructionList) {
            if(!isFriendlyObstructionRegistered(candidate)) friendlyObstructions.add(candidate)
        }
        for(obstruction in friendlyObstructions) {
            adSession?.addFriendlyObstruction(obstruction.view,
                    generateFriendlyObstructionPurpose(obstruction.purpose),
                    obstruction.detailedReason)
        }
    }

    fun onPlayerStateChange(playerState: PlayerState) {
        coroutineScope.launch {
            // Before the session starts, states are queued in pendingStates instead of being sent.
            if (notStarted()) {
                DefaultLogger.i(
                        "OmsdkTracker",
                        "processPlayerState(): Adding pending state $playerState since ad Session is NOT started yet"
                )
                pendingStates.add(playerState)
            } else if (isSessionActive()) {
                // With currentVideoState NORMAL, a NORMAL update is dropped while FULLSCREEN is
                // sent and stored; a null current state maps to null, so any state is sent.
                if (currentVideoState?.let { generatePlayerStateFromAdViewState(it) } != playerState) {
                    DefaultLogger.i(
                            "OmsdkTracker",
                            "processPlayerState(): Calling videoEvents.playerStateChange " +
                                    "for $playerState (during active session)"
                    )
                    mediaEvents?.playerStateChange(playerState)
                    currentVideoState = generateAdVideoStateFromPlayerState(playerState)
                }
            } else {
                // Once the session has ended, states are discarded rather than queued.
                DefaultLogger.d(
                        "OmsdkTracker",
                        "Dropping PlayerState: $playerState as the ad session is finished"
                )
            }
        }
    }

    @VisibleForTesting
    internal fun removeFriendlyObstruction(friendlyObstruction: AdVideoFriendlyObstruction) {
        // Only tracked obstructions are removed, so adSession is never asked to remove a view it
        // was not given.
        if(friendlyObstructions.contains(friendlyObstruction)) {
            friendlyObstructions.remove(friendlyObstruction)
            adSession?.removeFriendlyObstruction(friendlyObstruction.view)
        }
    }

    @VisibleForTesting
    internal fun removeAllFriendlyObstructions() {
        // Clears the local mirror and the session together so later duplicate checks match the
        // session's contents.
        friendlyObstructions.clear()
        adSession?.removeAllFriendlyObstructions()
    }

    @VisibleForTesting
    internal fun isFriendlyObstructionRegistered(friendlyObstruction: AdVideoFriendlyObstruction): Boolean {
        // Matching uses ==, so it depends on AdVideoFriendlyObstruction's equals rather than
        // object identity.
        return friendlyObstructions.any {
            it == friendlyObstruction
        }
    }
}
