/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): the reward of a rewarded ad.
 */
package com.google.android.gms.ads.rewarded;

/**
 * Lacks the SDK's getAmount and getType.
 */
public interface RewardItem {
}
