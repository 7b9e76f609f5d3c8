/*
 * Immutable value that pairs a video track with the mode (auto or manual) and the reason it was
 * chosen; each field is set once in the constructor and then only read.
 */
package my.com.fendavel.player.model;

import androidx.annotation.NonNull;

import playerdata.VideoTrack;

public class VisualQuality {

    public enum Mode {
        AUTO,
        MANUAL
    }

    public enum Reason {
        INITIAL,
        AUTO,
        API,
        UNKNOWN
    }

    private final Mode mode;
    private final Reason reason;

    private final VideoTrack detail;

    /**
     * Only detail is marked non-null; mode and reason have no annotation and are stored as given.
     */
    public VisualQuality(Mode mode, Reason reason, @NonNull VideoTrack detail){
        this.mode = mode;
        this.reason = reason;
        this.detail = detail;
    }

    public final Mode getMode(){
        return this.mode;
    }

    @NonNull
    public final VideoTrack getDetail(){
        return this.detail;
    }

    public final Reason getReason(){
        return this.reason;
    }
}
