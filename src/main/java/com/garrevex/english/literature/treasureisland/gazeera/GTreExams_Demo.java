/*
 * Free version of the exam board: it reuses the same layout but looks up only the years 2011 to
 * 2019, opens the 2019 exam and shows a subscribe dialog for the other years. onCreate finds the
 * views and greys or hides some buttons. getdata then fills only the 2019 label from the shared
 * "GTreExams" preferences, and the full-mark and zero checks read that label afterwards. A 2019
 * full mark also sets a flag in the "translate" preferences. reset clears only the 2019 score.
 */
package com.garrevex.english.literature.treasureisland.gazeera;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.gazeera.ex_2019.GEx_2019_Start;

public class GTreExams_Demo extends AppCompatActivity {
    /**
     * Views for 2011 to 2019 only; the 2020 and 2021 views of the shared layout are never looked
     * up, so this class never changes them.
     */
    TextView txt2019 ,txt2018, txt2017,txt2016 ,txt2015 , txt2014 ,txt2013 ,txt2012 , txt2011;
    Button btn2019 ,btn2018, btn2017,btn2016 ,btn2015 , btn2014 ,btn2013 ,btn2012 , btn2011;
    public static ProgressDialog dialog;
    CountDownTimer countDownTimer;
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.litera_exams_board);

        btn2019= findViewById(R.id.btn2019);
        btn2018= findViewById(R.id.btn2018);
        btn2017= findViewById(R.id.btn2017);
        btn2016= findViewById(R.id.btn2016);
        btn2015= findViewById(R.id.btn2015);
        btn2014= findViewById(R.id.btn2014);
        btn2013= findViewById(R.id.btn2013);
        btn2012= findViewById(R.id.btn2012);
        btn2011= findViewById(R.id.btn2011);


        txt2019= findViewById(R.id.txt2019);
        txt2018= findViewById(R.id.txt2018);
        txt2017= findViewById(R.id.txt2017);
        txt2016= findViewById(R.id.txt2016);
        txt2015= findViewById(R.id.txt2015);
        txt2014= findViewById(R.id.txt2014);
        txt2013= findViewById(R.id.txt2013);
        txt2012= findViewById(R.id.txt2012);
        txt2011= findViewById(R.id.txt2011);


            // Grey text marks the years that lead to the subscribe dialog; 2018, 2014 and 2011 are
            // hidden below instead.
            btn2017.setTextColor(Color.GRAY);
            btn2016.setTextColor(Color.GRAY);
            btn2015.setTextColor(Color.GRAY);
            btn2013.setTextColor(Color.GRAY);
            btn2012.setTextColor(Color.GRAY);

        btn2018.setVisibility(View.INVISIBLE);
        btn2014.setVisibility(View.INVISIBLE);
        btn2011.setVisibility(View.INVISIBLE);
        // Fills only the 2019 label; the other labels keep the text the layout gives them.
        getdata();
////////////////////////////////////////       full mark exams  ////////////////////////////////////////////////////////////
        if (txt2019.getText().toString().equals("100.0 %")) {
            btn2019.setBackgroundResource(R.drawable.buttonshapefullmark);
            SharedPreferences translatePrefs = getSharedPreferences("translate", MODE_PRIVATE);
            SharedPreferences.Editor editor = translatePrefs.edit();
            editor.putBoolean("TreGExamtxt2019", true);
            editor.apply();
        }


        // "0.0 %" is the unset default and "0 %" is what a reset leaves, so both blank the label.
        if (txt2019.getText().toString().equals("0.0 %")) {
            txt2019.setText("");
        }
        if (txt2019.getText().toString().equals("0 %")) {
            txt2019.setText("");
        }


    }

    public void tohome(View view) {
        Intent intenti = new Intent(GTreExams_Demo.this, TreasureIsland.class);
        startActivity(intenti);
    }
    /**
     * Same format as the full board, the stored value or "0.0" plus " %", but for 2019 only.
     */
    public void getdata() {
        SharedPreferences prefs = getSharedPreferences("GTreExams", MODE_PRIVATE);
        String treexam2019 = prefs.getString("GTreEx2019", "0.0");
        txt2019.setText(treexam2019+" %");

    }

    /**
     * Resets only the 2019 key, to "0", and that button's background; stored scores for the other
     * years stay in place.
     */
    private void reseting() {
        SharedPreferences prefs = getSharedPreferences("GTreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("GTreEx2019", "0");
        editor.apply();
        btn2019.setBackgroundResource(R.drawable.buttonshape);

    }

    /**
     * Needs confirmation like the full board; after "Yes" the label reads "0 %" until onCreate
     * blanks it.
     */
    public void reset(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Reset");
        builder.setMessage("Are you sure?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                reseting();
                getdata();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();

    }

    /**
     * Keeps the current orientation family, letting the sensor turn the screen only upside down.
     */
    public void lockOri() {


        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }
    /**
     * Shows the dialog_subscribe layout; its back button cancels the dialog through the final
     * reference the listener captures.
     */
    private void alertsub() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_subscribe, null);
        Button btnback =  dialogView.findViewById(R.id.btnback);
        TextView res =  dialogView.findViewById(R.id.res);

        dialogBuilder.setView(dialogView);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.show();






        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

    }

    /**
     * The only year this board opens, using the same GEx_2019_Start activity as the full board.
     */
    public void toexam_2019(View view) {

            Intent intent = new Intent(GTreExams_Demo.this, GEx_2019_Start.class);
            startActivity(intent);


    }


    /**
     * Every year other than 2019 leads here, to the subscribe dialog.
     */
    public void toexam_2018(View view) {
        alertsub();
    }

    public void toexam_2017(View view) {
        alertsub();
    }

    public void toexam_2016(View view) {
        alertsub();
    }

    public void toexam_2015(View view) {
        alertsub();
    }

    public void toexam_2014(View view) {
        alertsub();
    }

    public void toexam_2013(View view) {
        alertsub();
    }

    public void toexam_2012(View view) {
        alertsub();
    }


}
