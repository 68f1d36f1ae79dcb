/*
 * Closes the request fragment's sent dialog and empties its three input fields for the next
 * request; sentDialog must already be set by submitRequest.
 */
package app.fragment;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final RequestFragment fragment;

    public DismissClickListener(RequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.sentDialog.dismiss();
        fragment.nameField.getText().clear();
        fragment.emailField.getText().clear();
        fragment.messageField.getText().clear();
    }
}
