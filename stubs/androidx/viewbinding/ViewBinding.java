package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Stands in for the data-binding runtime (androidx.viewbinding.ViewBinding): a binding that hands
 * out the root view of its layout.
 */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
