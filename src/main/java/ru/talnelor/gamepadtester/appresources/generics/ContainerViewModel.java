/*
 * Plain ViewModel that holds a single Parcelable container. GenericActivityCVB and
 * GenericLazyActivityCVB save it under getContainerKey(), and it is refilled through setContainer
 * followed by loadContainer.
 */
package ru.talnelor.gamepadtester.appresources.generics;

import android.content.Intent;

import androidx.lifecycle.ViewModel;

public abstract class ContainerViewModel<C extends AContainer> extends ViewModel {
    protected C container;

    public String getContainerKey() {
        return "container";
    }

    public C getContainer() {
        return container;
    }

    public abstract void loadFromIntent(Intent intent);

    public abstract void loadContainer();

    public void setContainer(C container) {
        this.container = container;
    }
}
