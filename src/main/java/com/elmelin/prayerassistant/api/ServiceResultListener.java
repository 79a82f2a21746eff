/*
 * Handles the service POST sent after ServiceConfigListener has resolved the URL. It keeps no
 * state of its own: the dialog, callback, target class and context all come from that owner. The
 * owner's dialog is dismissed here on both success and error.
 */
package com.elmelin.prayerassistant.api;

import android.util.Log;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.google.gson.Gson;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.Entity.ServiceResult;

import org.json.JSONObject;

class ServiceResultListener extends Listener{
	/**
	 * The owner's package-private fields are read directly, so renaming them in
	 * ServiceConfigListener breaks this class.
	 */
	final ServiceConfigListener owner;
	
	ServiceResultListener(ServiceConfigListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onError(NetroidError error) {

		owner.dialog.dismiss();
		if (owner.callback != null) {
			owner.callback.onFailure(owner.context.getResources().getString(
					R.string.toast_service_no_network));
		}
	}

	@Override
	public void onSuccess(Object obj) {
		parseResponse((JSONObject) obj);
	}
	
	public void parseResponse(JSONObject response){
		owner.dialog.dismiss();
		ServiceResult apiEntity = null;
		try {
			Gson gson = new Gson();
			apiEntity = (ServiceResult) gson.fromJson(response.toString(),
					this.owner.targetClass);
		} catch (Exception e) {
			Log.e("NetUtils", "post RspMsgError !");
			e.printStackTrace();
		}
		// Failure handling matches the other listeners: a parse failure gives the unknown-error
		// message, and a null callback means the result is silently dropped.
		if (owner.callback != null) {
			if (apiEntity != null) {
				owner.callback.onResult(apiEntity);
			} else {
				owner.callback.onFailure(owner.context.getResources().getString(
						R.string.toast_service_unknown_error));
			}
		}
	}
	
}
