// Stand-in for the Tapdaq SDK's debug list of mediated networks: a row per network, named, that takes the click listener.
package com.tapdaq.sdk.debug;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tapdaq.sdk.common.TMAdapter;

import java.util.List;

public class TMServiceAdapter extends ArrayAdapter<TMAdapter> {

    private final View.OnClickListener mListener;

    public TMServiceAdapter(Context context, List<TMAdapter> adapters, View.OnClickListener listener) {
        super(context, android.R.layout.simple_list_item_1, adapters);
        mListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getName());
        row.setOnClickListener(mListener);
        return row;
    }
}
