/*
 * Runs a timed suffix drill on one screen: five word stems sit beside five blank fields, and the
 * user long-presses a suffix label and drops it on a field to fill that blank. A five-minute
 * countdown starts on a fresh launch. The first press of the next button, or the timer running
 * out, calls calculate(), which colors each field green or red, stores a 0/1 score per blank in
 * shared preferences and shows the total. Only after that can verify() reveal the correct suffixes
 * in yellow. Timer, button label, mark and per-field color flags are saved across recreation and
 * rebuilt in onRestoreInstanceState.
 */
package com.garrevex.english.language.exercises.suffix.suffix_1;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exercises.suffix.SuffixExercise;
import com.garrevex.english.language.exercises.suffix.SuffixExercise_Demo;

import java.util.Locale;

public class suffix_1_1 extends AppCompatActivity {

    private TextView marks;
    /**
     * Static, so it holds the most recent sum from calculate() and can be read without an instance
     * of this activity; it stays 0 until the first grading.
     */
    public static int total_prefix;
    private CountDownTimer mCountDownTimer;
    /**
     * Cleared by the timer's onFinish, by tapping the countdown and by grading; saved so a
     * recreated activity knows whether to restart the countdown.
     */
    private boolean mTimerRunning;

    private TextView mTextViewCountDown;
    private Button btnnext;
    private Button btnexams;


    /**
     * The first term is multiplied by zero, so the value is 5*60*1000 = 300000 ms, a five-minute
     * limit.
     */
    private static final long START_TIME_IN_MILLIS = 600000*0+5*60*1000;

