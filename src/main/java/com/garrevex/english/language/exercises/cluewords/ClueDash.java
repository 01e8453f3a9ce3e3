/*
 * Shows a dashboard of fourteen clue-word exercise slots, each a button paired with a text view,
 * and their saved scores from the private preferences file "LangExe". onCreate binds the views,
 * hides slots 8 to 14, labels slots 1 to 7, then calls getdata to write each stored score plus "
 * %" into its text view. It then reads those texts back to give full scores a different button
 * background and to blank zero scores. reset asks for confirmation, overwrites every score key
 * with "0", restores the default backgrounds and reloads. toexe_1 to toexe_4 call Launch.mp.start
 * and open an exercise screen, while toexe_5 to toexe_14 take no action.
 */
package com.garrevex.english.language.exercises.cluewords;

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
import com.garrevex.english.language.exercises.Lang_Exercises;
import com.garrevex.english.language.exercises.cluewords.clue_1.ClueExe_1_1;
import com.garrevex.english.language.exercises.cluewords.clue_2.ClueExe_2_1;
import com.garrevex.english.language.exercises.cluewords.clue_3.ClueExe_3_1;
import com.garrevex.english.language.exercises.cluewords.clue_4.ClueExe_4_1;

public class ClueDash extends AppCompatActivity {
    /**
     * The Nth button and the Nth text view form one slot: the button's handler is toexe_N, and the
     * text shows the score saved under key ClueExe_N.
     */
    Button btnch1,btnch2,btnch3,btnch4,btnch5,btnch6,btnch7,btnch8,btnch9,btnch10,btnch11,btnch12,btnch13,btnch14,btnch15;
    TextView txtch1,txtch2,txtch3,txtch4,txtch5,txtch6,txtch7,txtch8,txtch9,txtch10,txtch11,txtch12,txtch13,txtch14,txtch15;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id looked up below must exist in this layout, or findViewById returns null and the
        // setVisibility or setText calls that follow throw NullPointerException.
        setContentView(R.layout.exercises);
        txtch1 = (TextView) findViewById(R.id.txtch1);
        txtch2 = (TextView) findViewById(R.id.txtch2);
        txtch3 = (TextView) findViewById(R.id.txtch3);
        txtch4 = (TextView) findViewById(R.id.txtch4);
        txtch5 = (TextView) findViewById(R.id.txtch5);
        txtch6 = (TextView) findViewById(R.id.txtch6);
        txtch7 = (TextView) findViewById(R.id.txtch7);
        txtch8 = (TextView) findViewById(R.id.txtch8);
        txtch9 = (TextView) findViewById(R.id.txtch9);
        txtch10 = (TextView) findViewById(R.id.txtch10);
        txtch11 = (TextView) findViewById(R.id.txtch11);
        txtch12 = (TextView) findViewById(R.id.txtch12);
        txtch13 = (TextView) findViewById(R.id.txtch13);
        txtch14 = (TextView) findViewById(R.id.txtch14);

        btnch1 = (Button) findViewById(R.id.btnch1);
        btnch2 = (Button) findViewById(R.id.btnch2);
        btnch3 = (Button) findViewById(R.id.btnch3);
        btnch4 = (Button) findViewById(R.id.btnch4);
        btnch5 = (Button) findViewById(R.id.btnch5);
        btnch6 = (Button) findViewById(R.id.btnch6);
        btnch7 = (Button) findViewById(R.id.btnch7);
        btnch8 = (Button) findViewById(R.id.btnch8);
        btnch9 = (Button) findViewById(R.id.btnch9);
        btnch10 = (Button) findViewById(R.id.btnch10);
        btnch11 = (Button) findViewById(R.id.btnch11);
        btnch12 = (Button) findViewById(R.id.btnch12);
        btnch13 = (Button) findViewById(R.id.btnch13);
        btnch14 = (Button) findViewById(R.id.btnch14);

        // Only slots 1 to 7 are visible; INVISIBLE keeps the space of slots 8 to 14 in the layout,
        // and getdata still writes score text into them.
        btnch8.setVisibility(View.INVISIBLE);
        btnch9.setVisibility(View.INVISIBLE);
        btnch10.setVisibility(View.INVISIBLE);
        btnch11.setVisibility(View.INVISIBLE);
        btnch12.setVisibility(View.INVISIBLE);
        btnch13.setVisibility(View.INVISIBLE);
        btnch14.setVisibility(View.INVISIBLE);

