package jp.minodex.java.ui.fragment;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

import jp.minodex.java.ui.view.CameraSurfaceView;

/**
 * Camera preview centred in its container. The argument "cameraFacing" chooses the camera
 * (Camera.CameraInfo.CAMERA_FACING_*, back by default); the preview size listener must be set
 * before the view is created.
 */
@SuppressWarnings("deprecation")
public class CameraFragment extends Fragment {
    private CameraSurfaceView.OnPreviewSizeChangeListener onPreviewSizeChangeListener;
    private CameraSurfaceView surfaceView;

    public void setOnPreviewSizeChangeListener(CameraSurfaceView.OnPreviewSizeChangeListener listener) {
        this.onPreviewSizeChangeListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        if (getArguments() != null) {
            cameraFacing = getArguments().getInt("cameraFacing", cameraFacing);
        }
        FrameLayout layout = new FrameLayout(requireContext());
        surfaceView = new CameraSurfaceView(requireContext(), cameraFacing, onPreviewSizeChangeListener);
        layout.addView(surfaceView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        return layout;
    }

    @Override
    public void onDestroyView() {
        surfaceView = null;
        super.onDestroyView();
    }

    /**
     * Camera sizes are landscape and the preview turns by 90 degrees, so a size's width is held
     * against the height bounds and its height against the width bounds. Returns the largest
     * size within the bounds, or the smallest size when none fits.
     */
    public Camera.Size choosePreviewSize(List<Camera.Size> previewSizes, int minWidth, int minHeight, int maxWidth, int maxHeight) {
        Camera.Size best = null;
        Camera.Size smallest = null;
        for (Camera.Size size : previewSizes) {
            if (smallest == null || size.width * size.height < smallest.width * smallest.height) {
                smallest = size;
            }
            if (size.height < minWidth || size.width < minHeight || size.height > maxWidth || size.width > maxHeight) {
                continue;
            }
            if (best == null || size.width * size.height > best.width * best.height) {
                best = size;
            }
        }
        return best != null ? best : smallest;
    }

    /**
     * Resizes the preview (in pixels); a preview larger than the container is cropped evenly on
     * both sides.
     */
    public void setLayoutBounds(int width, int height) {
        if (surfaceView == null) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
        params.width = width;
        params.height = height;
        surfaceView.setLayoutParams(params);
    }
}
