/*
 * Backs a list view with one plain TextView row for each string in features. getCount and getView
 * both read the same list, so a null list shows no rows, and rows handed back for reuse are
 * refilled rather than rebuilt.
 */
package com.privetra.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Lists the new version's feature lines, one text row each.
 */
public final class FeatureAdapter extends BaseAdapter {
    public final Context context;
    public final Activity activity;
    public final List<String> features;

    public FeatureAdapter(Context context, Activity activity, List<String> features) {
        this.context = context;
        this.activity = activity;
        this.features = features;
    }

    @Override
    public int getCount() {
        return features == null ? 0 : features.size();
    }

    @Override
    public Object getItem(int position) {
        return features.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a TextView. Padding, size and text are set on
        // every call because a reused row still holds its old values.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = ScreenMetrics.dpToPx(6);
        // Horizontal padding is twice the vertical: 12dp at the sides and 6dp top and bottom.
        row.setPadding(pad * 2, pad, pad * 2, pad);
        row.setTextSize(14);
        row.setText(features.get(position));
        return row;
    }
}
