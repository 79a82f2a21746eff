/*
 * Keeps one process-wide stack of activities: callers push activities, read the most recent one,
 * or finish one or all of them, and finishing an activity also removes it from the stack. The
 * stack is a static field that the private constructor creates the first time getInstance runs.
 */
package com.elmelin.prayerassistant.util;

import android.app.Activity;

import java.util.Stack;

/**
 * 单例Activity栈管理
 */
public class ActivityStack {
    private static ActivityStack instance;
    private static Stack<Activity> activityStack;

    private ActivityStack() {
        activityStack = new Stack<Activity>();
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * 关闭某一个activity
     */

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 获取最上面的activity，栈为空时返回null
     */
    public Activity getTopActivity() {
        Activity mBaseActivity = null;
        if (!activityStack.empty()) {
            mBaseActivity = activityStack.lastElement();
        }
        return mBaseActivity;
    }

    /**
     * Appends to the top without checking for duplicates, and recreates the stack first if it is
     * null.
     */
    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    /**
     * 退出所有的activity
     */
    public void finishAllActivities() {
        // Each pass takes the top activity, and finishActivity removes it, so the stack shrinks by
        // one per pass until it is empty.
        while (!activityStack.empty()) {
            Activity activity = getTopActivity();
            if (activity != null) {
                finishActivity(activity);
            }
        }

        if (activityStack != null) {
            activityStack.clear();
        }
    }
}
