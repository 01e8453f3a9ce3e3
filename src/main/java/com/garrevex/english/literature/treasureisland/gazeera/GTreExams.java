/*
 * Shows the saved percentage score for each past exam year of this section, marks perfect scores,
 * and opens the chosen year's exam screen. onCreate looks up the views, then getdata fills each
 * label from the "GTreExams" preferences. The checks after it restyle or blank labels based on
 * that text, so they must run after getdata. Whenever the activity is created, resumed or
 * restarted, it reads the "Register" preferences and the static TreasureIsland.reg_TI, and starts
 * GTreExams_Demo if either calls for it. reset clears every stored score after confirmation, and
 * each toexam handler starts one year's exam activity.
 */
package com.garrevex.english.literature.treasureisland.gazeera;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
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
import com.garrevex.english.literature.treasureisland.gazeera.ex_2012.Ex_2012_Start;
import com.garrevex.english.literature.treasureisland.gazeera.ex_2013.Ex_2013_Start;
import com.garrevex.english.literature.treasureisland.gazeera.ex_2014.Ex_2014_Start;
import com.garrevex.english.literature.treasureisland.gazeera.ex_2015.Ex_2015_Start;
import com.garrevex.english.literature.treasureisland.gazeera.ex_2016.Ex_2016_Start;
import com.garrevex.english.literature.treasureisland.gazeera.ex_2017.Ex_2017_Start;
import com.garrevex.english.literature.treasureisland.gazeera.ex_2018.Ex_2018_Start;
import com.garrevex.english.literature.treasureisland.gazeera.ex_2019.GEx_2019_Start;
import com.garrevex.english.literature.treasureisland.gazeera.ex_2020.Gaz_Tre_2020_Start;

public class GTreExams extends AppCompatActivity {
    /**
     * Score labels, one per year, filled by getdata with the stored value followed by " %"; the
     * checks in onCreate compare this exact text, so the format and those checks must stay in
     * step.
     */
    TextView txt2021 , txt2020, txt2019 ,txt2018, txt2017,txt2016 ,txt2015 , txt2014 ,txt2013 ,txt2012 , txt2011;
    /**
     * One button per year; a button's background turns to the full-mark shape when its label reads
     * "100.0 %", and reseting puts back the plain shape.
     */
    Button btn2021 , btn2020, btn2019 ,btn2018, btn2017,btn2016 ,btn2015 , btn2014 ,btn2013 ,btn2012 , btn2011;
    public static ProgressDialog dialog;
    CountDownTimer countDownTimer;
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.litera_exams_board);
        btn2021 = findViewById(R.id.btn2021);
        btn2020= findViewById(R.id.btn2020);
        btn2019= findViewById(R.id.btn2019);
        btn2018= findViewById(R.id.btn2018);
        btn2017= findViewById(R.id.btn2017);
        btn2016= findViewById(R.id.btn2016);
        btn2015= findViewById(R.id.btn2015);
        btn2014= findViewById(R.id.btn2014);
        btn2013= findViewById(R.id.btn2013);
        btn2012= findViewById(R.id.btn2012);
        btn2011= findViewById(R.id.btn2011);

        txt2021 = findViewById(R.id.txt2021);
        txt2020= findViewById(R.id.txt2020);
        txt2019= findViewById(R.id.txt2019);
        txt2018= findViewById(R.id.txt2018);
        txt2017= findViewById(R.id.txt2017);
        txt2016= findViewById(R.id.txt2016);
        txt2015= findViewById(R.id.txt2015);
        txt2014= findViewById(R.id.txt2014);
        txt2013= findViewById(R.id.txt2013);
        txt2012= findViewById(R.id.txt2012);
        txt2011= findViewById(R.id.txt2011);


        // These three years start hidden; their labels are still filled and checked below like the
        // others.
        btn2018.setVisibility(View.INVISIBLE);
        btn2014.setVisibility(View.INVISIBLE);
        btn2011.setVisibility(View.INVISIBLE);

        // Must run before the checks below, since they read the label text that getdata writes.
        getdata();
