/*
 * Drives BrowserActivity, opened from the Tokyo portal row of the area info tab of a running app.
 * Because nothing loads by itself, load and loaded walk the page clients through the engine's
 * steps. The title bar and the back, forward and close buttons are then checked against the
 * history the shadow WebView holds. In the SSL test the client's dialog is answered and each
 * answer is recorded, and the upload test swaps in ShadowWebViewFactory so the gallery's result
 * can be turned into URIs for the page.
 */
package jp.minodex.java.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewFactoryProvider;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.minodex.guide.AppHost;
import jp.minodex.guide.controller.activity.TabActivity;
import jp.minodex.guide.controller.fragment.area_info.AreaInfoTest;
import jp.minodex.java.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The in-app browser, opened from the app's screens. Robolectric's WebView loads nothing, so
 * the test plays the web engine's part: it fetches the page the WebView was asked for from the
 * server and reports it to the page's clients as the engine does (start, progress, title), and it
 * reports the SSL error and the upload field a page would raise.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

	@Test
	public void anItemsPageOpensAndTheUserGoesBackForwardAndCloses() {
		TabActivity tabs = AppHost.launchToTabs();
		BrowserActivity browser = openPortalOfTokyo(tabs);
		WebView web = browser.findViewById(R.id.web_view);
		String portal = AppHost.server().baseUrl() + "/assets/pages/13/portal.html";
		// The browser was asked to load the portal page from the test server.
		assertEquals(portal, shadowOf(web).getLastLoadedUrl());
		load(web, portal);
		assertEquals("portal", title(browser));
		// On the first page the history allows neither going back nor going forward.
		assertFalse(browser.findViewById(R.id.go_back_button).isEnabled());
		assertFalse(browser.findViewById(R.id.go_forward_button).isEnabled());

		// A link of the page leads to another one.
		String sns = AppHost.server().baseUrl() + "/assets/pages/13/sns.html";
		load(web, sns);
		assertEquals("sns", title(browser));
		assertTrue(browser.findViewById(R.id.go_back_button).isEnabled());

		// loaded reads web.getUrl(), so it reports whichever history entry the button made
		// current.
		browser.findViewById(R.id.go_back_button).performClick();
		loaded(web);
		assertEquals("portal", title(browser));
		assertFalse(browser.findViewById(R.id.go_back_button).isEnabled());
		assertTrue(browser.findViewById(R.id.go_forward_button).isEnabled());

		browser.findViewById(R.id.go_forward_button).performClick();
		loaded(web);
		assertEquals("sns", title(browser));

		browser.findViewById(R.id.close_button).performClick();
		AppHost.run(500);
		// Close must destroy the browser and leave the tab screen on top.
		assertTrue(browser.isDestroyed());
		assertSame(tabs, AppHost.top());
	}

	@Test
	public void anSslErrorAsksWhetherToOpenThePage() {
		BrowserActivity browser = openPortalOfTokyo(AppHost.launchToTabs());
		WebView web = browser.findViewById(R.id.web_view);
		String url = "https://" + AppHost.server().httpsHostname() + "/assets/pages/13/portal.html";
		List<String> answers = new ArrayList<>();
		// Records each answer in order, so the test can tell which dialog button reached the
		// handler.
		SslErrorHandler handler = new SslErrorHandler() {
			@Override public void proceed() { answers.add("proceed"); }
			@Override public void cancel() { answers.add("cancel"); }
		};
		// An untrusted-certificate error carrying the test server's certificate and the page's
		// https URL.
		SslError error = new SslError(SslError.SSL_UNTRUSTED, new SslCertificate(AppHost.server().certificate()), url);

		shadowOf(web).getWebViewClient().onReceivedSslError(web, handler, error);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("SSL証明書が正しくないページです。開いてもよろしいですか？", shadowOf(dialog).getMessage().toString());
		// The positive button must call proceed on the handler.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.run(100);

		// Raising the same error again shows a new dialog; its negative button must call cancel,
		// giving proceed then cancel.
		shadowOf(web).getWebViewClient().onReceivedSslError(web, handler, error);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppHost.run(100);
		assertEquals(List.of("proceed", "cancel"), answers);
	}

	@Test
	@Config(shadows = ShadowWebViewFactory.class)
	public void anUploadFieldOffersTheGalleryAndHandsThePickedImageToThePage() {
		BrowserActivity browser = openPortalOfTokyo(AppHost.launchToTabs());
		WebView web = browser.findViewById(R.id.web_view);
		List<Uri[]> chosen = new ArrayList<>();
		ValueCallback<Uri[]> field = chosen::add;

		// true means the browser keeps the callback and will answer it when the picker returns.
		assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, field, images()));
		ShadowActivity.IntentForResult gallery = shadowOf(browser).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.intent.getData());
		Uri picked = Uri.parse("content://media/external/images/media/42");
		shadowOf(browser).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
		assertArrayEquals(new Uri[] { picked }, chosen.get(0));

		// Cancelled in the gallery: the page hears that nothing was chosen.
		shadowOf(web).getWebChromeClient().onShowFileChooser(web, field, images());
		gallery = shadowOf(browser).getNextStartedActivityForResult();
		// A cancelled pick with null data makes the shadow return null, so the field is called a
		// second time with null.
		shadowOf(browser).receiveResult(gallery.intent, Activity.RESULT_CANCELED, null);
		assertEquals(2, chosen.size());
		assertNull(chosen.get(1));
	}

	// ------------------------------------------------------------------------

	private static BrowserActivity openPortalOfTokyo(TabActivity tabs) {
		AreaInfoTest.tap(AreaInfoTest.openAreaInfoTab(tabs), "東京都 防災ポータル area");
		return AppHost.startNext(tabs);
	}

	private static String title(Activity browser) {
		return ((TextView) browser.findViewById(R.id.title)).getText().toString();
	}

	/** The engine follows a link to the URL: a new history entry, then the page loads. */
	private static void load(WebView web, String url) {
		shadowOf(web).pushEntryToHistory(url);
		loaded(web);
	}

	/** The engine loads the WebView's current URL from the server and tells the page's clients. */
	private static void loaded(WebView web) {
		// The current entry of the shadow's history, which load or the back and forward buttons
		// have set.
		String url = web.getUrl();
		shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
		// The progress view must be visible once the page has started.
		assertEquals(View.VISIBLE, ((View) web.getRootView().findViewById(R.id.progress)).getVisibility());
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		String html;
		// The page is fetched over real HTTP from the test server, since the WebView itself
		// fetches nothing.
		try (InputStream in = new URL(url).openStream()) {
			html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		// Non-greedy, so only the first title is taken; a page without a title fails the
		// assertion.
		Matcher title = Pattern.compile("<title>(.*?)</title>").matcher(html);
		assertTrue(title.find());
		shadowOf(web).getWebChromeClient().onReceivedTitle(web, title.group(1));
		shadowOf(web).getWebViewClient().onPageFinished(web, url);
		// Lets the UI updates posted by the clients run before the test reads the title and the
		// buttons.
		AppHost.run(100);
	}

	/**
	 * The device's WebView package, which Robolectric lacks, reads the chooser's result: the
	 * picked item's URI, or null when nothing was picked.
	 */
	@Implements(className = "android.webkit.WebViewFactory", isInAndroidSdk = false)
	public static class ShadowWebViewFactory {
		@Implementation
		protected static WebViewFactoryProvider getProvider() {
			// Any method other than parseFileChooserResult, and any result that is not OK or has
			// no data URI, gets null.
			WebViewFactoryProvider.Statics statics = proxy(WebViewFactoryProvider.Statics.class, (method, args) ->
					method.equals("parseFileChooserResult") && (int) args[0] == Activity.RESULT_OK && args[1] != null
							&& ((Intent) args[1]).getData() != null ? new Uri[] { ((Intent) args[1]).getData() } : null);
			// The provider answers only getStatics; every other call gets null.
			return proxy(WebViewFactoryProvider.class, (method, args) -> method.equals("getStatics") ? statics : null);
		}

		private static <T> T proxy(Class<T> type, java.util.function.BiFunction<String, Object[], Object> answer) {
			// The handler passes the method's name and its arguments to the answer function, whose
			// result becomes the call's return value.
			return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
					(self, method, args) -> answer.apply(method.getName(), args)));
		}
	}

	/**
	 * A single-file image chooser. The browser starts ACTION_PICK rather than this
	 * ACTION_GET_CONTENT intent, as the upload test checks.
	 */
	private static WebChromeClient.FileChooserParams images() {
		return new WebChromeClient.FileChooserParams() {
			@Override public int getMode() { return MODE_OPEN; }
			@Override public String[] getAcceptTypes() { return new String[] { "image/*" }; }
			@Override public boolean isCaptureEnabled() { return false; }
			@Override public CharSequence getTitle() { return null; }
			@Override public String getFilenameHint() { return null; }
			@Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
		};
	}
}
