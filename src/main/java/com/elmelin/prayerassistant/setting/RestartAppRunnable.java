/*
 * Restarts the app after a language change: it finishes every activity tracked by ActivityStack,
 * then starts the package's launch intent.
 */
package com.elmelin.prayerassistant.setting;

import android.content.Intent;

import com.elmelin.prayerassistant.util.ActivityStack;

class RestartAppRunnable implements Runnable{

    final LanguageItemClickListener clickListener;

    RestartAppRunnable(LanguageItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run()
    {
        ActivityStack.getInstance().finishAllActivities();
        Intent launchIntent =
                clickListener.activity.getPackageManager().getLaunchIntentForPackage(clickListener.activity.getPackageName());
        // FLAG_ACTIVITY_CLEAR_TOP clears any instance of the launch activity already on the task
        // stack rather than stacking another on top.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        clickListener.activity.startActivity(launchIntent);
    }
}
