/*
 * A limited copy of the score board: it inflates the same layout and binds the same ids, but
 * reads, highlights, blanks and resets only the 2019 score. It also greys the text of the other
 * year buttons. Only the 2019 handler opens a screen, going straight to kEx_2019_TF_2 rather than
 * to a start screen. It reads and writes the same "KTreExams" preferences as the full board, so a
 * 2019 score is shared by both boards. Unlike the full board, it makes no registration check and
 * never redirects anywhere.
 */
package com.garrevex.english.literature.treasureisland.khartoum;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.khartoum.ex_2019.kEx_2019_TF_2;

public class KTreExams_Demo extends AppCompatActivity {

    public static ProgressDialog dialog;
    TextView txt2019,txt2018,txt2017,txt2016,txt2015,txt2014,txt2013,txt2012,txt2011;
    Button btn2019,btn2018,btn2017,btn2016,btn2015,btn2014,btn2013,btn2012;
    Button btn2011;

    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the layout is shared, all nine score texts exist, but only txt2019 is set here;
        // the others keep whatever text the layout gives them.
        setContentView(R.layout.litera_exams_board);
        btn2019 = findViewById(R.id.btn2019);
        btn2018 = findViewById(R.id.btn2018);
        btn2017 = findViewById(R.id.btn2017);
        btn2016 = findViewById(R.id.btn2016);
        btn2015 = findViewById(R.id.btn2015);
        btn2014 = findViewById(R.id.btn2014);
        btn2013 = findViewById(R.id.btn2013);
        btn2012 = findViewById(R.id.btn2012);
        btn2011 = findViewById(R.id.btn2011);
        txt2019 = findViewById(R.id.txt2019);
        txt2018 = findViewById(R.id.txt2018);
        txt2017 = findViewById(R.id.txt2017);
        txt2016 = findViewById(R.id.txt2016);
        txt2015 = findViewById(R.id.txt2015);
        txt2014 = findViewById(R.id.txt2014);
        txt2013 = findViewById(R.id.txt2013);
        txt2012 = findViewById(R.id.txt2012);
        txt2011 = findViewById(R.id.txt2011);
        // Only the 2019 exam is available in the demo; grey out the rest
        btn2018.setTextColor(Color.GRAY);
        btn2017.setTextColor(Color.GRAY);
        btn2016.setTextColor(Color.GRAY);
        btn2015.setTextColor(Color.GRAY);
        btn2014.setTextColor(Color.GRAY);
        btn2013.setTextColor(Color.GRAY);
        btn2012.setTextColor(Color.GRAY);
        // The 2011 button is hidden here just as it is on the full board.
        btn2011.setVisibility(View.INVISIBLE);
    // Must run before the checks below, which compare the text it sets.
    getdata();
        // Needs the exact text "100.0 %", so a stored "100" giving "100 %" stays uncoloured.
        if (txt2019.getText().toString().equals("100.0 %")){
            btn2019.setBackgroundColor(Color.GREEN);
        }

        // "0.0 %" comes from the getdata default when the key is missing.
        if (txt2019.getText().toString().equals("0.0 %")){
            txt2019.setText("");
        }

        // "0 %" comes from the "0" that reseting stores.
        if (txt2019.getText().toString().equals("0 %")){
            txt2019.setText("");
        }
    }

    public void tohome(View view) {
        startActivity(new Intent(KTreExams_Demo.this,TreasureIsland.class));
    }

    /**
     * Reads only KTreEx2019, defaulting to "0.0", and appends " %".
     */
    public void getdata() {
        SharedPreferences preferences = getSharedPreferences("KTreExams",MODE_PRIVATE);
        String ex2019Score = preferences.getString("KTreEx2019","0.0");

        txt2019.setText(""+ex2019Score+" %");
    }

    /**
     * Zeroes only the 2019 key. The other years' stored scores are left as they are and still show
     * on the full board.
     */
    private void reseting() {
        SharedPreferences preferences = getSharedPreferences("KTreExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("KTreEx2019","0");
        editor.apply();

        // getdata does not recolour buttons, so the 2019 highlight has to be cleared here.
        btn2019.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Yes runs reseting and then getdata, so the 2019 text is reloaded from the value just
     * written; No only closes the dialog.
     */
    public void reset(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Reset");
        builder.setMessage("Are you sure?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                reseting();
                getdata();
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * Pins the screen to its current orientation family, mapping landscape to sensor landscape and
     * any other value to sensor portrait.
     */
    public void lockOri(){
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    //******************************************************* E x a m s **********************************************
    public void toexam_2019(View v) {
        // Goes straight to kEx_2019_TF_2 instead of a year start screen.
        Intent intent =new Intent(this, kEx_2019_TF_2.class);
        startActivity(intent);
    }

    /**
     * This handler and the ones below it have empty bodies, so tapping the greyed buttons does
     * nothing.
     */
    public void toexam_2018(View v) {
    }

    public void toexam_2017(View v) {
    }

    public void toexam_2016(View v) {
    }

    public void toexam_2015(View v) {
    }

    public void toexam_2014(View v) {
    }

    public void toexam_2013(View v) {
    }

    public void toexam_2012(View v) {
    }


}
