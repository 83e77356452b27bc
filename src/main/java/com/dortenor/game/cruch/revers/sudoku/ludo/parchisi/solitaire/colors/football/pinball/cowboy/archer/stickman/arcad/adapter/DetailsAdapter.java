/*
 * Supplies ViewPager pages, one per Item, each an inflated item_details layout whose text view
 * shows the item's name. The inflated view itself is the page key: instantiateItem adds and
 * returns it, isViewFromObject compares by identity, and destroyItem removes it from the
 * container.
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

public class DetailsAdapter extends PagerAdapter {

    private List<Item> data;
    private LayoutInflater layoutInflater;
    private Context context;

    public DetailsAdapter(Context context, List<Item> data) {
        this.context = context;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works only because instantiateItem returns the page view itself; returning any other key
        // object would make every page look unmatched.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = layoutInflater.inflate(R.layout.item_details, container, false);
        TextView mText = view.findViewById(R.id.Text);
        mText.setText(data.get(position).getName());
        // The adapter adds the page to the container itself, as PagerAdapter requires, before
        // returning it as its key.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
