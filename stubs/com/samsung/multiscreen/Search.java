// Stand-in for the Samsung TV casting (multiscreen) SDK, which the registry does not serve. Member
// names are the ones the app calls (the SDK shipped with shortened names).
// A search for TVs: when it starts it finds one stand-in TV on the network.
package com.samsung.multiscreen;

public class Search {
    /** Told about a service by the search (the app passes it on as a connected TV). */
    public interface e_2 { void b(Service service); }

    /** Told about a service that was found. */
    public interface OnServiceFoundListener { void onFound(Service service); }

    private e_2 lostListener;
    private OnServiceFoundListener foundListener;
    private boolean searching;

    Search() {}

    public void t(e_2 listener) { lostListener = listener; }

    public void u(OnServiceFoundListener listener) { foundListener = listener; }

    /** Starts searching: the stand-in TV is reported to both listeners. */
    public void v() {
        searching = true;
        Service tv = new Service("stand-in-tv", "Stand-in TV");
        if (lostListener != null) lostListener.b(tv);
        if (foundListener != null) foundListener.onFound(tv);
    }

    /** Stops searching. */
    public void y() { searching = false; }
}
