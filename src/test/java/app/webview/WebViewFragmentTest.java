/*
 * Checks how WebViewFragment loads a server page, hands export links to the document viewer and
 * reacts to having no network, all under Robolectric. setUp resets the local test server's seed
 * data and the app singletons, then logs a seeded member in, so the session hash is in the
 * "gridprefs" preferences before any fragment is built. Each test makes a fragment through one of
 * its factories and attaches it with DocumentViewerFragmentTest.host. It then inspects the
 * WebView's shadow: either the last URL it loaded, or its WebViewClient driven with hand-made
 * requests.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.fragment.app.FragmentManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.util.ImageUrls;
import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.TestSupport;
import viewer.DocumentViewerFragmentTest;

@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {

    @Before
    public void setUp() {
        // server() must run before login(): it sets the base-URL system property that login()
        // builds its request from, and it drops the singletons so the session is read afresh.
        TestSupport.server();
        TestSupport.login("aluno@example.pt", "1234");
    }

    @Test
    public void theDashboardLoadsTheServerPageWithTheSessionHash() {
        // As the bottom navigation's item 1 opens it
        WebViewFragment fragment = WebViewFragment.newInstanceWithTitleRes(ImageUrls.buildApiUrl("dashboard"), R.string.app_name, true, true);
        DocumentViewerFragmentTest.host(fragment);

        WebView webView = fragment.requireView().findViewById(R.id.webView);
        // The expected URL is rebuilt from the same hash that login() stored, so the check holds
        // whatever hash the server hands out.
        String hash = RuntimeEnvironment.getApplication().getSharedPreferences("gridprefs", Context.MODE_PRIVATE).getString("hash", null);
        // This is an exact string comparison, so the hash parameter must come before m=dashboard
        // in the loaded URL.
        assertEquals(System.getProperty("pt.fenbevio.grid.baseUrl") + "/app.php?hash=" + hash + "&m=dashboard",
                shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void onlyAPageNavigationToAnExportLinkOpensTheDocumentNotAnImageOnThePage() {
        WebViewFragment fragment = WebViewFragment.newInstance(ImageUrls.buildApiUrl("dashboard"), "Page");
        FragmentManager fm = DocumentViewerFragmentTest.host(fragment).getSupportFragmentManager();
        WebView webView = fragment.requireView().findViewById(R.id.webView);
        String export = ImageUrls.buildApiUrl("dashboard") + "&act=export";
        // The same export URL is sent twice: first as a subresource request (isForMainFrame
        // false), then as a main-frame navigation. Only the second may open the viewer.
        shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, request(export, false));
        // Idling runs whatever the client posted to the main thread, so a missing viewer fragment
        // is a real absence and not a transaction still waiting to run.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fm.findFragmentByTag("FullScreenDocumentFrag"));
        shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, request(export, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(fm.findFragmentByTag("FullScreenDocumentFrag"));
    }

    /**
     * The request is built by hand: hasGesture follows mainFrame, so a main-frame request also
     * looks user-initiated. The method is always GET and there are no headers.
     */
    private static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return mainFrame; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return mainFrame; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void offlineWithoutOfflineSupportShowsTheOfflineState() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, ConnectivityManager reports that there is no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The fourth argument is false here, where the dashboard test passes true; with it false
        // and no network the fragment is expected to show the offline state.
        WebViewFragment fragment = WebViewFragment.newInstanceWithTitleRes(ImageUrls.buildApiUrl("webview"), R.string.app_name, true, false);
        DocumentViewerFragmentTest.host(fragment);

        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.state_offline).getVisibility());
        // A null last URL shows that the WebView was never asked to load anything.
        assertEquals(null, shadowOf((WebView) fragment.requireView().findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
