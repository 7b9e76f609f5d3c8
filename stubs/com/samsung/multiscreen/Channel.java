// Stand-in for the Samsung TV casting (multiscreen) SDK, which the registry does not serve. Member
// names are the ones the app calls (the SDK shipped with shortened names).
// A connection to an application on a TV. No TV is ever found here, so a channel never
// connects; it keeps the listeners it is given.
package com.samsung.multiscreen;

public class Channel {
    public interface OnConnectListener { void onConnect(Client client); }

    public interface OnDisconnectListener { void onDisconnect(Client client); }

    public interface OnClientConnectListener { void onClientConnect(Client client); }

    public interface OnClientDisconnectListener { void onClientDisconnect(Client client); }

    public interface OnErrorListener { void onError(Error error); }

    public interface OnReadyListener { void onReady(); }

    OnClientConnectListener clientConnectListener;
    OnClientDisconnectListener clientDisconnectListener;
    OnConnectListener connectListener;
    OnDisconnectListener disconnectListener;
    OnErrorListener errorListener;
    OnReadyListener readyListener;

    Channel() {}

    /** Sets the listener told when another client connects. */
    public void t(OnClientConnectListener listener) { clientConnectListener = listener; }

    /** Sets the listener told when another client disconnects. */
    public void u(OnClientDisconnectListener listener) { clientDisconnectListener = listener; }

    /** Sets the listener told when this channel connects. */
    public void v(OnConnectListener listener) { connectListener = listener; }

    /** Sets the listener told when this channel disconnects. */
    public void w(OnDisconnectListener listener) { disconnectListener = listener; }

    /** Sets the listener told about channel errors. */
    public void x(OnErrorListener listener) { errorListener = listener; }

    /** Sets the listener told when the TV application is ready. */
    public void y(OnReadyListener listener) { readyListener = listener; }

    /** Whether the channel is connected: never, without a TV. */
    public boolean k() { return false; }
}
