/*
 * Tests the document viewer fragment with a PDF, an image and a refused download, checking which
 * of its two views is shown and what is written to disk or shared. host places the fragment in a
 * BaseActivity whose content is a bare container with the screens' id. download waits on the
 * fragment's FullScreenDocumentViewModel until its status is set and no longer RUNNING. photoView
 * and pdfView pick the views by their position in the fragment's root layout.
 */
package viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import app.ui.FullScreenDocumentViewModel;
import app.webview.BaseActivity;
import data.Resource;
import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.App;
import pt.fenbevio.grid.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class DocumentViewerFragmentTest {

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.login("aluno@example.pt", "1234");
    }

    /** Shows the fragment in an activity whose content is the R.id.container the screens use. */
    public static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Per test: Picasso's provider is not started here, and FileProvider keeps the roots of
        // the first test's (deleted) files directory in a static cache.
        try {
            // setSingletonInstance throws IllegalStateException once an instance is set, which the
            // catch below accepts.
            Picasso.setSingletonInstance(new Picasso.Builder(activity).build());
        } catch (IllegalStateException alreadySet) {
            // an earlier test of this class set it
        }
        try {
            // The private static field is read by name through reflection; if the field is
            // missing, the exception is wrapped and the test fails at once.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.container);
        activity.setContentView(container);
        // commitNow adds the fragment synchronously, so its view exists by the time host returns.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitNow();
        return activity;
    }

    private static Resource.Status download(DocumentViewerFragment fragment) {
        // With the fragment as owner, the provider hands back the instance already stored for that
        // fragment under this class, not a separate one.
        FullScreenDocumentViewModel viewModel = new ViewModelProvider(fragment).get(FullScreenDocumentViewModel.class);
        // Both a status that is not yet set and RUNNING keep the wait going, so the result is
        // whatever final status the view model reports, such as SUCCESS or FAILED.
        TestSupport.await(() -> viewModel.status().getValue() != null
                && viewModel.status().getValue().getStatus() != Resource.Status.RUNNING);
        return viewModel.status().getValue().getStatus();
    }

    // The layout's photo view (image) and PDF view
    private static View photoView(Fragment fragment) {
        // Position 0 is the photo view and position 1 the PDF view; changing the layout's child
        // order would break both helpers.
        return ((ViewGroup) fragment.requireView()).getChildAt(0);
    }

    private static View pdfView(Fragment fragment) {
        return ((ViewGroup) fragment.requireView()).getChildAt(1);
    }

    @Test
    public void aPdfIsDownloadedAndShownInTheViewer() throws Exception {
        // The seed's class 10 lists this PDF
        DocumentViewerFragment fragment = DocumentViewerFragment.newInstance("/docs/plano_aula.pdf", "pdf");
        host(fragment);

        assertEquals(Resource.Status.SUCCESS, download(fragment));
        TestSupport.await(() -> pdfView(fragment).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, photoView(fragment).getVisibility());
        // The download is kept in the app's external Downloads directory under the path's last
        // segment, plano_aula.pdf.
        File file = new File(App.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "plano_aula.pdf");
        // ISO-8859-1 maps each byte to one character, so the first four bytes are compared with
        // the PDF header "%PDF"; a file shorter than four bytes makes the String constructor
        // throw.
        assertEquals("%PDF", new String(Files.readAllBytes(file.toPath()), 0, 4, StandardCharsets.ISO_8859_1));
    }

    @Test
    public void anImageIsShownAndCanBeShared() {
        DocumentViewerFragment fragment = DocumentViewerFragment.newInstance("/img/atestado.png", "png");
        FragmentActivity activity = host(fragment);

        assertEquals(Resource.Status.SUCCESS, download(fragment));
        TestSupport.await(() -> photoView(fragment).getVisibility() == View.VISIBLE);
        // The item with id 1 is sent to the fragment as if chosen from its menu; true means the
        // fragment handled it.
        assertTrue(fragment.onOptionsItemSelected(new RoboMenuItem(1)));

        // The started activity is a chooser that wraps the send intent in EXTRA_INTENT, and that
        // inner intent must carry the image as its stream.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void anHttpErrorShowsTheErrorAndNoDocument() {
        // The server refuses the request because the hash is none, so the download must end as
        // FAILED.
        String refused = System.getProperty("pt.fenbevio.grid.baseUrl") + "/app.php?hash=none&m=certificados&act=export";
        DocumentViewerFragment fragment = DocumentViewerFragment.newInstance(refused, "pdf");
        host(fragment);

        assertEquals(Resource.Status.FAILED, download(fragment));
        TestSupport.await(() -> pdfView(fragment).getVisibility() == View.GONE);
        assertEquals(View.GONE, photoView(fragment).getVisibility());
    }
}
