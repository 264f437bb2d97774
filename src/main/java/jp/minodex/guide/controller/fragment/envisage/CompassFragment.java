/*
 * Drives a compass screen with a repeating RendererTask. The task runs first from onCreateView and
 * is then re-posted on the fragment's handler every animation duration. Each tick rereads the home
 * location and the target parsed from the "target" argument, takes the device location, and
 * redraws. A DeviceMotion listener writes the heading into degree, and the render steps read it to
 * rotate a direction dial, a home arrow and a target arrow and to fill distance and information
 * texts. onStop stops motion updates and cancels the task, and onStart builds a fresh task only
 * after such a cancel.
 */
package jp.minodex.guide.controller.fragment.envisage;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentCompassBinding;
import jp.minodex.guide.model.hardware.gps.DeviceLocation;
import jp.minodex.guide.model.hardware.motion.DeviceMotion;
import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public class CompassFragment extends EnvisageFragment {
    private final static String TAG = "CompassFragment";


    /**
     * Set true by each uncancelled tick, and set false when a cancelled task runs.
     */
    private boolean isRendererRunning = false;
    /**
     * onStop cancels the task for good, so that it no longer reposts itself; onStart then renders
     * with a new one.
     */
    private RendererTask renderer = new RendererTask();

    /**
     * Serves both as the length of each rotation and as the delay between ticks, so a new
     * animation starts about when the previous one ends.
     */
    private int animationDuration;

    private FragmentCompassBinding binding;

    private String distanceTitleString;
    private String distanceUnitOfMeterString;
    private String distanceUnitOfKiloMeterString;
    private String informationMyHomeTitleString;
    private String informationDescriptionTemplate;

    private LatLng currentCoordinate;
    private LatLng myHomeCoordinate;
    private JSONWrapper target;

    /**
     * Latest heading stored by the DeviceMotion listener; every rotation below negates it so views
     * turn against the device.
     */
    private float degree;
    /**
     * End angles of the previous dial, home-arrow and target-arrow animations; each next animation
     * starts from the stored value.
     */
    private float directionLastDegree;
    private float targetArrowLastDegree;
    private float myHomeArrowLastDegree;

    public CompassFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_compass, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();

        // Angles restart from zero for a freshly created view, so its first animations begin at 0.
        this.directionLastDegree = 0f;
        this.targetArrowLastDegree = 0f;
        this.myHomeArrowLastDegree = 0f;
        this.animationDuration = this.getResources().getInteger(R.integer.animation_duration);
        this.distanceTitleString = this.getString(R.string.title_compass_place_direction);
        this.distanceUnitOfMeterString = this.getString(R.string.unit_compass_place_direction_meter);
        this.distanceUnitOfKiloMeterString = this.getString(R.string.unit_compass_place_direction_kilometer);
        this.informationMyHomeTitleString = this.getString(R.string.title_compass_home);
        this.informationDescriptionTemplate = this.getString(R.string.template_compass_place_distance);
        // Sizes the root view to its share of screen height before anything is drawn.
        this.initializeView();
        // Runs the first tick at once, and that tick schedules the following ones.
        this.startRendering();
        return this.view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The first start renders from onCreateView; a start after onStop renders again.
        if (this.renderer.cancelled) {
            this.renderer = new RendererTask();
            this.startRendering();
        }
    }

    @Override
    public void onStop() {
        // Motion updates stop, any pending tick is removed, and the cancel flag makes a tick that
        // still fires return without reposting.
        this.stopRendering();
        this.handler.removeCallbacks(this.renderer);
        this.renderer.cancel();
        super.onStop();
    }

    @Override
    public void updateState() {
        // Nothing to update until a view exists.
        if (this.view == null) return;

        // Reread every tick, so a new home location shows up within one animation duration.
        this.myHomeCoordinate = UserDefaults.getInstance().getHomeLocation();

        if (this.getArguments() != null) {
            String result = this.getArguments().getString("target", null);
            if (result != null) {
                // Malformed JSON is only logged, and the target from the previous tick stays in
                // place.
                try {
                    this.target = new JSONWrapper(new JSONObject(result));
                } catch (JSONException e) {
                    Log.e(TAG, "updateState: ", e);
                }
            } else {
                // With no target the arrow angle is reset, so a later target animates from 0.
                this.target = null;
                this.targetArrowLastDegree = 0f;
            }
        } else {
            this.target = null;
            this.targetArrowLastDegree = 0f;
        }

        this.getContext();
    }

    private void startRendering() {
        DeviceMotion.getInstance().start();
        // The listener only stores the heading; drawing follows the renderer's schedule, not each
        // sensor event.
        DeviceMotion.getInstance().addListener((degree, isRising) -> {
            this.degree = degree;
        });
        // Called directly rather than posted, so the first frame is drawn immediately.
        this.renderer.run();
    }

    private void render() {
        // May be null before a location is known; the home, target and information steps then
        // return early, while the dial still turns.
        this.currentCoordinate = DeviceLocation.getInstance().getLatLng();

        this.renderDirection();
        this.renderMyHome();
        this.renderTarget();
        this.renderInformation();
    }

    private void renderDirection() {
        View directionView = this.view.findViewById(R.id.direction);
        // Negating turns the dial against the heading, so a heading of 30 gives -30.
        float nowDegree = -this.degree;
        float arc = Math.abs(nowDegree - this.directionLastDegree);
        Log.e(TAG, "renderDirection: " + nowDegree + " : " + directionLastDegree + " : " + arc);
        // Example: a last angle of -350 and a new angle of -5 give an arc of 345, so that step is
        // not animated. The next tick then animates from -5.
        if (arc > 180.0f) {
            // 大きく回り込む場合はアニメーションせず角度だけ更新する
            directionLastDegree = nowDegree;
            return;
        }
        RotateAnimation animation = new RotateAnimation(
                this.directionLastDegree, nowDegree,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        );
        animation.setDuration(this.animationDuration);
        animation.setRepeatCount(0);
        // fillAfter keeps the dial at its end angle between ticks.
        animation.setFillAfter(true);

        directionLastDegree = nowDegree;
        this.handler.post(() -> {
            directionView.startAnimation(animation);
        });
    }

    private void renderMyHome() {
        if (this.currentCoordinate == null) return;
        View arrowView = this.view.findViewById(R.id.home_arrow_layout);
        TextView distanceTitleView = this.view.findViewById(R.id.distance_title);
        TextView distanceValueView = this.view.findViewById(R.id.distance_description);
        TextView distanceUnit = this.view.findViewById(R.id.distance_unit);

        // With no home the arrow is hidden, but the shared distance texts are cleared only when
        // there is no target, because a target owns those texts.
        if (this.myHomeCoordinate == null) {
            this.handler.post(() -> {
                arrowView.setVisibility(View.GONE);
                if (this.target == null) {
                    distanceTitleView.setText(null);
                    distanceValueView.setText(null);
                    distanceUnit.setText(null);
                }
            });
            return;
        }

        double distance = Util.getDistance(this.currentCoordinate, this.myHomeCoordinate, 1);
        // The arrow angle is -(heading - direction), so a heading of 90 and a direction of 180
        // give a clockwise turn of 90.
        float nowDegree = (float) -(this.degree - Util.getDirection(this.currentCoordinate, this.myHomeCoordinate));
        RotateAnimation animation = new RotateAnimation(
                this.myHomeArrowLastDegree, nowDegree,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        );
        animation.setDuration(this.animationDuration);
        animation.setRepeatCount(0);
        // Without fillAfter the arrow drops back after each animation, but the next tick starts a
        // new one about then.
        animation.setFillAfter(false);

        this.myHomeArrowLastDegree = nowDegree;
        this.handler.post(() -> {
            arrowView.setVisibility(View.VISIBLE);
            arrowView.startAnimation(animation);

            // The target takes priority for the shared distance texts; renderTarget runs after
            // this method and writes them whenever a target exists.
            if (this.target == null) {
                distanceTitleView.setText(this.distanceTitleString);
                // Below 1 km the distance shows as whole metres, truncated (999.7 gives 999);
                // otherwise it shows as kilometres with one decimal (1234 gives 1.2).
                if (distance / 1000 < 1) {
                    distanceValueView.setText(String.format(Locale.US, "%d", (int) distance));
                    distanceUnit.setText(this.distanceUnitOfMeterString);
                } else {
                    distanceValueView.setText(String.format(Locale.US, "%.1f", (distance / 1000)));
                    distanceUnit.setText(this.distanceUnitOfKiloMeterString);
                }
            }
        });
    }

    private void renderTarget() {
        if (this.currentCoordinate == null) return;

        View arrowView = this.view.findViewById(R.id.target_arrow_layout);
        TextView distanceTitleView = this.view.findViewById(R.id.distance_title);
        TextView distanceValueView = this.view.findViewById(R.id.distance_description);
        TextView distanceUnit = this.view.findViewById(R.id.distance_unit);

        // With no target the arrow is hidden, and the shared texts are cleared only when home is
        // also missing.
        if (this.target == null) {
            this.handler.post(() -> {
                arrowView.setVisibility(View.GONE);
                if (this.myHomeCoordinate == null) {
                    distanceTitleView.setText(null);
                    distanceValueView.setText(null);
                    distanceUnit.setText(null);
                }
            });
            return;
        }

        // latitude and longitude are read with lat and lng as the inner defaults, and 0.0 as the
        // last default.
        LatLng targetCoordinate = new LatLng(
                this.target.getDouble("latitude", this.target.getDouble("lat", 0.0)),
                this.target.getDouble("longitude", this.target.getDouble("lng", 0.0))
        );
        double distance = Util.getDistance(this.currentCoordinate, targetCoordinate, 1);
        float nowDegree = (float) -(this.degree - Util.getDirection(this.currentCoordinate, targetCoordinate));
        RotateAnimation animation = new RotateAnimation(
                this.targetArrowLastDegree, nowDegree,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        );
        animation.setDuration(this.animationDuration);
        animation.setRepeatCount(0);
        animation.setFillAfter(false);

        this.targetArrowLastDegree = nowDegree;
        this.handler.post(() -> {
            arrowView.setVisibility(View.VISIBLE);
            arrowView.startAnimation(animation);

            distanceTitleView.setText(this.distanceTitleString);
            if (distance / 1000 < 1) {
                distanceValueView.setText(String.format(Locale.US, "%d", (int) distance));
                distanceUnit.setText(this.distanceUnitOfMeterString);
            } else {
                distanceValueView.setText(String.format(Locale.US, "%.1f", (distance / 1000)));
                distanceUnit.setText(this.distanceUnitOfKiloMeterString);
            }
        });
    }

    /**
     * Sets the texts directly instead of posting to the handler. Each tick clears them, fills them
     * for home, then overwrites them for a target, so a target replaces the home information.
     */
    private void renderInformation() {
        if (this.currentCoordinate == null) return;

        TextView informationTitle = this.view.findViewById(R.id.information_title);
        informationTitle.setText("");

        TextView informationDescription = this.view.findViewById(R.id.information_description);
        informationDescription.setText("");

        if (this.myHomeCoordinate != null) {
            informationTitle.setText(this.informationMyHomeTitleString);

            double distance = Util.getDistance(this.currentCoordinate, this.myHomeCoordinate, 1);
            if (distance / 1000 < 1) {
                // The template receives the number string first and the unit second.
                informationDescription.setText(
                        String.format(
                                Locale.US,
                                informationDescriptionTemplate,
                                String.format(Locale.US, "%d", (int) distance),
                                this.distanceUnitOfMeterString
                        )
                );
            } else {
                informationDescription.setText(
                        String.format(
                                Locale.US,
                                informationDescriptionTemplate,
                                String.format(Locale.US, "%.1f", (distance / 1000)),
                                this.distanceUnitOfKiloMeterString
                        )
                );
            }
        }

        if (this.target != null) {
            // The title falls back from "title" to "name" to an empty string.
            informationTitle.setText(this.target.getStr("title", this.target.getStr("name", "")));

            LatLng targetCoordinate = new LatLng(
                    this.target.getDouble("latitude", this.target.getDouble("lat", 0.0)),
                    this.target.getDouble("longitude", this.target.getDouble("lng", 0.0))
            );
            double distance = Util.getDistance(this.currentCoordinate, targetCoordinate, 1);
            if (distance / 1000 < 1) {
                informationDescription.setText(
                        String.format(
                                Locale.US,
                                this.informationDescriptionTemplate, String.format(
                                        Locale.US,
                                        "%d", (int) distance
                                ),
                                this.distanceUnitOfMeterString
                        )
                );
            } else {
                informationDescription.setText(
                        String.format(
                                Locale.US,
                                this.informationDescriptionTemplate, String.format(
                                        Locale.US,
                                        "%.1f", (distance / 1000)
                                ),
                                this.distanceUnitOfKiloMeterString
                        )
                );
            }
        }
    }

    private void stopRendering() {
        // Stops heading updates; degree keeps its last value.
        DeviceMotion.getInstance().stop();
    }

    /**
     * One tick of the render loop. Cancellation cannot be undone, so a cancelled instance is
     * replaced by a new one.
     */
    private class RendererTask implements Runnable {
        private volatile boolean cancelled;

        @Override
        public void run() {
            // A cancelled task ends the loop here, so a run that escaped removeCallbacks does not
            // repost.
            if (this.cancelled) {
                CompassFragment.this.isRendererRunning = false;
                return;
            }

            CompassFragment.this.isRendererRunning = true;

            CompassFragment.this.updateState();
            CompassFragment.this.render();

            // Reposts whichever task the field currently holds, after one animation duration.
            CompassFragment.this.handler.postDelayed(
                    CompassFragment.this.renderer,
                    CompassFragment.this.animationDuration
            );
        }

        public void cancel() {
            this.cancelled = true;
        }
    }
}
