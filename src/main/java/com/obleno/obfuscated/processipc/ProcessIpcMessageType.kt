package com.obleno.obfuscated.processipc

/**
 * Message.what values exchanged between ProcessIpcService and its client.
 */
enum class ProcessIpcMessageType(val rawValue: Int) {
    MSG_SEND_CLIENT_MESSENGER(1),
    MSG_INITIALIZE_REQUEST(2),
    MSG_FOREGROUND_STATUS_RESPONSE(3);

    companion object {
        fun toProcessIpcMessageTypeEnum(rawValue: Int): ProcessIpcMessageType? =
            values().firstOrNull { it.rawValue == rawValue }
    }
}
