/*
 * ArrayAdapter's own getView inflates or reuses the row and fills it with the item's toString();
 * this override then replaces that text with the category name, so CategoryItem needs no toString
 * for the list to read well.
 */
package com.zenronex.starwarsrebels.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenronex.starwarsrebels.models.CategoryItem;

import java.util.List;

/**
 * Shows each category's name in the given row layout, whose root is a TextView.
 */
public class CategoryAdapter extends ArrayAdapter<CategoryItem> {

    public CategoryAdapter(Context context, int resource, List<CategoryItem> items) {
        super(context, resource, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getCategoryName());
        return row;
    }
}
