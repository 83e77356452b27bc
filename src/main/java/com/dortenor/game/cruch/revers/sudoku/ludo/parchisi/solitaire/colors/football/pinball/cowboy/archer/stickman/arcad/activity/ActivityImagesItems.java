/*
 * Lists the pictures of one image category in a two-column grid and opens a tapped picture full
 * screen. onCreate titles the screen from the "CategoryName" extra. When a network is available,
 * it starts an HttpGetRequest whose URL joins Constant.ImagesUrl, the "CategoryID" extra and
 * Constant.ImagesAuth, in that order, with this activity passed as the callback. Offline it shows
 * a toast and the grid stays empty. data, the CallBackInterface method, turns the reply text into
 * rows and attaches a fresh adapter with a click handler.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.R;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.activity.details.FullScreenImageActivity;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.adapter.ItemsImageAdapter;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.model.Category;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.service.CallBackInterface;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.service.HttpGetRequest;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.utils.Constant;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shows the images of the image category given by the "CategoryID" and "CategoryName" extras in
 * a grid. Tapping one opens it full screen.
 */
public class ActivityImagesItems extends AppCompatActivity implements CallBackInterface {

    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_items);
        setTitle(getIntent().getStringExtra("CategoryName"));

        recyclerView = findViewById(R.id.List);
        // The layout manager is set before any adapter exists, so the grid is present but empty
        // until data runs.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        if (Constant.isNetworkAvailable(this)) {
            // The category id sits between the base URL and the auth suffix, so the suffix is
            // appended after the id.
            new HttpGetRequest(this, this).execute(Constant.ImagesUrl + getIntent().getStringExtra("CategoryID") + Constant.ImagesAuth);
        } else {
            Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Receives the JSON array of images; each element's "thumbnail" link becomes one row.
     */
    @Override
    public void data(String result) {
        // Each picture becomes a Category whose name field holds the thumbnail link; the click
        // handler reads it back with getName.
        ArrayList<Category> images = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                Category image = new Category();
                image.setName(jsonArray.getJSONObject(i).getString("thumbnail"));
                images.add(image);
            }
        } catch (JSONException e) {
            // A malformed reply or an element without "thumbnail" ends the loop. The rows built so
            // far are still shown, so a bad first element gives an empty grid.
            Log.e("ActivityImagesItems", "Invalid images list", e);
        }

        // A new adapter is built on every call and replaces any earlier one on the list.
        ItemsImageAdapter mAdapter = new ItemsImageAdapter(this, R.layout.item_images, images);
        mAdapter.setOnItemClickListener(new ItemsImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Category data, int position) {
                Intent intent = new Intent(ActivityImagesItems.this, FullScreenImageActivity.class);
                // Only the thumbnail link goes to FullScreenImageActivity, under the "image"
                // extra.
                intent.putExtra("image", data.getName());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }
}
