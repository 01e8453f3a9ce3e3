/*
 * Shows a board of exam years, each a button paired with a label holding that year's last stored
 * percentage score. onCreate binds the views, hides the 2011 and 2014 pairs, and calls getdata to
 * fill the labels from SharedPreferences. It then reads the label text back: exactly "100.0 %"
 * switches the button to the full-mark background, and "0.0 %" or "0 %" blanks the label. The
 * toexam_ handlers, tohome and reset take a View argument, the form Android expects for layout
 * onClick handlers. reset asks for confirmation, then reseting overwrites the stored scores and
 * getdata redraws the labels.
 */
package com.garrevex.english.language.gazeera;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.access.Launch;
import com.garrevex.english.access.newaccess.Language;
import com.garrevex.english.language.gazeera.ex_2012.Ex_2012_Start;
import com.garrevex.english.language.gazeera.ex_2013.Ex_2013_Start;
import com.garrevex.english.language.gazeera.ex_2014.Ex_2014_Start;
import com.garrevex.english.language.gazeera.ex_2015.Ex_2015_Start;
import com.garrevex.english.language.gazeera.ex_2016.Ex_2016_Start;
import com.garrevex.english.language.gazeera.ex_2017.Ex_2017_Start;
import com.garrevex.english.language.gazeera.ex_2018.Ex_2018_Start;
import com.garrevex.english.language.gazeera.ex_2019.Ex_2019_Start;
import com.garrevex.english.language.gazeera.ex_2020.Ex_Gaz_2020_Start;

public class GazeeraExams extends AppCompatActivity {

    /**
     * Buttons and labels pair up by year from 2011 to 2021; onCreate, getdata and reseting each
     * handle them year by year, so adding a year means editing all three.
     */
    Button btn2013,btn2011,btn2012,btn2014,btn2015,btn2016,btn2017,btn2018,btn2019,btn2020,btn2021;
    TextView txt2013,txt2011,txt2012,txt2014,txt2015,txt2016,txt2017,txt2018,txt2019,txt2020,txt2021;
    CountDownTimer countDownTimer;
    public static ProgressDialog  dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must define every btn and txt id looked up below, because findViewById
        // returns null for a missing id and the first call on that view would throw.
        setContentView(R.layout.litera_exams_board);

        btn2021=(Button) findViewById(R.id.btn2021);
        btn2020=(Button) findViewById(R.id.btn2020);
        btn2019=(Button) findViewById(R.id.btn2019);
        btn2018=(Button) findViewById(R.id.btn2018);
        btn2017=(Button) findViewById(R.id.btn2017);
        btn2016=(Button) findViewById(R.id.btn2016);
        btn2015=(Button) findViewById(R.id.btn2015);
        btn2014=(Button) findViewById(R.id.btn2014);
        btn2013=(Button) findViewById(R.id.btn2013);
        btn2012=(Button) findViewById(R.id.btn2012);
        btn2011=(Button) findViewById(R.id.btn2011);


        txt2021=(TextView) findViewById(R.id.txt2021);
        txt2020=(TextView) findViewById(R.id.txt2020);
        txt2019=(TextView) findViewById(R.id.txt2019);
        txt2018=(TextView) findViewById(R.id.txt2018);
        txt2017=(TextView) findViewById(R.id.txt2017);
        txt2016=(TextView) findViewById(R.id.txt2016);
        txt2015=(TextView) findViewById(R.id.txt2015);
        txt2014=(TextView) findViewById(R.id.txt2014);
        txt2013=(TextView) findViewById(R.id.txt2013);
        txt2012=(TextView) findViewById(R.id.txt2012);
        txt2011=(TextView) findViewById(R.id.txt2011);



        // INVISIBLE keeps the hidden pairs' space in the layout, and their labels are still filled
        // and checked below like the visible ones.
        btn2011.setVisibility(View.INVISIBLE);
        btn2014.setVisibility(View.INVISIBLE);
        txt2011.setVisibility(View.INVISIBLE);
        txt2014.setVisibility(View.INVISIBLE);



        // Must run before the checks below, which compare the label text getdata sets rather than
        // the stored values.
        getdata();

        // The match is on the exact rendered string: getdata appends " %" to the stored text, so a
        // stored "100.0" becomes "100.0 %" and gets the full-mark shape, while a stored "100"
        // becomes "100 %" and does not.
        if(txt2021.getText().toString().equals("100.0 %")) {
            btn2021.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txt2020.getText().toString().equals("100.0 %")) {
            btn2020.setBackgroundResource(R.drawable.buttonshapefullmark);
        }

        if(txt2019.getText().toString().equals("100.0 %")) {
            btn2019.setBackgroundResource(R.drawable.buttonshapefullmark);
        }

