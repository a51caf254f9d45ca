/*
 * Wraps another page listener. On each selection it restyles the activity's dots and then passes
 * the event on. Scroll events go straight through, so the wrapped listener sees the same calls it
 * would without this class.
 */
package com.example.homelibrary.Activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import unnamed.R;

/**
 * Moves the lead screen's focused dot to the page shown, then hands the page events on to the
 * next listener, if there is one.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    private final LeadActivity activity;
    private final ViewPager.OnPageChangeListener next;

    public PageChangeListener(LeadActivity activity, ViewPager.OnPageChangeListener next) {
        this.activity = activity;
        this.next = next;
    }

    @Override
    public void onPageSelected(int position) {
        // Fetched on each call, so the activity's current dots are used.
        ImageView[] points = LeadActivity.getPoints(activity);
        for (int i = 0; i < points.length; i++) {
            // Exactly one dot matches the index: with position 2, the third dot gets the focused
            // drawable and all others the plain one. A position past the array's end focuses none.
            points[i].setBackgroundResource(i == position ? R.drawable.jz_page_indicator_focused : R.drawable.jz_page_indicator);
        }
        // A null next is allowed, so the lead screen can use this alone.
        if (next != null) {
            next.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (next != null) {
            next.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (next != null) {
            next.onPageScrollStateChanged(state);
        }
    }
}
