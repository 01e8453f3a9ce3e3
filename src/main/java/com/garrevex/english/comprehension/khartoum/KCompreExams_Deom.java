/*
 * Demo version of the Khartoum comprehension exam board: it uses the same layout, but only the
 * 2019 exam opens, while the other years' buttons are greyed and their handlers are empty. It
 * reads and resets the 2019 score under the same preference file and key as the full board, so a
 * score earned on either screen appears on both. onCreate binds the views, greys the locked years,
 * loads the 2019 score, and then tints or blanks that label based on its displayed text.
 */
package com.garrevex.english.comprehension.khartoum;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.MainActivity;
import com.garrevex.english.R;
import com.garrevex.english.comprehension.khartoum.ex_2019.KEx_2019_Start;

public class KCompreExams_Deom extends AppCompatActivity {

    CountDownTimer countDownTimer;

    public static ProgressDialog dialog;

    /**
     * All nine rows are bound even though only 2019 is loaded, because onCreate greys or hides the
     * other rows.
     */
    Button
            btn2019,
            btn2018,
            btn2017,
            btn2016,
            btn2015,
            btn2014,
            btn2013,
            btn2012,
            btn2011;

    TextView
            txt2019,
            txt2018,
            txt2017,
            txt2016,
            txt2015,
            txt2014,
            txt2013,
            txt2012,
            txt2011;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.litera_exams_board);

        btn2019 = findViewById(R.id.btn2019);
        btn2018 = findViewById(R.id.btn2018);
        btn2017 = findViewById(R.id.btn2017);
        btn2016 = findViewById(R.id.btn2016);
        btn2015 = findViewById(R.id.btn2015);
        btn2014 = findViewById(R.id.btn2014);
        btn2013 = findViewById(R.id.btn2013);
        btn2012 = findViewById(R.id.btn2012);
        btn2011 = findViewById(R.id.btn2011);


        txt2019 = findViewById(R.id.txt2019);
        txt2018 = findViewById(R.id.txt2018);
        txt2017 = findViewById(R.id.txt2017);
        txt2016 = findViewById(R.id.txt2016);
        txt2015 = findViewById(R.id.txt2015);
        txt2014 = findViewById(R.id.txt2014);
        txt2013 = findViewById(R.id.txt2013);
        txt2012 = findViewById(R.id.txt2012);
        txt2011 = findViewById(R.id.txt2011);

        // The 2011 row is hidden as on the full board, while the other locked years stay visible
        // but greyed.
        btn2011.setVisibility(View.INVISIBLE);
        txt2011.setVisibility(View.INVISIBLE);

        // Only the 2019 exam is available in the demo; the others are greyed out
        btn2018.setTextColor(Color.GRAY);
        btn2017.setTextColor(Color.GRAY);
        btn2016.setTextColor(Color.GRAY);
        btn2015.setTextColor(Color.GRAY);
        btn2014.setTextColor(Color.GRAY);
        btn2013.setTextColor(Color.GRAY);
        btn2012.setTextColor(Color.GRAY);

        // Fills only the 2019 label; the other labels keep the text the layout gives them.
        getdata();

        // Uses the same exact-text rule as the full board: only a stored "100.0" produces "100.0
        // %" and turns the button green.
        if (txt2019.getText().toString().equals("100.0 %")) {
            btn2019.setBackgroundColor(Color.GREEN);
        }


        // Blanks the default "0.0" shown for an exam that has not been taken.
        if (txt2019.getText().toString().equals("0.0 %")) {
            txt2019.setText("");
        }


        // Blanks "0 %", which a stored reset value "0" becomes, when the screen is next created.
        if (txt2019.getText().toString().equals("0 %")) {
            txt2019.setText("");
        }



    }

///GO HOME

    public void tohome(View v) {
        Intent i = new Intent(KCompreExams_Deom.this, MainActivity.class);
        startActivity(i);
    }

    //files reading
    public void getdata() {

        // Same file name and key as the full board, so a reset here also clears the 2019 score
        // there.
        SharedPreferences share = getSharedPreferences("KCompreExams", MODE_PRIVATE);


        String value2019 = share.getString("KComprEx2019","0.0");


        txt2019.setText(value2019+" %");


    }


    //RESET
    private void reseting() {
        SharedPreferences share = getSharedPreferences("KCompreExams", MODE_PRIVATE);
        final SharedPreferences.Editor e = share.edit();
        // Only the 2019 key is set to "0"; the other years' scores in the shared file are left
        // untouched.
        e.putString("KComprEx2019", "0");
        e.apply();


        btn2019.setBackgroundColor(Color.TRANSPARENT);

    }

    public void reset(View view){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Reset");
        builder.setMessage("Are you sure?");

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // reseting runs before getdata so the label reloads the new "0".
                reseting();
                getdata();
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    public void lockOri() {
        // Locks to the sensor variant of the current orientation, which allows a 180-degree flip
        // but no switch between portrait and landscape.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }


    public void toexam_2019(View v) {
        Intent i = new Intent(KCompreExams_Deom.this, KEx_2019_Start.class);
        startActivity(i);

    }
    /**
     * The locked years' handlers have empty bodies, so tapping those buttons does nothing.
     */
    public void toexam_2018(View v) {

    }
    public void toexam_2017(View v) {


    }
    public void toexam_2016(View v) {

    }
    public void toexam_2015(View v) {


    }
    public void toexam_2014(View v) {


    }
    public void toexam_2013(View v) {


    }
    public void toexam_2012(View v) {


    }
}