        if(txt2018.getText().toString().equals("100.0 %")) {
            btn2018.setBackgroundResource(R.drawable.buttonshapefullmark);
        }

        if(txt2017.getText().toString().equals("100.0 %")) {
            btn2017.setBackgroundResource(R.drawable.buttonshapefullmark);
        }

        if(txt2016.getText().toString().equals("100.0 %")) {
            btn2016.setBackgroundResource(R.drawable.buttonshapefullmark);
        }

        if(txt2015.getText().toString().equals("100.0 %")) {
            btn2015.setBackgroundResource(R.drawable.buttonshapefullmark);
        }

        if(txt2014.getText().toString().equals("100.0 %")) {
            btn2014.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txt2013.getText().toString().equals("100.0 %")) {
            btn2013.setBackgroundResource(R.drawable.buttonshapefullmark);
        }

        if(txt2012.getText().toString().equals("100.0 %")) {
            btn2012.setBackgroundResource(R.drawable.buttonshapefullmark);
        }

        if(txt2011.getText().toString().equals("100.0 %")) {
            btn2011.setBackgroundResource(R.drawable.buttonshapefullmark);
        }



        // The getdata default "0.0" renders as "0.0 %", so a score that was never stored is
        // blanked here.
        if(txt2021.getText().toString().equals("0.0 %")) {
            txt2021.setText("");
        }
        if(txt2020.getText().toString().equals("0.0 %")) {
            txt2020.setText("");
        }

        if(txt2019.getText().toString().equals("0.0 %"))    {
            txt2019.setText("");
        }

        if(txt2018.getText().toString().equals("0.0 %"))    {
            txt2018.setText("");
        }

        if(txt2017.getText().toString().equals("0.0 %"))    {
            txt2017.setText("");
        }

        if(txt2016.getText().toString().equals("0.0 %"))    {
            txt2016.setText("");
        }

        if(txt2015.getText().toString().equals("0.0 %"))    {
            txt2015.setText("");
        }

        if(txt2014.getText().toString().equals("0.0 %")) {
            txt2014.setText("");
        }
        if(txt2013.getText().toString().equals("0.0 %")) {
            txt2013.setText("");
        }

        if(txt2012.getText().toString().equals("0.0 %"))    {
            txt2012.setText("");
        }
        if(txt2011.getText().toString().equals("0.0 %"))    {
            txt2011.setText("");
        }



        // Second pass for the "0" that reseting stores, which renders as "0 %" and is not matched
        // above. Both passes run only in onCreate, so labels redrawn by getdata after a reset show
        // "0 %" until the activity is created again.
        if(txt2021.getText().toString().equals("0 %")) {
            txt2021.setText("");
        }

        if(txt2020.getText().toString().equals("0 %")) {
            txt2020.setText("");
        }

        if(txt2019.getText().toString().equals("0 %"))    {
            txt2019.setText("");
        }

        if(txt2018.getText().toString().equals("0 %"))    {
            txt2018.setText("");
        }

        if(txt2017.getText().toString().equals("0 %"))    {
            txt2017.setText("");
        }

        if(txt2016.getText().toString().equals("0 %"))    {
            txt2016.setText("");
        }

        if(txt2015.getText().toString().equals("0 %"))    {
            txt2015.setText("");
        }

        if(txt2014.getText().toString().equals("0 %")) {
            txt2014.setText("");
        }
        if(txt2013.getText().toString().equals("0 %")) {
            txt2013.setText("");
        }

