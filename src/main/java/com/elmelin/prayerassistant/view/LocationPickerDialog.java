/*
 * Dialog for choosing the prayer location, either from a location fix with GPS turned off or by
 * searching city names. onCreate builds the views and wires the confirm button, the search button,
 * the prediction list and the radio group that switches panels, then starts location updates. A
 * fix stores coordinates and city here and asks CityService for the time zone. A tapped prediction
 * instead goes through PredictionClickListener, PlaceDetailCallback and CityTimeZoneCallback,
 * which write back into this dialog's package-visible fields and views. Both paths save to
 * AppSettings, call callback.onAction and dismiss the dialog, and dismiss stops location updates.
 */
package com.elmelin.prayerassistant.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.elmelin.prayerassistant.Entity.CityTimeZone;
import com.elmelin.prayerassistant.Entity.ManualCity;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.api.CityService;
import com.elmelin.prayerassistant.util.AppSettings;

import java.util.ArrayList;
import java.util.List;

public class LocationPickerDialog extends Dialog implements AMapLocationListener {
    PredictionAdapter adapter;
    /**
     * Notified through onAction after a location is saved; set it with setCallback before a
     * location can be confirmed, because both save paths call it directly.
     */
    LocationPickedCallback callback;
    String cityName;
    /**
     * Read by ConfirmClickListener when the user confirms an automatic fix.
     */
    String countryName;
    View locatingView;
    Button confirmButton;
    EditText searchInput;
    TextView errorText;
    ListView listView;
    private LocationManagerProxy locationClient;
    /**
     * Coordinates of the current candidate, written by a location fix or by PlaceDetailCallback,
     * and saved as strings when a location is accepted.
     */
    double latitude;
    double longitude;
    String timezone;
    /**
     * Rows for the search list; PredictionClickListener reads it by clicked position, so its order
     * must match what the list shows.
     */
    List<ManualCity.Prediction> predictions = new ArrayList<ManualCity.Prediction>();
    TextView resultView;
    /**
     * Used for resources, the CityService calls and the finishing check in show.
     */
    Context context;

    public LocationPickerDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    private void startLocating() {
        // Registers this dialog as the listener on the "lbs" provider and then turns GPS off.
        locationClient = LocationManagerProxy.getInstance(context);
        locationClient.requestLocationUpdates("lbs", -1L, 1000f, this);
        locationClient.setGpsEnable(false);
    }

    void onCitySelected(String countryName) {
        // Stores faction 1 in AppSettings; both save paths call this after applying country
        // defaults.
        AppSettings.setFaction(1);
    }

    private void stopLocating() {
        // Can run more than once: the null check skips cleanup when nothing is registered, and the
        // field is cleared either way.
        if (locationClient != null) {
            locationClient.removeUpdates(this);
            locationClient.destroy();
        }
        locationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes that arrive after the dialog has closed are ignored.
        if (isShowing()) {
            // A null location or a nonzero error code shows the location-failed message and hides
            // the locating, result and confirm views.
            if (aMapLocation == null || aMapLocation.getErrorInfo().getErrorCode() != 0) {
                locatingView.setVisibility(View.GONE);
                resultView.setVisibility(View.GONE);
                errorText.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.GONE);
                errorText.setText(context.getString(R.string.text_location_failed));
                return;
            }
            latitude = aMapLocation.getLatitude();
            longitude = aMapLocation.getLongitude();
            cityName = aMapLocation.getCity();
            // The time zone result is handled by TimeZoneCallback, which gets this dialog.
            CityService.requestTimeZone(context, latitude, longitude, new TimeZoneCallback(this), CityTimeZone.class);
        }
    }

    /**
     * Needed by the implemented interface and left empty; results arrive only through
     * onLocationChanged(AMapLocation).
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    public void setCallback(LocationPickedCallback callback) {
        this.callback = callback;
    }

    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.popup_location_picker);
        listView = (ListView) findViewById(R.id.prediction_list_view);
        adapter = new PredictionAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PredictionClickListener(this));
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.layout_list_city_of_country);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.layout_search_city);
        locatingView = findViewById(R.id.loading_view);
        resultView = (TextView) findViewById(R.id.tv_city_name);
        errorText = (TextView) findViewById(R.id.tv_error_message);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        ((RadioGroup) findViewById(R.id.radio_group)).setOnCheckedChangeListener(new ViewSwitchListener(this, linearLayout,
                relativeLayout));
        searchInput = (EditText) findViewById(R.id.et_search);
        findViewById(R.id.btn_search).setOnClickListener(new CitySearchClickListener(this));
        // Started last, after every view that onLocationChanged touches has been found.
        startLocating();
    }

    /**
     * Key handling and setTitle pass through unchanged to Dialog.
     */
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return super.onKeyDown(keyCode, keyEvent);
    }

    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        return super.onKeyUp(keyCode, keyEvent);
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        super.setTitle(charSequence);
    }

    @Override
    public void show() {
        if (context == null || !((Activity) context).isFinishing()) {
            // Unlike ConfirmDialog, touching outside closes this dialog.
            setCanceledOnTouchOutside(true);
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // Updates are stopped before closing, so closing by any route that reaches dismiss also
        // ends location requests.
        stopLocating();
        super.dismiss();
    }
}
