package androidx.databinding;

/**
 * Stands in for the data-binding runtime (androidx.databinding.BaseObservable): the superclass of
 * every binding.
 */
public class BaseObservable {
    /**
     * Tells property observers that fieldId changed. The app registers no observer on a binding,
     * so there is nobody to tell.
     */
    public void notifyPropertyChanged(int fieldId) {
    }
}
