package ru.talnelor.gamepadtester.core;

import androidx.fragment.app.FragmentActivity;

public interface ActivityAction {
    
    void onAttach(FragmentActivity a);
    
    void onDetach(FragmentActivity a);
    
    interface ActivityActionFactory {
        ActivityAction create();
    }
    
}
