/*
 * Maps the waypoint navigation bar's views into the base class fields and keeps the text size of
 * the back button, close button and title in step with a StyleManager. Setting the style manager
 * or calling invalidateAll sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes a snapshot of those bits and clears them under the object lock, then reads fontSize10 and
 * fontSize11 from the manager. Both buttons get fontSize10 and the title gets fontSize11, each
 * truncated to a whole number before it is applied. The flags start with all bits set, and the
 * constructor resets them to the invalidate bit, so the first pass applies the sizes.
 */
package jp.minodex.guide.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public class FragmentPersonFinderWaypointNavigationBarBindingImpl extends FragmentPersonFinderWaypointNavigationBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // navigation_bar_content is found by its view id rather than by a binding tag, and it
        // lands in slot 4 of the bindings array.
        sViewsWithIds.put(R.id.navigation_bar_content, 4);
    }

    public FragmentPersonFinderWaypointNavigationBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: the root bar at 0, back button at 1, title at 2, close button at 3
        // and the id-mapped content at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPersonFinderWaypointNavigationBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (Button) bindings[3]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[2]
            );
        // Views found by tag have that tag cleared. navigationBarContent was found by id, so its
        // tag is left as is.
        this.backButton.setTag(null);
        this.closeButton.setTag(null);
        this.navigationBar.setTag(null);
        this.title.setTag(null);
        // Records this binding on the root view, so a later bind on the same view can find it.
        setRootTag(root);
        // Queues a first full pass. If no style manager is set before that pass, both sizes come
        // out as 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment rather than OR is enough, because executeBindings treats
                // either bit as a full refresh.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until the next executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1 is the only variable here. Any other id returns false and changes nothing, and a value
     * for id 1 that is not a StyleManager fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the styleManager variable id
        if (1 == variableId) {
            setStyleManager((StyleManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStyleManager(@Nullable StyleManager StyleManager) {
        this.mStyleManager = StyleManager;
        synchronized(this) {
            // Bit 0 records the style change; OR keeps an invalidate bit that is already pending.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding that property 1 changed, before the rebind
        // is queued.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (local field count 0), so no field change ever needs a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a setter that runs after this point sets a
        // fresh bit for the next pass instead of having it lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one manager even if the field is replaced
        // meanwhile.
        StyleManager styleManager = mStyleManager;
        double styleManagerFontSize11 = 0.0;
        double styleManagerFontSize10 = 0.0;
        int styleManagerFontSize11Px = 0;
        float styleManagerFontSize11Px1 = 0f;
        int styleManagerFontSize10Px = 0;
        float styleManagerFontSize10Px1 = 0f;

        // Either bit forces a recompute. With a null manager both sizes stay 0.0, and the views
        // get size 0.
        if ((dirtyFlags & 0x3L) != 0) {



                // Example: a fontSize11 of 16.8 becomes 16 after the int cast and 16.0f as the
                // float for the title. The cast truncates toward zero, NaN becomes 0, and values
                // beyond int range clamp to Integer.MAX_VALUE or MIN_VALUE.
                if (styleManager != null) {
                    // read styleManager.fontSize11
                    styleManagerFontSize11 = styleManager.getFontSize11();
                    // read styleManager.fontSize10
                    styleManagerFontSize10 = styleManager.getFontSize10();
                }


                // read (int) styleManager.fontSize11
                styleManagerFontSize11Px = ((int) styleManagerFontSize11);
                // read (float) (int) styleManager.fontSize11
                styleManagerFontSize11Px1 = (float) styleManagerFontSize11Px;
                // read (int) styleManager.fontSize10
                styleManagerFontSize10Px = ((int) styleManagerFontSize10);
                // read (float) (int) styleManager.fontSize10
                styleManagerFontSize10Px1 = (float) styleManagerFontSize10Px;
        }
        // Same mask as the computation above, so sizes are applied exactly when they were just
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            // Button extends TextView, so the TextView adapter applies; it sets the size in pixel
            // units.
            TextViewBindingAdapter.setTextSize(this.backButton, styleManagerFontSize10Px1);
            TextViewBindingAdapter.setTextSize(this.closeButton, styleManagerFontSize10Px1);
            TextViewBindingAdapter.setTextSize(this.title, styleManagerFontSize11Px1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): styleManager
        flag 1 (0x2L): null
    flag mapping end*/
}
