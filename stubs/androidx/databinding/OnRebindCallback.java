package androidx.databinding;

/**
 * Stands in for the data-binding runtime (androidx.databinding.OnRebindCallback): told around each
 * pending rebind of the binding it was added to.
 */
public abstract class OnRebindCallback<T extends ViewDataBinding> {
    /**
     * Called before the bindings run. Returning false cancels this rebind.
     */
    public boolean onPreBind(T binding) {
        return true;
    }

    /**
     * Called when some callback's onPreBind returned false, instead of onBound.
     */
    public void onCanceled(T binding) {
    }

    /**
     * Called after the bindings ran.
     */
    public void onBound(T binding) {
    }
}
