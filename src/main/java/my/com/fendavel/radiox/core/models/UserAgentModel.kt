package my.com.fendavel.radiox.core.models

interface UserAgentModel {
    val android: String
}
