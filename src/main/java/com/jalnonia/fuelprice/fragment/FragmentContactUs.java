/*
 * Inflates the contact form and connects its submit button to a check-then-send step. The first
 * failed check shows a toast and stops. A form that passes every check opens a chooser of email
 * apps, with the subject and body built from the fields.
 */
package com.jalnonia.fuelprice.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.jalnonia.fuelprice.R;
import com.jalnonia.fuelprice.others.Constants;

/**
 * Contact form. The fields are checked in order and the first failing one's message is shown; a
 * valid form goes to an email app.
 */
public class FragmentContactUs extends Fragment {
    private EditText edtFirstName, edtLastName, edtEmail, edtMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        edtFirstName = view.findViewById(R.id.edtFirstName);
        edtLastName = view.findViewById(R.id.edtLastName);
        edtEmail = view.findViewById(R.id.edtEmail);
        edtMessage = view.findViewById(R.id.edtMessage);
        view.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        return view;
    }

    private void submit() {
        // Every field is trimmed, so input made only of spaces counts as empty, and surrounding
        // spaces never reach the email.
        String firstName = edtFirstName.getText().toString().trim();
        String lastName = edtLastName.getText().toString().trim();
        String email = edtEmail.getText().toString().trim();
        String message = edtMessage.getText().toString().trim();
        // Checks run in this fixed order: first name, last name, empty email, email pattern,
        // message. For example, a first name of "  " trims to empty and yields Constants.FirstName
        // even when every other field is blank too.
        String error = firstName.isEmpty() ? Constants.FirstName
                : lastName.isEmpty() ? Constants.LastName
                : email.isEmpty() ? Constants.Email
                : !Patterns.EMAIL_ADDRESS.matcher(email).matches() ? Constants.ValidEmail
                : message.isEmpty() ? Constants.SampleMessage
                : null;
        if (error != null) {
            Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
            return;
        }
        // ACTION_SENDTO with a bare "mailto:" offers only apps that handle mailto, and it sets no
        // recipient.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Fuel Price: " + firstName + " " + lastName);
        // The body is the message, a blank line, the full name, and then the email, so the
        // sender's address travels in the text.
        emailIntent.putExtra(Intent.EXTRA_TEXT, message + "\n\n" + firstName + " " + lastName + "\n" + email);
        startActivity(Intent.createChooser(emailIntent, "Send email via"));
    }
}
