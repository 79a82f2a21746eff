/*
 * Handles a tap on a search prediction. It shows a loading dialog with the getting-time-zone
 * message, then requests place details for the prediction's place id. The dialog is handed to
 * PlaceDetailCallback, whose chain closes it later.
 */
package com.elmelin.prayerassistant.view;

import android.view.View;
import android.widget.AdapterView;

import com.elmelin.prayerassistant.Entity.ManualCity;
import com.elmelin.prayerassistant.Entity.PlaceDetail;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.api.CityService;

class PredictionClickListener
        implements AdapterView.OnItemClickListener {
    final LocationPickerDialog picker;

    PredictionClickListener(LocationPickerDialog locationPickerDialog) {
        this.picker = locationPickerDialog;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes the picker's predictions list directly.
        ManualCity.Prediction prediction = this.picker.predictions.get(position);
        LoadingDialog loadingDialog = new LoadingDialog(this.picker.context, R.style.simple_dialog_theme);
        loadingDialog.setMessage(this.picker.context.getString(R.string.text_getting_timezone));
        // Not cancelable, so the back key cannot close it while the request runs.
        loadingDialog.setCancelable(false);
        // Any exception from showing the dialog is caught and ignored, so the place detail request
        // below still goes out.
        try {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception exception) {
        }
        CityService.requestPlaceDetail(this.picker.context, prediction.getPlaceId(), new PlaceDetailCallback(this, loadingDialog), PlaceDetail.class);
    }
}
