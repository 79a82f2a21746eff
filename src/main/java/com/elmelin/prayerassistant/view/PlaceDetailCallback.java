/*
 * Middle step of choosing a city from search. It takes the place details for the tapped
 * prediction, stores the coordinates and name on the picker, and requests the time zone for those
 * coordinates. It passes itself to CityTimeZoneCallback so that callback can reach the same
 * loading dialog and picker. On success the loading dialog stays open for the time zone request.
 * On failure the dialog is closed and, if the picker is still open, the picker shows the
 * no-internet message.
 */
package com.elmelin.prayerassistant.view;

import android.view.View;

import com.elmelin.prayerassistant.Entity.CityTimeZone;
import com.elmelin.prayerassistant.Entity.PlaceDetail;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.api.CityService;
import com.elmelin.prayerassistant.api.ResultCallback;

class PlaceDetailCallback
        implements ResultCallback<PlaceDetail> {
    final PredictionClickListener parentClick;
    final LoadingDialog progressDialog;

    PlaceDetailCallback(PredictionClickListener predictionClickListener, LoadingDialog loadingDialog) {
        this.parentClick = predictionClickListener;
        this.progressDialog = loadingDialog;
    }

    @Override
    public void onResult(PlaceDetail placeDetail) {
        this.parentClick.picker.latitude = placeDetail.getResult().getGeometry().getLocation().getLat();
        this.parentClick.picker.longitude = placeDetail.getResult().getGeometry().getLocation().getLng();
        this.parentClick.picker.cityName = placeDetail.getResult().getName();
        // CityTimeZoneCallback reads cityName and the coordinates set just above, so they must be
        // assigned before this request.
        CityService.requestTimeZone(this.parentClick.picker.context, this.parentClick.picker.latitude, this.parentClick.picker.longitude, new CityTimeZoneCallback(this), CityTimeZone.class);
    }

    @Override
    public void onFailure(String error) {
        this.progressDialog.dismiss();
        if (this.parentClick.picker.isShowing()) {
            this.parentClick.picker.locatingView.setVisibility(View.GONE);
            this.parentClick.picker.resultView.setVisibility(View.GONE);
            this.parentClick.picker.errorText.setVisibility(View.VISIBLE);
            this.parentClick.picker.confirmButton.setVisibility(View.GONE);
            this.parentClick.picker.errorText.setText(this.parentClick.picker.context.getString(R.string.text_no_internet));
        }
    }
}
