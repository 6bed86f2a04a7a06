package androidx.databinding;

/**
 * The component that DataBindingUtil hands to the bindings; the app's bindings use no instance
 * binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
