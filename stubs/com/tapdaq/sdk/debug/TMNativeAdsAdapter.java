// Stand-in for the Tapdaq SDK's debug list of native creative types: a button per type, named by it, that takes the click listener.
package com.tapdaq.sdk.debug;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.tapdaq.sdk.CreativeType;
import com.tapdaq.sdk.ads.TapdaqPlacement;

import java.util.List;

public class TMNativeAdsAdapter extends ArrayAdapter<CreativeType> {

    private final List<TapdaqPlacement> mPlacements;
    private final View.OnClickListener mListener;

    public TMNativeAdsAdapter(Context context, List<CreativeType> types, List<TapdaqPlacement> placements, View.OnClickListener listener) {
        super(context, 0, types);
        mPlacements = placements;
        mListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Button row = new Button(getContext());
        row.setText(getItem(position).toString());
        row.setOnClickListener(mListener);
        return row;
    }

    // The tag of the first registered placement that shows this creative type, else "default"
    public String getPlacement(String type) {
        for (TapdaqPlacement placement : mPlacements) {
            for (CreativeType t : placement.getCreativeTypes()) {
                if (t.toString().equals(type)) {
                    return placement.getTag();
                }
            }
        }
        return "default";
    }
}
