/*
 * Shows a board of per-year exam scores read as strings from the "KTreExams" preferences, turns a
 * button green when its score text is exactly "100.0 %" and blanks zero scores. Each year's button
 * opens that year's start screen. onCreate binds the views first because getdata writes into them,
 * and the highlight and blanking checks must follow getdata because they compare the text it sets.
 * On create, resume and restart it reads "reg_main" from the "Register" preferences and the static
 * TreasureIsland.reg_TI, and opens the demo board when either marks the user as unregistered.
 * Reset, after a confirmation, zeroes every stored score, clears the highlights and reloads the
 * texts.
 */
package com.garrevex.english.literature.treasureisland.khartoum;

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

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.khartoum.ex_2012.Ex_2012_Start;
import com.garrevex.english.literature.treasureisland.khartoum.ex_2013.Ex_2013_Start;
import com.garrevex.english.literature.treasureisland.khartoum.ex_2014.Ex_2014_Start;
import com.garrevex.english.literature.treasureisland.khartoum.ex_2015.Ex_2015_Start;
import com.garrevex.english.literature.treasureisland.khartoum.ex_2016.Ex_2016_Start;
import com.garrevex.english.literature.treasureisland.khartoum.ex_2017.Ex_2017_Start;
import com.garrevex.english.literature.treasureisland.khartoum.ex_2018.Ex_2018_Start;
import com.garrevex.english.literature.treasureisland.khartoum.ex_2019.Ex_2019_Start;

public class KTreExams extends AppCompatActivity {

    public static ProgressDialog dialog;
    /**
     * One score text per year from 2011 to 2019, each filled by getdata and matched against the
     * exact strings that getdata builds.
     */
    TextView txt2019,txt2018,txt2017,txt2016,txt2015,txt2014,txt2013,txt2012,txt2011;
    Button btn2019,btn2018,btn2017,btn2016,btn2015,btn2014,btn2013,btn2012;
    Button btn2011;

    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The demo board inflates this same layout, so both screens bind the same ids.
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
        // The 2011 button is hidden, but its score text is still filled and checked below like the
        // others.
        btn2011.setVisibility(View.INVISIBLE);
        // Must run before the checks below, which compare its output; for example, a stored
        // "100.0" becomes "100.0 %" and turns the 2019 button green.
        getdata();
        // Highlight fully completed exams
        if (txt2019.getText().toString().equals("100.0 %")){
            // Only an exact text match counts: a stored "100" gives "100 %" and a stored "100.00"
            // gives "100.00 %", and neither turns green.
            btn2019.setBackgroundColor(Color.GREEN);
        }
        if (txt2018.getText().toString().equals("100.0 %")){
            btn2018.setBackgroundColor(Color.GREEN);
        }
        if (txt2017.getText().toString().equals("100.0 %")){
            btn2017.setBackgroundColor(Color.GREEN);
        }
        if (txt2016.getText().toString().equals("100.0 %")){
            btn2016.setBackgroundColor(Color.GREEN);
        }
        if (txt2015.getText().toString().equals("100.0 %")){
            btn2015.setBackgroundColor(Color.GREEN);
        }
        if (txt2014.getText().toString().equals("100.0 %")){
            btn2014.setBackgroundColor(Color.GREEN);
        }
        if (txt2013.getText().toString().equals("100.0 %")){
            btn2013.setBackgroundColor(Color.GREEN);
        }
        if (txt2012.getText().toString().equals("100.0 %")){
            btn2012.setBackgroundColor(Color.GREEN);
        }
        if (txt2011.getText().toString().equals("100.0 %")){
            btn2011.setBackgroundColor(Color.GREEN);
        }

        // Hide zero scores
        if (txt2019.getText().toString().equals("0.0 %")){
            // A missing key reaches here as "0.0 %" because getdata defaults to "0.0", so an exam
            // with no stored score shows as blank.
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

        // "0 %" is the form that reseting leaves, since it stores "0" rather than "0.0"; both
        // passes are needed because the two strings never match each other.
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
        SharedPreferences regSharedPreferences = getSharedPreferences("Register", MODE_PRIVATE);
        // A missing "reg_main" key yields "0.0", so a device that never stored the key is treated
        // the same as one that stored "0.0".
        String reg = regSharedPreferences.getString("reg_main", "0.0");

        if(reg.equals("0.0")){
            // finish() is not called, so this board stays under the demo board in the back stack.
            Intent intent1 = new Intent(KTreExams.this, KTreExams_Demo.class);
            startActivity(intent1);
        }

        else if (TreasureIsland.reg_TI.equals("DoNotGoToMain")){
            Intent intent2 = new Intent(KTreExams.this, KTreExams_Demo.class);
            startActivity(intent2);
        }
    }


    @Override
    protected void onResume() {
        // Android calls onResume after onCreate and after every return to the foreground, so this
        // same check runs on each of those occasions.
        super.onResume();

        SharedPreferences regSharedPreferences = getSharedPreferences("Register", MODE_PRIVATE);
        String reg = regSharedPreferences.getString("reg_main", "0.0");

        if(reg.equals("0.0")){
            Intent intent1 = new Intent(KTreExams.this, KTreExams_Demo.class);
            startActivity(intent1);
        }

        else if (TreasureIsland.reg_TI.equals("DoNotGoToMain")){
            Intent intent2 = new Intent(KTreExams.this, KTreExams_Demo.class);
            startActivity(intent2);
        }
    }

