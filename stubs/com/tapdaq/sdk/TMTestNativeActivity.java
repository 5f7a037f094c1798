// Stand-in for the Tapdaq SDK's native ad test screen: shows the native ad passed as JSON in the "Ad" extra.
package com.tapdaq.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class TMTestNativeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("Ad"));
        setContentView(text);
    }
}
