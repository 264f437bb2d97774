/*
 * Declares the views of the push-notification setting cell, which are a LinearLayout named cell, a
 * footer TextView, a SwitchButton and a title TextView, plus a holder for a StyleManager. A
 * subclass supplies setStyleManager. All inflate and bind overloads go through the library's
 * inflateInternal or bind with the layout view_push_notification_setting_cell, then cast the
 * result to this type. The overloads without a component argument use DataBindingUtil's default
 * component.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;

@SuppressWarnings("unchecked")
public abstract class ViewPushNotificationSettingCellBinding extends ViewDataBinding {
    /**
     * Each of the four view fields is final and set once in the constructor, so none of them can
     * change for the life of the binding.
     */
    @NonNull
    public final android.widget.LinearLayout cell;
    @NonNull
    public final android.widget.TextView footer;
    /**
     * The switch is the app's own SwitchButton type, so a subclass must cast its slot to that
     * exact class.
     */
    @NonNull
    public final jp.minodex.java.ui.view.SwitchButton switchButton;
    @NonNull
    public final android.widget.TextView title;
    /**
     * Returned by getStyleManager and written through the abstract setter.
     */
    @Bindable
    protected jp.minodex.java.ui.model.StyleManager mStyleManager;
    /**
     * The view arguments arrive in the order cell, footer, switchButton, title, and a subclass has
     * to pass its slots in that same order.
     */
    protected ViewPushNotificationSettingCellBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.LinearLayout cell
        , @NonNull android.widget.TextView footer
        , @NonNull jp.minodex.java.ui.view.SwitchButton switchButton
        , @NonNull android.widget.TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cell = cell;
        this.footer = footer;
        this.switchButton = switchButton;
        this.title = title;
    }
    /**
     * An implementation stores the value and requests a rebind so that the cell's styling follows
     * the new StyleManager.
     */
    public abstract void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager styleManager);
    @Nullable
    public jp.minodex.java.ui.model.StyleManager getStyleManager() {
        return mStyleManager;
    }
    @NonNull
    public static ViewPushNotificationSettingCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the default component; attachToParent decides whether the inflated root is added to
        // parent.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewPushNotificationSettingCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (ViewPushNotificationSettingCellBinding)inflateInternal(inflater, R.layout.view_push_notification_setting_cell, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static ViewPushNotificationSettingCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewPushNotificationSettingCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and no attaching, so the caller places the root later.
        return (ViewPushNotificationSettingCellBinding)inflateInternal(inflater, R.layout.view_push_notification_setting_cell, null, false, bindingComponent);
    }

    public static ViewPushNotificationSettingCellBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewPushNotificationSettingCellBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from this layout instead of creating a new one.
        return (ViewPushNotificationSettingCellBinding)bind(bindingComponent, view, R.layout.view_push_notification_setting_cell);
    }
}
