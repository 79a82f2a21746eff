/*
 * Screen explaining the required permissions, opened through the static start helper. Its confirm
 * button is handled by PermissionsHintConfirmListener.
 */
package com.elmelin.prayerassistant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

public class PermissionsHintActivity extends Activity {
    public static void start(Context context) {
        Intent intent = new Intent(context, PermissionsHintActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_hint);

        // The layout must contain button_confirm, since the listener is set on the result without
        // a null check.
        Button button = (Button) findViewById(R.id.button_confirm);
        button.setOnClickListener(new PermissionsHintConfirmListener(this));
    }
}
