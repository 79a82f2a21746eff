/*
 * Sends the app's network calls through one shared Netroid request queue: a timezone lookup by
 * coordinates, a nearby-place search, place details, city autocomplete, and a POST to a service
 * endpoint. Each method builds a JSON request and attaches a listener that converts the reply into
 * the caller's entity class with Gson and reports through ResultCallback, then enqueues the
 * request. All but the timezone lookup first check connectivity and, when offline, report a
 * no-network failure straight to the callback instead of queuing anything. The service call and
 * the city search may also show a LoadingDialog, which their listener dismisses when a reply or
 * error arrives.
 */
package com.elmelin.prayerassistant.api;

import android.content.Context;
import android.text.TextUtils;

import com.duowan.mobile.netroid.DefaultRetryPolicy;
import com.duowan.mobile.netroid.RequestQueue;
import com.duowan.mobile.netroid.cache.DiskCache;
import com.duowan.mobile.netroid.request.JsonObjectRequest;
import com.duowan.mobile.netroid.request.StringRequest;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.Entity.CityTimeZone;
import com.elmelin.prayerassistant.Entity.ManualCity;
import com.elmelin.prayerassistant.Entity.NearBy;
import com.elmelin.prayerassistant.Entity.PlaceDetail;
import com.elmelin.prayerassistant.Entity.ServiceResult;
import com.elmelin.prayerassistant.MuslinApplication;
import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.util.RequestQueueFactory;
import com.elmelin.prayerassistant.util.SystemUtils;
import com.elmelin.prayerassistant.view.LoadingDialog;

