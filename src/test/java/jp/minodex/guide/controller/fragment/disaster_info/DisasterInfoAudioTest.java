package jp.minodex.guide.controller.fragment.disaster_info;

import static jp.minodex.guide.controller.fragment.disaster_info.DisasterScreens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.DisasterInfoDetailActivity;
import jp.minodex.guide.controller.activity.TabActivity;
import jp.minodex.guide.model.hardware.audio.DeviceAudio;
import jp.minodex.java.util.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** An entry's audio clip, after the mute, headset and volume checks. */
@RunWith(RobolectricTestRunner.class)
public class DisasterInfoAudioTest {

	/** The length of the clips as the device's decoder reads them. */
	private static final int CLIP_MS = 2000;

	/** The device: its decoder, and its media volume up as Android sets it (Robolectric starts at 0). */
	@Before
	public void device() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(CLIP_MS, 0));
		AudioManager audio = (AudioManager) AppHost.context().getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0);
	}

	@Test
	public void theAudioLinkOfABroadcastPlaysItsClip() throws IOException {
		DisasterInfoDetailActivity detail = openBroadcast();
		String clip = link(detail, ".wav");
		assertTrue(pageText(detail).contains(detail.getString(R.string.title_for_radio_play)));

		tapLink(detail, clip);
		AppHost.waitUntil(() -> player().isPlaying(), 5000);

		assertTrue(player().isPlaying());
		File file = new File(new File(detail.getCacheDir(), "sound"), Util.MD5(clip) + ".wav");
		assertArrayEquals("RIFF".getBytes(), Arrays.copyOf(Files.readAllBytes(file.toPath()), 4));
		assertTrue(lastScript(detail).contains(detail.getString(R.string.title_for_radio_stop)));
		AppHost.run(CLIP_MS + 500);
		assertFalse(player().isPlaying());
		assertTrue(lastScript(detail).contains(detail.getString(R.string.title_for_radio_play)));
	}

	@Test
	public void theChecksAskFirstAndAgainOnceAClipHasEnded() {
		DisasterInfoDetailActivity detail = openBroadcast();
		String clip = link(detail, ".wav");
		AudioManager audio = (AudioManager) detail.getSystemService(Context.AUDIO_SERVICE);
		audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		detail.sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
		AppHost.run(200);

		// Silent mode asks first; "No" plays nothing.
		tapLink(detail, clip);
		assertTrue(AppHost.visibleTexts(detail).contains(detail.getString(R.string.alert_title_for_disaster_info_detail_mute_switch)));
		tapButton(detail, detail.getString(R.string.title_for_no));
		AppHost.run(1000);
		assertFalse(player().isPlaying());

		// "Yes" to each: silent mode, the headset, the volume of zero; the clip plays at half volume.
		tapLink(detail, clip);
		tapButton(detail, detail.getString(R.string.title_for_yes));
		assertTrue(AppHost.visibleTexts(detail).contains(detail.getString(R.string.alert_title_for_disaster_info_detail_headset)));
		tapButton(detail, detail.getString(R.string.title_for_yes));
		assertTrue(AppHost.visibleTexts(detail).contains(detail.getString(R.string.alert_title_for_disaster_info_detail_audio_volume)));
		tapButton(detail, detail.getString(R.string.title_for_yes));
		AppHost.waitUntil(() -> player().isPlaying(), 5000);
		assertTrue(player().isPlaying());
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		// A tap while it plays pauses it.
		tapLink(detail, clip);
		assertFalse(player().isPlaying());
		assertTrue(lastScript(detail).contains(detail.getString(R.string.title_for_radio_play)));

		// Played to its end, the volume is back at zero, and the next tap asks again.
		tapLink(detail, clip);
		AppHost.waitUntil(() -> player().isPlaying(), 5000);
		AppHost.run(CLIP_MS + 500);
		assertFalse(player().isPlaying());
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		tapLink(detail, clip);
		assertTrue(AppHost.visibleTexts(detail).contains(detail.getString(R.string.alert_title_for_disaster_info_detail_mute_switch)));
	}

	@Test
	public void aClipThatCannotBeStoredShowsTheErrorAndPlaysNothing() throws IOException {
		DisasterInfoDetailActivity detail = openBroadcast();
		String clip = link(detail, ".wav");
		// The device cannot store the clip where the app keeps its sounds.
		assertTrue(new File(detail.getCacheDir(), "sound").createNewFile());

		tapLink(detail, clip);
		AppHost.run(1000);

		assertTrue(AppHost.visibleTexts(detail).contains(detail.getString(R.string.title_commons_error_audio_data_fetching)));
		assertFalse(player().isPlaying());
		assertTrue(lastScript(detail).contains(detail.getString(R.string.title_for_radio_play)));
	}

	/** A returning user with a radio area opens its broadcast from the disaster tab's second page. */
	private static DisasterInfoDetailActivity openBroadcast() {
		AppHost.radioAreaStored("R13104-1", "新宿区 防災行政無線 北部");
		TabActivity tabs = AppHost.launchToTabs();
		openDisasterTab(tabs);
		tapCategory(tabs, 1);
		tapRow(tabs, "新宿区 防災行政無線 北部 放送");
		return AppHost.startNext(tabs);
	}

	private static MediaPlayer player() {
		return DeviceAudio.getInstance().getPlayer();
	}

	private static String lastScript(DisasterInfoDetailActivity detail) {
		return shadowOf(webView(detail)).getLastEvaluatedJavascript();
	}
}
