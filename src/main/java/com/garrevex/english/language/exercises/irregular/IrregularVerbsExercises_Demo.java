/*
 * Shows a demo menu of irregular-verb exercises in which only the first of seven chapters can be
 * opened. Chapter 1's saved score is read from the "LangExe" preferences into txtch1. A score of
 * exactly "100.0 %" marks the button with a full-mark background and sets a completion flag in the
 * separate "translate" preferences. Chapters 2 to 7 open a subscription dialog, and rows 8 to 14
 * are hidden. Reset clears the stored score after confirmation, and the layout's onClick
 * attributes reach the public handlers that take a View.
 */
package com.garrevex.english.language.exercises.irregular;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.access.Launch;
import com.garrevex.english.language.exercises.Lang_Exercises;
import com.garrevex.english.language.exercises.irregular.irrexe_1.IrrVerbExe_1_1;

public class IrregularVerbsExercises_Demo extends AppCompatActivity {

    /**
     * Each txtchN shows a chapter score beside button btnchN, and onCreate binds them by the
     * matching ids in R.layout.exercises.
     */
    TextView txtch1, txtch2, txtch3, txtch4, txtch5, txtch6, txtch7, txtch8, txtch9, txtch10, txtch11, txtch12, txtch13, txtch14, txtch15;
    Button btnch1, btnch2, btnch3, btnch4, btnch5, btnch6, btnch7, btnch8, btnch9, btnch10, btnch11, btnch12, btnch13, btnch14, btnch15;

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercises);

        // These lookups must follow setContentView, because before the layout is inflated
        // findViewById returns null.
        txtch1 = (TextView) findViewById(R.id.txtch1);
        txtch2 = (TextView) findViewById(R.id.txtch2);
        txtch3 = (TextView) findViewById(R.id.txtch3);
        txtch4 = (TextView) findViewById(R.id.txtch4);
        txtch5 = (TextView) findViewById(R.id.txtch5);
        txtch6 = (TextView) findViewById(R.id.txtch6);
        txtch7 = (TextView) findViewById(R.id.txtch7);
        txtch8 = (TextView) findViewById(R.id.txtch8);
        txtch9 = (TextView) findViewById(R.id.txtch9);
        txtch10 = (TextView) findViewById(R.id.txtch10);
        txtch11 = (TextView) findViewById(R.id.txtch11);
        txtch12 = (TextView) findViewById(R.id.txtch12);
        txtch13 = (TextView) findViewById(R.id.txtch13);
        txtch14 = (TextView) findViewById(R.id.txtch14);
        btnch1 = (Button) findViewById(R.id.btnch1);
        btnch2 = (Button) findViewById(R.id.btnch2);
        btnch3 = (Button) findViewById(R.id.btnch3);
        btnch4 = (Button) findViewById(R.id.btnch4);
        btnch5 = (Button) findViewById(R.id.btnch5);
        btnch6 = (Button) findViewById(R.id.btnch6);
        btnch7 = (Button) findViewById(R.id.btnch7);
        btnch8 = (Button) findViewById(R.id.btnch8);
        btnch9 = (Button) findViewById(R.id.btnch9);
        btnch10 = (Button) findViewById(R.id.btnch10);
        btnch11 = (Button) findViewById(R.id.btnch11);
        btnch12 = (Button) findViewById(R.id.btnch12);
        btnch13 = (Button) findViewById(R.id.btnch13);
        btnch14 = (Button) findViewById(R.id.btnch14);

        // hide the unused chapters
        btnch8.setVisibility(View.INVISIBLE);
        // INVISIBLE rather than GONE keeps the hidden rows' space, so the visible rows stay where
        // the layout puts them.
        btnch9.setVisibility(View.INVISIBLE);
        btnch10.setVisibility(View.INVISIBLE);
        btnch11.setVisibility(View.INVISIBLE);
        btnch12.setVisibility(View.INVISIBLE);
        btnch13.setVisibility(View.INVISIBLE);
        btnch14.setVisibility(View.INVISIBLE);
        txtch8.setVisibility(View.INVISIBLE);
        txtch9.setVisibility(View.INVISIBLE);
        txtch10.setVisibility(View.INVISIBLE);
        txtch11.setVisibility(View.INVISIBLE);
        txtch12.setVisibility(View.INVISIBLE);
        txtch13.setVisibility(View.INVISIBLE);
        txtch14.setVisibility(View.INVISIBLE);

        //Only for version Demo
        {

            // Labels set here replace whatever text the layout gives these buttons.
            btnch1.setText("Verbs(1)");
            btnch2.setText("Verbs(2)");
            btnch3.setText("Verbs(3)");
            btnch4.setText("Verbs(4)");
            btnch5.setText("Verbs(5)");
            btnch6.setText("Verbs(6)");
            btnch7.setText("Verbs(7)");
            // gray out the locked exercises
            btnch2.setTextColor(Color.GRAY);
            btnch3.setTextColor(Color.GRAY);
            btnch4.setTextColor(Color.GRAY);
            btnch5.setTextColor(Color.GRAY);
            btnch6.setTextColor(Color.GRAY);
            btnch7.setTextColor(Color.GRAY);
        }

        // getdata must run before the checks below, since they compare the text it writes into
        // txtch1.
        getdata();

        // The match is exact on the string: a stored "100.0" becomes "100.0 %" and matches, but a
        // stored "100" becomes "100 %" and would not. The flag goes to the "translate" file, not
        // to "LangExe" where the score lives.
        if (txtch1.getText().toString().equals("100.0 %")) {
            btnch1.setBackgroundResource(R.drawable.buttonshapefullmark);
            SharedPreferences sharedPreferences = getSharedPreferences("translate", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("LangIrrex1", true);
            editor.apply();

        }
        // A missing key falls back to "0.0" in getdata, giving "0.0 %", which is blanked here so
        // an untouched chapter shows no score.
        if (txtch1.getText().toString().equals("0.0 %")) {
            txtch1.setText("");
        }
        // After reseting stores "0", the text reads "0 %", and this clears it on the next
        // onCreate.
        if (txtch1.getText().toString().equals("0 %")) {
            txtch1.setText("");
        }

    }

    //method back to home
    public void tohome(View view) {
        // A new Lang_Exercises is started without finishing this activity, so this one stays on
        // the back stack.
        startActivity(new Intent(IrregularVerbsExercises_Demo.this, Lang_Exercises.class));
    }

    /**
     * The stored string is shown as is with " %" appended, with no number parsing or formatting,
     * so the checks in onCreate depend on its exact form.
     */
    public void getdata() {
        SharedPreferences sp = getSharedPreferences("LangExe", Context.MODE_PRIVATE);
        String n1 = sp.getString("IrrExe_1", "0.0");
                txtch1.setText(n1 + " %");
    }

    /**
     * Writes "0" instead of removing the key, and puts back the plain background. It does not
     * change txtch1, so the caller refreshes the text through getdata.
     */
    private void reseting() {
        SharedPreferences sp = getSharedPreferences("LangExe", MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString("IrrExe_1", "0");
        ed.apply();
        btnch1.setBackgroundResource(R.drawable.buttonshape);
    }


    /**
     * Only the Yes button changes state. The empty No listener just lets the dialog close.
     */
    public void reset(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(IrregularVerbsExercises_Demo.this);
        //set title for alert dialog
        builder.setTitle("Reset");
        //set message for alert dialog
        builder.setMessage("Are you sure?");
        //performing positive action
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // reseting runs before getdata so the refreshed text reads the newly stored "0",
                // shown as "0 %".
                reseting();
                getdata();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
            }
        });
        builder.show();


    }


    /**
     * Locks to the sensor variant of the current orientation, so the screen can still flip 180
     * degrees but cannot switch between portrait and landscape.
     */
    public void lockOri() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * Builds a custom dialog from R.layout.dialog_subscribe, inflated with no parent because the
     * builder hosts the view.
     */
    private void alertsub() {
        AlertDialog.Builder builder = new AlertDialog.Builder(IrregularVerbsExercises_Demo.this);
        View view = getLayoutInflater().inflate(R.layout.dialog_subscribe, null);
        Button btnback = view.findViewById(R.id.btnback);
        TextView res = view.findViewById(R.id.res);
        // The fixed message set here replaces any text the layout gives the res view.
        res.setText("اشترك في تطبيق eClass لتفعيل كل الامتحانات والتمارين\n يمكنك تجربة التمرين الأول");
        builder.setView(view);
        // create is called before show so the dialog can be held in a final local that btnback's
        // listener can cancel.
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.cancel();
            }
        });
    }


    /**
     * Chapter 1 is the only handler that opens an exercise activity.
     */
    public void toexe_1(View view) {
        Launch.mp.start();
        startActivity(new Intent(this, IrrVerbExe_1_1.class));
    }

    /**
     * Chapters 2 to 7 share this path: after Launch.mp.start(), they open the subscription dialog
     * instead of an exercise.
     */
    public void toexe_2(View view) {
        Launch.mp.start();
        alertsub();
    }

    public void toexe_3(View view) {
        Launch.mp.start();
        alertsub();

    }
    public void toexe_4(View view) {
        Launch.mp.start();
        alertsub();

    }

    public void toexe_5(View view) {
        Launch.mp.start();
        alertsub();

    }

    public void toexe_6(View view) {
        Launch.mp.start();
        alertsub();

    }

    /**
     * Same as toexe_2, for the last visible chapter.
     */
    public void toexe_7(View view) {
        Launch.mp.start();
        alertsub();

    }

    public void toexe_8(View view) {


    }

    public void toexe_9(View view) {


    }

    public void toexe_10(View view) {


    }

    public void toexe_11(View view) {


    }

    public void toexe_12(View view) {


    }

    public void toexe_13(View view) {


    }

    public void toexe_14(View view) {


    }

}
