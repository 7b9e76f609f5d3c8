/*
 * Turns playback, share and view actions on podcasts and video feeds into KinesisEvent records,
 * serializes them to JSON and hands them to a KinesisRecorder for Amazon Kinesis. initialize must
 * run first: it initializes AWSMobileClient on the io scheduler, and the map step builds the
 * recorder only after InitCallback emits the user state. Every tracking method goes through
 * createEvent, which stamps the device, the version, fixed user and session ids and a fresh
 * request id. It then goes through sendEvent, which saves the record and submits all stored
 * records off the main thread. The recorder field is the shared state, and until it exists, sends
 * end in the error branch.
 */
package my.com.fendavel.radiox.core.services.analytics

import android.content.Context
import environment.EnvironmentService
import app.logging.AndroidLogger
import app.logging.LoggerService
import app.ui.quartileLabel
import app.util.GsonHolder
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.UserStateDetails
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorderConfig
import com.amazonaws.regions.Regions
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import my.com.fendavel.radiox.core.apis.amazon.models.KinesisEvent
import my.com.fendavel.radiox.core.apis.amazon.models.KinesisEventActionType
import my.com.fendavel.radiox.core.apis.amazon.models.KinesisEventObjectType
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.PodcastModel
import schedulers.SchedulerProvider

