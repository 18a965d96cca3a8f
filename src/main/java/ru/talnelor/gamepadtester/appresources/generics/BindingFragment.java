/*
 * Fragment base that inflates getLayoutId() through data binding in onCreateView and keeps the
 * binding in a protected field for subclasses. It returns the binding's root as the fragment's
 * view.
 */
package ru.talnelor.gamepadtester.appresources.generics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

public abstract class BindingFragment<B extends ViewDataBinding> extends Fragment {

    protected B binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses attachToRoot false because the fragment framework adds the returned root to the
        // container itself. binding stays null until this runs.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    public abstract int getLayoutId();
}