////////////////////////////////////////       full mark exams  ////////////////////////////////////////////////////////////
        if (txt2021.getText().toString().equals("100.0 %")) {
            btn2021.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2020.getText().toString().equals("100.0 %")) {
            btn2020.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2019.getText().toString().equals("100.0 %")) {
            btn2019.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2018.getText().toString().equals("100.0 %")) {
            btn2018.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2017.getText().toString().equals("100.0 %")) {
            btn2017.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2016.getText().toString().equals("100.0 %")) {
            btn2016.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2015.getText().toString().equals("100.0 %")) {
            btn2015.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2014.getText().toString().equals("100.0 %")) {
            btn2014.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2013.getText().toString().equals("100.0 %")) {
            btn2013.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2012.getText().toString().equals("100.0 %")) {
            btn2012.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2011.getText().toString().equals("100.0 %")) {
            btn2011.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        // A year never taken reads the default "0.0" in getdata, so its label shows "0.0 %";
        // blanking it leaves untried years empty.
        if (txt2021.getText().toString().equals("0.0 %")) {
            txt2021.setText("");
        }
        if (txt2020.getText().toString().equals("0.0 %")) {
            txt2020.setText("");
        }
        if (txt2019.getText().toString().equals("0.0 %")) {
            txt2019.setText("");
        }
        if (txt2018.getText().toString().equals("0.0 %")) {
            txt2018.setText("");
        }
        if (txt2017.getText().toString().equals("0.0 %")) {
            txt2017.setText("");
        }
        if (txt2016.getText().toString().equals("0.0 %")) {
            txt2016.setText("");
        }
        if (txt2015.getText().toString().equals("0.0 %")) {
            txt2015.setText("");
        }
        if (txt2014.getText().toString().equals("0.0 %")) {
            txt2014.setText("");
        }
        if (txt2013.getText().toString().equals("0.0 %")) {
            txt2013.setText("");
        }
        if (txt2012.getText().toString().equals("0.0 %")) {
            txt2012.setText("");
        }
        if (txt2011.getText().toString().equals("0.0 %")) {
            txt2011.setText("");
        }
        ///////////////////// remove 0%
        if (txt2021.getText().toString().equals("0 %")) {
            txt2021.setText("");
        }
        if (txt2020.getText().toString().equals("0 %")) {
            txt2020.setText("");
        }
        if (txt2019.getText().toString().equals("0 %")) {
            txt2019.setText("");
        }
        if (txt2018.getText().toString().equals("0 %")) {
            txt2018.setText("");
        }
        if (txt2017.getText().toString().equals("0 %")) {
            txt2017.setText("");
        }
        if (txt2016.getText().toString().equals("0 %")) {
            txt2016.setText("");
        }
        if (txt2015.getText().toString().equals("0 %")) {
            txt2015.setText("");
        }
        if (txt2014.getText().toString().equals("0 %")) {
            txt2014.setText("");
        }
        if (txt2013.getText().toString().equals("0 %")) {
            txt2013.setText("");
        }
        if (txt2012.getText().toString().equals("0 %")) {
            txt2012.setText("");
        }
        if (txt2011.getText().toString().equals("0 %")) {
            txt2011.setText("");
        }

        // An unset "reg_main" returns the default "0.0", the same as a stored "0.0", so both send
        // the user to the demo board; otherwise the static TreasureIsland.reg_TI value can still
        // send them there.
        SharedPreferences getsub = getSharedPreferences("Register", MODE_PRIVATE);
        String valmain = getsub.getString("reg_main", "0.0");
        if (valmain.equals("0.0")) {


            Intent intentsub = new Intent(GTreExams.this, GTreExams_Demo.class);
            startActivity(intentsub);
        } else if (TreasureIsland.reg_TI.equals("DoNotGoToMain")) {

            Intent intentsub = new Intent(GTreExams.this, GTreExams_Demo.class);
            startActivity(intentsub);
        }


    }
    /**
     * Repeats the onCreate registration check each time the activity comes back to the foreground,
     * so a changed stored state is acted on without recreating the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences getsub = getSharedPreferences("Register", MODE_PRIVATE);
        String valmain = getsub.getString("reg_main", "0.0");
        if (valmain.equals("0.0")) {


            Intent intentsub = new Intent(GTreExams.this, GTreExams_Demo.class);
            startActivity(intentsub);
        } else if (TreasureIsland.reg_TI.equals("DoNotGoToMain")) {

            Intent intentsub = new Intent(GTreExams.this, GTreExams_Demo.class);
            startActivity(intentsub);
        }
    }
    /**
     * Same registration check, run when the activity comes back from the stopped state.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        SharedPreferences getsub = getSharedPreferences("Register", MODE_PRIVATE);
        String valmain = getsub.getString("reg_main", "0.0");
        if (valmain.equals("0.0")) {


            Intent intentsub = new Intent(GTreExams.this, GTreExams_Demo.class);
            startActivity(intentsub);
        } else if (TreasureIsland.reg_TI.equals("DoNotGoToMain")) {

            Intent intentsub = new Intent(GTreExams.this, GTreExams_Demo.class);
            startActivity(intentsub);
        }
    }
    /**
     * Starts the TreasureIsland screen with a plain intent; this activity is not finished, so it
     * stays on the back stack.
     */
    public void tohome(View view) {
        Intent intenti = new Intent(GTreExams.this, TreasureIsland.class);
        startActivity(intenti);
    }
    /**
     * Reads all eleven year scores from the "GTreExams" preferences, using "0.0" for any missing
     * key, and writes each as the value plus " %"; for example a stored "85.5" shows "85.5 %". It
     * neither blanks zero scores nor changes button backgrounds; onCreate does that afterwards.
     */
    public void getdata() {
        SharedPreferences prefs = getSharedPreferences("GTreExams", MODE_PRIVATE);
        String treexam2021 = prefs.getString("GTreEx2021", "0.0");
        String treexam2020 = prefs.getString("GTreEx2020", "0.0");
        String treexam2019 = prefs.getString("GTreEx2019", "0.0");
        String treexam2018 = prefs.getString("GTreEx2018", "0.0");
        String treexam2017 = prefs.getString("GTreEx2017", "0.0");
        String treexam2016 = prefs.getString("GTreEx2016", "0.0");
        String treexam2015 = prefs.getString("GTreEx2015", "0.0");
        String treexam2014 = prefs.getString("GTreEx2014", "0.0");
        String treexam2013 = prefs.getString("GTreEx2013", "0.0");
        String treexam2012 = prefs.getString("GTreEx2012", "0.0");
        String treexam2011 = prefs.getString("GTreEx2011", "0.0");
        txt2021.setText(treexam2021+" %");
        txt2020.setText(treexam2020+" %");
        txt2019.setText(treexam2019+" %");
        txt2018.setText(treexam2018+" %");
        txt2017.setText(treexam2017+" %");
        txt2016.setText(treexam2016+" %");
        txt2015.setText(treexam2015+" %");
        txt2014.setText(treexam2014+" %");
        txt2013.setText(treexam2013+" %");
        txt2012.setText(treexam2012+" %");
        txt2011.setText(treexam2011+" %");

    }

    /**
     * Writes "0" for every year key and restores the plain background on all eleven buttons. apply
     * saves in the background, but the in-memory preferences change at once, so the getdata call
     * that follows in reset already sees the new values.
     */
    private void reseting() {
        SharedPreferences prefs = getSharedPreferences("GTreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("GTreEx2021", "0");
        editor.putString("GTreEx2020", "0");
        editor.putString("GTreEx2019", "0");
        editor.putString("GTreEx2018", "0");
        editor.putString("GTreEx2017", "0");
        editor.putString("GTreEx2016", "0");
        editor.putString("GTreEx2015", "0");
        editor.putString("GTreEx2014", "0");
        editor.putString("GTreEx2013", "0");
        editor.putString("GTreEx2012", "0");
        editor.putString("GTreEx2011", "0");
        editor.apply();
        btn2021.setBackgroundResource(R.drawable.buttonshape);
        btn2020.setBackgroundResource(R.drawable.buttonshape);
        btn2011.setBackgroundResource(R.drawable.buttonshape);
        btn2012.setBackgroundResource(R.drawable.buttonshape);
        btn2013.setBackgroundResource(R.drawable.buttonshape);
        btn2014.setBackgroundResource(R.drawable.buttonshape);
        btn2015.setBackgroundResource(R.drawable.buttonshape);
        btn2016.setBackgroundResource(R.drawable.buttonshape);
        btn2017.setBackgroundResource(R.drawable.buttonshape);
        btn2018.setBackgroundResource(R.drawable.buttonshape);
        btn2019.setBackgroundResource(R.drawable.buttonshape);

    }

    /**
     * Asks for confirmation first; only "Yes" clears the scores and refreshes the labels, while
     * "No" just closes the dialog. After this refresh the labels read "0 %", because the blanking
     * of zero scores runs only in onCreate.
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
     * Locks the screen to its current orientation family: landscape stays landscape and anything
     * else becomes portrait, while the sensor may still turn it upside down within that family.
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
     * Instead of opening an exam, shows a small dialog built from dialog_notification with a fixed
     * message in its res view; setting the text after show still updates the dialog on screen.
     */
    public void toexam_2021(View view) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_notification, null);
        TextView res =  dialogView.findViewById(R.id.res);

        dialogBuilder.setView(dialogView);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        res.setText("قريبا ان شاء الله");

    }
    /**
     * Each of these handlers starts the exam intro activity for one year; 2019 and 2020 use their
     * own start classes, and the earlier years follow the Ex_<year>_Start pattern.
     */
    public void toexam_2020(View view) {

        Intent intent = new Intent(GTreExams.this, Gaz_Tre_2020_Start.class);
        startActivity(intent);


    }
    public void toexam_2019(View view) {

        Intent intent = new Intent(GTreExams.this, GEx_2019_Start.class);
        startActivity(intent);


    }


    /**
     * The 2018 button is hidden in onCreate, so this runs only if that button is made visible
     * again.
     */
    public void toexam_2018(View view) {


        Intent intent = new Intent(GTreExams.this, Ex_2018_Start.class);
        startActivity(intent);

    }

    public void toexam_2017(View view) {


        Intent intent = new Intent(GTreExams.this, Ex_2017_Start.class);
        startActivity(intent);

    }

    public void toexam_2016(View view) {


        Intent intent = new Intent(GTreExams.this, Ex_2016_Start.class);
        startActivity(intent);

    }

    public void toexam_2015(View view) {


        Intent intent = new Intent(GTreExams.this, Ex_2015_Start.class);
        startActivity(intent);

    }

    /**
     * Same for 2014, whose button is also hidden in onCreate.
     */
    public void toexam_2014(View view) {


        Intent intent = new Intent(GTreExams.this, Ex_2014_Start.class);
        startActivity(intent);

    }

    public void toexam_2013(View view) {


        Intent intent = new Intent(GTreExams.this, Ex_2013_Start.class);
        startActivity(intent);

    }

    /**
     * Oldest year this board opens; it starts Ex_2012_Start like the years above.
     */
    public void toexam_2012(View view) {


        Intent intent = new Intent(GTreExams.this, Ex_2012_Start.class);
        startActivity(intent);

    }


}
