package androidx.databinding;

/**
 * The app's binding component, written by hand in the plain form the data-binding generator gives
 * an app without binding adapters of its own: an empty interface.
 */
public interface DataBindingComponent {
}
