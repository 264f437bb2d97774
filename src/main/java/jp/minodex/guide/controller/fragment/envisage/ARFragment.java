/*
 * Builds a camera-backed AR view that slides shelter markers and compass points sideways by device
 * heading and shows the distance to home or to a chosen target. onCreateView inflates the layout,
 * reads resources and adds a back-camera child fragment. onViewCreated builds three layers of
 * views on worker threads, one after another, then startRendering. startRendering registers a
 * heading listener and runs RendererTask, which reposts itself on the handler every
 * animationDuration ms. Each tick rereads arguments and layer visibility in updateState, then
 * render places every view from the latest degree. onStop cancels the task and onStart replaces
 * it.
 */
package jp.minodex.guide.controller.fragment.envisage;

import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentARBinding;
import jp.minodex.guide.model.hardware.gps.DeviceLocation;
import jp.minodex.guide.model.hardware.motion.DeviceMotion;
import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.guide.view.ARAnnotationView;
import jp.minodex.guide.view.ARDirectionView;
import jp.minodex.java.ui.fragment.CameraFragment;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.ui.view.CameraSurfaceView;
import jp.minodex.java.util.StringCaseUtil;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ConstantConditions")
public class ARFragment extends EnvisageFragment {
    private static final String TAG = ARFragment.class.getSimpleName();

    public interface ARViewPreparationListener {
        void onCompleted();
    }

    private FragmentARBinding binding;

    /**
     * Refreshed from DeviceLocation at the start of each render. While it is null, the information
     * text is not updated.
     */
    private LatLng currentCoordinate;
    /**
     * Reread from UserDefaults on every tick, so a change of home shows up within one animation
     * period.
     */
    private LatLng myHomeCoordinate;
    /**
     * Filled on a worker thread and attached to its layout in a handler post. The render methods
     * read it on each tick.
     */
    private List<ARAnnotationView> optionableShelterViews;
    private List<ARAnnotationView> opendShelterViews;
    private List<ARDirectionView> directionViews;

    /**
     * Written by the DeviceMotion listener and read by the three render methods as the current
     * heading in degrees.
     */
    private float degree;
    /**
     * Delay in ms between render ticks, read from the animation_duration integer resource.
     */
    private int animationDuration;
    private String distanceUnitOfMeterString;
    private String distanceUnitOfKiloMeterString;

    private String informationMyHomeTitleString;
    private String informationDescriptionTemplate;
    private int segmentedControlPosition;   // 0: 開設避難所, 1: 全避難所
    private boolean isRendererRunning = false;
    /**
     * Parsed on each tick from the "target" argument. When set, it replaces home in the
     * information text.
     */
    private JSONWrapper target;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_a_r, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();

        optionableShelterViews = new ArrayList<>();
        opendShelterViews = new ArrayList<>();
        directionViews = new ArrayList<>();

        // Stays -1 until updateState reads the arguments. Only value 1 also shows the optionable
        // layer when opened data exists.
        segmentedControlPosition = -1;
        animationDuration = getResources().getInteger(R.integer.animation_duration);

        distanceUnitOfMeterString = getString(R.string.unit_compass_place_direction_meter);
        distanceUnitOfKiloMeterString = getString(R.string.unit_compass_place_direction_kilometer);

        informationMyHomeTitleString = getString(R.string.title_compass_home);
        informationDescriptionTemplate = getString(R.string.template_compass_place_distance);

        initializeView();

