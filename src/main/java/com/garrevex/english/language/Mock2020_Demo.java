/*
 * Demo form of the 2020 mock screen that uses the same layout but tracks only the first exam set.
 * That score is read from "LangExams", shown as a percentage, marked when full and blanked when
 * zero, and a full score also sets a "LangMocktxtgaz" flag in the "translate" preferences. The
 * other three buttons are greyed and open a subscription dialog instead of an exam, and the back
 * button does nothing.
 */
package com.garrevex.english.language;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.access.Launch;
import com.garrevex.english.access.newaccess.Language;
import com.garrevex.english.language.gazeera.ex_2020.Ex_Gaz_2020_Start;

public class Mock2020_Demo extends AppCompatActivity {
    TextView txtgaz,txtsin,txtnorth,txtnkrd;
    Button btnnkrd,btngaz,btnsin,btnnorth;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mock2020);
            btnnkrd =  findViewById(R.id.btnnkrd);
            btngaz =  findViewById(R.id.btngaz);
            btnsin =   findViewById(R.id.btnsin);
            btnnorth =  findViewById(R.id.btnnorth);
            txtgaz =   findViewById(R.id.txtgaz);
            txtsin =   findViewById(R.id.txtsin);
            txtnorth =   findViewById(R.id.txtnorth);
            txtnkrd =   findViewById(R.id.txtnkrd);

            // Only the text is greyed; these buttons stay clickable, and their handlers route to
            // alertsub.
            btnnkrd.setTextColor(Color.GRAY);
            btnsin.setTextColor(Color.GRAY);
            btnnorth.setTextColor(Color.GRAY);

            getdata();
            // The flag is written each time this screen opens with a "100.0 %" label, and nothing
            // here sets it back to false, reseting included.
            if(txtgaz.getText().toString().equals("100.0 %") ){
                btngaz.setBackgroundResource(R.drawable.buttonshapefullmark);
                SharedPreferences sp= getSharedPreferences("translate", MODE_PRIVATE);
                SharedPreferences.Editor ed=sp.edit();
                ed.putBoolean("LangMocktxtgaz",true);
                ed.apply();}

        // Both zero spellings are blanked: "0.0" is the missing-key default and "0" is what
        // reseting stores.
        if(txtgaz.getText().toString().equals("0.0 %") ){
            txtgaz.setText("");
        }
        if(txtgaz.getText().toString().equals("0 %") ){
            txtgaz.setText("");
        }

    }

    /**
     * Only the GLangEx2020 score is loaded; the other three labels are not touched here.
     */
    public void getdata(){
        SharedPreferences sh = getSharedPreferences("LangExams", MODE_PRIVATE);
        String b22=  sh.getString("GLangEx2020", "0.0");

        txtgaz.setText(b22 + " %");

    }

    /**
     * Clears only the GLangEx2020 score and that button's background, leaving any other stored
     * scores unchanged.
     */
    private void reseting(){
        SharedPreferences sp= getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor ed=sp.edit();
        ed.putString("GLangEx2020","0");
        ed.apply();
        btngaz.setBackgroundResource(R.drawable.buttonshape);
    }

    /**
     * Yes clears and reloads the single score, and No closes the dialog without changes.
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
     * Locks rotation to the current orientation while still letting the sensor flip it 180
     * degrees.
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
     * Shows a custom dialog inflated from dialog_subscribe with a fixed message in its res label;
     * ad is final so the listener on btnback can cancel the same dialog after it has been shown.
     */
    private void alertsub() {
        AlertDialog.Builder adb=new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.dialog_subscribe, null);
        Button btnok = dialoglayout.findViewById(R.id.btnback);
        TextView txtres = dialoglayout.findViewById(R.id.res);
        adb.setView(dialoglayout);
        txtres.setText("\u0627\u0634\u062a\u0631\u0643 \u0641\u064a \u062a\u0637\u0628\u064a\u0642 eClass \u0644\u062a\u0641\u0639\u064a\u0644 \u0643\u0644 \u0627\u0644\u0627\u0645\u062a\u062d\u0627\u0646\u0627\u062a \u0648\u0627\u0644\u062a\u0645\u0627\u0631\u064a\u0646\n \u064a\u0645\u0643\u0646\u0643 \u062a\u062c\u0631\u0628\u0629 \u0627\u0645\u062a\u062d\u0627\u0646 \u0648\u0644\u0627\u064a\u0629 \u0627\u0644\u062c\u0632\u064a\u0631\u0629");
        final AlertDialog ad = adb.create();
        ad.show();

        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.cancel();
            }
        });
    }

    public void toGaz2020(View v)
    {   Launch.mp.start();
        startActivity(new android.content.Intent(Mock2020_Demo.this,Ex_Gaz_2020_Start.class));
    }

    /**
     * The three locked sets share this path: they call Launch.mp.start() and show the subscription
     * dialog instead of starting an activity.
     */
    public void toSinar2020(View v) {
        Launch.mp.start();
        alertsub();
    }

    public void toNorth2020(View v) {
        Launch.mp.start();
        alertsub();
    }

    public void toNkord2020(View v) {
        Launch.mp.start();
        alertsub();
    }

    public void tohome(View v) {
        Launch.mp.start();
       startActivity(new android.content.Intent(Mock2020_Demo.this, Language.class));
        }

    /**
     * An empty override with no super call, so the system back action does nothing; this screen is
     * left through tohome or an exam button.
     */
    @Override
    public void onBackPressed() {
       }
}
