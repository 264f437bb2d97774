/*
 * Feeds a Google Maps tile overlay by passing each requested x, y and zoom to one
 * HazardImageDownloader, built in the constructor for this provider's data set. The returned bytes
 * are wrapped as a fixed 256 by 256 tile.
 */
package jp.minodex.guide.model.map;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

public class HazardImageProvider implements TileProvider {
    private static final String TAG = HazardImageProvider.class.getSimpleName();

    private Context context;
    private HazardImageDownloader downloader;

    private int width = DEFAULT_WIDTH;
    private int height = DEFAULT_HEIGHT;

    private boolean isVisible;

    private static final int DEFAULT_WIDTH = 256;
    private static final int DEFAULT_HEIGHT = 256;

    private String dataID;
    private String extension;

    public HazardImageProvider(Context context, String dataID, String extension) {
        this.context = context;
        this.width = DEFAULT_WIDTH;
        this.height = DEFAULT_HEIGHT;
        this.dataID = dataID;
        this.extension = extension;
        this.downloader = new HazardImageDownloader(this.context, this.dataID, this.extension);
        this.isVisible = true;
    }

    @Override
    public Tile getTile(int x, int y, int z) {
        Log.e(TAG, "getTile: " + x + ", " + y + ", " + z);

        byte image[] = this.downloader.execute(x,y,z);

        // A null or empty download gives NO_TILE, which tells the map there is no tile at this
        // coordinate. Returning null would instead mean the tile is not available yet.
        if(image == null || image.length <= 0) return NO_TILE;

        // The download has already happened by this point. When isVisible is false, the bytes are
        // discarded and the map gets NO_TILE.
        if(this.isVisible){
            return new Tile(this.width, this.height, image);
        } else {
            return NO_TILE;
        }
    }
}
