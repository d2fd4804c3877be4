package com.evsaria.android.uikit.view.banner;

/** One page of a banner; what a click on the page hands back. */
public interface BannerItem {
}
