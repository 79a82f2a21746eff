/*
 * Runs the app's start-up path once and reports the result, with no assertions except on the
 * splash's hand-off. TestSupport.newProcess and TestSupport.server run first, and an optional
 * location is saved, all before any activity is built. The splash runs next, and its started
 * intent builds the home screen. The home screen's views are then read into one text block. Last,
 * the decor view is drawn into a bitmap, so the printout and the PNG describe the same frame.
 */
package com.elmelin.prayerassistant;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elmelin.prayerassistant.util.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as a device would: the application from the manifest, the
 * splash, then the home screen; prints what the home screen shows and saves it as target/home.png.
 * Not a test (its name is outside surefire's patterns); run it with
 * mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 * and optionally -Dcity=Cairo -Dcountry=Egypt -Dlat=30.04 -Dlng=31.24 -Dtz=Africa/Cairo.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        TestSupport.newProcess();
        TestSupport.server();
        // A location is saved only when the city property is set. A missing country or time zone
        // falls back to "", and a missing lat or lng falls back to 0. A non-numeric lat or lng
        // makes Double.parseDouble throw NumberFormatException.
        if (System.getProperty("city") != null) {
            TestSupport.saveLocation(System.getProperty("city"), System.getProperty("country", ""),
                    Double.parseDouble(System.getProperty("lat", "0")), Double.parseDouble(System.getProperty("lng", "0")),
                    System.getProperty("tz", ""));
        }
        ActivityController<LogoActivity> splash = Robolectric.buildActivity(LogoActivity.class).setup();
        // The splash starts the home screen one second after start-up, as AppStartTest checks.
        // Idling one more second on the main looper's clock lets that delayed start run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // getNextStartedActivity removes the intent it returns; null means the splash started
        // nothing.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("the splash did not open the home screen");
        }
        // The home screen is built from the splash's own intent, so any extras it carries reach
        // MainActivity.
        Activity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The extra second lets posted work and the first countdown tick run, so the views show
        // settled text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View root = home.getWindow().getDecorView();
        StringBuilder out = new StringBuilder("\n== Home screen ==\n");
        out.append("title:     ").append(text(root, R.id.textTitle)).append('\n');
        // A visible hint means no city is saved, and then only the hint string is printed instead
        // of the prayer fields.
        if (root.findViewById(R.id.hint_layout).getVisibility() == View.VISIBLE) {
            out.append("hint:      ").append(home.getString(R.string.home_set_location)).append('\n');
        } else {
            out.append("city:      ").append(text(root, R.id.city_name)).append('\n');
            out.append("prayer:    ").append(text(root, R.id.home_prayer_name)).append('\n');
            out.append("clock:     ").append(text(root, R.id.clock_time)).append('\n');
            out.append("countdown: ").append(text(root, R.id.countdown)).append('\n');
            out.append("date:      ").append(text(root, R.id.week_day)).append(", ")
                    .append(text(root, R.id.hijri_day)).append(' ').append(text(root, R.id.hijri_month_year)).append('\n');
        }
        RecyclerView grid = root.findViewById(R.id.home_menu_grid);
        out.append("menu:      ");
        // getChildCount counts only the items laid out on screen, not the adapter's items, so an
        // item scrolled out of view is missing from the line.
        for (int i = 0; i < grid.getChildCount(); i++) {
            out.append(i == 0 ? "" : " | ").append(text(grid.getChildAt(i), R.id.home_item_label));
        }
        out.append('\n');

        // The bitmap takes the decor view's laid-out size. Bitmap.createBitmap throws if either
        // side is 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory. FileOutputStream throws if
        // target does not exist.
        File png = new File("target/home.png");
        try (FileOutputStream stream = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        out.append("screen:    ").append(png.getAbsolutePath()).append('\n');
        System.out.println(out);
    }

    /**
     * Returns "" for an id missing from the layout, so one absent view does not stop the report.
     */
    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }
}
