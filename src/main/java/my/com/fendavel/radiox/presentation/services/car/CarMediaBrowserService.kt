/*
 * Exposes the app's radio stations and podcast clips to media browser clients, such as car head
 * units, and mirrors the audio player's state into a MediaSessionCompat. onGetRoot and
 * onLoadChildren build the browse tree. Root and setup menus are answered at once. Deeper menus
 * park their Result in pendingResult and push an event into one of the PublishSubjects that
 * initViewModel hands to carMediaBrowser; the matching stream subscribed in bindViewData answers
 * them later. Session callbacks turn transport and play-from-id requests into
 * AudioPlayerController calls or subject events, and the bound AudioPlayerService sends position,
 * state, queue and errors back through audioServiceConnection. setMediaMetadata, setMediaState and
 * setMediaError publish to the session and share the reused metadataBuilder and trackMetadata;
 * onCreate emits loadSubject only after bindViewData and initViewModel have run.
 */
package my.com.fendavel.radiox.presentation.services.car

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import androidx.annotation.RequiresApi
import androidx.media.MediaBrowserServiceCompat
import app.bluetooth.BluetoothMediaController
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.images.ImageLoaderProvider
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.RadioXApplication
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.CarPlayData
import my.com.fendavel.radiox.core.apis.radioactive.models.Station
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.AudioClip
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.LegacyAudioClip
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.services.player.AudioPlayerController
import my.com.fendavel.radiox.presentation.services.player.AudioPlayerService
import schedulers.SchedulerProvider

class CarMediaBrowserService : MediaBrowserServiceCompat() {
    companion object {
        /**
         * Action ids registered by setMediaState for non-radio media and matched again in
         * onCustomAction; both sides must use these same constants.
         */
        private const val CUSTOM_ACTION_REWIND = "CUSTOM_ACTION_REWIND"
        private const val CUSTOM_ACTION_FORWARD = "CUSTOM_ACTION_FAST_FORWARD"
        /**
         * Custom metadata key used only to carry MediaItem flags. Each builder stores
         * FLAG_PLAYABLE or FLAG_BROWSABLE under it, and the value is read back with
         * getLong(...).toInt() when the MediaItem is built, because MediaDescriptionCompat has no
         * field for flags.
         */
        private const val METADATA_KEY_FLAGS = "my.com.fendavel.radiox.presentation.services.car.media.METADATA_KEY_FLAGS"
    }

    /**
     * Injected in onCreate through the application's dagger component; it supplies the view data
     * streams read in bindViewData and receives the view events bound in initViewModel.
     */
    @Inject
    lateinit var carMediaBrowser: CarMediaBrowser

    /**
     * Provides the main-thread scheduler that the player streams are observed on before they touch
     * the session.
     */
    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected. Calls outside the connection
     * use ?., so commands issued while no player service is connected have no effect.
     */
    var audioPlayer: AudioPlayerController? = null
    /**
     * Guards the bindService calls in onCreate and in the playQueue handler so the connection is
     * not bound twice; it becomes true only after all player subscriptions are in place.
     */
    private var audioServiceBound = false

    private var isLoadingChildren = false

    /**
     * Created in onCreate from the allowed callers XML resource; onGetRoot asks it which root a
     * client may get.
     */
    private lateinit var packageValidator: PackageValidator
    private var mediaSession: MediaSessionCompat? = null
    private var mediaController: MediaControllerCompat? = null

    /**
     * A detached browse Result waiting for an asynchronous answer. At most one is held, and every
     * path that answers it sets it back to null afterwards, so it is not sent a second time.
     */
    private var pendingResult: Result<MutableList<MediaBrowserCompat.MediaItem>>? = null
    /** The parent id of pendingResult: each answer stream answers only the menus it loads. */
    private var pendingParentId = ""
    /**
     * Holds every Rx subscription of the service, including those made when the player connects;
     * disposed once in onDestroy.
     */
    private var disposables = CompositeDisposable()

    /**
     * The service itself, used where string resources are read inside lambdas and anonymous
     * objects.
     */
    private val context: Context = this

    /**
     * Event sources handed to carMediaBrowser through initViewModel. A PublishSubject delivers
     * nothing to observers that subscribe later, so an event emitted before the subjects are
     * handed over is lost; onCreate therefore emits loadSubject only after initViewModel.
     */
    private val loadSubject: PublishSubject<Unit> = PublishSubject.create()
    private val radioMenuSubject: PublishSubject<Unit> = PublishSubject.create()
    private val syokcastMenuSubject: PublishSubject<Unit> = PublishSubject.create()
    private val followingMenuSubject: PublishSubject<Unit> = PublishSubject.create()
    private val hotMenuSubject: PublishSubject<Unit> = PublishSubject.create()
    private val freshMenuSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * These carry ids with their prefixes already removed: onLoadChildren turns "SYOKCAST_ID_42"
     * into "42" for syokcastIdSubject, and onPlayFromMediaId turns "RADIO_ID_7" into "7" for
     * radioIdSubject.
     */
    private val syokcastIdSubject: PublishSubject<String> = PublishSubject.create()
    private val radioIdSubject: PublishSubject<String> = PublishSubject.create()
    private val podcastIdSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * Fed by the player's debounced mediaItem stream and exposed to carMediaBrowser as
     * mediaSelected, so it learns which item the player actually started.
     */
    private val playMediaSubject: PublishSubject<PlayableMedia> = PublishSubject.create()
    /**
     * Emits true once onServiceConnected has subscribed to all the player streams.
     */
    private val connectionSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * onPlayFromSearch sends non-empty queries here and null or empty ones to emptySearchSubject.
     */
    private val searchSubject: PublishSubject<String> = PublishSubject.create()
    private val emptySearchSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * A BehaviorSubject, so buildMediaInfo and the playingMedia handler can read the latest item
     * synchronously through value; value is null until the first item arrives.
     */
    private var currentMediaSubject = BehaviorSubject.create<PlayableMedia>()
    /**
     * Replays the latest debounced player playlist to carMediaBrowser as playlistChanged.
     */
    private val queueSubject = BehaviorSubject.create<List<PlayableMedia>>()

    /**
     * Last position and duration from the player's time stream, treated as milliseconds;
     * buildMediaInfo copies them into trackMetadata and uses 0 for null.
     */
    private var position: Long? = 0L
    private var duration: Long? = 0L
    /**
     * URL of the artwork shown or being loaded; new URLs are compared against it so the same image
     * is not loaded twice.
     */
    private var artworkUrl: String? = null
    /** The last album art loaded; ArtworkLoadCallback stores it and then applies it. */
    var artwork: Bitmap? = null
    /**
     * Latest playlist from carMediaBrowser; setMediaState offers skip actions for radio only when
     * it holds more than one entry.
     */
    private var playlist: List<PlayableMedia> = listOf()
    /**
     * Mapped from the player's state strings and set to STATE_CONNECTING when a station or podcast
     * is requested; the PLAY_PAUSE key toggles only from PLAYING or PAUSED.
     */
    private var playbackState = PlaybackStateCompat.STATE_NONE

