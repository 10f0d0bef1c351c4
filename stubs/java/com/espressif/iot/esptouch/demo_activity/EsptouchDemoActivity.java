// Stand-in for com.espressif.iot.esptouch (Esptouch, not served by any registry): Wi-Fi device
// provisioning is not rebuilt; PrintWebActivity opens this plain screen that says so.
package com.espressif.iot.esptouch.demo_activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class EsptouchDemoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("Wi-Fi device provisioning (Esptouch) is not available in this build.");
        setContentView(textView);
    }
}
