/*
 * Packs each WeChat response into a bundle and sends it with the SDK's MMessageActV2, so the
 * intent carries the same fields WeChat would add. It then starts WXEntryActivity from that
 * intent. Login responses are expected to store the auth code in both WX_CODE and the application,
 * with no toast. Share responses are expected to show a toast chosen by error code. In both cases
 * the activity finishes.
 */
package com.lorvevex.zjqs.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.lorvevex.zjqs.EconomicApp;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** WeChat responses, delivered as WeChat delivers them, through the SDK's own sender. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private static WXEntryActivity deliver(BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // send starts an activity through the application, which Robolectric only records, so the
        // intent is read back and the activity is built by hand.
        MMessageActV2.send(app, args);
        return Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
    }

    @Test
    public void loginKeepsTheCode() {
        // The static flag persists across tests, so each test sets it before delivering a
        // response.
        EconomicApp.isWXLogin = true;
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "auth-code-1";
        WXEntryActivity activity = deliver(resp);
        assertEquals("auth-code-1", WXEntryActivity.WX_CODE);
        assertEquals("auth-code-1", EconomicApp.getInstance().getWxCode());
        assertNull(ShadowToast.getTextOfLatestToast());
        // Finishing right away shows that the activity does not stay open after it handles a
        // response.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareResultsAreToasted() {
        EconomicApp.isWXLogin = false;
        int[] codes = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL,
                BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_SENT_FAILED};
        // The failure text is expected to end with the error code itself.
        String[] toasts = {"分享成功!", "分享取消!", "分享被拒绝!", "分享失败!-3"};
        for (int i = 0; i < codes.length; i++) {
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = codes[i];
            WXEntryActivity activity = deliver(resp);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertTrue(activity.isFinishing());
        }
    }
}
