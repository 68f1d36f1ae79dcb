/*
 * Hosts the bottom navigation and swaps one fragment at a time into the container view. onCreate
 * installs the toolbar with its built-in title turned off, registers the activity as the tab
 * listener and shows Home only on a fresh start. Every tab tap, including a repeat of the current
 * tab, builds a new fragment and replaces whatever the container held.
 */
package com.ralnelor.kumpulanmodbussid;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.fragment.AboutFragment;
import app.fragment.CategoryFragment;
import app.fragment.FavoriteFragment;
import app.fragment.HomeFragment;
import app.fragment.RequestFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The start: a toolbar whose title each tab sets, and the five tabs under it, Home first.
 */
public class MainActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar's own title is hidden so that only the toolbar_title text, which each
        // fragment sets, is shown (MainActivityTest reads that view).
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(this);
        // After recreation the fragment manager restores the container's fragment itself; adding
        // Home again would replace the restored tab.
        if (savedInstanceState == null) {
            show(new HomeFragment());
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_category:
                show(new CategoryFragment());
                // Returning true tells BottomNavigationView to show the tapped item as selected.
                return true;
            case R.id.navigation_favorite:
                show(new FavoriteFragment());
                return true;
            case R.id.navigation_request:
                show(new RequestFragment());
                return true;
            case R.id.navigation_about:
                show(new AboutFragment());
                return true;
            // navigation_home lands here, as would any other id.
            default:
                show(new HomeFragment());
                return true;
        }
    }

    public void show(Fragment fragment) {
        // commit is asynchronous: the new fragment is attached on a later main-thread pass, not
        // before show returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
