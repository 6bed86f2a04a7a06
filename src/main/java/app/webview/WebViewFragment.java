/*
 * Shows a web page taken from the fragment arguments in a WebView and reports load progress
 * through numbered setState codes. onCreateView reads the arguments, and onViewCreated configures
 * the WebView, hides it and starts loading. The WebViewClient callbacks then record failures in
 * loadFailed and loadedUrls, so onPageFinished can pick the final state and decide whether to show
 * the view. Main-frame requests whose URL contains act=export or act=imprime open a
 * DocumentViewerFragment in the container. With rotation unlocking on, onResume lets the screen
 * follow the sensor and onPause restores the orientation it saved.
 */
package app.webview;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.util.HashSet;
import java.util.Set;

import app.logging.Logger;
import viewer.DocumentViewerFragment;
import app.util.BundleUtil;
import app.util.NetworkUtil;
import base.BaseFragment;
import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.App;

/**
 * Shows the URL passed in its arguments in a WebView, moving through numbered states while
 * loading, and opens export or print links in a DocumentViewerFragment.
 */
public class WebViewFragment extends BaseFragment {

    /**
     * Argument keys that createWithBundle writes and onCreateView reads back.
     */
    public static final String KEY_URL = "webview_url";
    public static final String KEY_TITLE = "webview_title";
    public static final String KEY_IS_ROOT = "is_root_screen";
    public static final String KEY_OFFLINE_SUPPORT = "offline_support";
    public static final String KEY_UNLOCK_ROTATION = "unlock_rotation";

