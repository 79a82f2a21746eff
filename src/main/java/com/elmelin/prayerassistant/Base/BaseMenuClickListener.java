/*
 * Handles the five items of the shared popup menu. Share opens a system chooser with a plain-text
 * message, and the other items start the settings, about, feedback and AllahNamesActivity screens.
 * After starting the chosen activity, each branch pauses 100 ms. It then posts message 0 to the
 * activity's handler with a further 100 ms delay, and BaseActivityHandler turns that message into
 * dismissPopup. Clicks on any other id do nothing.
 */
package com.elmelin.prayerassistant.Base;

import android.content.Intent;
import android.view.View;

import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.allahnames.AllahNamesActivity;
import com.elmelin.prayerassistant.setting.AboutActivity;
import com.elmelin.prayerassistant.setting.FeedbackActivity;
import com.elmelin.prayerassistant.setting.SettingsActivity;

class BaseMenuClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseMenuClickListener(BaseActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            // share
            case R.id.menu_share:
                // ACTION_SEND with type text/plain lists the apps that accept shared text. The
                // body is friend_app_content followed directly by friend_app_url, with no
                // separator.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                //subject
                intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.friend_app_subject));
                //content
                intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.friend_app_content)
                        + activity.getString(R.string.friend_app_url));
                // This flag is set on the inner share intent, not on the chooser intent that is
                // actually started.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // choose
                activity.startActivity(Intent.createChooser(intent, activity.getTitle()));
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The popup is closed through the handler rather than directly, so dismissal
                // happens on a later pass of the message loop.
                activity.handler.sendEmptyMessageDelayed(0, 100);
                break;
            case R.id.menu_settings:
                activity.startActivity(new Intent(activity.selfActivity, SettingsActivity.class));
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.handler.sendEmptyMessageDelayed(0, 100);
                break;
            case R.id.menu_about:
                activity.startActivity(new Intent(activity.selfActivity, AboutActivity.class));
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.handler.sendEmptyMessageDelayed(0, 100);
                break;
            case R.id.menu_feedback:
                activity.startActivity(new Intent(activity.selfActivity, FeedbackActivity.class));
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.handler.sendEmptyMessageDelayed(0, 100);
                break;
            case R.id.menu_allah_names:
                activity.startActivity(new Intent(activity.selfActivity, AllahNamesActivity.class));
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.handler.sendEmptyMessageDelayed(0, 100);
                break;
            // Unknown ids leave the popup open.
            default:
                break;
        }
    }
}
