/*
 * Builds the launcher screen: one Custom_Items for each R.array.wallpapers string, with the list
 * handed to a CustomAdapter on the grid.
 */
package com.lorvanor.coolwallpaper;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher: applies the colour theme, then shows the wallpapers in a grid.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Methods().setColorTheme();
        // Constant.theme is read only after setColorTheme has run, and it is applied before
        // setContentView so that the inflated views take this theme.
        setTheme(Constant.theme);
        setContentView(R.layout.activity_main);

        List<Custom_Items> items = new ArrayList<>();
        for (String images : getResources().getStringArray(R.array.wallpapers)) {
            items.add(new Custom_Items(images));
        }
        RecyclerView grid = findViewById(R.id.grid);
        grid.setAdapter(new CustomAdapter(items, this, null));
    }
}
