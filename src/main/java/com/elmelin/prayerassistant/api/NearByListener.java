/*
 * Handles the Places nearby-search reply. Any network error is reported as no network. A
 * successful JSON body is parsed with Gson into the target class and passed to
 * ResultCallback.onResult.
 */
package com.elmelin.prayerassistant.api;

import android.content.Context;
import android.util.Log;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.google.gson.Gson;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.Entity.NearBy;

import org.json.JSONObject;

final class NearByListener extends Listener {
	final Class targetClass;
	final ResultCallback callback;
	final Context context;
	NearByListener(Class targetClass, ResultCallback callback, Context context){
		this.targetClass = targetClass;
		this.callback = callback;
		this.context = context;
	}

	@Override
	public void onError(NetroidError error) {
		if (callback != null) {
			callback.onFailure(context.getResources().getString(
					R.string.toast_service_no_network));
		}
	}

	@Override
	public void onSuccess(Object obj) {
		parseResponse((JSONObject) obj);
	}

	public void parseResponse(JSONObject response){
		NearBy apiEntity = null;
		// Any exception from Gson or from the cast leaves apiEntity null, and the branch below
		// turns that into the unknown-error message.
		try {
			Gson gson = new Gson();
			apiEntity = (NearBy) gson.fromJson(response.toString(),
					targetClass);

		} catch (Exception e) {
			Log.e("NetUtils", "post RspMsgError !");
			e.printStackTrace();
		}
		// With a null callback, the reply is still parsed and then dropped.
		if (callback != null) {
			if (apiEntity != null) {
				
				callback.onResult(apiEntity);
			} else {
				callback.onFailure(context.getResources().getString(
						R.string.toast_service_unknown_error));
			}
		}
	}
}
