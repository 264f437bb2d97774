package jp.minodex.java.ui.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.List;

/**
 * Shows the preview of one camera (legacy android.hardware.Camera) in portrait. The camera is
 * opened when the surface is created and released when it is destroyed; without a camera or the
 * CAMERA permission the view stays empty.
 */
@SuppressWarnings("deprecation")
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "CameraSurfaceView";

    /**
     * Lets the owner pick the preview size and learn the one applied.
     */
    public interface OnPreviewSizeChangeListener {
        Camera.Size onPreviewSizeChange(@NonNull List<Camera.Size> previewSizes);

        void onPreviewSizeChanged(@NonNull Camera.Size previewSize);
    }

    private final int cameraFacing;
    private final OnPreviewSizeChangeListener listener;
    private Camera camera;

    public CameraSurfaceView(Context context, int cameraFacing, OnPreviewSizeChangeListener listener) {
        super(context);
        this.cameraFacing = cameraFacing;
        this.listener = listener;
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int cameraId = findCameraId(info);
        if (cameraId < 0) {
            Log.e(TAG, "surfaceCreated: no camera facing " + cameraFacing);
            return;
        }
        try {
            camera = Camera.open(cameraId);
            // Portrait: the back camera turns by its mounting angle, the front one mirrored.
            camera.setDisplayOrientation(cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? (360 - info.orientation % 360) % 360 : info.orientation);
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            Camera.Size size = listener != null ? listener.onPreviewSizeChange(sizes) : sizes.get(0);
            parameters.setPreviewSize(size.width, size.height);
            camera.setParameters(parameters);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            if (listener != null) {
                listener.onPreviewSizeChanged(size);
            }
        } catch (IOException | RuntimeException e) {
            // Camera.open throws RuntimeException when the camera is in use or not permitted.
            Log.e(TAG, "surfaceCreated: ", e);
            release();
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        release();
    }

    private int findCameraId(Camera.CameraInfo info) {
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == cameraFacing) {
                return i;
            }
        }
        return -1;
    }

    private void release() {
        if (camera == null) {
            return;
        }
        camera.stopPreview();
        camera.release();
        camera = null;
    }
}