        // Depends on screenWidth and screenHeight from the base class. If either is null, no
        // camera preview is added.
        addCamera();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each layer is built only after the previous one reports back: optionable shelters,
        // opened shelters, compass directions, then rendering. If any step returns early because
        // the fragment is detached, the later steps and rendering never start.
        addOptinableShelter(() -> addOpenedShelter(() -> addDirections(this::startRendering)));
    }

    @Override
    public void onStart() {
        super.onStart();
        // A start after onStop renders again, with a new task.
        if (renderer.cancelled) {
            renderer = new RendererTask();
            startRendering();
        }
    }

    @Override
    public void onStop() {
        // Removes the pending tick. cancel also stops a tick that is already running from posting
        // itself again. The flag is never cleared, so any later run of this task returns at once;
        // onStart starts a new task.
        handler.removeCallbacks(renderer);
        renderer.cancel();
        isRendererRunning = false;
        super.onStop();
    }

    private void addCamera() {
        if (screenWidth == null || screenHeight == null) {
            return;
        }

        CameraFragment cameraFragment = new CameraFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("cameraFacing", Camera.CameraInfo.CAMERA_FACING_BACK);

        cameraFragment.setArguments(arguments);
        cameraFragment.setOnPreviewSizeChangeListener(new CameraSurfaceView.OnPreviewSizeChangeListener() {
            @Override
            public Camera.Size onPreviewSizeChange(@NonNull List<Camera.Size> previewSizes) {
                return cameraFragment.choosePreviewSize(previewSizes, 0, 0, screenWidth, screenHeight);
            }

            @Override
            public void onPreviewSizeChanged(@NonNull Camera.Size previewSize) {
                int contentHeight = previewSize.height;
                int contentWidth = previewSize.width;
                // The ratio uses integer division. With screenHeight 1920 and preview width 1280
                // it is 1, and with 2560 and 1280 it is 2. The preview height is passed first.
                int marginRatio = screenHeight / contentWidth;
                cameraFragment.setLayoutBounds(contentHeight * marginRatio, contentWidth * marginRatio);
            }
        });

        getChildFragmentManager().beginTransaction()
                .add(R.id.camera, cameraFragment)
                .commit();
    }

    /**
     * Detaches and forgets the previous views so that a rebuild does not stack duplicates in the
     * layout.
     */
    private void removeOptinableShelter() {
        FrameLayout optionableShelterLayout = view.findViewById(R.id.optionable_shelter_layout);
        for (ARAnnotationView view : optionableShelterViews) {
            optionableShelterLayout.removeView(view);
        }
        optionableShelterViews.clear();
    }

    private void addOptinableShelter(@NonNull ARViewPreparationListener listener) {
        removeOptinableShelter();

        // Location, data source and view building run off the main thread. A missing data source
        // still calls the listener, so the chain moves on to the next layer.
        new Thread(() -> {
            LatLng myLatLng = DeviceLocation.getInstance().getLatLng();
            JSONWrapper shelterDataSource = WebAPI.getInstance().getOptionableShelterDataSource();
            if (shelterDataSource == null) {
                handler.post(listener::onCompleted);
                return;
            }
            // Expects a "sections" array whose items each hold a "results" array. Missing keys
            // give empty arrays, which simply add nothing.
            Iterator<JSONWrapper> sections = shelterDataSource.getArray("sections", new JSONArray()).iterator();
            while (sections.hasNext()) {
                for (JSONWrapper shelter : sections.next().getArray("results", new JSONArray())) {

                    // Checked for each shelter. After a detach mid-loop, the views built so far
                    // stay in the list and are never attached.
                    if (getActivity() == null) {
                        return;
                    }

                    int imageId;
                    String imageName;
                    // Looks up a mipmap named "img_a_r_" plus the snake-cased annotationImage
                    // value. getIdentifier returns 0 when no such resource exists, and then the
                    // black pin is used.
                    if (shelter.getStr("annotationImage", null) != null) {
                        imageName = String.format(Locale.US, "img_a_r_%s",
                                StringCaseUtil.toSnakeCase(shelter.getStr("annotationImage")));
                        imageId = getResources().getIdentifier(imageName, "mipmap", requireContext().getPackageName());
                        if (imageId == 0) {
                            imageId = R.mipmap.img_a_r_shelter_pin_black;
                        }
                    } else {
                        imageId = R.mipmap.img_a_r_shelter_pin_black;
                    }
                    // A ● follows the title. Opened shelters use ■ instead, which tells the two
                    // layers apart in the labels.
                    String label = String.format(Locale.US, "%s●", shelter.getStr("title", ""));
                    // Missing coordinates fall back to 0.0, so the bearing is then computed toward
                    // latitude 0, longitude 0.
                    Double latitude = shelter.getDouble("latitude", 0.00);
                    Double longitude = shelter.getDouble("longitude", 0.00);

                    // The bearing is stored on the view, and the render methods compare it with
                    // the heading in degrees.
                    double direction = Util.getDirection(myLatLng, new LatLng(latitude, longitude));
                    optionableShelterViews.add(
                            new ARAnnotationView.Builder(requireContext(), label, imageId, direction).build());
                }
            }

            // The listener runs before the views are attached, so the next layer's thread starts
            // first. Inside the loop, the loop variable shadows the fragment's view field.
            handler.post(() -> {
                listener.onCompleted();

                FrameLayout optionableShelterLayout = view.findViewById(R.id.optionable_shelter_layout);
                for (ARAnnotationView view : optionableShelterViews) {
                    optionableShelterLayout.addView(view);
                }
            });
        }).start();
    }

    private void removeOpendShelter() {
        FrameLayout openedShelterLayout = view.findViewById(R.id.opened_shelter_layout);
        for (ARAnnotationView view : opendShelterViews) {
            openedShelterLayout.removeView(view);
        }
        opendShelterViews.clear();
    }

    private void addOpenedShelter(@NonNull ARViewPreparationListener listener) {
        removeOpendShelter();

        new Thread(() -> {
            LatLng myLatLng = DeviceLocation.getInstance().getLatLng();
            JSONWrapper shelterDataSource = WebAPI.getInstance().getOpenedShelterDataSource();
            if (shelterDataSource == null) {
                handler.post(listener::onCompleted);
                return;
            }

            // Here the data source itself is iterated as a flat array, unlike the sectioned
            // optionable source.
            for (JSONWrapper shelter : shelterDataSource) {

                if (getActivity() == null) {
                    return;
                }

                int imageId;
                // The availability_status_code picks the image. For example, "200" looks up
                // img_a_r_opened_shelter_200. A missing code uses "100", and an unknown resource
                // also falls back to the 100 image.
                String imageName = String.format(Locale.US, "img_a_r_opened_shelter_%s",
                        shelter.getStr("availability_status_code", "100"));
                imageId = getResources().getIdentifier(imageName, "mipmap", requireContext().getPackageName());
                if (imageId == 0) {
                    imageId = R.mipmap.img_a_r_opened_shelter_100;
                }
                String label = String.format(Locale.US, "%s■", shelter.getStr("name", ""));
                // This source uses "name", "lat" and "lng", while the optionable source uses
                // "title", "latitude" and "longitude". renderInformation accepts both forms for
                // the target.
                Double latitude = shelter.getDouble("lat", 0.00);
                Double longitude = shelter.getDouble("lng", 0.00);

                double direction = Util.getDirection(myLatLng, new LatLng(latitude, longitude));
                opendShelterViews.add(
                        new ARAnnotationView.Builder(requireContext(), label, imageId, direction).build());
            }

            handler.post(() -> {
                listener.onCompleted();

                FrameLayout openedShelterLayout = view.findViewById(R.id.opened_shelter_layout);
                for (ARAnnotationView view : opendShelterViews) {
                    openedShelterLayout.addView(view);
                }
            });
        }).start();
    }

    private void removeDirections() {
        FrameLayout directionLayout = view.findViewById(R.id.direction_layout);
        for (ARDirectionView view : directionViews) {
            directionLayout.removeView(view);
        }
        directionViews.clear();
    }

    private void addDirections(ARViewPreparationListener listener) {
        removeDirections();

        new Thread(() -> {
            @DrawableRes int[] images = new int[] {
                    R.mipmap.img_a_r_direction_north,
                    R.mipmap.img_a_r_direction_east,
                    R.mipmap.img_a_r_direction_south,
                    R.mipmap.img_a_r_direction_west
            };
            // Returns without calling the listener, so rendering does not start if the fragment
            // has no context.
            Context context = getContext();
            if (context == null) {
                return;
            }
            // Creates four views at bearings 0, 90, 180 and 270, paired in order with the north,
            // east, south and west images.
            for (int i = 0; i < 4; i++) {
                directionViews.add(
                        new ARDirectionView.Builder(context, images[i], (double) i * 90).build());
            }

            handler.post(() -> {
                listener.onCompleted();

                FrameLayout directionLayout = view.findViewById(R.id.direction_layout);
                for (ARDirectionView view : directionViews) {
                    directionLayout.addView(view);
                }
            });
        }).start();
    }

    @Override
    public void updateState() {
        if (view == null) {
            return;
        }

        myHomeCoordinate = UserDefaults.getInstance().getHomeLocation();

        if (getArguments() != null) {
            // Arguments are reread on every tick. Invalid JSON is only logged, and the previous
            // target is kept.
            segmentedControlPosition = getArguments().getInt("segmented_control_position", -1);
            String targetJsonString = getArguments().getString("target", null);
            if (targetJsonString != null) {
                try {
                    target = new JSONWrapper(new JSONObject(targetJsonString));
                } catch (JSONException e) {
                    Log.e(TAG, "updateState: ", e);
                }
            } else {
                target = null;
            }
        } else {
            target = null;
        }

        // With opened data: position 1 shows both layers, and any other position shows only opened
        // shelters. Without opened data, only optionable shelters are shown.
        if (WebAPI.getInstance().getOpenedShelterDataSource() != null && WebAPI.getInstance().getOpenedShelterDataSource().length() > 0) {
            // データ取得済みの場合
            view.findViewById(R.id.opened_shelter_layout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.optionable_shelter_layout).setVisibility(View.GONE);
            if (segmentedControlPosition == 1) {
                view.findViewById(R.id.optionable_shelter_layout).setVisibility(View.VISIBLE);
            }
        } else {
            // データ未取得の場合
            view.findViewById(R.id.opened_shelter_layout).setVisibility(View.GONE);
            view.findViewById(R.id.optionable_shelter_layout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * ===============================================================================================
     * 描写関連
     * ===============================================================================================
     */


    private void startRendering() {
        // Called once the view's layers are built, and again on each start after onStop. Each call
        // adds another heading listener. A call while the renderer is already running does nothing.
        if (isRendererRunning) {
            return;
        }
        DeviceMotion.getInstance().start();
        {
            DeviceMotion.getInstance().addListener((degree, isRising) -> {
                this.degree = degree;
            });
        }

        // The first tick runs at once on the calling thread. Each later tick comes from the
        // handler.
        renderer.run();
    }

    /**
     * run reposts this field rather than itself, so ticks follow whichever task onStart last
     * installed.
     */
    private RendererTask renderer = new RendererTask();

    private class RendererTask implements Runnable {
        /**
         * Volatile, so a cancel from onStop is seen by the next run.
         */
        private volatile boolean cancelled;
        @Override
        public void run() {
            if (cancelled) {
                isRendererRunning = false;
                return;
            }

            isRendererRunning = true;

            // updateState runs before render, so layer visibility and the target match the
            // arguments before anything is placed.
            updateState();
            render();

            handler.postDelayed(renderer, animationDuration);
        }

        public void cancel() {
            cancelled = true;
        }
    }

    private void render() {
        currentCoordinate = DeviceLocation.getInstance().getLatLng();
        renderOptionableShelter();
        renderOpenedShelter();
        renderDirections();
        renderInformation();
    }

    /**
     * The visible span is 37.8 degrees across screenWidth, with 18.9 degrees on each side. Near
     * north the heading is shifted by 360. For heading 10 and bearing 350, the heading becomes
     * 370, the difference is 20, and on a 1080 px screen that gives about -571 px, to the left.
     * Without the shift it would be about +9714 px. A bearing straight ahead gives only the
     * half-width offsets.
     */
    private synchronized void renderOptionableShelter() {
        for (ARAnnotationView view : optionableShelterViews) {
            float direction = (float)(double)view.getDirection();
            float modifiedDegree = degree;
            if (0.0f <= degree && degree <= 360.0f * 18.9f / 360.0f && (360.0f * 341.1f / 360.0f) <= direction) {
                modifiedDegree = degree + 360.0f;
            }
            if ((360.0f * 341.1f / 360.0f) <= degree  && direction <= 360.0f * 18.9f / 360.0f) {
                modifiedDegree = degree - 360.0f;
            }

            float targetX = (float)((modifiedDegree - direction) * screenWidth / 37.8 * -1
                    - view.getContentWidth() / 2.0
                    + view.getWidth() / 2.0);
            view.setPositionX(targetX, screenWidth);
        }
    }

    /**
     * Uses the same placement as renderOptionableShelter, applied to opened shelter views.
     */
    private synchronized void renderOpenedShelter() {
        for (ARAnnotationView view : opendShelterViews) {
            float direction = (float)(double)view.getDirection();
            float modifiedDegree = degree;
            if (0.0f <= degree && degree <= 360.0f * 18.9f / 360.0f && (360.0f * 341.1f / 360.0f) <= direction) {
                modifiedDegree = degree + 360.0f;
            }
            if ((360.0f * 341.1f / 360.0f) <= degree  && direction <= 360.0f * 18.9f / 360.0f) {
                modifiedDegree = degree - 360.0f;
            }

            float targetX = (float)((modifiedDegree - direction) * screenWidth / 37.8 * -1
                    - view.getContentWidth() / 2.0
                    + view.getWidth() / 2.0);
            view.setPositionX(targetX, screenWidth);
        }
    }

    /**
     * Uses the same placement for the compass points. For heading 5, north (bearing 0) lands about
     * 143 px left on a 1080 px screen.
     */
    private synchronized void renderDirections() {
        for (ARDirectionView view : directionViews) {
            float direction = (float)(double)view.getDirection();
            float modifiedDegree = degree;
            if (0.0f <= degree && degree <= 360.0f * 18.9f / 360.0f && (360.0f * 341.1f / 360.0f) <= direction) {
                modifiedDegree = degree + 360.0f;
            }
            if ((360.0f * 341.1f / 360.0f) <= degree  && direction <= 360.0f * 18.9f / 360.0f) {
                modifiedDegree = degree - 360.0f;
            }

            float targetX = (float)((modifiedDegree - direction) * screenWidth / 37.8 * -1
                    - view.getContentWidth() / 2.0
                    + view.getWidth() / 2.0);
            view.setPositionX(targetX, screenWidth);
        }
    }

    /**
     * Both texts are cleared on each tick. Home fills them first and a target overwrites them.
     * Under 1000 m the distance is shown in whole meters, so 850.7 becomes "850". From 1000 m it
     * is shown in km to one decimal, so 2345 becomes "2.3".
     */
    private void renderInformation() {

        if (currentCoordinate == null) {
            return;
        }

        TextView title = view.findViewById(R.id.information_title);
        title.setText("");
        TextView description = view.findViewById(R.id.information_description);
        description.setText("");

        if (myHomeCoordinate != null) {
            title.setText(informationMyHomeTitleString);
            double distance = Util.getDistance(currentCoordinate, myHomeCoordinate, 1);
            double distanceKM = distance / 1000.0;
            if (distanceKM < 1) {
                String distanceString = String.format(Locale.US, "%d", (int)distance);
                description.setText(String.format(Locale.US, informationDescriptionTemplate, distanceString, distanceUnitOfMeterString));
            } else {
                String distanceString = String.format(Locale.US, "%.1f", distanceKM);
                description.setText(String.format(Locale.US, informationDescriptionTemplate, distanceString, distanceUnitOfKiloMeterString));
            }
        }

        if (target != null) {
            // The title comes from "title", then "name", then empty. Coordinates come from
            // "latitude"/"longitude", then "lat"/"lng", then 0.0.
            title.setText(target.getStr("title", target.getStr("name", "")));
            LatLng targetCoordinate = new LatLng(
                    target.getDouble("latitude", target.getDouble("lat", 0.00)),
                    target.getDouble("longitude", target.getDouble("lng", 0.00)));
            double distance = Util.getDistance(currentCoordinate, targetCoordinate, 1);
            double distanceKM = distance / 1000.0;
            if (distanceKM < 1) {
                String distanceString = String.format(Locale.US, "%d", (int)distance);
                description.setText(String.format(Locale.US, informationDescriptionTemplate, distanceString, distanceUnitOfMeterString));
            } else {
                String distanceString = String.format(Locale.US, "%.1f", distanceKM);
                description.setText(String.format(Locale.US, informationDescriptionTemplate, distanceString, distanceUnitOfKiloMeterString));
            }
        }
    }
}
