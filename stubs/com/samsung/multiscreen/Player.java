// Stand-in for the Samsung TV casting (multiscreen) SDK, which the registry does not serve. Member
// names are the ones the app calls (the SDK shipped with shortened names).
// The media player on a TV. The stand-in TV takes every command and plays nothing; loading
// content and disconnecting succeed.
package com.samsung.multiscreen;

import java.util.concurrent.TimeUnit;

public abstract class Player extends Channel {
    public enum RepeatMode { repeatOff, repeatSingle, repeatAll }

    final Service service;

    Player(Service service) { this.service = service; }

    /** Disconnects. */
    public void h(Result<Client> result) { if (result != null) result.onSuccess(null); }

    /** Disconnects without waiting for an answer. */
    public void g() {}

    /** Plays. */
    public void p() {}

    /** Pauses. */
    public void o() {}

    /** Stops. */
    public void A() {}

    /** Mutes. */
    public void m() {}

    /** Unmutes. */
    public void B() {}

    /** Volume up. */
    public void C() {}

    /** Volume down. */
    public void D() {}

    /** Next item. */
    public void n() {}

    /** Previous item. */
    public void r() {}

    /** Resets the player's queue before new content is loaded. */
    public void G() {}

    /** Seeks to the position. */
    public void I(int position, TimeUnit unit) {}
}
