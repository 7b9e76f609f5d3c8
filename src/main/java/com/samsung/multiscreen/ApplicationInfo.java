/*
 * Turns an application description map into an immutable value with getters, value equality and a
 * readable string form.
 */
package com.samsung.multiscreen;

import java.util.Map;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;

@Getter
@EqualsAndHashCode
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class ApplicationInfo {

    @NonNull
    private final String id;

    private final boolean running;

    @NonNull
    private final String name;

    @NonNull
    private final String version;

    /**
     * Reads id, running, name and version from the map; a missing running key fails when unboxed,
     * and a missing id, name or version is rejected by the Lombok null checks in the private
     * constructor.
     */
    static ApplicationInfo fromMap(@NonNull Map<String, Object> info) {
        String id = (String) info.get("id");
        boolean running = (Boolean) info.get("running");
        String name = (String) info.get("name");
        String version = (String) info.get("version");
        return new ApplicationInfo(id, running, name, version);
    }

    @Override
    public String toString() {
        return "ApplicationInfo(id=" + getId() + ", running=" + isRunning() + ", name=" + getName() + ", version=" + getVersion() + ")";
    }

}
