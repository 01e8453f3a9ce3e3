/*
 * Shows a dashboard of 24 chapter rows in which only the first is open. The first chapter's score
 * is read from the "ThingsCh" preferences and shown beside it, while buttons 2 to 24 are greyed
 * and only open a subscription dialog. onCreate binds the views, then getdata fills the first
 * label, and the checks after it turn that text into a full-mark button background or a blank
 * label. reset asks for confirmation before reseting writes "0" back and getdata reloads the
 * label. Every chapter tap first plays the click sound from Launch.mp.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials;

import android.app.AlertDialog;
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
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.tutorials.ch_1.Ch_1_Start;

public class ThingExe_Demo extends AppCompatActivity {
    /**
     * All 48 views are bound in onCreate, but after setup only txtch1 and btnch1 change; the other
     * labels are never written in this class.
     */
    TextView txtch1,txtch2,txtch3,txtch4,txtch5,txtch6,txtch7,txtch8,txtch9,txtch10,txtch11,txtch12,txtch13,txtch14,txtch15,txtch16,txtch17,txtch18,txtch19,txtch20,txtch21,txtch22,txtch23,txtch24;
    Button btnch1,btnch2,btnch3,btnch4,btnch5,btnch6,btnch7,btnch8,btnch9,btnch10,btnch11,btnch12,btnch13,btnch14,btnch15,btnch16,btnch17,btnch18,btnch19,btnch20,btnch21,btnch22,btnch23,btnch24;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);
        txtch1=(TextView)findViewById(R.id.txtch1);
        txtch2=(TextView)findViewById(R.id.txtch2);
        txtch3=(TextView)findViewById(R.id.txtch3);
        txtch4=(TextView)findViewById(R.id.txtch4);
        txtch5=(TextView)findViewById(R.id.txtch5);
        txtch6=(TextView)findViewById(R.id.txtch6);
        txtch7=(TextView)findViewById(R.id.txtch7);
        txtch8=(TextView)findViewById(R.id.txtch8);
        txtch9=(TextView)findViewById(R.id.txtch9);
        txtch10=(TextView)findViewById(R.id.txtch10);
        txtch11=(TextView)findViewById(R.id.txtch11);
        txtch12=(TextView)findViewById(R.id.txtch12);
        txtch13=(TextView)findViewById(R.id.txtch13);
        txtch14=(TextView)findViewById(R.id.txtch14);
        txtch15=(TextView)findViewById(R.id.txtch15);
        txtch16=(TextView)findViewById(R.id.txtch16);
        txtch17=(TextView)findViewById(R.id.txtch17);
        txtch18=(TextView)findViewById(R.id.txtch18);
        txtch19=(TextView)findViewById(R.id.txtch19);
        txtch20=(TextView)findViewById(R.id.txtch20);
        txtch21=(TextView)findViewById(R.id.txtch21);
        txtch22=(TextView)findViewById(R.id.txtch22);
        txtch23=(TextView)findViewById(R.id.txtch23);
        txtch24=(TextView)findViewById(R.id.txtch24);
        btnch1=(Button)findViewById(R.id.btnch1);
        btnch2=(Button)findViewById(R.id.btnch2);
        btnch3=(Button)findViewById(R.id.btnch3);
        btnch4=(Button)findViewById(R.id.btnch4);
        btnch5=(Button)findViewById(R.id.btnch5);
        btnch6=(Button)findViewById(R.id.btnch6);
        btnch7=(Button)findViewById(R.id.btnch7);
        btnch8=(Button)findViewById(R.id.btnch8);
        btnch9=(Button)findViewById(R.id.btnch9);
        btnch10=(Button)findViewById(R.id.btnch10);
        btnch11=(Button)findViewById(R.id.btnch11);
        btnch12=(Button)findViewById(R.id.btnch12);
        btnch13=(Button)findViewById(R.id.btnch13);
        btnch14=(Button)findViewById(R.id.btnch14);
        btnch15=(Button)findViewById(R.id.btnch15);
        btnch16=(Button)findViewById(R.id.btnch16);
        btnch17=(Button)findViewById(R.id.btnch17);
        btnch18=(Button)findViewById(R.id.btnch18);
        btnch19=(Button)findViewById(R.id.btnch19);
        btnch20=(Button)findViewById(R.id.btnch20);
        btnch21=(Button)findViewById(R.id.btnch21);
        btnch22=(Button)findViewById(R.id.btnch22);
        btnch23=(Button)findViewById(R.id.btnch23);
        btnch24=(Button)findViewById(R.id.btnch24);
        // Greys every button but the first, marking chapters 2 to 24 as locked. Their handlers
        // open the subscription dialog instead of a chapter.
        btnch2.setTextColor(Color.GRAY);
        btnch3.setTextColor(Color.GRAY);
        btnch4.setTextColor(Color.GRAY);
        btnch5.setTextColor(Color.GRAY);
        btnch6.setTextColor(Color.GRAY);
        btnch7.setTextColor(Color.GRAY);
        btnch8.setTextColor(Color.GRAY);
        btnch9.setTextColor(Color.GRAY);
        btnch10.setTextColor(Color.GRAY);
        btnch11.setTextColor(Color.GRAY);
        btnch12.setTextColor(Color.GRAY);
        btnch13.setTextColor(Color.GRAY);
        btnch14.setTextColor(Color.GRAY);
        btnch15.setTextColor(Color.GRAY);
        btnch16.setTextColor(Color.GRAY);
        btnch17.setTextColor(Color.GRAY);
        btnch18.setTextColor(Color.GRAY);
        btnch19.setTextColor(Color.GRAY);
        btnch20.setTextColor(Color.GRAY);
        btnch21.setTextColor(Color.GRAY);
        btnch22.setTextColor(Color.GRAY);
        btnch23.setTextColor(Color.GRAY);
        btnch24.setTextColor(Color.GRAY);
        // Must run before the checks below, which read the text it sets.
        getdata();
        // This is an exact text match. A stored "100.0" gives "100.0 %" and the full-mark
        // background, while "100" gives "100 %" and leaves the background alone.
        if(txtch1.getText().toString().equals("100.0 %")){
            btnch1.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        // getdata's default "0.0" shows as "0.0 %", and the "0" that reseting writes shows as "0
        // %"; both become an empty label here. These checks run only in onCreate, so after a reset
        // the label reads "0 %" until the activity is created again.
        if(txtch1.getText().toString().equals("0.0 %")){
            txtch1.setText("");
        }
        if(txtch1.getText().toString().equals("0 %")){
            txtch1.setText("");
        }
    }
    /**
     * Starts a new ThingsFallApart without finishing this screen, so with default launch flags
     * Back returns here.
     */
    public void tohome(View view) {
        Intent intent=new Intent(this, ThingsFallApart.class);
        startActivity(intent);
    }

    /**
     * Reads the first chapter's score as a string and appends " %", so a stored "85.5" shows as
     * "85.5 %". A missing key gives "0.0".
     */
    public void getdata(){
        SharedPreferences pref =this.getSharedPreferences("ThingsCh", 0); // 0 - for private mode
        String id_ch1 = pref.getString("Ch_ex_1", "0.0");
        txtch1.setText(id_ch1+" %");

    }

    /**
     * Writes "0" rather than removing the key, so getdata then reads "0" and not its default
     * "0.0". apply() changes the in-memory values at once and saves to disk later, so the getdata
     * call that follows already sees "0". The background goes back to the plain shape in case a
     * full mark had set the other one.
     */
    private void reseting(){
        SharedPreferences.Editor editor = this.getSharedPreferences("ThingsCh", 0).edit();
        editor.putString("Ch_ex_1", "0");
        editor.apply();
        btnch1.setBackgroundResource(R.drawable.buttonshape);
    }
    /**
     * Nothing changes until Yes, which runs reseting and then getdata so the label shows the new
     * value. No does nothing more than close the dialog, which AlertDialog does after any of its
     * buttons.
     */
    public void reset(View view) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle("Reset");
        builder1.setMessage("Are you sure?");
        builder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                reseting();
                getdata();
            }
        });
        builder1.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder1.show();
    }

    /**
     * Requests the sensor-driven form of the current orientation, choosing portrait for any value
     * other than landscape, including undefined.
     */
    public void lockOri()
    {
        int or = getResources().getConfiguration().orientation;
        if(or == Configuration.ORIENTATION_LANDSCAPE)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * Builds a new dialog from dialog_subscribe on each call and sets its fixed message. The
     * button and text view are looked up in the inflated view, not the activity, because they
     * belong to the dialog. Inflating with no parent means the root's layout_ attributes are not
     * applied.
     */
    private void alertsub() {
        androidx.appcompat.app.AlertDialog.Builder mDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_subscribe, null);
        Button btn = (Button) mView.findViewById(R.id.btnback);
        TextView res = (TextView) mView.findViewById(R.id.res);
        res.setText("اشترك في تطبيق StudyNest لتفعيل كل الامتحانات والتمارين\n" +
                " يمكنك تجربة تمرين الفصل الأول");
        mDialog.setView(mView);
        // Final so the button's click listener can cancel this same dialog.
        final androidx.appcompat.app.AlertDialog dialog = mDialog.create();
        dialog.show();
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

    }


    /**
     * The only handler that opens content: after the click sound it starts Ch_1_Start, and this
     * dashboard stays beneath it.
     */
    public void toch_1(View view) {
        Launch.mp.start();
        Intent intent=new Intent(this, Ch_1_Start.class);
        startActivity(intent);
    }

    /**
     * Chapters 2 to 24 share this shape: the click sound, then the subscription dialog. None of
     * them checks a saved score or state.
     */
    public void toch_2(View view) {
        Launch.mp.start();
        alertsub();
    }

    public void toch_3(View view) {
        Launch.mp.start();
        alertsub();
    }

    public void toch_4(View view) {
        Launch.mp.start();
        alertsub();
    }

    public void toch_5(View view) {
        Launch.mp.start();
        alertsub();
    }

    public void toch_6(View view) {
        Launch.mp.start();
        alertsub();
    }

    public void toch_7(View view) {
        Launch.mp.start();
        alertsub();
    }

    public void toch_8(View view) {
        Launch.mp.start();
        alertsub();
    }

    public void toch_9(View view) {
        Launch.mp.start();
        alertsub();
    }

    public void toch_10(View view) {
        Launch.mp.start();
        alertsub();
    }

    public void toch_11(View view) {
        Launch.mp.start();
        alertsub();
    }

    public void toch_12(View view) {
        Launch.mp.start();
        alertsub();
    }

    public void toch_13(View view) {
        Launch.mp.start();
        alertsub();
    }

    public void toch_14(View view) {
        Launch.mp.start();
        alertsub();
    }

    public void toch_15(View view) {
        Launch.mp.start();
        alertsub();
    }

    public void toch_16(View view) {
        Launch.mp.start();
        alertsub();
    }

    public void toch_17(View view) {
        Launch.mp.start();
        alertsub();
    }

    public void toch_18(View view) {
        Launch.mp.start();
        alertsub();
    }

    public void toch_19(View view) {
        Launch.mp.start();
        alertsub();
    }

    public void toch_20(View view) {
        Launch.mp.start();
        alertsub();
    }

    public void toch_21(View view) {
        Launch.mp.start();
        alertsub();
    }

    public void toch_22(View view) {
        Launch.mp.start();
        alertsub();
    }

    public void toch_23(View view) {
        Launch.mp.start();
        alertsub();
    }

    public void toch_24(View view) {
        Launch.mp.start();
        alertsub();
    }
}
