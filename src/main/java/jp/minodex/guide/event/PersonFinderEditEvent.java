/*
 * Screen actions for the person-finder edit screen, one enum constant per action, each
 * implementing all three execute overloads and throwing a RuntimeException from the ones it does
 * not support. Closing hides the keyboard and finishes the activity, and the boolean variant of
 * closing then starts PersonFinderEnrollActivity with this activity's intent extras. Sharing the
 * group code fills a raw text template and opens the system chooser. The about page loads a
 * localized HTML asset into BrowserActivity, and the web action asks through an action sheet
 * before opening a URL.
 */
package jp.minodex.guide.event;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.PersonFinderEnrollActivity;
import jp.minodex.guide.model.person_finder.PersonFinderEditDataSource;
import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.java.ui.activity.BrowserActivity;
import jp.minodex.java.ui.event.AlertEvent;
import jp.minodex.java.ui.event.AlertListener;
import jp.minodex.java.ui.model.Alert;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.util.Language;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

/**
 * Callers must choose an overload that the constant implements; choosing the wrong one fails only
 * at run time, not at compile time.
 */
public enum PersonFinderEditEvent {

    /**
     * PersonFinderEditActivityが終了する前
     */
    WillClose {
        // The boolean overload below calls this method first, so any change here also affects the
        // close-then-enroll path.
        @Override
        public void execute(AppCompatActivity activity) {

            // キーボードを隠す
            Util.hideSoftwareKeyboard(activity);

            // 終了
            activity.finish();
        }

		/**
		 * PersonFinderEditActivityが終了した後
		 */
		public void execute(AppCompatActivity activity, boolean isPersonFinderEdit) {

			// finish only marks the activity to end, so starting PersonFinderEnrollActivity
			// afterwards still works from this activity.
			this.execute(activity);

			// 編集モード
			if (isPersonFinderEdit) {

				// 新規入力画面を起動する
				final Intent intent = new Intent(activity, PersonFinderEnrollActivity.class);

				// A missing launch intent and an intent without extras both leave the new intent
				// empty; otherwise every extra is copied across, so the enroll screen receives the
				// same Bundle values this screen was started with.
				if (activity.getIntent() == null || activity.getIntent().getExtras() == null) {
					// Nothing to do
				} else {
					intent.putExtras(activity.getIntent().getExtras());
				}

				// 起動する
				activity.startActivity(intent);
			}
		}

        /**
         * {@inheritDoc}
         */
        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            // このメソッドは未サポート
            throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity) instead.");
        }
    },

	/**
	 * グループコード入力方法選択ダイアログを表示
	 */
	WillPresentGroupCodeSendChoooser {
		// Nothing is sent here: the chooser only lets the user pick an app, and that app then
		// receives the prepared text.
		@Override
		public void execute(AppCompatActivity activity) {

			// キーボードを隠す
			Util.hideSoftwareKeyboard(activity);

			// 送信する内容を作成する
			final String name = PersonFinderEditDataSource.getName(activity);
			// The app name fills three of the seven template slots below.
			final String appName = activity.getString(R.string.app_name);
			// This uses the translate-API form of the language code, unlike the about-page action,
			// which uses the resource form.
			final String language = Language.getLanguageCodeForTranslateAPI();
			final String groupCode = UserDefaults.getInstance().getSafetyGroupCode();

			// テンプレートを取得
			final String template = Util.readString(activity, R.raw.template_of_person_finder_edit_send_group_code);

			// The slots are filled in this order: name, app name, app name, group code,
			// URL-encoded name, language, app name. URLEncoder uses form encoding, so spaces
			// become '+' and are then rewritten to %20; for example "Taro Yamada" becomes
			// "Taro%20Yamada". Naming the encoding by a string is what requires the
			// UnsupportedEncodingException catch.
			try {

				// テンプレートにパラメータをセット
				String message = String.format(Locale.US, template, name, appName, appName, groupCode, URLEncoder.encode(name, "utf-8").replace("+", "%20"), language, appName);

				// インテント生成
				Intent intent = new Intent();
				// ACTION_SEND with type text/plain lets any app that accepts plain text appear in
				// the chooser.
				intent.setAction(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TITLE, activity.getString(R.string.title_for_person_finder_edit_to_send_group_code));
				// The same title goes into EXTRA_TITLE and EXTRA_SUBJECT, so mail-style targets
				// receive it as the subject.
				intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.title_for_person_finder_edit_to_send_group_code));
				intent.putExtra(Intent.EXTRA_TEXT, message);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				// 起動する
				activity.startActivity(Intent.createChooser(intent, ""));
			} catch (UnsupportedEncodingException e) {
				// If encoding fails, the error is only logged and no chooser appears.
				Log.e(TAG, "execute: ", e);
			}
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void execute(AppCompatActivity activity, boolean isPersonFinderEdit) {
			// このメソッドは未サポート
			throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity, JSONWrapper node) instead.");
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void execute(AppCompatActivity activity, JSONWrapper node) {
			// このメソッドは未サポート
			throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity) instead.");
		}
    },

    /**
     * グループIDとは
     */
    WillPresentAboutGroupCode {
        @Override
        public void execute(AppCompatActivity activity) {
            // このメソッドは未サポート
            throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity, JSONWrapper node) instead.");
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void execute(AppCompatActivity activity, boolean isPersonFinderEdit) {
            // このメソッドは未サポート
            throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity, JSONWrapper node) instead.");
        }

        // The node's "location" names an HTML asset without its extension and defaults to
        // "about_group_code". With resource language "ja" the path is "ja/about_group_code.html";
        // if that asset is absent, the path becomes "en/about_group_code.html". The file is read
        // with StyleManager's HTML style and passed as the "content_string" extra, so
        // BrowserActivity receives finished markup rather than a URL.
        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {

            // キーボードを隠す
            Util.hideSoftwareKeyboard(activity);

            // 遷移先を取得する
            final Intent intent = new Intent(activity, BrowserActivity.class);

            // コンテンツを取得する
            String location = String.format(Locale.US, "%s.html", node.getStr("location", "about_group_code"));

            // 言語コードを取得する
            String language = Language.getLanguageCodeForResource();

            // 該当言語のlocationが存在しない場合
            if (!Util.isAssetExists(activity, String.format(Locale.US, "%s/%s", language, location))) {

                // 既定の言語を参照する
                language = "en";
            }

            // コンテンツに情報を設定する
            intent.putExtra("content_string", Util.readAssetHTML(activity, String.format(Locale.US, "%s/%s", language, location), StyleManager.getHTMLStyle()));

            // 画面遷移を実行する
            activity.startActivity(intent);
        }
    },

    /**
     * Present web page.
     */
    WillPresentWeb {
        @Override
        public void execute(AppCompatActivity activity) {
            // このメソッドは未サポート
            throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity, JSONWrapper node) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, boolean isPersonFinderEdit) {
            // このメソッドは未サポート
            throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity, JSONWrapper node) instead.");
        }

        // The alert's message is the node's "location" URL. Only the open-browser action leaves
        // the app, through an ACTION_VIEW intent, and it hides the alert afterwards. Both the
        // action and the sheet itself go through AlertListener, so the activity must implement it
        // or the casts throw ClassCastException.
        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {

            // キーボードを隠す
            Util.hideSoftwareKeyboard(activity);

            // 遷移先のURLを取得する
            final String url = node.getStr("location", null);

            // アラートを生成する
            Alert alert = new Alert(null, url, Alert.Style.ActionSheet);

            // キャンセルボタンを追加
            alert.setCancelTitle(activity.getString(R.string.title_for_cancel));

            // アクションを追加する
            alert.addAction(new Alert.Action(activity.getString(R.string.title_for_open_browser), () -> {

                // キーボードを隠す
                Util.hideSoftwareKeyboard(activity);

                // インテントを取得する
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                // 画面遷移を実行する
                activity.startActivity(intent);

                // アラートを隠す
                ((AlertListener)activity).onDispatchEvent(AlertEvent.WillHideAlert, null);
            }));

            // アラートを表示する
            ((AlertListener)activity).onDispatchEvent(AlertEvent.WillPresentAlert, alert);
        }
    };

	/**
	 * ログのタグ
	 */
    private static final String TAG = PersonFinderEditEvent.class.getSimpleName();

    /**
     * イベントを実行する
     *
     * @param activity
     *          対象のActivity
     */
    public abstract void execute(AppCompatActivity activity);

	/**
	 * イベントを実行する
	 *
	 * @param activity
	 *          対象のActivity
	 * @param isPersonFinderEdit
	 *          PersonFinderEditActivityか否か
	 */
	public abstract void execute(AppCompatActivity activity, boolean isPersonFinderEdit);

    /**
     * イベントを実行する
     *
     * @param activity
     *          対象のActivity
     * @param node
     *          対象のデータ
     */
    public abstract void execute(AppCompatActivity activity, JSONWrapper node);
}
