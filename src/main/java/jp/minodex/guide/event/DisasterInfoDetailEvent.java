/*
 * Dispatches the user actions and web view callbacks of the disaster-information detail screen,
 * one enum constant per action. Each constant overrides all five execute overloads, but only the
 * overload matching its data does work; the rest throw a RuntimeException naming the expected
 * overload. The static helpers find the hosting fragment: the selected tab page in a TabActivity,
 * or the root of a DisasterInfoDetailActivity. From there they reach the
 * DisasterInfoDetailFragment and its web view or navigation bar child. WillPlaySound keeps three
 * flags across calls that gate a chain of device audio checks; alerts and indicators are sent
 * through the activity cast to AlertListener or IndicatorListener.
 */
package jp.minodex.guide.event;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.Locale;

import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.ChatGPTAdviceActivity;
import jp.minodex.guide.controller.activity.DisasterInfoDetailActivity;
import jp.minodex.guide.controller.activity.MapActivity;
import jp.minodex.guide.controller.activity.PersonFinderEditActivity;
import jp.minodex.guide.controller.activity.PersonFinderEnrollActivity;
import jp.minodex.guide.controller.activity.TabActivity;
import jp.minodex.guide.controller.fragment.disaster_info.DisasterInfoDetailFragment;
import jp.minodex.guide.controller.fragment.disaster_info.DisasterInfoDetailNavigationBarFragment;
import jp.minodex.guide.controller.fragment.disaster_info.DisasterInfoDetailWebViewFragment;
import jp.minodex.guide.controller.fragment.disaster_info.DisasterInfoFragment;
import jp.minodex.guide.controller.fragment.map.MapMapFragment;
import jp.minodex.guide.controller.fragment.tab.TabFragment;
import jp.minodex.guide.model.chatgpt.ChatGPTAdviser;
import jp.minodex.guide.model.hardware.audio.DeviceAudio;
import jp.minodex.guide.model.hardware.gps.DeviceLocation;
import jp.minodex.guide.model.html.HTMLFactory;
import jp.minodex.guide.model.person_finder.PersonFinderEnrollDataSource;
import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.guide.model.temporary.Temporary;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.ui.event.AlertEvent;
import jp.minodex.java.ui.event.AlertListener;
import jp.minodex.java.ui.event.IndicatorEvent;
import jp.minodex.java.ui.event.IndicatorListener;
import jp.minodex.java.ui.model.Alert;
import jp.minodex.java.util.wrapper.JSONWrapper;

public enum DisasterInfoDetailEvent {

