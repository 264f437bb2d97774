package androidx.databinding;

/**
 * Stands in for the data-binding runtime (androidx.databinding.OnRebindCallback): asked before each
 * pending rebind of the binding it was added to.
 */
public abstract class OnRebindCallback<T extends ViewDataBinding> {
    /**
     * Called before the bindings run. Returning false cancels this rebind.
     */
    public boolean onPreBind(T binding) {
        return true;
    }
}
