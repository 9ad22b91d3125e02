/*
 * Entry screen built on the share SDK's WeChat callback activity. It holds a post listener that
 * shows a toast when a share starts and another when it finishes.
 */
package cn.gov.telnebex.wxapi;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

	SocializeListeners.SnsPostListener mSnsPostListener = new SocializeListeners.SnsPostListener() {

		@Override
		public void onStart() {
			Toast.makeText(WXEntryActivity.this, "开始分享", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int stCode,
				SocializeEntity entity) {
			// Only status code 200 counts as success. Any other code is shown in the failure
			// toast; a code of 500, for example, would read "error code : 500".
			if (stCode == 200) {
				Toast.makeText(WXEntryActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(WXEntryActivity.this,
						"分享失败 : error code : " + stCode, Toast.LENGTH_SHORT).show();
			}
		}
		
	};
	
}
