/*
 * Base fragment that, on creation, takes its host as a BaseActivity and records the default
 * display's width and height in pixels for subclasses.
 */
package com.elmelin.prayerassistant.Base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;

/**
 * Base fragment
 */
public abstract class BaseFragment extends Fragment {
    public BaseActivity activity;

    protected int screenWidth;
    protected int screenHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast throws ClassCastException unless the host activity extends BaseActivity.
        activity = (BaseActivity) getActivity();
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        this.screenWidth = metric.widthPixels;
        this.screenHeight = metric.heightPixels;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // force gc
        System.gc();
    }

}
