/*
 * Static wrappers that pass a tag and message straight to android.util.Log at each level. There
 * are also helpers that show a long toast, either on the calling thread or posted to the main
 * thread.
 */
package com.lorvevex.zjqs.util.log;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

/**
 * 日志帮助类
 * 
 */
public class DebugLog {
    public static void d(String tag, String des) {
        Log.d(tag, des);
    }

    public static void w(String tag, String des) {
        Log.w(tag, des);
    }

    public static void i(String tag, String des) {
        Log.i(tag, des);
    }

    public static void e(String tag, String des) {
        Log.e(tag, des);
    }

    public static void e(String tag, String des, Throwable t) {
        Log.e(tag, des, t);
    }

    public static void v(String tag, String des) {
        Log.v(tag, des);
    }

    public static void showToast(Context context, String des) {
        Toast.makeText(context, des, Toast.LENGTH_LONG).show();
    }

    public static void showToastRunnable(final Context context, final String des) {
        // Posting to a handler on the main looper lets any thread call this. The toast is shown
        // later on the UI thread, not before this method returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showToast(context, des);
            }
        });
    }

}
