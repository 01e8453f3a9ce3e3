/*
 * Shows a progress dashboard for nineteen vocabulary exercises and sends the user into each one or
 * back home. On creation the activity binds twenty-four label and button pairs from the dashboard
 * layout. It reads each exercise's saved score from a private preferences file through getdata. It
 * then decorates the first nineteen pairs: a score text of exactly "100.0 %" gives the button the
 * full-mark background, a zero score is blanked, and pairs twenty to twenty-four are hidden. A
 * confirmed reset overwrites all nineteen stored scores with "0", restores the plain button
 * background and reloads the labels.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.access.Launch;
import com.garrevex.english.literature.ourMutualFriend.OurMutualFriend;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_1.FCh_1_Voc_1;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_10.FCh_10_Voc_1;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_11.FCh_11_Voc_1;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_12.FCh_12_Voc_1;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_13.FCh_13_Voc_1;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_14.FCh_14_Voc_1;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_15.FCh_15_Voc_1;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_16.FCh_16_Voc_1;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_17.FCh_17_Voc_1;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_18.FCh_18_Voc_1;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_19.FCh_19_Voc_1;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_2.FCh_2_Voc_1;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_3.FCh_3_Voc_1;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_4.FCh_4_Voc_1;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_5.FCh_5_Voc_1;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_6.FCh_6_Voc_1;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_7.FCh_7_Voc_1;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_8.FCh_8_Voc_1;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_9.FCh_9_Voc_1;

/**
 * The only state besides view references is the OMF_Voc preferences file, so every new instance
 * rebuilds its whole display from that file in onCreate.
 */
public class OMF_Voc extends AppCompatActivity {

    /**
     * Score labels for slots 1 to 24; field txtchN is bound to R.id.txtchN. Only slots 1–19 ever
     * receive a score; 20–24 are looked up just so they can be hidden.
     */
    TextView txtch1,txtch2,txtch3,txtch4,txtch5,txtch6,txtch7,txtch8,txtch9,txtch10,txtch11,txtch12,txtch13,txtch14,txtch15,txtch16,txtch17,txtch18,txtch19,txtch20,txtch21,txtch22,txtch23,txtch24;
    /**
     * Buttons paired by index with the labels; 1–19 get captions and score-dependent backgrounds,
     * 20–24 are made invisible in onCreate.
     */
    Button btnch1,btnch2,btnch3,btnch4,btnch5,btnch6,btnch7,btnch8,btnch9,btnch10,btnch11,btnch12,btnch13,btnch14,btnch15,btnch16,btnch17,btnch18,btnch19,btnch20,btnch21,btnch22,btnch23,btnch24;

