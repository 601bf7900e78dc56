package com.ixteria;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

/**
 * Shows who made the app and how to reach them. Opened from the developer info card and menu item.
 */
public class DeveloperInfo extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer_info);
        Objects.requireNonNull(getSupportActionBar()).setTitle("DEVELOPER INFO");
    }
}
