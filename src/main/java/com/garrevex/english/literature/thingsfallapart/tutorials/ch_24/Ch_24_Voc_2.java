/*
 * Runs a timed drag-and-drop vocabulary exercise with five word sources and five editable targets.
 * A long press on a source starts a drag that carries the source view, and a drop copies that
 * source's text into whichever target received it. Grading happens through next() or when the
 * five-minute CountDownTimer finishes. calculate() colors each target green or red, stores a 1 or
 * 0 per item in the "ThingsCh" preferences, sums them into total_drag and locks the targets. After
 * grading, verify() can fill mismatched targets with the expected text in yellow. The save and
 * restore pair carries the timer, colors, locks and labels across activity recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_24;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_24_Voc_2 extends AppCompatActivity {
    /**
     * Enabled state of tar1..tar5, captured in onSaveInstanceState and read back in
     * onRestoreInstanceState so locked targets stay locked after recreation.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    /**
     * Per-target color flags. yellowN is set when verify() overwrote the target with its answer,
     * redN and greenN when calculate() graded it; onRestoreInstanceState rebuilds backgrounds from
     * them.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6;
    private boolean red1,red2,red3,red4,red5,red6;
    private boolean green1,green2,green3,green4,green5,green6;
    private Button btnnext, btnexams;
    private Button btnveriy;
    /**
     * Root layout whose background turns blue while a drag hovers over a target and back to white
     * on drop or exit.
     */
    View main;

    String base_1,base_2,base_3,base_4,base_5;
    String drag_a,drag_b,drag_c,drag_d,drag_e;
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;
    TextView txt1,txt2,txt3,txt4,txt5,txt6;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    /**
     * Score from the last calculate() run, from 0 to 5. It is public static, so other classes can
     * read it after grading.
     */
    public static int total_drag;
    TextView main1,main2,main3,main4,main5,main6;
    TextView sec1,sec2,sec3,sec4,sec5,sec6;
    /**
     * Remaining countdown in milliseconds, updated on every tick and saved across recreation; it
     * starts at START_TIME_IN_MILLIS.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * 300000 ms is five minutes, which updateCountDownText shows as "05:00" before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private TextView mTextViewCountDown;
    private TextView marks;
    /**
     * Wall-clock time at which the countdown should end. It lets a restored activity subtract the
     * time spent while it was gone instead of resuming from the last tick.
     */
    private long mEndTime;

    TextView txtcounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext = (Button) findViewById(R.id.next);
        btnexams=(Button) findViewById(R.id.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);


        // Draggable word sources; each gets the long-click listener below.
        txt1 =(TextView)findViewById(R.id.txt1);
        txt2 =(TextView)findViewById(R.id.txt2);
        txt3 =(TextView)findViewById(R.id.txt3);
        txt4 =(TextView)findViewById(R.id.txt4);
        txt5 =(TextView)findViewById(R.id.txt5);


        // Drop targets; each gets the drag listener, and their text is compared with
        // p1_ans..p5_ans when grading.
        tar1 = (EditText)findViewById(R.id.tar1);
        tar2 = (EditText)findViewById(R.id.tar2);
        tar3 = (EditText)findViewById(R.id.tar3);
        tar4 = (EditText)findViewById(R.id.tar4);
        tar5 = (EditText)findViewById(R.id.tar5);

        // Placeholder labels showing the lettered blanks (a) to (e) next to the targets.
        main1 = (TextView)findViewById(R.id.main1);
        main2 = (TextView)findViewById(R.id.main2);
        main3 = (TextView)findViewById(R.id.main3);
        main4 = (TextView)findViewById(R.id.main4);
        main5 = (TextView)findViewById(R.id.main5);


        sec1 = (TextView)findViewById(R.id.sec1);
        sec2 = (TextView)findViewById(R.id.sec2);
        sec3 = (TextView)findViewById(R.id.sec3);
        sec4 = (TextView)findViewById(R.id.sec4);
        sec5 = (TextView)findViewById(R.id.sec5);

        main = findViewById(R.id.mainlayout);

        btnnext = (Button)findViewById(R.id.next);
        btnexams = (Button)findViewById(R.id.exe);
        btnveriy = (Button)findViewById(R.id.verify);


        base_1="";
        base_2="";
        base_3="";
        base_4="";
        base_5="";

        drag_a="(a)_____";
        drag_b="(b)_____";
        drag_c="___(c)";
        drag_d="_____(d)";
        drag_e="______(e)";




        // Expected answers. Both calculate() and verify() compare them with the target text by
        // exact String.equals, so case and spacing must match exactly.
        p1_ans="";
        p2_ans="";
        p3_ans="";
        p4_ans="";
        p5_ans="";

        main1.setText(drag_a);
        main2.setText(drag_b);
        main3.setText(drag_c);
        main4.setText(drag_d);
        main5.setText(drag_e);



        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);

        // Draws the initial time from mTimeLeftInMillis so the counter text is filled before the
        // timer's first tick.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading. The display then freezes at its
        // last value, and verify() stays unavailable until next() grades.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A restored instance restarts its timer in onRestoreInstanceState
        if(savedInstanceState == null){
            startTimer();
        }


        // Sources only start drags and targets only accept drops; a target never starts a drag
        // itself.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }


    /**
     * Two-step button. The first press grades, switches the label and stops the timer; a press
     * when the label already equals the switched text opens Ch_24_Report instead.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, Ch_24_Report.class);
            startActivity(intent);

        }

        else {
        // Grading runs before the label changes, so verify() cannot reveal answers until
        // calculate() has colored and scored the targets.
        calculate();
            btnnext.setText("التالي");
            // Stops the countdown so onFinish cannot run calculate() a second time after a manual
            // grade.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;}
    }

    /**
     * Opens the ThingExe screen without grading or stopping the timer here.
     */
    public void toexams (View v){
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);

    }


    /**
     * Reveals the expected answers, but only after grading (label switched) or after the timer
     * wrote "Time Over". Before that, a press does nothing.
     */
    public void verify(View v){

        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {


            // A target that already matches keeps its green background; only mismatches are
            // overwritten with the answer and marked yellow.
            if (!tar1.getText().toString().equals(p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(p2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(p3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(p4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(p5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }


            // The fields are locked only on a press where the condition above revealed the
            // answers.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
}

    }

    /**
     * Starts a drag with empty clip data. The source view itself is passed as local state, and the
     * drag listener uses it to tell which word was dropped.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The clip data is not read on drop; the text comes from the source TextView instead.
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data,shadowBuilder,view,0);

            return true;
        }
    };

    /**
     * Shared by all five targets. Every handled event returns true, which on ACTION_DRAG_STARTED
     * registers the target to receive the later enter, exit and drop events.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            // Both the source (dragged) and the target (view) are matched by resource id below.
            // For example, dropping txt3 onto tar2 sets tar2's text to txt3's text.
            View dragged = (View) dragEvent.getLocalState();

            switch(dragEvent.getAction()){
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DROP:

                    main.setBackgroundColor(Color.WHITE);

                    // The five source blocks are independent ifs, but only the one matching the
                    // dragged id runs. A drop replaces any earlier text in the target, and one
                    // source may fill several targets.
                    if(dragged.getId()==R.id.txt1) {

                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt1.getText());
                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt1.getText());
                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt1.getText());
                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt1.getText());
                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt1.getText());
                        // Animates the source to the coordinates it already has over 700 ms, so it
                        // visually stays in place after the drop.
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }

                    if(dragged.getId()==R.id.txt2) {

                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt2.getText());
                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt2.getText());
                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt2.getText());
                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt2.getText());
                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt2.getText());
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }

                    if(dragged.getId()==R.id.txt3) {

                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt3.getText());
                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt3.getText());
                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt3.getText());
                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt3.getText());
                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt3.getText());
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }

                    if(dragged.getId()==R.id.txt4) {

                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt4.getText());
                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt4.getText());
                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt4.getText());
                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt4.getText());
                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt4.getText());
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }

                    if(dragged.getId()==R.id.txt5) {

                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt5.getText());
                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt5.getText());
                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt5.getText());
                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt5.getText());
                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt5.getText());
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }


                    break;
                // Restores the white background when the drag leaves a target without dropping,
                // then falls through to the break.
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                default:
                    break;
            }
            return true;
        }
    };

    /**
     * Grades each target against its answer, writes 1 or 0 under keys Ch24_Voc6 to Ch24_Voc10 for
     * targets 1 to 5, then sums those keys. Keys outside this activity share the same preferences
     * file.
     */
    public void calculate() {

        SharedPreferences sharedPreferences = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();


        // For each target exactly one of the paired ifs matches, so every target ends up either
        // green with a stored 1 or red with a stored 0.
        if (tar1.getText().toString().equals(p1_ans)) {
        tar1.setBackgroundColor(Color.GREEN);
        editor.putInt("Ch24_Voc6", 1);
        editor.apply();
        green1 = true;
        }

        if (!tar1.getText().toString().equals(p1_ans)) {
        tar1.setBackgroundColor(Color.RED);
        editor.putInt("Ch24_Voc6", 0);
        editor.apply();
        red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
        tar2.setBackgroundColor(Color.GREEN);
        editor.putInt("Ch24_Voc7", 1);
        editor.apply();
        green2 = true;
        }

        if (!tar2.getText().toString().equals(p2_ans)) {
        tar2.setBackgroundColor(Color.RED);
        editor.putInt("Ch24_Voc7", 0);
        editor.apply();
        red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {
        tar3.setBackgroundColor(Color.GREEN);
        editor.putInt("Ch24_Voc8", 1);
        editor.apply();
        green3 = true;
        }

        if (!tar3.getText().toString().equals(p3_ans)) {
        tar3.setBackgroundColor(Color.RED);
        editor.putInt("Ch24_Voc8", 0);
        editor.apply();
        red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {
        tar4.setBackgroundColor(Color.GREEN);
        editor.putInt("Ch24_Voc9", 1);
        editor.apply();
        green4 = true;
        }

        if (!tar4.getText().toString().equals(p4_ans)) {
        tar4.setBackgroundColor(Color.RED);
        editor.putInt("Ch24_Voc9", 0);
        editor.apply();
        red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {
        tar5.setBackgroundColor(Color.GREEN);
        editor.putInt("Ch24_Voc10", 1);
        editor.apply();
        green5 = true;
        }

        if (!tar5.getText().toString().equals(p5_ans)) {
        tar5.setBackgroundColor(Color.RED);
        editor.putInt("Ch24_Voc10", 0);
        editor.apply();
        red5 = true;
        }


        // The reads see the new values because apply() updates the in-memory preferences at once.
        // For example, if only targets 1 and 3 match, the sum is 1+0+1+0+0 = 2 and marks shows
        // "2/5" followed by the suffix.
        total_drag = (sharedPreferences.getInt("Ch24_Voc6", 0))+(sharedPreferences.getInt("Ch24_Voc7", 0))+(sharedPreferences.getInt("Ch24_Voc8", 0))
        +(sharedPreferences.getInt("Ch24_Voc9", 0))+(sharedPreferences.getInt("Ch24_Voc10", 0));

        marks.setText(Integer.toString(total_drag) + "/5 درجة");

        // Locking the targets stops further drops and typing after grading.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

        }

    /**
     * Each call builds a new timer from the current mTimeLeftInMillis, so a restored activity
     * resumes from the recomputed remainder.
     */
    private void startTimer(){
        //Record the time at which the counter will finish
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        //Create a new Timer with the given parameters
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }


    /**
     * Despite its local name, the value is in milliseconds and is divided by 1000 first. For
     * example, 61500 ms becomes 61 s, which is 1 minute and 1 second, shown as "01:01".
     */
    private void updateCountDownText(){
        long timeLeftInSeconds = mTimeLeftInMillis;

        int minutes = (int) ((timeLeftInSeconds/1000) / 60);
        int seconds = (int) ((timeLeftInSeconds/1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }



    @Override
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        edit1= tar1.isEnabled();
        edit2= tar2.isEnabled();
        edit3= tar3.isEnabled();
        edit4= tar4.isEnabled();
        edit5= tar5.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);



        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("yellow4", yellow4);
        outState.putBoolean("yellow5", yellow5);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);

        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());

        // The button label is stored under a key equal to the switched label text, and
        // onRestoreInstanceState reads it back under the same key.
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle outState){
        super.onRestoreInstanceState(outState);

        marks.setText(outState.getString("mark"));
        btnnext.setText(outState.getString("التالي"));

        mTimeLeftInMillis = outState.getLong("millisLeft");
        mTimerRunning = outState.getBoolean("timerRunning");

        yellow1 = outState.getBoolean("yellow1");
        yellow2 = outState.getBoolean("yellow2");
        yellow3 = outState.getBoolean("yellow3");
        yellow4 = outState.getBoolean("yellow4");
        yellow5 = outState.getBoolean("yellow5");

        green1 = outState.getBoolean("green1");
        green2 = outState.getBoolean("green2");
        green3 = outState.getBoolean("green3");
        green4 = outState.getBoolean("green4");
        green5 = outState.getBoolean("green5");

        red1 = outState.getBoolean("red1");
        red2 = outState.getBoolean("red2");
        red3 = outState.getBoolean("red3");
        red4 = outState.getBoolean("red4");
        red5 = outState.getBoolean("red5");

        // The color rules run in order, and a later rule overrides an earlier one. Yellow without
        // red means yellow. Green means green. Red without yellow means red. A field graded red
        // and then revealed by verify() has both flags and ends yellow.
        if (yellow1 == true && red1 == false)
            tar1.setBackgroundColor(Color.YELLOW);
        if (yellow2 == true&& red2 == false)
            tar2.setBackgroundColor(Color.YELLOW);
        if (yellow3 == true&& red3 == false)
            tar3.setBackgroundColor(Color.YELLOW);
        if (yellow4 == true&& red4 == false)
            tar4.setBackgroundColor(Color.YELLOW);
        if (yellow5 == true&& red5 == false)
            tar5.setBackgroundColor(Color.YELLOW);


        if(green1 == true )
            tar1.setBackgroundColor(Color.GREEN);
        if(green2 == true )
            tar2.setBackgroundColor(Color.GREEN);
        if(green3 == true )
            tar3.setBackgroundColor(Color.GREEN);
        if(green4 == true )
            tar4.setBackgroundColor(Color.GREEN);
        if(green5 == true )
            tar5.setBackgroundColor(Color.GREEN);


        if(red1 == true && yellow1 == false )
            tar1.setBackgroundColor(Color.RED);
        if(red2 == true && yellow2 == false )
            tar2.setBackgroundColor(Color.RED);
        if(red3 == true && yellow3 == false )
            tar3.setBackgroundColor(Color.RED);
        if(red4 == true && yellow4 == false )
            tar4.setBackgroundColor(Color.RED);
        if(red5 == true && yellow5 == false )
            tar5.setBackgroundColor(Color.RED);


        if(red1 == true && yellow1 == true )
            tar1.setBackgroundColor(Color.YELLOW);
        if(red2 == true && yellow2 == true )
            tar2.setBackgroundColor(Color.YELLOW);
        if(red3 == true && yellow3 == true )
            tar3.setBackgroundColor(Color.YELLOW);
        if(red4 == true && yellow4 == true )
            tar4.setBackgroundColor(Color.YELLOW);
        if(red5 == true && yellow5 == true )
            tar5.setBackgroundColor(Color.YELLOW);

        // Shows the saved remaining time first; if the timer was running, startTimer's ticks
        // replace it.
        updateCountDownText();

        // Only a timer that was running is restarted. Its remainder is the saved end time minus
        // the current time. For example, an end time 120000 ms ahead that is restored 5000 ms
        // later restarts with 115000 ms, shown as "01:55".
        if(mTimerRunning){
            mEndTime = outState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }



        edit1= outState.getBoolean("edit1");
        edit2= outState.getBoolean("edit2");
        edit3= outState.getBoolean("edit3");
        edit4= outState.getBoolean("edit4");
        edit5= outState.getBoolean("edit5");


        // Only false flags are applied, so a target saved as enabled keeps whatever state the new
        // layout gives it.
        if (edit1 == false)
            tar1.setEnabled(false);

        if (edit2 == false)
            tar2.setEnabled(false);

        if (edit3 == false)
            tar3.setEnabled(false);

        if (edit4 == false)
            tar4.setEnabled(false);

        if (edit5 == false)
            tar5.setEnabled(false);


    }


    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks, so onFinish cannot grade and write preferences for an
        // activity that has been destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