    /**
     * When false, onLoadChildren answers every parent with the single not-set-up item instead of
     * the menus.
     */
    private var syokSetUp: Boolean = true
    /**
     * Menu titles and images keyed by "radio", "syokcast", "following", "hot" and "new". Each
     * distinct emission is appended to the list, and the root menu uses the first entry found for
     * each key.
     */
    private var carPlayData: MutableList<CarPlayData> = mutableListOf()

    /**
     * Reused across updates, so keys set earlier, such as album art or art URIs, stay until they
     * are overwritten. setMediaMetadata replaces it after a failure, and onGetRoot replaces it for
     * each known caller.
     */
    private var metadataBuilder = MediaMetadataCompat.Builder()
    /**
     * Single mutable record of the current track. buildMediaInfo and setAlbumArt refresh it in
     * place rather than creating a new one.
     */
    private var trackMetadata: BluetoothMediaController.TrackMetadata =
        BluetoothMediaController.TrackMetadata("", "", "", 0L, 0L, "", null)

    /**
     * False makes the root show only the setup entry. It is set from followingEvents, and set to
     * true when the no-follow placeholder is played.
     */
    var setUpComplete: Boolean = false

    /**
     * Bridges the bound AudioPlayerService to the session. On connection it stores the controller
     * and subscribes to its streams, each observed on the main thread and added to disposables.
     */
    private val audioServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, binder: IBinder?) {
            audioPlayer = (binder as? AudioPlayerService.LocalBinder)?.service
            // Each tick stores position and duration, then republishes the duration metadata and
            // the playback state, so the session's progress follows the player.
            disposables.add(
                    audioPlayer!!.time.observeOn(schedulerProvider.mainThread()).subscribe(
                            { (currentPosition, totalDuration) ->
                                position = currentPosition
                                duration = totalDuration
                                setDuration(trackMetadata)
                                setMediaState()
                            },
                            { it.printStackTrace() }
                    )
            )

            // distinctUntilChanged drops repeated state strings. Any string other than the three
            // listed keeps the previous playbackState, so such a state does not change what the
            // session shows.
            disposables.add(
                    audioPlayer!!.playerState.distinctUntilChanged().observeOn(schedulerProvider.mainThread()).subscribe(
                            {
                                playbackState = when (it) {
                                    "PLAYING" -> PlaybackStateCompat.STATE_PLAYING
                                    "PAUSED" -> PlaybackStateCompat.STATE_PAUSED
                                    "BUFFERING" -> PlaybackStateCompat.STATE_BUFFERING
                                    else -> playbackState
                                }
                                setMediaState()
                            },
                            { it.printStackTrace() }
                    )
            )

            // debounce passes an item only after 500 ms without a newer one: two skips 200 ms
            // apart forward only the second item. That item goes to carMediaBrowser through
            // playMediaSubject.
            disposables.add(
                    audioPlayer!!.mediaItem.debounce(500, TimeUnit.MILLISECONDS).observeOn(schedulerProvider.mainThread()).subscribe(
                            { playMediaSubject.onNext(it) },
                            { it.printStackTrace() }
                    )
            )

            // The same 500 ms debounce applies to the queue; only the settled list reaches
            // queueSubject.
            disposables.add(
                    audioPlayer!!.playlist.debounce(500, TimeUnit.MILLISECONDS).observeOn(schedulerProvider.mainThread()).subscribe(
                            { queueSubject.onNext(it) },
                            { it.printStackTrace() }
                    )
            )

            // Player errors are shown to the client as an error playback state that carries the
            // error's string form.
            disposables.add(
                    audioPlayer!!.error.observeOn(schedulerProvider.mainThread()).subscribe(
                            { setMediaError(it.toString()) },
                            { it.printStackTrace() }
                    )
            )

            disposables.add(
                    audioPlayer!!.castingStopped.observeOn(schedulerProvider.mainThread()).subscribe(
                            { },
                            { it.printStackTrace() }
                    )
            )

            disposables.add(
                    audioPlayer!!.progress.observeOn(schedulerProvider.mainThread()).subscribe(
                            { },
                            { it.printStackTrace() }
                    )
            )
            // On completion the state is republished so the session reflects the finished track.
            disposables.add(
                    audioPlayer!!.completed.observeOn(schedulerProvider.mainThread()).subscribe(
                            { setMediaState() },
                            { it.printStackTrace() }
                    )
            )
            // Set only after all subscriptions exist. connectionSubject fires last, so
            // carMediaBrowser sees the connection only once the player streams are wired.
            audioServiceBound = true
            connectionSubject.onNext(true)
        }

        // audioPlayer becomes null, so later commands have no effect. The next playQueue event
        // binds again because audioServiceBound is false.
        override fun onServiceDisconnected(className: ComponentName?) {
            audioServiceBound = false
            audioPlayer = null
        }
    }

    /**
     * Refreshes trackMetadata in place from the latest current media and the stored position,
     * duration and artwork URL, and returns it together with that media. For radio the artist line
     * is prefixed with the network name unless it already equals the network name or the network
     * description: network "Hits" with artist "Band" gives "Hits | Band", while artist "Hits"
     * stays "Hits".
     */
    private fun buildMediaInfo(): Pair<BluetoothMediaController.TrackMetadata, PlayableMedia?> {
        val media = currentMediaSubject.value
        var displayArtistName = media?.displayArtistName ?: ""

        if (media?.isRadio == true &&
                displayArtistName != media.networkDescription &&
                displayArtistName != media.networkName
        ) {
            displayArtistName = "${media.networkName} | $displayArtistName"
        }

        // This mutates the shared trackMetadata, so setDuration and setAlbumArt later see these
        // values.
        trackMetadata.apply {
            title = media?.displaySongName ?: ""
            artist = displayArtistName
            album = media?.networkName ?: ""
            position = this@CarMediaBrowserService.position ?: 0L
            duration = this@CarMediaBrowserService.duration ?: 0L
            imageUrl = artworkUrl
        }
        return Pair(trackMetadata, media)
    }

    /**
     * Replaces the session metadata with an empty set and reports STATE_ERROR with
     * ERROR_CODE_ACTION_ABORTED, position 0 and speed 1, carrying errorMsg as the message. Used
     * for player errors and for the setup messages raised by onLoadChildren and onPlayFromMediaId.
     */
    private fun setMediaError(errorMsg: String) {
        AndroidLogger.logDebug("CarMediaBrowserService", "Set Error on Media State: $errorMsg")

        // A fresh builder, not metadataBuilder, so the error empties what the session shows while
        // the kept builder's keys survive for the next update.
        val metaData = MediaMetadataCompat.Builder().build()
        mediaSession?.setMetadata(metaData)

        val errorState = PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_ERROR, 0L, 1F)
                .setErrorMessage(PlaybackStateCompat.ERROR_CODE_ACTION_ABORTED, errorMsg)
                .build()

        mediaSession?.setPlaybackState(errorState)
    }


    /**
     * Applies the bitmap last stored in artwork; does nothing while artwork is null.
     */
    fun applyArtworkMetadata() {
        artwork?.let { setAlbumArt(it) }
    }

    /**
     * Stores the bitmap on trackMetadata so later setMediaMetadata calls include it, and publishes
     * it at once under both art keys of the shared builder.
     */
    private fun setAlbumArt(img: Bitmap) {
        trackMetadata.apply { image = img }
        metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, img)
        metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, img)
        mediaSession?.setMetadata(metadataBuilder.build())
    }

    /**
     * Writes metadata's duration into metadataBuilder and publishes it. The log shows metadata's
     * position as minutes and seconds: 125000 ms gives 2 minutes and 125 - 120 = 5 seconds,
     * printed "02:05". The time handler passes trackMetadata as last filled by buildMediaInfo, and
     * the setMediaState call that follows refreshes it.
     */
    private fun setDuration(metadata: BluetoothMediaController.TrackMetadata?) {
        AndroidLogger.logDebug("CarMediaBrowserService", "Set Media Duration: ${String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(metadata?.position ?: 0L), TimeUnit.MILLISECONDS.toSeconds(metadata?.position ?: 0L) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(metadata?.position ?: 0L)))}")
        try {
            metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, metadata?.duration ?: 0L)
            mediaSession?.setMetadata(metadataBuilder.build())
        } catch (e: Exception) {
            AndroidLogger.logDebug("CarMediaBrowserService", "setMediaSessionMetadata(): error: ${e.message}")
        }
    }

    /**
     * Publishes title, artist, album, duration and any bitmap taken from buildMediaInfo. Radio
     * always gets duration 0. Art URIs are written only when a URL exists, so otherwise an older
     * URI stays in metadataBuilder.
     */
    private fun setMediaMetadata() {
        try {
            val (track, media) = buildMediaInfo()
            AndroidLogger.logDebug("CarMediaBrowserService", "OnSetMediaMetaData: ${track.image != null} | ${track.imageUrl ?: ""}")

            metadataBuilder.apply {
                putString(MediaMetadataCompat.METADATA_KEY_TITLE, track.title)
                putString(MediaMetadataCompat.METADATA_KEY_ARTIST, track.artist)
                putString(MediaMetadataCompat.METADATA_KEY_ALBUM, track.album)
                putLong(
                    MediaMetadataCompat.METADATA_KEY_DURATION,
                    if (media?.isRadio == true) 0L else track.duration
                )

                val albumArt = track.image
                if (albumArt != null) {
                    putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, albumArt)
                    putBitmap(MediaMetadataCompat.METADATA_KEY_ART, albumArt)
                }
            }

            track.imageUrl?.run {
                metadataBuilder.apply {
                    putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, this@run)
                    putString(MediaMetadataCompat.METADATA_KEY_ART_URI, this@run)
                }
            }
            mediaSession?.setMetadata(metadataBuilder.build())
        } catch (e: Exception) {
            // After a failure the builder is replaced, dropping all accumulated keys, so the next
            // update starts from an empty builder.
            metadataBuilder = MediaMetadataCompat.Builder()
            AndroidLogger.logError(CarMediaBrowserService::class.java.simpleName, e.stackTraceToString())
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun setMediaState() {
        AndroidLogger.logDebug("CarMediaBrowserService", "OnSetMediaState")
        try {
            val (track, media) = buildMediaInfo()
            val stateBuilder = PlaybackStateCompat.Builder()

            // Missing media counts as non-radio here.
            if (media?.isRadio ?: false) {
                stateBuilder.apply {
                    setActions(
                        if (playlist.size > 1) PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_SKIP_TO_NEXT or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                        else PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE
                    )
                    setState(playbackState, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1F)
                }
            } else {
                stateBuilder.apply {
                    // The active item id is mediaId parsed as a Long, the same parsing the
                    // playlist handler uses for podcast queue ids; with no media it is -1. A
                    // non-numeric mediaId throws and ends up in the catch below.
                    setActiveQueueItemId((media?.mediaId ?: "-1").toLong())
                    setActions(PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_REWIND or PlaybackStateCompat.ACTION_FAST_FORWARD or PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM)
                    addCustomAction(
                            CUSTOM_ACTION_REWIND,
                            "Rewind",
                            R.drawable.ic_baseline_fast_rewind_white_24
                    )
                    addCustomAction(
                            CUSTOM_ACTION_FORWARD,
                            "Fast Forward",
                            R.drawable.ic_baseline_fast_forward_white_24
                    )
                    setState(playbackState, track.position, 1F)
                }
            }

            mediaSession?.setQueueTitle(getString(R.string.app_name))
            mediaSession?.setPlaybackState(stateBuilder.build())
        } catch (e: Exception) {
            AndroidLogger.logError(CarMediaBrowserService::class.java.simpleName, e.stackTraceToString())
        }
    }

    /**
     * Hands each subject to carMediaBrowser.bindViewEvents as one view event and keeps the
     * returned disposable. The service pushes into these subjects, and carMediaBrowser answers
     * through the createViewData streams bound in bindViewData.
     */
    private fun initViewModel() {
        disposables.add(carMediaBrowser.bindViewEvents(object: CarMediaBrowser.ViewEvent {
            override fun episodeSelected() = podcastIdSubject
            override fun radioMenuSelected() = radioMenuSubject
            override fun serviceConnected() = connectionSubject
            override fun mediaSelected() = playMediaSubject
            override fun trendingSyokcastMenuSelected() = hotMenuSubject
            override fun playStationByName() = searchSubject
            override fun newSyokcastMenuSelected() = freshMenuSubject
            override fun syokcastMenuSelected() = syokcastMenuSubject
            override fun followedSyokcastMenuSelected() = followingMenuSubject
            override fun initialLoad() = loadSubject
            override fun stationSelected() = radioIdSubject
            override fun podcastSelected() = syokcastIdSubject
            override fun playFavoriteStation() = emptySearchSubject
            override fun playlistChanged() = queueSubject
        }))
    }

    /**
     * Builds a playable item for a station. The "RADIO_ID_" prefix on its media id is what
     * onPlayFromMediaId strips to route playback to radioIdSubject; duration is 0 and the logo is
     * given as a URI, not a bitmap.
     */
    private fun stationMetadata(station: Station): MediaMetadataCompat {
        val metadata = MediaMetadataCompat.Builder()
                .apply {
                    //MEDIA ID for PLAY RADIO
                    putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "RADIO_ID_${station.mediaId}")
                    putString(MediaMetadataCompat.METADATA_KEY_TITLE, station.name)
                    putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, null)
                    putString(
                            MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                            station.circleLogoUrl
                    )
                    putLong(
                            METADATA_KEY_FLAGS,
                            MediaBrowserCompat.MediaItem.FLAG_PLAYABLE.toLong()
                    )
                    putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 0L)
                }
        return metadata.build()
    }

    /**
     * Builds a playable item for a clip, with the "PODCAST_ID_" prefix that onPlayFromMediaId
     * routes to podcastIdSubject. Clips from the latest list show getDisplayInfo, given the
     * podcast label padded with two spaces, and new ones get "NEW" appended; all other clips show
     * trendingSubtitle.
     */
    private fun podcastMetadata(clip: AudioClip): MediaMetadataCompat {
        val metadata = MediaMetadataCompat.Builder()
                .apply {
                    //MEDIA ID for PLAY Podcast
                    putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "PODCAST_ID_${clip.mediaId}")
                    putString(MediaMetadataCompat.METADATA_KEY_TITLE, clip.displaySongName)
                    putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, null)
                    putString(
                            MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                            clip.coverImageURL
                    )
                    putLong(
                            METADATA_KEY_FLAGS,
                            MediaBrowserCompat.MediaItem.FLAG_PLAYABLE.toLong()
                    )
                    putLong(
                            MediaMetadataCompat.METADATA_KEY_DURATION,
                            clip.mediaDuration
                    )

                    if (clip.fromLatest) {
                        if (clip.new) {
                            putString(MediaMetadataCompat.METADATA_KEY_ARTIST, clip.getDisplayInfo("  ${getString(R.string.common_label_podcast)}  ") + "NEW")
                        } else {
                            putString(MediaMetadataCompat.METADATA_KEY_ARTIST, clip.getDisplayInfo("  ${getString(R.string.common_label_podcast)}  "))
                        }
                    } else {
                        putString(MediaMetadataCompat.METADATA_KEY_ARTIST, clip.trendingSubtitle)
                    }
                }

        return metadata.build()
    }

    /**
     * Subscribes to every view data stream of carMediaBrowser. The streams that answer browse
     * requests check pendingParentId first, build MediaItems whose flags are read back from
     * METADATA_KEY_FLAGS, and clear pendingResult after sending. The other streams drive playback,
     * the session queue, the current track, the artwork and the setup flags.
     */
    private fun bindViewData() {
        carMediaBrowser.createViewData().run {
            disposables.add(
                    carPlayData().distinctUntilChanged().subscribe(
                            { carPlayData.addAll(it) },
                            { it.printStackTrace() }
                    )
            )

            // Answers only a parked ROOT_MENU_RADIO_ID request, turning each station into a
            // playable RADIO_ID_ item. An emission with nothing parked, or with another menu
            // parked, is ignored.
            disposables.add(stations().subscribe(
                    { radio ->
                        isLoadingChildren = false
                        pendingResult?.takeIf { pendingParentId == "ROOT_MENU_RADIO_ID" }?.let {
                            val stations = radio.map { station ->
                                val stationMetadata = stationMetadata(station)
                                MediaBrowserCompat.MediaItem(
                                        stationMetadata.description, stationMetadata.getLong(
                                        METADATA_KEY_FLAGS
                                ).toInt()
                                )
                            }.toMutableList()
                            it.sendResult(stations)
                            pendingResult = null
                        }
                    },
                    { e -> AndroidLogger.logError(this@CarMediaBrowserService.javaClass.simpleName, e.stackTraceToString()) }
            ))

            // it.first is the queue and it.second the index to start from. startService keeps the
            // player service running apart from the binding. bindService runs only while not
            // bound, and playQueue goes through ?., so it has no effect until onServiceConnected
            // has set audioPlayer.
            disposables.add(playQueue().subscribe(
                    {
                        AndroidLogger.logDebug("CarMediaBrowserService", "selectedMedia: ${it.first[it.second].mediaURL}")

                        val intent = playerIntent()
                        startService(intent)

                        if (!audioServiceBound) {
                            bindService(intent, audioServiceConnection, BIND_AUTO_CREATE)
                        }

                        audioPlayer?.playQueue(it.first, it.second)
                    },
                    { e -> AndroidLogger.logError(this@CarMediaBrowserService.javaClass.simpleName, e.stackTraceToString()) }
            ))

            // Answers parked SYOKCAST_ID_ requests and the hot and fresh menus with playable
            // PODCAST_ID_ items; each element is cast to AudioClip for podcastMetadata.
            disposables.add(episodeEvents.subscribe(
                    {
                        AndroidLogger.logDebug("CarMediaBrowserService", "mediaPlaylist: ${it.size}")
                        isLoadingChildren = false
                        pendingResult?.takeIf { pendingParentId.startsWith("SYOKCAST_ID_") || pendingParentId == "ROOT_MENU_HOT_SYOKCAST_ID" || pendingParentId == "ROOT_MENU_FRESH_SYOKCAST_ID" }?.let { result ->
                            val mediaItems = it.map { clip ->
                                val podcastMetadata = podcastMetadata(clip as AudioClip)

                                MediaBrowserCompat.MediaItem(
                                        podcastMetadata.description, podcastMetadata.getLong(
                                        METADATA_KEY_FLAGS
                                ).toInt()
                                )

                            }.toMutableList()
                            result.sendResult(mediaItems)
                            pendingResult = null
                        }

                    },
                    { e -> AndroidLogger.logError(this@CarMediaBrowserService.javaClass.simpleName, e.stackTraceToString()) }
            ))
            // Reacts only when the item differs from currentMediaSubject in id, artist, song,
            // network name or network description, or when its artwork URL differs; a repeat of
            // the same track is ignored. On a change it stores the item, starts the bitmap load,
            // and publishes metadata and state at once, before the bitmap arrives.
            disposables.add(playingMedia().subscribe(
                    {
                        AndroidLogger.logDebug("CarMediaBrowserService", "currentMedia: ${it.mediaId} | ${it.artistName} | ${it.songName} | ${it.coverImageURL}")

                        val lastMedia = currentMediaSubject.value
                        // The cover image is preferred; imageURL is used when coverImageURL is
                        // null or blank.
                        val image = if (!it.coverImageURL.isNullOrBlank()) it.coverImageURL else it.imageURL

                        if (lastMedia == null ||
                                lastMedia.mediaId != it.mediaId ||
                                lastMedia.displayArtistName != it.displayArtistName ||
                                lastMedia.displaySongName != it.displaySongName ||
                                lastMedia.networkName != it.networkName ||
                                lastMedia.networkDescription != it.networkDescription ||
                                image != artworkUrl
                        ) {
                            // Emitted before metadata is built, because buildMediaInfo reads
                            // currentMediaSubject.value, and artworkUrl is updated before
                            // setMediaMetadata so the new URL is published.
                            currentMediaSubject.onNext(it)
                            artworkUrl = image
                            ImageLoaderProvider.instance.getImageLoader()
                                    .loadBitmap(
                                            artworkUrl ?: "",
                                            200,
                                            0,
                                            ArtworkLoadCallback(this@CarMediaBrowserService)
                                    )
                            setMediaMetadata()
                            setMediaState()
                        }
                    },
                    { e -> AndroidLogger.logError(this@CarMediaBrowserService.javaClass.simpleName, e.stackTraceToString()) }
            ))
            // Loads artwork that arrives apart from the current item; the filter skips a URL that
            // playingMedia has already started loading.
            disposables.add(albumArt().distinctUntilChanged().filter { it != artworkUrl }.subscribe({
                artworkUrl = it
                ImageLoaderProvider.instance.getImageLoader()
                        .loadBitmap(
                                artworkUrl ?: "",
                                200,
                                0,
                                ArtworkLoadCallback(this@CarMediaBrowserService)
                        )
            },{
                it.printStackTrace()}))
            // Errors from carMediaBrowser are shown with their message, falling back to
            // localizedMessage.
            disposables.add(playerError.subscribe(
                    { setMediaError(it.message ?: it.localizedMessage) },
                    { it.printStackTrace() }
            ))

            // An empty list sets the current media to AudioClipModel.EMPTY_OBJECT and leaves any
            // parked request waiting. A non-empty list answers parked ROOT_MENU_SYOKCAST_ID or
            // ROOT_MENU_FOLLOWING_SYOKCAST_ID requests with browsable SYOKCAST_ID_ items, which
            // onLoadChildren later opens through syokcastIdSubject.
            disposables.add(podcasts()
                    .subscribe(
                            {
                                if (it.isEmpty()) {
                                    currentMediaSubject.onNext(
                                            AudioClipModel.EMPTY_OBJECT
                                    )
                                } else {
                                    isLoadingChildren = false
                                    pendingResult?.takeIf { pendingParentId == "ROOT_MENU_SYOKCAST_ID" || pendingParentId == "ROOT_MENU_FOLLOWING_SYOKCAST_ID" }?.let { result ->
                                        val podcasts = it.map { model ->
                                            MediaMetadataCompat.Builder()
                                                    .apply {
                                                        putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "SYOKCAST_ID_${model.id}")
                                                        putString(MediaMetadataCompat.METADATA_KEY_TITLE, model.title)
                                                        putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "By ${model.publisherlTitle}")
                                                        putString(
                                                                MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                                                                model.coverImageUrl
                                                        )
                                                        putLong(
                                                                METADATA_KEY_FLAGS,
                                                                MediaBrowserCompat.MediaItem.FLAG_BROWSABLE.toLong()
                                                        )
                                                    }.build()}.map { metadata ->
                                                    MediaBrowserCompat.MediaItem(metadata.description, metadata.getLong(METADATA_KEY_FLAGS).toInt())
                                                }.toMutableList()
                                        result.sendResult(podcasts)
                                        pendingResult = null
                                    }
                                }
                            },
                            { e -> AndroidLogger.logError(this@CarMediaBrowserService.javaClass.simpleName, e.stackTraceToString()) }
                    ))
            // Any error answers whatever request is parked with null, whatever its parent id, so a
            // failed load still completes the parked request.
            disposables.add(errorMessageEvents
                    .subscribe(
                            {
                                isLoadingChildren = false
                                pendingResult?.let { result ->
                                    result.sendResult(null)
                                    pendingResult = null
                                }
                            },
                            { it.printStackTrace() }
                    ))

            // Stores the playlist for setMediaState. A session queue is published only when there
            // is more than one entry and the first is a podcast; otherwise the queue is cleared.
            // Radio entries use the hash of their mediaId as queue id, other entries their mediaId
            // parsed as a Long, so "105" gives 105.
            disposables.add(playlist().subscribe(
                    {
                        AndroidLogger.logDebug("CarMediaBrowserService", "currentPlaylist :" + it.size)
                        playlist = it

                        if (it.size > 1 && it[0].isPodcast) {
                            mediaSession?.setQueue(it.mapIndexed { _, media ->
                                val queueId = if (media.isRadio) media.mediaId.hashCode().toLong() else (media as LegacyAudioClip).mediaId.toLong()
                                MediaSessionCompat.QueueItem(
                                        when (media) {
                                            is Station -> stationMetadata(media).description
                                            else -> {
                                                podcastMetadata(media as AudioClip).description
                                            }
                                        }
                                        , queueId)
                            })
                        } else mediaSession?.setQueue(null)
                    },
                    { e -> AndroidLogger.logError(this@CarMediaBrowserService.javaClass.simpleName, e.stackTraceToString()) }
            ))

            // The value decides whether the root shows the menus or only the setup entry.
            disposables.add(followingEvents
                    .subscribe(
                            { setUpComplete = it },
                            { it.printStackTrace() }
                    ))

            // Only true values pass. A parked following menu is answered with one playable
            // NO_SYOK_CAST_FOLLOW placeholder; playing it marks setup complete and reloads the
            // root through onPlayFromMediaId.
            disposables.add(noPodcastsEvents
                    .filter { it }
                    .subscribe(
                            {
                                val metadata =
                                    MediaMetadataCompat.Builder()
                                        .apply {
                                            putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "NO_SYOK_CAST_FOLLOW")
                                            putString(MediaMetadataCompat.METADATA_KEY_TITLE, context.getString(R.string.app_auto_syokcast_nothing))
                                            putString(
                                                MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                                                ""
                                            )
                                            putLong(
                                                METADATA_KEY_FLAGS,
                                                MediaBrowserCompat.MediaItem.FLAG_PLAYABLE.toLong()
                                            )
                                        }.build()

                                // A single-item list, so the menu shows only the placeholder.
                                val mediaItems = mutableListOf(
                                    MediaBrowserCompat.MediaItem(
                                        metadata.description,
                                        metadata.getLong(METADATA_KEY_FLAGS).toInt()
                                    )
                                )

                                isLoadingChildren = false

                                pendingResult?.takeIf { pendingParentId == "ROOT_MENU_FOLLOWING_SYOKCAST_ID" }?.let { result ->
                                    result.sendResult(mediaItems)
                                    pendingResult = null
                                }
                            },
                            { it.printStackTrace() }
                    ))

            // A station chosen by carMediaBrowser is marked connecting and fed back through
            // radioIdSubject, the same path a tap on a RADIO_ID_ item takes.
            disposables.add(selectedStation()
                    .subscribe(
                            {
                                playbackState = PlaybackStateCompat.STATE_CONNECTING
                                radioIdSubject.onNext(it.mediaId)
                            },
                            { it.printStackTrace() }
                    ))
        }

    }

    /**
     * Order matters. Injection must come before anything uses the injected fields, bindViewData
     * and initViewModel before loadSubject fires, and the session before sessionToken is read from
     * it.
     */
    override fun onCreate() {
        super.onCreate()

        (application as RadioXApplication).daggerComponent?.injectCarMediaBrowserService(this)

        bindViewData()
        initViewModel()

        if (!audioServiceBound) {
            bindService(
                    playerIntent(),
                    audioServiceConnection,
                    BIND_AUTO_CREATE
            )
        }


        // Opens the app's launch activity when the session is tapped; getLaunchIntentForPackage
        // returns null if the package has no launcher entry.
        val sessionActivityIntent = packageManager?.getLaunchIntentForPackage(packageName)

        // From Android 12 (S) a PendingIntent must declare its mutability, so FLAG_MUTABLE is
        // given there and no flag on older versions.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0

        val sessionActivityPendingIntent = PendingIntent.getActivity(this, 0, sessionActivityIntent, flags)

        // The session starts from playbackState, which is still STATE_NONE here, with position 1
        // and speed 1.
        mediaSession = MediaSessionCompat(baseContext, "MusicService").apply {

            // Set the initial state of the MediaSession
            val stateBuilder = PlaybackStateCompat.Builder()
                    .setState(playbackState, 1L, 1.0f)
                setPlaybackState(stateBuilder.build())
            // Set the MediaSession's activity launcher intent
                setSessionActivity(sessionActivityPendingIntent)

                // The session must be active for media buttons and browser clients to reach it.
                isActive = true

                setFlags(
                    MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
                )

            setCallback(object : MediaSessionCompat.Callback() {
                // Handles only ACTION_DOWN, so each press acts once; the matching ACTION_UP falls
                // through to return false. Every key is mapped onto the callback methods below, so
                // buttons and on-screen controls share one path.
                override fun onMediaButtonEvent(mediaButtonIntent: Intent): Boolean {
                    val keyEvent: KeyEvent? = mediaButtonIntent.getParcelableExtra(Intent.EXTRA_KEY_EVENT)
                    AndroidLogger.logDebug("CarMediaBrowserService", "onMediaButtonEvent: ${keyEvent?.action}")
                    if (keyEvent != null && keyEvent.action == KeyEvent.ACTION_DOWN) {
                        when (keyEvent.keyCode) {
                            KeyEvent.KEYCODE_MEDIA_PLAY -> {
                                onPlay()
                                return true
                            }
                            KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                                onPause()
                                return true
                            }
                            KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD -> {
                                onSkipToNext()
                                return true
                            }
                            KeyEvent.KEYCODE_MEDIA_SKIP_BACKWARD -> {
                                onSkipToPrevious()
                                return true
                            }
                            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                                // The toggle acts only from PLAYING or PAUSED; in BUFFERING or
                                // CONNECTING the press is consumed without effect.
                                if (playbackState == PlaybackStateCompat.STATE_PLAYING) {
                                    onPause()
                                } else if (playbackState == PlaybackStateCompat.STATE_PAUSED) {
                                    onPlay()
                                }
                                return true
                            }
                            KeyEvent.KEYCODE_MEDIA_STOP -> {
                                onStop()
                                return true
                            }
                            KeyEvent.KEYCODE_MEDIA_NEXT -> {
                                onSkipToNext()
                                return true
                            }
                            KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                                onSkipToPrevious()
                                return true
                            }
                            KeyEvent.KEYCODE_MEDIA_REWIND -> {
                                onRewind()
                                return true
                            }
                            KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                                onFastForward()
                                return true
                            }
                            else -> {}
                        }
                    }
                    // Key-up events and unlisted keys are reported as not handled.
                    return false
                }

                // Routes by media id. RADIO_ID_ and PODCAST_ID_ ids start playback through the
                // subjects with the prefix removed. The setup and placeholder ids only change
                // setUpComplete, show messages through setMediaError, or ask clients to reload the
                // root. Ids matching none of these are ignored; the playable prefixes are matched
                // with startsWith, the fixed ids with contains.
                override fun onPlayFromMediaId(mediaId: String, extras: Bundle?) {
                    super.onPlayFromMediaId(mediaId, extras)
                    AndroidLogger.logDebug("CarMediaBrowserService", "onPlayFromMediaId: $mediaId")
                    if (mediaId.startsWith("RADIO_ID_")) {
                        playbackState = PlaybackStateCompat.STATE_CONNECTING
                        radioIdSubject.onNext(mediaId.substringAfter("RADIO_ID_"))
                    } else if (mediaId.startsWith("PODCAST_ID_")) {
                        playbackState = PlaybackStateCompat.STATE_CONNECTING
                        podcastIdSubject.onNext(mediaId.substringAfter("PODCAST_ID_"))
                    } else if (mediaId.contains("SYOK_NOT_SETUP")) {
                        // The SYOK_NOT_SETUP item from onLoadChildren shows the not-set-up message
                        // again.
                        setMediaError(context.getString(R.string.android_auto_app_not_setup))
                    } else if (mediaId.contains("NO_SYOK_CAST_FOLLOW")) {
                        // Playing the placeholder counts as finishing setup, so the root reloads
                        // with the full menus.
                        setUpComplete = true
                        notifyChildrenChanged("/")
                    } else if (mediaId.contains("MENU_SET_UP_COMPLETE")) {
                        when {
                            // setUpComplete comes from followingEvents. Either way the message is
                            // shown as an error state and the root reloads, showing the menus if
                            // setup has finished.
                            setUpComplete -> setMediaError("Set up complete. Go Back to listen Radio and Podcast")
                            else -> setMediaError("Set up is not complete. Go back and ${context.getString(R.string.android_auto_app_not_setup)}")
                        }
                        notifyChildrenChanged("/")
                    } else if (mediaId.contains("ROOT_MENU_SET_UP")) {
                        notifyChildrenChanged("/")
                    }
                }
                override fun onPrepareFromMediaId(mediaId: String?, extras: Bundle?) {
                    super.onPrepareFromMediaId(mediaId, extras)
                    AndroidLogger.logDebug("CarMediaBrowserService", "onPrepareFromMediaId: $mediaId")
                }

                // Null or empty queries go to emptySearchSubject, exposed as playFavoriteStation;
                // all other queries go to searchSubject, exposed as playStationByName.
                override fun onPlayFromSearch(query: String?, extras: Bundle?) {
                    AndroidLogger.logDebug("CarMediaBrowserService", "onPlayFromSearch with query: $query")
                        if (query == null || query.isEmpty()) {
                                emptySearchSubject.onNext(Unit)
                        } else {
                                searchSubject.onNext(query)
                        }
                }
                override fun onPlay() {
                    AndroidLogger.logDebug("CarMediaBrowserService", "onPlay: ")
                    audioPlayer?.play()
                }
                override fun onPause() {
                    AndroidLogger.logDebug("CarMediaBrowserService", "onPause: ")
                    audioPlayer?.pause()
                }
                override fun onSkipToNext() {
                    AndroidLogger.logDebug("CarMediaBrowserService", "onSkipToNext: ")
                    audioPlayer?.next()
                }
                override fun onSkipToPrevious() {
                    AndroidLogger.logDebug("CarMediaBrowserService", "onSkipToPrevious: ")
                    audioPlayer?.previous()
                }
                override fun onFastForward() {
                    super.onFastForward()
                    audioPlayer?.fastForwardByDefaultInterval()
                }
                override fun onRewind() {
                    super.onRewind()
                    audioPlayer?.rewindByDefaultInterval()
                }
                // Stop is handled as a pause; the player is released only in onDestroy.
                override fun onStop() {
                    AndroidLogger.logDebug("CarMediaBrowserService", "onStop: ")
                    audioPlayer?.pause()
                }
                // Maps the two custom actions from setMediaState onto the same seek methods as the
                // standard actions; other actions are ignored.
                override fun onCustomAction(action: String?, extras: Bundle?) {
                    if (CUSTOM_ACTION_FORWARD == action) {
                        onFastForward()
                    } else if (CUSTOM_ACTION_REWIND == action) {
                        onRewind()
                    }
                }

                // The queue id is sent as a podcast id. For podcast entries it is the clip's
                // mediaId as a Long, so "105" becomes 105 and comes back as "105".
                override fun onSkipToQueueItem(id: Long) {
                    super.onSkipToQueueItem(id)
                    podcastIdSubject.onNext(id.toString())
                }
            })
        }
        // Clients can connect only once sessionToken is set, so it is set after the session is
        // fully configured.
        sessionToken = mediaSession!!.sessionToken
        mediaController = MediaControllerCompat(this, mediaSession!!)

        // Must exist before onGetRoot runs, which happens only after onCreate returns.
        packageValidator = PackageValidator(this, R.xml.allowed_media_browser_callers)

        // Emitted last, after initViewModel has handed loadSubject over, so the initial load is
        // not lost.
        loadSubject.onNext(Unit)
        AndroidLogger.logDebug("CarMediaBrowserService", "onCreate")
    }

    /**
     * Tears down in order: first the session, then all subscriptions, so no player event reaches
     * the released session, then the player, then the binding.
     */
    override fun onDestroy() {
        AndroidLogger.logDebug("CarMediaBrowserService", "onDestroy")
        mediaSession?.isActive = false
        mediaSession?.release()

        disposables.dispose()

        audioPlayer?.pause()
        audioPlayer?.release()

        unbindService(audioServiceConnection)

        super.onDestroy()
    }

    override fun onGetRoot(
            clientPackageName: String,
            clientUid: Int,
            rootHints: Bundle?
    ): BrowserRoot {
        val extra = Bundle()
        extra.putBoolean("android.media.browse.CONTENT_STYLE_SUPPORTED", true)
        extra.putInt("android.media.browse.CONTENT_STYLE_BROWSABLE_HINT", 1)
        extra.putInt("android.media.browse.CONTENT_STYLE_PLAYABLE_HINT", 1)

        extra.putBoolean("android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_NEXT", true)
        extra.putBoolean("android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_PREVIOUS", true)

        return if (!packageValidator.isKnownCaller(clientPackageName, clientUid)) {
            AndroidLogger.logDebug("CarMediaBrowserService", "onGetRoot isNotKnownCaller")

            BrowserRoot("@empty@", null)
        } else {
            AndroidLogger.logDebug("CarMediaBrowserService", "onGetRoot isKnownCaller")

            metadataBuilder = MediaMetadataCompat.Builder()
            BrowserRoot("/", extra)
        }
    }

    /**
     * Root and setup menus are answered at once. Content menus park result in pendingResult,
     * detach it, and fire the subject whose answer arrives through bindViewData. pendingParentId
     * is updated for every request, including those answered at once.
     */
    override fun onLoadChildren(parentMediaId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        val mediaItems = mutableListOf<MediaBrowserCompat.MediaItem>()
        AndroidLogger.logDebug("CarMediaBrowserService", "onLoadChildren start: $parentMediaId | $syokSetUp")


        // Only one browse request is parked at a time. A request that arrives while another is
        // parked answers the parked one with null and then loads its own children; a late answer
        // to the parked one's menu is not sent to it.
        if (pendingResult != null) {
            pendingResult?.sendResult(null)
            pendingResult = null
        }

        isLoadingChildren = true
        pendingParentId = parentMediaId

        // While not set up, every parent gets one playable SYOK_NOT_SETUP item, and the session
        // shows the not-set-up message as an error state.
        if (!syokSetUp) {
            val err = MediaMetadataCompat.Builder()
                    .apply {
                        putString(
                                MediaMetadataCompat.METADATA_KEY_MEDIA_ID,
                                "SYOK_NOT_SETUP"
                        )
                        putString(
                                MediaMetadataCompat.METADATA_KEY_TITLE,
                                context.getString(R.string.android_auto_app_not_setup)
                        )
                        putString(
                                MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                                ""
                        )
                        putLong(
                                METADATA_KEY_FLAGS,
                                MediaBrowserCompat.MediaItem.FLAG_PLAYABLE.toLong()
                        )
                    }.build()

            val mediaItem = MediaBrowserCompat.MediaItem(
                    err.description,
                    err.getLong(METADATA_KEY_FLAGS).toInt()
            )

            mediaItems.add(mediaItem)
            setMediaError(context.getString(R.string.android_auto_app_not_setup))

            isLoadingChildren = false
            result.sendResult(mediaItems)
        } else {
            when {
                "@empty@" == parentMediaId -> {
                    isLoadingChildren = false
                    result.sendResult(null)
                }
                "/" == parentMediaId -> {
                    // The first entry with each key wins. A missing entry falls back to the fixed
                    // title and image below, so with no "hot" entry the hot menu keeps its literal
                    // title.
                    val radio = carPlayData.find { it.key == "radio" }
                    val syokCast = carPlayData.find { it.key == "syokcast" }
                    val following = carPlayData.find { it.key == "following" }
                    val hot = carPlayData.find { it.key == "hot" }
                    val fresh = carPlayData.find { it.key == "new" }

                    // Before setup only a browsable ROOT_MENU_SET_UP entry is offered; opening it
                    // leads to the MENU_SET_UP_COMPLETE item.
                    if (!setUpComplete) {
                        val err = MediaMetadataCompat.Builder()
                                .apply {
                                    putString(
                                            MediaMetadataCompat.METADATA_KEY_MEDIA_ID,
                                            "ROOT_MENU_SET_UP"
                                    )
                                    putString(
                                            MediaMetadataCompat.METADATA_KEY_TITLE,
                                            context.getString(R.string.android_auto_app_not_setup)
                                    )
                                    putString(
                                            MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                                            "https://media-assets.example/staging/e901a3c264e8c7936fdd02e839bae182.png"
                                    )
                                    putLong(
                                            METADATA_KEY_FLAGS,
                                            MediaBrowserCompat.MediaItem.FLAG_BROWSABLE.toLong()
                                    )
                                }.build()

                        val mediaItem = MediaBrowserCompat.MediaItem(
                                err.description,
                                err.getLong(METADATA_KEY_FLAGS).toInt()
                        )

                        mediaItems.add(mediaItem)
                    } else {
                        // Five browsable menus in fixed order: radio, syokcast, following, hot and
                        // fresh, the last keyed "new". Their media ids are the parent ids matched
                        // further down.
                        val radioMetadata = MediaMetadataCompat.Builder()
                                .apply {
                                    putString(
                                            MediaMetadataCompat.METADATA_KEY_MEDIA_ID,
                                            "ROOT_MENU_RADIO_ID"
                                    )
                                    putString(
                                            MediaMetadataCompat.METADATA_KEY_TITLE,
                                            radio?.title ?: "Radio"
                                    )
                                    putString(
                                            MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                                            radio?.imageUrl
                                                    ?: "https://media-assets.example/staging/e901a3c264e8c7936fdd02e839bae182.png"
                                    )
                                    putLong(
                                            METADATA_KEY_FLAGS,
                                            MediaBrowserCompat.MediaItem.FLAG_BROWSABLE.toLong()
                                    )
                                }.build()

                        val radioMediaItem = MediaBrowserCompat.MediaItem(
                                radioMetadata.description,
                                radioMetadata.getLong(METADATA_KEY_FLAGS).toInt()
                        )

                        mediaItems.add(radioMediaItem)

                        val syokCastMetadata = MediaMetadataCompat.Builder()
                                .apply {
                                    putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "ROOT_MENU_SYOKCAST_ID")
                                    putString(MediaMetadataCompat.METADATA_KEY_TITLE,  syokCast?.title ?: "SYOKcast")
                                    putString(
                                            MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                                            syokCast?.imageUrl ?: "https://media-assets.example/staging/059ba7d257e67063fa0005b9acac73f5.png"
                                    )
                                    putLong(
                                            METADATA_KEY_FLAGS,
                                            MediaBrowserCompat.MediaItem.FLAG_BROWSABLE.toLong()
                                    )
                                }.build()

                        val syokCastMediaItem = MediaBrowserCompat.MediaItem(
                                syokCastMetadata.description,
                                syokCastMetadata.getLong(METADATA_KEY_FLAGS).toInt()
                        )

                        mediaItems.add(syokCastMediaItem)

                        val followingMetadata = MediaMetadataCompat.Builder()
                                .apply {
                                    putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "ROOT_MENU_FOLLOWING_SYOKCAST_ID")
                                    putString(MediaMetadataCompat.METADATA_KEY_TITLE, following?.title ?: "Following on SYOKcast" )
                                    putString(
                                            MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                                            following?.imageUrl ?: "https://media-assets.example/staging/e1ea4323ee4090a1dc54a8276b1e6ac4.png"
                                    )
                                    putLong(
                                            METADATA_KEY_FLAGS,
                                            MediaBrowserCompat.MediaItem.FLAG_BROWSABLE.toLong()
                                    )
                                }.build()

                        val followingMediaItem = MediaBrowserCompat.MediaItem(
                                followingMetadata.description,
                                followingMetadata.getLong(METADATA_KEY_FLAGS).toInt()
                        )

                        mediaItems.add(followingMediaItem)

                        val hotMetadata = MediaMetadataCompat.Builder()
                                .apply {
                                    putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "ROOT_MENU_HOT_SYOKCAST_ID")
                                    putString(MediaMetadataCompat.METADATA_KEY_TITLE, hot?.title ?: "Hot on SYOKcast" )
                                    putString(
                                            MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                                            hot?.imageUrl ?: "https://media-assets.example/staging/e012bd67740a1c116566c069836271f7.png"
                                    )
                                    putLong(
                                            METADATA_KEY_FLAGS,
                                            MediaBrowserCompat.MediaItem.FLAG_BROWSABLE.toLong()
                                    )
                                }.build()

                        val hotMediaItem = MediaBrowserCompat.MediaItem(
                                hotMetadata.description,
                                hotMetadata.getLong(METADATA_KEY_FLAGS).toInt()
                        )

                        mediaItems.add(hotMediaItem)

                        val newMetadata = MediaMetadataCompat.Builder()
                                .apply {
                                    putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "ROOT_MENU_FRESH_SYOKCAST_ID")
                                    putString(MediaMetadataCompat.METADATA_KEY_TITLE, fresh?.title ?: "Fresh on SYOKcast" )
                                    putString(
                                            MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                                            fresh?.imageUrl ?: "https://media-assets.example/staging/2bde1207233a8780db4b63c77aa69994.png"
                                    )
                                    putLong(
                                            METADATA_KEY_FLAGS,
                                            MediaBrowserCompat.MediaItem.FLAG_BROWSABLE.toLong()
                                    )
                                }.build()

                        val newMediaItem = MediaBrowserCompat.MediaItem(
                                newMetadata.description,
                                newMetadata.getLong(METADATA_KEY_FLAGS).toInt()
                        )

                        mediaItems.add(newMediaItem)
                    }

                    // The root is built synchronously from carPlayData as loaded so far; entries
                    // that arrive later show only after the root is loaded again.
                    isLoadingChildren = false
                    result.sendResult(mediaItems)
                }
                // detach is required before returning without sendResult, because
                // MediaBrowserServiceCompat rejects a Result that is neither sent nor detached.
                // The clip list arrives through episodeEvents.
                parentMediaId.startsWith("SYOKCAST_ID_") -> {
                    pendingResult = result
                    result.detach()
                    syokcastIdSubject.onNext(parentMediaId.substringAfter("SYOKCAST_ID_"))
                }
                "ROOT_MENU_RADIO_ID" == parentMediaId -> {
                    pendingResult = result
                    result.detach()
                    radioMenuSubject.onNext(Unit)
                }
                "ROOT_MENU_SYOKCAST_ID" == parentMediaId -> {
                    pendingResult = result
                    result.detach()
                    syokcastMenuSubject.onNext(Unit)
                }
                "ROOT_MENU_FRESH_SYOKCAST_ID" == parentMediaId -> {
                    pendingResult = result
                    result.detach()
                    freshMenuSubject.onNext(Unit)
                }
                "ROOT_MENU_FOLLOWING_SYOKCAST_ID" == parentMediaId -> {
                    pendingResult = result
                    result.detach()
                    followingMenuSubject.onNext(Unit)
                }
                "ROOT_MENU_HOT_SYOKCAST_ID" == parentMediaId -> {
                    pendingResult = result
                    result.detach()
                    hotMenuSubject.onNext(Unit)
                }
                "ROOT_MENU_SET_UP" == parentMediaId -> {
                    val err = MediaMetadataCompat.Builder()
                            .apply {
                                putString(
                                        MediaMetadataCompat.METADATA_KEY_MEDIA_ID,
                                        "MENU_SET_UP_COMPLETE"
                                )
                                putString(
                                        MediaMetadataCompat.METADATA_KEY_TITLE,
                                        "Click Here after set up is done on mobile."
                                )
                                putString(
                                        MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                                        ""
                                )
                                putLong(
                                        METADATA_KEY_FLAGS,
                                        MediaBrowserCompat.MediaItem.FLAG_PLAYABLE.toLong()
                                )
                            }.build()

                    val mediaItem =
                        MediaBrowserCompat.MediaItem(
                            err.description,
                            err.getLong(METADATA_KEY_FLAGS).toInt()
                        )

                    mediaItems.add(mediaItem)

                    isLoadingChildren = false
                    result.sendResult(mediaItems)
                }
            }
        }
    }

    /**
     * Intent for the in-app AudioPlayerService, used both to start it and to bind to it.
     */
    private fun playerIntent() = Intent(this, AudioPlayerService::class.java)
}
