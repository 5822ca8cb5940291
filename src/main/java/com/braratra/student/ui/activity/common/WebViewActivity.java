/*
 * Shows either a web page or a block of HTML in a WebView, set up from intent extras. initData
 * reads the extras, applies full screen and landscape, configures WebSettings and starts the load.
 * initListener attaches a chrome client that drives the progress bar, the LoadLayout status and
 * the title, and a view client that intercepts navigation. Navigating to the agreed exit URL
 * closes the activity, and the back key and the top-bar back button step back through WebView
 * history before finishing.
 */
package com.braratra.student.ui.activity.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.braratra.student.R;
import com.braratra.student.view.LoadLayout;

import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.ui.activity.BaseSlideActivity;

/**
 * 功能：通用公用WebView
 */
public class WebViewActivity extends BaseSlideActivity {

    @Bind(R.id.top_bar)
    RelativeLayout titleNormal;
    @Bind(R.id.act_web_view_webView)
    WebView webView;
    @Bind(R.id.act_web_pro)
    ProgressBar progressBar;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;
    @Bind(R.id.top_bar_close)
    ImageView ivClose;
    private WebSettings webSetting;

    protected String isInitBackBtn() {
        return null;
    }

    //加载网页地址
    private String url = "";
    //是否全屏显示
    private boolean fullScreen = false;

    private String title = "";
    private Intent intent;
    //加载内容，这个是直接把这个内容，放到webview当中
    private String webContent;

    private boolean landscpage = false;

    //收到 -1 消息时隐藏进度条并切换加载状态
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == -1) {
                progressBar.setVisibility(View.GONE);
                loadLayout.setStatus(LoadLayout.TYPE_ERROR);
            }
        }
    };


    @Override
    public int getLayoutID() {
        return R.layout.act_web_view;
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        // getStringExtra yields null for a missing extra, so title, url and webContent can end up
        // null rather than ""; the TxtUtil.isEmpty checks below guard title and url. The boolean
        // extras fall back to the current field values, which are false.
        intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("tvTitle");
            url = intent.getStringExtra("url");
            webContent = intent.getStringExtra("webContent");
            fullScreen = intent.getBooleanExtra("fullScreen", fullScreen);
            landscpage = intent.getBooleanExtra("landscpage", landscpage);
        }

        if (fullScreen) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // OR-ing the flag into the existing window attributes keeps every other flag set; the
            // top bar is then hidden, so no title is visible in full screen.
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);

            titleNormal.setVisibility(View.GONE);
        }


        // Only when the base class supplies a back view does it get TopBarClickedListener, which
        // walks WebView history before finishing.
        if (getBackBtnView() != null) {
            getBackBtnView().setOnClickListener(new TopBarClickedListener());
        }

        if (landscpage) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        webSetting = webView.getSettings();
        // JavaScript must be on for page scripts to run, including the alerts that onJsAlert turns
        // into toasts.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(false); // 不显示放大缩小按钮
        webSetting.setUseWideViewPort(true); // 自动适应屏幕大小
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(true); // 自自适应屏幕

        if (!TxtUtil.isEmpty(title)) {
            setTitleText(title);
        }

        //如果请求地址不为空，则加载url地址
        if (!TxtUtil.isEmpty(url)) {
            // A non-empty url wins over webContent, so the HTML extra is used only when no url is
            // passed; with a null base URL the content loads with no origin for relative links.
            webView.loadUrl(url);
        } else {
            //否则加载html内容
            webView.loadDataWithBaseURL(null, webContent, "text/html", "UTF-8", null);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        ivClose.setOnClickListener(this);
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //设置加载进度
                if (newProgress == 100){
                    progressBar.setVisibility(View.GONE);
                    loadLayout.setStatus(LoadLayout.TYPE_SUCCESS);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The callback parameter shadows the field, so the field is reached through
                // WebViewActivity.this; the page title is shown only when no title extra was
                // passed.
                super.onReceivedTitle(view, title);
                //如果外界没有传入标题，则将网页标题设置于页面标题显示
                if (TxtUtil.isEmpty(WebViewActivity.this.title))
                    setTitleText(title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                //支持javascript
                ToastUtil.releaseShow(getContext(), message);
                // Cancelling the result lets the page's alert() return immediately, and returning
                // true tells the WebView the alert was handled, so only the toast appears and no
                // dialog.
                result.cancel();
                return true;
            }
        };

        webView.setWebChromeClient(wvcc);

        WebViewClient wvc = new WebViewClient() {

            //在低版本上执行该方法
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any non-empty URL is consumed here: the exit URL finishes the activity, and
                // anything else loads in this same WebView instead of leaving the app. An empty
                // URL returns false and leaves the default handling in place.
                if (!TxtUtil.isEmpty(url)) {
                    //约定关闭当前页面的url
                    if(url.equals("app://dialog/exit")){
                        finish();
                    }else {
                        view.loadUrl(url);
                    }
                    return true;
                }
                return false;
            }

            //在高版本上执行该方法
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The newer callback checks the exit URL against the raw request, then reloads any
                // other URL with a ClientType=app query parameter appended; for example, a query
                // a=1 becomes a=1&ClientType=app. The legacy callback above appends nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if(!TxtUtil.isEmpty(request.getUrl().toString())) {
                        //约定关闭当前页面的url
                        if (request.getUrl().toString().equals("app://dialog/exit")) {
                            finish();
                        } else {
                            view.loadUrl(request.getUrl().buildUpon().appendQueryParameter("ClientType", "app").build().toString());
                        }
                        return true;
                    }
                }
                return false;
            }

            //网页加载失败时停止加载
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Stopping here leaves the progress bar and LoadLayout in whatever state the last
                // progress callback set.
                view.stopLoading();
            }

            // Left empty and without a super call, so HTTP error statuses don't change the page or
            // LoadLayout state.
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            }

            //网页加载失败时停止加载
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Same stop-on-error handling for the API 23+ callback, which also reports failed
                // subresources: only a failed page itself stops the load.
                if (request.isForMainFrame()) {
                    view.stopLoading();
                }
            }
        };
        webView.setWebViewClient(wvc);

        // LoadLayout's reload action reloads the WebView's current page rather than the url extra.
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                webView.reload();
            }
        });

    }

    @Override
    public void onClick(View v, int clickID) {
        // The close icon finishes at once, skipping WebView history, unlike the back key and the
        // back button.
        if(clickID == ivClose.getId()){
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first pops WebView history; only when there is none does it fall through to
        // normal activity handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class TopBarClickedListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Only the top-bar back id is handled; clicks from any other view are ignored.
            switch (v.getId()) {
                case R.id.top_bar_back:
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        // Closes a soft keyboard opened from a page's text field, so it does not stay up after the
        // activity leaves the foreground.
        hideKeyboard();
        super.onPause();
    }

    //隐藏输入法
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's token identifies this window, and flag 0 hides the keyboard however
            // it was shown.
            imm.hideSoftInputFromWindow(WebViewActivity.this.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
