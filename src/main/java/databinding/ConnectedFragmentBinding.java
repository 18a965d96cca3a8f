/*
 * Abstract data binding for the connected-device screen, holding the banner holder, the text view
 * and the ConnectedEntity variable. The concrete subclass supplies setEntity and the text binding.
 * inflate goes through DataBindingUtil, which picks that subclass through the mappers registered
 * in DataBinderMapperImpl.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.ui.files.connected.ConnectedEntity;

/**
 * Data binding of layout connected_fragment: the device text and the banner holder; the entity variable, whose text the text view shows.
 */
public abstract class ConnectedFragmentBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout bannerHolder;

    @NonNull
    public final TextView textView;

    @Bindable
    protected ConnectedEntity mEntity;

    protected ConnectedFragmentBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout bannerHolder, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.bannerHolder = bannerHolder;
        this.textView = textView;
    }

    public abstract void setEntity(@Nullable ConnectedEntity entity);

    @Nullable
    public ConnectedEntity getEntity() {
        return mEntity;
    }

    @NonNull
    public static ConnectedFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated layout is added to root. Either way, the returned
        // binding wraps the layout's root.
        return DataBindingUtil.inflate(inflater, R.layout.connected_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
