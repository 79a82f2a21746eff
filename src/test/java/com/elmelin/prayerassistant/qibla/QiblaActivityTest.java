/*
 * Opens the qibla compass from the home grid with a saved London location and checks its title,
 * city, angle and calibrating status. A fake orientation sensor then feeds steady headings, and
 * the test reads the final rotation of the dial and arrow views back from their animations. The
 * city label opens the location picker, where a typed search through the stub server and the first
 * prediction must change the city and the angle. The sensor and its timestamp counter are fields,
 * so readings keep moving forward across feedHeading calls.
 */
package com.elmelin.prayerassistant.qibla;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elmelin.prayerassistant.MainActivity;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.TestSupport;
import com.elmelin.prayerassistant.view.LocationPickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The qibla compass: its texts, the sensor turning dial and arrow, the city picker, the banner. */
@RunWith(RobolectricTestRunner.class)
public class QiblaActivityTest {
    private Sensor orientation;
    private ShadowSensorManager sensors;

    @Before
    public void setUp() {
        TestSupport.newProcess();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        // Registering the sensor with the shadow manager lets the activity find an orientation
        // sensor and listen to it.
        sensors.addSensor(orientation);
    }

    @Test
    public void compassShowsCityAngleAndTurnsWithHeading() {
        TestSupport.saveLocation("London", "United Kingdom", 51.5074, -0.1278, "Europe/London");
        // home grid item 1, as the user taps it
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
        ((RecyclerView) main.findViewById(R.id.home_menu_grid)).getChildAt(1).performClick();
        QiblaActivity qibla = Robolectric.buildActivity(QiblaActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestSupport.idle();
        assertEquals("Qibla", text(qibla, R.id.textTitle));
        assertEquals("London", text(qibla, R.id.qiblaCityText));
        assertEquals("Qibla:119°", text(qibla, R.id.angleText));
        assertEquals(qibla.getString(R.string.qiblaCalibrating), text(qibla, R.id.qiblaStatusText));

        // the device faces 30° east of north: north on the dial turns to -30, the arrow to 119-30
        feedHeading(30f);
        // The dial turns against the heading, so heading 30 gives -30; the arrow adds the qibla
        // angle, 119 - 30 = 89.
        assertEquals(-30f, shown(qibla, R.id.qiblaDialView), 0.1f);
        assertEquals(89f, shown(qibla, R.id.qiblaArrowView), 0.1f);

        // the city label opens the picker; a city found there gives a new angle
        TestSupport.server();
        qibla.findViewById(R.id.qiblaCityText).performClick();
        final Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof LocationPickerDialog && picker.isShowing());
        // The manual input radio switches the picker to typed search before the text is entered.
        picker.findViewById(R.id.manual_input_radio).performClick();
        ((EditText) picker.findViewById(R.id.et_search)).setText("New York");
        picker.findViewById(R.id.btn_search).performClick();
        final ListView predictions = picker.findViewById(R.id.prediction_list_view);
        // Predictions come from the server asynchronously, so the test polls until the list has at
        // least one row.
        TestSupport.waitFor("predictions", () -> predictions.getAdapter().getCount() > 0);
        predictions.performItemClick(predictions.getAdapter().getView(0, null, predictions), 0, 0);
        final QiblaActivity screen = qibla;
        // The new angle appears only after the chosen place has loaded, so this polls as well.
        TestSupport.waitFor("new angle", () -> "Qibla:58°".equals(text(screen, R.id.angleText)));
        assertEquals("New York", text(qibla, R.id.qiblaCityText));
        feedHeading(30f);
        // 28.5 = 58.5 - 30, so the arrow turns by the unrounded angle, not the whole-degree 58 the
        // label shows.
        assertEquals(28.5f, shown(qibla, R.id.qiblaArrowView), 0.1f);
    }

    /** The device's orientation sensor reporting a steady heading, a reading every 200 ms. */
    private void feedHeading(float heading) {
        // Fifteen readings 200 ms apart hold the heading for three seconds of simulated time
        // before the views are read.
        for (int i = 0; i < 15; i++) {
            // The timestamp is in nanoseconds and rises by 200 ms per reading, in step with the
            // looper advance below.
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(orientation)
                    .setValues(new float[]{heading, 0f, 0f}).setTimestamp(nanos += 200_000_000L).build());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /**
     * Starts at one second and only grows, so sensor timestamps keep increasing across calls
     * within a test.
     */
    private long nanos = 1_000_000_000L;

    /** The angle the view's rotation left it at, in degrees (-180..180). */
    private static float shown(QiblaActivity activity, int id) {
        // Reads the rotation from the view's animation; this throws NullPointerException if the
        // activity has not set one.
        Animation turn = activity.findViewById(id).getAnimation();
        Transformation end = new Transformation();
        // Sampling 1 ms after the animation's end gives its final transformation, the angle the
        // view settles at.
        turn.getTransformation(turn.getStartTime() + turn.getDuration() + 1, end);
        float[] m = new float[9];
        end.getMatrix().getValues(m);
        // For a pure rotation the matrix holds cos θ at MSCALE_X and sin θ at MSKEW_Y, so atan2
        // recovers θ in -180..180 degrees.
        return (float) Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X]));
    }

    private static String text(QiblaActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
