/*
 * Gives subclasses a FileViewerBinding inflated in onCreateView, with its editText made
 * selectable. The binding stays null until that call.
 */
package ru.talnelor.gamepadtester.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ru.talnelor.gamepadtester.databinding2.FileViewerBinding;

public abstract class BaseBindingFragment extends Fragment {
    protected FileViewerBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FileViewerBinding.inflate(inflater, container, false);

        binding.editText.setTextIsSelectable(true);

        return binding.getRoot();
    }


}
