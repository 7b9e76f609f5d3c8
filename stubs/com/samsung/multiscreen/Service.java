// Stand-in for the Samsung TV casting (multiscreen) SDK, which the registry does not serve. Member
// names are the ones the app calls (the SDK shipped with shortened names).
// A TV found on the network (the search stand-in reports one).
package com.samsung.multiscreen;

import android.content.Context;
import android.net.Uri;

public class Service {
    private final String id;
    private final String name;
    /** What the TV was last given to play (null until then). */
    Uri content;

    Service(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /** A search for TVs on the local network. */
    public static Search D(Context context) { return new Search(); }

    public String getId() { return id; }

    public String getName() { return name; }

    /** The TV's name as shown to the user. */
    public String x() { return name; }

    /** The video or track the TV was last given. */
    public Uri getContent() { return content; }

    /** Creates the audio player for the named TV application. */
    public AudioPlayer o(String appName) { return new AudioPlayer(this); }

    /** Creates the video player for the named TV application. */
    public VideoPlayer p(String appName) { return new VideoPlayer(this); }

    /** Closes the connection to the TV. */
    public void C() {}

    @Override public boolean equals(Object o) { return o instanceof Service && ((Service) o).id.equals(id); }

    @Override public int hashCode() { return id.hashCode(); }
}
