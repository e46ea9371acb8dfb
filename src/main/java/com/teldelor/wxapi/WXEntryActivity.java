/*
 * Receives callbacks from the WeChat SDK. onCreate hands the launch intent to the app's shared
 * IWXAPI, which calls back onReq or onResp on this activity. A successful response with no openId
 * is handled as a login authorization, and its code goes to wxLogin with an AuthRequestCallback. A
 * response that carries an openId is handled as a share result and shown as a toast.
 */
package com.teldelor.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.teldelor.R;
import com.teldelor.TeldeLorApplication;
import com.teldelor.util.LocationUtils;

/**
 * 微信回调入口：处理登录授权和分享结果
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entry_wxentry);
        // 交给微信 API 分发回调
        TeldeLorApplication.getInstance().getWxApi().handleIntent(getIntent(), WXEntryActivity.this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {

        if (resp.openId == null && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // 登录授权返回的 code
            String code = ((SendAuth.Resp) resp).code;

            TeldeLorApplication.getInstance().getNetApi().wxLogin(code, new AuthRequestCallback(this));
        }
        // This check is separate from the login branch, so any response with an openId is handled
        // here whatever its errCode. Codes other than the three listed fall to the default
        // message.
        if (resp.openId != null) {
            String result = "";
            switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = "分享成功";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "取消分享";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "分享被拒绝";
                break;
            default:
                result = "发送返回";
                break;
            }
            // finish() only schedules the close, so the toast on the next line can still be shown
            // with this activity as its context.
            finish();
            LocationUtils.showToast(this, result);
        }

    }
}
