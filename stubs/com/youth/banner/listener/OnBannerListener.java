/*
 * Stand-in for the youth banner library (not served). Told the position of a tapped image.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
