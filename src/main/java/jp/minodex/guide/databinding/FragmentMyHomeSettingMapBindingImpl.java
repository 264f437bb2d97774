/*
 * Binds a layout whose root is a FrameLayout holding one TextView, and styles that TextView from a
 * StyleManager: rounded background, text size, four margins and four paddings. setStyleManager
 * stores the manager and sets dirty bit 0x1, and invalidateAll sets bit 0x2; both then call
 * requestRebind. executeBindings later takes and clears the flags under the lock, and if either
 * bit is set it reads every value from the manager and applies them all in one pass. With no
 * manager set, each numeric value stays 0 and the background drawable stays null, so the view is
 * still written to.
 */
package jp.minodex.guide.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import jp.minodex.java.ui.model.StyleManager;

public class FragmentMyHomeSettingMapBindingImpl extends FragmentMyHomeSettingMapBinding {

    /**
     * Both tables are null because this layout has no included layouts and no views located by id;
     * mapBindings finds both views by their tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * The only view that executeBindings writes to; mboundView0 is kept but never styled.
     */
    @NonNull
    private final TextView mboundView1;

    // handler for dirty flag
    private long mDirtyFlags = -1L;

    public FragmentMyHomeSettingMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has two slots: index 0 receives the root FrameLayout and index 1 the TextView,
        // which the private constructor casts in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentMyHomeSettingMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // bind view
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the tag after mapping stops a later bind call on this view tree from mapping
        // these views again.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        // bind root
        setRootTag(root);
        // Called from the constructor so that the first pass applies the zero defaults even if
        // setStyleManager is never called; mDirtyFlags starts at -1L, so hasPendingBindings is
        // true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of OR-ing, so a pending 0x1 is dropped; nothing is lost, because
            // executeBindings tests the mask 0x3 and does the same full pass for either bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts, including the initial -1L and any mix of bits 0x1 and
            // 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 1 (styleManager) is accepted; any other id returns false so the caller
        // can tell that this layout lacks the variable. A non-StyleManager object for id 1 throws
        // ClassCastException.
        boolean variableSet = true;
        // variable id 1: styleManager
        if (1 == variableId) {
            setStyleManager((StyleManager) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStyleManager(@Nullable StyleManager StyleManager) {
        // The field is written outside the lock; only the dirty bit is set under it.
        this.mStyleManager = StyleManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is reported to any registered property-change callbacks before the rebind
        // is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen in one locked step, so a setter call during the pass sets a
        // fresh bit and causes another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These zero defaults are what the views receive when styleManager is null.
        int jpMinodexJavaUiModelStyleManagerSetMarginStartColor = 0;
        int jpMinodexJavaUiModelStyleManagerCornerRadiusM = 0;
        double jpMinodexJavaUiModelStyleManagerMarginM = 0;
        double jpMinodexJavaUiModelStyleManagerMarginXS = 0;
        int jpMinodexJavaUiModelStyleManagerFontSize10 = 0;
        double jpMinodexJavaUiModelStyleManagerMarginS = 0;

        // A local copy, so that one pass reads every value from the same manager even if the field
        // is replaced meanwhile.
        StyleManager styleManager = mStyleManager;
        Drawable androidxDatabindingViewDataBindingSafeUnboxStyleManagerGetRoundedBackgroundJpMinodexJavaUiModelStyleManagerCornerRadiusMJpMinodexJavaUiModelStyleManagerSetMarginStartColorJpMinodexJavaUiModelStyleManagerTextViewColor = null;

        // 0x3 covers both the styleManager bit and the invalidateAll bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // The (int) casts below drop the fraction, so a font size of 12.9 becomes 12 and a
                // corner radius of 7.5 becomes 7.
                if (styleManager != null) {
                    // read styleManager.marginM
                    jpMinodexJavaUiModelStyleManagerMarginM = styleManager.getMarginM();
                    // read styleManager.fontSize10
                    jpMinodexJavaUiModelStyleManagerFontSize10 = (int) styleManager.getFontSize10();
                    // read styleManager.cornerRadiusM
                    jpMinodexJavaUiModelStyleManagerCornerRadiusM = (int) styleManager.getCornerRadiusM();
                    // read styleManager.marginXS
                    jpMinodexJavaUiModelStyleManagerMarginXS = styleManager.getMarginXS();
                    // read styleManager.viewColorBlack
                    jpMinodexJavaUiModelStyleManagerSetMarginStartColor = styleManager.getViewColorBlack();
                    // read styleManager.marginS
                    jpMinodexJavaUiModelStyleManagerMarginS = styleManager.getMarginS();
                }


                // read RoundedBackground
                if (styleManager != null) {
                    styleManager.getRoundedBackground(jpMinodexJavaUiModelStyleManagerCornerRadiusM, jpMinodexJavaUiModelStyleManagerCornerRadiusM, jpMinodexJavaUiModelStyleManagerCornerRadiusM, jpMinodexJavaUiModelStyleManagerCornerRadiusM, jpMinodexJavaUiModelStyleManagerSetMarginStartColor);
                    styleManager.getRoundedBackground(jpMinodexJavaUiModelStyleManagerCornerRadiusM, jpMinodexJavaUiModelStyleManagerCornerRadiusM, jpMinodexJavaUiModelStyleManagerCornerRadiusM, jpMinodexJavaUiModelStyleManagerCornerRadiusM, jpMinodexJavaUiModelStyleManagerSetMarginStartColor);
                    styleManager.getRoundedBackground(jpMinodexJavaUiModelStyleManagerCornerRadiusM, jpMinodexJavaUiModelStyleManagerCornerRadiusM, jpMinodexJavaUiModelStyleManagerCornerRadiusM, jpMinodexJavaUiModelStyleManagerCornerRadiusM, jpMinodexJavaUiModelStyleManagerSetMarginStartColor);
                    // The drawable passes the truncated cornerRadiusM for all four corner
                    // arguments and viewColorBlack as the color; if styleManager is null it stays
                    // null, and setBackground then removes the background.
                    androidxDatabindingViewDataBindingSafeUnboxStyleManagerGetRoundedBackgroundJpMinodexJavaUiModelStyleManagerCornerRadiusMJpMinodexJavaUiModelStyleManagerSetMarginStartColorJpMinodexJavaUiModelStyleManagerTextViewColor = styleManager.getRoundedBackground(jpMinodexJavaUiModelStyleManagerCornerRadiusM, jpMinodexJavaUiModelStyleManagerCornerRadiusM, jpMinodexJavaUiModelStyleManagerCornerRadiusM, jpMinodexJavaUiModelStyleManagerCornerRadiusM, jpMinodexJavaUiModelStyleManagerSetMarginStartColor);
                }
            }
        // Same mask as the read block, so values are read and written in the same pass.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapter.setBackground(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxStyleManagerGetRoundedBackgroundJpMinodexJavaUiModelStyleManagerCornerRadiusMJpMinodexJavaUiModelStyleManagerSetMarginStartColorJpMinodexJavaUiModelStyleManagerTextViewColor);
            // TextViewBindingAdapter.setTextSize sets the size in pixels, not sp; the int is
            // widened to float, and 0 is passed when there is no manager.
            TextViewBindingAdapter.setTextSize(this.mboundView1, jpMinodexJavaUiModelStyleManagerFontSize10);
            // Horizontal margins use marginM and vertical margins use marginS, e.g. marginM 16 and
            // marginS 8 give 16 at start and end and 8 at top and bottom.
            StyleManager.setLayoutMarginStart(this.mboundView1, jpMinodexJavaUiModelStyleManagerMarginM);
            StyleManager.setLayoutMarginTop(this.mboundView1, jpMinodexJavaUiModelStyleManagerMarginS);
            StyleManager.setLayoutMarginEnd(this.mboundView1, jpMinodexJavaUiModelStyleManagerMarginM);
            StyleManager.setLayoutMarginBottom(this.mboundView1, jpMinodexJavaUiModelStyleManagerMarginS);
            // Horizontal padding uses marginXS and vertical padding uses marginS.
            StyleManager.setPaddingStart(this.mboundView1, jpMinodexJavaUiModelStyleManagerMarginXS);
            StyleManager.setPaddingTop(this.mboundView1, jpMinodexJavaUiModelStyleManagerMarginS);
            StyleManager.setPaddingEnd(this.mboundView1, jpMinodexJavaUiModelStyleManagerMarginXS);
            StyleManager.setPaddingBottom(this.mboundView1, jpMinodexJavaUiModelStyleManagerMarginS);
        }
    }
    /* flag mapping
        flag 0 (0x1L): styleManager
        flag 1 (0x2L): null
    flag mapping end*/
}
