/*
 * Shows the about screen: it lays out about_setting, sets its title, binds the back button, fills
 * in the website and version text, and reports page start and end to Umeng analytics under
 * pageName.
 */
package com.elmelin.prayerassistant.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.elmelin.prayerassistant.Base.BaseActivity;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.util.SystemUtils;
import com.umeng.analytics.MobclickAgent;

public class AboutActivity extends BaseActivity {

    private final String pageName = "关于";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_setting);
        setTitle(R.string.setting_about);
        bindBackButton();

        // When company_website and contact1 hold the same text, only the website is shown;
        // otherwise contact1 is put in front of it.
        if(getString(R.string.company_website).equals(getString(R.string.contact1))){
            ((TextView)findViewById(R.id.company_website)).setText(getString(R.string.company_website));
        }else{
            ((TextView)findViewById(R.id.company_website)).setText(getString(R.string.contact1)+getString(R.string.company_website));
        }
        ((TextView)findViewById(R.id.about_version)).setText(SystemUtils.getAppVersionName(selfActivity));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }
}
