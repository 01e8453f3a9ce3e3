/*
 * Runs a timed drag-and-drop exercise. Five word labels, filled from static fields of
 * Ex_2012_Start, are long-pressed and dropped onto five text targets, each shown beside a base
 * word. A five-minute CountDownTimer runs until next, or the timer's own finish, calls calculate.
 * calculate compares each target with its stored answer, colors it green or red, saves 0 or 1 per
 * target to shared preferences and shows the sum. After scoring or timeout, verify fills wrong
 * targets with the answers in yellow. The color flags, enabled states, mark text, button label and
 * timer deadline are saved and reapplied when the activity is recreated.
 */
package com.garrevex.english.language.gazeera.ex_2012;

import android.content.ClipData;
import android.content.Context;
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
import com.garrevex.english.language.gazeera.GazeeraExams;

import java.util.Locale;

/**
 * Screen state lives in the view fields and the color flags. The text of the next button doubles
 * as the record of whether scoring has happened, and next, verify and restore all read it.
 */
public class Ex_2012_Suffix extends AppCompatActivity {

    /**
     * txt1 to txt5 are the draggable labels, pref1 to pref5 show the base word beside each target,
     * and ques holds the instruction text.
     */
    TextView txt1,txt2,txt3,txt4,txt5,ques,pref1,pref2,pref3,pref4,pref5;
    /**
     * Drop targets; each is compared as exact text with the matching s1_ans to s5_ans answer in
     * calculate and verify.
     */
    EditText tar1,tar2,tar3,tar4,tar5;
    View main,header;
    private CountDownTimer mCountDownTimer;
    private TextView mTextViewCountDown;
    private boolean mTimerRunning;
    private TextView marks;
    private Button btnnext,btnexams;
    private long mEndTime;
    /**
     * Set by calculate to the sum of the five stored results, each written by this class as 0 or
     * 1. It is public and static, so it can be read without this instance.
     */
    public static int total_Suffix;
    /**
     * Enabled states of the targets, captured in onSaveInstanceState and used on restore to
     * disable targets that were locked.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    /**
     * Per-target color history: calculate sets green and red, and verify sets yellow.
     * onRestoreInstanceState repaints the backgrounds after recreation from these flags.
     */
    private boolean yellow1 , red1 , green1;
    private boolean yellow2 , red2 , green2;
    private boolean yellow3 , red3 , green3;
    private boolean yellow4 , red4 , green4;
    private boolean yellow5,red5,green5 = false;
    /**
     * Counts down from 300000 ms, which is five minutes, shown as 05:00 by updateCountDownText
     * before the first tick.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 300000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suffix_last);
        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4);
        txt5 = findViewById(R.id.txt5);
        tar1 = findViewById(R.id.tar1);
        tar2 = findViewById(R.id.tar2);
        tar3 = findViewById(R.id.tar3);
        tar4 = findViewById(R.id.tar4);
        tar5 = findViewById(R.id.tar5);
        ques = findViewById(R.id.ques);
        ques.setText(R.string.suffix_question);
        TextView sen1 = findViewById(R.id.txt1_1);
        TextView sen2 = findViewById(R.id.txt2_1);
        TextView sen3 = findViewById(R.id.txt3_1);
        TextView sen4 = findViewById(R.id.txt4_1);
        TextView sen5 = findViewById(R.id.txt5_1);
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button btnexe = findViewById(R.id.exe);
        Button btnverify = findViewById(R.id.verify);
        txt1.setText(Ex_2012_Start.suffix_1);
        txt2.setText(Ex_2012_Start.suffix_2);
        txt3.setText(Ex_2012_Start.suffix_3);
        txt4.setText(Ex_2012_Start.suffix_4);
        txt5.setText(Ex_2012_Start.suffix_5);
        sen1.setText(Ex_2012_Start.Suffix_sen_1);
        sen2.setText(Ex_2012_Start.Suffix_sen_2);
        sen3.setText(Ex_2012_Start.Suffix_sen_3);
        sen4.setText(Ex_2012_Start.Suffix_sen_4);
        sen5.setText(Ex_2012_Start.Suffix_sen_5);
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        pref1 = findViewById(R.id.pref1);
        pref2 = findViewById(R.id.pref2);
        pref3 = findViewById(R.id.pref3);
        pref4 = findViewById(R.id.pref4);
        pref5 = findViewById(R.id.pref5);



        // Base words shown beside the targets. Some are later replaced with a shortened spelling
        // by the drop handler and by verify.
        pref1.setText("polite");
        pref2.setText("nature");
        pref3.setText("use");
        pref4.setText("fame");
        pref5.setText("inflame");

        // Draws 05:00 at once, so the counter isn't blank before the first tick arrives.
        updateCountDownText();
        // Tapping the counter stops the timer without scoring. The counter keeps its last value,
        // so verify's Time Over branch stays closed until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation, onRestoreInstanceState restarts the timer from the saved deadline
        // instead, so starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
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
     * The first press scores and relabels the button. The second press sees the new label and
     * opens the next exercise. The label string is the only record of which press this is.
     */
    public void next(View v){
        if (btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(Ex_2012_Suffix.this,Ex_2012_Word.class));
        }
        else
        {
            // The timer is cancelled after scoring so that onFinish cannot call calculate a second
            // time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    public void toexams(View v){
        startActivity(new Intent(Ex_2012_Suffix.this,GazeeraExams.class));
    }

