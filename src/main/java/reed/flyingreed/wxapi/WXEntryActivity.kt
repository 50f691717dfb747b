/*
 * Declares a WeChat callback activity that adds nothing to the inherited WXCallbackActivity
 * behavior.
 */
package reed.flyingreed.wxapi

import com.umeng.weixin.callback.WXCallbackActivity

class WXEntryActivity: WXCallbackActivity()
