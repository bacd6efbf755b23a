// Stand-in for the ad network's own full-screen activity: an empty activity.
package com.appbrain;

import android.app.Activity;

public class AppBrainActivity extends Activity {
}
