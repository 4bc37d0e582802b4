/*
 * Creates a WebView in code, puts it in fragment_container, enables JavaScript and DOM storage,
 * exposes this activity to pages as window.android, and loads the "url" extra. The two clients
 * share mLoadError and the progress bar. onPageStarted clears the flag, onReceivedError sets it
 * and shows the error panel, and onPageFinished hides the panel only while the flag is still
 * clear. Pull-to-refresh and the retry button reload the current page. onDestroy detaches the
 * WebView and destroys it.
 */
package com.nordaro.tcfeiren.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.Utils.SharePreferenceUtils;
import com.nordaro.tcfeiren.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the page of the "url" extra in a WebView placed in fragment_container. The page reaches
 * the app through window.android.postEvent(type, message), e.g. ("city_change", city name) or
 * (type, "login out").
 */
public class MlBaseWebViewActivity extends AppCompatActivity {
    @BindView(R.id.web_toolbar)
    RelativeLayout webToolbar;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.web_title)
    TextView mWebTitle;
    @BindView(R.id.web_progress)
    ProgressBar mWebProgress;
    @BindView(R.id.web_back)
    ImageView mWebBack;
    @BindView(R.id.tv_change_icon)
    TextView tvChangeIcon;
    @BindView(R.id.bt_err)
    TextView btErr;
    @BindView(R.id.ll_err)
    LinearLayout llErr;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;

    /**
     * Owned by this activity: created in onCreate, then removed and destroyed in onDestroy.
     */
    WebView mWebView;
    /**
     * onPageFinished also fires after a failed load. Without this flag, that call would hide the
     * error panel right after onReceivedError showed it.
     */
    boolean mLoadError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ml_base_web_view);
        ButterKnife.bind(this);
        mWebView = new WebView(this);
        fragmentContainer.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Exposes only the methods marked @JavascriptInterface, here postEvent, under the
        // JavaScript name "android".
        mWebView.addJavascriptInterface(this, "android");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mLoadError = false;
                mWebProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mWebProgress.setVisibility(View.GONE);
                if (!mLoadError) {
                    showError(false);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                mLoadError = true;
                // The panel replaces the WebView until a later load finishes without error or
                // bt_err is tapped.
                showError(true);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mWebProgress.setProgress(newProgress);
                // For example, progress 60 shows the bar and 100 hides it; onPageFinished hides it
                // too.
                mWebProgress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The toolbar title follows the page's own title each time a new one arrives.
                mWebTitle.setText(title);
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mWebView.reload();
                // Ends the pull spinner as soon as the reload starts; the progress bar then shows
                // the reload itself.
                smartRefresh.finishRefresh();
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    private void showError(boolean error) {
        // The panel and the WebView swap places, so exactly one of them is visible.
        llErr.setVisibility(error ? View.VISIBLE : View.GONE);
        mWebView.setVisibility(error ? View.GONE : View.VISIBLE);
    }

    /**
     * web_back steps back in the page history or closes, tv_change_icon closes, bt_err retries.
     */
    @OnClick({R.id.web_back, R.id.tv_change_icon, R.id.bt_err})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.web_back:
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.tv_change_icon:
                finish();
                break;
            case R.id.bt_err:
                // Hides the panel before retrying; if the reload fails again, onReceivedError
                // shows it once more.
                showError(false);
                mWebView.reload();
                break;
        }
    }

    /**
     * Called by the page (on a binder thread); subscribers run on the main thread.
     */
    @JavascriptInterface
    public void postEvent(String type, String message) {
        // The check is on message, not type, so an event of any type can end the session.
        if ("login out".equals(message)) {
            // the page has ended the session: drop the stored login ("token" is also QishouSpType.token)
            SharePreferenceUtils.put("token", "");
            SharePreferenceUtils.put("isLogin", false);
        }
        MessageEvent messageEvent = new MessageEvent(message);
        messageEvent.setType(type);
        EventBus.getDefault().post(messageEvent);
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its container before destroy, so the layout holds no
        // destroyed view.
        fragmentContainer.removeView(mWebView);
        mWebView.destroy();
        super.onDestroy();
    }
}
