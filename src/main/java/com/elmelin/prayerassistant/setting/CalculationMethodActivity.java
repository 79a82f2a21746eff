/*
 * Shows the calculation methods in a list, marks the row of the stored convention, and passes row
 * clicks to CalculationMethodItemListener. When the screen is destroyed it broadcasts
 * REFRESH_ACTION.
 */
package com.elmelin.prayerassistant.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.elmelin.prayerassistant.Base.BaseActivity;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.util.AppSettings;
import com.umeng.analytics.MobclickAgent;

/**
 * Lists the calculation methods. The row of the convention number in
 * AppSettings.prayerTimeConventions is marked as selected.
 */
public class CalculationMethodActivity extends BaseActivity {

    private final String pageName = "礼拜时间约定";
    /**
     * The row of each convention number: 1 Karachi, 2 ISNA, 3 MWL, 4 Makkah, 5 Egypt, 6 Tehran;
     * 0 computes as MWL.
     */
    private static final int[] ROW_OF_CONVENTION = {0, 5, 1, 0, 4, 2, 3};

    private ListView methodList = null;
    CalculationMethodAdapter methodAdapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calculation_setting);
        setTitle(R.string.calc_title);
        bindBackButton();

        methodList = (ListView) findViewById(R.id.calc_method_list);
        methodAdapter = new CalculationMethodAdapter(this);
        // The stored convention number indexes ROW_OF_CONVENTION directly, so it must lie in 0 to
        // 6. For example, convention 5 gives row 4, and convention 0 gives row 0, the same row as
        // 3.
        methodAdapter.setSelectedIndex(ROW_OF_CONVENTION[AppSettings.prayerTimeConventions]);
        methodList.setAdapter(methodAdapter);
        methodList.setOnItemClickListener(new CalculationMethodItemListener(this));
    }

    @Override
    public void onDestroy() {
        // The broadcast goes out on every destroy, whether or not a method was picked, and before
        // super.onDestroy runs.
        Intent intent = new Intent();
        intent.setAction("REFRESH_ACTION");
        CalculationMethodActivity.this.sendBroadcast(intent);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }
}
