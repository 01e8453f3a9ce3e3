/*
 * A trial version of the same 2020 mock-exam menu, where only the exam opened by toGaz2020 is
 * available and the other three buttons show a subscription dialog instead. Only the
 * "Gaz_Tre_Ex2020" score is read, shown and reset. That key lives in the same "TreaExams"
 * preferences as the full menu, so both screens show the same result. A full mark also sets a
 * "TreMExamtxt2020" flag in the "translate" preferences. Back presses are ignored, so the user
 * leaves this screen through its buttons.
 */
package com.garrevex.english.literature.treasureisland;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.gazeera.ex_2020.Gaz_Tre_2020_Start;

public class Mock_Tre_2020_Demo extends AppCompatActivity {
    Button btngaz,btnnorth,btnsin,btnnkrd;
    TextView txtgaz,txtnorth,txtsin,txtnkrd;
    @SuppressLint("SourceLockedOrientationActivity")



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mock2020);
        btnnkrd = findViewById(R.id.btnnkrd);
        btngaz = findViewById(R.id.btngaz);
        btnsin = findViewById(R.id.btnsin);
        btnnorth = findViewById(R.id.btnnorth);
        txtgaz = findViewById(R.id.txtgaz);
        txtsin = findViewById(R.id.txtsin);
        txtnorth = findViewById(R.id.txtnorth);
        txtnkrd = findViewById(R.id.txtnkrd);






        // Grey text marks the three locked exams, whose handlers only call alertsub.
        btnnkrd.setTextColor(Color.GRAY);
        btnsin.setTextColor(Color.GRAY);
        btnnorth.setTextColor(Color.GRAY);


        getdata();






        // Besides the full-mark background, a flag is written to the separate "translate"
        // preferences. It is written again each time this screen opens with a full mark, and
        // nothing here clears it, reseting included.
        if(txtgaz.getText().toString().equals("100.0 %")){
            btngaz.setBackgroundResource(R.drawable.buttonshapefullmark);
            SharedPreferences sp2= getSharedPreferences("translate",MODE_PRIVATE);
            SharedPreferences.Editor ed2=sp2.edit();
            ed2.putBoolean("TreMExamtxt2020",true);
            ed2.apply();
        }


        if(txtgaz.getText().toString().equals("0.0 %")){

            txtgaz.setText("");

        }



        // Catches the "0 %" text left behind after reseting stores "0".
        if(txtgaz.getText().toString().equals("0 %")){

            txtgaz.setText("");

        }



    }
    public void getdata(){

        SharedPreferences sp = getSharedPreferences("TreaExams",MODE_PRIVATE);
        String gazcomp = sp.getString("Gaz_Tre_Ex2020","0.0");



        txtgaz.setText(gazcomp+" %");


    }
    /**
     * Zeroes only this exam's score; the other three keys in "TreaExams" are left as they were.
     */
    private void reseting(){
        SharedPreferences sp = getSharedPreferences("TreaExams",MODE_PRIVATE);
        SharedPreferences.Editor ed2=sp.edit();

        ed2.putString("Gaz_Tre_Ex2020","0");


        ed2.apply();
        btngaz.setBackgroundResource(R.drawable.buttonshape);

    }
    public void reset(View view) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Reset");
        alert.setMessage("Are you sure?");
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {


                reseting();
                // Reads back the "0" just stored, so the label shows "0 %" until the screen is
                // created again.
                getdata();
            }


        });

        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // close dialog
            }
        });
        alert.show();
    }

    public void lockOri(){
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

    }
    /**
     * The empty body stops the default back action, so the back key does not close this activity.
     */
    @Override
    public void onBackPressed() {

    }
    /**
     * Builds a dialog from the dialog_subscribe layout and puts a fixed message in its res text
     * view. btnback cancels the dialog through the final reference captured by its listener.
     */
    private void alertsub(){
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);

        View mView = getLayoutInflater().inflate(R.layout.dialog_subscribe, null);
        Button btnback = (Button)mView.findViewById(R.id.btnback);
        TextView txt =(TextView)mView.findViewById(R.id.res);
        txt.setText("اشترك في تطبيق eClass لتفعيل كل الامتحانات والتمارين\n يمكنك تجربة امتحان ولاية الجزيرة");
        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();
        dialog.show();
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();

            }
        });
    }
    public void toGaz2020(View view) {

        Intent i = new Intent(this, Gaz_Tre_2020_Start.class);
        startActivity(i);

    }
    /**
     * A locked exam: no activity starts and the subscription dialog is shown instead.
     */
    public void toSinar2020(View view) {
        alertsub();

    }
    public void toNorth2020(View view) {
        alertsub();

    }
    public void toNkord2020(View view) {
        alertsub();

    }
    public void tohome(View view) {

        Intent i = new Intent(this,TreasureIsland.class);
        startActivity(i);

    }

}
