package jp.minodex.guide.model.push_notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessaging;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.model.setting.UserDefaults;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The device kept registered for push on the server, through WorkManager's worker. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

	@Test
	public void theTokenOfTheStartAndANewOneAreRegisteredWithTheAreasAndSettings() throws Exception {
		AppHost.launchToTabs();
		String first = FirebaseMessaging.getInstance().getToken().getResult();
		assertEquals(first, UserDefaults.getInstance().getDeviceToken());

		Push.newToken("token-2");
		assertEquals("token-2", UserDefaults.getInstance().getDeviceToken());
		assertNull(registration());

		// The worker runs 10 s later and sends the token with the device's areas and settings.
		AppHost.run(11000);
		assertTrue(AppHost.waitUntil(() -> registration() != null, 5000));
		Map<String, Object> registration = registration();
		assertEquals("token-2", registration.get("token"));
		assertEquals(List.of("13104"), registration.get("area_codes"));
		assertEquals(PushNotificationSetting.getInstance().toList(), registration.get("settings"));
		assertTrue(((List<?>) registration.get("settings")).size() > 0);
		assertNull(UserDefaults.getInstance().getDeviceTokenWillDelete());
	}

	@Test
	public void theServersRequestSendsTheCurrentAreasWithinFifteenMinutesAndAFailedSendKeepsTheOldToken() {
		AppHost.launchToTabs();
		Push.newToken("token-2");
		AppHost.run(11000);
		assertTrue(AppHost.waitUntil(() -> registration() != null, 5000));

		// The user's area is now Yokohama; the server asks for the registration again.
		AppHost.areaStored("14100", "神奈川県", "横浜市");
		Push.receive(Map.of("request", "token-api"));
		assertTrue(Push.notifications().isEmpty());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(900));
		assertTrue(AppHost.waitUntil(() -> List.of("14100").equals(registration().get("area_codes")), 5000));

		// A new token while the server cannot be reached: the old one is kept to be dropped later.
		AppHost.serverGone();
		Push.newToken("token-3");
		AppHost.run(13000);
		assertEquals("token-2", UserDefaults.getInstance().getDeviceTokenWillDelete());
		AppHost.server();
		assertEquals("token-2", registration().get("token"));
		Push.receive(Map.of("request", "token-api"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(900));
		// Registered on the server, then the app drops the old token when the answer reaches it.
		assertTrue(AppHost.waitUntil(() -> "token-3".equals(registration().get("token"))
				&& UserDefaults.getInstance().getDeviceTokenWillDelete() == null, 5000));
	}

	private static Map<String, Object> registration() {
		return AppHost.server().device(UserDefaults.getInstance().getUUID());
	}
}
