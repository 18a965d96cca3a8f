package androidx.databinding;

/**
 * The binding component type the data-binding runtime names (generated empty by the build tools
 * when no binding adapter needs an instance).
 */
public interface DataBindingComponent {
}
