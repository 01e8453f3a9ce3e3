/*
 * Shows the chapter-exercise dashboard: twenty-four chapter buttons, each with a score label. Only
 * chapter 1 has a stored score, read as a string from the "OMF_exe" preferences under "Ch_ex_1".
 * Only chapter 1 opens an exercise; chapters 2 to 19 are greyed and show a subscribe dialog, and
 * chapters 20 to 24 are hidden. Reset asks for confirmation, writes "0" for chapter 1, and then
 * reloads the label. Each chapter handler plays the shared Launch.mp click sound before it acts.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials;

import android.app.AlertDialog;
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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.access.Launch;
import com.garrevex.english.literature.ourMutualFriend.OurMutualFriend;
import com.garrevex.english.literature.ourMutualFriend.tutorials.ch_1.FCh_1_Start;

public class OMF_EXE_Demo extends AppCompatActivity{

    /**
     * Score labels, one per chapter. Only txtch1 gets its text from code here; txtch19 is only
     * checked and cleared.
     */
    TextView txtch1,txtch2,txtch3,txtch4,txtch5,txtch6,txtch7,txtch8,txtch9,txtch10,txtch11,txtch12,txtch13,txtch14
            ,txtch15,txtch16,txtch17,txtch18,txtch19,txtch20,txtch21,txtch22,txtch23,txtch24;
    Button btnch1,btnch2,btnch3,btnch4,btnch5,btnch6,btnch7,btnch8,btnch9,btnch10,btnch11,btnch12,btnch13,btnch14
            ,btnch15,btnch16,btnch17,btnch18,btnch19,btnch20,btnch21,btnch22,btnch23,btnch24;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);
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
        txtch15 = (TextView) findViewById(R.id.txtch15);
        txtch16 = (TextView) findViewById(R.id.txtch16);
        txtch17 = (TextView) findViewById(R.id.txtch17);
        txtch18 = (TextView) findViewById(R.id.txtch18);
        txtch19 = (TextView) findViewById(R.id.txtch19);
        txtch20 = (TextView) findViewById(R.id.txtch20);
        txtch21 = (TextView) findViewById(R.id.txtch21);
        txtch22 = (TextView) findViewById(R.id.txtch22);
        txtch23 = (TextView) findViewById(R.id.txtch23);
        txtch24 = (TextView) findViewById(R.id.txtch24);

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
        btnch15 = (Button) findViewById(R.id.btnch15);
        btnch16 = (Button) findViewById(R.id.btnch16);
        btnch17 = (Button) findViewById(R.id.btnch17);
        btnch18 = (Button) findViewById(R.id.btnch18);
        btnch19 = (Button) findViewById(R.id.btnch19);
        btnch20 = (Button) findViewById(R.id.btnch20);
        btnch21 = (Button) findViewById(R.id.btnch21);
        btnch22 = (Button) findViewById(R.id.btnch22);
        btnch23 = (Button) findViewById(R.id.btnch23);
        btnch24 = (Button) findViewById(R.id.btnch24);

        // Grey text marks chapters 2 to 19 as locked. Chapter 1 keeps its layout colour.
        btnch2.setTextColor(Color.GRAY);
        btnch3.setTextColor(Color.GRAY);
        btnch4.setTextColor(Color.GRAY);
        btnch5.setTextColor(Color.GRAY);
        btnch6.setTextColor(Color.GRAY);
        btnch7.setTextColor(Color.GRAY);
        btnch8.setTextColor(Color.GRAY);
        btnch9.setTextColor(Color.GRAY);
        btnch10.setTextColor(Color.GRAY);
        btnch11.setTextColor(Color.GRAY);
        btnch12.setTextColor(Color.GRAY);
        btnch13.setTextColor(Color.GRAY);
        btnch14.setTextColor(Color.GRAY);
        btnch15.setTextColor(Color.GRAY);
        btnch16.setTextColor(Color.GRAY);
        btnch17.setTextColor(Color.GRAY);
        btnch18.setTextColor(Color.GRAY);
        btnch19.setTextColor(Color.GRAY);
        // Must run before the checks below, because they compare the text it sets.
        getdata();

        // An exact string match: a stored "100.0" gives "100.0 %" and the full-mark background,
        // while "100" would give "100 %" and not match.
        if (txtch1.getText().toString().equals("100.0 %")) {
            btnch1.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        // An absent key gives the default "0.0", shown as "0.0 %", which is blanked so an
        // unattempted chapter shows no score.
        if (txtch1.getText().toString().equals("0.0 %")) {
            txtch1.setText("");
        }
        // No code here sets txtch19, so these checks act on the layout's own text and accept both
        // the "0.0 %" and the "0 %" forms.
        if (txtch19.getText().toString().equals("0.0 %")) {
            txtch19.setText("");
        }
        if (txtch19.getText().toString().equals("0 %")) {
            txtch19.setText("");
        }

        // INVISIBLE rather than GONE, so chapters 20 to 24 keep their place in the layout.
        btnch20.setVisibility(View.INVISIBLE);
        btnch21.setVisibility(View.INVISIBLE);
        btnch22.setVisibility(View.INVISIBLE);
        btnch23.setVisibility(View.INVISIBLE);
        btnch24.setVisibility(View.INVISIBLE);

        txtch20.setVisibility(View.INVISIBLE);
        txtch21.setVisibility(View.INVISIBLE);
        txtch22.setVisibility(View.INVISIBLE);
        txtch23.setVisibility(View.INVISIBLE);
        txtch24.setVisibility(View.INVISIBLE);
    }



    /**
     * Starts the book's home screen on top of this one; this activity is not finished.
     */
    public void tohome(View v){
        Intent ho = new Intent(this, OurMutualFriend.class);
        startActivity(ho);
    }
    /**
     * The score is stored as a string and shown with " %" appended, so "85.0" becomes "85.0 %".
     * Only the text changes here, not the button background.
     */
    public void getdata() {
        SharedPreferences prefs = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        String restoredText = prefs.getString("Ch_ex_1", "0.0");
        txtch1.setText(restoredText + " %");
    }

    /**
     * Writes "0" rather than removing the key, so the following getdata shows "0 %". apply updates
     * the in-memory preferences at once, so that read already sees the new value. The background
     * is reset here because getdata never touches it.
     */
    private void reseting(){
        SharedPreferences.Editor data = getSharedPreferences("OMF_exe", MODE_PRIVATE).edit();
        data.putString("Ch_ex_1", "0");
        data.apply();
        btnch1.setBackgroundResource(R.drawable.buttonshape);
    }

    /**
     * Yes resets and reloads the label; No closes the dialog with no change. The blanking and
     * full-mark checks in onCreate are not run again.
     */
    public void reset(View v){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Reset");
        builder.setMessage("Are you sure?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                reseting();
                getdata();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * Locks the screen to the family of its current orientation, with sensor flips allowed.
     */
    public void lockOri() {
        int i;
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            i = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        } else {
            i = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
        setRequestedOrientation(i);
    }

    // Tells the user that only the first chapter is available without a subscription.
    private void alertsub(){
        // The layout is inflated with no parent because the dialog supplies its own container. The
        // dialog is final so the button's listener can cancel it.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_subscribe, null);
        Button button = view.findViewById(R.id.btnback);
        TextView res = view.findViewById(R.id.res); res.setText("اشترك في تطبيق Learnly لتفعيل كل الامتحانات والتمارين" +
                "\n يمكنك تجربة تمرين الفصل الأول");

        builder.setView(view);
        final androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
    }

    /**
     * Handlers are public, return void and take a single View, the form needed for a click
     * attribute set in a layout. Chapter 1 plays the click and opens its exercise start screen.
     */
    public void toch_1(View view){Launch.mp.start();
        Intent i = new Intent(this, FCh_1_Start.class);
        startActivity(i);
    }
    /**
     * Chapters 2 to 19 all play the click and show the same subscribe dialog instead of opening an
     * exercise.
     */
    public void toch_2(View view){Launch.mp.start();
        alertsub();
    }
    public void toch_3(View view){Launch.mp.start();
        alertsub();
    }
    public void toch_4(View view){Launch.mp.start();
        alertsub();
    }
    public void toch_5(View view){Launch.mp.start();
        alertsub();
    }
    public void toch_6(View view){Launch.mp.start();
        alertsub();
    }
    public void toch_7(View view){Launch.mp.start();
        alertsub();
    }
    public void toch_8(View view){Launch.mp.start();
        alertsub();
    }
    public void toch_9(View view){Launch.mp.start();
        alertsub();
    }
    public void toch_10(View view){Launch.mp.start();
        alertsub();
    }
    public void toch_11(View view){Launch.mp.start();
        alertsub();
    }
    public void toch_12(View view){Launch.mp.start();
        alertsub();
    }
    public void toch_13(View view){Launch.mp.start();
        alertsub();
    }
    public void toch_14(View view){Launch.mp.start();
        alertsub();
    }
    public void toch_15(View view){Launch.mp.start();
        alertsub();
    }
    public void toch_16(View view){Launch.mp.start();
        alertsub();
    }
    public void toch_17(View view){Launch.mp.start();
        alertsub();
    }
    public void toch_18(View view){Launch.mp.start();
        alertsub();
    }
    public void toch_19(View view){Launch.mp.start();
        alertsub();
    }
}
