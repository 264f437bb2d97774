/*
 * Drives the map screen's compass mode under Robolectric with a fixed portrait screen size. Each
 * test opens the map from home through MapScreen. The first two register motion sensors and two
 * cameras beforehand; the third leaves the sensors out to see the compass refused. Angles shown on
 * screen are read back from the views' rotation animations through rotation, folded by angle, and
 * compared with the great-circle bearing from AppHost's location to the target, less the phone's
 * heading.
 */
package jp.minodex.guide.controller.fragment.shelter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.MapActivity;
import jp.minodex.guide.controller.activity.MyHomeSettingActivity;
import jp.minodex.guide.controller.fragment.map.MapScreen;
import jp.minodex.guide.controller.fragment.map.MapARFragment;
import jp.minodex.guide.controller.fragment.map.MapActionFragment;
import jp.minodex.guide.controller.fragment.settings.Screen;
import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.ui.view.CameraSurfaceView;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

/** The compass and the AR camera view toward a shelter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CompassTest {

	/** The device's cameras: a front one (id 0) and a back one (id 1) mounted at 90 degrees. */
	private static void hasCameras() {
		// The test later expects id 1, the back camera, to be the one opened.
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		front.orientation = 270;
		ShadowCamera.addCameraInfo(0, front);
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		back.orientation = 90;
		ShadowCamera.addCameraInfo(1, back);
	}

	@Test
	public void theCompassAndTheCameraPointTowardTheShelter() {
		MapScreen.hasMotionSensors();
		hasCameras();
		MapActivity activity = MapScreen.openFromHome();
		// The predicate accepts every node, so any shelter from the civil-protection data source
		// serves as the target.
		JSONWrapper facility = MapScreen.result(WebAPI.getInstance().getCivilProtectionShelterDataSource(), node -> true);
		MapScreen.tapMarker(activity, facility.getDouble("latitude"), facility.getDouble("longitude"));
		MapScreen.tap(activity, facility.getStr("title"));
		MapScreen.tap(activity, "Compass");
		MapActivity compass = AppHost.startNext(activity);
		AppHost.run(2000);
		Fragment ar = compass.getRootFragment().getChildFragmentManager().findFragmentById(R.id.action);
		assertTrue(ar instanceof MapARFragment);

		// The surface comes up: the back camera's preview, sized to the screen.
		SurfaceView surface = AppHost.find(ar.getView(), CameraSurfaceView.class);
		SurfaceHolder holder = surface.getHolder();
		// The callbacks are run by hand so the view sees its surface created and changed at its
		// laid-out size; the camera and preview are checked after that.
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, 0, surface.getWidth(), surface.getHeight());
		}
		AppHost.run(500);
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		int screenHeight = compass.getResources().getDisplayMetrics().heightPixels;
		ViewGroup.LayoutParams preview = surface.getLayoutParams();
		assertTrue(preview.width > 0 && preview.height > preview.width && preview.height <= screenHeight);

		// The shelter's name and distance; the dial and the arrow turn with the phone.
		double lat = facility.getDouble("latitude"), lng = facility.getDouble("longitude");
		assertEquals(facility.getStr("title"), ((TextView) ar.getView().findViewById(R.id.information_title)).getText().toString());
		String distance = ((TextView) ar.getView().findViewById(R.id.distance_description)).getText().toString();
		assertEquals(MapScreen.distance(AppHost.LATITUDE, AppHost.LONGITUDE, lat, lng), Double.parseDouble(distance), 3);
		double bearing = bearing(AppHost.LATITUDE, AppHost.LONGITUDE, lat, lng);
		// For each heading, the dial must turn by minus the heading and the target arrow by
		// bearing minus heading. With a bearing of 90 and a heading of 45, the arrow sits at 45
		// and the dial at -45. Both sides go through angle, so 315 and -45 compare equal.
		for (double heading : new double[] {45, 300}) {
			MapScreen.lieFlatToward(heading);
			assertEquals(0, angle(rotation(ar.getView().findViewById(R.id.direction)) + heading), 0.5);
			assertEquals(0, angle(rotation(ar.getView().findViewById(R.id.target_arrow_layout)) - (bearing - heading)), 0.5);
		}

		// The AR mode's home button: a home stored by a long press; back, the compass turns on and aims at it too.
		compass.findViewById(R.id.my_home_button).performClick();
		// The long press puts home 100 pixels east of the map centre; closing returns to the
		// compass activity, which must then show a home arrow aimed along its bearing.
		MyHomeSettingActivity myHome = AppHost.startNext(compass);
		Screen.longPressMap(myHome, 100, 0);
		myHome.findViewById(R.id.close_button).performClick();
		AppHost.run(500);
		assertEquals(compass, AppHost.top());
		LatLng home = UserDefaults.getInstance().getHomeLocation();
		double homeBearing = bearing(AppHost.LATITUDE, AppHost.LONGITUDE, home.latitude, home.longitude);
		MapScreen.lieFlatToward(150);
		assertEquals(0, angle(rotation(ar.getView().findViewById(R.id.direction)) + 150), 0.5);
		assertEquals(View.VISIBLE, ar.getView().findViewById(R.id.home_arrow_layout).getVisibility());
		assertEquals(0, angle(rotation(ar.getView().findViewById(R.id.home_arrow_layout)) - (homeBearing - 150)), 0.5);
	}

	@Test
	public void theCameraIsAskedForFirstAndAMarkerBecomesTheTarget() {
		MapScreen.hasMotionSensors();
		hasCameras();
		MapActivity activity = MapScreen.openFromHome();
		// The camera permission is denied before the first tap, so the app asks for it. A refusal
		// keeps the plain action panel, and a grant on the second tap opens the AR panel.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
		MapScreen.tap(activity, "Compass");
		assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
		AppHost.answerPermissionRequest(false);
		assertTrue(action(activity) instanceof MapActionFragment);

		MapScreen.tap(activity, "Compass");
		AppHost.answerPermissionRequest(true);
		AppHost.run(1000);
		assertTrue(action(activity) instanceof MapARFragment);
		TextView title = action(activity).getView().findViewById(R.id.information_title);
		assertEquals("", title.getText().toString());

		// A marker tapped under the compass becomes its target.
		JSONWrapper facility = MapScreen.result(WebAPI.getInstance().getCivilProtectionShelterDataSource(), node -> true);
		MapScreen.tapMarker(activity, facility.getDouble("latitude"), facility.getDouble("longitude"));
		AppHost.run(1000);
		assertEquals(facility.getStr("title"), title.getText().toString());

		// The map button leaves the compass.
		activity.findViewById(R.id.map_button).performClick();
		AppHost.run(1000);
		assertTrue(action(activity) instanceof MapActionFragment);
	}

	@Test
	public void withoutMotionSensorsTheCompassIsRefused() {
		// No motion sensors are registered here, so the compass shows the hardware alert and never
		// asks for the camera permission.
		MapActivity activity = MapScreen.openFromHome();
		MapScreen.tap(activity, "Compass");
		String message = activity.getString(R.string.alert_message_for_unsatisfied_hardware_of_compass);
		assertTrue(AppHost.visibleTexts(activity).contains(message));
		assertNull(shadowOf(activity).getLastRequestedPermission());
		MapScreen.tap(activity, "OK");
		assertTrue(!AppHost.visibleTexts(activity).contains(message));
		assertTrue(action(activity) instanceof MapActionFragment);
	}

	/**
	 * The fragment in the action slot of the map's root fragment, which holds either the plain
	 * panel or the AR one.
	 */
	private static Fragment action(MapActivity activity) {
		return activity.getRootFragment().getChildFragmentManager().findFragmentById(R.id.action);
	}

	/** The angle a view is turned to once its rotation has run (degrees). */
	private static double rotation(View view) {
		// Replays the view's animation from time 0 to just past its duration hint to reach its
		// final matrix. A turn by θ puts cos θ at MSCALE_X and sin θ at MSKEW_Y, so atan2 returns
		// θ; for example (1, 0) gives 90. The view needs an animation and a parent.
		Animation animation = view.getAnimation();
		View parent = (View) view.getParent();
		animation.initialize(view.getWidth(), view.getHeight(), parent.getWidth(), parent.getHeight());
		animation.setStartTime(0);
		Transformation transformation = new Transformation();
		animation.getTransformation(animation.computeDurationHint() + 1, transformation);
		float[] m = new float[9];
		transformation.getMatrix().getValues(m);
		return Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X]));
	}

	/** An angle brought into (-180, 180]. */
	private static double angle(double degrees) {
		// The double modulo copes with negatives: -450 % 360 is -90, plus 360 is 270, and 270 -
		// 360 gives -90; 180 stays 180.
		double a = ((degrees % 360) + 360) % 360;
		return a > 180 ? a - 360 : a;
	}

	/** Initial great-circle bearing, degrees clockwise from north. */
	private static double bearing(double lat1, double lng1, double lat2, double lng2) {
		// Forward-azimuth formula in radians, giving degrees between -180 and 180. From the
		// equator to a point due east, the atan2 arguments are (sin dl, 0), giving 90; for a point
		// due north, dl is 0, giving 0.
		double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dl = Math.toRadians(lng2 - lng1);
		return Math.toDegrees(Math.atan2(Math.sin(dl) * Math.cos(p2), Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl)));
	}
}
