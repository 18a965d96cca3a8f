/*
 * Stand-in for the Yandex Mobile Ads SDK (an ad service, not rebuilt): the reward of a rewarded ad.
 */
package com.yandex.mobile.ads.rewarded;

/**
 * Lacks the SDK's getAmount and getType.
 */
public interface Reward {
}
