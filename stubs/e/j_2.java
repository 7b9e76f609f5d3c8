// Stand-in for the image zoom helper library (pinch to zoom on a registered view) that the
// lucky-draw event details screen imports as e.j_2; no version of it is served. A registered view
// follows a two-finger pinch (scaled about the pinch focus) and springs back when the fingers lift;
// b(view) removes that.
package e;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public final class j_2 {
    private j_2() {}

    /** Starts the setup of a zoomable view inside the given activity. */
    public static Builder a(Activity activity) {
        return new Builder(activity);
    }

    /** Stops zooming on the view and restores its scale. */
    public static void b(View view) {
        view.setOnTouchListener(null);
        view.setScaleX(1f);
        view.setScaleY(1f);
    }

    public static final class Builder {
        private final Activity activity;
        private View target;
        private boolean immersive = true;
        private boolean animate = true;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /** The view to zoom. */
        public Builder e(View view) {
            this.target = view;
            return this;
        }

        /** Whether the system bars hide while zooming. */
        public Builder c(boolean immersive) {
            this.immersive = immersive;
            return this;
        }

        /** Whether the view animates back to its size when released. */
        public Builder a(boolean animate) {
            this.animate = animate;
            return this;
        }

        /** Makes the target zoomable. */
        public void d() {
            final View view = target;
            if (view == null) {
                throw new IllegalStateException("No view to zoom");
            }
            final ScaleGestureDetector detector = new ScaleGestureDetector(activity,
                    new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                        @Override
                        public boolean onScale(ScaleGestureDetector d) {
                            float scale = Math.max(1f, Math.min(view.getScaleX() * d.getScaleFactor(), 5f));
                            view.setPivotX(d.getFocusX());
                            view.setPivotY(d.getFocusY());
                            view.setScaleX(scale);
                            view.setScaleY(scale);
                            return true;
                        }
                    });
            view.setOnTouchListener((v, event) -> {
                detector.onTouchEvent(event);
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    if (immersive) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                    if (animate) {
                        v.animate().scaleX(1f).scaleY(1f).start();
                    } else {
                        v.setScaleX(1f);
                        v.setScaleY(1f);
                    }
                } else if (action == MotionEvent.ACTION_POINTER_DOWN && immersive) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                }
                return event.getPointerCount() > 1 || detector.isInProgress();
            });
        }
    }
}
