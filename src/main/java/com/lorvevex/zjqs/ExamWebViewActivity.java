/*
 * Shows the exam page in a WebView and lets the overlay layout drive it. The activity registers
 * itself as the overlay's listener, and both a refresh request and a regained mobile data
 * connection reload the current page.
 */
package com.lorvevex.zjqs;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.lorvevex.zjqs.view.EmptyViewLayout;

/**
 * The launcher screen: the exam page in a WebView, under the no-network overlay.
 */
public class ExamWebViewActivity extends Activity implements EmptyViewLayout.OnNetWorkRefreshListener {
    public static ExamWebViewActivity sExamWebViewActivity;

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sExamWebViewActivity = this;
        setContentView(R.layout.activity_exam_web_view);
        mWebView = findViewById(R.id.exam_web_view);
        ((EmptyViewLayout) findViewById(R.id.exam_empty_view)).setListener(this);
        mWebView.loadUrl(getString(R.string.exam_url));
    }

    @Override
    public void onNetWorkRefresh() {
        mWebView.reload();
    }

    @Override
    public void unavailable() {
    }

    @Override
    public void onDataConnect() {
        mWebView.reload();
    }
}
