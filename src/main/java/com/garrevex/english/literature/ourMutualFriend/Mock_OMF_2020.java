/*
 * Shows the saved percentage for each of the four 2020 mock exams and opens the chosen exam.
 * onCreate binds the views, then getdata copies the scores from the "OMFExams" preferences into
 * the four labels. The checks after it read those label texts back, so getdata must run before
 * them. A label reading exactly "100.0 %" gives its button the full-mark drawable, and a zero
 * label is blanked. reset asks for confirmation, zeroes all four stored scores and refreshes the
 * labels.
 */
package com.garrevex.english.literature.ourMutualFriend;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.garrevex.english.literature.ourMutualFriend.gazeera.ex_2020.Gaz_OMF_2020_Start;
import com.garrevex.english.literature.ourMutualFriend.north.ex_2020.Nor_OMF_2020_Start;
import com.garrevex.english.literature.ourMutualFriend.northkordfan.ex_2020.NKRD_OMF_2020_Start;
import com.garrevex.english.literature.ourMutualFriend.sinar.ex_2020.Sin_OMF_2020_Start;

public class Mock_OMF_2020 extends AppCompatActivity {

    /**
     * Buttons and labels pair by suffix (gaz, sin, north, nkrd); all are null until onCreate binds
     * them from the mock2020 layout.
     */
    Button btnnkrd,btngaz,btnsin,btnnorth;
    TextView txtgaz,txtsin,txtnorth,txtnkrd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mock2020);

        btnnkrd=findViewById(R.id.btnnkrd);
        btngaz=findViewById(R.id.btngaz);
        btnsin=findViewById(R.id.btnsin);
        btnnorth=findViewById(R.id.btnnorth);
        txtgaz=findViewById(R.id.txtgaz);
        txtsin=findViewById(R.id.txtsin);
        txtnorth=findViewById(R.id.txtnorth);
        txtnkrd=findViewById(R.id.txtnkrd);



        getdata();

        ///get marks 100%
        if(txtgaz.getText().toString().equals("100.0 %")){
            btngaz.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txtsin.getText().toString().equals("100.0 %")){
            btnsin.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txtnorth.getText().toString().equals("100.0 %")){
            btnnorth.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if(txtnkrd.getText().toString().equals("100.0 %")){
            btnnkrd.setBackgroundResource(R.drawable.buttonshapefullmark);
        }

        //show progress only if > 0
        if(txtgaz.getText().toString().equals("0.0 %")){
           txtgaz.setText("");
        }
        if(txtsin.getText().toString().equals("0.0 %")){
            txtsin.setText("");
        }
        if(txtnorth.getText().toString().equals("0.0 %")){
            txtnorth.setText("");
        }
        if(txtnkrd.getText().toString().equals("0.0 %")){
            txtnkrd.setText("");
        }
        if(txtgaz.getText().toString().equals("0 %")){
            txtgaz.setText("");
        }
        if(txtsin.getText().toString().equals("0 %")){
            txtsin.setText("");
        }
        if(txtnorth.getText().toString().equals("0 %")){
            txtnorth.setText("");
        }
        if(txtnkrd.getText().toString().equals("0 %")){
            txtnkrd.setText("");
        }
    }


    /**
     * Appends " %" to each stored string without parsing it, so the label shows whatever text was
     * saved; a missing key yields "0.0 %".
     */
    public void getdata(){
        SharedPreferences sp = getSharedPreferences("OMFExams", Context.MODE_PRIVATE);

        String Gaz=  sp.getString("Gaz_OMF_Ex2020","0.0");
        String Nor=  sp.getString("Nor_OMF_Ex2020","0.0");
        String NKr=  sp.getString("NKRD_OMF_Ex2020","0.0");
        String Sin=  sp.getString("Sin_OMF_Ex2020","0.0");


        txtgaz.setText(Gaz+" %");
        txtnorth.setText(Nor+" %");
        txtnkrd.setText(NKr+" %");
        txtsin.setText(Sin+" %");

    }
    /**
     * Overwrites all four scores with "0"; apply updates the in-memory preferences at once, so a
     * getdata call right after sees the zeros. Background colour 0 is transparent and replaces any
     * full-mark drawable.
     */
    private void reseting() {

        SharedPreferences sp = getSharedPreferences("OMFExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("Gaz_OMF_Ex2020","0");
        editor.putString("Nor_OMF_Ex2020","0");
        editor.putString("NKRD_OMF_Ex2020","0");
        editor.putString("Sin_OMF_Ex2020","0");
        editor.apply();
        btnnkrd.setBackgroundColor(0);
        btngaz.setBackgroundColor(0);
        btnsin.setBackgroundColor(0);
        btnnorth.setBackgroundColor(0);

    }

    /**
     * Takes a View so it can serve as a layout onClick handler. Only "Yes" changes anything: it
     * runs reseting before getdata so the labels are rebuilt from the zeroed values, and "No" just
     * closes the dialog.
     */
    public void reset(View view) {//show alert dialog
        AlertDialog.Builder dialog = new AlertDialog.Builder(Mock_OMF_2020.this);
        dialog.setTitle("Reset");
        dialog.setMessage("Are you sure?");
        dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                reseting();
                getdata();
            }
        });
        dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        dialog.show();

    }

    /**
     * Requests the current orientation, landscape or portrait, in its sensor form, so the screen
     * can still flip between the two sides of that orientation but not switch to the other one.
     */
    public void lockOri(){
        if(getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE){
            //lock screen rotate
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * Each navigation handler calls Launch.mp.start() before starting its target activity; this
     * one opens Gaz_OMF_2020_Start.
     */
    public void toGaz2020(View view) {
        Launch.mp.start();
        startActivity(new Intent(this, Gaz_OMF_2020_Start.class));
    }

    public void toSinar2020(View view) {
        Launch.mp.start();
        startActivity(new Intent(this, Sin_OMF_2020_Start.class));
    }

    public void toNorth2020(View view) {
        Launch.mp.start();
        startActivity(new Intent(this, Nor_OMF_2020_Start.class));
    }

    public void toNkord2020(View view) {
        Launch.mp.start();
        startActivity(new Intent(this, NKRD_OMF_2020_Start.class));
    }

    /**
     * Opens OurMutualFriend after the same Launch.mp.start() call.
     */
    public void tohome(View view) {
        Launch.mp.start();startActivity(new Intent(this, OurMutualFriend.class));
    }
}
