/*
 * Shows a draw sheet page inside the app, whether the URL is set before or after the WebView is
 * created.
 */
package com.cytevia.daviscup.fragment.scores;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cytevia.daviscup.R;

/**
 * Shows a draw sheet page. The URL may be set before the view exists; it is loaded once it does.
 */
public class DrawFragment extends Fragment {

    private WebView webView;
    private String drawUrl;

    public static DrawFragment getInstance() {
        return new DrawFragment();
    }

    public void setDrawUrl(String url) {
        // Kept even when it is loaded at once, so a view rebuilt later loads the same page.
        drawUrl = url;
        if (webView != null) {
            webView.loadUrl(drawUrl);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_draw, container, false);
        webView = (WebView) view.findViewById(R.id.draw_web_view);
        // Without a WebViewClient, navigations would be handed to an outside browser instead of
        // staying in this view.
        webView.setWebViewClient(new WebViewClient());
        if (drawUrl != null) {
            webView.loadUrl(drawUrl);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once the reference is cleared, setDrawUrl only stores the URL until onCreateView runs
        // again.
        webView = null;
    }
}