    public void verify (View v) {
        // Answers are only revealed after scoring or after "Time Over". Otherwise this does
        // nothing.
        if (btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")){
            // Each wrong target is overwritten with its answer and flagged yellow. Targets that
            // already match keep the green that calculate gave them.
            if (!tar1.getText().toString().equals(Ex_2012_Start.s1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2012_Start.s1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(Ex_2012_Start.s2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                // The base word beside targets 2, 4 and 5 switches to the same shortened spelling
                // the drop handler uses for those targets.
                pref2.setText("natur");
                tar2.setText(Ex_2012_Start.s2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(Ex_2012_Start.s3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2012_Start.s3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_2012_Start.s4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                pref4.setText("fam");
                tar4.setText(Ex_2012_Start.s4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_2012_Start.s5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                pref5.setText("inflamm");
                tar5.setText(Ex_2012_Start.s5_ans);
                yellow5 = true;
            }
            // All fields are locked only when answers are revealed, so verifying before scoring
            // leaves the input open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    View.OnLongClickListener longClickListener= new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty. The dragged label view itself travels as local state, which
            // dragListener reads to know which label was dropped.
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data,shadowBuilder,v,0);
            // Returning true consumes the long press, so no further click handling runs for it.
            return true;
        }
    };

    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // drag is the long-pressed label, and v is the target receiving the event.
            View drag = (View) event.getLocalState();
            int action = event.getAction();
            switch (action){
                // Entering or leaving any target turns the whole layout gray, or back to white, as
                // a hover cue.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Each block copies the label's text into the target it landed on. The label
                    // is not removed, so one label can fill several targets, and a later drop
                    // overwrites a target's text. Example: dropping txt3 on tar1 sets tar1 to
                    // txt3's text.
                    if (drag.getId()==R.id.txt1){
                        if (v.getId()==R.id.tar1) { tar1.setText(txt1.getText()); }
                        if (v.getId()==R.id.tar2) { tar2.setText(txt1.getText()); }
                        if (v.getId()==R.id.tar3) { tar3.setText(txt1.getText()); }
                        if (v.getId()==R.id.tar4) { tar4.setText(txt1.getText()); }
                        if (v.getId()==R.id.tar5) { tar5.setText(txt1.getText()); }
                        // Animates the label to its own current x and y, so it stays where it was.
                        drag.animate().x(drag.getX()).y(drag.getY()).setDuration(700).start();
                    }
                    if (drag.getId()==R.id.txt2){
                        if (v.getId()==R.id.tar1) { tar1.setText(txt2.getText()); }
                        if (v.getId()==R.id.tar2) { tar2.setText(txt2.getText()); }
                        if (v.getId()==R.id.tar3) { tar3.setText(txt2.getText()); }
                        if (v.getId()==R.id.tar4) { tar4.setText(txt2.getText()); }
                        // Three pairings also shorten the base word: txt2 on tar5, txt4 on tar2
                        // and txt5 on tar4.
                        if (v.getId()==R.id.tar5) { tar5.setText(txt2.getText()); pref5.setText("inflamm"); }
                        drag.animate().x(drag.getX()).y(drag.getY()).setDuration(700).start();
                    }
                    if (drag.getId()==R.id.txt3){
                        if (v.getId()==R.id.tar1) { tar1.setText(txt3.getText()); }
                        if (v.getId()==R.id.tar2) { tar2.setText(txt3.getText()); }
                        if (v.getId()==R.id.tar3) { tar3.setText(txt3.getText()); }
                        if (v.getId()==R.id.tar4) { tar4.setText(txt3.getText()); }
                        if (v.getId()==R.id.tar5) { tar5.setText(txt3.getText()); }
                        drag.animate().x(drag.getX()).y(drag.getY()).setDuration(700).start();
                    }
                    if (drag.getId()==R.id.txt4){
                        if (v.getId()==R.id.tar1) { tar1.setText(txt4.getText()); }
                        if (v.getId()==R.id.tar2) { tar2.setText(txt4.getText()); pref2.setText("natur"); }
                        if (v.getId()==R.id.tar3) { tar3.setText(txt4.getText()); }
                        if (v.getId()==R.id.tar4) { tar4.setText(txt4.getText()); }
                        if (v.getId()==R.id.tar5) { tar5.setText(txt4.getText()); }
                        drag.animate().x(drag.getX()).y(drag.getY()).setDuration(700).start();
                    }
                    if (drag.getId()==R.id.txt5){
                        if (v.getId()==R.id.tar1) { tar1.setText(txt5.getText()); }
                        if (v.getId()==R.id.tar2) { tar2.setText(txt5.getText()); }
                        if (v.getId()==R.id.tar3) { tar3.setText(txt5.getText()); }
                        if (v.getId()==R.id.tar4) { tar4.setText(txt5.getText()); pref4.setText("fam"); }
                        if (v.getId()==R.id.tar5) { tar5.setText(txt5.getText()); }
                        drag.animate().x(drag.getX()).y(drag.getY()).setDuration(700).start();
                    }

                    break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, is
            // what keeps this target receiving the later DROP events.
            return true;
        }
    };
    public void calculate(){
        // Results go into the GazeeraExams preferences under keys 2012_Suffix1 to 2012_Suffix5,
        // overwriting the results of any earlier run of this exercise.
        SharedPreferences preferences = getSharedPreferences("GazeeraExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Each target has a matching and a non-matching test. So exactly one of green or red is
        // set per target on each call, with 1 or 0 stored to match.
        if (tar1.getText().toString().equals(Ex_2012_Start.s1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Suffix1",1); editor.apply(); green1=true;
        }
        if (!tar1.getText().toString().equals(Ex_2012_Start.s1_ans)){ tar1.setBackgroundColor(Color.RED); editor.putInt("2012_Suffix1",0);editor.apply(); red1=true; }
        if (tar2.getText().toString().equals(Ex_2012_Start.s2_ans)){tar2.setBackgroundColor(Color.GREEN); editor.putInt("2012_Suffix2",1); editor.apply();  green2=true;}
        if (!tar2.getText().toString().equals(Ex_2012_Start.s2_ans)){tar2.setBackgroundColor(Color.RED); editor.putInt("2012_Suffix2",0); editor.apply(); red2=true;}
        if (tar3.getText().toString().equals(Ex_2012_Start.s3_ans)){tar3.setBackgroundColor(Color.GREEN); editor.putInt("2012_Suffix3",1); editor.apply(); green3 = true;}
        if (!tar3.getText().toString().equals(Ex_2012_Start.s3_ans)){tar3.setBackgroundColor(Color.RED); editor.putInt("2012_Suffix3",0); editor.apply(); red3=true;}
        if (tar4.getText().toString().equals(Ex_2012_Start.s4_ans)){tar4.setBackgroundColor(Color.GREEN); editor.putInt("2012_Suffix4",1); editor.apply(); green4 = true;}
        if (!tar4.getText().toString().equals(Ex_2012_Start.s4_ans)){tar4.setBackgroundColor(Color.RED); editor.putInt("2012_Suffix4",0); editor.apply(); red4 = true; }
        if (tar5.getText().toString().equals(Ex_2012_Start.s5_ans)){tar5.setBackgroundColor(Color.GREEN); editor.putInt("2012_Suffix5",1); editor.apply(); green5 = true;}
        if (!tar5.getText().toString().equals(Ex_2012_Start.s5_ans)){tar5.setBackgroundColor(Color.RED); editor.putInt("2012_Suffix5",0); editor.apply();  red5=true;}


        // apply updates the in-memory preferences at once, so these reads already see the values
        // just put. Example: if targets 1, 3 and 4 match, 1+0+1+1+0 = 3, shown as 3/5.
        total_Suffix = preferences.getInt("2012_Suffix1",0) + preferences.getInt("2012_Suffix2",0) + preferences.getInt("2012_Suffix3",0) + preferences.getInt("2012_Suffix4",0) + preferences.getInt("2012_Suffix5",0);
        marks.setText( Integer.toString( total_Suffix ) + "/5 درجة" );
        // Locks every target, so answers can't be edited after the score is shown.
        tar1.setEnabled(false); tar2.setEnabled(false); tar3.setEnabled(false); tar4.setEnabled(false); tar5.setEnabled(false);
    }

    private void startTimer(){
        // The wall-clock deadline is what onSaveInstanceState stores. It lets a recreated activity
        // subtract the time spent while it was gone.
        mEndTime = System.currentTimeMillis()+ mTimeLeftInMillis;
        mTimerRunning=true;
        // Ticks every 1000 ms from the current remaining time, so a restart after recreation
        // resumes instead of beginning again at five minutes.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning=false;
                // verify checks for the Time Over text before it reveals answers.
                mTextViewCountDown.setText("Time Over");

                // Scoring on finish and relabeling the button leaves the screen in the same state
                // as a press of next.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText(){
        // Example: 125000 ms → 125 s → 2 minutes and 5 seconds → 02:05.
        int minutes = (int) (mTimeLeftInMillis/1000)/60;
        int seconds = (int) (mTimeLeftInMillis/1000)%60;
        String timeLeftFormated = String.format(Locale.getDefault(), "%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeLeftFormated);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The enabled state is read from the views here, because calculate and verify disable
        // targets directly without updating these flags.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);
        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("yellow4",yellow4);
        outState.putBoolean("yellow5",yellow5);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);
        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button label is saved under a key equal to the label text; restore reads the same
        // key.
        outState.putString("التالي",btnnext.getText().toString());

    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        
        // Restoring the label matters because next and verify decide what to do by comparing it.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1=savedInstanceState.getBoolean("yellow1");
        yellow2=savedInstanceState.getBoolean("yellow2");
        yellow3=savedInstanceState.getBoolean("yellow3");
        yellow4=savedInstanceState.getBoolean("yellow4");
        yellow5=savedInstanceState.getBoolean("yellow5");
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        green5=savedInstanceState.getBoolean("green5");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        red5=savedInstanceState.getBoolean("red5");
        // Repaint order matters: yellow-only first, then green, then red-only, and last yellow
        // where both red and yellow are set. So a target scored wrong and then revealed shows
        // yellow.
        if (yellow1 && !red1 ) { tar1.setBackgroundColor(Color.YELLOW); }
        if (yellow2 && !red2 ) { tar2.setBackgroundColor(Color.YELLOW); }
        if (yellow3 && !red3 ) { tar3.setBackgroundColor(Color.YELLOW); }
        if (yellow4 && !red4 ) { tar4.setBackgroundColor(Color.YELLOW); }
        if (yellow5 && !red5 ) { tar5.setBackgroundColor(Color.YELLOW); }

        if (green1 ) { tar1.setBackgroundColor(Color.GREEN); }
        if (green2 ) { tar2.setBackgroundColor(Color.GREEN); }
        if (green3 ) { tar3.setBackgroundColor(Color.GREEN); }
        if (green4 ) { tar4.setBackgroundColor(Color.GREEN); }
        if (green5 ) { tar5.setBackgroundColor(Color.GREEN); }

        if (red1 && !yellow1 ) { tar1.setBackgroundColor(Color.RED); }
        if (red2 && !yellow2 ) { tar2.setBackgroundColor(Color.RED); }
        if (red3 && !yellow3 ) { tar3.setBackgroundColor(Color.RED); }
        if (red4 && !yellow4 ) { tar4.setBackgroundColor(Color.RED); }
        if (red5 && !yellow5 ) { tar5.setBackgroundColor(Color.RED); }

        if (red1 && yellow1 ) { tar1.setBackgroundColor(Color.YELLOW); }
        if (red2 && yellow2 ) { tar2.setBackgroundColor(Color.YELLOW); }
        if (red3 && yellow3 ) { tar3.setBackgroundColor(Color.YELLOW); }
        if (red4 && yellow4 ) { tar4.setBackgroundColor(Color.YELLOW); }
        if (red5 && yellow5 ) { tar5.setBackgroundColor(Color.YELLOW); }

        updateCountDownText();

        // Remaining time is recomputed from the saved deadline. Example: the deadline was 90 s
        // away at save time and 10 s were spent recreating, so 80 s are left.
        if (mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // This only disables. Targets that were enabled in the saved state keep whatever state the
        // new views start with.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        if (!edit1){ tar1.setEnabled(false); }
        if (!edit2){ tar2.setEnabled(false); }
        if (!edit3){ tar3.setEnabled(false); }
        if (!edit4){ tar4.setEnabled(false); }
        if (!edit5){ tar5.setEnabled(false); }
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from calling calculate and writing preferences after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
