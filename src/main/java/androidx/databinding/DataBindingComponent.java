package androidx.databinding;

/**
 * The binding component the data-binding runtime passes to every binding (generated normally);
 * this app binds no adapters through components, so it is empty.
 */
public interface DataBindingComponent {
}
