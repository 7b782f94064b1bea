/*
 * Shows a bundled imprint page in a WebView after its helpers are injected through the app-wide
 * component.
 */
package com.drasalio.phoicebox.activities;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.drasalio.phoicebox.App;
import com.drasalio.phoicebox.R;

public class ImprintActivity extends BaseActivity {
    @Override
    protected void injectDependencies() {
        App.Companion.getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imprint);
        WebView webView = findViewById(R.id.Wv);
        // UTF-8 applies when the page declares no charset of its own, and LOAD_NO_CACHE stops the
        // WebView from reusing a cached copy.
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl("file:///android_asset/imprint.html");
    }
}
