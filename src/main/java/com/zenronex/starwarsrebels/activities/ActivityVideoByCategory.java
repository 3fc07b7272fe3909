package com.zenronex.starwarsrebels.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zenronex.starwarsrebels.common.AppState;

public class ActivityVideoByCategory extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The category chosen on the list arrives through AppState; the intent carries no extras.
        setTitle(AppState.categoryName);
    }
}
