// Stand-in for the UI host's launcher activity (the app's Flutter screen, which can't be had here):
// a plain Activity that the launcher icon and the traffic notification open.
package com.welvora.app;

import android.app.Activity;

public final class MainActivity extends Activity {
}
