package ru.talnelor.gamepadtester.layout;

import android.view.View;

/**
 * Click listener of the rows a layout binds; the clicked view tells the rows apart.
 */
public abstract class ClickHandler implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        onViewClicked(view);
    }

    public abstract void onViewClicked(View view);
}
