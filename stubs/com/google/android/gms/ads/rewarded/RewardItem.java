/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): the reward of a rewarded ad.
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    RewardItem DEFAULT_REWARD = new RewardItem() {
        @Override
        public int getAmount() {
            return 0;
        }

        @Override
        public String getType() {
            return "";
        }
    };

    int getAmount();

    String getType();
}