    /**
     * Goes back one level, popping a detail page pushed into the root fragment before falling back
     * to the activity's own back handling.
     */
    WillBack {
        @Override
        public void execute(@NonNull AppCompatActivity activity) {
            // Root is null when a TabActivity's selected tab is not the disaster-information page;
            // in that case the call does nothing at all, not even activity back handling.
            Fragment rootFragment = getRootFragment(activity);

            if (rootFragment == null) {
                return;
            }

            // Each call pops only one child entry and returns, so the activity's back handling
            // runs only once nothing is left on the root fragment's child back stack.
            if (rootFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                rootFragment.getChildFragmentManager().popBackStack();
                return;
            }
            activity.onBackPressed();
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @Nullable JSONWrapper item) {
            // A wrong overload fails fast with the constant's name rather than doing nothing, so a
            // caller passing the wrong arguments is caught at the first call.
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @Nullable SslErrorHandler handler, @Nullable String title, int progress) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @NonNull String URLString) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @NonNull String status, @Nullable JSONWrapper item) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }
    },

    /**
     * Finishes the activity outright, with no back-stack check and no fragment lookup, so any
     * AppCompatActivity can dispatch it.
     */
    WillClose {
        @Override
        public void execute(@NonNull AppCompatActivity activity) {
            activity.finish();
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @Nullable JSONWrapper item) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @Nullable SslErrorHandler handler, @Nullable String title, int progress) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @NonNull String URLString) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @NonNull String status, @Nullable JSONWrapper item) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }
    },

    /**
     * Renders the given item to HTML through HTMLFactory and loads it into the detail web view; a
     * null item is handed to HTMLFactory unchanged.
     */
    WillUpdateContent {
        @Override
        public void execute(@NonNull AppCompatActivity activity) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, JSONWrapper item) instead.");
        }

        @SuppressLint("NonConstantResourceId")
        @Override
        public void execute(@NonNull AppCompatActivity activity, @Nullable JSONWrapper item) {
            DisasterInfoDetailWebViewFragment webViewFragment = getWebViewFragment(activity);

            // With no web view fragment found (wrong tab, or detail not yet attached), the error
            // is logged and the current page is left as it is.
            if (webViewFragment == null) {
                Log.e(TAG, "execute: Can't find DisasterInfoDetailWebViewFragment.");
                return;
            }

            webViewFragment.updateContent(HTMLFactory.getDisasterInfoDetailHTML(activity, item));
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @Nullable SslErrorHandler handler, @Nullable String title, int progress) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, JSONWrapper item) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @NonNull String URLString) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, SslErrorHandler handler, String title, int progress) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @NonNull String status, @Nullable JSONWrapper item) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, SslErrorHandler handler, String title, int progress) instead.");
        }
    },

    /**
     * Receives the page-start callback through the four-argument overload and takes no action on
     * it; the other overloads throw.
     */
    DidWebViewPageStart {
        @Override
        public void execute(@NonNull AppCompatActivity activity) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, SslErrorHandler handler, String title, int progress) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @Nullable JSONWrapper item) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, SslErrorHandler handler, String title, int progress) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @NonNull String URLString) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, SslErrorHandler handler, String title, int progress) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @NonNull String status, @Nullable JSONWrapper item) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, SslErrorHandler handler, String title, int progress) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @Nullable SslErrorHandler handler, @Nullable String title, int progress) {

        }
    },

    /**
     * Receives the page-finish callback through the four-argument overload and takes no action on
     * it.
     */
    DidWebViewPageFinish {
        @Override
        public void execute(@NonNull AppCompatActivity activity) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, SslErrorHandler handler, String title, int progress) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @Nullable JSONWrapper item) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, SslErrorHandler handler, String title, int progress) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @NonNull String URLString) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, SslErrorHandler handler, String title, int progress) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @NonNull String status, @Nullable JSONWrapper item) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, SslErrorHandler handler, String title, int progress) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @Nullable SslErrorHandler handler, @Nullable String title, int progress) {

        }
    },

    /**
     * Asks the user whether to keep loading a page whose SSL certificate failed, then resolves the
     * WebView's pending SslErrorHandler with proceed or cancel.
     */
    DidWebViewRecieveSslError {
        @Override
        public void execute(@NonNull AppCompatActivity activity) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, SslErrorHandler handler, String title, int progress) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @Nullable JSONWrapper item) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, SslErrorHandler handler, String title, int progress) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @NonNull String URLString) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, SslErrorHandler handler, String title, int progress) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @NonNull String status, @Nullable JSONWrapper item) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, SslErrorHandler handler, String title, int progress) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @Nullable SslErrorHandler handler, @Nullable String title, int progress) {
            // Without a handler there is no pending load to resolve, so no dialog is shown.
            if (handler == null) {
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("SSL証明書が正しくないページです。開いてもよろしいですか？");
            // Not cancellable, so a touch outside cannot close the dialog; it closes only through
            // the yes button (proceed), the no button (cancel) or the back key below (cancel).
            builder.setCancelable(false);
            builder.setPositiveButton("はい", (dialog, which) -> handler.proceed());
            builder.setNegativeButton("いいえ", (dialog, which) -> handler.cancel());
            // The back key is handled here because the dialog is not cancellable; acting only on
            // ACTION_UP runs cancel once per press instead of on both down and up, and returning
            // true consumes the key. Other keys return false and keep their default handling.
            builder.setOnKeyListener((dialog, keyCode, event) -> {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    handler.cancel();
                    dialog.dismiss();
                    return true;
                }
                return false;
            });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    },

    /**
     * Receives progress changes through the four-argument overload and takes no action on them.
     */
    DidWebViewChangeProgress {
        @Override
        public void execute(@NonNull AppCompatActivity activity) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, SslErrorHandler handler, String title, int progress) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @Nullable JSONWrapper item) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, SslErrorHandler handler, String title, int progress) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @NonNull String URLString) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, SslErrorHandler handler, String title, int progress) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @NonNull String status, @Nullable JSONWrapper item) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, SslErrorHandler handler, String title, int progress) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @Nullable SslErrorHandler handler, @Nullable String title, int progress) {

        }
    },

    /**
     * Toggles playback of an audio clip linked from the detail page after checking the mute
     * switch, headset and output volume. Each positive check shows an alert first, and the web
     * page's player button is updated by JavaScript.
     */
    WillPlaySound {
        // Set once the matching check has passed or been confirmed. Enum constants exist once per
        // process, so these flags are shared by every activity that dispatches WillPlaySound and
        // persist between calls.
        private boolean didCheckMuteSwitch;
        private boolean didCheckedHeadset;
        private boolean didCheckedAudioVolume;

        @Override
        public void execute(@NonNull AppCompatActivity activity) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, String URLString) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @Nullable JSONWrapper item) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, String URLString) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @Nullable SslErrorHandler handler, @Nullable String title, int progress) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, String URLString) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @NonNull String URLString) {
            // The flags reset only while DeviceAudio reports no play file, so the checks run for a
            // fresh playback. A later call with a file loaded skips them and goes straight to
            // toggling.
            if (!DeviceAudio.getInstance().hasPlayFile()) {
                didCheckMuteSwitch = false;
                didCheckedHeadset = false;
                didCheckedAudioVolume = false;
            }

            playSound(activity, URLString);
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @NonNull String status, @Nullable JSONWrapper item) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, String URLString) instead.");
        }

        @SuppressLint("DefaultLocale")
        private void playSound(@NonNull AppCompatActivity activity, @NonNull String URLString) {
            // Each audio check runs once, then calls back into playSound
            if (!didCheckMuteSwitch) {
                checkMuteSwitch(activity, URLString);
                return;
            }

            // Checks run in a fixed order, mute switch, then headset, then volume; each returns at
            // once so only one check is active per pass, and it calls playSound again when done.
            if (!didCheckedHeadset) {
                checkHeadset(activity, URLString);
                return;
            }

            if (!didCheckedAudioVolume) {
                checkAudioVolume(activity, URLString);
                return;
            }

            // The fragment is looked up only after all checks pass, because a check may wait on an
            // alert and the fragments can change in the meantime.
            DisasterInfoDetailWebViewFragment fragment = getWebViewFragment(activity);
            if (fragment == null) {
                Log.e(TAG, "execute: Can't find DisasterInfoDetailWebViewFragment.");
                return;
            }

            Log.e(TAG, "playSound: " + URLString);

            // The three scripts rewrite the page's player anchor by selecting it by its current
            // class. toLoadingScript turns a.play into a.loading, toPauseScript turns a.loading
            // into a.pause, and toPlayScript turns a.pause back into a.play. Locale.US fixes the
            // formatting, and %s receives the label string from resources.
            String toLoadingScript = String.format(Locale.US, "var element = document.querySelector('a.play');element.className = 'loading kBoldFontSize16 kPaddingSTLBR';element.innerHTML = '<span><div></div><div></div><div></div><div></div><div></div><div></div><div></div><div></div><div></div><div></div><div></div><div></div></span>%s';", activity.getString(R.string.title_for_radio_load));
            String toPlayScript = String.format(Locale.US, "var element = document.querySelector('a.pause');element.className = 'play kBoldFontSize16 kPaddingSTLBR';element.innerHTML = '<span><div></div><div></div><div></div><div></div><div></div><div></div><div></div><div></div><div></div><div></div><div></div><div></div></span>%s';", activity.getString(R.string.title_for_radio_play));
            String toPauseScript = String.format(Locale.US, "var element = document.querySelector('a.loading');element.className = 'pause kBoldFontSize16 kPaddingSTLBR';element.innerHTML = '<span><div></div><div></div><div></div><div></div><div></div><div></div><div></div><div></div><div></div><div></div><div></div><div></div></span>%s';", activity.getString(R.string.title_for_radio_stop));

            // When the player is already playing, this call is a pause: the button goes back to
            // its play label, playback state is toggled, and nothing is fetched.
            if (DeviceAudio.getInstance().getPlayer().isPlaying()) {
                Log.e(TAG, "playSound: A");
                fragment.evaluateJavascript(toPlayScript);
                DeviceAudio.getInstance().togglePlaybackState();
                return;
            }

            // Otherwise the button shows the loading state while WebAPI fetches the clip; the
            // callback receives either a file or an error e.
            fragment.evaluateJavascript(toLoadingScript);
            WebAPI.getInstance().fetchDisasterInfoDetailSound(URLString, (file, e) -> {
                if (e != null) {
                    fragment.evaluateJavascript(toPlayScript);
                    // Passing a null action with an OK negative title gives the error alert a
                    // single OK button that just hides it.
                    presentAlertByCheckingAudioStatus(activity, activity.getString(R.string.title_commons_error_audio_data_fetching), activity.getString(R.string.message_commons_error_audio_data_fetching), null, activity.getString(R.string.title_for_ok), null);
                    return;
                }
                // On success the button switches to the pause state and playback starts; the
                // completion callback restores the play label when the clip ends.
                fragment.evaluateJavascript(toPauseScript);
                DeviceAudio.getInstance().play(file, mediaPlayer -> {
                    fragment.evaluateJavascript(toPlayScript);
                });
            });
        }

        // Builds an alert and sends it to the activity, which must implement AlertListener or the
        // cast fails. The affirmative button appears only when an action is given (its title
        // defaults to the yes string); the negative button is always added (its title defaults to
        // the no string) and only hides the alert.
        private void presentAlertByCheckingAudioStatus(@NonNull AppCompatActivity activity, @NonNull String title, @NonNull String message, @Nullable String affirmativeTitle, @Nullable String negativeTitle, @Nullable Runnable affirmativeAction) {
            Alert alert = new Alert(title, message, Alert.Style.Alert);

            if (affirmativeAction != null) {
                alert.addAction(new Alert.Action(
                        affirmativeTitle == null
                                ? activity.getString(R.string.title_for_yes)
                                : affirmativeTitle, affirmativeAction));
            }

            // Declining leaves the current check's flag false, so this attempt stops and the same
            // question is asked again on the next call.
            alert.addAction(new Alert.Action(
                    negativeTitle == null
                            ? activity.getString(R.string.title_for_no)
                            : negativeTitle, () -> {
                ((AlertListener) activity).onDispatchEvent(AlertEvent.WillHideAlert, null);
            }));

            ((AlertListener) activity).onDispatchEvent(AlertEvent.WillPresentAlert, alert);
        }

        // Warns when the device mute switch is on; confirming continues playback anyway, and when
        // the switch is off the check passes silently.
        private void checkMuteSwitch(@NonNull AppCompatActivity activity, @NonNull String URLString) {
            if (DeviceAudio.getInstance().isMuteSwitchOn()) {
                presentAlertByCheckingAudioStatus(activity,
                        activity.getString(R.string.alert_title_for_disaster_info_detail_mute_switch),
                        activity.getString(R.string.alert_message_for_disaster_info_detail_mute_switch),
                        null, null,
                        () -> {
                            ((AlertListener) activity).onDispatchEvent(AlertEvent.WillHideAlert, null);
                            // The flag is set before recursing so the next playSound pass moves on
                            // to the headset check instead of asking about the mute switch again.
                            didCheckMuteSwitch = true;
                            playSound(activity, URLString);
                        });
                return;
            }

            // The silent path also recurses at once. For example, with mute off, no headset and
            // nonzero volume, three nested calls pass every check and reach playback without any
            // alert.
            didCheckMuteSwitch = true;
            playSound(activity, URLString);
        }

        // Shows a confirmation when a headset is plugged in, and otherwise passes straight on to
        // the volume check.
        private void checkHeadset(@NonNull AppCompatActivity activity, @NonNull String URLString) {
            if (DeviceAudio.getInstance().isHeadsetPluggedIn()) {
                presentAlertByCheckingAudioStatus(activity,
                        activity.getString(R.string.alert_title_for_disaster_info_detail_headset),
                        activity.getString(R.string.alert_message_for_disaster_info_detail_headset),
                        null, null,
                        () -> {
                            ((AlertListener) activity).onDispatchEvent(AlertEvent.WillHideAlert, null);
                            // Marking the check done before re-entering playSound keeps the chain
                            // advancing; without it the headset alert would be shown again.
                            didCheckedHeadset = true;
                            playSound(activity, URLString);
                        });
                return;
            }

            didCheckedHeadset = true;
            playSound(activity, URLString);
        }

        // Last check: warns when the current output volume is zero before starting the fetch and
        // playback.
        private void checkAudioVolume(@NonNull AppCompatActivity activity, @NonNull String URLString) {
            if (DeviceAudio.getInstance().isCurrentOutputVolumeZero()) {
                presentAlertByCheckingAudioStatus(activity,
                        activity.getString(R.string.alert_title_for_disaster_info_detail_audio_volume),
                        activity.getString(R.string.alert_message_for_disaster_info_detail_audio_volume),
                        null, null,
                        () -> {
                            ((AlertListener) activity).onDispatchEvent(AlertEvent.WillHideAlert, null);
                            // After this flag is set, the next playSound pass finds all three
                            // checks done and goes on to fetch or toggle the sound.
                            didCheckedAudioVolume = true;
                            playSound(activity, URLString);
                        });
                return;
            }

            didCheckedAudioVolume = true;
            playSound(activity, URLString);
        }
    },

    /**
     * Opens MapActivity with no extras, leaving the map in whatever mode MapActivity uses by
     * default.
     */
    WillPresentMap {
        @Override
        public void execute(@NonNull AppCompatActivity activity) {
            activity.startActivity(new Intent(activity, MapActivity.class));
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @Nullable JSONWrapper item) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @Nullable SslErrorHandler handler, @Nullable String title, int progress) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @NonNull String URLString) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @NonNull String status, @Nullable JSONWrapper item) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }
    },

    /**
     * The activity must implement IndicatorListener. The indicator is shown before the request and
     * hidden in the callback whether or not an error was returned; on an error no map opens.
     */
    WillPresentMapCivilProtection {
        // The device location and the user's configured radius are read at the moment of the call
        // and passed to the shelter request.
        @Override
        public void execute(@NonNull AppCompatActivity activity) {
            ((IndicatorListener) activity).onDispatchEvent(IndicatorEvent.WillPresentIndicator);

            WebAPI.getInstance().fetchCivilProtectionShelter(DeviceLocation.getInstance().getLatLng(), UserDefaults.getInstance().getRadius(), (item, e) -> {
                ((IndicatorListener) activity).onDispatchEvent(IndicatorEvent.WillHideIndicator);
                if (e != null) {
                    Log.e(TAG, "fetchHomeBindDataSource: ", e);
                    return;
                }
                // The result is not put into the Intent itself; Temporary stores it and returns an
                // id, and only that id travels under the civilProtectionShelterDataSource extra,
                // with the mode extra naming the civil-protection map mode.
                String id = Temporary.putObject(activity, item);
                Intent intent = new Intent(activity, MapActivity.class);
                intent.putExtra("civilProtectionShelterDataSource", id);
                intent.putExtra("mode", MapMapFragment.Mode.DISASTER_INFO_CIVIL_PROTECTION);
                activity.startActivity(intent);
            });
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @Nullable JSONWrapper item) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @Nullable SslErrorHandler handler, @Nullable String title, int progress) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @NonNull String URLString) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @NonNull String status, @Nullable JSONWrapper item) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }
    },

    /**
     * Opens the enrollment screen when PersonFinderEnrollDataSource reports that enrolling is
     * possible, and the edit screen otherwise.
     */
    WillPresentSafetyEnroll {
        @Override
        public void execute(@NonNull AppCompatActivity activity) {
            if (PersonFinderEnrollDataSource.canEnroll()) {
                activity.startActivity(new Intent(activity, PersonFinderEnrollActivity.class));
            } else {
                activity.startActivity(new Intent(activity, PersonFinderEditActivity.class));
            }
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @Nullable JSONWrapper item) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @Nullable SslErrorHandler handler, @Nullable String title, int progress) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @NonNull String URLString) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @NonNull String status, @Nullable JSONWrapper item) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }
    },

    /**
     * Hands the URL to whatever app handles ACTION_VIEW for it. Android throws
     * ActivityNotFoundException when no app matches, and that is not caught here.
     */
    WillPresentExternalBrowser {
        @Override
        public void execute(@NonNull AppCompatActivity activity) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, String URLString) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @Nullable JSONWrapper item) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, String URLString) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @Nullable SslErrorHandler handler, @Nullable String title, int progress) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, String URLString) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @NonNull String URLString) {
            Uri uri = Uri.parse(URLString);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @NonNull String status, @Nullable JSONWrapper item) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, String URLString) instead.");
        }
    },

    /**
     * Handles the advice flow for an item, driven by a status string: "000" asks the user to
     * confirm a request, and "200" opens the advice screen with the item.
     */
    WillPresentChatGPT {
        @Override
        public void execute(@NonNull AppCompatActivity activity) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, JSONWrapper item) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @Nullable JSONWrapper item) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, JSONWrapper item) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @Nullable SslErrorHandler handler, @Nullable String title, int progress) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, JSONWrapper item) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @NonNull String URLString) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, JSONWrapper item) instead.");
        }

        @Override
        public void execute(@NonNull AppCompatActivity activity, @NonNull String status, @Nullable JSONWrapper item) {
            // Guards against null despite the annotations; it logs which argument was null and
            // returns without showing anything.
            if (status == null || item == null) {
                Log.e(TAG, "execute: " + (status == null ? "status is null." : "status is not null."));
                Log.e(TAG, "execute: " + (item == null ? "node is null." : "node is not null."));
                return;
            }

            // Status "000": cancel only hides the alert, while confirm hides it and asks
            // ChatGPTAdviser for advice using the item's "id" field as an int.
            if (status.equals("000")) {
                Alert alert = new Alert(activity.getString(R.string.title_for_confirmation), activity.getString(R.string.message_for_alert_to_confirm_chatgpt_advice), Alert.Style.Alert);
                alert.addAction(new Alert.Action(activity.getString(R.string.title_for_cancel), () -> {
                    ((AlertListener) activity).onDispatchEvent(AlertEvent.WillHideAlert, null);
                }));
                alert.addAction(new Alert.Action(activity.getString(R.string.title_for_confirm), () -> {
                    ((AlertListener) activity).onDispatchEvent(AlertEvent.WillHideAlert, null);
                    ChatGPTAdviser.getInstance().askForAdvice(item.getInt("id"));
                }));
                ((AlertListener) activity).onDispatchEvent(AlertEvent.WillPresentAlert, alert);
            }

            // Status "200": the item is kept as a retained object and only its key is passed under
            // the "key" extra. The two statuses are distinct, so at most one branch runs; any
            // other status does nothing.
            if (status.equals("200")) {
                String key = Temporary.putRetainedObject(activity, item);
                Intent intent = new Intent(activity, ChatGPTAdviceActivity.class);
                intent.putExtra("key", key);
                activity.startActivity(intent);
            }
        }
    };

    // Static property
    private static final String TAG = DisasterInfoDetailEvent.class.getSimpleName();

    // Public
    public abstract void execute(@NonNull AppCompatActivity activity);

    /**
     * Overload for actions that carry one item, such as WillUpdateContent.
     */
    public abstract void execute(@NonNull AppCompatActivity activity, @Nullable JSONWrapper item);

    /**
     * Overload matching the WebView client callbacks: an optional SSL handler, page title and load
     * progress.
     */
    public abstract void execute(@NonNull AppCompatActivity activity, @Nullable SslErrorHandler handler, @Nullable String title, int progress);

    /**
     * Overload for actions driven by a URL string, such as WillPlaySound and
     * WillPresentExternalBrowser.
     */
    public abstract void execute(@NonNull AppCompatActivity activity, @NonNull String URLString);

    /**
     * Overload for actions driven by a status code plus an item, such as WillPresentChatGPT.
     */
    public abstract void execute(@NonNull AppCompatActivity activity, @NonNull String status, @Nullable JSONWrapper item);

    // Helper method
    @Nullable
    private static Fragment getRootFragment(@NonNull AppCompatActivity activity) {
        // 0. Check if activity was passed correctly
        if (!(activity instanceof TabActivity) && !(activity instanceof DisasterInfoDetailActivity)) {
            // Both TabActivity and DisasterInfoDetailActivity are accepted; any other activity
            // throws before any fragment is touched.
            throw new RuntimeException("The parameter 'activity' must be an instance of TabActivity.");
        }

        // In a TabActivity, the fragment returned is the currently selected pager page, which must
        // be a DisasterInfoFragment.
        if (activity instanceof TabActivity) {
            // 1. Get TabFragment from root fragment
            if (!(((TabActivity) activity).getRootFragment() instanceof TabFragment)) {
                throw new RuntimeException("The parameter 'activity' must have instance of TabFragment as root fragment.");
            }
            // The cast is sound because the instanceof check above throws for any other root.
            TabFragment tabFragment = (TabFragment) ((TabActivity) activity).getRootFragment();

            // 2. Get DisasterInfoFragment from TabFragment.adapter
            Fragment selectedFragment = tabFragment.getAdapter().getItem(tabFragment.getPager().getCurrentItem());
            // Another selected tab is not an error: null is returned, and callers treat that as
            // nothing to do.
            if (!(selectedFragment instanceof DisasterInfoFragment)) {
                Log.e(TAG, "execute: Tab is not selected DisasterInfoFragment.");
                return null;
            }

            // 3. Return the selected tab's fragment
            return tabFragment.getAdapter().getItem(tabFragment.getPager().getCurrentItem());
        }

        // 1. Get DisasterInfoDetailFragment from root fragment
        if (!(((DisasterInfoDetailActivity) activity).getRootFragment() instanceof DisasterInfoDetailFragment)) {
            // In a DisasterInfoDetailActivity, the root fragment itself must be the detail
            // fragment, and anything else throws.
            throw new RuntimeException("The parameter 'activity' must have instance of DisasterInfoDetailFragment as root fragment.");
        }
        // For this activity the detail fragment is returned directly, which is why the finders
        // below also accept the root itself as the detail fragment.
        return (DisasterInfoDetailFragment) ((DisasterInfoDetailActivity) activity).getRootFragment();
    }

    /**
     * Finds the detail page's navigation bar fragment: first a DisasterInfoDetailFragment among
     * the root's children, falling back to the root itself, then a navigation bar child of that.
     */
    @Nullable
    public static DisasterInfoDetailNavigationBarFragment getNavigationBarFragment(@NonNull AppCompatActivity activity) {
        // 0. Get root fragment
        Fragment root = getRootFragment(activity);

        if (root == null) {
            Log.e(TAG, "getNavigationBarFragment: The root fragment is null.");
            return null;
        }

        Log.e(TAG, "getNavigationBarFragment: " + root.getClass().getSimpleName());

        // 1. Get DisasterInfoDetailFragment from root fragment
        DisasterInfoDetailFragment disasterInfoDetailFragment = null;
        // Every child is scanned and the last match wins, so with several detail pages attached
        // the most recently listed one is used.
        for (Fragment child : root.getChildFragmentManager().getFragments()) {
            if (child instanceof DisasterInfoDetailFragment) {
                disasterInfoDetailFragment = (DisasterInfoDetailFragment) child;
            }
        }

        if (disasterInfoDetailFragment == null) {
            Log.e(TAG, "getNavigationBarFragment: Can't find DisasterInfoDetailFragment.");
            // The root is used only when no child matched; a TabActivity tab page that has no
            // detail child yet gives null.
            if (!(root instanceof DisasterInfoDetailFragment)) {
                Log.e(TAG, "getNavigationBarFragment: Root isn't DisasterInfoDetailFragment.");
                return null;
            }
            disasterInfoDetailFragment = (DisasterInfoDetailFragment) root;
        }

        // 2. Get DisasterInfoDetailNavigationBarFragment from DisasterInfoDetailFragment
        DisasterInfoDetailNavigationBarFragment disasterInfoDetailNavigationBarFragment = null;
        for (Fragment child : disasterInfoDetailFragment.getChildFragmentManager().getFragments()) {
            if (child instanceof DisasterInfoDetailNavigationBarFragment) {
                disasterInfoDetailNavigationBarFragment = (DisasterInfoDetailNavigationBarFragment) child;
            }
        }
        // Null when the detail fragment has no navigation bar child attached.
        return disasterInfoDetailNavigationBarFragment;
    }

    /**
     * Finds the detail page's web view fragment the same way as getNavigationBarFragment. Here a
     * root that is itself a DisasterInfoDetailFragment takes precedence over any matching child.
     */
    @Nullable
    private static DisasterInfoDetailWebViewFragment getWebViewFragment(@NonNull AppCompatActivity activity) {
        // 0. Get root fragment
        Fragment root = getRootFragment(activity);

        if (root == null) {
            Log.e(TAG, "execute: The root fragment is null.");
            return null;
        }

        // 1. Get DisasterInfoDetailFragment from root fragment
        DisasterInfoDetailFragment detailFragment = null;
        for (Fragment child : root.getChildFragmentManager().getFragments()) {
            if (child instanceof DisasterInfoDetailFragment) {
                detailFragment = (DisasterInfoDetailFragment) child;
            }
        }
        // This runs after the child scan, so in a DisasterInfoDetailActivity the root always
        // replaces a detail fragment found among its children.
        if (root instanceof DisasterInfoDetailFragment) {
            detailFragment = (DisasterInfoDetailFragment) root;
        }

        if (detailFragment == null) {
            Log.e(TAG, "execute: Can't find DisasterInfoDetailFragment.");
            return null;
        }

        // 2. Get DisasterInfoDetailWebViewFragment from DisasterInfoDetailFragment
        DisasterInfoDetailWebViewFragment webViewFragment = null;
        // As above, the last matching child wins, and null is returned when no web view fragment
        // is attached.
        for (Fragment child : detailFragment.getChildFragmentManager().getFragments()) {
            if (child instanceof DisasterInfoDetailWebViewFragment) {
                webViewFragment = (DisasterInfoDetailWebViewFragment) child;
            }
        }
        return webViewFragment;
    }
}