    /**
     * Builds the dashboard in a fixed order: bind views, load scores, mark full scores, blank zero
     * scores, hide unused slots, caption buttons. The checks read back label text, so getdata must
     * run before them, and every lookup must find its view or the first getText call throws a
     * NullPointerException.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dashboard layout must define txtch1..txtch24 and btnch1..btnch24; an id it lacks
        // leaves the matching field null.
        setContentView(R.layout.dashboard);

        txtch1 = (TextView)findViewById(R.id.txtch1);
        txtch2 = (TextView)findViewById(R.id.txtch2);
        txtch3 = (TextView)findViewById(R.id.txtch3);
        txtch4 = (TextView)findViewById(R.id.txtch4);
        txtch5 = (TextView)findViewById(R.id.txtch5);
        txtch6 = (TextView)findViewById(R.id.txtch6);
        txtch7 = (TextView)findViewById(R.id.txtch7);
        txtch8 = (TextView)findViewById(R.id.txtch8);
        txtch9 = (TextView)findViewById(R.id.txtch9);
        txtch10 = (TextView)findViewById(R.id.txtch10);
        txtch11 = (TextView)findViewById(R.id.txtch11);
        txtch12 = (TextView)findViewById(R.id.txtch12);
        txtch13 = (TextView)findViewById(R.id.txtch13);
        txtch14 = (TextView)findViewById(R.id.txtch14);
        txtch15 = (TextView)findViewById(R.id.txtch15);
        txtch16 = (TextView)findViewById(R.id.txtch16);
        txtch17 = (TextView)findViewById(R.id.txtch17);
        txtch18 = (TextView)findViewById(R.id.txtch18);
        txtch19 = (TextView)findViewById(R.id.txtch19);
        txtch20 = (TextView)findViewById(R.id.txtch20);
        txtch21 = (TextView)findViewById(R.id.txtch21);
        txtch22 = (TextView)findViewById(R.id.txtch22);
        txtch23 = (TextView)findViewById(R.id.txtch23);
        txtch24 = (TextView)findViewById(R.id.txtch24);

        btnch1 = (Button)findViewById(R.id.btnch1);
        btnch2 = (Button)findViewById(R.id.btnch2);
        btnch3 = (Button)findViewById(R.id.btnch3);
        btnch4 = (Button)findViewById(R.id.btnch4);
        btnch5 = (Button)findViewById(R.id.btnch5);
        btnch6 = (Button)findViewById(R.id.btnch6);
        btnch7 = (Button)findViewById(R.id.btnch7);
        btnch8 = (Button)findViewById(R.id.btnch8);
        btnch9 = (Button)findViewById(R.id.btnch9);
        btnch10 = (Button)findViewById(R.id.btnch10);
        btnch11 = (Button)findViewById(R.id.btnch11);
        btnch12 = (Button)findViewById(R.id.btnch12);
        btnch13 = (Button)findViewById(R.id.btnch13);
        btnch14 = (Button)findViewById(R.id.btnch14);
        btnch15 = (Button)findViewById(R.id.btnch15);
        btnch16 = (Button)findViewById(R.id.btnch16);
        btnch17 = (Button)findViewById(R.id.btnch17);
        btnch18 = (Button)findViewById(R.id.btnch18);
        btnch19 = (Button)findViewById(R.id.btnch19);
        btnch20 = (Button)findViewById(R.id.btnch20);
        btnch21 = (Button)findViewById(R.id.btnch21);
        btnch22 = (Button)findViewById(R.id.btnch22);
        btnch23 = (Button)findViewById(R.id.btnch23);
        btnch24 = (Button)findViewById(R.id.btnch24);
        // Fills labels 1–19 from preferences; every check below depends on the text it sets.
        getdata();
        // The full-mark test is an exact string match on what getdata produced. A stored "100.0"
        // becomes "100.0 %" and matches, while "100" becomes "100 %" and keeps the background the
        // layout gave. Only the background changes; the label keeps its text.
        if (txtch1.getText().toString().equals("100.0 %")) {
            btnch1.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txtch2.getText().toString().equals("100.0 %")) {
            btnch2.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txtch3.getText().toString().equals("100.0 %")) {
            btnch3.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txtch4.getText().toString().equals("100.0 %")) {
            btnch4.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txtch5.getText().toString().equals("100.0 %")) {
            btnch5.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txtch6.getText().toString().equals("100.0 %")) {
            btnch6.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txtch7.getText().toString().equals("100.0 %")) {
            btnch7.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txtch8.getText().toString().equals("100.0 %")) {
            btnch8.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txtch9.getText().toString().equals("100.0 %")) {
            btnch9.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txtch10.getText().toString().equals("100.0 %")) {
            btnch10.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txtch11.getText().toString().equals("100.0 %")) {
            btnch11.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txtch12.getText().toString().equals("100.0 %")) {
            btnch12.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txtch13.getText().toString().equals("100.0 %")) {
            btnch13.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txtch14.getText().toString().equals("100.0 %")) {
            btnch14.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txtch15.getText().toString().equals("100.0 %")) {
            btnch15.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txtch16.getText().toString().equals("100.0 %")) {
            btnch16.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txtch17.getText().toString().equals("100.0 %")) {
            btnch17.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txtch18.getText().toString().equals("100.0 %")) {
            btnch18.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        if (txtch19.getText().toString().equals("100.0 %")) {
            btnch19.setBackgroundResource(R.drawable.buttonshapefullmark);
        }

        // A missing key defaults to "0.0", which getdata turns into "0.0 %". Such labels are
        // emptied so untouched exercises show no score. These values never equal "100.0 %", so
        // running this pass after the full-mark pass changes nothing there.
        if (txtch1.getText().toString().equals("0.0 %")) {
            txtch1.setText("");
        }
        if (txtch2.getText().toString().equals("0.0 %")) {
            txtch2.setText("");
        }
        if (txtch3.getText().toString().equals("0.0 %")) {
            txtch3.setText("");
        }
        if (txtch4.getText().toString().equals("0.0 %")) {
            txtch4.setText("");
        }
        if (txtch5.getText().toString().equals("0.0 %")) {
            txtch5.setText("");
        }
        if (txtch6.getText().toString().equals("0.0 %")) {
            txtch6.setText("");
        }
        if (txtch7.getText().toString().equals("0.0 %")) {
            txtch7.setText("");
        }
        if (txtch8.getText().toString().equals("0.0 %")) {
            txtch8.setText("");
        }
        if (txtch9.getText().toString().equals("0.0 %")) {
            txtch9.setText("");
        }
        if (txtch10.getText().toString().equals("0.0 %")) {
            txtch10.setText("");
        }
        if (txtch11.getText().toString().equals("0.0 %")) {
            txtch11.setText("");
        }
        if (txtch12.getText().toString().equals("0.0 %")) {
            txtch12.setText("");
        }
        if (txtch13.getText().toString().equals("0.0 %")) {
            txtch13.setText("");
        }
        if (txtch14.getText().toString().equals("0.0 %")) {
            txtch14.setText("");
        }
        if (txtch15.getText().toString().equals("0.0 %")) {
            txtch15.setText("");
        }
        if (txtch16.getText().toString().equals("0.0 %")) {
            txtch16.setText("");
        }
        if (txtch17.getText().toString().equals("0.0 %")) {
            txtch17.setText("");
        }
        if (txtch18.getText().toString().equals("0.0 %")) {
            txtch18.setText("");
        }
        if (txtch19.getText().toString().equals("0.0 %")) {
            txtch19.setText("");
        }

        // Second zero spelling: reseting stores "0", which shows as "0 %", so reset exercises are
        // also blank the next time onCreate runs. Any other zero spelling, such as "0.00", would
        // still be displayed.
        if (txtch1.getText().toString().equals("0 %")) {
            txtch1.setText("");
        }
        if (txtch2.getText().toString().equals("0 %")) {
            txtch2.setText("");
        }
        if (txtch3.getText().toString().equals("0 %")) {
            txtch3.setText("");
        }
        if (txtch4.getText().toString().equals("0 %")) {
            txtch4.setText("");
        }
        if (txtch5.getText().toString().equals("0 %")) {
            txtch5.setText("");
        }
        if (txtch6.getText().toString().equals("0 %")) {
            txtch6.setText("");
        }
        if (txtch7.getText().toString().equals("0 %")) {
            txtch7.setText("");
        }
        if (txtch8.getText().toString().equals("0 %")) {
            txtch8.setText("");
        }
        if (txtch9.getText().toString().equals("0 %")) {
            txtch9.setText("");
        }
        if (txtch10.getText().toString().equals("0 %")) {
            txtch10.setText("");
        }
        if (txtch11.getText().toString().equals("0 %")) {
            txtch11.setText("");
        }
        if (txtch12.getText().toString().equals("0 %")) {
            txtch12.setText("");
        }
        if (txtch13.getText().toString().equals("0 %")) {
            txtch13.setText("");
        }
        if (txtch14.getText().toString().equals("0 %")) {
            txtch14.setText("");
        }
        if (txtch15.getText().toString().equals("0 %")) {
            txtch15.setText("");
        }
        if (txtch16.getText().toString().equals("0 %")) {
            txtch16.setText("");
        }
        if (txtch17.getText().toString().equals("0 %")) {
            txtch17.setText("");
        }
        if (txtch18.getText().toString().equals("0 %")) {
            txtch18.setText("");
        }
        if (txtch19.getText().toString().equals("0 %")) {
            txtch19.setText("");
        }

        // Slots 20–24 have no exercise. INVISIBLE, unlike GONE, keeps their space in the layout,
        // so the remaining views keep their positions.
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

        // Captions are set in code and replace any text the layout gives. Caption N sits on the
        // button paired with the label that shows key VCh_ex_N.
        btnch1.setText("Voc(1)");
        btnch2.setText("Voc(2)");
        btnch3.setText("Voc(3)");
        btnch4.setText("Voc(4)");
        btnch5.setText("Voc(5)");
        btnch6.setText("Voc(6)");
        btnch7.setText("Voc(7)");
        btnch8.setText("Voc(8)");
        btnch9.setText("Voc(9)");
        btnch10.setText("Voc(10)");
        btnch11.setText("Voc(11)");
        btnch12.setText("Voc(12)");
        btnch13.setText("Voc(13)");
        btnch14.setText("Voc(14)");
        btnch15.setText("Voc(15)");
        btnch16.setText("Voc(16)");
        btnch17.setText("Voc(17)");
        btnch18.setText("Voc(18)");
        btnch19.setText("Voc(19)");

    }

    /**
     * Click handler with the public void single-View signature Android needs for a layout onClick
     * binding. It starts the book's main screen and does not call finish() on this activity.
     */
    public void tohome(View v) {
        startActivity(new Intent(this, OurMutualFriend.class));
    }

