// Stand-in for the Facebook Audience Network SDK: no ad ever fills.
package com.facebook.ads;

import android.app.Activity;

/** The SDK's own full-screen ad activity; never started here. */
public class AudienceNetworkActivity extends Activity {
}
