/*
 * Drives WebAPI against a fresh local BackendServer for each test, with the app's singletons
 * started in the order setUp calls them. WebAPI reports on the main looper, so tests collect
 * callbacks and LiveData statuses into lists, and await pumps the looper until the expected count
 * arrives. A success is counted as a callback carrying a null error, so tests count entries rather
 * than wait for a non-null value. The cases covered are a home bind that fills its sources and the
 * offline shelter cache, a failed bind that clears the sources and reports a network error, and
 * radio area add/delete requests answered in the order sent.
 */
package jp.minodex.guide.model.webapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import jp.minodex.guide.event.DeviceNetworkEvent;
import jp.minodex.guide.event.DeviceNetworkListener;
import jp.minodex.guide.model.hardware.gps.DeviceLocation;
import jp.minodex.guide.model.hardware.network.DeviceNetwork;
import jp.minodex.guide.model.monument_manager.MonumentManager;
import jp.minodex.guide.model.realm.OptionableShelter;
import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * WebAPI against the replacement backend, set up as Application.onCreate and the tab screen set
 * up what WebAPI reads (UserDefaults, Realm, location, network).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebAPITest {

	/** The tab screen is the network listener in the app. */
	private static class NetworkListenerContext extends ContextWrapper implements DeviceNetworkListener {
		NetworkListenerContext(Context base) {
			super(base);
		}

		/**
		 * Network events are ignored; no test here depends on connectivity changes.
		 */
		@Override
		public void onDispatchEvent(DeviceNetworkEvent event) {
		}
	}

	private BackendServer server;
	private WebAPI webAPI;

	@Before
	public void setUp() {
		server = BackendServer.start();
		// The server's settings become system properties before any of the app's singletons below
		// are started.
		server.settings().forEach(System::setProperty);
		Context context = RuntimeEnvironment.getApplication();
		UserDefaults.applicationWillEnterForeground(context);
		Realm.init(context);
		// deleteRealmIfMigrationNeeded drops stored data after a schema change, instead of failing
		// the run with a migration error.
		Realm.setDefaultConfiguration(new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build());
		DeviceLocation.applicationWillEnterForeground(context);
		// DeviceNetwork receives the listener wrapper rather than the bare application context.
		DeviceNetwork.applicationWillEnterForeground(new NetworkListenerContext(context));
		WebAPI.applicationWillEnterForeground(context);
		MonumentManager.applicationWillEnterForeground(context);
		webAPI = WebAPI.getInstance();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void aHomeBindFillsItsSourcesAndMovesTheStatusWillThenDid() {
		List<WebAPI.WebAPIBindStatus> statuses = new ArrayList<>();
		Observer<WebAPI.WebAPIBindStatus> observer = statuses::add;
		// There is no lifecycle owner in this test, so observeForever is used, paired with
		// removeObserver after the wait. It is registered before the fetch so the WILL status is
		// not missed.
		webAPI.getBindStatus().observeForever(observer);
		List<WebAPI.WebAPIException> errors = new ArrayList<>();

		webAPI.fetchHomeBindDataSource(errors::add);
		await(() -> errors.size() == 1);
		webAPI.getBindStatus().removeObserver(observer);

		assertNull(errors.get(0));
		// Exactly two statuses, in this order, for one successful home bind.
		assertEquals(Arrays.asList(WebAPI.WebAPIBindStatus.WEB_API_BIND_STATUS_WILL_FETCH_HOME, WebAPI.WebAPIBindStatus.WEB_API_BIND_STATUS_DID_FETCH_HOME), statuses);
		assertNotNull(webAPI.getLocationInfoDataSource().getObject("summary"));
		assertEquals(JSONWrapper.JSONWrapperType.ARRAY, webAPI.getOpenedShelterDataSource().type);
		assertNotNull(webAPI.getAEDDataSource());
		assertNotNull(webAPI.getCivilProtectionShelterDataSource());
		assertNotNull(webAPI.getMapAlertDataSource());
		assertNotNull(webAPI.getElevationDataSource());
		// The shelters around the device also went into the offline cache.
		assertTrue(webAPI.webAPICivilProtectionShelterDataSourceHasValidResults(webAPI.getOptionableShelterDataSource()));
		// Searches the offline Realm cache around the device location within the user's radius. It
		// must hold valid results independently of the in-memory source checked just above.
		JSONWrapper offline = OptionableShelter.search(DeviceLocation.getInstance().getLatLng(), UserDefaults.getInstance().getRadius());
		assertTrue(webAPI.webAPICivilProtectionShelterDataSourceHasValidResults(offline));
	}

	@Test
	public void aFailedRequestLeavesTheSourceNullAndReportsTheError() {
		List<WebAPI.WebAPIException> errors = new ArrayList<>();
		webAPI.fetchHomeBindDataSource(errors::add);
		await(() -> errors.size() == 1);
		assertNotNull(webAPI.getLocationInfoDataSource());

		// The first fetch succeeded, so the sources are known to be filled before the failing
		// fetch is made.
		server.stop();
		List<WebAPI.WebAPIBindStatus> statuses = new ArrayList<>();
		Observer<WebAPI.WebAPIBindStatus> observer = statuses::add;
		webAPI.getBindStatus().observeForever(observer);
		webAPI.fetchHomeBindDataSource(errors::add);
		await(() -> errors.size() == 2);
		webAPI.getBindStatus().removeObserver(observer);

		assertNotNull(errors.get(1));
		assertEquals(WebAPI.WebAPIError.WEB_API_ERROR_NETWORK_FAILURE, errors.get(1).getError());
		// The DID status is still the last one emitted even when the request fails.
		assertEquals(WebAPI.WebAPIBindStatus.WEB_API_BIND_STATUS_DID_FETCH_HOME, statuses.get(statuses.size() - 1));
		// The source that was non-null before the failure is cleared by it.
		assertNull(webAPI.getLocationInfoDataSource());
		assertNull(webAPI.getOpenedShelterDataSource());
		assertNull(webAPI.getOptionableShelterDataSource());
		assertNull(webAPI.getMapAlertDataSource());
	}

	@Test
	public void radioAreaAddAndDeleteRequestsKeepTheirOrder() {
		JSONWrapper area = firstAvailableRadioArea();
		String areaID = area.getStr("area_id");
		List<String> answered = new ArrayList<>();

		// Sent back to back, as a tap on the area list sends delete then add.
		webAPI.pushRadioAreaSettingAddRequest(area, e -> answered.add("add " + e));
		webAPI.pushRadioAreaSettingDeleteRequest(area, e -> answered.add("delete " + e));
		webAPI.pushRadioAreaSettingAddRequest(area, e -> answered.add("add " + e));
		webAPI.pushRadioAreaSettingDeleteRequest(area, e -> answered.add("delete " + e));
		webAPI.pushRadioAreaSettingAddRequest(area, e -> answered.add("add " + e));
		await(() -> answered.size() == 5);

		assertEquals(Arrays.asList("add null", "delete null", "add null", "delete null", "add null"), answered);
		assertEquals(1, countArea(webAPI.getRadioAreaSettingDataSource(), areaID));
		// The area is also counted once in UserDefaults, so repeated adds do not leave duplicates
		// in either store.
		assertEquals(1, countArea(UserDefaults.getInstance().getRadioArea(), areaID));

		webAPI.pushRadioAreaSettingDeleteRequest(area, e -> answered.add("delete " + e));
		await(() -> answered.size() == 6);
		// A sixth request, a delete, removes the area left by the final add.
		assertEquals(0, countArea(webAPI.getRadioAreaSettingDataSource(), areaID));
	}

	/** Walks prefecture, city and area as the radio area screens do. */
	private JSONWrapper firstAvailableRadioArea() {
		// level[0] holds the chosen prefecture, level[1] the city, level[2] the area.
		JSONWrapper[] level = new JSONWrapper[3];
		JSONWrapper prefecture = null;
		JSONWrapper city = null;
		for (int depth = 0; depth < 3; depth++) {
			List<JSONWrapper> answer = new ArrayList<>();
			// Depth 0 asks with neither prefecture nor city, depth 1 with the prefecture only, and
			// depth 2 with both.
			webAPI.fetchRadioAreaSettingGeography(prefecture, city, (response, error) -> answer.add(response));
			await(() -> answer.size() == 1);
			for (JSONWrapper item : answer.get(0)) {
				// Takes the first item whose "available" is "1". An item without the key yields
				// null and is skipped.
				if ("1".equals(item.getStr("available", null))) {
					level[depth] = item;
					break;
				}
			}
			assertNotNull(level[depth]);
			// The pick at each depth narrows the fetch at the next depth.
			if (depth == 0) prefecture = level[0];
			if (depth == 1) city = level[1];
		}
		return level[2];
	}

	private static int countArea(JSONWrapper list, String areaID) {
		int count = 0;
		for (JSONWrapper item : list) {
			// The null default skips items that lack an area_id.
			if (areaID.equals(item.getStr("area_id", null))) count++;
		}
		return count;
	}

	/** Runs the main looper, where WebAPI delivers, until done or 15 seconds have passed. */
	private static void await(BooleanSupplier done) {
		// Uses a wall-clock deadline because WebAPI may answer from other threads while the looper
		// is pumped.
		long deadline = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline) fail("No answer from WebAPI.");
			// idle runs the tasks queued on the main looper; the short sleep gives background work
			// time to post its result.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
