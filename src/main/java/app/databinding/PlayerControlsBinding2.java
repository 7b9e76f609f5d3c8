/*
 * Binds the player controls screen: the public constructor maps the inflated tree into thirty-two
 * slots and passes the typed views, plus an optional toolbar include, to PlayerBindingBase. Two
 * Boolean variables drive it. setLoading sets dirty bit 1 and setPlaying sets bit 2; each stores
 * its value, notifies and requests a rebind, while invalidateAll sets bit 4. executeBindings then
 * dims and disables playButton while loading, and gives rootView a pause or play icon depending on
 * playing.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.BindingAdapters;
import my.com.fendavel.android.shared.commons.views.FixedAspectRatioFrameLayout;

public class PlayerControlsBinding2 extends PlayerBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includes = null;
        viewIdMap = new SparseIntArray();
        // Ids cover slots 4 to 31; slots 0 to 3 come from the views' binding tags.
        viewIdMap.put(R.id.header_content_error_view_433, 4);
        viewIdMap.put(R.id.player_controls_image_view_2fc, 5);
        viewIdMap.put(R.id.player_controls_relative_layout_66c, 6);
        viewIdMap.put(R.id.player_controls_linear_layout_4aa, 7);
        viewIdMap.put(R.id.player_controls_text_view_881, 8);
        viewIdMap.put(R.id.player_controls_image_view_2a5, 9);
        viewIdMap.put(R.id.player_controls_fixed_aspect_ratio_frame_layout_153, 10);
        viewIdMap.put(R.id.player_controls_image_view_30c, 11);
        viewIdMap.put(R.id.player_controls_linear_layout_46d, 12);
        viewIdMap.put(R.id.player_controls_linear_layout_470, 13);
        viewIdMap.put(R.id.player_controls_text_view_89d, 14);
        viewIdMap.put(R.id.player_controls_text_view_899, 15);
        viewIdMap.put(R.id.player_controls_image_view_2ae, 16);
        viewIdMap.put(R.id.player_controls_image_view_2af, 17);
        viewIdMap.put(R.id.player_controls_frame_layout_23e, 18);
        viewIdMap.put(R.id.player_controls_image_view_2ac, 19);
        viewIdMap.put(R.id.player_controls_image_view_2ad, 20);
        viewIdMap.put(R.id.player_controls_progress_bar_57b, 21);
        viewIdMap.put(R.id.player_controls_image_view_2aa, 22);
        viewIdMap.put(R.id.player_controls_image_view_39d, 23);
        viewIdMap.put(R.id.player_controls_image_view_39a, 24);
        viewIdMap.put(R.id.player_controls_seek_bar_6d6, 25);
        viewIdMap.put(R.id.player_controls_relative_layout_655, 26);
        viewIdMap.put(R.id.player_controls_text_view_840, 27);
        viewIdMap.put(R.id.player_controls_text_view_83f, 28);
        viewIdMap.put(R.id.player_controls_image_view_399, 29);
        viewIdMap.put(R.id.player_controls_image_view_39e, 30);
        viewIdMap.put(R.id.player_controls_image_view_39c, 31);
    }

    private long dirtyFlags;

    @NonNull
    private final RelativeLayout rootLayout;

    public PlayerControlsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, includes, viewIdMap));
    }

    @Override
    public void setPlaying(@Nullable Boolean playing) {
        this.playing = playing;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setLoading(@Nullable Boolean loading) {
        this.loading = loading;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    private PlayerControlsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields, so nothing is observed; slot 4 is an included toolbar, bound only when
        // present.
        super(bindingComponent, root, 0, (FixedAspectRatioFrameLayout) bindings[10], (FrameLayout) bindings[18], (FrameLayout) bindings[0], (ImageView) bindings[9], (ImageView) bindings[22], (ImageView) bindings[2], (ImageView) bindings[19], (ImageView) bindings[20], (ImageView) bindings[16], (ImageView) bindings[17], (ImageView) bindings[5], (ImageView) bindings[11], (ImageView) bindings[3], (ImageView) bindings[29], (ImageView) bindings[24], (ImageView) bindings[31], (ImageView) bindings[23], (ImageView) bindings[30], bindings[4] != null ? ToolbarBinding.bind((View) bindings[4]) : null, (LinearLayout) bindings[12], (LinearLayout) bindings[13], (LinearLayout) bindings[7], (ProgressBar) bindings[21], (RelativeLayout) bindings[26], (RelativeLayout) bindings[6], (SeekBar) bindings[25], (TextView) bindings[28], (TextView) bindings[27], (TextView) bindings[8], (TextView) bindings[15], (TextView) bindings[14]);
        this.dirtyFlags = -1;
        this.backgroundView.setTag(null);
        this.playButton.setTag(null);
        this.rootView.setTag(null);
        // Slot 1 is kept only here and is not passed to the base class.
        this.rootLayout = (RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-set -1 with bit 4 and schedules the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2;
        boolean dynamic_usePlayBtn;
        float f;
        Drawable resId_resource_playerPlayIc_640dp_AppCompatResources_getDrawable;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set by a setter during the pass stay for
            // the next one.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean loading2 = this.loading;
        Boolean playing2 = this.playing;
        // Mask 5 is the loading bit plus the invalidate bit.
        long j = dirtyFlags2 & 5;
        if (j != 0) {
            // A null loading value unboxes to false, giving full alpha and a clickable button.
            boolean safeUnbox = ViewDataBinding.safeUnbox(loading2);
            if (j != 0) {
                if (safeUnbox) {
                    // Bits 8 to 64 only record the branch taken; the later tests use masks 5 and
                    // 6, so they change nothing in this pass.
                    dirtyFlags2 |= 16;
                    dirtyFlags2 |= 64;
                } else {
                    dirtyFlags2 |= 8;
                    dirtyFlags2 |= 32;
                }
            }
            // While loading, the play button is dimmed and not clickable
            f = safeUnbox ? 0.2f : 1.0f;
            dynamic_usePlayBtn = !safeUnbox;
        } else {
            // These defaults are never applied, because the view step below uses the same mask 5
            // test.
            f = 0.0f;
            dynamic_usePlayBtn = false;
        }
        // Mask 6 is the playing bit plus the invalidate bit.
        long j2 = 6 & dirtyFlags2;
        if (j2 != 0) {
            boolean safeUnbox2 = ViewDataBinding.safeUnbox(playing2);
            if (j2 != 0) {
                if (safeUnbox2) {
                    dirtyFlags2 |= 256;
                } else {
                    dirtyFlags2 |= 128;
                }
            }
            // True shows the pause icon, and false or null shows the play icon; the drawable is
            // loaded with the context of rootView.
            if (safeUnbox2) {
                resId_resource_playerPlayIc_640dp_AppCompatResources_getDrawable = AppCompatResources.getDrawable(this.rootView.getContext(), R.drawable.ic_player_pause);
            } else {
                resId_resource_playerPlayIc_640dp_AppCompatResources_getDrawable = AppCompatResources.getDrawable(this.rootView.getContext(), R.drawable.ic_player_play);
            }
        } else {
            resId_resource_playerPlayIc_640dp_AppCompatResources_getDrawable = null;
        }
        // Example: setLoading(true) leaves the flags at 1; 1 & 5 passes, so alpha becomes 0.2 and
        // clicks are off, while 1 & 6 is 0 and the icon is untouched.
        if ((5 & dirtyFlags2) != 0) {
            // View.setAlpha exists from API level 11, hence the build SDK guard.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.playButton.setAlpha(f);
            }
            this.playButton.setClickable(dynamic_usePlayBtn);
        }
        if ((dirtyFlags2 & 6) != 0) {
            BindingAdapters.setImageSrc(this.rootView, resId_resource_playerPlayIc_640dp_AppCompatResources_getDrawable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The toolbar include's pending state is not consulted here.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 matches both masks 5 and 6, so the next pass applies alpha, clickability and
            // the icon from the current values.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 55 goes to setLoading and 22 to setPlaying; other ids return false.
        if (55 == variableId) {
            setLoading((Boolean) variable);
        } else if (22 != variableId) {
            return false;
        } else {
            setPlaying((Boolean) variable);
        }
        return true;
    }
}
