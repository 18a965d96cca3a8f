/*
 * One donation choice: its list position, a bindable observable title, and product details that
 * the caller fills in after construction.
 */
package ru.talnelor.gamepadtester.uisettings.ui.donate;

import androidx.databinding.ObservableField;

import com.android.billingclient.api.SkuDetails;

public class DonateItem {
    public int index;
    public ObservableField<String> title = new ObservableField<>();
    public SkuDetails details;
    
    public DonateItem(int index, String title) {
        this.index = index;
        
        this.title.set(title);
        
    }
    
}
