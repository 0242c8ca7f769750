/*
 * Registers a broadcast receiver for connectivity changes and turns each change into callbacks on
 * the listener given at construction. Calls to create and destroy must be paired on the same
 * context, since unregistering a receiver that was never registered throws.
 */
package com.lorvevex.zjqs.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态监听注册类: reports each connectivity change to a NetConnectListener.
 */
public class RegistPhoneConnectListener {

    private final NetConnectListener listener;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            // If there is no active network, or the network is not yet connected, this counts as
            // unavailable and nothing else is reported.
            if (info == null || !info.isConnected()) {
                listener.unavailable();
                return;
            }
            // Wi-Fi and mobile each get their own callback. Any other connected type skips both
            // but still reaches connected below.
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                listener.isWiFi();
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                listener.dataConnect();
            }
            listener.connected();
        }
    };

    public RegistPhoneConnectListener(NetConnectListener listener) {
        this.listener = listener;
    }

    public void create(Context context) {
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void destroy(Context context) {
        context.unregisterReceiver(receiver);
    }
}
