/*
 * Lists store apps in a bottom sheet and opens the store page of the one tapped. newInstance puts
 * the apps into the fragment's arguments, so they survive the fragment being recreated.
 * onCreateView reads them back and inflates one row per app with its name and an icon loaded
 * through Picasso. A tap starts a view intent on the app's link and then dismisses the sheet.
 */
package common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.data.model.PlayStoreApp;

/**
 * Bottom sheet shown when no installed app opens a document: it lists store apps that can, and a
 * tap opens the app's store page.
 */
public class BottomSheetAppChooserDialogFragment extends BottomSheetDialogFragment {

    /**
     * Key that newInstance writes and onCreateView reads.
     */
    private static final String KEY_APPS = "apps";

    public static BottomSheetAppChooserDialogFragment newInstance(List<PlayStoreApp> apps) {
        Bundle args = new Bundle();
        // The bundle takes an ArrayList, hence the copy; null gives an empty list, so the loop
        // below adds no rows.
        args.putParcelableArrayList(KEY_APPS, apps != null ? new ArrayList<>(apps) : new ArrayList<>());
        BottomSheetAppChooserDialogFragment fragment = new BottomSheetAppChooserDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_app_chooser, container, false);
        LinearLayout list = view.findViewById(R.id.app_chooser_list);
        // Only newInstance sets arguments; a fragment made any other way has none, and
        // requireArguments throws.
        List<PlayStoreApp> apps = requireArguments().getParcelableArrayList(KEY_APPS);
        for (PlayStoreApp app : apps) {
            View row = inflater.inflate(R.layout.row_app_chooser, list, false);
            ((TextView) row.findViewById(R.id.app_chooser_name)).setText(app.getAppName());
            // The accent colour fills the icon until the image loads.
            Picasso.get().load(app.getIconUrl()).placeholder(R.color.colorAccent)
                    .into((ImageView) row.findViewById(R.id.app_chooser_icon));
            row.setOnClickListener(v -> openStore(app));
            list.addView(row);
        }
        return view;
    }

    private void openStore(PlayStoreApp app) {
        // The link is parsed as a URI and shown by whichever app handles the view intent.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getLink())));
        dismiss();
    }
}
