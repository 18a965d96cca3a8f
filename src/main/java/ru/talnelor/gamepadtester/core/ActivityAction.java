/*
 * Contract for objects that hook into a FragmentActivity when it attaches and detaches, plus a
 * factory that creates them.
 */
package ru.talnelor.gamepadtester.core;

import androidx.fragment.app.FragmentActivity;

public interface ActivityAction {
    
    void onAttach(FragmentActivity activity);
    
    void onDetach(FragmentActivity activity);
    
    interface ActivityActionFactory {
        ActivityAction create();
    }
    
}
