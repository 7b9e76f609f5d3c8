/*
 * Immutable value for one received event: its channel, event name, optional data and raw payload,
 * and the sending client, with Lombok-generated getters, equality and constructor.
 */
package com.samsung.multiscreen;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;

@Getter
@EqualsAndHashCode
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class Message {
    @NonNull
    private final Channel channel;
    @NonNull
    private final String event;
    private final Object data;
    @NonNull
    private final Client from;
    private final byte[] payload;

    @Override
    public String toString() {
        // Channel and payload are left out of the text form.
        return "Message(event=" + getEvent() + ", data=" + getData() + ", from=" + getFrom() + ")";
    }
}