import java.io.File;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class ApiClient {

	
	/**
	 * This queue is shared by every request here and by ServiceConfigListener. Replies are cached
	 * on disk in cacheDir/netroid, limited to 50 * 1024 * 1024 = 52,428,800 bytes. The queue is
	 * built when the class loads, so the application context must already be available by then.
	 */
	static RequestQueue requestQueue = RequestQueueFactory.createRequestQueue(
			MuslinApplication.getAppContext(), new DiskCache(new File(
					MuslinApplication.getAppContext().getCacheDir(), "netroid"),
					50 * 1024 * 1024));

	/**
	 * This method skips the connectivity check that the other methods make. With no network, the
	 * failure comes back later through TimeZoneListener.onError rather than at once.
	 */
	public static void fetchTimeZone(Context context, double lat, double lng,
			ResultCallback<CityTimeZone> callback, Class<?> target) {
		
		String geonamesURL = "http://api.geonames.org/timezoneJSON?lat="+lat+"&lng="+lng+"&username=YOUR_GEONAMES_USERNAME";
		
		JsonObjectRequest request = new JsonObjectRequest(geonamesURL,
				null, new TimeZoneListener(target, callback, context));
		// The policy gives a 4000 ms initial timeout and one retry. Every request in this class
		// uses the same policy.
		request.setRetryPolicy(new DefaultRetryPolicy(
				4000, 1, 1f));
		// Replies are kept in the disk cache for 10 days. The same lat/lng produce the same URL
		// string, so repeat lookups in that window can be served from the cache.
		request.setCacheExpireTime(TimeUnit.DAYS, 10);
		requestQueue.add(request);
	}
	
	public static void fetchNearBy(Context context, double lat, double lng, String type,
			ResultCallback<NearBy> callback, Class<?> target) {
		if (!SystemUtils.isNetworkAvailable(context)) {
			if (callback != null) {
				callback.onFailure(context.getResources().getString(
						R.string.toast_service_no_network));
			}
		} else {
			JsonObjectRequest request = null;
			// The keyword is appended exactly as passed in. The search radius is fixed at 15000,
			// which the Places API reads as meters.
			request = new JsonObjectRequest(
						"https://maps.googleapis.com/maps/api/place/nearbysearch/json?location=" + lat + "," + lng
								+ "&radius=" + "15000" + "&keyword=" + type + "&key=YOUR_GOOGLE_API_KEY",
						null, new NearByListener(target, callback, context));
				request.setRetryPolicy(new DefaultRetryPolicy(
						4000, 1, 1f));
				request.setCacheExpireTime(TimeUnit.DAYS, 10);
				requestQueue.add(request);
		}
	}
	public static void fetchPlaceDetail(Context context, String placeId,
			ResultCallback<PlaceDetail> callback, Class<?> target) {
		if (!SystemUtils.isNetworkAvailable(context)) {
			if (callback != null) {
				callback.onFailure(context.getResources().getString(
						R.string.toast_service_no_network));
			}
		} else {
			JsonObjectRequest request = null;
			// placeId is URL-encoded so that characters such as '+' or '/' survive in the query
			// string.
			request = new JsonObjectRequest(
					"https://maps.googleapis.com/maps/api/place/details/json?placeid=" + URLEncoder.encode(placeId)
							+ "&key=YOUR_GOOGLE_API_KEY",
					null, new PlaceDetailListener(target, callback, context));
			request.setRetryPolicy(new DefaultRetryPolicy(
					4000, 1, 1f));
			request.setCacheExpireTime(TimeUnit.DAYS, 10);
			requestQueue.add(request);
		}
	}
	public static void searchCity(Context context, String city,
			String progressMsg, ResultCallback<ManualCity> callback,
			Class<?> target) {
		if (!SystemUtils.isNetworkAvailable(context)) {
			if (callback != null) {
				callback.onFailure(context.getResources().getString(
						R.string.toast_service_no_network));
			}
		} else {
			JsonObjectRequest request = null;
			// The dialog is created even when progressMsg is null. It is then never shown, but
			// ManualCityListener still calls dismiss on it.
			LoadingDialog dialog = new LoadingDialog(context,
					R.style.alert_dialog_transparent);
			if (progressMsg != null) {
				dialog.setMessage(progressMsg);
				// The dialog is not cancelable, so the user cannot close it before the
				// autocomplete reply arrives.
				dialog.setCancelable(false);
				// If showing the dialog fails, the error is swallowed and the request below is
				// still sent.
				try {
					if (!dialog.isShowing()) {
						dialog.show();
					}
				} catch (Exception e) {

				}

			}
			request = new JsonObjectRequest(
					"https://maps.googleapis.com/maps/api/place/autocomplete/json?input=" + URLEncoder.encode(city)
							+ "&types=" + "(cities)&language=en_US&key=YOUR_GOOGLE_API_KEY",
					null, new ManualCityListener(dialog, target, callback,
							context));
			request.setRetryPolicy(new DefaultRetryPolicy(
					4000, 1, 1f));
			request.setCacheExpireTime(TimeUnit.DAYS, 10);
			requestQueue.add(request);
		}
	}

	public static void sendServiceRequest(Context context,
			Map<String, String> params, String progressMsg,
			ResultCallback<ServiceResult> callback, Class<?> target) {
		if (!SystemUtils.isNetworkAvailable(context)) {
			if (callback != null) {
				callback.onFailure(context.getResources().getString(
						R.string.toast_service_no_network));
			}
		} else {
			LoadingDialog dialog = new LoadingDialog(context,
					R.style.alert_dialog_transparent);
			if (progressMsg != null) {
				dialog.setMessage(progressMsg);
				// Unlike the city search, the user can cancel this dialog.
				dialog.setCancelable(true);
				try {
					if (!dialog.isShowing()) {
						dialog.show();
					}
				} catch (Exception e) {

				}
			}
			// Reset the stored service URL when it is missing or was saved on another day
			if (TextUtils.isEmpty(AppSettings.getCurrentUrl()) || !AppSettings.getCurrentUrlDate().equals(SystemUtils.getCurrentDate())) {
				// Example: a URL stored yesterday fails the date test, so it is replaced with this
				// fixed endpoint and stamped with today's date.
				AppSettings.setCurrentUrl("https://www.app-service.example/muslim/index.php/admin/ServicesEngine/DataService");
				AppSettings.setCurrentUrlDate(SystemUtils.getCurrentDate());
			}
			// When a URL dated today is stored, params go out as a JSON body and
			// ServiceDialogListener handles the reply. Otherwise the config file is fetched, and
			// ServiceConfigListener picks the URL before sending.
			if (!TextUtils.isEmpty(AppSettings.getCurrentUrl()) && AppSettings.getCurrentUrlDate().equals(SystemUtils.getCurrentDate())){
				// Each map entry becomes a string JSON field, for example {"Action":"1003", ...}
				// when called from CityService.
				JSONObject jsonObject = new JSONObject(params);
				// No cache expiry is set here, unlike the lookup methods above.
				JsonObjectRequest request = new JsonObjectRequest(AppSettings.getCurrentUrl(), jsonObject, new ServiceDialogListener(
						dialog,target, callback, context));
				request.setRetryPolicy(new DefaultRetryPolicy(
					4000, 1, 1f));
					requestQueue.add(request);

			}else{
				StringRequest request = new StringRequest("http://www.app-config.example/config/website.json",new ServiceConfigListener(callback, params, dialog, target, context));
						request.setRetryPolicy(new DefaultRetryPolicy(
									4000, 1, 1f));
					requestQueue.add(request);
			}
		}
	}

}
