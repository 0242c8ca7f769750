/*
 * Keeps the running application reachable through a static instance and registers a WeChat API
 * object with the app id from resources at startup. The login flag and the stored code are shared
 * state that is read across screens.
 */
package com.lorvevex.zjqs;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The application: keeps its instance and the WeChat API registered under the app id setting.
 */
public class EconomicApp extends Application {
    public static IWXAPI weChatApi;

    /** Set by whoever starts a WeChat login, so that WXEntryActivity reads the response as one. */
    public static boolean isWXLogin = false;

    private static EconomicApp instance;

    private String wxCode;

    public static EconomicApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs.
        instance = this;
        String appId = getString(R.string.wx_app_id);
        weChatApi = WXAPIFactory.createWXAPI(this, appId, true);
        weChatApi.registerApp(appId);
    }

    public String getWxCode() {
        return wxCode;
    }

    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
    }
}
