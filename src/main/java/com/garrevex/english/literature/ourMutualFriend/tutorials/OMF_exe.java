/*
 * Shows a dashboard of 19 chapter exercise scores and opens each chapter's exercises. onCreate
 * binds 24 label and button pairs and calls getdata, which reads each score string from the
 * "OMF_exe" preferences into its label. onCreate then gives a distinct background to buttons whose
 * label reads exactly "100.0 %", blanks labels reading "0.0 %" or "0 %", and hides pairs 20 to 24.
 * onCreate, onResume and onRestart each check "reg_main" in the "Register" preferences and the
 * static OurMutualFriend.reg_OMF, and start OMF_EXE_Demo when either calls for it. reset confirms
 * with a dialog, then reseting writes "0" to every score and getdata reloads the labels.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials;

import android.app.AlertDialog;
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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.access.Launch;
import com.garrevex.english.literature.ourMutualFriend.OurMutualFriend;
import com.garrevex.english.literature.ourMutualFriend.tutorials.ch_1.FCh_1_Start;
import com.garrevex.english.literature.ourMutualFriend.tutorials.ch_10.FCh_10_Start;
import com.garrevex.english.literature.ourMutualFriend.tutorials.ch_11.FCh_11_Start;
import com.garrevex.english.literature.ourMutualFriend.tutorials.ch_12.FCh_12_Start;
import com.garrevex.english.literature.ourMutualFriend.tutorials.ch_13.FCh_13_Start;
import com.garrevex.english.literature.ourMutualFriend.tutorials.ch_14.FCh_14_Start;
import com.garrevex.english.literature.ourMutualFriend.tutorials.ch_15.FCh_15_Start;
import com.garrevex.english.literature.ourMutualFriend.tutorials.ch_16.FCh_16_Start;
import com.garrevex.english.literature.ourMutualFriend.tutorials.ch_17.FCh_17_Start;
import com.garrevex.english.literature.ourMutualFriend.tutorials.ch_18.FCh_18_Start;
import com.garrevex.english.literature.ourMutualFriend.tutorials.ch_19.FCh_19_Start;
import com.garrevex.english.literature.ourMutualFriend.tutorials.ch_2.FCh_2_Start;
import com.garrevex.english.literature.ourMutualFriend.tutorials.ch_3.FCh_3_Start;
import com.garrevex.english.literature.ourMutualFriend.tutorials.ch_4.FCh_4_Start;
import com.garrevex.english.literature.ourMutualFriend.tutorials.ch_5.FCh_5_Start;
import com.garrevex.english.literature.ourMutualFriend.tutorials.ch_6.FCh_6_Start;
import com.garrevex.english.literature.ourMutualFriend.tutorials.ch_7.FCh_7_Start;
import com.garrevex.english.literature.ourMutualFriend.tutorials.ch_8.FCh_8_Start;
import com.garrevex.english.literature.ourMutualFriend.tutorials.ch_9.FCh_9_Start;

public class OMF_exe extends AppCompatActivity {
    /**
     * Chapter buttons 1 to 24, bound in onCreate to the btnchN ids of the dashboard layout; only 1
     * to 19 get score styling and launch handlers, and 20 to 24 are made invisible.
     */
    Button btnch1, btnch2, btnch3, btnch4, btnch5, btnch6, btnch7, btnch8, btnch9, btnch10,
            btnch11, btnch12, btnch13, btnch14, btnch15, btnch16, btnch17, btnch18,
            btnch19, btnch20, btnch21, btnch22, btnch23, btnch24;
    /**
     * Score labels paired with the buttons by number; getdata writes only labels 1 to 19, so
     * labels 20 to 24 keep their layout text until hidden.
     */
    TextView txtch1, txtch2, txtch3, txtch4, txtch5, txtch6, txtch7, txtch8, txtch9, txtch10, txtch11, txtch12,
            txtch13, txtch14, txtch15, txtch16, txtch17, txtch18, txtch19, txtch20, txtch21, txtch22, txtch23, txtch24;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dashboard layout must hold every txtchN and btnchN id used below, since findViewById
        // returns null for a missing id and the later setText or setVisibility call would then
        // throw.
        setContentView(R.layout.dashboard);

        txtch1=findViewById(R.id.txtch1);
        txtch2=findViewById(R.id.txtch2);
        txtch3=findViewById(R.id.txtch3);
        txtch4=findViewById(R.id.txtch4);
        txtch5=findViewById(R.id.txtch5);
        txtch6=findViewById(R.id.txtch6);
        txtch7=findViewById(R.id.txtch7);
        txtch8=findViewById(R.id.txtch8);
        txtch9=findViewById(R.id.txtch9);
        txtch10=findViewById(R.id.txtch10);
        txtch11=findViewById(R.id.txtch11);
        txtch12=findViewById(R.id.txtch12);
        txtch13=findViewById(R.id.txtch13);
        txtch14=findViewById(R.id.txtch14);
        txtch15=findViewById(R.id.txtch15);
        txtch16=findViewById(R.id.txtch16);
        txtch17=findViewById(R.id.txtch17);
        txtch18=findViewById(R.id.txtch18);
        txtch19=findViewById(R.id.txtch19);
        txtch20=findViewById(R.id.txtch20);
        txtch21=findViewById(R.id.txtch21);
        txtch22=findViewById(R.id.txtch22);
        txtch23=findViewById(R.id.txtch23);
        txtch24=findViewById(R.id.txtch24);

        btnch1=findViewById(R.id.btnch1);
        btnch2=findViewById(R.id.btnch2);
        btnch3=findViewById(R.id.btnch3);
        btnch4=findViewById(R.id.btnch4);
        btnch5=findViewById(R.id.btnch5);
        btnch6=findViewById(R.id.btnch6);
        btnch7=findViewById(R.id.btnch7);
        btnch8=findViewById(R.id.btnch8);
        btnch9=findViewById(R.id.btnch9);
        btnch10=findViewById(R.id.btnch10);
        btnch11=findViewById(R.id.btnch11);
        btnch12=findViewById(R.id.btnch12);
        btnch13=findViewById(R.id.btnch13);
        btnch14=findViewById(R.id.btnch14);
        btnch15=findViewById(R.id.btnch15);
        btnch16=findViewById(R.id.btnch16);
        btnch17=findViewById(R.id.btnch17);
        btnch18=findViewById(R.id.btnch18);
        btnch19=findViewById(R.id.btnch19);
        btnch20=findViewById(R.id.btnch20);
        btnch21=findViewById(R.id.btnch21);
        btnch22=findViewById(R.id.btnch22);
        btnch23=findViewById(R.id.btnch23);
        btnch24=findViewById(R.id.btnch24);


        // Must run after the label fields are bound, because getdata writes into them, and before
        // the checks below, which compare the text it has just set.
        getdata();

        // Full-mark test compares the exact label string, so only a stored value of "100.0"
        // qualifies; for example a stored "100" becomes "100 %" and keeps the normal button shape.
        if (txtch1.getText().toString().equals("100.0 %")){btnch1.setBackgroundResource(R.drawable.buttonshapefullmark);}
        if (txtch2.getText().toString().equals("100.0 %")){btnch2.setBackgroundResource(R.drawable.buttonshapefullmark);}
        if (txtch3.getText().toString().equals("100.0 %")){btnch3.setBackgroundResource(R.drawable.buttonshapefullmark);}
        if (txtch4.getText().toString().equals("100.0 %")){btnch4.setBackgroundResource(R.drawable.buttonshapefullmark);}
        if (txtch5.getText().toString().equals("100.0 %")){btnch5.setBackgroundResource(R.drawable.buttonshapefullmark);}
        if (txtch6.getText().toString().equals("100.0 %")){btnch6.setBackgroundResource(R.drawable.buttonshapefullmark);}
        if (txtch7.getText().toString().equals("100.0 %")){btnch7.setBackgroundResource(R.drawable.buttonshapefullmark);}
        if (txtch8.getText().toString().equals("100.0 %")){btnch8.setBackgroundResource(R.drawable.buttonshapefullmark);}
        if (txtch9.getText().toString().equals("100.0 %")){btnch9.setBackgroundResource(R.drawable.buttonshapefullmark);}
        if (txtch10.getText().toString().equals("100.0 %")){btnch10.setBackgroundResource(R.drawable.buttonshapefullmark);}
        if (txtch11.getText().toString().equals("100.0 %")){btnch11.setBackgroundResource(R.drawable.buttonshapefullmark);}
        if (txtch12.getText().toString().equals("100.0 %")){btnch12.setBackgroundResource(R.drawable.buttonshapefullmark);}
        if (txtch13.getText().toString().equals("100.0 %")){btnch13.setBackgroundResource(R.drawable.buttonshapefullmark);}
        if (txtch14.getText().toString().equals("100.0 %")){btnch14.setBackgroundResource(R.drawable.buttonshapefullmark);}
        if (txtch15.getText().toString().equals("100.0 %")){btnch15.setBackgroundResource(R.drawable.buttonshapefullmark);}
        if (txtch16.getText().toString().equals("100.0 %")){btnch16.setBackgroundResource(R.drawable.buttonshapefullmark);}
        if (txtch17.getText().toString().equals("100.0 %")){btnch17.setBackgroundResource(R.drawable.buttonshapefullmark);}
        if (txtch18.getText().toString().equals("100.0 %")){btnch18.setBackgroundResource(R.drawable.buttonshapefullmark);}
        if (txtch19.getText().toString().equals("100.0 %")){btnch19.setBackgroundResource(R.drawable.buttonshapefullmark);}

        // An unset score defaults to "0.0" in getdata, giving "0.0 %", which is blanked here so
        // untried chapters show no percentage.
        if (txtch1.getText().toString().equals("0.0 %")){txtch1.setText("");}
        if (txtch2.getText().toString().equals("0.0 %")){txtch2.setText("");}
        if (txtch3.getText().toString().equals("0.0 %")){txtch3.setText("");}
        if (txtch4.getText().toString().equals("0.0 %")){txtch4.setText("");}
        if (txtch5.getText().toString().equals("0.0 %")){txtch5.setText("");}
        if (txtch6.getText().toString().equals("0.0 %")){txtch6.setText("");}
        if (txtch7.getText().toString().equals("0.0 %")){txtch7.setText("");}
        if (txtch8.getText().toString().equals("0.0 %")){txtch8.setText("");}
        if (txtch9.getText().toString().equals("0.0 %")){txtch9.setText("");}
        if (txtch10.getText().toString().equals("0.0 %")){txtch10.setText("");}
        if (txtch11.getText().toString().equals("0.0 %")){txtch11.setText("");}
        if (txtch12.getText().toString().equals("0.0 %")){txtch12.setText("");}
        if (txtch13.getText().toString().equals("0.0 %")){txtch13.setText("");}
        if (txtch14.getText().toString().equals("0.0 %")){txtch14.setText("");}
        if (txtch15.getText().toString().equals("0.0 %")){txtch15.setText("");}
        if (txtch16.getText().toString().equals("0.0 %")){txtch16.setText("");}
        if (txtch17.getText().toString().equals("0.0 %")){txtch17.setText("");}
        if (txtch18.getText().toString().equals("0.0 %")){txtch18.setText("");}
        if (txtch19.getText().toString().equals("0.0 %")){txtch19.setText("");}
        // A second zero form: reseting stores "0" rather than "0.0", so after a reset getdata
        // shows "0 %"; both forms end up blank once onCreate runs again.
        if (txtch1.getText().toString().equals("0 %")){txtch1.setText("");}
        if (txtch2.getText().toString().equals("0 %")){txtch2.setText("");}
        if (txtch3.getText().toString().equals("0 %")){txtch3.setText("");}
        if (txtch4.getText().toString().equals("0 %")){txtch4.setText("");}
        if (txtch5.getText().toString().equals("0 %")){txtch5.setText("");}
        if (txtch6.getText().toString().equals("0 %")){txtch6.setText("");}
        if (txtch7.getText().toString().equals("0 %")){txtch7.setText("");}
        if (txtch8.getText().toString().equals("0 %")){txtch8.setText("");}
        if (txtch9.getText().toString().equals("0 %")){txtch9.setText("");}
        if (txtch10.getText().toString().equals("0 %")){txtch10.setText("");}
        if (txtch11.getText().toString().equals("0 %")){txtch11.setText("");}
        if (txtch12.getText().toString().equals("0 %")){txtch12.setText("");}
        if (txtch13.getText().toString().equals("0 %")){txtch13.setText("");}
        if (txtch14.getText().toString().equals("0 %")){txtch14.setText("");}
        if (txtch15.getText().toString().equals("0 %")){txtch15.setText("");}
        if (txtch16.getText().toString().equals("0 %")){txtch16.setText("");}
        if (txtch17.getText().toString().equals("0 %")){txtch17.setText("");}
        if (txtch18.getText().toString().equals("0 %")){txtch18.setText("");}
        if (txtch19.getText().toString().equals("0 %")){txtch19.setText("");}




        // INVISIBLE hides chapters 20 to 24 but keeps their space in the layout, unlike GONE, so
        // the positions of the other buttons stay as laid out.
        btnch20.setVisibility(View.INVISIBLE);
        btnch21.setVisibility(View.INVISIBLE);
        btnch22.setVisibility(View.INVISIBLE);
        btnch23.setVisibility(View.INVISIBLE);
        btnch24.setVisibility(View.INVISIBLE);

        txtch20.setVisibility(View.INVISIBLE);
        txtch21.setVisibility(View.INVISIBLE);
        txtch22.setVisibility(View.INVISIBLE);
        txtch23.setVisibility(View.INVISIBLE);
        txtch24.setVisibility(View.INVISIBLE);


        // When reg_main is absent it defaults to "0.0", so a missing key and a stored "0.0" both
        // start OMF_EXE_Demo on top of this screen.
        SharedPreferences sp=getSharedPreferences("Register", Context.MODE_PRIVATE);
        if(sp.getString("reg_main","0.0").equals("0.0")){
            startActivity(new Intent(OMF_exe.this,OMF_EXE_Demo.class));
        }
        else {
            // With any other reg_main value, the static OurMutualFriend.reg_OMF decides; only the
            // exact string "DoNotGoToMain" starts OMF_EXE_Demo.
            if(OurMutualFriend.reg_OMF.equals("DoNotGoToMain")) {
                startActivity(new Intent(OMF_exe.this, OMF_EXE_Demo.class));
            }
        }

    }



    /**
     * Repeats the onCreate gate each time the activity returns to the foreground, so a change to
     * reg_main or reg_OMF made on another screen takes effect on return; it does not call getdata,
     * so the score labels are not reloaded here.
     */
    @Override
    protected void onResume() {
        super.onResume();

        SharedPreferences sp=getSharedPreferences("Register", Context.MODE_PRIVATE);
        if(sp.getString("reg_main","0.0").equals("0.0")){
            startActivity(new Intent(OMF_exe.this,OMF_EXE_Demo.class));
        }
        else {
            if(OurMutualFriend.reg_OMF.equals("DoNotGoToMain")) {
                startActivity(new Intent(OMF_exe.this, OMF_EXE_Demo.class));
            }
        }


    }

    /**
     * Same gate again; onRestart runs when a stopped activity comes back, before onResume, so both
     * checks run on that path.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        SharedPreferences sp=getSharedPreferences("Register", Context.MODE_PRIVATE);
        if(sp.getString("reg_main","0.0").equals("0.0")){
            startActivity(new Intent(OMF_exe.this,OMF_EXE_Demo.class));
        }
        else {
            if(OurMutualFriend.reg_OMF.equals("DoNotGoToMain")) {
                startActivity(new Intent(OMF_exe.this, OMF_EXE_Demo.class));

            }
        }

    }

    /**
     * Takes a View so it can act as a click handler; starts OurMutualFriend without calling
     * finish, so this dashboard stays on the back stack beneath it.
     */
    public void tohome(View v){
        startActivity(new Intent(OMF_exe.this, OurMutualFriend.class));
    }

    /**
     * Reads keys Ch_ex_1 to Ch_ex_19 from the "OMF_exe" preferences, each defaulting to "0.0", and
     * shows the stored string as it stands with " %" appended, for example "85.5" becomes "85.5
     * %"; no number is parsed, so any text saved under a key is shown verbatim.
     */
    public void getdata(){
        SharedPreferences sp = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        String ex1 = sp.getString("Ch_ex_1","0.0");
        String ex2 = sp.getString("Ch_ex_2","0.0");
        String ex3 = sp.getString("Ch_ex_3","0.0");
        String ex4 = sp.getString("Ch_ex_4","0.0");
        String ex5 = sp.getString("Ch_ex_5","0.0");
        String ex6 = sp.getString("Ch_ex_6","0.0");
        String ex7 = sp.getString("Ch_ex_7","0.0");
        String ex8 = sp.getString("Ch_ex_8","0.0");
        String ex9 = sp.getString("Ch_ex_9","0.0");
        String ex10 = sp.getString("Ch_ex_10","0.0");
        String ex11 = sp.getString("Ch_ex_11","0.0");
        String ex12 = sp.getString("Ch_ex_12","0.0");
        String ex13 = sp.getString("Ch_ex_13","0.0");
        String ex14 = sp.getString("Ch_ex_14","0.0");
        String ex15 = sp.getString("Ch_ex_15","0.0");
        String ex16 = sp.getString("Ch_ex_16","0.0");
        String ex17 = sp.getString("Ch_ex_17","0.0");
        String ex18 = sp.getString("Ch_ex_18","0.0");
        String ex19 = sp.getString("Ch_ex_19","0.0");


        // Only label text is set here; the full-mark background and the blanking of zero labels
        // are applied in onCreate, so callers that use getdata alone get the raw "x %" text.
        txtch1.setText(ex1+" %");
        txtch2.setText(ex2+" %");
        txtch3.setText(ex3+" %");
        txtch4.setText(ex4+" %");
        txtch5.setText(ex5+" %");
        txtch6.setText(ex6+" %");
        txtch7.setText(ex7+" %");
        txtch8.setText(ex8+" %");
        txtch9.setText(ex9+" %");
        txtch10.setText(ex10+" %");
        txtch11.setText(ex11+" %");
        txtch12.setText(ex12+" %");
        txtch13.setText(ex13+" %");
        txtch14.setText(ex14+" %");
        txtch15.setText(ex15+" %");
        txtch16.setText(ex16+" %");
        txtch17.setText(ex17+" %");
        txtch18.setText(ex18+" %");
        txtch19.setText(ex19+" %");


    }

    /**
     * Overwrites all 19 score keys with "0" and clears the button backgrounds; the labels are not
     * touched here, which is why reset calls getdata right after.
     */
    private void reseting(){
        SharedPreferences sp = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();
        spe.putString("Ch_ex_1","0");
        spe.putString("Ch_ex_2","0");
        spe.putString("Ch_ex_3","0");
        spe.putString("Ch_ex_4","0");
        spe.putString("Ch_ex_5","0");
        spe.putString("Ch_ex_6","0");
        spe.putString("Ch_ex_7","0");
        spe.putString("Ch_ex_8","0");
        spe.putString("Ch_ex_9","0");
        spe.putString("Ch_ex_10","0");
        spe.putString("Ch_ex_11","0");
        spe.putString("Ch_ex_12","0");
        spe.putString("Ch_ex_13","0");
        spe.putString("Ch_ex_14","0");
        spe.putString("Ch_ex_15","0");
        spe.putString("Ch_ex_16","0");
        spe.putString("Ch_ex_17","0");
        spe.putString("Ch_ex_18","0");
        spe.putString("Ch_ex_19","0");
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the getdata call that follows in reset already reads the new "0" values.
        spe.apply();

        // setBackgroundColor replaces whatever background each button had, including the full-mark
        // drawable, with a plain transparent colour; it runs for all 19 buttons whatever their
        // score was.
        btnch1.setBackgroundColor(Color.TRANSPARENT);
        btnch2.setBackgroundColor(Color.TRANSPARENT);
        btnch3.setBackgroundColor(Color.TRANSPARENT);
        btnch4.setBackgroundColor(Color.TRANSPARENT);
        btnch5.setBackgroundColor(Color.TRANSPARENT);
        btnch6.setBackgroundColor(Color.TRANSPARENT);
        btnch7.setBackgroundColor(Color.TRANSPARENT);
        btnch8.setBackgroundColor(Color.TRANSPARENT);
        btnch9.setBackgroundColor(Color.TRANSPARENT);
        btnch10.setBackgroundColor(Color.TRANSPARENT);
        btnch11.setBackgroundColor(Color.TRANSPARENT);
        btnch12.setBackgroundColor(Color.TRANSPARENT);
        btnch13.setBackgroundColor(Color.TRANSPARENT);
        btnch14.setBackgroundColor(Color.TRANSPARENT);
        btnch15.setBackgroundColor(Color.TRANSPARENT);
        btnch16.setBackgroundColor(Color.TRANSPARENT);
        btnch17.setBackgroundColor(Color.TRANSPARENT);
        btnch18.setBackgroundColor(Color.TRANSPARENT);
        btnch19.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Takes a View so it can act as a click handler; nothing is changed until the user picks "Yes"
     * in the dialog.
     */
    public void reset(View v){

        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab.setTitle("Reset");
        ab.setMessage("Are you sure?");
        ab.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Order matters: the stored scores must be zeroed before getdata reads them,
                // otherwise the labels would show the old values; after this pair every label
                // reads "0 %", since the blanking step lives only in onCreate.
                reseting();
                getdata();
            }
        });
        // "No" does nothing beyond letting the dialog close, so stored scores and labels stay as
        // they were.
        ab.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // show is needed to display the built dialog; the Builder alone puts nothing on screen.
        ab.show();
    }

    /**
     * Locks the screen to the orientation it has now while still letting the sensor pick between
     * its two variants; for example a landscape screen may turn 180 degrees but cannot rotate into
     * portrait.
     */
    public void lockOri(){
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);}
        else{ setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);}  }


    /**
     * Each chapter handler calls start on the static Launch.mp, shared with other screens, before
     * opening the chapter's start screen, so that call runs on every chapter tap.
     */
    public void toch_1(View v) {
            Launch.mp.start();
            Intent exeobj = new Intent(this, FCh_1_Start.class);
            startActivity(exeobj);
    }

    public void toch_2(View v) {
        Launch.mp.start();
        Intent exeobj = new Intent(this, FCh_2_Start.class);
        startActivity(exeobj);
    }

    public void toch_3(View v) {
        Launch.mp.start();
        Intent exeobj = new Intent(this, FCh_3_Start.class);
        startActivity(exeobj);
    }

    public void toch_4(View v) {
        Launch.mp.start();
        Intent exeobj = new Intent(this, FCh_4_Start.class);
        startActivity(exeobj);
    }

    /**
     * Same pattern as the handlers above; each handler number matches its chapter package and
     * start screen, so a new chapter needs its own handler, button, label and Ch_ex key.
     */
    public void toch_5(View v){
        Launch.mp.start();
        Intent exeobj = new Intent(this, FCh_5_Start.class);
        startActivity(exeobj);
    }
    public void toch_6(View v){
        Launch.mp.start();
        Intent exeobj = new Intent(this, FCh_6_Start.class);
        startActivity(exeobj);
    }
    public void toch_7(View v){
        Launch.mp.start();
        Intent exeobj = new Intent(this, FCh_7_Start.class);
        startActivity(exeobj);
    }
    public void toch_8(View v){
        Launch.mp.start();
        Intent exeobj = new Intent(this, FCh_8_Start.class);
        startActivity(exeobj);
    }
    public void toch_9(View v){
        Launch.mp.start();
        Intent exeobj = new Intent(this, FCh_9_Start.class);
        startActivity(exeobj);
    }
    /**
     * From chapter 10 on, the package names and start classes carry two-digit numbers, matching
     * the Ch_ex_10 and later keys read in getdata.
     */
    public void toch_10(View v){
        Launch.mp.start();
        Intent exeobj = new Intent(this, FCh_10_Start.class);
        startActivity(exeobj);
    }
    public void toch_11(View v){
        Launch.mp.start();
        Intent exeobj = new Intent(this, FCh_11_Start.class);
        startActivity(exeobj);
    }
    public void toch_12(View v){
        Launch.mp.start();
        Intent exeobj = new Intent(this, FCh_12_Start.class);
        startActivity(exeobj);
    }
    public void toch_13(View v){
        Launch.mp.start();
        Intent exeobj = new Intent(this, FCh_13_Start.class);
        startActivity(exeobj);
    }
    public void toch_14(View v){
        Launch.mp.start();
        Intent exeobj = new Intent(this, FCh_14_Start.class);
        startActivity(exeobj);
    }
    public void toch_15(View v){
        Launch.mp.start();
        Intent exeobj = new Intent(this, FCh_15_Start.class);
        startActivity(exeobj);
    }
    public void toch_16(View v){
        Launch.mp.start();
        Intent exeobj = new Intent(this, FCh_16_Start.class);
        startActivity(exeobj);
    }
    public void toch_17(View v){
        Launch.mp.start();
        Intent exeobj = new Intent(this, FCh_17_Start.class);
        startActivity(exeobj);
    }
    public void toch_18(View v){
        Launch.mp.start();
        Intent exeobj = new Intent(this, FCh_18_Start.class);
        startActivity(exeobj);
    }
    /**
     * Chapter 19 is the highest chapter with a handler, a score key and full-mark styling; buttons
     * 20 to 24 are hidden in onCreate.
     */
    public void toch_19(View v){
        Launch.mp.start();
        Intent exeobj = new Intent(this, FCh_19_Start.class);
        startActivity(exeobj);
    }


}
