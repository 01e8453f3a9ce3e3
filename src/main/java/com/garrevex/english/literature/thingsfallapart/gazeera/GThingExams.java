/*
 * Shows a board of per-year exam scores read from the "GThingsExams" preferences, and opens the
 * matching exam screen when a year's button is tapped. onCreate binds the eleven button and text
 * pairs, hides the 2014 and 2011 buttons, and fills the texts through getdata. It then gives 100.0
 * % results a full-mark background and blanks zero results. onCreate, onResume and onRestart each
 * check the "Register" preferences and the static ThingsFallApart.reg_TFA, and start
 * GThingExams_Demo when reg_main is missing or "0.0", or when reg_TFA is "DoNotGoToMain". reset
 * asks for confirmation, then reseting writes "0" for every year and getdata redraws the texts.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.access.Launch;
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.gazeera.ex_2012.GEx_2012_Start;
import com.garrevex.english.literature.thingsfallapart.gazeera.ex_2013.GEx_2013_Start;
import com.garrevex.english.literature.thingsfallapart.gazeera.ex_2014.GEx_2014_Start;
import com.garrevex.english.literature.thingsfallapart.gazeera.ex_2015.GEx_2015_Start;
import com.garrevex.english.literature.thingsfallapart.gazeera.ex_2016.GEx_2016_Start;
import com.garrevex.english.literature.thingsfallapart.gazeera.ex_2017.GEx_2017_Start;
import com.garrevex.english.literature.thingsfallapart.gazeera.ex_2018.GEx_2018_Start;
import com.garrevex.english.literature.thingsfallapart.gazeera.ex_2019.GEx_2019_Start;

public class GThingExams extends AppCompatActivity {

    /**
     * Each year has one button and one score text, bound by matching ids in litera_exams_board;
     * the year in each name ties the pair to the preference key GThingEx<year>.
     */
    Button btn2021,btn2020,btn2019,btn2018,btn2017,btn2016,btn2015,btn2014,btn2013,btn2012,btn2011;
    TextView txt2021,txt2020,txt2019,txt2018,txt2017,txt2016,txt2015,txt2014,txt2013,txt2012,txt2011;
    CountDownTimer countDownTimer;
    public static ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.litera_exams_board);

        btn2021  = findViewById(R.id.btn2021);
        btn2020  = findViewById(R.id.btn2020);
        btn2019  = findViewById(R.id.btn2019);
        btn2018  = findViewById(R.id.btn2018);
        btn2017  = findViewById(R.id.btn2017);
        btn2016  = findViewById(R.id.btn2016);
        btn2015  = findViewById(R.id.btn2015);
        btn2014  = findViewById(R.id.btn2014);
        btn2013  = findViewById(R.id.btn2013);
        btn2012  = findViewById(R.id.btn2012);
        btn2011  = findViewById(R.id.btn2011);

        txt2021 = findViewById(R.id.txt2021);
        txt2020 = findViewById(R.id.txt2020);
        txt2019 = findViewById(R.id.txt2019);
        txt2018 = findViewById(R.id.txt2018);
        txt2017 = findViewById(R.id.txt2017);
        txt2016 = findViewById(R.id.txt2016);
        txt2015 = findViewById(R.id.txt2015);
        txt2014 = findViewById(R.id.txt2014);
        txt2013 = findViewById(R.id.txt2013);
        txt2012 = findViewById(R.id.txt2012);
        txt2011 = findViewById(R.id.txt2011);

        // The 2014 and 2011 buttons stay in the layout but are made invisible; INVISIBLE keeps
        // their space, unlike GONE, so the other buttons do not shift.
        btn2014.setVisibility(View.INVISIBLE);
        btn2011.setVisibility(View.INVISIBLE);


        // getdata has to run before the checks below, because they compare the text each view now
        // holds; for example, a stored "100.0" becomes "100.0 %" and matches the full-mark test.
        getdata();

        // Only the exact text "100.0 %" counts as a full mark; a stored "100" would show as "100
        // %" and keep the plain background.
        if (txt2021.getText().toString().equals("100.0 %")){
            btn2021.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2020.getText().toString().equals("100.0 %")){
            btn2020.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2019.getText().toString().equals("100.0 %")){
            btn2019.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2018.getText().toString().equals("100.0 %")){
            btn2018.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2017.getText().toString().equals("100.0 %")){
            btn2017.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2016.getText().toString().equals("100.0 %")){
            btn2016.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2015.getText().toString().equals("100.0 %")){
            btn2015.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2014.getText().toString().equals("100.0 %")){
            btn2014.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2013.getText().toString().equals("100.0 %")){
            btn2013.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2012.getText().toString().equals("100.0 %")){
            btn2012.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txt2011.getText().toString().equals("100.0 %")){
            btn2011.setBackgroundResource(R.drawable.buttonshapefullmark);
        }

        // A key that was never written falls back to "0.0" in getdata, so "0.0 %" here means no
        // score yet, and the text is blanked rather than showing zero.
        if (txt2021.getText().toString().equals("0.0 %")){
            txt2021.setText("");
        }
        if (txt2020.getText().toString().equals("0.0 %")){
            txt2020.setText("");
        }
        if (txt2019.getText().toString().equals("0.0 %")){
            txt2019.setText("");
        }
        if (txt2018.getText().toString().equals("0.0 %")){
            txt2018.setText("");
        }
        if (txt2017.getText().toString().equals("0.0 %")){
            txt2017.setText("");
        }
        if (txt2016.getText().toString().equals("0.0 %")){
            txt2016.setText("");
        }
        if (txt2015.getText().toString().equals("0.0 %")){
            txt2015.setText("");
        }
        if (txt2014.getText().toString().equals("0.0 %")){
            txt2014.setText("");
        }
        if (txt2013.getText().toString().equals("0.0 %")){
            txt2013.setText("");
        }
        if (txt2012.getText().toString().equals("0.0 %")){
            txt2012.setText("");
        }
        if (txt2011.getText().toString().equals("0.0 %")){
            txt2011.setText("");
        }

        // Scores cleared by reset are stored as "0"
        if (txt2021.getText().toString().equals("0 %")){
            txt2021.setText("");
        }
        if (txt2020.getText().toString().equals("0 %")){
            txt2020.setText("");
        }
        if (txt2019.getText().toString().equals("0 %")){
            txt2019.setText("");
        }
        if (txt2018.getText().toString().equals("0 %")){
            txt2018.setText("");
        }
        if (txt2017.getText().toString().equals("0 %")){
            txt2017.setText("");
        }
        if (txt2016.getText().toString().equals("0 %")){
            txt2016.setText("");
        }
        if (txt2015.getText().toString().equals("0 %")){
            txt2015.setText("");
        }
        if (txt2014.getText().toString().equals("0 %")){
            txt2014.setText("");
        }
        if (txt2013.getText().toString().equals("0 %")){
            txt2013.setText("");
        }
        if (txt2012.getText().toString().equals("0 %")){
            txt2012.setText("");
        }
        if (txt2011.getText().toString().equals("0 %")){
            txt2011.setText("");
        }

        // Unregistered users are sent to the demo board
        SharedPreferences reg = getSharedPreferences("Register",MODE_PRIVATE);
        // reg_main defaults to "0.0", so a missing key is treated the same as that stored value.
        String regmain = reg.getString("reg_main","0.0");
        // The demo board is started on top of this activity without finishing it, so this board
        // stays on the back stack beneath the demo.
        if (regmain.equals("0.0")){
            startActivity(new Intent(this, GThingExams_Demo.class));
        }else if(ThingsFallApart.reg_TFA.equals("DoNotGoToMain")){
            startActivity(new Intent(this, GThingExams_Demo.class));
        }

    }

    /**
     * Repeats the registration check each time the activity comes to the foreground, for example
     * on returning from an exam screen, not only when it is first created.
     */
    @Override
    protected void onResume() {
        super.onResume();

        SharedPreferences reg = getSharedPreferences("Register",MODE_PRIVATE);
        String regmain = reg.getString("reg_main","0.0");
        if (regmain.equals("0.0")){
            startActivity(new Intent(this, GThingExams_Demo.class));
        }else if(ThingsFallApart.reg_TFA.equals("DoNotGoToMain")){
            startActivity(new Intent(this, GThingExams_Demo.class));
        }

    }

    @Override
    protected void onRestart() {
        // Android calls this when the stopped activity is shown again, before onStart and
        // onResume.
        super.onRestart();
        SharedPreferences reg = getSharedPreferences("Register",MODE_PRIVATE);
        String regmain = reg.getString("reg_main","0.0");
        if (regmain.equals("0.0")){
            startActivity(new Intent(this, GThingExams_Demo.class));
        }else if(ThingsFallApart.reg_TFA.equals("DoNotGoToMain")){
            startActivity(new Intent(this, GThingExams_Demo.class));
        }
    }

    /**
     * Starts ThingsFallApart as a new activity instead of finishing this one, so this board stays
     * below it.
     */
    public void tohome(View view) {
        startActivity(new Intent(this, ThingsFallApart.class));

    }

    /**
     * Reads each year's stored score string and shows it with " %" appended, with no number
     * parsing: a stored "85.5" shows as "85.5 %", and a missing key shows as "0.0 %". The local
     * variables share the fields' names, so the fields are reached through this.
     */
    public void getdata(){

        SharedPreferences preferences = getSharedPreferences("GThingsExams",MODE_PRIVATE);
        String txt2021 = preferences.getString("GThingEx2021","0.0");
        String txt2020 = preferences.getString("GThingEx2020","0.0");
        String txt2019 = preferences.getString("GThingEx2019","0.0");
        String txt2018 = preferences.getString("GThingEx2018","0.0");
        String txt2017 = preferences.getString("GThingEx2017","0.0");
        String txt2016 = preferences.getString("GThingEx2016","0.0");
        String txt2015 = preferences.getString("GThingEx2015","0.0");
        String txt2014 = preferences.getString("GThingEx2014","0.0");
        String txt2013 = preferences.getString("GThingEx2013","0.0");
        String txt2012 = preferences.getString("GThingEx2012","0.0");
        String txt2011 = preferences.getString("GThingEx2011","0.0");

        this.txt2021.setText(txt2021+" %");
        this.txt2020.setText(txt2020+" %");
        this.txt2019.setText(txt2019+" %");
        this.txt2018.setText(txt2018+" %");
        this.txt2017.setText(txt2017+" %");
        this.txt2016.setText(txt2016+" %");
        this.txt2015.setText(txt2015+" %");
        this.txt2014.setText(txt2014+" %");
        this.txt2013.setText(txt2013+" %");
        this.txt2012.setText(txt2012+" %");
        this.txt2011.setText(txt2011+" %");
    }

    /**
     * Writes "0" for every year to the "GThingsExams" preferences and puts the plain button
     * background back on all eleven buttons.
     */
    private void reseting() {

        SharedPreferences preferences = getSharedPreferences("GThingsExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Writing "0" instead of the missing-key default "0.0" means the board shows "0 %" for
        // reset years, the case the second blanking block in onCreate handles.
        editor.putString("GThingEx2021","0");
        editor.putString("GThingEx2020","0");
        editor.putString("GThingEx2019","0");
        editor.putString("GThingEx2018","0");
        editor.putString("GThingEx2017","0");
        editor.putString("GThingEx2016","0");
        editor.putString("GThingEx2015","0");
        editor.putString("GThingEx2014","0");
        editor.putString("GThingEx2013","0");
        editor.putString("GThingEx2012","0");
        editor.putString("GThingEx2011","0");
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the getdata call that follows in reset already reads the new "0" values.
        editor.apply();
        btn2011.setBackgroundResource(R.drawable.buttonshape);
        btn2012.setBackgroundResource(R.drawable.buttonshape);
        btn2013.setBackgroundResource(R.drawable.buttonshape);
        btn2014.setBackgroundResource(R.drawable.buttonshape);
        btn2015.setBackgroundResource(R.drawable.buttonshape);
        btn2016.setBackgroundResource(R.drawable.buttonshape);
        btn2017.setBackgroundResource(R.drawable.buttonshape);
        btn2018.setBackgroundResource(R.drawable.buttonshape);
        btn2019.setBackgroundResource(R.drawable.buttonshape);
        btn2020.setBackgroundResource(R.drawable.buttonshape);
        btn2021.setBackgroundResource(R.drawable.buttonshape);
    }

    /**
     * Shows a Yes/No confirmation. Only Yes changes anything: it runs reseting and then getdata,
     * so the texts match the cleared store. No just lets the dialog close.
     */
    public void reset(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Reset");
        builder.setMessage("Are you sure?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface arg0, int arg1) {

                reseting();
                getdata();
            }
        });
        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener()
                {
                    @Override public void onClick(DialogInterface arg0, int arg1)
                    {

                    }

                }  );
        builder.show();
    }

    /**
     * Pins the screen to its current orientation class; the sensor variants still allow both
     * landscape, or both portrait, directions.
     */
    public void lockOri(){
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }


    /**
     * The 2021 button opens no exam; it shows a dialog built from dialog_notification with a fixed
     * text. Setting the text after show() still updates it, because res belongs to the shown view.
     */
    public void toexam_2021(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View infla = getLayoutInflater().inflate(R.layout.dialog_notification,null);
        TextView res = infla.findViewById(R.id.res);
        builder.setView(infla);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        res.setText("قريبا ان شاء الله");


    }

    /**
     * Shows the same notice dialog as the 2021 button.
     */
    public void toexam_2020(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View infla = getLayoutInflater().inflate(R.layout.dialog_notification,null);
        TextView res = infla.findViewById(R.id.res);
        builder.setView(infla);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        res.setText("قريبا ان شاء الله");

    }

    /**
     * Plays the shared Launch.mp player, then opens the 2019 start screen; the board stays on the
     * back stack for Back.
     */
    public void toexam_2019(View view) {
        Launch.mp.start();
        startActivity(new Intent(this, GEx_2019_Start.class));
    }

    /**
     * Each remaining year follows the same pattern: the sound first, then that year's start
     * activity.
     */
    public void toexam_2018(View view) {
        Launch.mp.start();
        startActivity(new Intent(this, GEx_2018_Start.class));
    }

    public void toexam_2017(View view) {
        Launch.mp.start();
        startActivity(new Intent(this, GEx_2017_Start.class));
    }

    public void toexam_2016(View view) {
        Launch.mp.start();
        startActivity(new Intent(this, GEx_2016_Start.class));
    }

    public void toexam_2015(View view) {
        Launch.mp.start();
        startActivity(new Intent(this, GEx_2015_Start.class));
    }

    public void toexam_2014(View view) {
        Launch.mp.start();
        startActivity(new Intent(this, GEx_2014_Start.class));
    }

    public void toexam_2013(View view) {
        Launch.mp.start();
        startActivity(new Intent(this, GEx_2013_Start.class));
    }

    public void toexam_2012(View view) {
        Launch.mp.start();
        startActivity(new Intent(this, GEx_2012_Start.class));
    }
}
