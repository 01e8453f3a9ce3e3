/*
 * Shows the saved 2020 mock exam percentages for four exam sets, lets the user clear them, and
 * opens each set's start screen. onCreate binds the views and calls getdata, which reads four
 * strings from the "LangExams" preferences and writes them to the labels with a " %" suffix. The
 * label text, not the stored value, is then compared as a string to choose a full-mark button
 * background or to blank zero scores. reset asks for confirmation before reseting overwrites the
 * scores and getdata redraws the labels.
 */
package com.garrevex.english.language;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.access.Launch;
import com.garrevex.english.access.newaccess.Language;
import com.garrevex.english.language.gazeera.ex_2020.Ex_Gaz_2020_Start;
import com.garrevex.english.language.nkrd.ex_2020.Ex_NKRD_2020_Start;
import com.garrevex.english.language.north.ex_2020.Ex_Nor_2020_Start;
import com.garrevex.english.language.sinar.ex_2020.Ex_Sin_2020_Start;

public class Mock2020 extends AppCompatActivity {
    TextView txtgaz,txtsin,txtnorth,txtnkrd;
    Button btnnkrd,btngaz,btnsin,btnnorth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            setContentView(R.layout.mock2020);

            btnnkrd=  findViewById(R.id.btnnkrd);
            btngaz =  findViewById(R.id.btngaz);
            btnsin =   findViewById(R.id.btnsin);
            btnnorth =   findViewById(R.id.btnnorth);
            txtgaz =   findViewById(R.id.txtgaz);
            txtsin = findViewById(R.id.txtsin);
            txtnorth =   findViewById(R.id.txtnorth);
            txtnkrd=  findViewById(R.id.txtnkrd);

            // Must run before the checks below, because they read the label text that getdata
            // sets.
            getdata();

            // This is an exact string match: a stored "100.0" becomes "100.0 %" and gets the
            // full-mark background, while a stored "100" would become "100 %" and keep the default
            // one.
            if(txtgaz.getText().toString().equals("100.0 %") ){
                btngaz.setBackgroundResource(R.drawable.buttonshapefullmark);
            }
            if(txtsin.getText().toString().equals("100.0 %") ){
                btnsin.setBackgroundResource(R.drawable.buttonshapefullmark);
            }
            if(txtnorth.getText().toString().equals("100.0 %") ){
                btnnorth.setBackgroundResource(R.drawable.buttonshapefullmark);
            }
            if(txtnkrd.getText().toString().equals("100.0 %") ){
                btnnkrd.setBackgroundResource(R.drawable.buttonshapefullmark);
            }
        // A zero score shows as an empty label; "0.0 %" comes from the default used when a key is
        // absent.
        if(txtgaz.getText().toString().equals("0.0 %") ){
            txtgaz.setText("");
        }
        if(txtsin.getText().toString().equals("0.0 %") ){
            txtsin.setText("");
        }
        if(txtnorth.getText().toString().equals("0.0 %") ){
            txtnorth.setText("");
        }
        if(txtnkrd.getText().toString().equals("0.0 %") ){
            txtnkrd.setText("");
        }

    // "0 %" is what reseting stores, so a reset score is blanked the next time this screen is
    // created; the refresh done inside reset leaves "0 %" visible.
    if(txtgaz.getText().toString().equals("0 %") ){
            txtgaz.setText("");
        }
        if(txtsin.getText().toString().equals("0 %") ){
            txtsin.setText("");
        }
        if(txtnorth.getText().toString().equals("0 %") ){
            txtnorth.setText("");
        }
        if(txtnkrd.getText().toString().equals("0 %") ){
            txtnkrd.setText("");
        }

    }


    /**
     * Each key falls back to "0.0" when missing; labels pair with keys as GLangEx2020 to txtgaz,
     * NorthLangEx2020 to txtnorth, NKRDLangEx2020 to txtnkrd and SinLangEx2020 to txtsin.
     */
    public void getdata(){
        SharedPreferences sh = getSharedPreferences("LangExams", MODE_PRIVATE);
        String b22=  sh.getString("GLangEx2020", "0.0");
        String b23=  sh.getString("NorthLangEx2020", "0.0");
        String b24=  sh.getString("NKRDLangEx2020", "0.0");
        String b25=  sh.getString("SinLangEx2020", "0.0");

        txtgaz.setText(b22 + " %");
        txtnorth.setText(b23 + " %");
        txtnkrd.setText(b24 + " %");
        txtsin.setText(b25 + " %");
    }

    /**
     * Stores "0" under all four score keys and returns every button to the plain background; apply
     * writes to disk asynchronously, but the in-memory preferences already hold the new values for
     * the getdata call that follows.
     */
    private void reseting(){
        SharedPreferences sp= getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor ed=sp.edit();
        ed.putString("GLangEx2020","0");
        ed.putString("NorthLangEx2020","0");
        ed.putString("NKRDLangEx2020","0");
        ed.putString("SinLangEx2020","0");
        ed.apply();
        btnnkrd.setBackgroundResource(R.drawable.buttonshape);
        btngaz.setBackgroundResource(R.drawable.buttonshape);
        btnsin.setBackgroundResource(R.drawable.buttonshape);
        btnnorth.setBackgroundResource(R.drawable.buttonshape);

    }

    /**
     * Only Yes clears the scores and then refreshes the labels; No closes the dialog without
     * changes.
     */
    public void reset(View v){
        AlertDialog.Builder adb=new AlertDialog.Builder(this);
        adb.setTitle("Reset");
        adb.setMessage("Are you sure?");
        adb.setPositiveButton("Yes", new DialogInterface.OnClickListener()
        {@Override
            public void onClick(DialogInterface dialog, int which)
            {  reseting();
                getdata();}});

        adb.setNegativeButton("No", new DialogInterface.OnClickListener()
        {@Override
            public void onClick(DialogInterface dialog, int which){}});

        adb.show();
    }



    /**
     * Requests the sensor-driven form of whichever orientation is current, so the screen can flip
     * 180 degrees but cannot switch between portrait and landscape.
     */
    public void  lockOri(){
        if (this.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            this.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * Each navigation handler takes a View so it can serve as a click callback, calls
     * Launch.mp.start() first, then opens one exam set's start screen.
     */
    public void toGaz2020(View v)
    {   Launch.mp.start();
        startActivity(new android.content.Intent(Mock2020.this, Ex_Gaz_2020_Start.class));

    }

    public void toSinar2020(View v) {
        Launch.mp.start();
        startActivity(new android.content.Intent(Mock2020.this, Ex_Sin_2020_Start.class));
    }

    public void toNorth2020(View v) {
        Launch.mp.start();
        startActivity(new android.content.Intent(Mock2020.this, Ex_Nor_2020_Start.class));
    }

    public void toNkord2020(View v) {
        Launch.mp.start();
        startActivity(new android.content.Intent(Mock2020.this, Ex_NKRD_2020_Start.class));
    }

    /**
     * This activity is not finished here, so it stays on the back stack under the Language screen.
     */
    public void tohome(View v) {
        Launch.mp.start();
        startActivity(new android.content.Intent(Mock2020.this, Language.class));
        }
    }
