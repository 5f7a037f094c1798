// Stand-in for the Tapdaq SDK's debug log list: a row per log line.
package com.tapdaq.sdk.debug;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class TMDebugAdapater extends ArrayAdapter<String> {

    private final List<String> mItems;

    public TMDebugAdapater(Context context, List<String> items) {
        super(context, android.R.layout.simple_list_item_1, items);
        mItems = items;
    }

    public List<String> getItems() {
        return mItems;
    }
}
