/*
 * Key-list binding for the layout variant without the open-file icon, so it maps 21 views and
 * passes null for the icon. Otherwise it works like ListKeysOpenBinding: the model's enabled flag
 * is the one observed value, and a new model, a change to that flag or invalidateAll each lead to
 * a pass that sets the root layout's visibility from it.
 */
package ru.talnelor.gamepadtester.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.appresources.view.binding.BindingAdapters;
import ru.talnelor.gamepadtester.gamepad.view.svg.SvgView;
import ru.talnelor.gamepadtester.ui.items.ObservableFlagHolder;

public class ListKeysPlainBinding extends ListKeysBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.llRoot, 2);
        sViewsWithIds.put(R.id.gamepadView, 3);
        sViewsWithIds.put(R.id.rootKeys, 4);
        sViewsWithIds.put(R.id.headKeys, 5);
        sViewsWithIds.put(R.id.scancodeKeys, 6);
        sViewsWithIds.put(R.id.keyName, 7);
        sViewsWithIds.put(R.id.keyCode, 8);
        sViewsWithIds.put(R.id.rootAxis, 9);
        sViewsWithIds.put(R.id.headAxis, 10);
        sViewsWithIds.put(R.id.axisName, 11);
        sViewsWithIds.put(R.id.axisCode, 12);
        sViewsWithIds.put(R.id.rootKeysOther, 13);
        sViewsWithIds.put(R.id.headKeysOther, 14);
        sViewsWithIds.put(R.id.scancodeOther, 15);
        sViewsWithIds.put(R.id.keyNameOther, 16);
        sViewsWithIds.put(R.id.keyCodeOther, 17);
        sViewsWithIds.put(R.id.layoutOpenFile, 18);
        // Without the icon, the log and caption sit at slots 19 and 20, one lower than in
        // ListKeysOpenBinding.
        sViewsWithIds.put(R.id.tvLog, 19);
        sViewsWithIds.put(R.id.tvCaption, 20);
    }
    private long dirtyFlags = -1L;

    public ListKeysPlainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ListKeysPlainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The seventh argument is null because this layout has no ivOpenFile view; the last two
        // arguments use slots 20 and 19 to match the superclass's tvCaption, tvLog order.
        super(bindingComponent, root, 1
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (SvgView) bindings[3]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[14]
            , null
            , (TextView) bindings[8]
            , (TextView) bindings[17]
            , (TextView) bindings[7]
            , (TextView) bindings[16]
            , (RelativeLayout) bindings[18]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[9]
            , (RelativeLayout) bindings[1]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[6]
            , (TextView) bindings[15]
            , (ScrollView) bindings[0]
            , (TextView) bindings[20]
            , (TextView) bindings[19]
            );
        this.rootLayout.setTag(null);
        this.scrollView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Dirty bits: 0x1 for model.enabled changing, 0x2 for a new model, 0x4 for a full
                // rebind.
                this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (ru.talnelor.gamepadtester.BR.model == variableId) {
            setModel((ObservableFlagHolder) variable);
            return true;
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelEnabled((ObservableBoolean) variable, fieldId);
        }
        return false;
    }

    private boolean onChangeModelEnabled(ObservableBoolean ModelEnabled, int fieldId) {
        // ObservableBoolean.set notifies with the whole-object id, so that is the only id that
        // marks the flag dirty.
        if (fieldId == ru.talnelor.gamepadtester.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setModel(@Nullable ObservableFlagHolder Model) {
        this.mModel = Model;
        synchronized(this) {
            // The bit is set before the rebind is scheduled, so the pass that follows sees the new
            // model.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ru.talnelor.gamepadtester.BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the lock means a flag change that arrives during the pass sets its
            // bit for the next pass rather than being wiped.
            this.dirtyFlags = 0;
        }
        boolean modelEnabledGet = false;
        androidx.databinding.ObservableBoolean modelEnabled = null;
        ObservableFlagHolder model = this.mModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.enabled
                    modelEnabled = model.enabled;
                }
                // Runs even when modelEnabled is null, so the listener on a previous model's flag
                // is removed.
                updateRegistration(0, modelEnabled);


                // With a null model or flag, modelEnabledGet stays false.
                if (modelEnabled != null) {
                    // read model.enabled.get()
                    modelEnabledGet = modelEnabled.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // For example, after invalidateAll (0x4) with model.enabled false, the root layout
            // receives false.
            BindingAdapters.setViewVisible(this.rootLayout, modelEnabledGet);
        }
    }
}
