/*
 * Handles the config-file fetch from ApiClient.sendServiceRequest. It parses a URL list with Gson
 * and stores, with today's date in AppSettings, the URL for the app's channel or the entry named
 * "defualt". It then posts the saved parameters to that URL. ServiceResultListener handles that
 * follow-up reply and reads this object's dialog, callback, target class and context, so these
 * fields are shared by both listeners.
 */
package com.elmelin.prayerassistant.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.duowan.mobile.netroid.DefaultRetryPolicy;
import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.request.JsonObjectRequest;
import com.google.gson.Gson;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.Entity.UrlsEntity;
import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.util.SystemUtils;
import com.elmelin.prayerassistant.view.LoadingDialog;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

final class ServiceConfigListener extends Listener {
	final ResultCallback callback;
	/**
	 * The parameters are held unchanged until the URL is known, then sent as the JSON body.
	 */
	final Map params;
	final LoadingDialog dialog;
	final Class targetClass;
	final Context context;

	ServiceConfigListener(ResultCallback callback, Map params,
			LoadingDialog dialog, Class targetClass, Context context) {
		this.callback = callback;
		this.params = params;
		this.dialog = dialog;
		this.targetClass = targetClass;
		this.context = context;
	}

	public void parseUrls(String response) {

		try {
			Gson gson = new Gson();
			UrlsEntity urls = gson.fromJson(response,
					UrlsEntity.class);
			List<UrlsEntity.UrlEntity> urlList = urls.getUrls();
			UrlsEntity.UrlEntity defaultUrl = new UrlsEntity.UrlEntity();
			// Use the entry matching this build's channel, else fall back to the default entry
			for (UrlsEntity.UrlEntity url : urlList) {
				if (url.getName().equals("defualt")) {
					defaultUrl = url;
				}
				if (AppSettings.getUmengChannel().equals(url.getName())){
					AppSettings.setCurrentUrl(url.getUrl());
					AppSettings.setCurrentUrlDate(SystemUtils.getCurrentDate());
					break;
				}
			}
			// The fallback applies only when no channel entry matched and no URL was stored. If no
			// entry is named "defualt", the fallback is a freshly built UrlEntity.
			if (TextUtils.isEmpty(AppSettings.getCurrentUrl())) {
				AppSettings.setCurrentUrl(defaultUrl.getUrl());
				AppSettings.setCurrentUrlDate(SystemUtils.getCurrentDate());
			}
		} catch (Exception e) {
			// Parse failures are only logged. The request below still goes out whenever the
			// response text is non-empty, using whatever URL AppSettings holds.
			Log.e("NetUtils", "post RspMsgError !");
			e.printStackTrace();
		}
		if (callback != null) {
			if (!TextUtils.isEmpty(response)) {
				JSONObject jsonObject = new JSONObject(params);
				// Passing this lets ServiceResultListener reuse the same dialog and callback, so
				// the dialog stays open until that second reply.
				JsonObjectRequest request = new JsonObjectRequest(AppSettings.getCurrentUrl(), jsonObject, new ServiceResultListener(
						this));
				request.setRetryPolicy(new DefaultRetryPolicy(
						4000, 1, 1f));
				ApiClient.requestQueue.add(request);
			} else {
				callback.onFailure(context.getResources().getString(
						R.string.toast_service_unknown_error));
			}
		}

	}

	@Override
	public void onError(NetroidError error) {
		dialog.dismiss();
		if (callback != null) {
			callback.onFailure(context.getResources().getString(
					R.string.toast_service_no_network));
		}
	}

	@Override
	public void onSuccess(Object obj) {
		parseUrls((String) obj);
	}

}
