/*
 * Splash screen. onCreate loads the stored settings and screen metrics, shows the downloaded logo
 * file or else the bundled one, and posts a LogoStartupRunnable one second later. finishStartup
 * opens MainActivity with a fade and then closes this screen.
 */
package com.elmelin.prayerassistant;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.elmelin.prayerassistant.Base.BaseActivity;
import com.elmelin.prayerassistant.database.BookmarkStore;
import com.elmelin.prayerassistant.download.Downloader;
import com.elmelin.prayerassistant.util.AppSettings;

import java.io.File;

public class LogoActivity extends BaseActivity {
    private ImageView logoView;

    final void finishStartup() {
        // Nothing is opened or finished once selfActivity is already finishing.
        if (!this.selfActivity.isFinishing()) {
            startActivity(new Intent(getApplication(), MainActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);
        AppSettings.loadAllSettings();
        AppSettings.initScreenMetrics(this);
        this.logoView = (ImageView) findViewById(R.id.logo_image);
        // logoFile is a path held by the Downloader singleton; when no file exists there, the
        // bundled drawable is shown instead.
        File file = new File(Downloader.getInstance().logoFile);
        if (file.exists()) {
            this.logoView.setImageURI(Uri.fromFile(file));
        } else {
            this.logoView.setImageResource(R.drawable.logo);
        }
        BookmarkStore.getInstance();
        new Handler().postDelayed(new LogoStartupRunnable(this), 1000);
    }
}