    /**
     * Per-field enabled state, copied from the fields only in onSaveInstanceState and used in
     * onRestoreInstanceState to lock fields again.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    /**
     * Set by verify() when a field's answer was revealed; restored so the yellow highlight
     * survives recreation.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3;
    private boolean yellow4;
    private boolean yellow5 = false;
    /**
     * Set by calculate() for a field that matched its answer at grading time.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5 = false;
    /**
     * Set by calculate() for a field that did not match; with yellow set too, the field is shown
     * yellow after restore.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5 = false;
    /**
     * Expected suffix for each field, by position: p1_ans belongs with pref1, so "grow" + "th",
     * "champion" + "ship", "Poison" + "ous", "success" + "ful", "improve" + "ment".
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans;
    private long mEndTime;
    /**
     * Starts at the full limit; the timer's onTick keeps it current, and restore overwrites it
     * with the saved or recomputed remainder.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    TextView text1,text2,txt1,txt2,txt3,txt4,txt5,pref1,pref2,pref3,pref4,pref5;
    View main,header;
    EditText tar1,tar2,tar3,tar4,tar5,suf5;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suffix_exe);

        txt1=(TextView)findViewById(R.id.txt1);
        txt2=(TextView)findViewById(R.id.txt2);
        txt3=(TextView)findViewById(R.id.txt3);
        txt4=(TextView)findViewById(R.id.txt4);
        txt5=(TextView)findViewById(R.id.txt5);

        tar1 =(EditText)findViewById(R.id.tar1);
        tar2 =(EditText)findViewById(R.id.tar2);
        tar3 =(EditText)findViewById(R.id.tar3);
        tar4 =(EditText)findViewById(R.id.tar4);
        tar5 =(EditText)findViewById(R.id.tar5);

        pref1 = (TextView)findViewById(R.id.pref1);
        pref2 = (TextView)findViewById(R.id.pref2);
        pref3 = (TextView)findViewById(R.id.pref3);
        pref4 = (TextView)findViewById(R.id.pref4);
        pref5 = (TextView)findViewById(R.id.pref5);

        // Stems shown beside fields tar1..tar5; their order must stay in step with p1_ans..p5_ans.
        pref1.setText("grow");
        pref2.setText("champion");
        pref3.setText("Poison");
        pref4.setText("success");
        pref5.setText("improve");

        // The draggable labels list the same five suffixes in a different order than the answers,
        // so label n does not belong with field n; for example txt5 ("th") is the answer for tar1.
        txt1.setText("ous");
        txt2.setText("ship");
        txt3.setText("ment");
        txt4.setText("ful");
        txt5.setText("th");



        // Compared with exact String.equals in calculate() and verify(), so case and surrounding
        // spaces count; a field filled only by dropping a label matches exactly.
        p1_ans = "th";
        p2_ans = "ship";
        p3_ans = "ous";
        p4_ans = "ful";
        p5_ans= "ment";


        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        Button exe = findViewById(R.id.exe);
        btnnext = findViewById(R.id.next);
        Button verify = findViewById(R.id.verify);

        // Block screenshots and screen recording
        suffix_1_1.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        // Shows "05:00" before the first tick on a fresh launch.
        updateCountDownText();
        // Tapping the countdown stops it without grading and leaves the last shown time in place;
        // the fields stay editable.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState restarts it from the
        // saved end time when it was running.
        if (savedInstanceState == null) {
            startTimer();
        }


        // Long-pressing any label starts a drag of that label.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // Each blank accepts drops; the shared listener decides which field gets which text from
        // the two view ids.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }

    /**
     * Starts a drag whose local state is the label view itself, which the drag listener reads to
     * know which suffix was dropped.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The clip carries no text; the dropped suffix comes from the label passed as local
            // state.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, view,  0);
            return true;
        }

    };

    /**
     * Shared by all five fields: grays the main layout while a label hovers over a field, resets
     * it to -1 (opaque white as an ARGB int) on exit or drop, and on drop copies the dragged
     * label's text into the field that received it.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent event) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View dragged = (View)event.getLocalState();
            // Every target field gets these events, so entering or leaving any field changes the
            // whole main layout's background.
            switch (event.getAction()){
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(-1);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(-1);

                    // Only one of the id checks below matches the target field, so a drop writes
                    // just one field and replaces whatever text it held; dropping txt1 on tar3
                    // puts "ous" there.
                    if(dragged.getId()==R.id.txt1){
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());
                        }

                        // The animation targets the label's current x and y, so the label stays
                        // where it is and can be dragged again.
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();

                    }
                    if(dragged.getId() == R.id.txt2){

                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt2.getText());
                        }

                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();

                    }

                    if(dragged.getId() == R.id.txt3){

                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt3.getText());
                        }
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();

                    }

                    if(dragged.getId() == R.id.txt4){

                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt4.getText());
                        }


                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();

                    }

                    if(dragged.getId() == R.id.txt5){

                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();

                    }

                    break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // each target field receiving the rest of the drag's events.
            return true;
        }

    };



    /**
     * Same button, two roles chosen by its label: before grading it grades and stops the timer;
     * once it reads التالي it opens suffix_1_2.
     */
    public void next(View view) {
        // The label is set to التالي by this method's else branch and by the timer's onFinish, and
        // restored from saved state, so it marks that grading has happened.
        if (btnnext.getText().toString().equals("التالي")){
            Intent newact = new Intent(this, suffix_1_2.class);
            startActivity(newact);
        }else {
            // Grade first, then relabel, so the next press navigates instead of grading again.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }



    /**
     * Reads the "Register" preferences; only the exact value "ok" for "reg_main" opens
     * SuffixExercise, while a missing key (default "0.0") or any other value opens
     * SuffixExercise_Demo.
     */
    public void toexams(View view) {
        SharedPreferences sp = getSharedPreferences("Register", MODE_PRIVATE);

        String av = sp.getString("reg_main", "0.0");
        if (av.equals("ok")) {
            Intent toexam_1 = new Intent(this, SuffixExercise.class);
            startActivity(toexam_1);
        } else {
            Intent toexam_1 = new Intent(this, SuffixExercise_Demo.class);
            startActivity(toexam_1);


        }
    }


    /**
     * Reveals answers only after grading: the button must read التالي, or the countdown must show
     * "Time Over"; before that the press does nothing.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            // A wrong field is overwritten with its correct suffix and turned yellow; a correct
            // field keeps its green from grading.
            if(!tar1.getText().toString().equals(p1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if(!tar2.getText().toString().equals(p2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if(!tar3.getText().toString().equals(p3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if(!tar4.getText().toString().equals(p4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }

            if(!tar5.getText().toString().equals(p5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }




            // The fields are locked only when answers are revealed, so a tap before grading does
            // not end editing.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Grades each field against its answer, stores 1 for a match or 0 otherwise under keys
     * suffixExe_1_1..suffixExe_1_5 in "LangSuffixExe", then sums the stored values into
     * total_prefix and locks all fields.
     */
    public void calculate() {

        // Each call overwrites all five keys, so stored scores always reflect the latest grading
        // of this screen.
        SharedPreferences suffixSp = getSharedPreferences("LangSuffixExe",MODE_PRIVATE);
        SharedPreferences.Editor editor = suffixSp.edit();

        // The match and mismatch checks on each field are exact opposites, so each field gets
        // exactly one color, one stored score and one of the green/red flags.
        if(tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_1_1",1);
            editor.apply();
            green1 = true;
        }
        if(!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_1_1",0);
            editor.apply();
            red1 = true;
        }if(tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_1_2",1);
            editor.apply();
            green2 = true;
        }
        if(!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_1_2",0);
            editor.apply();
            red2 = true;
        }
        if(tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_1_3",1);
            editor.apply();
            green3 = true;
        }
        if(!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_1_3",0);
            editor.apply();
            red3 = true;
        }if(tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_1_4",1);
            editor.apply();
            green4 = true;
        }
        if(!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_1_4",0);
            editor.apply();
            red4 = true;
        }if(tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_1_5",1);
            editor.apply();
            green5 = true;
        }
        if(!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_1_5",0);
            editor.apply();
            red5 = true;
        }

        // apply() updates the in-memory preferences at once, so these reads see the scores just
        // written. Example: only tar1 = "th" and tar4 = "ful" correct gives 1+0+0+1+0 = 2.
        total_prefix = suffixSp.getInt("suffixExe_1_1", 0) + suffixSp.getInt("suffixExe_1_2", 0) + suffixSp.getInt("suffixExe_1_3", 0) + suffixSp.getInt("suffixExe_1_4", 0) + suffixSp.getInt("suffixExe_1_5", 0);
        // Shown as e.g. "2/5 درجة"; the saved text is put back verbatim after recreation.
        marks.setText(Integer.toString(total_prefix) + "/5 درجة");

        // Locks the fields after grading, while drops through the drag listener can still set
        // their text.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * Starts a countdown from mTimeLeftInMillis and records the wall-clock end time, which lets a
     * recreated activity work out how much time is left.
     */
    private void startTimer() {
        // Example: 300000 ms left at time t gives an end time of t + 300000.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second; each tick stores the remaining time and redraws mm:ss.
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

    //Format the Time.
    private void updateCountDownText() {
        // Example: 61500 ms gives 61 whole seconds, so 1 minute and 1 second, shown as "01:01";
        // fractions of a second are dropped.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves remaining time, the running flag, end time, each field's enabled state and color
     * flags, the mark text and the button label so onRestoreInstanceState can rebuild the screen.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


        // The edit flags are read from the fields here, since no other code updates them.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();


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
        // The button label is saved under the key التالي and read back under the same key.
        outState.putString("التالي", btnnext.getText().toString());
    }

    /**
     * Runs after onCreate, so it overrides the fresh layout's text, colors and enabled states with
     * the saved ones.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        yellow4 = savedInstanceState.getBoolean("yellow4");
        yellow5 = savedInstanceState.getBoolean("yellow5");


        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");

        // The color checks run in order and later ones win: yellow-only, then green, then
        // red-only, then red-and-yellow as yellow. A field graded wrong and then revealed
        // therefore ends yellow.
        if (yellow1 && !red1 )
            tar1.setBackgroundColor(Color.YELLOW);
        if (yellow2 && !red2)
            tar2.setBackgroundColor(Color.YELLOW);
        if (yellow3 && !red3)
            tar3.setBackgroundColor(Color.YELLOW);
        if (yellow4 && !red4)
            tar4.setBackgroundColor(Color.YELLOW);
        if (yellow5 && !red5)
            tar5.setBackgroundColor(Color.YELLOW);

        if (green1)
            tar1.setBackgroundColor(Color.GREEN);
        if (green2)
            tar2.setBackgroundColor(Color.GREEN);
        if (green3)
            tar3.setBackgroundColor(Color.GREEN);
        if (green4)
            tar4.setBackgroundColor(Color.GREEN);
        if (green5)
            tar5.setBackgroundColor(Color.GREEN);

        // Red shows only for a field graded wrong whose answer was not revealed.
        if (red1 && !yellow1)
            tar1.setBackgroundColor(Color.RED);
        if (red2 && !yellow2)
            tar2.setBackgroundColor(Color.RED);
        if (red3 && !yellow3)
            tar3.setBackgroundColor(Color.RED);
        if (red4 && !yellow4)
            tar4.setBackgroundColor(Color.RED);
        if (red5 && !yellow5)
            tar5.setBackgroundColor(Color.RED);

        if (red1 && yellow1 )
            tar1.setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2 )
            tar2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3 )
            tar3.setBackgroundColor(Color.YELLOW);
        if (red4 && yellow4 )
            tar4.setBackgroundColor(Color.YELLOW);
        if (red5 && yellow5 )
            tar5.setBackgroundColor(Color.YELLOW);

        // Redraws the restored remaining time, or keeps "Time Over" replaced by the saved value,
        // before any restart.
        updateCountDownText();

        // When the timer was running, the remaining time is recomputed from the saved end time so
        // time spent during recreation still counts; example: end at t + 300000 and restore at t +
        // 120000 leaves 180000 ms, shown as "03:00".
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        // Fields saved as disabled are locked again; fields saved as enabled are left as the
        // layout creates them.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        if (!edit1)
            tar1.setEnabled(false);
        if (!edit2)
            tar2.setEnabled(false);
        if (!edit3)
            tar3.setEnabled(false);
        if (!edit4)
            tar4.setEnabled(false);
        if (!edit5)
            tar5.setEnabled(false);
    }


    @Override
    protected void onDestroy() {
        // Cancels the countdown so its ticks and onFinish do not keep running against this
        // activity's views after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