    /**
     * Reads each of the keys VCh_ex_1 to VCh_ex_19 as a string and shows it with " %" appended.
     * The value is neither parsed nor formatted, so the label shows the stored text as it is. For
     * example, a stored "72.5" yields "72.5 %" and a missing key yields "0.0 %".
     */
    public void getdata() {
        // Private file named OMF_Voc; whatever writes scores must use this same name and these
        // keys, or the dashboard only ever shows defaults.
        SharedPreferences sp = getSharedPreferences("OMF_Voc", MODE_PRIVATE);
        // getString throws ClassCastException if a key holds a non-string value, so every writer
        // must store these scores as strings.
        String score1 = sp.getString("VCh_ex_1", "0.0");
        String score2 = sp.getString("VCh_ex_2", "0.0");
        String score3 = sp.getString("VCh_ex_3", "0.0");
        String score4 = sp.getString("VCh_ex_4", "0.0");
        String score5 = sp.getString("VCh_ex_5", "0.0");
        String score6 = sp.getString("VCh_ex_6", "0.0");
        String score7 = sp.getString("VCh_ex_7", "0.0");
        String score8 = sp.getString("VCh_ex_8", "0.0");
        String score9 = sp.getString("VCh_ex_9", "0.0");
        String score10 = sp.getString("VCh_ex_10", "0.0");
        String score11 = sp.getString("VCh_ex_11", "0.0");
        String score12 = sp.getString("VCh_ex_12", "0.0");
        String score13 = sp.getString("VCh_ex_13", "0.0");
        String score14 = sp.getString("VCh_ex_14", "0.0");
        String score15 = sp.getString("VCh_ex_15", "0.0");
        String score16 = sp.getString("VCh_ex_16", "0.0");
        String score17 = sp.getString("VCh_ex_17", "0.0");
        String score18 = sp.getString("VCh_ex_18", "0.0");
        String score19 = sp.getString("VCh_ex_19", "0.0");

        // Labels are only set here. The blanking and full-mark checks live in onCreate, so when
        // reset calls this the raw text is shown.
        txtch1.setText(score1 + " %");
        txtch2.setText(score2 + " %");
        txtch3.setText(score3 + " %");
        txtch4.setText(score4 + " %");
        txtch5.setText(score5 + " %");
        txtch6.setText(score6 + " %");
        txtch7.setText(score7 + " %");
        txtch8.setText(score8 + " %");
        txtch9.setText(score9 + " %");
        txtch10.setText(score10 + " %");
        txtch11.setText(score11 + " %");
        txtch12.setText(score12 + " %");
        txtch13.setText(score13 + " %");
        txtch14.setText(score14 + " %");
        txtch15.setText(score15 + " %");
        txtch16.setText(score16 + " %");
        txtch17.setText(score17 + " %");
        txtch18.setText(score18 + " %");
        txtch19.setText(score19 + " %");

    }

