package com.zenronex.starwarsrebels.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zenronex.starwarsrebels.fragments.FragmentTabLayout;

public class MainActivity extends AppCompatActivity {

    /**
     * Starts screens on behalf of the fragments. Support 28 has no ActivityResultLauncher, so this
     * is the app's own small type.
     */
    public interface Launcher {
        void launch(Intent intent);
    }

    /**
     * Set in onCreate, before any fragment of this activity can use it.
     */
    public static Launcher launcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launcher = new Launcher() {
            @Override
            public void launch(Intent intent) {
                startActivity(intent);
            }
        };
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new FragmentTabLayout())
                    .commit();
        }
    }
}
