package androidx.databinding;

/**
 * The interface the data binding compiler writes for a module: the bindings here are kept by hand
 * and take no binding adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