    /**
     * Writes "0" (not the "0.0" default) to all nineteen keys, then restores the plain background
     * on buttons 1–19. Buttons 20–24 are not touched.
     */
    private void reseting() {
        SharedPreferences sp = getSharedPreferences("OMF_Voc", MODE_PRIVATE);
        SharedPreferences.Editor spedit = sp.edit();

        // Keys are overwritten rather than removed, so after a reset getdata reads "0" and the
        // label shows "0 %".
        spedit.putString("VCh_ex_1", "0");
        spedit.putString("VCh_ex_2", "0");
        spedit.putString("VCh_ex_3", "0");
        spedit.putString("VCh_ex_4", "0");
        spedit.putString("VCh_ex_5", "0");
        spedit.putString("VCh_ex_6", "0");
        spedit.putString("VCh_ex_7", "0");
        spedit.putString("VCh_ex_8", "0");
        spedit.putString("VCh_ex_9", "0");
        spedit.putString("VCh_ex_10", "0");
        spedit.putString("VCh_ex_11", "0");
        spedit.putString("VCh_ex_12", "0");
        spedit.putString("VCh_ex_13", "0");
        spedit.putString("VCh_ex_14", "0");
        spedit.putString("VCh_ex_15", "0");
        spedit.putString("VCh_ex_16", "0");
        spedit.putString("VCh_ex_17", "0");
        spedit.putString("VCh_ex_18", "0");
        spedit.putString("VCh_ex_19", "0");
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the getdata call that follows in reset already sees "0".
        spedit.apply();
        // Undoes any full-mark background set in onCreate. Every button is reset because after the
        // scores are zeroed nothing records which ones had it.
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
        btnch15.setBackgroundResource(R.drawable.buttonshape);
        btnch16.setBackgroundResource(R.drawable.buttonshape);
        btnch17.setBackgroundResource(R.drawable.buttonshape);
        btnch18.setBackgroundResource(R.drawable.buttonshape);
        btnch19.setBackgroundResource(R.drawable.buttonshape);
    }

