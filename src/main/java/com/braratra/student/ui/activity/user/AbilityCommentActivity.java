/*
 * Shows either a remote page or an HTML string from the starting intent inside a WebView, with a
 * progress bar and a load layout that reports success or error. initData reads the extras, applies
 * full-screen mode and the WebView settings, and starts the load. initListener then attaches the
 * chrome client, which drives progress and success, and the view client, which keeps link
 * navigation in place and posts main-frame failures to the handler. The back key and the top-bar
 * back button walk the WebView history before the page closes. The share button opens
 * ShareAbilityActivity with the same url.
 */
package com.braratra.student.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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

import custom.base.utils.TxtUtil;
import custom.frame.ui.activity.BaseSlideActivity;

public class AbilityCommentActivity extends BaseSlideActivity {

    private Intent intent;
    @Bind(R.id.top_bar)
    RelativeLayout llTitle;
    @Bind(R.id.act_ability_comment_webView)
    WebView webView;
    @Bind(R.id.act_web_pro)
    ProgressBar progressBar;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;
    @Bind(R.id.top_bar_close)
    ImageView ivClose;
    @Bind(R.id.act_ability_comment_share)
    ImageView ivShare;

    /**
     * Starts empty, so when there is no intent the load in initData falls through to webContent.
     */
    private String url = "";
    private String webContent;
    /**
     * Also serves as the default for the "fullScreen" extra, so a missing extra keeps the title
     * bar visible.
     */
    private boolean fullScreen = false;
    private WebSettings webSetting;

    /**
     * Receives the what == -1 message posted by both onReceivedError overloads. It hides the
     * progress bar and moves the load layout to TYPE_ERROR, while onProgressChanged sets
     * TYPE_SUCCESS at 100%.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case -1:
                    progressBar.setVisibility(View.GONE);
                    loadLayout.setStatus(LoadLayout.TYPE_ERROR);
                    break;

            }
        }
    };

    @Override
    public int getLayoutID() {
        return R.layout.act_ability_comment;
    }

    @Override protected String isInitBackBtn() {
        return null;
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        // The four extras are "tvTitle", "url", "webContent" and "fullScreen". If the intent is
        // null, the defaults above stand.
        intent = getIntent();
        if (intent != null) {
            setTitleText(intent.getStringExtra("tvTitle"));
            url = intent.getStringExtra("url");
            webContent = intent.getStringExtra("webContent");
            fullScreen = intent.getBooleanExtra("fullScreen", fullScreen);
        }
        if (fullScreen) {
            // The window attributes are read, given the full-screen flag and written back, because
            // changing the copy alone would not affect the window. The top bar is hidden as well.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            llTitle.setVisibility(View.GONE);
        }
        // Routes the base class's back button through the same history-first logic as the back
        // key. It is skipped when the layout has no such button.
        if (getBackBtnView() != null) {
            getBackBtnView().setOnClickListener(new TopBarClickedListener());
        }
        webSetting = webView.getSettings();
        // Enables JavaScript and pinch zoom without on-screen zoom controls. The wide viewport
        // with overview mode and the single-column layout make pages start fitted to the screen
        // width.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(true);
        // A non-empty url takes precedence. Otherwise webContent is rendered as UTF-8 HTML with no
        // base URL.
        if (!TxtUtil.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            webView.loadDataWithBaseURL(null, webContent, "text/html", "UTF-8", null);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        ivShare.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only exactly 100 counts as finished. Any lower value shows the bar and writes
                // that value to it, so a load reporting 30 and then 100 shows the bar at 30 before
                // hiding it.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                    loadLayout.setStatus(LoadLayout.TYPE_SUCCESS);
                } else {
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar.setProgress(newProgress);//设置进度值
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url here and returning true keeps link navigation inside this
                // WebView. An empty url returns false and leaves the navigation to the WebView's
                // default handling.
                boolean isLoad = false;
                if (!TxtUtil.isEmpty(url)) {
                    view.loadUrl(url);
                    isLoad = true;
                }
                return isLoad;
            }

            @Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                boolean isLoad = false;
                // The version check has to pass before request.getUrl() is read. On older systems,
                // or with an empty url, the method returns false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !TxtUtil.isEmpty(request.getUrl().toString())) {
                    view.loadUrl(request.getUrl().toString());
                    isLoad = true;
                }
                return isLoad;
            }

            @Override public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // A failed image or script leaves the page as it is; only the page itself counts.
                if (!request.isForMainFrame()) {
                    return;
                }
                // Stops the failed load first. The handler then hides the progress bar and
                // switches the load layout to its error state.
                view.stopLoading();
                Message msg = handler.obtainMessage();
                msg.what = -1;
                handler.sendMessage(msg);
            }

            @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Unlike the request-based overload, this one does no main-frame check, so every
                // error it reports marks the page as failed.
                view.stopLoading();
                Message msg = handler.obtainMessage();
                msg.what = -1;
                handler.sendMessage(msg);
            }

            // HTTP error statuses leave the progress bar and load layout untouched, so such a page
            // still reaches TYPE_SUCCESS once its progress hits 100.
            @Override public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

            }

        });
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                // The error view's reload action retries whatever page the WebView currently
                // holds.
                webView.reload();
            }
        });
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == ivShare.getId()) {
            Intent intent = new Intent(getActivity(), ShareAbilityActivity.class);
            // Passes the url received at start with a fixed title. A page shown from webContent
            // alone has no url to share.
            intent.putExtra("url", url);
            intent.putExtra("title", "我的能力评价");
            startActivity(intent);
        } else if (clickID == ivClose.getId()) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // The back key first steps back through web history, and only when there is none does the
        // base class handle it. In the first case it returns true so the key goes no further.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onPause() {
        // Hides any soft keyboard opened by page input before the activity leaves the foreground.
        hideKeyboard();
        super.onPause();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the decor view's window token so the keyboard closes whichever view holds
            // focus. A null manager is skipped.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    private class TopBarClickedListener implements View.OnClickListener {
        @Override public void onClick(View v) {
            // Only the top-bar back id is acted on. Clicks from any other view fall through the
            // switch unhandled.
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
}