// Executes mobile analytics tracking through kinesis.
class KinesisAnalyticsService(
    private val context: Context,
    private val environmentService: EnvironmentService,
    private val loggerService: LoggerService,
    private val scheduler: SchedulerProvider
) : AbstractAnalyticsTracker() {

    // Fixed fields.
    internal val logTag = "KinesisAnalyticsService"
    /**
     * Read once from the environment in init and copied into every event, like versionName.
     */
    private val deviceId: String
    private val platform: String = "Android"
    private val versionName: String
    /**
     * Every event carries this fixed value, and sessionId below works the same way; neither is
     * ever reassigned.
     */
    private val userId: String = "0"
    private val sessionId: String = "0"

    // Recorder to send analytics.
    private var recorder: KinesisRecorder? = null

    // Constructor.
    init {
        // Runs at construction, so deviceId and versionName are snapshots; eventsChannel, by
        // contrast, is re-read from the environment on every send.
        val environment = environmentService.getEnvironment()
        deviceId = environment.deviceId
        versionName = environment.versionName
    }

    // Inits the system.
    override fun initialize() {

        // Init aws.
        Observable.create(ObservableOnSubscribe<UserStateDetails> { emitter ->
            initializeAws(emitter)

        }).map {

            // Prepare the KinesisRecorder configuration with your
            // preferred parameters.
            val kinesisRecorderConfig = KinesisRecorderConfig()
                .withMaxStorageSize((10 * 1024 * 1024).toLong())

            // Create the recorder.
            recorder = KinesisRecorder(
                context.getDir("SYOK_DIRECTORY", Context.MODE_PRIVATE),
                Regions.AP_SOUTHEAST_1,
                AWSMobileClient.getInstance(),
                kinesisRecorderConfig
            )

        }.subscribeOn(scheduler.io())
            .observeOn(scheduler.mainThread()).subscribe({
                // Reached only after InitCallback emitted a user state and the map step assigned
                // recorder. The storage cap set above, 10 * 1024 * 1024, is 10,485,760 bytes of
                // locally saved records.
                AndroidLogger.logDebug(logTag, "Recorder Creation Success.")

            }, {
                // Failures from reading the config, from AWS initialization or from building the
                // recorder arrive here. recorder then stays null, so each later sendEvent also
                // ends in its error branch.
                loggerService.logException(it)
                AndroidLogger.logErrorWithThrowable(logTag, "Recorder Creation Error.", it)
            })
    }

    // INits the aws environment.
    private fun initializeAws(emitter: ObservableEmitter<UserStateDetails>) {

        // Create the config object with the values from
        // the awsconfiguration.json file and pass that
        // to the SDK.
        val awsConfigId = try {
            // Looks up, within this app's package, the raw resource whose name the environment
            // supplies; the resulting id feeds the AWSConfiguration below.
            context.getResources().getIdentifier(
                environmentService.getEnvironment().awsConfigName,
                "raw", context.packageName
            )
        } catch (ex: Exception) {
            // Wraps the cause so that both the logged exception and the Rx error carry the message
            // together with the original failure.
            val awsInitializationException = Exception(
                "Failed to read awsconfiguration.json please check that it is correctly formed.",
                ex
            )
            loggerService.logException(awsInitializationException)
            emitter.onError(awsInitializationException)
            // Returning here skips AWS initialization entirely, because the Rx error has already
            // routed the stream to initialize's error branch.
            return
        }

        val awsConfiguration = AWSConfiguration(
            context, awsConfigId
        )

        // Initialization is asynchronous: InitCallback later passes success or failure to the
        // emitter, and that drives recorder creation in initialize.
        AWSMobileClient.getInstance()
            .initialize(
                context, awsConfiguration,
                InitCallback(
                    this,
                    emitter
                )
            )
    }

    // Generates a random request id.
    private fun generateRequestId(): String {
        // 62 letters and digits; each of the ten positions below is drawn independently with
        // Kotlin's default Random.
        val allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        val id = (1..10).map {
            allowedChars.random()
        }.toCharArray()
        // The millisecond clock is appended as decimal digits, so an id is ten random characters
        // followed directly by the timestamp digits.
        val uniqueId = System.currentTimeMillis()
        return String(id) + uniqueId
    }

    // Tracks podcast channel views.
    override fun trackPodcastView(podcastDetails: PodcastModel) {
        // Keyed by the podcast id as a channel-level view; unlike the playback events, it passes
        // an empty language instead of one taken from the model.
        sendEvent(
            createEvent(
                podcastDetails.id.toString(),
                KinesisEventObjectType.PODCAST_CHANNEL,
                KinesisEventActionType.VIEW,
                ""
            )
        )
    }

    // Track feed play.
    fun onFeedPlay(feed: FeedModel?) {

        // A null feed sends nothing and writes no log.
        if (feed == null) {
            return
        }

        // The object type comes from isLiveVideo, so the same feed id is reported either as
        // LIVE_VIDEO or as VIDEO.
        sendEvent(
            createEvent(
                feed.feedId.toString(), feedObjectType(feed),
                KinesisEventActionType.PLAY, feed.lang
            )
        )
    }

    // Tracks feed share.
    fun onFeedShare(feed: FeedModel) {
        // Same event shape as onFeedPlay but with the SHARE action.
        sendEvent(
            createEvent(
                feed.feedId.toString(),
                feedObjectType(feed),
                KinesisEventActionType.SHARE,
                feed.lang
            )
        )
    }

    // Track podcast progress.
    override fun onPodcastProgress(
        audioClip: AudioClipModel?,
        tick: Int,
        duration: Int,
        type: String
    ) {

        if (audioClip == null) return

        // Podcast events are keyed by the clip's mediaId, not by a feed id.
        val objectId = audioClip.mediaId

        // Get percentage.
        val percentString = quartileLabel(tick, duration)

        // Check percent.
        var actionType = KinesisEventActionType.PLAY_25
        // Only the three listed labels change the action, and any other label keeps the PLAY_25
        // default. For example, a tick and duration labelled "75%" send PLAY_75, and "100%" sends
        // PLAY_COMPLETE.
        when (percentString) {
            "50%" -> {
                actionType = KinesisEventActionType.PLAY_50
            }
            "75%" -> {
                actionType = KinesisEventActionType.PLAY_75
            }
            "100%" -> {
                actionType = KinesisEventActionType.PLAY_COMPLETE
            }
        }

        // Send event.
        val objectType = KinesisEventObjectType.PODCAST
        val event = createEvent(objectId, objectType, actionType, audioClip.audioLanguage)
        sendEvent(event)
    }

    // Tracks feed progress.
    fun onFeedProgress(feed: FeedModel?, tick: Int, duration: Int) {

        if (feed == null) return

        // Get percentage.
        val percentString = quartileLabel(tick, duration)

        // Check percent.
        var actionType = KinesisEventActionType.PLAY_25
        // Same label-to-action mapping as onPodcastProgress; editing one without the other would
        // make podcast and feed quartile events disagree.
        when (percentString) {
            "50%" -> {
                actionType = KinesisEventActionType.PLAY_50
            }
            "75%" -> {
                actionType = KinesisEventActionType.PLAY_75
            }
            "100%" -> {
                actionType = KinesisEventActionType.PLAY_COMPLETE
            }
        }

        // Send event.
        sendEvent(
            createEvent(
                feed.feedId.toString(),
                feedObjectType(feed),
                actionType,
                feed.lang
            )
        )
    }

    // Tracks podcast play start.
    override fun onPodcastStarted(audioClip: AudioClipModel, type: String) {

        if (audioClip == null) return

        val objectId = audioClip.mediaId

        // Audio clip play.
        val objectType = KinesisEventObjectType.PODCAST
        val actionType = KinesisEventActionType.PLAY

        // Send the event.
        val event = createEvent(objectId, objectType, actionType, audioClip.audioLanguage)
        sendEvent(event)
    }

    // Tracks episode play.
    override fun trackEpisodePlay(audioClip: AudioClipModel?) {

        // A null clip sends nothing; otherwise this sends the same PODCAST PLAY event as
        // onPodcastStarted.
        if (audioClip == null) return

        val objectId = audioClip.mediaId

        // Audio clip play.
        val objectType = KinesisEventObjectType.PODCAST
        val actionType = KinesisEventActionType.PLAY

        // Send the event.
        val event = createEvent(objectId, objectType, actionType, audioClip.audioLanguage)
        sendEvent(event)
    }

    // Tracks podcast pause.
    override fun onPodcastPaused(audioClip: AudioClipModel, tick: Int, duration: Int, type: String) {

        if (audioClip == null) return

        val objectId = audioClip.mediaId

        // Audio clip pause.
        val objectType = KinesisEventObjectType.PODCAST
        val actionType = KinesisEventActionType.PAUSE

        // Send the event.
        val event = createEvent(objectId, objectType, actionType, audioClip.audioLanguage)
        sendEvent(event)
    }

    // Tracks feed pause.
    fun onFeedPause(feed: FeedModel?, tick: Int, duration: Int) {

        // A null feed sends nothing.
        if (feed == null) return

        // Send the event.
        sendEvent(
            createEvent(
                feed.feedId.toString(),
                feedObjectType(feed),
                KinesisEventActionType.PAUSE,
                feed.lang
            )
        )
    }

    // Create the event for tracking to kinesis.
    private fun createEvent(
        objectId: String,
        objectType: KinesisEventObjectType,
        actionType: KinesisEventActionType,
        language: String
    ): KinesisEvent {

        // A new id is generated for each event, so two events for the same object and action still
        // differ by requestId.
        val requestId = generateRequestId()
        // Argument order must match KinesisEvent's constructor. userId, sessionId, deviceId,
        // platform and versionName come from this instance, and the rest come from the caller.
        return KinesisEvent(
            userId,
            sessionId,
            deviceId,
            objectId,
            objectType,
            actionType,
            platform,
            versionName,
            requestId,
            language
        )
    }

    // Returns an object type based on feed.
    private fun feedObjectType(feed: FeedModel): KinesisEventObjectType {
        // Only isLiveVideo is checked, and every other feed is reported as VIDEO.
        return if (feed.isLiveVideo) {
            KinesisEventObjectType.LIVE_VIDEO
        } else {
            KinesisEventObjectType.VIDEO
        }
    }

    // Send the event to kinesis.
    private fun sendEvent(event: KinesisEvent) {

        // Prepare variables.
        val gson = GsonHolder.gson
        // Serialization happens on the calling thread before the Rx chain is subscribed, and this
        // same string is what the success log prints.
        val data = gson.toJson(event)
        // Read on each send, so it follows whichever channel the environment reports at that
        // moment.
        val channelName = environmentService.getEnvironment().eventsChannel

        // Send the analytics.
        val sourceObservable = Observable.fromCallable {
            // Saving runs first in the chain. With no recorder yet, prepareReporter yields null,
            // which RxJava 2 treats as an error, so the submit step is skipped and the error
            // branch logs it.
            prepareReporter(data, channelName)
        }

        sourceObservable.map {
            try {
                // Submits all records the recorder has stored, not just the one saved above.
                recorder?.submitAllRecords()
            } catch (ex: Exception) {
                throw ex
            }
            // Maps the result to Unit so that the success branch receives a non-null value.
            Unit
        }.subscribeOn(scheduler.io())
            .observeOn(scheduler.mainThread())
            .subscribe({
                // Logged on the main thread once both the save and the submit have finished on io.
                AndroidLogger.logDebug(logTag, "Send Event Success: $data")

            }, {
                // Errors are reported through loggerService and also written to the Android log;
                // nothing is retried here.
                loggerService.logException(it)
                AndroidLogger.logErrorWithThrowable(logTag, "Send Event Error.", it)
            })
    }

    // Saves the event in the recorder; yields null when there is no recorder yet.
    private fun prepareReporter(data: String, channelName: String): Unit? {
        // saveRecord stores the JSON under channelName so that the following submitAllRecords can
        // send it.
        return recorder?.saveRecord(data, channelName)
    }

}
