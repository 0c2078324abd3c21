/*
 * Loads one page into a WebView with JavaScript on and keeps link navigation inside it. The top
 * back button walks back through the WebView history before closing the page, while barBack2
 * closes it at once.
 */
package com.pribelix.driftingbottle.ui.web;

import android.os.Bundle;
import android.webkit.WebViewClient;

import com.pribelix.driftingbottle.common.BaseActivity;
import com.pribelix.driftingbottle.databinding.WebCommonBinding;

/**
 * 网页：key0 标题，key1 地址
 */
public class WebCommonActivity extends BaseActivity {
    private WebCommonBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebCommonBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initData();
        initEvent();
    }

    public void initData() {
        binding.barTitle.setText(getIntent().getStringExtra("key0"));
        // Scripts run for whatever URL the caller puts in key1.
        binding.webview.getSettings().setJavaScriptEnabled(true);
        //链接在本页面内打开
        binding.webview.setWebViewClient(new WebViewClient());
        binding.webview.loadUrl(getIntent().getStringExtra("key1"));
    }

    public void initEvent() {
        //返回上一页，到第一页时关闭；barBack2 直接关闭
        binding.barBack.setOnClickListener(v -> {
            if (binding.webview.canGoBack()) {
                binding.webview.goBack();
            } else {
                finish();
            }
        });
        binding.barBack2.setOnClickListener(v -> finish());
    }
}
