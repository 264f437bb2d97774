/*
 * Holds the launch screen until a display timer has elapsed and a boot chain has finished. On each
 * resume the timer starts and boot() checks the network. Unless a first offline launch ends the
 * app, boot() runs disaster-area setup, notification permission and location permission in that
 * order, each step handing the next a BootListener through the handler. The timer and the end of
 * the chain both call launch(), which dispatches LaunchEvent.WillClose only when both flags allow
 * it. The permission launchers record the answers in listener objects that later steps read.
 */
package jp.minodex.guide.controller.fragment.launch;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.minodex.guide.R;
import jp.minodex.guide.event.DeviceNetworkEvent;
import jp.minodex.guide.event.LaunchEvent;
import jp.minodex.guide.model.hardware.gps.DeviceLocation;
import jp.minodex.guide.model.hardware.network.DeviceNetwork;
import jp.minodex.guide.support.Application;
import jp.minodex.java.util.Util;

/**
 *  起動画面のフラグメント
 */
public class LaunchFragment extends LaunchBaseFragment {
	
	private final static String TAG = LaunchFragment.class.getSimpleName();
	
	/**
	 * Registered in onCreateView and passed to the host along with the eye-catch location event.
	 */
	private ActivityResultLauncher<String[]> permissionLauncherForLocation;			// 位置情報の許可構造体
	/**
	 * Set by the display timer and cleared by onResume, so each resume waits the full interval
	 * again.
	 */
	private boolean isTimeover;					// Timeover判定
	/**
	 * True from the start of boot() until the chain's last step; on a first offline launch it is
	 * never cleared, so launch() never proceeds.
	 */
	private boolean isBootSequenceRunning;		// BootSequence実行中判定
	
	
	/**
	 *  位置情報の許可
	 */
	