    @Override
    protected void onRestart() {
        // onRestart runs when a stopped screen comes back, before onStart and onResume, and
        // repeats the same registration check.
        super.onRestart();
        SharedPreferences regSharedPreferences = getSharedPreferences("Register", MODE_PRIVATE);
        String reg = regSharedPreferences.getString("reg_main", "0.0");

        if(reg.equals("0.0")){
            Intent intent1 = new Intent(KTreExams.this, KTreExams_Demo.class);
            startActivity(intent1);
        }

        else if (TreasureIsland.reg_TI.equals("DoNotGoToMain")){
            Intent intent2 = new Intent(KTreExams.this, KTreExams_Demo.class);
            startActivity(intent2);
        }
    }

    /**
     * Takes a View so it can serve as a click handler, and opens the TreasureIsland screen with a
     * new Intent.
     */
    public void tohome(View view) {
        startActivity(new Intent(KTreExams.this,TreasureIsland.class));
    }

    /**
     * Reads nine keys, each defaulting to "0.0", and shows each stored string as it is with " %"
     * appended, without parsing it; for example, "85.5" is shown as "85.5 %". It only sets text
     * and does not recolour any button.
     */
    public void getdata() {
        SharedPreferences preferences = getSharedPreferences("KTreExams",MODE_PRIVATE);
        String ex2019Score = preferences.getString("KTreEx2019","0.0");
        String ex2018Score = preferences.getString("KTreEx2018","0.0");
        String ex2017Score = preferences.getString("KTreEx2017","0.0");
        String ex2016Score = preferences.getString("KTreEx2016","0.0");
        String ex2015Score = preferences.getString("KTreEx2015","0.0");
        String ex2014Score = preferences.getString("KTreEx2014","0.0");
        String ex2013Score = preferences.getString("KTreEx2013","0.0");
        String ex2012Score = preferences.getString("KTreEx2012","0.0");
        String ex2011Score = preferences.getString("KTreEx2011","0.0");

        txt2019.setText(""+ex2019Score+" %");
        txt2018.setText(""+ex2018Score+" %");
        txt2017.setText(""+ex2017Score+" %");
        txt2016.setText(""+ex2016Score+" %");
        txt2015.setText(""+ex2015Score+" %");
        txt2014.setText(""+ex2014Score+" %");
        txt2013.setText(""+ex2013Score+" %");
        txt2012.setText(""+ex2012Score+" %");
        txt2011.setText(""+ex2011Score+" %");
    }

    /**
     * Stores "0" for every year, so a following getdata shows "0 %" for each one. The blanking of
     * that text happens only in onCreate, not here.
     */
    private void reseting() {
        SharedPreferences preferences = getSharedPreferences("KTreExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("KTreEx2019","0");
        editor.putString("KTreEx2018","0");
        editor.putString("KTreEx2017","0");
        editor.putString("KTreEx2016","0");
        editor.putString("KTreEx2015","0");
        editor.putString("KTreEx2014","0");
        editor.putString("KTreEx2013","0");
        editor.putString("KTreEx2012","0");
        editor.putString("KTreEx2011","0");
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the getdata call that follows in reset already reads the new "0" values.
        editor.apply();

        // getdata never recolours buttons, so the green set in onCreate has to be cleared here by
        // hand to match the zeroed scores.
        btn2011.setBackgroundColor(Color.TRANSPARENT);
        btn2012.setBackgroundColor(Color.TRANSPARENT);
        btn2013.setBackgroundColor(Color.TRANSPARENT);
        btn2014.setBackgroundColor(Color.TRANSPARENT);
        btn2015.setBackgroundColor(Color.TRANSPARENT);
        btn2016.setBackgroundColor(Color.TRANSPARENT);
        btn2017.setBackgroundColor(Color.TRANSPARENT);
        btn2018.setBackgroundColor(Color.TRANSPARENT);
        btn2019.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Yes runs reseting and then getdata, in that order, so the texts are reloaded from the values
     * just written. No has an empty listener and only closes the dialog.
     */
    public void reset(View view) {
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
     * Pins the screen to its current orientation family: landscape stays landscape, any other
     * value goes to portrait, and the sensor may still turn the screen within that family.
     */
    public void lockOri(){
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    //******************************************************* E x a m s **********************************************
    public void toexam_2019(View v) {
        // Each toexam_ handler starts one year's start screen with a plain startActivity and no
        // extras. No result is awaited, and onResume does not call getdata, so the board's scores
        // refresh only when onCreate runs again.
        Intent intent =new Intent(this, Ex_2019_Start.class);
        startActivity(intent);
    }

    public void toexam_2018(View v) {
        Intent intent =new Intent(this, Ex_2018_Start.class);
        startActivity(intent);
    }

    public void toexam_2017(View v) {
        Intent intent =new Intent(this, Ex_2017_Start.class);
        startActivity(intent);
    }

    public void toexam_2016(View v) {
        Intent intent =new Intent(this, Ex_2016_Start.class);
        startActivity(intent);
    }

    public void toexam_2015(View v) {
        Intent intent =new Intent(this, Ex_2015_Start.class);
        startActivity(intent);
    }

    public void toexam_2014(View v) {
        Intent intent =new Intent(this, Ex_2014_Start.class);
        startActivity(intent);
    }

    public void toexam_2013(View v) {
        Intent intent =new Intent(this, Ex_2013_Start.class);
        startActivity(intent);
    }

    public void toexam_2012(View v) {
        Intent intent =new Intent(this, Ex_2012_Start.class);
        startActivity(intent);
    }


}