        if(txt2012.getText().toString().equals("0 %"))    {
            txt2012.setText("");
        }
        if(txt2011.getText().toString().equals("0 %"))    {
            txt2011.setText("");
        }








    }

    /**
     * Does not start an exam: it inflates the notification layout into a dialog, shows it, then
     * sets a fixed text on its res view, which is already part of the dialog's content.
     */
    public  void toexam_2021(View view) {
        Launch.mp.start();
        AlertDialog.Builder adb = new AlertDialog.Builder(GazeeraExams.this);
        View eulaLayout = getLayoutInflater().inflate(R.layout.dialog_notification,null);
        TextView res=eulaLayout.findViewById(R.id.res);

        adb.setView(eulaLayout);
        AlertDialog dialog = adb.create();
        dialog.show();

        res.setText("قريبا ان شاء الله");
    }
    /**
     * From here on each handler starts its year's start activity through an explicit Intent with
     * no extras.
     */
    public  void toexam_2020(View view) {
        Launch.mp.start();
         startActivity(new Intent(GazeeraExams.this, Ex_Gaz_2020_Start.class));
    }

        public  void toexam_2019(View view) {
            Launch.mp.start();
             startActivity(new Intent(GazeeraExams.this, Ex_2019_Start.class));
        }
    public  void toexam_2018(View view) {
        Launch.mp.start();
        startActivity(new Intent(GazeeraExams.this, Ex_2018_Start.class));
    }
    public  void toexam_2017(View view) {
        Launch.mp.start();
        startActivity(new Intent(GazeeraExams.this, Ex_2017_Start.class));
    }
    public  void toexam_2016(View view) {
        Launch.mp.start();
        startActivity(new Intent(GazeeraExams.this, Ex_2016_Start.class));
    }
    public  void toexam_2015(View view) {
        Launch.mp.start();
        startActivity(new Intent(GazeeraExams.this, Ex_2015_Start.class));
    }
    public  void toexam_2014(View view) {
        Launch.mp.start();
        startActivity(new Intent(GazeeraExams.this, Ex_2014_Start.class));
    }
    public  void toexam_2013(View view) {
        Launch.mp.start();
        startActivity(new Intent(GazeeraExams.this, Ex_2013_Start.class));
    }
    public  void toexam_2012(View view) {
        Launch.mp.start();
        startActivity(new Intent(GazeeraExams.this, Ex_2012_Start.class));
    }


    /**
     * Starts Language on top of this activity; nothing here finishes this one.
     */
    public  void tohome (View view) {

        startActivity(new Intent(GazeeraExams.this, Language.class));
    }



    /**
     * Missing keys fall back to "0.0", and each value is shown as stored with " %" appended.
     */
    public void getdata() {
        // 2020 is read from the LangExams file rather than this one; reseting writes to the same
        // two files, so moving the 2020 score means changing both methods.
        SharedPreferences sharedp =GazeeraExams.this.getSharedPreferences("GazeeraExams", GazeeraExams.this.MODE_PRIVATE);

        String score2021 = sharedp.getString("GLangEx2021", "0.0");
        String score2020 = getSharedPreferences("LangExams", MODE_PRIVATE).getString("GLangEx2020", "0.0");
        String score2019 = sharedp.getString("GLangEx2019", "0.0");
        String score2018 = sharedp.getString("GLangEx2018", "0.0");
        String score2017 = sharedp.getString("GLangEx2017", "0.0");
        String score2016 = sharedp.getString("GLangEx2016", "0.0");
        String score2015 = sharedp.getString("GLangEx2015", "0.0");
        String score2014 = sharedp.getString("GLangEx2014", "0.0");
        String score2013 = sharedp.getString("GLangEx2013", "0.0");
        String score2012 = sharedp.getString("GLangEx2012", "0.0");
        String score2011 = sharedp.getString("GLangEx2011", "0.0");

        txt2021.setText(score2021+" %");
        txt2020.setText(score2020+" %");
        txt2019.setText(score2019+" %");
        txt2018.setText(score2018+" %");
        txt2017.setText(score2017+" %");
        txt2016.setText(score2016+" %");
        txt2015.setText(score2015+" %");
        txt2014.setText(score2014+" %");
        txt2013.setText(score2013+" %");
        txt2012.setText(score2012+" %");
        txt2011.setText(score2011+" %");

    }
    /*------------reset------------------*/

    private  void reseting(){
        // Stores "0" instead of removing the keys, so a following getdata shows "0 %" rather than
        // the "0.0" default.
        SharedPreferences preferences = GazeeraExams.this.getSharedPreferences("GazeeraExams", GazeeraExams.this.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("GLangEx2021","0");
        // The 2020 score lives in the LangExams file, so it gets its own editor and apply; the
        // editor above covers only GazeeraExams.
        getSharedPreferences("LangExams", MODE_PRIVATE).edit().putString("GLangEx2020", "0").apply();
        editor.putString("GLangEx2019", "0");
        editor.putString("GLangEx2018", "0");
        editor.putString("GLangEx2017", "0");
        editor.putString("GLangEx2016", "0");
        editor.putString("GLangEx2015", "0");
        editor.putString("GLangEx2014", "0");
        editor.putString("GLangEx2013", "0");
        editor.putString("GLangEx2012", "0");
        editor.putString("GLangEx2011", "0");
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the getdata call that follows in reset already reads the zeros.
        editor.apply();

        // Every button, the hidden 2011 and 2014 ones included, goes back to the normal shape,
        // since no stored score is 100 after the reset.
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
     * Only Yes changes anything, calling reseting before getdata so the labels are redrawn from
     * the zeroed values; No just lets the dialog close.
     */
    public void reset(View view) {

        AlertDialog.Builder d = new AlertDialog.Builder(this);
        d.setTitle("Reset");
        d.setMessage("Are you sure?");
        d.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                reseting();
                getdata();
            }
        });
        d.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog al = d.create();
        al.show();
            }

}
