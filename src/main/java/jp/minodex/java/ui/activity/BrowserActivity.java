/*
 * Hosts a BrowserFragment that shows either a URL or HTML content passed in the launching intent,
 * and lets web pages pick files. The intent's "file_chooser_type" selects between a gallery pick
 * and a chooser that offers both the camera and file sources. Each request stores the page's
 * ValueCallback and launches an activity. The shared result launcher then answers that callback
 * with the chosen URIs or null and clears it. For camera captures, the output file URI is created
 * before launch and is used when the result carries no data.
 */
package jp.minodex.java.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jp.minodex.java.ui.R;
import jp.minodex.java.ui.event.BrowserEvent;
import jp.minodex.java.ui.event.BrowserListener;
import jp.minodex.java.ui.fragment.browser.BrowserFragment;

public class BrowserActivity extends BaseActivity implements BrowserListener {
  private static final String TAG = BrowserActivity.class.getSimpleName();

  private FrameLayout rootLayout;

  /** ファイル選択のタイプ */
  private FileChooserType fileChooserType;

  /** カメラから写真を選択する場合に、保存する画像のURI */
  private Uri imageURI;

  /** 選択したファイルのPathを受け取るCallback */
  private ValueCallback<Uri[]> filePathCallback;

  /** 画像の選択結果を処理するランチャー */
  private final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
      new ActivityResultContracts.StartActivityForResult(),
      result -> {
        // Registered as a field initializer so it exists before the activity starts, as
        // registerForActivityResult requires; a result that arrives with no pending callback is
        // dropped.
        if (this.filePathCallback == null) {
          return;
        }
        if (result.getResultCode() == Activity.RESULT_OK) {
          // parseResult reads the picked URIs from the returned intent and yields null when that
          // intent carries no data.
          Uri[] results = WebChromeClient.FileChooserParams.parseResult(result.getResultCode(), result.getData());

          if (results == null) {
            // Null with no stored camera URI means nothing usable came back, so the page receives
            // null.
            if (this.imageURI == null) {
              this.filePathCallback.onReceiveValue(null);
              this.filePathCallback = null;
              return;
            }
            // Falls back to the camera output file made by createImageFile.
            results = new Uri[]{ this.imageURI };
          }

          this.filePathCallback.onReceiveValue(results);
          // Clearing the callback after each answer keeps a later result from reaching a callback
          // that has already been answered.
          this.filePathCallback = null;
          return;
        }

        // A cancelled result still gets an answer: null.
        this.filePathCallback.onReceiveValue(null);
        this.filePathCallback = null;
      });

  public enum FileChooserType {
    PhotoLibrary,
    CamraAndPhotoLibrary,
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Inflated without a parent, so the layout's root must be a FrameLayout for the cast on the
    // next line to succeed.
    ViewGroup rootView = (ViewGroup) View.inflate(this, R.layout.activity_browser, null);
    this.rootLayout = (FrameLayout) rootView;
    setContentView(rootView);

    Intent intent = getIntent();
    // URLの取得
    String urlString = intent.getStringExtra("url_string");
    // Htmlコンテンツの取得
    String contentString = intent.getStringExtra("content_string");

    // ファイル選択用のタイプ
    this.fileChooserType = (FileChooserType) intent.getSerializableExtra("file_chooser_type");
    // A launch without the extra defaults to the gallery pick.
    if (this.fileChooserType == null) {
      this.fileChooserType = FileChooserType.PhotoLibrary;
    }

    // Only extras that are present are copied, so the fragment sees an absent URL or content as a
    // missing key.
    Bundle bundle = new Bundle();
    if (urlString != null) {
      bundle.putString("url_string", urlString);
    }
    if (contentString != null) {
      bundle.putString("content_string", contentString);
    }

    BrowserFragment fragment = new BrowserFragment();
    fragment.setArguments(bundle);
    // replace swaps out whatever fragment is in android.R.id.content, and no back-stack entry is
    // added.
    getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
  }

  @Override
  public void onDispatchEvent(BrowserEvent event, SslErrorHandler handler, String message, int progress) {
    // Hands the SSL handler, message and progress to the event so it can act on this activity.
    event.execute(this, handler, message, progress);
  }

  /**
   * ファイル選択用のチューザーを表示する。
   * @param filePathCallback 選択結果を受け取るコールバック
   * @param fileChooserParams ファイル選択の詳細な設定を含むパラメータ
   */
  public void presentFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
    // Any type other than PhotoLibrary, meaning CamraAndPhotoLibrary, takes the camera-and-file
    // path.
    if (this.fileChooserType.equals(FileChooserType.PhotoLibrary)) {
      presentPhotoLibraryChooser(filePathCallback);

    } else {
      presentCameraAndPhotoLibraryChooser(filePathCallback, fileChooserParams);
    }
  }

  /**
   * フォトライブラリ用のチューザーを表示する。
   * @param filePathCallback 選択結果を受け取るコールバック
   */
  public void presentPhotoLibraryChooser(ValueCallback<Uri[]> filePathCallback) {
    // 前のコールバックが残っている場合は、キャンセル処理
    if (this.filePathCallback != null) {
      this.filePathCallback.onReceiveValue(null);
      this.filePathCallback = null;
    }

    // 新しいコールバックを保持
    this.filePathCallback = filePathCallback;

    // ギャラリーアプリを開くIntent
    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

    // ファイル選択ダイアログを開く
    this.activityResultLauncher.launch(intent);
  }

  /**
   * 写真を撮るまたはフォトライブラリ用のチューザーを表示する。
   * @param filePathCallback 選択結果を受け取るコールバック
   * @param fileChooserParams ファイル選択の詳細な設定を含むパラメータ
   */
  public void presentCameraAndPhotoLibraryChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
    // 前のコールバックが残っている場合は、キャンセル処理
    if (this.filePathCallback != null) {
      this.filePathCallback.onReceiveValue(null);
      this.filePathCallback = null;
    }

    // 新しいコールバックを保持
    this.filePathCallback = filePathCallback;

    // カメラのインテント
    imageURI = createImageFile();
    // imageURI is replaced on every camera request, so the launcher's fallback points to the
    // newest capture file.
    Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    // EXTRA_OUTPUT tells the camera app to write the full image to this content URI instead of
    // returning it in the result intent.
    intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageURI);

    // ギャラリーのインテント
    Intent intentGallery = fileChooserParams.createIntent();

    // チューザーを生成
    String title = getString(R.string.browser_title_for_file_chooser);
    Intent chooser = Intent.createChooser(intentGallery, title);

    // カメラインテントを追加
    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{ intentCamera });

    // ファイル選択ダイアログを開く
    activityResultLauncher.launch(chooser);
  }

  /**
   * Builds a URI for a JPEG that does not exist yet in the app's external DCIM folder; the camera
   * app writes the file.
   */
  private Uri createImageFile() {
    // 保存先ディレクトリを取得（アプリ固有のパブリックディレクトリ）
    File storageDir = getExternalFilesDir(Environment.DIRECTORY_DCIM);

    // ファイル名を生成（日時付き）
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
    // Names have one-second precision, so two captures in the same second get the same name and
    // the later overwrites the earlier.
    String timeStamp = dateFormat.format(new Date());
    String imageFileName = "Picture_" + timeStamp + ".jpg";

    // 保存ファイル
    File imageFile = new File(storageDir, imageFileName);

    // 保存したファイルのURIを取得
    String authority = getApplicationContext().getPackageName() + ".fileprovider";
    // The authority must match a FileProvider declared for this package, and the DCIM folder must
    // be among its shared paths, or getUriForFile throws IllegalArgumentException.
    return FileProvider.getUriForFile(this, authority, imageFile);
  }
}
