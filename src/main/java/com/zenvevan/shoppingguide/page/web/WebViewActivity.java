/*
 * Full-screen web page. Callers start it through the static open helper, which packs the address
 * into an intent extra. onCreate loads that address into a WebView with JavaScript enabled and
 * copies the page title into the header once loading finishes.
 */
package com.zenvevan.shoppingguide.page.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.view.View;

import com.dataoke.shoppingguide.app742820.R;

/**
 * 网页页面：在WebView中打开传入的地址
 */
public class WebViewActivity extends AppCompatActivity {
    private static final String EXTRA_URL = "intent_url";

    /**
     * Going through this helper keeps the extra key private to this class, so only addresses
     * passed here reach the WebView.
     */
    public static void open(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        findViewById(R.id.linear_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final TextView title = (TextView) findViewById(R.id.tv_goods_list_title);
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs after every finished load, so following a link inside the page also
                // updates the header to the new page's title.
                title.setText(view.getTitle());
            }
        });
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
