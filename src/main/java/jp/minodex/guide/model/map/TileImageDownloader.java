/*
 * Fetches one map tile image over HTTPS, stores it through TileImageStorage, then prefetches the
 * same area one zoom level deeper. execute builds the tile URL, downloads it with getByteArray,
 * saves it, and returns the bytes read back from storage. After a successful save, a new thread
 * finds the tile's edges in latitude and longitude and maps them onto the next zoom level's grid.
 * It then hands each child tile not yet on disk to the system DownloadManager, which writes to the
 * path that storage reads.
 */
package jp.minodex.guide.model.map;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import jp.minodex.guide.model.hardware.network.DeviceNetwork;

public class TileImageDownloader {
    private static final String TAG = TileImageDownloader.class.getSimpleName();
    private static final String SCHEME = "https";
    // A JVM system property overrides the tile server, as WebAPI's settings do.
    private static final String HOSTNAME = System.getProperty("webapi.tileHostname", "cyberjapandata.gsi.go.jp");

    private Context context;
    private TileImageStorage storage;
    private DownloadManager downloadManager;
    private String dataID;
    private String extension;

    TileImageDownloader(Context context, TileImageStorage storage, String dataID, String extension) {
        this.context = context;
        this.storage = storage;
        this.dataID = dataID;
        this.extension = extension;
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Returns null when the device reports offline, when the download throws, or when storage
     * refuses the save, and in those cases nothing is prefetched. The caller gets the bytes as
     * reloaded from storage, not the downloaded buffer, so a tile that saved but cannot be
     * reloaded also yields null.
     */
    public byte[] execute(int x, int y, int z) {
        if (DeviceNetwork.getInstance().getStatus().equals(DeviceNetwork.Status.Offline)) return null;

        // The path order is zoom, then column, then row: z=4, x=3, y=5 and extension png give
        // /xyz/<dataID>/4/3/5.png.
        String url = SCHEME + "://" + HOSTNAME + "/xyz/" + dataID + "/" + z + "/" + x + "/" + y + "." + extension;
        Log.e(TAG, "execute: " + url);

        try {
            byte[] buffer = getByteArray(context, url);
            if (storage.save(buffer, x, y, z)) {
                byte[] result = storage.load(x, y, z);
                storeNextZoomLevelTile(x, y, z);
                return result;
            }
        } catch (Exception e) {
            Log.e(TAG, "execute: ", e);
        }

        return null;
    }

    private void storeNextZoomLevelTile(int x, int y, int z) {
        // Each call starts a new thread that is never joined, so execute returns before any child
        // request is queued.
        new Thread(() -> enqueueStoreNextZoomLevelTile(x, y, z)).start();
    }

    /**
     * Tracing tile (3,5) at zoom 4: its left and right edges are longitudes -112.5 and -90, which
     * map to columns 6 and 8 at zoom 5. Its top and bottom edges map to rows 10 and 12. The loops
     * stop before the far-edge index, so the children are columns 6–7 by rows 10–11, four tiles in
     * all.
     */
    private void enqueueStoreNextZoomLevelTile(int x, int y, int z) {

        int nextLevel = z + 1;
        // Children are requested only up to zoom 19, so a tile at zoom 19 gets none.
        if (nextLevel > 19) return;

        int x1 = toTileX(longitude(x, y, z, false), nextLevel);
        int y1 = toTileY(latitude(x, y, z, false), nextLevel);
        int x2 = toTileX(longitude(x, y, z, true), nextLevel);
        int y2 = toTileY(latitude(x, y, z, true), nextLevel);

        int maxX = Math.max(x1, x2);
        int minX = Math.min(x1, x2);
        int maxY = Math.max(y1, y2);
        int minY = Math.min(y1, y2);

        for (int i=0; i < maxX - minX; i++) {
            for (int j=0; j < maxY - minY; j++) {
                int nextX = minX + i;
                int nextY = minY + j;
                if (storage.isFileExists(nextX, nextY, nextLevel)) continue;

                Uri.Builder builder = new Uri.Builder();
                builder.scheme(SCHEME);
                builder.authority(HOSTNAME);
                builder.path("/xyz/" + dataID + "/" + nextLevel + "/" + nextX + "/" + nextY + "." + extension);
                Uri uri = builder.build();
                Log.e(TAG, "enqueueStoreNextZoomLevelTile: " + uri.toString());

                // Creates the column folder first so the download has a place to write the file.
                File dir = new File(storage.getDirectoryName(nextX, nextY, nextLevel));
                dir.mkdirs();
                File file = new File(storage.getFilePath(nextX, nextY, nextLevel));

                DownloadManager.Request request = new DownloadManager.Request(uri);
                request.setDestinationUri(Uri.fromFile(file));
                request.setTitle("TileImage");
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                request.setMimeType("image/" + extension);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                request.setVisibleInDownloadsUi(false);

                try {
                    // A failure to queue one child is logged, and the loop goes on with the next.
                    downloadManager.enqueue(request);
                } catch (Exception e) {
                    Log.e(TAG, "enqueueStoreNextZoomLevelTile: ", e);
                }
            }
        }
    }


    // Tile coordinate conversion methods
    private int toTileX(double longitude, int zoom) {
        // Returns floor(x), so an exact boundary maps to the tile starting there. For example, x=3.0
        // gives 3 and x=3.4 gives 3.
        double n = longitude + 180;
        // Longitude -180 maps to 0 and +180 maps to 2^zoom. For example, -112.5 at zoom 5 gives
        // 67.5/360*32 = 6.0.
        double x = (n / 360) * (1 << zoom);
        int i = (int) x;
        if (i <= x) {
            i += 1;
        }
        return i - 1;
    }

    /**
     * Web Mercator row of a tile edge. latitude() gives edges a hair off the whole number (e.g.
     * 3.9999999999999990), so the row is rounded. At zoom 1, latitude 0 gives y=1.0 and row 1.
     */
    private int toTileY(double latitude, int zoom) {
        double lat_rad = (latitude * Math.PI) / 180;
        double merc_n = Math.log(Math.tan(lat_rad) + (1/Math.cos(lat_rad)));
        double y = (1 - (merc_n/Math.PI)) / 2 * (1 << zoom);
        return (int) Math.round(y);
    }

    /**
     * Latitude of the top edge of row y, or of the bottom edge when farEdge is true. y=0 gives about
     * 85.05.
     */
    private double latitude(int x, int y, int zoom, boolean farEdge) {
        if (farEdge) {
            y += 1;
        }
        // This is inverse Web Mercator: n runs from π at the top edge to -π at the bottom, and
        // atan(sinh(n)) converts it to degrees.
        double n = Math.PI - ((2 * Math.PI * y) / (1 << zoom));
        final double PI_TO_180 = 180 / Math.PI;
        return PI_TO_180 * Math.atan(0.5 * (Math.exp(n) - Math.exp(-n)));
    }

    /**
     * farEdge selects the right edge of the column (x + 1).
     */
    private double longitude(int x, int y, int zoom, boolean farEdge) {
        if (farEdge) {
            x += 1;
        }
        // The result is x column widths from -180. At zoom 4, x=3 gives 3*22.5-180 = -112.5.
        double result = x * (360.0 / (1 << zoom));
        if (result >= 180) {
            result -= 180;
        } else {
            result -= 180;
        }
        return result;
    }

    public static byte[] getByteArray(Context ctx, String http_url) throws Exception {
        URL url = new URL(http_url);
        // setFollowRedirects is static and sets the default for every HttpURLConnection the
        // process opens later.
        HttpsURLConnection.setFollowRedirects(true);
        HttpsURLConnection connect = (HttpsURLConnection) url.openConnection();
        InputStream is = null;
        ByteArrayOutputStream baos = null;
        try {
            connect.setInstanceFollowRedirects(true);
            connect.setRequestMethod("GET");
            connect.connect();
            final int resCode = connect.getResponseCode();
            // Redirects the connection did not follow itself are handled by calling this method
            // again with the Location URL.
            if (resCode == HttpURLConnection.HTTP_MOVED_TEMP
                    || resCode == HttpURLConnection.HTTP_MOVED_PERM
                    || resCode == HttpURLConnection.HTTP_SEE_OTHER)
            {
                connect.disconnect();
                return getByteArray(ctx, connect.getHeaderField("Location"));
            }
            is = connect.getInputStream();
            byte[] byteChunk = new byte[1024];
            baos = new ByteArrayOutputStream();
            int n;
            while ( (n = is.read(byteChunk)) != -1 ) {
                baos.write(byteChunk, 0, n);
            }
            return baos.toByteArray();
        } finally {
            // This runs on every path, including the redirect return.
            if (connect != null) { connect.disconnect(); }
            if (is != null) { is.close(); }
            if (baos != null) { baos.close(); }
        }
    }
}
