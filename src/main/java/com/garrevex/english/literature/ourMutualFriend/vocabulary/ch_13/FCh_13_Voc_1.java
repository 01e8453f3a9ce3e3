/*
 * Runs a timed five-minute matching exercise. Five English words appear in the sec views and five
 * lettered meanings in the main views. The user long-presses a label and drags it onto one of five
 * EditText targets, and the drop copies the label's text there. Grading runs on the first press of
 * the next button or when the countdown finishes: calculate colours each target green or red,
 * stores a 1 or 0 per item in the OMF_Voc preferences and shows their sum. After grading, verify
 * fills wrong targets with the expected letter in yellow, and the colour flags, enabled states,
 * timer and labels survive re-creation through the saved instance state.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_13;

import android.content.ClipData;
import android.content.Context;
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
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

import java.util.Locale;

public class FCh_13_Voc_1 extends AppCompatActivity {
    //*****************start_countdown timer**********************//
    TextView txtcounter;
    /**
     * Shows the score once grading has run; its text is saved and restored unchanged.
     */
    private TextView marks;
    /**
     * Five minutes (300000 ms), the full length of the countdown on a fresh launch.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * True while a CountDownTimer is counting; it is saved so a re-created activity knows whether
     * to resume counting.
     */
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on every tick; it feeds both the displayed mm:ss text and the
     * duration of the next timer started.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the current countdown ends, set in startTimer; on restore it lets
     * the remaining time include the period the activity was away.
     */
    private long mEndTime;
    //*****************End_countdown timer**********************//
    public static int total_drag ;
    /**
     * Its label doubles as the graded flag that next and verify test.
     */
    private Button btnnext;
    private Button btnexams;
    private Button btnveriy;
    /**
     * Enabled state of each target captured at save time; grading disables all five, so false here
     * means the exercise was already graded.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    /**
     * Set for a target whose wrong answer verify replaced with the expected letter; on restore
     * yellow outranks red.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3;
    private boolean yellow4;
    private boolean yellow5;
    private boolean yellow6 = false;
    /**
     * Set by calculate for a target whose text matched its expected letter.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;
    private boolean green6 = false;
    /**
     * Set by calculate for a target whose text did not match; after a grading each target has
     * exactly one of its green and red flags set.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;
    private boolean red6 = false;

    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    TextView main1, main2, main3, main4, main5, main6;

    /**
     * Expected letter for each target by position: target n must hold the letter of the meaning of
     * the word shown in sec n.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans ;
    /**
     * Meanings shown in main1 to main5, each prefixed with its letter in parentheses.
     */
    String drag_a, drag_b, drag_c, drag_d, drag_e ;
    /**
     * Words shown in sec1 to sec5.
     */
    String base_1, base_2, base_3, base_4, base_5 ;
    /**
     * Root layout whose background colour signals whether a drag is over a target.
     */
    View main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        //*****************************Drag&Drop**********************************************************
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

        main1 = findViewById(R.id.main1);
        main2 = findViewById(R.id.main2);
        main3 = findViewById(R.id.main3);
        main4 = findViewById(R.id.main4);
        main5 = findViewById(R.id.main5);

        sec1 = findViewById(R.id.sec1);
        sec2 = findViewById(R.id.sec2);
        sec3 = findViewById(R.id.sec3);
        sec4 = findViewById(R.id.sec4);
        sec5 = findViewById(R.id.sec5);

        main = findViewById(R.id.mainlayout);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);

        // set your draggable lists values.
        base_1 = "restless";
        base_2 = "wander";
        base_3 = "lead";
        base_4 = "knock over";
        base_5 = "commit";

        // Worked example: base_1 "restless" expects p1_ans "d", and drag_d, the entry labelled
        // (d), is put in main4, so tar1 is graded correct only when it holds that letter.
        drag_a = ("(a)_ أسقط");
        drag_b = ("(b)_ اقترف");
        drag_c = ("(c)_ يتسائل حول");
        drag_d = ("(d)_لا يهدأ");
        drag_e = ("(e)_ قاد ");

        //set your correct text answers.

        p1_ans = "d";
        p2_ans = "c";
        p3_ans = "e";
        p4_ans = "a";
        p5_ans = "b";


        //set your means text
        main1.setText(drag_a);
        main2.setText(drag_b);
        main3.setText(drag_c);
        main4.setText(drag_d);
        main5.setText(drag_e);

        //set your update text
        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);

        //***************************************************************************************************

        updateCountDownText();

        // Tapping the counter stops the countdown for good: the timer is cancelled, so onFinish
        // never runs and no automatic grading happens, and the display keeps its last mm:ss value.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        //********** start timer on a fresh launch ********************************************//

        if (savedInstanceState == null) {
            // Only a fresh launch starts the full five minutes; on re-creation
            // onRestoreInstanceState decides from the saved state whether to resume.
            startTimer();
        }
        //******************************************************************************************//

        //****************Drag_Drop********************************************//
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // All five targets share one drag listener, which works out from the view ids which label
        // was dropped on which target.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }

    /**
     * Starts a drag carrying an empty plain-text clip, with the label view itself passed as local
     * state; that local state is how the drag listener identifies the source. Returning true
     * consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data,shadowBuilder,v,0);
            return true;
        }
    };

    /**
     * Handles every drag event on the five targets: entering a target tints the root layout blue,
     * and leaving or dropping restores white.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            int action_event = event.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view = (View) event.getLocalState();
            switch (action_event){
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // On drop, v is the target that received it and view is the dragged label; the
                    // label's current text replaces whatever the target held. Example: txt3
                    // dropped on tar2 sets tar2's text to txt3's text.
                    if (view.getId()==R.id.txt1) {
                        if (v.getId()==R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        if (v.getId()==R.id.tar2) {
                            tar2.setText(txt1.getText());
                        }
                        if (v.getId()==R.id.tar3) {
                            tar3.setText(txt1.getText());
                        }
                        if (v.getId()==R.id.tar4) {
                            tar4.setText(txt1.getText());
                        }
                        if (v.getId()==R.id.tar5) {
                            tar5.setText(txt1.getText());
                        }
                        // Animates the label toward its own current coordinates over 700 ms, so it
                        // stays where it was instead of moving to the drop point.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId()==R.id.txt2) {
                        if (v.getId()==R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if (v.getId()==R.id.tar2) {
                            tar2.setText(txt2.getText());
                        }
                        if (v.getId()==R.id.tar3) {
                            tar3.setText(txt2.getText());
                        }
                        if (v.getId()==R.id.tar4) {
                            tar4.setText(txt2.getText());
                        }
                        if (v.getId()==R.id.tar5) {
                            tar5.setText(txt2.getText());
                        }

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId()==R.id.txt3) {
                        if (v.getId()==R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        if (v.getId()==R.id.tar2) {
                            tar2.setText(txt3.getText());
                        }
                        if (v.getId()==R.id.tar3) {
                            tar3.setText(txt3.getText());
                        }
                        if (v.getId()==R.id.tar4) {
                            tar4.setText(txt3.getText());
                        }
                        if (v.getId()==R.id.tar5) {
                            tar5.setText(txt3.getText());
                        }

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId()==R.id.txt4) {
                        if (v.getId()==R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if (v.getId()==R.id.tar2) {
                            tar2.setText(txt4.getText());
                        }
                        if (v.getId()==R.id.tar3) {
                            tar3.setText(txt4.getText());
                        }
                        if (v.getId()==R.id.tar4) {
                            tar4.setText(txt4.getText());
                        }
                        if (v.getId()==R.id.tar5) {
                            tar5.setText(txt4.getText());
                        }

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId()==R.id.txt5) {
                        if (v.getId()==R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        if (v.getId()==R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }
                        if (v.getId()==R.id.tar3) {
                            tar3.setText(txt5.getText());
                        }
                        if (v.getId()==R.id.tar4) {
                            tar4.setText(txt5.getText());
                        }
                        if (v.getId()==R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:


                default:
                    break;
            }
            // The listener returns true for every event of a label drag, including
            // ACTION_DRAG_STARTED. That return is what keeps each target receiving the later events
            // of the drag, including the drop.
            return true;
        }
    };
    /**
     * Two-step button. While its label is not yet the post-grading string, a press grades,
     * switches the label and stops the timer; once switched, a press opens FCh_13_Voc_2. The label
     * string is itself the state, so it must match the string set here, in onFinish and restored
     * from the bundle.
     */
    public void next(View view){
        if (btnnext.getText().toString().equals("التالي")) {
            Intent goto1 = new Intent(FCh_13_Voc_1.this, FCh_13_Voc_2.class);
            startActivity(goto1);
        }
        else{
            calculate();
            btnnext.setText("التالي");
            // Cancelling the timer here keeps onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Opens the OMF_Voc activity whatever the grading state.
     */
    public void toexams(View view){
        Intent goto1 = new Intent(FCh_13_Voc_1.this, OMF_Voc.class);
        startActivity(goto1);
    }
    /**
     * Answers are revealed only after grading, detected by the button label or by the "Time Over"
     * text. Each wrong target gets the correct letter and a yellow background. The targets are
     * then disabled.
     */
    public void verify(View view){

        if (btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")) {
            // An empty target also fails the match and gets the expected letter; a correct target
            // is left as it is, keeping its green background.
            if (tar1.getText().toString().equals(p1_ans)) {
            }
            else{
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if (tar2.getText().toString().equals(p2_ans)) {
            }
            else{
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if (tar3.getText().toString().equals(p3_ans)) {
            }
            else{
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if (tar4.getText().toString().equals(p4_ans)) {
            }
            else{
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if (tar5.getText().toString().equals(p5_ans)) {
            }
            else{
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }
            // Keeps the revealed letters from being edited.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }
    /**
     * Grades each target against its expected letter and records 1 or 0 under Ch13_Voc1 to
     * Ch13_Voc5 in the OMF_Voc preferences. Each key is overwritten on every grading, so the
     * stored score reflects only the latest attempt.
     */
    public void calculate(){

        SharedPreferences data = getSharedPreferences("OMF_Voc", Context.MODE_PRIVATE);
        SharedPreferences.Editor asv = data.edit();

        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            asv.putInt("Ch13_Voc1", 1);
            // apply updates the in-memory preferences at once, which is why the sum below already
            // sees the values just written.
            asv.apply();
            green1 = true;
        }
        // This test is the negation of the one above, so each target gets exactly one of the two
        // colours, values and flags.
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            asv.putInt("Ch13_Voc1", 0);
            asv.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            asv.putInt("Ch13_Voc2", 1);
            asv.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            asv.putInt("Ch13_Voc2", 0);
            asv.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            asv.putInt("Ch13_Voc3", 1);
            asv.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            asv.putInt("Ch13_Voc3", 0);
            asv.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            asv.putInt("Ch13_Voc4", 1);
            asv.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            asv.putInt("Ch13_Voc4", 0);
            asv.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            asv.putInt("Ch13_Voc5", 1);
            asv.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            asv.putInt("Ch13_Voc5", 0);
            asv.apply();
            red5 = true;
        }

        // The sum is read back from the preferences rather than counted locally; with items 1, 3
        // and 4 correct it is 1+0+1+1+0 = 3, shown as 3/5 followed by the marks suffix.
        total_drag= data.getInt("Ch13_Voc1",0)+
                data.getInt("Ch13_Voc2",0)+
                data.getInt("Ch13_Voc3",0)+
                data.getInt("Ch13_Voc4",0)+
                data.getInt("Ch13_Voc5",0);


        marks.setText(Integer.toString(total_drag)+"/5 درجة");
        // Disabling the targets marks the exercise as graded; onSaveInstanceState stores these
        // states as edit1 to edit5.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    //************************************ start timer ********************************************//
    private void startTimer() {
        // The duration is whatever mTimeLeftInMillis holds, so callers must set it first: five
        // minutes on launch, the recomputed remainder on restore.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once a second, storing and redrawing the remaining time. On finish the counter
        // reads Time Over and the answers are graded as a first press of next would, including the
        // label switch.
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
     * Formats the remaining time as zero-padded minutes and seconds: 125000 ms is 125 seconds and
     * shows 02:05, and 300000 ms shows 05:00. Integer division drops fractions of a second.
     */
    private void updateCountDownText() {

        long currentTimeMillis = mTimeLeftInMillis;
        int currentMinutes = (int) (currentTimeMillis/1000)/60;
        int currentSeconds = (int) (currentTimeMillis/1000)%60;

        String format = String.format(Locale.getDefault(),"%02d:%02d",currentMinutes,currentSeconds);

        mTextViewCountDown.setText(format);
    }
//************************************* end timer ********************************************//

//********************************************************************************************//
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves what is needed to redraw the exercise: the timer values, each target's enabled
        // state, the colour flags, the marks text, and the next button label keyed by the
        // post-grading label string.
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
        // The end time is saved even when the timer is stopped; restore reads it only when
        // timerRunning was true.
        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate, which on re-creation has rebuilt the views without starting the
        // timer; this method repaints and resumes from the saved values.
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning= savedInstanceState.getBoolean("timerRunning");
        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        yellow4 = savedInstanceState.getBoolean("yellow4");
        yellow5 = savedInstanceState.getBoolean("yellow5");
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3= savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");

        // Repainting happens in passes whose order sets the final colour: yellow alone, then
        // green, then red only without yellow, and last yellow over red. Example: a target graded
        // wrong and then revealed has red1 and yellow1 both true and ends yellow.
        if (yellow1) {
            if (red1) {
            }
            else{ tar1.setBackgroundColor(Color.YELLOW); }
        }
        if (yellow2) {
            if (red2) {
            }
            else{ tar2.setBackgroundColor(Color.YELLOW); }
        }
        if (yellow3) {
            if (red3) {
            }
            else{ tar3.setBackgroundColor(Color.YELLOW); }
        }
        if (yellow4) {
            if (red4) {
            }
            else{ tar4.setBackgroundColor(Color.YELLOW); }
        }
        if (yellow5) {
            if (red5) {
            }
            else{ tar5.setBackgroundColor(Color.YELLOW); }
        }

        if (green1) {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4) {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5) {
            tar5.setBackgroundColor(Color.GREEN);
        }

        if (red1) {
            if (yellow1) {
            }
            else{ tar1.setBackgroundColor(Color.RED); }
        }
        if (red2) {
            if (yellow2) {
            }
            else{ tar2.setBackgroundColor(Color.RED); }
        }
        if (red3) {
            if (yellow3) {
            }
            else{ tar3.setBackgroundColor(Color.RED); }
        }
        if (red4) {
            if (yellow4) {
            }
            else{ tar4.setBackgroundColor(Color.RED); }
        }
        if (red5) {
            if (yellow5) {
            }
            else{ tar5.setBackgroundColor(Color.RED); }
        }

        if (red1) {
            if (yellow1) {
                tar1.setBackgroundColor(Color.YELLOW);
            }
        }
        if (red2) {
            if (yellow2) {
                tar2.setBackgroundColor(Color.YELLOW);
            }
        }
        if (red3) {
            if (yellow3) {
                tar3.setBackgroundColor(Color.YELLOW);
            }
        }
        if (red4) {
            if (yellow4) {
                tar4.setBackgroundColor(Color.YELLOW);
            }
        }
        if (red5) {
            if (yellow5) {
                tar5.setBackgroundColor(Color.YELLOW);
            }
        }



        // Shows the saved remainder first. If the timer was running, the remainder is recomputed
        // from the saved end time so that time spent away still counts: with 60 s left and 10 s
        // passing before restore, the new timer runs for about 50 s.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }
        // Targets that were disabled at save time, meaning already graded, are disabled again;
        // enabled ones stay as onCreate left them.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        if (!edit1){
            tar1.setEnabled(false);
        }
        if (!edit2){
            tar2.setEnabled(false);
        }
        if (!edit3){
            tar3.setEnabled(false);
        }
        if (!edit4){
            tar4.setEnabled(false);
        }
        if (!edit5){
            tar5.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and the onFinish grading, which would otherwise update
        // the views and preferences of an activity that has been destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
