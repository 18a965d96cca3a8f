/*
 * Stand-in for the Yandex Mobile Ads SDK (an ad service, not rebuilt): the error of a failed load.
 */
package com.yandex.mobile.ads.common;

/**
 * Lacks the SDK's getCode and getDescription.
 */
public final class AdRequestError {
    private final int code;
    private final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "AdRequestError(code=" + code + ", description=" + description + ")";
    }
}