    /**
     * Click handler that asks for confirmation first; nothing is stored or redrawn unless Yes is
     * pressed.
     */
    public void reset(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Reset");
        builder.setMessage("Are you sure?");
        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Order matters: the stored values must be zeroed before getdata reads
                        // them again, or the labels would show the old scores. Afterwards the
                        // labels read "0 %", since the blanking passes run only in onCreate.
                        reseting();
                        getdata();
                    }
                });
        // Empty listener. The dialog closes on either button, and No leaves scores and backgrounds
        // as they were.
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // show() returns at once. The reset happens later, on the UI thread, when the Yes button
        // is pressed.
        builder.show();
    }

    /**
     * Pins the requested orientation to the sensor-driven form of the current one. Landscape stays
     * landscape, either way up. Any other value, including undefined, becomes portrait.
     */
    public void lockOri() {

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

    }

    /**
     * Each toch_N handler takes the same two steps: call start() on Launch.mp, then open the first
     * activity of exercise N. Launch.mp is reached statically; if it is null at this point, the
     * NullPointerException also stops the navigation.
     */
    public void toch_1(View v){
        Launch.mp.start();
        startActivity(new Intent(this, FCh_1_Voc_1.class));
    }

    public void toch_2(View v){
        Launch.mp.start();
        startActivity(new Intent(this, FCh_2_Voc_1.class));
    }

    public void toch_3(View v){
        Launch.mp.start();
        startActivity(new Intent(this, FCh_3_Voc_1.class));
    }

    public void toch_4(View v){
        Launch.mp.start();
        startActivity(new Intent(this, FCh_4_Voc_1.class));
    }

    public void toch_5(View v){
        Launch.mp.start();
        startActivity(new Intent(this, FCh_5_Voc_1.class));
    }

    public void toch_6(View v){
        Launch.mp.start();
        startActivity(new Intent(this, FCh_6_Voc_1.class));
    }

    public void toch_7(View v){
        Launch.mp.start();
        startActivity(new Intent(this, FCh_7_Voc_1.class));
    }

    public void toch_8(View v){
        Launch.mp.start();
        startActivity(new Intent(this, FCh_8_Voc_1.class));
    }

    public void toch_9(View v){
        Launch.mp.start();
        startActivity(new Intent(this, FCh_9_Voc_1.class));
    }

    public void toch_10(View v){
        Launch.mp.start();
        startActivity(new Intent(this, FCh_10_Voc_1.class));
    }

    public void toch_11(View v){
        Launch.mp.start();
        startActivity(new Intent(this, FCh_11_Voc_1.class));
    }

    public void toch_12(View v){
        Launch.mp.start();
        startActivity(new Intent(this, FCh_12_Voc_1.class));
    }

    public void toch_13(View v){
        Launch.mp.start();
        startActivity(new Intent(this, FCh_13_Voc_1.class));
    }

    public void toch_14(View v){
        Launch.mp.start();
        startActivity(new Intent(this, FCh_14_Voc_1.class));
    }

    public void toch_15(View v){
        Launch.mp.start();
        startActivity(new Intent(this, FCh_15_Voc_1.class));
    }

    public void toch_16(View v){
        Launch.mp.start();
        startActivity(new Intent(this, FCh_16_Voc_1.class));
    }

    public void toch_17(View v){
        Launch.mp.start();
        startActivity(new Intent(this, FCh_17_Voc_1.class));
    }

    public void toch_18(View v){
        Launch.mp.start();
        startActivity(new Intent(this, FCh_18_Voc_1.class));
    }

    /**
     * Slot 19 is the last one with a target; buttons 20–24 are invisible and so receive no clicks.
     */
    public void toch_19(View v){
        Launch.mp.start();
        startActivity(new Intent(this, FCh_19_Voc_1.class));
    }

}
