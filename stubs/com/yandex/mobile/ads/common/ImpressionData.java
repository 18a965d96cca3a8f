/*
 * Stand-in for the Yandex Mobile Ads SDK (an ad service, not rebuilt): data of an ad impression.
 */
package com.yandex.mobile.ads.common;

public interface ImpressionData {
    String getRawData();
}
