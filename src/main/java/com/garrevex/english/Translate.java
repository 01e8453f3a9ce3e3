/*
 * Lets the user type text and passes it to whichever installed activity handles the translate
 * action, showing a long toast when none does. onCreate must bind the text field before the
 * translate button is tapped, because translate() reads it without a null check.
 */
package com.garrevex.english;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened by Literature's trans button. The user types English text, and the button hands it to the
 * device's translation activity.
 */
public class Translate extends AppCompatActivity {

    EditText text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.translate);

        text = findViewById(R.id.trans_text);
    }

    public void translate(View view) {

        Intent intent = new Intent(Intent.ACTION_TRANSLATE);
        // The field is read at tap time, so anything typed after onCreate is included.
        intent.putExtra(Intent.EXTRA_TEXT, text.getText().toString());
        try {

            startActivity(intent);
        } catch (ActivityNotFoundException a) {

            // A device without a translation app has nothing to answer the intent.
            Toast.makeText(Translate.this, "لا يوجد تطبيق ترجمة على الجهاز", Toast.LENGTH_LONG).show();
        }
    }
}
