package com.dorsazo.devtool.widget.view;

import android.view.View;
import android.widget.AdapterView;

class ItemClickForwarder implements AdapterView.OnItemClickListener {
    final HeaderListView listView;
    private final OnItemTapListener listener;

    ItemClickForwarder(HeaderListView listView, OnItemTapListener listener) {
        this.listView = listView;
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Forwards only while scrolled is false, which means the gesture had 3 or fewer MOVE
        // events.
        if (!listView.scrolled)
            listener.onItemClick(parent, view, position, id);
    }
}
