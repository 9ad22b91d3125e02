// Stand-in for the umeng share SDK's WXCallbackActivity: a plain activity with no behaviour of its own.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
