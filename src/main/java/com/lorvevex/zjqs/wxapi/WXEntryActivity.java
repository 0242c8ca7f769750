/*
 * Receives WeChat SDK callbacks by handing each incoming intent to the shared
 * EconomicApp.weChatApi, which calls back onReq or onResp on this activity. A successful response
 * during a WeChat login is read as an authorization result: its code is stored in the static
 * WX_CODE and in the app instance. A successful response outside a login shows a share-success
 * toast. Cancel, denial and other error codes each show their own toast. The activity finishes
 * after any request or response.
 */
package com.lorvevex.zjqs.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.lorvevex.zjqs.EconomicApp;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * The last authorization code received. It stays empty until a successful login response
     * arrives.
     */
    public static String WX_CODE = "";

    private static final String TAG = WXEntryActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EconomicApp.weChatApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent rather than the one that
        // started the activity.
        setIntent(intent);
        EconomicApp.weChatApi.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (EconomicApp.isWXLogin) {
                    // This cast relies on isWXLogin being true only while a login request is
                    // pending. Share responses are not SendAuth.Resp.
                    SendAuth.Resp sendResp = (SendAuth.Resp) resp;
                    WX_CODE = sendResp.code;
                    EconomicApp.getInstance().setWxCode(WX_CODE);
                    EconomicApp.isWXLogin = true;
                } else {
                    Toast.makeText(this, "分享成功!", Toast.LENGTH_LONG).show();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, "分享取消!", Toast.LENGTH_LONG).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this, "分享被拒绝!", Toast.LENGTH_LONG).show();
                finish();
                break;
            default:
                // The raw error code is appended to the failure text.
                Toast.makeText(this, "分享失败!" + resp.errCode, Toast.LENGTH_LONG).show();
                finish();
                break;
        }
        // Runs after every branch, including ERR_OK, so the activity never stays open after a
        // response.
        finish();
    }
}
