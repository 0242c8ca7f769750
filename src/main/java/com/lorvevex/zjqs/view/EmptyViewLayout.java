/*
 * A full-screen "no network" placeholder that starts hidden. A network-state monitor shows it when
 * the network is unavailable and hides it on connection, passing each event on to an optional
 * OnNetWorkRefreshListener. The refresh button notifies that listener and shows a loading HUD that
 * is dismissed two seconds later. The monitor is created when the view attaches to a window and
 * destroyed when it detaches, so visibility only follows the network while the view is attached.
 * Because the listener may be null, it is checked before every call.
 */
package com.lorvevex.zjqs.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvevex.zjqs.ExamWebViewActivity;
import com.lorvevex.zjqs.R;
import com.lorvevex.zjqs.util.ProgressHUD;
import com.lorvevex.zjqs.util.log.DebugLog;
import com.lorvevex.zjqs.util.log.LogUtil;
import com.lorvevex.zjqs.wifi.NetConnectListener;
import com.lorvevex.zjqs.wifi.RegistPhoneConnectListener;

public class EmptyViewLayout extends LinearLayout implements View.OnClickListener {

    private static final String LOGTAG = LogUtil.makeLogTag(EmptyViewLayout.class);

    private LinearLayout emptyLayout = null;
    private ProgressHUD mProgressHUD;

    private OnNetWorkRefreshListener listener;

    /**
     * Callbacks: onNetWorkRefresh fires on a refresh tap, unavailable when the network drops, and
     * onDataConnect when it connects.
     */
    public interface OnNetWorkRefreshListener {
        public void onNetWorkRefresh();

        public void unavailable();

        public void onDataConnect();
    }

    /**
     * This is the only constructor that sets the listener. The XML constructors leave it null
     * until setListener is called.
     */
    public EmptyViewLayout(Context context, OnNetWorkRefreshListener listener) {
        super(context);
        this.listener = listener;
        initView(context);
    }

    public EmptyViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EmptyViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EmptyViewLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * 初始化视图
     * 
     * @param mContext
     */
    private void initView(Context mContext) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_layout, null);
        emptyLayout = mView.findViewById(R.id.empty_view_layout);
        TextView btnRefresh = mView.findViewById(R.id.empty_view_btn_refresh);
        btnRefresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The HUD below is shown even with no listener, so a tap always gives visual
                // feedback.
                if (listener != null) {
                    listener.onNetWorkRefresh();
                }
                showLoading();
                // The dismiss is posted on the main thread 2000 ms later. It runs no matter how
                // far the refresh has got.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onDismiss();
                    }
                }, 2000);

            }
        });
        emptyLayout.setOnClickListener(this);
        addView(mView);

        // Sizes the inner layout to the full screen in pixels, so a 1080x1920 display gives 1080
        // wide and 1920 tall. The size is read after addView, once the view has a parent.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        emptyLayout.getLayoutParams().height = displayMetrics.heightPixels;
        emptyLayout.getLayoutParams().width = displayMetrics.widthPixels;

        // Both the container and the inner layout start GONE. Only unavailable() or
        // setEmptyViewHide(false) makes them visible.
        setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
    }

    public OnNetWorkRefreshListener getListener() {
        return listener;
    }

    public void setListener(OnNetWorkRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

    }

    public void showLoading() {
        // The HUD is shown on the activity held in ExamWebViewActivity.sExamWebViewActivity, not
        // on this view's own context. Its cancel callback is empty. Each call replaces
        // mProgressHUD, so onDismiss acts on the most recent HUD.
        mProgressHUD = ProgressHUD.show(ExamWebViewActivity.sExamWebViewActivity, "加载中......",
                true, true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });
    }

    /**
     * The outer view and the inner layout are always switched together, the same way the network
     * callbacks do it. Either one being GONE would hide the content.
     */
    public void setEmptyViewHide(boolean isHide) {
        if (isHide) {
            setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    public void onDismiss() {
        // Does nothing if showLoading has never been called.
        if (mProgressHUD != null) {
            mProgressHUD.dismiss();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DebugLog.i(LOGTAG, "onAttachedToWindow...");
        // create() starts monitoring with this view's context on attach. It is paired with
        // destroy() on detach, so each attach/detach cycle registers once and unregisters once.
        if (registPhoneConnectListener != null) {
            registPhoneConnectListener.create(getContext());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLog.i(LOGTAG, "onDetachedFromWindow...");
        if (registPhoneConnectListener != null) {
            registPhoneConnectListener.destroy(getContext());
        }
    }

    /**
     * 网络状态监听
     */
    private RegistPhoneConnectListener registPhoneConnectListener = new RegistPhoneConnectListener(
            new NetConnectListener() {
                @Override
                public void isWiFi() {

                }

                @Override
                public void connected() {// 已连接网络
                    DebugLog.i(LOGTAG, "connected...");
                    // Only connected and unavailable change visibility. isWiFi and dataConnect are
                    // left empty.
                    setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.GONE);
                    if (listener != null)
                        listener.onDataConnect();
                }

                @Override
                public void unavailable() {// 网络未连接
                    DebugLog.i(LOGTAG, "unavailable...");
                    // Shows both layers so the placeholder covers the screen, then reports the
                    // loss to the listener.
                    setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    if (listener != null)
                        listener.unavailable();
                }

                @Override
                public void dataConnect() {

                }

            });
}
