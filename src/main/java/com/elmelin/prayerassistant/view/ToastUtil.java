/*
 * Shows messages in a styled toast. Each call builds a new TextView with the text color, toast_bg
 * background and 40 by 20 pixel padding. It reuses one static Toast, replacing its view and
 * duration. The resource-id overload resolves the string first, and both shorter overloads use
 * LENGTH_SHORT.
 */
package com.elmelin.prayerassistant.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.elmelin.prayerassistant.R;

public class ToastUtil {
	private static Toast toast;

	public static void showToast(Context context, int message) {
		showToast(context, context.getResources().getString(message), Toast.LENGTH_SHORT);
	}

	public static void showToast(Context context, String message) {
		showToast(context, message, Toast.LENGTH_SHORT);
	}

	public static void showToast(Context context, String message, int duration) {
		TextView textView = new TextView(context);
		textView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		textView.setText(message);
		textView.setTextColor(context.getResources().getColor(R.color.text));
		textView.setBackgroundResource(R.drawable.toast_bg);
		int padding = 40;
		int paddingTop = 20;
		textView.setPadding(padding, paddingTop, padding, paddingTop);
		// The Toast keeps the context of the first caller for all later calls.
		if (toast == null) {
			toast = new Toast(context);
		}
		toast.setView(textView);
		toast.setDuration(duration);
		toast.show();
		toast.show();
	}
}
