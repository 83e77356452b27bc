/*
 * Supplies ViewPager pages, one per Item, each showing the item's name and its category name.
 * instantiateItem inflates a page, adds it to the container, and returns the view itself as the
 * page key. For that reason, isViewFromObject compares by identity, and destroyItem casts the key
 * back to a View to remove it.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.R;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.model.Item;

import java.util.List;

public class RandomAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<Item> data;

    public RandomAdapter(Context context, List<Item> data) {
        this.context = context;
        // The inflater is fetched once here and reused for every page.
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.data = data;
    }
    @Override
    public int getCount() {
        // The page count follows the list size, so it changes only when the pager is told the data
        // changed.
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflating without attaching means the page only appears because of the explicit addView
        // below.
        View view = layoutInflater.inflate(R.layout.item_random,container, false);
        TextView Category = view.findViewById(R.id.Category);
        TextView Text = view.findViewById(R.id.Text);
        Text.setText(data.get(position).getName());
        Category.setText(data.get(position).getCatName());



        // PagerAdapter expects instantiateItem to add the page itself; without this call, the page
        // would never be shown.
        container.addView(view);

        return view;
    }
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the page the pager no longer keeps, using the same View that instantiateItem
        // returned as its key.
        container.removeView((View) object);
    }
}
