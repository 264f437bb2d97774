package jp.minodex.guide.model.url_scheme;

import android.net.Uri;

import jp.minodex.guide.event.DisasterInfoDetailEvent;
import jp.minodex.java.ui.activity.BaseActivity;

/**
 * Process-wide holder for the link the app was opened with. dispose opens the screen its path
 * names, with the paths of the in-app links of the disaster info detail page: /map/search,
 * /map/civil_protection and /personfinder/enroll. Any other path only brings the app forward.
 */
public class URLSchemeContent {
    private static URLSchemeContent instance = null;

    private Uri data;

    private URLSchemeContent() {
    }

    public static URLSchemeContent getInstance() {
        if (instance == null) {
            instance = new URLSchemeContent();
        }
        return instance;
    }

    public Uri getData() {
        return data;
    }

    public void setData(Uri data) {
        this.data = data;
    }

    public void dispose(final BaseActivity activity) {
        // Cleared first, so the next resume does not open the same screen again.
        String path = data.getPath();
        data = null;
        if (path == null) {
            return;
        }
        switch (path) {
            case "/map/search":
                DisasterInfoDetailEvent.WillPresentMap.execute(activity);
                break;
            case "/map/civil_protection":
                DisasterInfoDetailEvent.WillPresentMapCivilProtection.execute(activity);
                break;
            case "/personfinder/enroll":
                DisasterInfoDetailEvent.WillPresentSafetyEnroll.execute(activity);
                break;
        }
    }
}
