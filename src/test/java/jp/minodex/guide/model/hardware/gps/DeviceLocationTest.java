package jp.minodex.guide.model.hardware.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.google.android.gms.maps.model.LatLng;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.controller.activity.TabActivity;
import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.guide.service.DeviceLocationService;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device's position, followed from the location provider, and its fallbacks. */
@RunWith(RobolectricTestRunner.class)
public class DeviceLocationTest {

	@Test
	public void theAreaTabShowsTheCityTheDeviceHasMovedTo() {
		TabActivity tab = AppHost.launchToTabs();
		AppHost.run(5000);

		AppHost.moveTo(35.4437, 139.6380);
		AppHost.run(1000);
		AppHost.tapTab(tab, 1);

		assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(tab).contains("横浜市"), 10000));
		assertTrue(AppHost.visibleTexts(tab).contains("神奈川県"));
		assertFalse(AppHost.visibleTexts(tab).contains("新宿区"));
	}

	@Test
	public void withoutPlayServicesTheLocationServiceFollowsGoodFixesAndRejectsAStrayOne() {
		// Google Play services is disabled on this device.
		PackageInfo services = new PackageInfo();
		services.packageName = "com.google.android.gms";
		services.applicationInfo = new ApplicationInfo();
		services.applicationInfo.packageName = services.packageName;
		services.applicationInfo.enabled = false;
		shadowOf(AppHost.context().getPackageManager()).installPackage(services);
		// Android creates the app's location service and hands its binder to the app that binds it.
		DeviceLocationService service = Robolectric.buildService(DeviceLocationService.class).create().get();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(AppHost.context(), DeviceLocationService.class), service.onBind(null));

		AppHost.launchToTabs();

		// A walk north, a fix every 5 s.
		for (int step = 1; step <= 3; step++) {
			AppHost.run(5000);
			AppHost.moveTo(35.6900 + step * 0.0003, 139.7000);
			AppHost.run(100);
			assertAt(35.6900 + step * 0.0003, 139.7000);
		}
		// A stray fix 2 km off is not followed.
		AppHost.run(5000);
		AppHost.moveTo(35.7080, 139.7000);
		AppHost.run(100);
		assertAt(35.6909, 139.7000);
		// A real move is followed after a few fixes.
		for (int step = 0; step < 5; step++) {
			AppHost.run(5000);
			AppHost.moveTo(35.4437 + step * 0.0001, 139.6380);
		}
		AppHost.run(100);
		assertEquals(35.4441, DeviceLocation.getInstance().getLatLng().latitude, 0.0005);
		assertEquals(DeviceLocation.DeviceLocationType.Sensor, DeviceLocation.getInstance().getType());
	}

	@Test
	public void withoutAFixThePositionIsTheMainAreaThenTheDefaultPointAndAfterOneTheLastFix() throws Exception {
		AppHost.server();
		// The main area as the area setting stores it, with its point; location not allowed.
		JSONObject yokohama = new JSONObject().put("code", 14100).put("city", "横浜市").put("lat", 35.4437).put("lng", 139.6380).put("prefecture", "神奈川県");
		UserDefaults.getInstance().setDisasterInfoAreaSettingCodes(new JSONWrapper(new JSONArray().put(yokohama)));
		TabActivity tab = AppHost.launch();
		AppHost.run(3000);
		assertEquals(35.4437, DeviceLocation.getInstance().getLatLng().latitude, 1e-6);
		assertEquals(DeviceLocation.DeviceLocationType.DisasterInfoAreaSetting, DeviceLocation.getInstance().getType());

		// Without a point for the main area: the default point.
		UserDefaults.getInstance().setDisasterInfoAreaSettingCodes(new JSONWrapper(new JSONArray().put(new JSONObject().put("code", 14100))));
		assertEquals(AppHost.LATITUDE, DeviceLocation.getInstance().getLatLng().latitude, 1e-6);
		assertEquals(DeviceLocation.DeviceLocationType.Tokyo, DeviceLocation.getInstance().getType());

		// Location allowed and a fix; in the background the last fix stays the position.
		AppHost.grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		AppHost.toBackground();
		AppHost.toForeground(null);
		AppHost.moveTo(34.9756, 138.3828);
		AppHost.run(500);
		AppHost.toBackground();
		AppHost.moveTo(35.8617, 139.6455);
		AppHost.run(6000);
		assertEquals(34.9756, DeviceLocation.getInstance().getLatLng().latitude, 1e-6);
		assertEquals(DeviceLocation.DeviceLocationType.Sensor, DeviceLocation.getInstance().getType());
	}

	private static void assertAt(double latitude, double longitude) {
		LatLng position = DeviceLocation.getInstance().getLatLng();
		assertEquals(latitude, position.latitude, 1e-6);
		assertEquals(longitude, position.longitude, 1e-6);
	}
}
