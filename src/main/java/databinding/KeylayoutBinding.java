/*
 * Base binding for the keylayout screen. It exposes the file list and the banner holder and holds
 * a bindable KeylayoutEntity, while the concrete subclass supplies setEntity. inflate goes through
 * DataBindingUtil with the default component, which returns the binding class registered for
 * R.layout.keylayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.ui.files.keylayout.KeylayoutEntity;

/**
 * Data binding of layout keylayout: the file list and the banner holder; the entity variable.
 */
public abstract class KeylayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout bannerHolder;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Read through getEntity and written only by the subclass's setEntity.
     */
    @Bindable
    protected KeylayoutEntity mEntity;

    protected KeylayoutBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout bannerHolder, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.bannerHolder = bannerHolder;
        this.recyclerView = recyclerView;
    }

    public abstract void setEntity(@Nullable KeylayoutEntity entity);

    @Nullable
    public KeylayoutEntity getEntity() {
        return mEntity;
    }

    @NonNull
    public static KeylayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated root is added to the given parent, which must
        // then be non-null.
        return DataBindingUtil.inflate(inflater, R.layout.keylayout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