    private WebView webView;
    private String title;
    private String url;
    private boolean isRootScreen;
    private boolean offlineSupport;
    /**
     * Reset by each startLoading call, set by the two error callbacks and read in onPageFinished.
     */
    private boolean loadFailed;
    private boolean unlockRotation;
    /**
     * The orientation the activity requested before onResume unlocked it; it is only meaningful
     * when unlockRotation is true.
     */
    private int lockedOrientation;
    // URLs navigated to by the main frame; errors on these mark the page load as failed
    private Set<String> loadedUrls = new HashSet<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_webview, container, false);
        setHasOptionsMenu(true);
        webView = v.findViewById(R.id.webView);
        // A missing URL becomes an empty string, and startLoading turns that into state 4 without
        // loading anything.
        url = BundleUtil.getString(getArguments(), KEY_URL, "");
        title = BundleUtil.getString(getArguments(), KEY_TITLE, getString(R.string.app_name));
        isRootScreen = BundleUtil.getBoolean(getArguments(), KEY_IS_ROOT, false);
        offlineSupport = BundleUtil.getBoolean(getArguments(), KEY_OFFLINE_SUPPORT, false);
        unlockRotation = BundleUtil.getBoolean(getArguments(), KEY_UNLOCK_ROTATION, false);
        // Seeding the set with the start URL lets errors on the first page count as a failed load.
        loadedUrls.add(url);
        Logger.tag("WebViewFragment").verbose("onCreateView() called with: url = [" + url + "]");

        if (unlockRotation) {
            // The callback is bound to the view lifecycle owner, so it goes away with this view;
            // while active, back finishes the whole activity.
            getActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    getActivity().finish();
                }
            });
        }

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configureWebView();
        // Kept hidden until onPageFinished finds no recorded failure, so a failed page is never
        // shown.
        webView.setVisibility(View.GONE);
        startLoading();
    }

    @Override
    public void onPause() {
        // Puts back the orientation saved in onResume each time the fragment leaves the
        // foreground.
        applyLockedRotation();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(title);
        if (unlockRotation) {
            // Remembers the orientation to restore in onPause, then lets this screen rotate.
            lockedOrientation = requireActivity().getRequestedOrientation();
            setLockedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        if (isRootScreen) {
            showAsRootScreen();
        } else {
            showAsSubScreen();
        }
    }

    private void startLoading() {
        loadFailed = false;
        // Picks the state in order: an empty URL gives 4, being offline without offline support
        // gives 2, and any other case loads the page and shows 1.
        if (TextUtils.isEmpty(url)) {
            setState(4);
        } else if (NetworkUtil.isNetworkDisconnected() && !offlineSupport) {
            setState(2);
        } else {
            if (NetworkUtil.isNetworkDisconnected()) {
                // When offline with offline support, cached copies are used where present; the
                // cache mode stays set on this WebView for later loads.
                webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
            webView.loadUrl(url);
            // A temporary state; onPageFinished replaces it with the outcome.
            setState(1);
        }
    }

    private void configureWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        // File access itself stays on, but file URLs may not read other files or cross-origin
        // content.
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);


        webView.setWebViewClient(new WebViewClient() {

            private void openDocument(@NonNull String url) {
                // A plain substring test on the whole URL, so a marker matches anywhere; for
                // example, ...?id=7&act=export opens the viewer.
                boolean isDocument = url.contains("act=export") || url.contains("act=imprime");
                if (isDocument) {
                    DocumentViewerFragment documentFragment = DocumentViewerFragment.newInstance(url, "pdf");
                    // shouldInterceptRequest runs off the main thread, so the fragment swap is
                    // posted to the WebView's thread. isAdded skips the swap if the fragment has
                    // been detached in the meantime.
                    webView.post(() -> { if (isAdded()) replaceFragment(documentFragment, R.id.container, "FullScreenDocumentFrag"); });
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Runs for every resource request, so only a page navigation opens the document,
                // not a matching subresource. The default response is returned, so the
                // WebView still loads the request itself.
                if (request.isForMainFrame()) openDocument(request.getUrl().toString());
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.tag("WebViewFragment").verbose("onPageFinished() called with: url = [" + url + "]");
                // For example, with no failure recorded the state is 5; with a failure while
                // offline it is 2; with a failure while online it is 4. Visibility follows the
                // same flag.
                int state = !loadFailed ? 5 :
                        NetworkUtil.isNetworkDisconnected() ? 2 : 4;
                setState(state);
                webView.setVisibility(loadFailed ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger.tag("WebViewFragment").verbose("onReceivedError() called with: errorCode = [" + errorCode + "], description = [" + description + "], failingUrl = [" + failingUrl + "]");
                // Only negative codes (the WebViewClient ERROR_* constants) on URLs in loadedUrls
                // fail the load, so a broken image or script on the page is only logged.
                if (errorCode < 0) {
                    if (loadedUrls.contains(failingUrl)) {
                        loadFailed = true;
                    }
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                Logger.tag("WebViewFragment").verbose("onReceivedHttpError() called with: request = [" + request.getUrl() + "], errorStatusCode = [" + errorResponse.getStatusCode() + "]");
                // Any HTTP error status on a tracked navigation URL fails the load; errors on
                // other resources are only logged.
                if (loadedUrls.contains(request.getUrl().toString())) {
                    loadFailed = true;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri url = request.getUrl();
                Logger.tag("WebViewFragment").verbose("shouldOverrideUrlLoading() called with: request = [" + url + "]");
                // Records each navigation target before the default handling, which returns false
                // so the WebView loads the URL itself.
                loadedUrls.add(url.toString());
                return super.shouldOverrideUrlLoading(view, request);
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.tag("WebViewFragment").verbose("shouldOverrideUrlLoading() called with: request = [" + url + "]");
                loadedUrls.add(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

    }

    private void applyLockedRotation() {
        if (unlockRotation) {
            Logger.tag("WebViewFragment").verbose("handleLockScreenRotation() locking to: %s", lockedOrientation);
            setLockedOrientation(lockedOrientation);
        }
    }

    public static WebViewFragment newInstanceWithTitleRes(String url, @StringRes int title, boolean isRoot, boolean offlineSupport) {
        // Resolves the title through the application context, so this factory works before the
        // fragment is attached; rotation stays locked.
        String titleString = App.getAppContext().getString(title);
        return createWithBundle(url, titleString, isRoot, offlineSupport, false);
    }

    public static WebViewFragment newInstance(String url, String title) {
        // Builds a sub-screen with offline support on and rotation locked.
        return createWithBundle(url, title, false, true, false);
    }

    public static WebViewFragment newInstanceWithRotationLock(String url, String title, boolean unlockOrientation) {
        // Same as newInstance, except that unlockOrientation decides whether this screen may
        // rotate.
        return createWithBundle(url, title, false, true, unlockOrientation);
    }

    private static WebViewFragment createWithBundle(String url, String title, boolean isRootScreen, boolean offlineSupport, boolean unlockRotation) {
        // Every factory goes through here, so onCreateView finds all five keys set.
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        bundle.putString(KEY_TITLE, title);
        bundle.putBoolean(KEY_IS_ROOT, isRootScreen);
        bundle.putBoolean(KEY_OFFLINE_SUPPORT, offlineSupport);
        bundle.putBoolean(KEY_UNLOCK_ROTATION, unlockRotation);
        fragment.setArguments(bundle);
        return fragment;
    }
}
