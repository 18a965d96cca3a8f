/*
 * AndroidViewModel that holds a single Parcelable container. GenericActivityACVB saves the
 * container under getContainerKey(). When the container is missing after recreation, the activity
 * puts the saved one back through setContainer and then calls loadContainer.
 */
package ru.talnelor.gamepadtester.appresources.generics;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.AndroidViewModel;

public abstract class ContainerAndroidViewModel<C extends AContainer>  extends AndroidViewModel {

    protected C container;

    public ContainerAndroidViewModel(Application application) {
        super(application);
    }

    public String getContainerKey() {
        // This is the Bundle key used both to save and to restore the container. A subclass can
        // override it, but both sides read it from this method, so they stay in step.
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
