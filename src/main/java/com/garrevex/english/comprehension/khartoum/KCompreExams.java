/*
 * Shows the Khartoum comprehension exam board: each year's stored score is read from the
 * "KCompreExams" preferences file into a label, and tapping a year opens that year's exam start
 * screen. onCreate binds the views, getdata fills the labels, and then the text of each label
 * decides its styling: a label reading exactly "100.0 %" turns its button green, and a zero score
 * is blanked. reset asks for confirmation, writes "0" to all nine keys and reloads the labels. The
 * 2011 row is bound and stored like the others but kept invisible.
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
import com.garrevex.english.comprehension.khartoum.ex_2012.KEx_2012_Start;
import com.garrevex.english.comprehension.khartoum.ex_2013.KEx_2013_Start;
import com.garrevex.english.comprehension.khartoum.ex_2014.KEx_2014_Start;
import com.garrevex.english.comprehension.khartoum.ex_2015.KEx_2015_Start;
import com.garrevex.english.comprehension.khartoum.ex_2016.KEx_2016_Start;
import com.garrevex.english.comprehension.khartoum.ex_2017.KEx_2017_Start;
import com.garrevex.english.comprehension.khartoum.ex_2018.KEx_2018_Start;
import com.garrevex.english.comprehension.khartoum.ex_2019.KEx_2019_Start;

public class KCompreExams extends AppCompatActivity {

    CountDownTimer countDownTimer;

    public static ProgressDialog dialog;

    /**
     * Each button and label pair share a year suffix, and onCreate and reseting handle them pair
     * by pair, so adding a year needs a field here and matching ids in the layout.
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
        // The layout must be set before the findViewById calls below, or the lookups return null
        // and the first setVisibility throws.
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

        // The 2011 row is hidden, but its value is still loaded, checked and reset like the other
        // years.
        btn2011.setVisibility(View.INVISIBLE);
        txt2011.setVisibility(View.INVISIBLE);
        // Must run after every view is bound, since it writes into each label; the checks below
        // then read back that text, e.g. a stored "100.0" becomes "100.0 %" and passes the green
        // test.
        getdata();

        // The match is on exact display text, so a stored "100" would show "100 %" and leave the
        // button uncoloured.
        if (txt2019.getText().toString().equals("100.0 %")) {
            btn2019.setBackgroundColor(Color.GREEN);
        }
        if (txt2018.getText().toString().equals("100.0 %")) {
            btn2018.setBackgroundColor(Color.GREEN);
        }
        if (txt2017.getText().toString().equals("100.0 %")) {
            btn2017.setBackgroundColor(Color.GREEN);
        }
        if (txt2016.getText().toString().equals("100.0 %")) {
            btn2016.setBackgroundColor(Color.GREEN);
        }
        if (txt2015.getText().toString().equals("100.0 %")) {
            btn2015.setBackgroundColor(Color.GREEN);
        }
        if (txt2014.getText().toString().equals("100.0 %")) {
            btn2014.setBackgroundColor(Color.GREEN);
        }
        if (txt2013.getText().toString().equals("100.0 %")) {
            btn2013.setBackgroundColor(Color.GREEN);
        }
        if (txt2012.getText().toString().equals("100.0 %")) {
            btn2012.setBackgroundColor(Color.GREEN);
        }
        if (txt2011.getText().toString().equals("100.0 %")) {
            btn2011.setBackgroundColor(Color.GREEN);
        }

        // An exam that was never taken falls back to the default "0.0" in getdata, giving "0.0 %",
        // which is blanked so untouched years show no score.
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

        // After a reset the stored value is "0", not "0.0", so the label reads "0 %"; this pass
        // blanks that form when the screen is next created.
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


    }

///GO HOME

    public void tohome(View v) {
        // Starts MainActivity on top of this screen; no flags are set and this activity is not
        // finished.
        Intent i = new Intent(KCompreExams.this, MainActivity.class);
        startActivity(i);
    }

    //files reading
    public void getdata() {

        // The demo board uses the same private file and key names, so both screens read and write
        // the same scores.
        SharedPreferences share = getSharedPreferences("KCompreExams", MODE_PRIVATE);


        // A missing key yields "0.0", the form the "0.0 %" blanking check in onCreate expects.
        String value2019 = share.getString("KComprEx2019","0.0");
        String value2018 = share.getString("KComprEx2018","0.0");
        String value2017 = share.getString("KComprEx2017","0.0");
        String value2016 = share.getString("KComprEx2016","0.0");
        String value2015 = share.getString("KComprEx2015","0.0");
        String value2014 = share.getString("KComprEx2014","0.0");
        String value2013 = share.getString("KComprEx2013","0.0");
        String value2012 = share.getString("KComprEx2012","0.0");
        String value2011 = share.getString("KComprEx2011","0.0");

        // The stored string is shown as it is with " %" appended; it is never parsed as a number.
        txt2019.setText(value2019+" %");
        txt2018.setText(value2018+" %");
        txt2017.setText(value2017+" %");
        txt2016.setText(value2016+" %");
        txt2015.setText(value2015+" %");
        txt2014.setText(value2014+" %");
        txt2013.setText(value2013+" %");
        txt2012.setText(value2012+" %");
        txt2011.setText(value2011+" %");


    }


    //RESET
    private void reseting() {
        // Writes "0" to all nine keys instead of removing them, so later reads return "0" rather
        // than the "0.0" default.
        SharedPreferences share = getSharedPreferences("KCompreExams", MODE_PRIVATE);
        final SharedPreferences.Editor e = share.edit();
        e.putString("KComprEx2019", "0");
        e.putString("KComprEx2018", "0");
        e.putString("KComprEx2017", "0");
        e.putString("KComprEx2016", "0");
        e.putString("KComprEx2015", "0");
        e.putString("KComprEx2014", "0");
        e.putString("KComprEx2013", "0");
        e.putString("KComprEx2012", "0");
        e.putString("KComprEx2011", "0");
        // apply() writes to disk in the background but updates the in-memory values at once, so
        // the getdata call that follows in reset already sees "0".
        e.apply();


        // Clears the green tint here because getdata does not recolour buttons; the tint is only
        // set in onCreate.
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

    public void reset(View view){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Reset");
        builder.setMessage("Are you sure?");

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // reseting must run before getdata so the labels are refilled from the newly
                // written zeros.
                reseting();
                getdata();
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            // Choosing "No" leaves stored scores and button colours unchanged.
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    public void lockOri() {
        // Requests the sensor variant of the current orientation, so the screen can flip 180
        // degrees but cannot switch between portrait and landscape.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }


    /**
     * Each toexam_ handler opens one year's exam start screen; the View parameter matches
     * Android's onClick handler signature.
     */
    public void toexam_2019(View v) {
        Intent i = new Intent(KCompreExams.this, KEx_2019_Start.class);
        startActivity(i);

    }
    public void toexam_2018(View v) {
        Intent i = new Intent(KCompreExams.this, KEx_2018_Start.class);
        startActivity(i);

    }
    public void toexam_2017(View v) {
        Intent i = new Intent(KCompreExams.this, KEx_2017_Start.class);
        startActivity(i);

    }
    public void toexam_2016(View v) {
        Intent i = new Intent(KCompreExams.this, KEx_2016_Start.class);
        startActivity(i);

    }
    public void toexam_2015(View v) {
        Intent i = new Intent(KCompreExams.this, KEx_2015_Start.class);
        startActivity(i);

    }
    public void toexam_2014(View v) {
        Intent i = new Intent(KCompreExams.this, KEx_2014_Start.class);
        startActivity(i);

    }
    public void toexam_2013(View v) {
        Intent i = new Intent(KCompreExams.this, KEx_2013_Start.class);
        startActivity(i);

    }
    public void toexam_2012(View v) {
        Intent i = new Intent(KCompreExams.this, KEx_2012_Start.class);
        startActivity(i);

    }
}
