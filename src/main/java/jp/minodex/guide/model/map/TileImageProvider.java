/*
 * Serves Google Maps tiles from the on-disk cache and downloads them only when no cached file
 * exists. getTile checks TileImageStorage first and otherwise calls TileImageDownloader, which
 * also stores the image. Non-empty bytes are wrapped in a Tile of the configured pixel size.
 */
package jp.minodex.guide.model.map;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

@SuppressWarnings("ALL")
public class TileImageProvider implements TileProvider {
    private static final String TAG = TileImageProvider.class.getSimpleName();

    private Context context;
    private TileImageStorage storage;
    private TileImageDownloader downloader;
    private int width;
    private int height;
    private boolean isVisible;
    private String type;
    private String extension;
    private String dataID;

    public TileImageProvider(Context context, int width, int height, String type, String dataID, String extension) {
        super();
        this.context = context;
        this.width = width;
        this.height = height;
        this.type = type;
        this.dataID = dataID;
        this.extension = extension;
        this.storage = new TileImageStorage(this.context, this.type, this.dataID);
        this.downloader = new TileImageDownloader(this.context, this.storage, this.dataID, this.extension);
        this.isVisible = true;
    }

    @Override
    public Tile getTile(int x, int y, int z) {
        if (storage.isFileExists(x, y, z)) {
            Log.e(TAG, "getTile: Use storaged image.");
            byte[] imageData = storage.load(x, y, z);
            if (imageData != null && imageData.length > 0) {
                return isVisible ? new Tile(width, height, imageData) : NO_TILE;
            }
        } else {
            Log.e(TAG, "getTile: Download image.");
            byte[] imageData = downloader.execute(x, y, z);
            if (imageData != null && imageData.length > 0) {
                return isVisible ? new Tile(width, height, imageData) : NO_TILE;
            }
        }
        return NO_TILE;
    }

    public TileImageDownloader getDownloader() {
        return downloader;
    }

    public String getType() {
        return type;
    }

    /**
     * The flag is read on each getTile call, so it affects only tiles requested afterwards.
     */
    public void setVisible(boolean visible) {
        isVisible = visible;
    }
}
