/*
 * Callers use this class instead of ApiClient: each method forwards to the matching ApiClient
 * call, adding only a progress message or a request payload. The service request first gathers
 * device identifiers and the user's message into a parameter map.
 */
package com.elmelin.prayerassistant.api;

import android.content.Context;

import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.Entity.CityTimeZone;
import com.elmelin.prayerassistant.Entity.ManualCity;
import com.elmelin.prayerassistant.Entity.NearBy;
import com.elmelin.prayerassistant.Entity.PlaceDetail;
import com.elmelin.prayerassistant.Entity.ServiceResult;
import com.elmelin.prayerassistant.util.SystemUtils;

import java.util.HashMap;

public class CityService {

	public static void requestTimeZone(Context context, double lat, double lng,
			ResultCallback<CityTimeZone> callback, Class<?> target) {
		ApiClient.fetchTimeZone(context, lat, lng, callback, target);
	}

	public static void requestNearBy(Context context, double lat, double lng, String type,
			ResultCallback<NearBy> callback, Class<?> target) {
		ApiClient.fetchNearBy(context, lat, lng, type, callback, target);

	}

	public static void requestServiceResult(Context context, String message,
			ResultCallback<ServiceResult> callback, Class<?> target){
		// The JSON body holds Action 1003 plus the subscriber id, device id, model, OS version,
		// hardware and message, under exactly these key names.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("Action", "1003");
		params.put("imsi", SystemUtils.getSubscriberId(context));
		params.put("imei", SystemUtils.getDeviceId(context));
		params.put("model", SystemUtils.getDeviceModel());
		params.put("display", SystemUtils.getOsVersion());
		params.put("device", SystemUtils.getHardware());
		params.put("message", message);
		// Passing progress_message makes ApiClient show a cancelable loading dialog while the
		// request runs.
		ApiClient.sendServiceRequest(context, params, context.getString(R.string.progress_message),
				callback, target);
	}
	public static void requestManualCity(Context context, String city,
			ResultCallback<ManualCity> callback, Class<?> target) {
		// The title string also serves as the progress message, so a non-cancelable dialog stays
		// up during the search.
		ApiClient.searchCity(context, city, context.getString(R.string.content_manual_title),
				callback, target);

	}
	public static void requestPlaceDetail(Context context, String placeId,
										 ResultCallback<PlaceDetail> callback, Class<?> target) {
		ApiClient.fetchPlaceDetail(context, placeId, callback,
				target);

	}
}
