// Stand-in for the Samsung TV casting (multiscreen) SDK, which the registry does not serve. Member
// names are the ones the app calls (the SDK shipped with shortened names).
// The video player on a TV: the stand-in TV takes the content.
package com.samsung.multiscreen;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoPlayer extends Player {
    /** Playback events from the TV. */
    public interface a {
        void a(Error error);
        void b();
        void c(String s);
        void d();
        void e(Player.RepeatMode mode);
        void f();
        void g(int value);
        void h(int value);
        void i(int value);
        void j();
        void k(int value);
        void l();
        void m();
        void n(JSONObject json);
        void o();
        void onPause();
        void onPlay();
        void onStop();
        void p();
        void q();
        void r(JSONObject json);
        void s();
        void t();
        void u(JSONArray array);
        void v(JSONObject json, String s);
        void w();
        void x(int index, Boolean repeat, Player.RepeatMode mode);
        void y();
    }

    private a listener;

    VideoPlayer(Service service) { super(service); }

    /** Sets the playback event listener. */
    public void F(a listener) { this.listener = listener; }

    /** Loads and plays a video with its title and thumbnail. */
    public void H(Uri uri, String title, Uri thumbnail, Result<Boolean> result) {
        service.content = uri;
        if (result != null) result.onSuccess(true);
    }
}
