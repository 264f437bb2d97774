package androidx.databinding;

/**
 * Stands in for the data-binding runtime (androidx.databinding.DataBindingComponent). A real build
 * generates it with the app's binding adapters; this app has none, so it is empty.
 */
public interface DataBindingComponent {
}
