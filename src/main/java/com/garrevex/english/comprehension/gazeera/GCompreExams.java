/*
 * Shows a board of past comprehension exams, one button and one score label per year, and opens
 * the exam the user picks. onCreate binds the views, then getdata copies each year's stored
 * percentage from shared preferences into its label. The rest of onCreate reads those label texts
 * back to mark full scores and blank zero ones, so getdata must run first. reset asks for
 * confirmation, then reseting overwrites the stored scores with "0" and getdata redraws the
 * labels. Each toexam_ handler starts Launch.mp before it acts.
 */
package com.garrevex.english.comprehension.gazeera;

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
import com.garrevex.english.access.Launch;
import com.garrevex.english.access.newaccess.Comprehension;
import com.garrevex.english.comprehension.gazeera.ex_2012.GEx_2012_Start;
import com.garrevex.english.comprehension.gazeera.ex_2013.GEx_2013_Start;
import com.garrevex.english.comprehension.gazeera.ex_2014.GEx_2014_Start;
import com.garrevex.english.comprehension.gazeera.ex_2015.GEx_2015_Start;
import com.garrevex.english.comprehension.gazeera.ex_2016.GEx_2016_Start;
import com.garrevex.english.comprehension.gazeera.ex_2017.GEx_2017_Start;
import com.garrevex.english.comprehension.gazeera.ex_2018.GEx_2018_Start;
import com.garrevex.english.comprehension.gazeera.ex_2019.GEx_2019_Start;
import com.garrevex.english.comprehension.gazeera.ex_2020.Gaz_Compr_2020_Start;

