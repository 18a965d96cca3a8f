package ru.talnelor.gamepadtester.appresources.generics;

import androidx.lifecycle.ViewModel;

/**
 * The base generic ViewModel class which is equipped with a container
 */
public abstract class GenericViewModel<C extends Container> extends ViewModel {
    /**
     * Assigned by GenericBackActivity.initViewModel. Null until that runs.
     */
    protected C container;
}
