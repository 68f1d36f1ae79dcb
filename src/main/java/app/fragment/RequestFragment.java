/*
 * Collects a name, an email and a requested mod from the user and writes them to Firebase Realtime
 * Database. onCreateView binds the three fields and the send button, sets up the legacy Firebase
 * client with the activity context, and routes clicks to submitRequest. submitRequest checks the
 * fields in order. When all are filled, it stores them under a node keyed by name and device id,
 * then shows a confirmation dialog whose OK button is handled by DismissClickListener.
 */
package app.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.firebase.client.Firebase;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.ralnelor.kumpulanmodbussid.R;

public class RequestFragment extends Fragment {

    public Button sendButton;
    public EditText nameField, emailField, messageField;
    public Dialog sentDialog;

    public static void submitRequest(RequestFragment fragment) {
        // ANDROID_ID is read under its settings key and ties each request to the device.
        String devID = Settings.Secure.getString(fragment.getActivity().getApplicationContext().getContentResolver(), "android_id");
        String name = fragment.nameField.getText().toString();
        String email = fragment.emailField.getText().toString();
        String message = fragment.messageField.getText().toString();

        EditText errorField;
        // Only the first empty field in the order name, email, message gets the error: with the
        // name filled and both others empty, only emailField is marked and nothing is written.
        if (name.isEmpty()) {
            errorField = fragment.nameField;
        } else if (email.isEmpty()) {
            errorField = fragment.emailField;
        } else if (message.isEmpty()) {
            errorField = fragment.messageField;
        } else {
            DatabaseReference nameRef = FirebaseDatabase.getInstance().getReference(fragment.getString(R.string.app_name));
            // The key joins name and device id with a hyphen, so name x on device abc gives x-abc,
            // and a repeat request with the same name from the same device writes to the same
            // node.
            DatabaseReference name_node = nameRef.child(name + "-" + devID);
            // Each child holds one field, and setValue replaces any earlier value at that path.
            name_node.child("Nama").setValue(name);
            name_node.child("Email").setValue(email);
            name_node.child("Nama Mod").setValue(message);
            fragment.sentDialog = new Dialog(fragment.getActivity());
            fragment.sentDialog.setContentView(R.layout.dialog_send);
            // A transparent window, so only the dialog layout's own background shows.
            fragment.sentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back presses and outside touches cannot close the dialog, which leaves dismissal to
            // the OK button's listener.
            fragment.sentDialog.setCancelable(false);
            fragment.sentDialog.findViewById(R.id.button_ok).setOnClickListener(new DismissClickListener(fragment));
            fragment.sentDialog.show();
            Toast.makeText(fragment.getContext(), fragment.getString(R.string.feedback_toast), Toast.LENGTH_LONG).show();
            return;
        }
        errorField.setError(fragment.getString(R.string.tidakboleh));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_request, container, false);
        setHasOptionsMenu(true);
        ((TextView) getActivity().findViewById(R.id.toolbar_title)).setText(R.string.title_request);
        nameField = rootView.findViewById(R.id.namedata);
        emailField = rootView.findViewById(R.id.emaildata);
        messageField = rootView.findViewById(R.id.messagedata);
        sendButton = rootView.findViewById(R.id.btn_send);
        // The legacy client needs its Android context set before a Firebase object is constructed,
        // as happens two lines below.
        Firebase.setAndroidContext(getActivity());
        String devID = Settings.Secure.getString(getActivity().getApplicationContext().getContentResolver(), "android_id");
        new Firebase(new StringBuilder("https://users-db.example/Users").append(devID).toString());

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestFragment.submitRequest(RequestFragment.this);
            }
        });
        return rootView;
    }
}
