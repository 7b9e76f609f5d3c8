/*
 * Holds one connected client as an immutable value built from a message map, keeping its Channel
 * but leaving that link out of getters and toString.
 */
package com.samsung.multiscreen;

import java.util.Collections;
import java.util.Map;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Equality and hash code use only id, so two objects for the same client id compare equal whatever
 * their other fields.
 */
@Getter
@EqualsAndHashCode(of = "id")
@ToString(exclude = "session")
public class Client {

    @Getter(AccessLevel.NONE)
    private final Channel session;

    private final String id;

    private final boolean host;

    private final long connectTime;

    private final Map<String, String> attributes;

    /**
     * Create a Client instance
     */
    protected static Client fromMap(Channel session, Map<String, Object> info) {
        String id = (String) info.get("id");
        boolean isHost = (Boolean) info.get("isHost");
        long connectTime = (Long) info.get("connectTime");
        // The attributes are wrapped as a read-only view, so callers of getAttributes cannot
        // change them; a missing map throws here.
        Map<String, String> attributes = Collections.unmodifiableMap((Map<String, String>)info.get("attributes"));
        return new Client(session, id, isHost, connectTime, attributes);
    }

    private Client(Channel session, String id, boolean isHost, long connectTime, Map<String, String> attributes) {
        this.session = session;
        this.id = id;
        this.host = isHost;
        this.connectTime = connectTime;
        this.attributes = attributes;
    }
}
