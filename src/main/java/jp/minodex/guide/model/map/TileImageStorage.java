/*
 * Keeps tile images on the device and chooses the location on each call from the external storage
 * state. When external storage is mounted read-write, tiles are files under
 * Android/data/<package>/files/<type>/<dataID>/<z>/<x>/<y>. Otherwise save, load and isFileExists
 * use the app's private files, with the same parts joined by "#" into one flat name. Because the
 * state is read again on every call, a tile saved in one location is not found if the state
 * changes before it is loaded. The static methods measure and delete the external cache tree.
 */
package jp.minodex.guide.model.map;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class TileImageStorage {
    private static final String TAG = TileImageStorage.class.getSimpleName();
    private static final int BUFFER_SIZE = 16384;

    private Context context;
    private String dataID;
    private String type;

    TileImageStorage(Context context, String type, String dataID) {
        this.context = context;
        this.type = type;
        this.dataID = dataID;
    }

    /**
     * Returns true only when the whole buffer was written. An existing file for the same tile is
     * overwritten.
     */
    public boolean save(byte[] buffer, int x, int y, int z) {
        if (!TileStorageUtil.isExternalStorageAvailable() || TileStorageUtil.isExternalStorageReadOnly()) {
            return writeToLocalStorage(buffer, x, y, z);
        } else {
            return writeToExternalStorage(buffer, x, y, z);
        }
    }

    public byte[] load(int x, int y, int z) {
        if (!TileStorageUtil.isExternalStorageAvailable() || TileStorageUtil.isExternalStorageReadOnly()) {
            return readFromLocalStorage(x, y, z);
        } else {
            return readFromExternalStorage(x, y, z);
        }
    }

    /**
     * Ends at the column folder, and getFilePath appends the row. With writable external storage,
     * zoom 4, column 3 and row 5 give a path ending in <type>/<dataID>/4/3/5.
     */
    public String getDirectoryName(int x, int y, int z) {
        String s = TileStorageUtil.seperator();
        return TileStorageUtil.prefix(context.getPackageName()) + type + s + dataID + s + z + s + x;
    }

    public String getFilePath(int x, int y, int z) {
        String s = TileStorageUtil.seperator();
        String directoryName = getDirectoryName(x, y, z);
        return directoryName + s + y;
    }

    /**
     * Gives the same row name that getFilePath ends with, so the external writer and reader use
     * the path that isFileExists checks.
     */
    private String getFileName(int y) {
        return String.format(Locale.US, "%d", y);
    }

    public boolean isFileExists(int x, int y, int z) {
        String filePath = getFilePath(x, y, z);
        File file = new File(filePath);
        // Internal tiles lie in the app's files folder, where save and load put them.
        if (!TileStorageUtil.isExternalStorageAvailable() || TileStorageUtil.isExternalStorageReadOnly()) {
            file = context.getFileStreamPath(filePath);
        }
        return file.exists();
    }

    /**
     * Sums file sizes under the external cache folder only.
     */
    public static long getCacheSize(Context context) {
        String prefixPath = TileStorageUtil.prefix(context.getPackageName());
        File file = new File(prefixPath);
        return directorySize(file);
    }

    /**
     * For example, 5,242,880 bytes gives "5.0 MB". The US locale makes the decimal point always a
     * dot.
     */
    public static String getCacheSizeString(Context context) {
        double fileSize = getCacheSize(context);

        double bytesPerMegabyte = 1024 * 1024;
        double megabytes = fileSize / bytesPerMegabyte;

        return String.format(Locale.US, "%.1f%s", megabytes, " MB");
    }

    /**
     * Adds the sizes of plain files at every depth, and a missing folder counts as zero.
     */
    private static long directorySize(File dir) {
        long length = 0;
        if (dir.exists()) {
            File files[];
            files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                if(files[i].isDirectory()) {
                    length += directorySize(files[i]);
                } else {
                    length += files[i].length();
                }
            }
        }
        return length;
    }

    public static void removeCache(Context context) {
        String prefixPath = TileStorageUtil.prefix(context.getPackageName());
        File file = new File(prefixPath);
        removeDirectoryRecursive(file);
    }

    /**
     * Deletes depth-first because File.delete removes only empty folders. The given folder goes
     * last, and a plain file passed in is simply deleted.
     */
    public static void removeDirectoryRecursive(File dir) {
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (File file : files) {
                removeDirectoryRecursive(file);
            }
        }
        dir.delete();
    }

    private boolean writeToLocalStorage(byte[] buffer, int x, int y, int z) {
        try {
            // openFileOutput accepts no path separators, which is why internal names are joined
            // with "#". MODE_PRIVATE replaces any existing content.
            FileOutputStream fos = context.openFileOutput(getFilePath(x, y, z), Context.MODE_PRIVATE);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            bos.write(buffer);
            bos.flush();
            fos.close();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "writeToLocalStorage: ", e);
            return false;
        }
    }

    /**
     * Checks the mount state again because it may have changed since save chose this branch.
     */
    private boolean writeToExternalStorage(byte[] buffer, int x, int y, int z) {
        if (!TileStorageUtil.isExternalStorageAvailable()) return false;
        if (TileStorageUtil.isExternalStorageReadOnly()) return false;

        String directoryName = getDirectoryName(x, y, z);
        String fileName = getFileName(y);
        try {
            File fileDir = new File(directoryName);
            fileDir.mkdirs();
            File file = new File(directoryName, fileName);
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(buffer);
            fos.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("TileImageStorage", e.toString());
            return false;
        }
    }

    /**
     * Copies the file in 16 KiB chunks. Any error, including a missing file, gives null.
     */
    private byte[] readFromLocalStorage(int x, int y, int z) {
        FileInputStream fis = null;
        ByteArrayOutputStream baos = null;
        byte[] result = null;
        try {
            fis = context.openFileInput(getFilePath(x, y, z));
            baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            int count;
            while ((count = fis.read(buffer, 0, buffer.length)) != -1) {
                baos.write(buffer, 0, count);
            }
            baos.flush();
            result = baos.toByteArray();
            fis.close();
            baos.close();
        } catch (Exception e) {
            result = null;
            Log.e(TAG, "readFromLocalStorage: ", e);
        } finally {
            if (fis != null) { try { fis.close(); } catch (Exception ignored) { } };
            if (baos != null) { try { baos.close(); } catch (Exception ignored) { } };
        }
        return result;
    }

    /**
     * Returns null when the file is missing or unreadable, or when external storage is no longer
     * writable. The 1 KiB buffer is reused for reading and then replaced by the full content.
     */
    private byte[] readFromExternalStorage(int x, int y, int z) {
        if (!TileStorageUtil.isExternalStorageAvailable()) return null;
        if (TileStorageUtil.isExternalStorageReadOnly()) return null;

        String directoryName = getDirectoryName(x, y, z);
        String fileName = getFileName(y);
        byte[] buffer = new byte[1024];
        if (TileStorageUtil.isExternalStorageReadOnly()) return buffer;

        try{
            File file = new File(directoryName, fileName);
            @SuppressWarnings("resource")
            FileInputStream is = new FileInputStream(file);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            int size = is.read(buffer, 0, buffer.length);

            while (size != -1) {
                os.write(buffer, 0, size);
                size = is.read(buffer, 0, buffer.length);
            }
            buffer = os.toByteArray();
            is.close();
        }
        catch(FileNotFoundException  e){
            e.printStackTrace();
            return null;
        }
        catch(IOException e){
            e.printStackTrace();
            return null;
        }
        return buffer;
    }

    private static class TileStorageUtil {

        public static boolean isExternalStorageAvailable() {
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                return true;
            }
            return false;
        }

        public static boolean isExternalStorageReadOnly() {
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                return true;
            }
            return false;
        }

        /**
         * Uses "/" for external folders and "#" for flat internal names.
         */
        public static String seperator() {
            String s = "#";
            if (isExternalStorageAvailable() && !isExternalStorageReadOnly()) s = "/";
            return s;
        }

        /**
         * Also creates the external cache root when it is missing, so any path or cache-size call
         * may create it.
         */
        public static String prefix(String id) {
            String prefix = "";
            if (isExternalStorageAvailable() && !isExternalStorageReadOnly()) {
                prefix = Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + id + "/files/";
                File file = new File(prefix);
                if (!file.exists()) file.mkdirs();
            }
            return prefix;
        }
    }
}
