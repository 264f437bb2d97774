// Stand-in for com.google.android.gms.maps.GoogleMap (Google Maps SDK): keeps what the app adds,
// holds and moves the camera, and calls the listeners; it draws and fetches no tiles. A tap on a
// marker, a long press and a drag on the map view reach the listeners as on a device.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private static final float MIN_ZOOM = 2;
    private static final float MAX_ZOOM = 21;

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<TileOverlay> tileOverlays = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private OnCameraIdleListener cameraIdleListener;
    private OnCameraMoveListener cameraMoveListener;
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnMarkerClickListener markerClickListener;
    private Runnable animation;
    private CancelableCallback animationCallback;
    private boolean dragging;

    GoogleMap(View view) {
        this.view = view;
        // Only taps, long presses and one-finger drags are recognised; pinch, double-tap zoom,
        // rotation and tilt, which the Maps SDK handles by default, do nothing here.
        GestureDetector detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Marker marker = markerAt(e.getX(), e.getY());
                if (marker != null && (markerClickListener == null || !markerClickListener.onMarkerClick(marker))) {
                    // Default for an unconsumed click: centre on the marker and show its info window.
                    cancelAnimation();
                    camera = new CameraPosition(marker.getPosition(), camera.zoom, camera.tilt, camera.bearing);
                    handler.post(() -> cameraMoved(OnCameraMoveStartedListener.REASON_API_ANIMATION));
                    marker.showInfoWindow();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mapLongClickListener != null) {
                    mapLongClickListener.onMapLongClick(getProjection().fromScreenLocation(new Point((int) e.getX(), (int) e.getY())));
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!uiSettings.isScrollGesturesEnabled()) return false;
                Projection projection = getProjection();
                Point centre = projection.toScreenLocation(camera.target);
                centre.offset(Math.round(distanceX), Math.round(distanceY));
                cancelAnimation();
                camera = new CameraPosition(projection.fromScreenLocation(centre), camera.zoom, camera.tilt, camera.bearing);
                if (!dragging) {
                    dragging = true;
                    if (cameraMoveStartedListener != null) cameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
                }
                if (cameraMoveListener != null) cameraMoveListener.onCameraMove();
                return true;
            }
        });
        view.setOnTouchListener((v, event) -> {
            boolean handled = detector.onTouchEvent(event);
            int action = event.getActionMasked();
            // A drag ends when the finger lifts, with no fling, unlike the Maps SDK, whose camera
            // glides on and reports idle only when it stops.
            if (dragging && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
                dragging = false;
                if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
            }
            return handled;
        });
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, circles);
        circles.add(circle);
        return circle;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(options, tileOverlays);
        tileOverlays.add(overlay);
        return overlay;
    }

    /**
     * The Maps SDK's GoogleMap has no getMarkers, getCircles, getPolylines or getTileOverlays;
     * each one here returns a new list copied from what was added.
     */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Circle> getCircles() {
        return new ArrayList<>(circles);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public List<TileOverlay> getTileOverlays() {
        return new ArrayList<>(tileOverlays);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(), view.getResources().getDisplayMetrics().density);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Moves at once; the move listeners are called from the main looper afterwards. */
    public void moveCamera(CameraUpdate update) {
        cancelAnimation();
        camera = resolve(update);
        handler.post(() -> cameraMoved(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION));
    }

    /** Arrives after durationMs; a later move cancels it (callback.onCancel). */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        cancelAnimation();
        CameraPosition target = resolve(update);
        animationCallback = callback;
        // Nothing moves until durationMs has passed; the camera then jumps and the started, move
        // and idle listeners fire once together, whereas the Maps SDK reports the start at once
        // and calls onCameraMove throughout the animation.
        animation = () -> {
            animation = null;
            animationCallback = null;
            camera = target;
            cameraMoved(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
            if (callback != null) callback.onFinish();
        };
        handler.postDelayed(animation, durationMs);
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Only a flag here: no permission check and no location dot, unlike the Maps SDK, which
        // throws SecurityException when location permission is missing.
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    /** There is nothing to load, so the callback comes from the main looper right away. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) handler.post(callback::onMapLoaded);
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    private void cameraMoved(int reason) {
        if (cameraMoveStartedListener != null) cameraMoveStartedListener.onCameraMoveStarted(reason);
        if (cameraMoveListener != null) cameraMoveListener.onCameraMove();
        if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
    }

    private void cancelAnimation() {
        if (animation == null) return;
        handler.removeCallbacks(animation);
        CancelableCallback callback = animationCallback;
        animation = null;
        animationCallback = null;
        if (callback != null) callback.onCancel();
    }

    private CameraPosition resolve(CameraUpdate update) {
        if (update.position != null) return update.position;
        if (update.bounds != null) return fit(update.bounds, update.padding);
        return new CameraPosition(update.target, update.zoom != null ? update.zoom : camera.zoom, camera.tilt, camera.bearing);
    }

    /** The largest zoom that shows the bounds inside the view less the padding, centred on them. */
    private CameraPosition fit(LatLngBounds bounds, int padding) {
        double scale = 256.0 * view.getResources().getDisplayMetrics().density;
        double west = Projection.x(bounds.southwest.longitude);
        double east = Projection.x(bounds.northeast.longitude);
        double north = Projection.y(bounds.northeast.latitude);
        double south = Projection.y(bounds.southwest.latitude);
        // Before layout the width is 0, clamped to 1 here, so the zoom falls to MIN_ZOOM; the Maps
        // SDK throws IllegalStateException for a bounds update before the map has been laid out.
        double zoomX = Math.log(Math.max(1, view.getWidth() - 2 * padding) / ((east - west) * scale)) / Math.log(2);
        double zoomY = Math.log(Math.max(1, view.getHeight() - 2 * padding) / ((south - north) * scale)) / Math.log(2);
        float zoom = (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.min(zoomX, zoomY)));
        LatLng centre = new LatLng(Projection.latitude((north + south) / 2), Projection.longitude((west + east) / 2));
        return new CameraPosition(centre, zoom, camera.tilt, camera.bearing);
    }

    private Marker markerAt(float x, float y) {
        Projection projection = getProjection();
        float reach = 24 * view.getResources().getDisplayMetrics().density;
        for (int i = markers.size() - 1; i >= 0; i--) {
            Point point = projection.toScreenLocation(markers.get(i).getPosition());
            if (Math.abs(point.x - x) <= reach && Math.abs(point.y - y) <= reach) return markers.get(i);
        }
        return null;
    }
}
