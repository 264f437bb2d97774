/*
 * Shows the home screen and keeps it in step with the WebAPI bind status, which is read when the
 * view is created and again on every change seen by a lifecycle-bound observer. While home content
 * is being fetched the loading indicator is requested. Once it is fetched the indicator is hidden,
 * data sources are checked for errors if the device is online, and the main state is applied.
 */
package jp.minodex.guide.controller.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentHomeBinding;
import jp.minodex.guide.model.hardware.network.DeviceNetwork;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.ui.event.IndicatorEvent;
import jp.minodex.java.ui.model.StyleManager;

import org.json.JSONArray;

public class HomeFragment extends HomeBaseFragment {

    static private final String TAG = "HomeFragment";
    private FragmentHomeBinding binding = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToParent is false because the returned root is attached to the container by the
        // framework.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);

        binding.setStyleManager(StyleManager.getInstance());

        this.view = binding.getRoot();

        // Applies any status already set, since the observer below only reruns this on changes.
        updateState();

        Observer<WebAPI.WebAPIBindStatus> webAPIBindStatusObserver =
                (WebAPI.WebAPIBindStatus bindStatus) -> {
                    updateState();
                };
        // Bound to the view lifecycle owner, so updates stop once the view is destroyed.
        WebAPI.getInstance().getBindStatus().observe(getViewLifecycleOwner(), webAPIBindStatusObserver);

        return this.view;
    }

    @Override
    public void updateState()
    {
        WebAPI.WebAPIBindStatus bindStatus = WebAPI.getInstance().getBindStatus().getValue();
        if(bindStatus == null ){
            return;
        }
        // Statuses other than these two leave the screen unchanged.
        if( bindStatus.equals(WebAPI.WebAPIBindStatus.WEB_API_BIND_STATUS_WILL_FETCH_HOME)) {
            // コンテンツを取得中　(オーバーレイパネルを表示)
            indicatorListener.onDispatchEvent(IndicatorEvent.WillPresentIndicator);
        }
        else if(bindStatus.equals(WebAPI.WebAPIBindStatus.WEB_API_BIND_STATUS_DID_FETCH_HOME)) {
            // コンテンツ表示 (オーバーレイパネルを非表示) ダイアログ表示も取得後ここで行う
            indicatorListener.onDispatchEvent(IndicatorEvent.WillHideIndicator);

            // デバイスがオンラインの時のみ、各データソースの取得に問題がある場合はエラーを表示
            if(DeviceNetwork.getInstance().getStatus().equals(DeviceNetwork.Status.Online)) {
                // Any null source, or an "APIError" array with at least one entry, shows the
                // error; a missing "APIError" key counts as empty through the default array.
                if( (WebAPI.getInstance().getLocationInfoDataSource() == null) ||
                        (WebAPI.getInstance().getLocationInfoDataSource().getArray("APIError", new JSONArray()).length() > 0) ||
                        (WebAPI.getInstance().getOpenedShelterDataSource() == null) ||
                        (WebAPI.getInstance().getOptionableShelterDataSource() == null) ||
                        (WebAPI.getInstance().getCivilProtectionShelterDataSource() == null) ||
                        (WebAPI.getInstance().getAEDDataSource() == null) ||
                        (WebAPI.getInstance().getMapAlertDataSource() == null)
                ) {
                    presentHUN(getString(R.string.message_for_web_api_error));
                }
            }

            // Runs after every completed fetch, whether or not the error was shown.
            updateAsMainState();
        }
    }
}
