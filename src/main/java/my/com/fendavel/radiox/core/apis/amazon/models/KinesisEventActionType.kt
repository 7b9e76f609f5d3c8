package my.com.fendavel.radiox.core.apis.amazon.models

enum class KinesisEventActionType {
    VIEW, PLAY, PAUSE, SHARE, PLAY_25, PLAY_50, PLAY_75, PLAY_COMPLETE
}