public class GCompreExams extends AppCompatActivity {
    /**
     * Buttons and labels pair up by year, and each is looked up in onCreate by the matching id in
     * the layout.
     */
    Button btn2021, btn2020, btn2019, btn2018, btn2017, btn2016, btn2015, btn2014, btn2013, btn2012, btn2011;
    TextView txt2021, txt2020, txt2019, txt2018, txt2017, txt2016, txt2015, txt2014, txt2013, txt2012, txt2011;
    CountDownTimer countDownTimer;
    public static ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.litera_exams_board);
        btn2021 = (Button) findViewById(R.id.btn2021);
        btn2020 = (Button) findViewById(R.id.btn2020);
        btn2019 = (Button) findViewById(R.id.btn2019);
        btn2018 = (Button) findViewById(R.id.btn2018);
        btn2017 = (Button) findViewById(R.id.btn2017);
        btn2016 = (Button) findViewById(R.id.btn2016);
        btn2015 = (Button) findViewById(R.id.btn2015);
        btn2014 = (Button) findViewById(R.id.btn2014);
        btn2013 = (Button) findViewById(R.id.btn2013);
        btn2012 = (Button) findViewById(R.id.btn2012);
        btn2011 = (Button) findViewById(R.id.btn2011);

        txt2021 = (TextView) findViewById(R.id.txt2021);
        txt2020 = (TextView) findViewById(R.id.txt2020);
        txt2019 = (TextView) findViewById(R.id.txt2019);
        txt2018 = (TextView) findViewById(R.id.txt2018);
        txt2017 = (TextView) findViewById(R.id.txt2017);
        txt2016 = (TextView) findViewById(R.id.txt2016);
        txt2015 = (TextView) findViewById(R.id.txt2015);
        txt2014 = (TextView) findViewById(R.id.txt2014);
        txt2013 = (TextView) findViewById(R.id.txt2013);
        txt2012 = (TextView) findViewById(R.id.txt2012);
        txt2011 = (TextView) findViewById(R.id.txt2011);

        // The 2011 and 2014 rows are hidden with INVISIBLE, which keeps their space in the layout;
        // their scores are still loaded and checked below.
        btn2011.setVisibility(View.INVISIBLE);
        btn2014.setVisibility(View.INVISIBLE);

        txt2011.setVisibility(View.INVISIBLE);
        txt2014.setVisibility(View.INVISIBLE);

        // This call must come before the checks below, because they test the label text that
        // getdata writes, not the preferences themselves.
        getdata();
        // The match is exact: a stored "100.0" becomes "100.0 %" and gets the full-mark
        // background, while a stored "100" would give "100 %" and keep the plain one.
        if(txt2021.getText().toString().equals("100.0 %")){
            btn2021.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txt2020.getText().toString().equals("100.0 %")){
            btn2020.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txt2019.getText().toString().equals("100.0 %")){
            btn2019.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txt2018.getText().toString().equals("100.0 %")){
            btn2018.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txt2017.getText().toString().equals("100.0 %")){
            btn2017.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txt2016.getText().toString().equals("100.0 %")){
            btn2016.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txt2015.getText().toString().equals("100.0 %")){
            btn2015.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txt2014.getText().toString().equals("100.0 %")){
            btn2014.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txt2013.getText().toString().equals("100.0 %")){
            btn2013.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txt2012.getText().toString().equals("100.0 %")){
            btn2012.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txt2011.getText().toString().equals("100.0 %")){
            btn2011.setBackgroundResource(R.drawable.buttonshapefullmark);
        }

        // A year never taken reads the default "0.0", which shows as "0.0 %", so it is blanked and
        // only taken exams show a score.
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

        // reseting stores "0" rather than "0.0", and getdata turns that into "0 %", so this second
        // pass blanks reset years as well.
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
    }

    /**
     * Opens the Comprehension screen without finishing this activity.
     */
    public void tohome(View v) {
        startActivity(new Intent(GCompreExams.this, Comprehension.class));
    }

    @SuppressLint("SetTextI18n")
    public void getdata() {
        // Scores are stored as strings holding just the percentage number, and "0.0" is returned
        // when a key is missing.
        SharedPreferences prefs = getSharedPreferences("GCompreExams", MODE_PRIVATE);
        String percent2021 = prefs.getString("GComprEx2021", "0.0");
        // Only the 2020 score comes from the "CompreExams" file under the "GCompreEx2020" key;
        // reseting writes that same file and key, so the two places must change together.
        String percent2020 = getSharedPreferences("CompreExams", MODE_PRIVATE).getString("GCompreEx2020", "0.0");
        String percent2019 = prefs.getString("GComprEx2019", "0.0");
        String percent2018 = prefs.getString("GComprEx2018", "0.0");
        String percent2017 = prefs.getString("GComprEx2017", "0.0");
        String percent2016 = prefs.getString("GComprEx2016", "0.0");
        String percent2015 = prefs.getString("GComprEx2015", "0.0");
        String percent2014 = prefs.getString("GComprEx2014", "0.0");
        String percent2013 = prefs.getString("GComprEx2013", "0.0");
        String percent2012 = prefs.getString("GComprEx2012", "0.0");
        String percent2011 = prefs.getString("GComprEx2011", "0.0");

        // Appending " %" here is what the "100.0 %", "0.0 %" and "0 %" comparisons in onCreate
        // depend on.
        txt2021.setText(percent2021 + " %");
        txt2020.setText(percent2020 + " %");
        txt2019.setText(percent2019 + " %");
        txt2018.setText(percent2018 + " %");
        txt2017.setText(percent2017 + " %");
        txt2016.setText(percent2016 + " %");
        txt2015.setText(percent2015 + " %");
        txt2014.setText(percent2014 + " %");
        txt2013.setText(percent2013 + " %");
        txt2012.setText(percent2012 + " %");
        txt2011.setText(percent2011 + " %");
    }

    private void reseting() {
        SharedPreferences prefs = getSharedPreferences("GCompreExams", MODE_PRIVATE);
        // Every year except 2020 goes through this one editor and is saved in a single apply at
        // the end.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("GComprEx2021", "0");
        // 2020 lives in its own file, so it is written through a separate editor and saved at once
        // with commit, before the other years are applied.
        getSharedPreferences("CompreExams", MODE_PRIVATE).edit().putString("GCompreEx2020", "0").commit();
        editor.putString("GComprEx2019", "0");
        editor.putString("GComprEx2018", "0");
        editor.putString("GComprEx2017", "0");
        editor.putString("GComprEx2016", "0");
        editor.putString("GComprEx2015", "0");
        editor.putString("GComprEx2014", "0");
        editor.putString("GComprEx2013", "0");
        editor.putString("GComprEx2012", "0");
        editor.putString("GComprEx2011", "0");
        editor.apply();
        // Backgrounds are set back to the plain shape here because onCreate only ever switches
        // them to the full-mark shape.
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
     * Nothing changes unless the user picks Yes. Then the stored scores are cleared first and
     * getdata reloads the labels from them, which is why reseting must run before getdata.
     */
    public void reset(View v) {
        AlertDialog.Builder b = new AlertDialog.Builder(GCompreExams.this);
        b.setTitle("Reset");
        b.setMessage("Are you sure?");
        b.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                reseting();
                getdata();
            }
        });

        // No only closes the dialog and leaves the data untouched.
        b.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        b.show();
    }

    /**
     * Fixes the requested orientation to the side the device is using now, landscape or portrait,
     * while the sensor can still flip it 180 degrees within that side.
     */
    public void lockOri() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    //to 2021 exam
    public void toexam_2021(View v) {
        // This relies on the static Launch.mp being set before this screen is used.
        Launch.mp.start();
        // 2021 has no exam yet, so instead of starting an activity it shows the
        // dialog_notification layout with a fixed message in its res label.
        AlertDialog.Builder alert = new AlertDialog.Builder(GCompreExams.this);
        LayoutInflater factory = getLayoutInflater();
        final View view = factory.inflate(R.layout.dialog_notification, null);
        TextView res = (TextView) view.findViewById(R.id.res);
        alert.setView(view);
        AlertDialog ad = alert.create();
        ad.show();
        // The text is set after show(), on the same view that the dialog displays, so the message
        // still appears.
        res.setText("قريبا ان شاء الله");

    }

    //to 2020 exam
    public void toexam_2020(View v) {
        Launch.mp.start();
        // The 2020 start screen comes from the ex_2020 package, and its class name does not follow
        // the GEx_YYYY_Start pattern that the other years use.
        startActivity(new Intent(GCompreExams.this, Gaz_Compr_2020_Start.class));

    }


    //to 2019 exam
    public void toexam_2019(View v) {
        Launch.mp.start();
        startActivity(new Intent(GCompreExams.this, GEx_2019_Start.class));
    }

    //to 2018 exam
    public void toexam_2018(View v) {
        Launch.mp.start();

        startActivity(new Intent(GCompreExams.this, GEx_2018_Start.class));

    }

    //to 2017 exam
    public void toexam_2017(View v) {
        Launch.mp.start();
        startActivity(new Intent(GCompreExams.this, GEx_2017_Start.class));

    }

    //to 2016 exam
    public void toexam_2016(View v) {
        Launch.mp.start();

        startActivity(new Intent(GCompreExams.this, GEx_2016_Start.class));

    }

    //to 2015 exam
    public void toexam_2015(View v) {
        Launch.mp.start();

        startActivity(new Intent(GCompreExams.this, GEx_2015_Start.class));

    }

    //to 2014 exam
    public void toexam_2014(View v) {
        Launch.mp.start();

        // The 2014 button is made invisible in onCreate, so this handler is reached only if that
        // visibility changes.
        startActivity(new Intent(GCompreExams.this, GEx_2014_Start.class));

    }

    //to 2013 exam
    public void toexam_2013(View v) {
        Launch.mp.start();

        startActivity(new Intent(GCompreExams.this, GEx_2013_Start.class));

    }


    //to 2012 exam
    public void toexam_2012(View v) {
        Launch.mp.start();

        startActivity(new Intent(GCompreExams.this, GEx_2012_Start.class));

    }
}
