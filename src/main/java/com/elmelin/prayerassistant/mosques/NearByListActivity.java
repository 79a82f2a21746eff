/*
 * Sets up the list screen, then asks CityService for mosques around the stored latitude and
 * longitude. The reply comes back through this activity's onResult or onFailure, since it passes
 * itself as the ResultCallback.
 */
package com.elmelin.prayerassistant.mosques;

import android.os.Bundle;
import android.widget.ListView;

import com.elmelin.prayerassistant.Base.BaseActivity;
import com.elmelin.prayerassistant.Entity.NearBy;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.api.CityService;
import com.elmelin.prayerassistant.api.ResultCallback;
import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.view.ToastUtil;

/**
 * Lists the mosques near the saved location (Places nearby search), by name and address.
 */
public class NearByListActivity extends BaseActivity implements ResultCallback<NearBy> {

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nearby_list);
        setTitle(R.string.home_item_mosques);
        bindBackButton();
        listView = (ListView) findViewById(R.id.nearby_list);
        // The list stays empty until onResult sets an adapter; each successful reply replaces the
        // whole adapter.
        CityService.requestNearBy(this, AppSettings.getLatitude(), AppSettings.getLongitude(),
                "mosque", this, NearBy.class);
    }

    @Override
    public void onResult(NearBy nearBy) {
        listView.setAdapter(new NearByAdapter(this, nearBy.getResults()));
    }

    @Override
    public void onFailure(String msg) {
        // A failed request only shows the message and leaves the list as it was.
        ToastUtil.showToast(this, msg);
    }
}
