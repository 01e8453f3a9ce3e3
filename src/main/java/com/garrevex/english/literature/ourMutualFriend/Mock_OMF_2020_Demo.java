/*
 * Restricted copy of the mock screen on the same mock2020 layout, where only the Gaz exam can be
 * opened. It reads and resets only the "Gaz_OMF_Ex2020" score, in the same "OMFExams" preferences
 * and under the same key as the full screen. The other three buttons are greyed, and their
 * handlers show a subscription dialog instead of an exam. A full mark also sets the "OMFmgaz2020"
 * flag in the "translate" preferences, and the back button is disabled.
 */
package com.garrevex.english.literature.ourMutualFriend;

import android.content.Context;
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
import com.garrevex.english.access.Launch;
import com.garrevex.english.literature.ourMutualFriend.gazeera.ex_2020.Gaz_OMF_2020_Start;

public class Mock_OMF_2020_Demo extends AppCompatActivity {

    /**
     * The sin, north and nkrd labels are bound but never written, so they keep the text the layout
     * gives them.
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

        //gray out the locked exams
        btnnkrd.setTextColor(Color.GRAY);
        btnsin.setTextColor(Color.GRAY);
        btnnorth.setTextColor(Color.GRAY);

        getdata();

        ///get marks 100%
        if(txtgaz.getText().toString().equals("100.0 %")){
            btngaz.setBackgroundResource(R.drawable.buttonshapefullmark);
            // Runs on every onCreate that finds a full mark, so the flag is written true again
            // each time; nothing in this class sets it false.
            SharedPreferences sp = getSharedPreferences("translate", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("OMFmgaz2020",true);
            editor.apply();
        }

        //show progress only if > 0
        if(txtgaz.getText().toString().equals("0.0 %")){
            txtgaz.setText("");
        }
        if(txtgaz.getText().toString().equals("0 %")){
            txtgaz.setText("");
        }
    }


    public void getdata(){
        SharedPreferences sp = getSharedPreferences("OMFExams", Context.MODE_PRIVATE);

        String Gaz=  sp.getString("Gaz_OMF_Ex2020","0.0");
        txtgaz.setText(Gaz+" %");

    }
    /**
     * Unlike the full screen, this restores the buttonshape drawable instead of clearing the
     * background, and it leaves the other three scores untouched.
     */
    private void reseting() {

        SharedPreferences sp = getSharedPreferences("OMFExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("Gaz_OMF_Ex2020","0");
        editor.apply();
        btngaz.setBackgroundResource(R.drawable.buttonshape);
    }

    /**
     * "Yes" zeroes the Gaz score and then reloads it, so the label shows "0 %" until the next
     * onCreate blanks it.
     */
    public void reset(View view) {//show alert dialog
        AlertDialog.Builder dialog = new AlertDialog.Builder(Mock_OMF_2020_Demo.this);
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

    public void lockOri(){
        if(getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE){
            //lock screen rotate
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }



    /**
     * Builds the dialog from the dialog_subscribe layout and shows it. al is created before the
     * listener is attached because the back button's click handler cancels that same dialog
     * instance.
     */
    private void alertsub(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(Mock_OMF_2020_Demo.this);
        View v = getLayoutInflater().inflate(R.layout.dialog_subscribe, null);
        Button btnback = v.findViewById(R.id.btnback);
        TextView txtdialog = v.findViewById(R.id.res);
        txtdialog.setText("اشترك في تطبيق eClass لتفعيل كل الامتحانات والتمارين\n يمكنك تجربة امتحان ولاية الجزيرة");

        dialog.setView(v);
        AlertDialog al = dialog.create();
        al.show();
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                al.cancel();

            }
        });

    }
    /**
     * Left empty so the system back action does nothing; the user leaves this screen only through
     * tohome or the Gaz exam button.
     */
    @Override
    public void onBackPressed() {//stop back button

    }

    public void toGaz2020(View view) {
        Launch.mp.start();
        startActivity(new Intent(this, Gaz_OMF_2020_Start.class));
    }

    /**
     * This handler and the next two only call Launch.mp.start() and show the subscription dialog;
     * they start no activity.
     */
    public void toSinar2020(View view) {
        Launch.mp.start();
        alertsub();
    }

    public void toNorth2020(View view) {
        Launch.mp.start();
        alertsub();
    }

    public void toNkord2020(View view) {
        Launch.mp.start();
        alertsub();
    }

    public void tohome(View view) {
        Launch.mp.start();startActivity(new Intent(this, OurMutualFriend.class));
    }
}
