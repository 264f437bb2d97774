/*
 * Fetches one map tile's image as raw bytes over HTTPS. The request path is built from a data set
 * ID, the tile's zoom, x and y, and a file extension. It returns null when the device has no
 * usable network connection or the download throws.
 */
package jp.minodex.guide.model.map;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import jp.minodex.guide.model.webapi.WebAPI;

public class HazardImageDownloader {
    private static final String TAG = HazardImageDownloader.class.getSimpleName();

    private static final String SCHEME = "https";
    private static final String HOSTNAME = WebAPI.getInstance().getStaticMapHostname();

    private Context context;
    private String extension;
    private String dataID;

    HazardImageDownloader(Context context, String dataID, String extension) {
        this.context = context;
        this.dataID = dataID;
        this.extension = extension;
    }

    public byte[] execute(int x, int y, int z) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if(networkInfo == null || !networkInfo.isAvailable() || !networkInfo.isConnectedOrConnecting()){
            return null;
        }

        // The zoom comes before x and y in the path. For example, dataID d with z=12, x=3638,
        // y=1612 and extension png gives /maps/d/12/3638/1612.png.
        String url = SCHEME + "://" + HOSTNAME + "/maps/" + dataID + "/" + z + "/" + x + "/" + y + "." + extension;
        Log.e(TAG, "execute: " + url);

        byte[] tile = null;
        try {
            tile = TileImageDownloader.getByteArray(context, url);
        } catch (Exception e) {
            Log.e(TAG, "execute: ", e);
        }
        return tile;
    }
}
