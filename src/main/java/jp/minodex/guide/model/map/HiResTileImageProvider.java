package jp.minodex.guide.model.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import java.io.ByteArrayOutputStream;

/**
 * Sharper tiles for dense screens: the tile (x, y, z) is drawn from the four tiles of the next
 * zoom level of the wrapped provider, stitched into one image of twice the size. When any of the
 * four is missing (NO_TILE included, so a hidden provider stays hidden), the wrapped provider's
 * own tile is returned. Runs on the map's tile thread, so the wrapped provider may block.
 */
public class HiResTileImageProvider implements TileProvider {
    private final TileProvider provider;

    public HiResTileImageProvider(TileProvider provider) {
        this.provider = provider;
    }

    @Override
    public Tile getTile(int x, int y, int z) {
        Bitmap[] children = new Bitmap[4];
        for (int i = 0; i < 4; i++) {
            Tile tile = provider.getTile(x * 2 + i % 2, y * 2 + i / 2, z + 1);
            if (tile == null || tile == NO_TILE || tile.data == null) {
                return provider.getTile(x, y, z);
            }
            children[i] = BitmapFactory.decodeByteArray(tile.data, 0, tile.data.length);
            if (children[i] == null) {
                return provider.getTile(x, y, z);
            }
        }
        int width = children[0].getWidth();
        int height = children[0].getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width * 2, height * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < 4; i++) {
            canvas.drawBitmap(children[i], (i % 2) * width, (i / 2) * height, null);
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        return new Tile(width * 2, height * 2, outputStream.toByteArray());
    }
}