	private final List<String> permissionsForLocation = Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);				// 検査対象の位置情報許可リスト
	/**
	 * Accumulates every answer the location launcher reports, and nothing here clears the lists,
	 * so once either list is non-empty presentLocationPermissionDialogIfNeeded takes the
	 * denied-dialog path instead of the eye-catch one.
	 */
	private final Util.PermissionResultListener permissionsListenerForLocation = new Util.PermissionResultListener() {								// 位置情報の許可結果リスナ
		private final List<String> grantedPermisssions = new ArrayList<>();
		private final List<String> deniedPermisssions = new ArrayList<>();
		@Override
		public void onGranted(String permission) {
			grantedPermisssions.add(permission);
		}
		
		@Override
		public void onDenied(String permission) {
			deniedPermisssions.add(permission);
		}
		
		@Override
		public List<String> getGrantedPermisssions() {
			return grantedPermisssions;
		}
		
		@Override
		public List<String> getDeniedPermisssions() {
			return deniedPermisssions;
		}
	};
	private ActivityResultLauncher<String[]> permissionLauncherForNotification;		// 通知許可構造体
	
	
	/**
	 *  通知許可
	 */
	
	private final List<String> permissionsForNotification = Arrays.asList(Manifest.permission.POST_NOTIFICATIONS);																// 検査対象の通知許可リスト
	/**
	 * Same scheme for the notification launcher, read by
	 * presentNotificationPermissionDialogIfNeeded.
	 */
	private final Util.PermissionResultListener permissionsListenerForNotification = new Util.PermissionResultListener() {												// 通知の許可結果リスナ
		private final List<String> grantedPermisssions = new ArrayList<>();
		private final List<String> deniedPermisssions = new ArrayList<>();
		@Override
		public void onGranted(String permission) {
			grantedPermisssions.add(permission);
		}
		
		@Override
		public void onDenied(String permission) {
			deniedPermisssions.add(permission);
		}
		
		@Override
		public List<String> getGrantedPermisssions() {
			return grantedPermisssions;
		}
		
		@Override
		public List<String> getDeniedPermisssions() {
			return deniedPermisssions;
		}
	};
	
	
	/**
	 *  フラグメント生成
	 *
	 *      @param  inflater
	 *      @param  container
	 *      @param  savedInstanceState
	 */
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Both launchers below are registered here because registerForActivityResult must be
		// called before the fragment reaches the STARTED state.
		view = inflater.inflate(R.layout.fragment_launch, null);
		
		// 位置情報許可構造体生成
		permissionLauncherForLocation = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
			// Each location permission is recorded once per result: a key that should show a
			// rationale counts as granted, and any other key needs a true entry in the result map.
			for (String key : permissionsForLocation) {
				// 許可理由の表示が必要な場合は許可済みと同じ扱い
				if (shouldShowRequestPermissionRationale(key)) {
					permissionsListenerForLocation.onGranted(key);
				}
				else {
					// 許可の結果判定
					if (result.get(key) != null && result.get(key)) {
						// The null check avoids unboxing a missing entry, for example when a
						// cancelled request returns an empty map, and such a key is recorded as
						// denied.
						permissionsListenerForLocation.onGranted(key);
					}
					else {
						permissionsListenerForLocation.onDenied(key);
					}
				}
			}
		});
		
		// 通知許可構造体生成
		permissionLauncherForNotification = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
			for (String key : permissionsForNotification) {
				// 許可理由の表示が必要な場合は許可済みと同じ扱い
				if (shouldShowRequestPermissionRationale(key)) {
					permissionsListenerForNotification.onGranted(key);
				}
				else {
					// 許可の結果判定
					if (result.get(key) != null && result.get(key)) {
						permissionsListenerForNotification.onGranted(key);
					}
					else {
						permissionsListenerForNotification.onDenied(key);
					}
				}
			}
		});
		
		return view;
	}
	
	
	/**
	 *  Resume
	 */
	
	@Override
	public void onResume() {
		super.onResume();
		
		// 起動画面の表示時間経過後起動
		isTimeover = false;
		// Runs launch() after the display interval. If the chain has already finished, this call
		// dispatches WillClose, otherwise it returns and the chain's end does it. For example, a
		// chain ending at 500 ms under a 2000 ms interval leaves the exit to this timer.
		handler.postDelayed(() -> {
			isTimeover = true;
			launch();
		}, getResources().getInteger(R.integer.launch_screen_display_interval));
		
		// 起動シーケンスの実行開始
		boot();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The timer and pending steps stop while another screen (a detail opened by a notification
		// or a link) covers this one, whose state is then saved; onResume starts them again.
		handler.removeCallbacksAndMessages(null);
	}
	
	
	/**
	 *  起動シーケンス開始
	 */
	
	private void boot() {
		
		// ネットワークの判定
		DeviceNetwork.getInstance().testNetworkStateWithoutDispatchToListener();
		// Only a first launch while offline stops here, and the alert's action finishes the task
		// and kills the process; a later offline launch goes through the normal chain.
		if (DeviceNetwork.getInstance().getStatus().equals(DeviceNetwork.Status.Offline) && Application.getInstance().applicationIsLaunchingAtFirstTime()) {
			// Held as running, so the display timer does not open the tab screen under the alert.
			isBootSequenceRunning = true;
			
			// 警告アラートの表示
			DeviceNetworkEvent.presentAlertForUnavailableNetwork(requireActivity(), () -> {
				// アプリを終了
				requireActivity().finishAndRemoveTask();
				android.os.Process.killProcess(android.os.Process.myPid());
			});
		}
		else {
			
			// 起動シーケンスの実行開始
			isBootSequenceRunning = true;
			
			// 以下の配備された順に従い協調的に起動シーケンスを実行
			presentDisasterInfoAreaIfNeeded(() ->
						presentNotificationPermissionDialogIfNeeded(() ->
							presentLocationPermissionDialogIfNeeded(() -> {
								isBootSequenceRunning = false;
								// Clearing the flag before launch() lets the chain's end dispatch
								// WillClose when the timer has already fired.
								launch();
							})
						)
					);
		}
	}
	
	
	/**
	 *  起動シーケンスと表示時間の完了待ちの起動
	 */
	
	private void launch() {
		
		// 起動シーケンス実行中と未だタイムオーバらず、離脱不可
		if (isBootSequenceRunning || !isTimeover) return;
		
		// ホームを起動
		listener.onDispatchEvent(LaunchEvent.WillClose);
	}
	
	
	/**
	 *  起動シーケンスの完了リスナ
	 */
	
	private interface BootListener {
		/**
		 * Each call shown goes through the handler, so the next step runs on a later message and
		 * is dropped with the others when onPause clears the handler.
		 */
		public void onCompleted();
	}
	
	
	/**
	 *  配信区域の設定ビュー表示判定
	 *
	 *      @param  listener
	 */
	
	private void presentDisasterInfoAreaIfNeeded(BootListener listener) {
		
		// アプリの起動判定
		if (!Application.getInstance().applicationIsLaunchingAtFirstTime()) {
			// After the first launch the area setting is skipped. On the first launch the setting
			// screen is requested after the boot-sequence interval and the listener is not called,
			// so the chain goes no further until boot() runs again.
			handler.post(listener::onCompleted);
			return;
		}
		
		// 配信区域の設定ビュー表示
		handler.postDelayed(() -> this.listener.onDispatchEvent(LaunchEvent.WillPresentDisasterInfoAreaSetting), getResources().getInteger(R.integer.launch_screen_boot_sequence_interval));
	}
	
	
	/**
	 *  位置情報許可ダイアログ表示判定
	 *
	 *      @param  listener
	 */
	
	private void presentLocationPermissionDialogIfNeeded(BootListener listener) {
		
		// 位置情報の許可状態判定
		if (DeviceLocation.isLocationServicePermissionEnabled()) {
			// With the permission already held, location tracking starts here before the chain
			// completes.
			DeviceLocation.getInstance().start();
			handler.post(listener::onCompleted);
			return;
		}
		
		// 許可状態の判定 ( 許可の選択直後 or 許可理由の表示が必要 ) と許可待ち判定
		if (permissionsListenerForLocation.getGrantedPermisssions().size() > 0 || permissionsListenerForLocation.getDeniedPermisssions().size() > 0 || shouldShowRequestLocationPermissionsRationale()) {
			// If the user has already answered or the system wants a rationale, the host shows the
			// denied dialog and its callback continues the chain.
			this.listener.onDispatchEvent(LaunchEvent.WillPresentLocationPermissionDeniedDialog, () -> handler.post(listener::onCompleted));
		}
		else {
			// On a first request, after the boot-sequence interval the host receives the launcher,
			// the permission list and the result listener. The chain's listener is not passed, so
			// finishing waits for a later boot() to find the permission granted or the lists
			// filled.
			handler.postDelayed(() -> this.listener.onDispatchEvent(LaunchEvent.WillPresentLocationPermissionEyeCatchDialog, permissionLauncherForLocation, permissionsForLocation, permissionsListenerForLocation), getResources().getInteger(R.integer.launch_screen_boot_sequence_interval));
		}
	}
	
	
	/**
	 *  位置情報の許可理由表示判定
	 *
	 *      @return  matched
	 */
	
	private boolean shouldShowRequestLocationPermissionsRationale() {
		
		// ダイアログ再表示のタイミング判定
		for (String permission : permissionsForLocation) {
			// 再表示の判定
			if (shouldShowRequestPermissionRationale(permission)) return true;
		}
		
		return false;
	}
	
	
	/**
	 *  通知許可ダイアログ表示判定
	 *
	 *      @param  listener
	 */
	
	private void presentNotificationPermissionDialogIfNeeded(BootListener listener) {
		
		// Android13未満は、ダイアログを直接、位置情報許可ダイアログまで遷移
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
			// POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so older
			// systems skip this step.
			handler.post(listener::onCompleted);
			return;
		}
		
		// 通知の許可状態判定
		int enabled = ContextCompat.checkSelfPermission(Application.getInstance().getApplicationContext(), Manifest.permission.POST_NOTIFICATIONS);
		if (enabled == PackageManager.PERMISSION_GRANTED) {
			handler.post(listener::onCompleted);
			return;
		}
		
		// 許可状態の判定 ( 許可の選択直後 or 許可理由の表示が必要 ) と許可待ち判定
		if (permissionsListenerForNotification.getGrantedPermisssions().size() > 0  || permissionsListenerForNotification.getDeniedPermisssions().size() > 0 || shouldShowRequestNotificationPermissionsRationale()) {
			// Same choice as the location step: the denied dialog continues the chain, and the
			// delayed eye-catch request below does not.
			this.listener.onDispatchEvent(LaunchEvent.WillPresentNotificationPermissionDeniedDialog, () -> handler.post(listener::onCompleted));
		}
		else {
			handler.postDelayed(() -> this.listener.onDispatchEvent(LaunchEvent.WillPresentNotificationPermissionEyeCatchDialog, permissionLauncherForNotification, permissionsForNotification, permissionsListenerForNotification), getResources().getInteger(R.integer.launch_screen_boot_sequence_interval));
		}
	}
	
	
	/**
	 *  通知の許可理由表示判定
	 *
	 *      @return  matched
	 */
	
	private boolean shouldShowRequestNotificationPermissionsRationale() {
		
		// ダイアログ再表示のタイミング判定
		for (String permission : permissionsForNotification) {
			// 再表示の判定
			if (shouldShowRequestPermissionRationale(permission)) return true;
		}
		
		return false;
	}
	
	
	/**
	 *  画面状態更新
	 */
	
	@Override
	public void updateState() { }
	
}
