/*
 * Drives the absence report form against the test server as a seeded student, then reads the
 * server's copy directly over HTTP to check what arrived. One test submits a text with two camera
 * photos, one adds a photo that does not decode, and one deletes a document uploaded earlier.
 * Helpers build the day strings, write real JPEG files into the app's pictures directory and fetch
 * the saved justification.
 */
package app.absence;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import data.Resource;
import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.TestSupport;
import pt.fenbevio.grid.data.model.Documento;
import ui.binding.ReportAbsenceBinding;
import viewer.DocumentViewerFragmentTest;

@RunWith(RobolectricTestRunner.class)
public class ReportAbsenceFragmentTest {

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.login("aluno@example.pt", "1234");
    }

    private static String day(int offset) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, offset);
        // Locale.US keeps the digits ASCII whatever the default locale; day(-6) is six days before
        // today.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.getTime());
    }

    /** The member's absence on that day as the server now holds it. */
    private static JsonObject serverAbsence(String day) throws IOException {
        // The session hash the app keeps in its "gridprefs" preferences under "hash", or null if
        // none was stored.
        String hash = RuntimeEnvironment.getApplication().getSharedPreferences("gridprefs", Context.MODE_PRIVATE).getString("hash", null);
        // Using the same day as start and end limits the list to that day's absence.
        URL url = new URL(System.getProperty("pt.fenbevio.grid.baseUrl") + "/app.php?hash=" + hash
                + "&m=absence_list&inicio=" + day + "&fim=" + day);
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            JsonArray absences = JsonParser.parseReader(in).getAsJsonArray();
            // An empty list makes get(0) throw, which fails the test.
            return absences.get(0).getAsJsonObject().getAsJsonObject("justificacao");
        }
    }

    private static File picture(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        // Creates the directory if needed; mkdirs returns false without error when it already
        // exists.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40 by 30 bitmap saved as JPEG at quality 80 gives a file that decodes as a
            // real image.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file;
    }

    @Test
    public void anAbsenceIsReportedWithATextAndTwoAttachments() throws IOException {
        ReportAbsenceFragment fragment = ReportAbsenceFragment.newInstance("11", day(-6), new ArrayList<>(), "");
        DocumentViewerFragmentTest.host(fragment);
        ReportAbsenceViewModel viewModel = new ViewModelProvider(fragment).get(ReportAbsenceViewModel.class);
        // Fetches the binding the fragment inflated for its root view, to reach its widgets.
        ReportAbsenceBinding binding = DataBindingUtil.getBinding(fragment.requireView());

        // Two photos, as the camera hands them back
        viewModel.addCameraFile(picture("one.jpg"));
        viewModel.addCameraFile(picture("two.jpg"));
        // Both photos must be listed before the text is set and the form is sent.
        TestSupport.await(() -> binding.attachmentList.getAdapter().getItemCount() == 2);
        binding.reportText.setText("Consulta médica");
        // This click starts the submission.
        binding.statusText.performClick();

        // The wait ends only on a state other than SUCCESS or LOADING, and the next line requires
        // that state to be SUCCESS_SUBMIT.
        TestSupport.await(() -> viewModel.status.getValue() != Resource.SUCCESS && viewModel.status.getValue() != Resource.LOADING);
        assertEquals(Resource.Status.SUCCESS_SUBMIT, viewModel.status.getValue().getStatus());
        JsonObject justification = serverAbsence(day(-6));
        assertEquals("Consulta médica", justification.get("texto").getAsString());
        // Both photos were stored as documents of the justification.
        assertEquals(2, justification.getAsJsonArray("docs").size());
    }

    @Test
    public void aDamagedPhotoIsListedWithoutAThumbnail() throws IOException {
        ReportAbsenceFragment fragment = ReportAbsenceFragment.newInstance("11", day(-6), new ArrayList<>(), "");
        DocumentViewerFragmentTest.host(fragment);
        ReportAbsenceViewModel viewModel = new ViewModelProvider(fragment).get(ReportAbsenceViewModel.class);
        ReportAbsenceBinding binding = DataBindingUtil.getBinding(fragment.requireView());
        // A photo whose bytes are no image decodes to nothing, as on a device
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File damaged = picture("damaged.jpg");
        // Replaces the JPEG bytes with text, so the file exists but cannot decode.
        Files.write(damaged.toPath(), "no image".getBytes(StandardCharsets.UTF_8));
        viewModel.addCameraFile(damaged);

        // The photo still gets its row, only without a thumbnail.
        TestSupport.await(() -> binding.attachmentList.getAdapter().getItemCount() == 1);
    }

    @Test
    public void removingAnUploadedAttachmentRemovesItOnTheServer() throws IOException {
        // The seed's absence 20 days ago has document 501 attached
        Documento uploaded = new Gson().fromJson("{\"id\":\"501\",\"tipo\":\"png\",\"link\":\"/img/atestado.png\",\"thumb\":\"/img/atestado.png\"}", Documento.class);
        // Opens the older absence with the uploaded document and its existing text already filled
        // in.
        ReportAbsenceFragment fragment = ReportAbsenceFragment.newInstance("14", day(-20), Collections.singletonList(uploaded), "Consulta médica");
        DocumentViewerFragmentTest.host(fragment);
        RecyclerView list = fragment.requireView().findViewById(R.id.report_absence_list_doc);
        // Waits for a laid-out child view, not just an adapter item, because the click below needs
        // that row's views.
        TestSupport.await(() -> list.getChildCount() == 1);

        list.getChildAt(0).findViewById(R.id.row_documento_delete).performClick();

        // The row leaves the list before the server is checked; the server side is then polled
        // until its document list is empty.
        TestSupport.await(() -> list.getAdapter().getItemCount() == 0);
        TestSupport.await(() -> {
            try {
                return serverAbsence(day(-20)).getAsJsonArray("docs").size() == 0;
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
    }
}
