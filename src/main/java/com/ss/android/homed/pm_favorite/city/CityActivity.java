/*
 * Lists cities from CityManager and lets the user pick one. The loadCities callback fills the
 * layout with one text row per city, and tapping a row stores the city as current, sets the result
 * and closes the page.
 */
package com.ss.android.homed.pm_favorite.city;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.homed.R;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.location.ICity;
import com.ss.android.homed.pm_location.CityManager;

import java.util.List;

/**
 * The city page: lists the backend's cities; a tap makes the city the current one and hands it
 * back to the page that opened it (result 10006, the city as "extra_select_city_result").
 */
public class CityActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        final LinearLayout list = findViewById(R.id.city_list);
        CityManager.loadCities(new EmptyResultCallback<List<ICity>>() {
            @Override
            public void onStart(final ApiResult<List<ICity>> result) {
                // Rows are added through runOnUiThread because views may only be changed on the UI
                // thread.
                runOnUiThread(() -> {
                    for (ICity city : result.getData()) {
                        TextView row = new TextView(CityActivity.this);
                        row.setText(city.getCityName());
                        // Padding is in pixels: 48 left and right, 36 top and bottom.
                        row.setPadding(48, 36, 48, 36);
                        row.setOnClickListener(v -> pick(city));
                        list.addView(row);
                    }
                });
            }
        });
    }

    /**
     * The city is stored in CityManager before the result goes back, so the opener finds it as the
     * current city as well as in the extra.
     */
    private void pick(ICity city) {
        CityManager.getInstance().setCity(city);
        setResult(10006, new Intent().putExtra("extra_select_city_result", city));
        finish();
    }
}
