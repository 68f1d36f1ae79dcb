/*
 * Shows the about screen, sets the host activity's toolbar title and wires two buttons that open
 * store pages through ACTION_VIEW intents. The first button opens the developer's listing and the
 * second opens the listing for this app's own package. Both show a long toast instead of crashing
 * when no activity can handle the link.
 */
package app.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ralnelor.kumpulanmodbussid.R;

public class AboutFragment extends Fragment {

    public Button rateButton, otherAppsButton;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about, container, false);
        // The title view lives in the host activity's layout rather than in rootView, so the
        // fragment must already be attached when this runs.
        setHasOptionsMenu(true);
        ((TextView) getActivity().findViewById(R.id.toolbar_title)).setText(R.string.title_about);

        otherAppsButton = rootView.findViewById(R.id.aplikasilain);
        otherAppsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID&hl=in");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // ActivityNotFoundException is raised when no installed app handles the URI,
                    // and catching it turns that case into a message.
                    Toast.makeText(getContext(), "couldn't launch the market", Toast.LENGTH_LONG).show();
                }
            }
        });

        rateButton = rootView.findViewById(R.id.rate);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is built from the running package name, so the rate button points at
                // whatever package the app is installed under.
                Uri uri = Uri.parse(new StringBuilder("https://play.google.com/store/apps/details?id=")
                        .append(getContext().getPackageName()).toString());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getContext(), "couldn't launch the market", Toast.LENGTH_LONG).show();
                }
            }
        });
        return rootView;
    }
}
