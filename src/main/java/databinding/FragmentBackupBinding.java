/*
 * Abstract binding for the backup screen: it exposes the RecyclerView and the banner holder and
 * keeps the BackupEntity. inflate goes through DataBindingUtil, which picks the concrete class
 * from the layout id and root tag.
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
import ru.talnelor.gamepadtester.ui.files.backup.BackupEntity;

/**
 * Data binding of layout fragment_backup: the file list and the banner holder; the entity variable.
 */
public abstract class FragmentBackupBinding extends ViewDataBinding {
    /**
     * Found by id bannerHolder, which is slot 2 in the impl's bindings.
     */
    @NonNull
    public final FrameLayout bannerHolder;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Kept for callers through getEntity; no view in this layout is drawn from it.
     */
    @Bindable
    protected BackupEntity mEntity;

    protected FragmentBackupBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout bannerHolder, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.bannerHolder = bannerHolder;
        this.recyclerView = recyclerView;
    }

    public abstract void setEntity(@Nullable BackupEntity entity);

    @Nullable
    public BackupEntity getEntity() {
        return mEntity;
    }

    @NonNull
    public static FragmentBackupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns whatever binding the registered mapper builds for this layout, cast to this
        // type.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_backup, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