        txtch8.setVisibility(View.INVISIBLE);
        txtch9.setVisibility(View.INVISIBLE);
        txtch10.setVisibility(View.INVISIBLE);
        txtch11.setVisibility(View.INVISIBLE);
        txtch12.setVisibility(View.INVISIBLE);
        txtch13.setVisibility(View.INVISIBLE);
        txtch14.setVisibility(View.INVISIBLE);


        // Only the seven visible buttons get a label here; the others keep whatever text the
        // layout gives them.
        btnch1.setText("Clue Words(1)");
        btnch2.setText("Clue Words(2)");
        btnch3.setText("Clue Words(3)");
        btnch4.setText("Clue Words(4)");
        btnch5.setText("Clue Words(5)");
        btnch6.setText("Clue Words(6)");
        btnch7.setText("Clue Words(7)");



        // This must run before the checks below, because they test the text that getdata has just
        // put into the text views, not the stored values.
        getdata();

        // The match is exact: a stored "100.0" becomes "100.0 %" and gets the full-mark
        // background, but a stored "100" becomes "100 %" and is not highlighted.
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

        // A missing key falls back to "0.0" in getdata and shows as "0.0 %", which is blanked so
        // that an untried exercise shows no score.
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

        // This is the second zero form: reseting stores "0", so after a reset the text reads "0
        // %", and it is blanked here the next time the activity is created.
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

    }

    /**
     * Opens Lang_Exercises without finishing this activity, so the dashboard stays on the back
     * stack beneath it.
     */
    public void tohome(View view)
    {
        Intent i=new Intent(this,Lang_Exercises.class);
        startActivity(i);
    }



    /**
     * Reads all fourteen scores as strings and appends " %" without parsing, so a score shows in
     * whatever format it was saved; getString throws ClassCastException if a key holds a value
     * that is not a string.
     */
    public void getdata() {
        // This is the same file and key names that reseting writes to, and scores are only found
        // here if they were saved under exactly "ClueExe_N" in "LangExe".
        SharedPreferences sp = getSharedPreferences("LangExe", MODE_PRIVATE);
        String score1 = sp.getString("ClueExe_1", "0.0");
        String score2 = sp.getString("ClueExe_2", "0.0");
        String score3 = sp.getString("ClueExe_3", "0.0");
        String score4 = sp.getString("ClueExe_4", "0.0");
        String score5 = sp.getString("ClueExe_5", "0.0");
        String score6 = sp.getString("ClueExe_6", "0.0");
        String score7 = sp.getString("ClueExe_7", "0.0");
        String score8 = sp.getString("ClueExe_8", "0.0");
        String score9 = sp.getString("ClueExe_9", "0.0");
        String score10 = sp.getString("ClueExe_10", "0.0");
        String score11 = sp.getString("ClueExe_11", "0.0");
        String score12 = sp.getString("ClueExe_12", "0.0");
        String score13 = sp.getString("ClueExe_13", "0.0");
        String score14 = sp.getString("ClueExe_14", "0.0");

        txtch1.setText(score1+" %");
        txtch2.setText(score2+" %");
        txtch3.setText(score3+" %");
        txtch4.setText(score4+" %");
        txtch5.setText(score5+" %");
        txtch6.setText(score6+" %");
        txtch7.setText(score7+" %");
        txtch8.setText(score8+" %");
        txtch9.setText(score9+" %");
        txtch10.setText(score10+" %");
        txtch11.setText(score11+" %");
        txtch12.setText(score12+" %");
        txtch13.setText(score13+" %");
        txtch14.setText(score14+" %");


    }

    /**
     * Overwrites the keys with "0" rather than removing them, so getdata afterwards shows "0 %"
     * instead of the default "0.0 %". It also sets all fourteen buttons back to the plain shape,
     * which undoes any full-mark highlight.
     */
    private void reseting(){
        SharedPreferences sp = getSharedPreferences("LangExe", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("ClueExe_1", "0");
        editor.putString("ClueExe_2", "0");
        editor.putString("ClueExe_3", "0");
        editor.putString("ClueExe_4", "0");
        editor.putString("ClueExe_5", "0");
        editor.putString("ClueExe_6", "0");
        editor.putString("ClueExe_7", "0");
        editor.putString("ClueExe_8", "0");
        editor.putString("ClueExe_9", "0");
        editor.putString("ClueExe_10", "0");
        editor.putString("ClueExe_11", "0");
        editor.putString("ClueExe_12", "0");
        editor.putString("ClueExe_13", "0");
        editor.putString("ClueExe_14", "0");
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // the getdata call that follows a reset already reads "0".
        editor.apply();
        btnch1.setBackgroundResource(R.drawable.buttonshape);
        btnch2.setBackgroundResource(R.drawable.buttonshape);
        btnch3.setBackgroundResource(R.drawable.buttonshape);
        btnch4.setBackgroundResource(R.drawable.buttonshape);
        btnch5.setBackgroundResource(R.drawable.buttonshape);
        btnch6.setBackgroundResource(R.drawable.buttonshape);
        btnch7.setBackgroundResource(R.drawable.buttonshape);
        btnch8.setBackgroundResource(R.drawable.buttonshape);
        btnch9.setBackgroundResource(R.drawable.buttonshape);
        btnch10.setBackgroundResource(R.drawable.buttonshape);
        btnch11.setBackgroundResource(R.drawable.buttonshape);
        btnch12.setBackgroundResource(R.drawable.buttonshape);
        btnch13.setBackgroundResource(R.drawable.buttonshape);
        btnch14.setBackgroundResource(R.drawable.buttonshape);
    }

    /**
     * Nothing is changed until the user confirms with Yes; the dialog only shows, and its result
     * arrives through the listeners.
     */
    public void reset(View view)
    {

        AlertDialog.Builder alert= new AlertDialog.Builder(this);
        alert.setTitle("Reset");
        alert.setMessage("Are you sure?");

        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // reseting runs first so that getdata reads the new "0" values. getdata does not
                // repeat onCreate's blanking or highlighting, so the labels read "0 %" until the
                // activity is created again.
                reseting();
                getdata();

            }

        });
        // No closes the dialog and leaves scores and backgrounds as they were.
        alert.setNegativeButton("No", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }

        });
        alert.show();
    }

    /**
     * Requests the sensor-driven form of the current orientation, for example landscape becomes
     * SENSOR_LANDSCAPE. The screen can then turn 180 degrees within that orientation but cannot
     * switch between portrait and landscape.
     */
    public void lockOri(){
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    public void toexe_1(View view)
    {
        // Launch.mp.start runs before the intent is built, so if Launch.mp is null the call throws
        // and the exercise screen never opens; toexe_2 to toexe_4 share this order.
        Launch.mp.start();
        // Slot N opens ClueExe_N_1, and the same pattern is repeated in toexe_2 to toexe_4.
        Intent it = new Intent(ClueDash.this, ClueExe_1_1.class);
        startActivity(it);
    }

    public void toexe_2(View view)
    {
        Launch.mp.start();
        Intent it = new Intent(ClueDash.this, ClueExe_2_1.class);
        startActivity(it);
    }

    public void toexe_3(View view)
    {
        Launch.mp.start();
        Intent it = new Intent(ClueDash.this, ClueExe_3_1.class);
        startActivity(it);
    }

    public void toexe_4(View view)
    {
        Launch.mp.start();
        Intent it = new Intent(ClueDash.this, ClueExe_4_1.class);
        startActivity(it);
    }

    /**
     * toexe_5 to toexe_14 have empty bodies, so a tap on those slots neither calls Launch.mp.start
     * nor changes screen.
     */
    public void toexe_5(View view)
    {

    }

    public void toexe_6(View view)
    {

    }

    public void toexe_7(View view)
    {

    }

    public void toexe_8(View view)
    {

    }

    public void toexe_9(View view)
    {

    }

    public void toexe_10(View view)
    {

    }

    public void toexe_11(View view)
    {

    }

    public void toexe_12(View view)
    {

    }

    public void toexe_13(View view)
    {

    }

    public void toexe_14(View view)
    {

    }



}
