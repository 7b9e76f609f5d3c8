package my.com.fendavel.radiox.core.apis.amazon.models

enum class KinesisEventObjectType {
    PODCAST, PODCAST_CHANNEL, VIDEO, LIVE_VIDEO
}
