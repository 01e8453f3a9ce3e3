/*
 * Runs a timed five-item suffix exercise. onCreate fills five draggable labels and five sentences
 * from static fields of Ex_2015_Start, starts a five-minute countdown, and wires long-click drags
 * so that dropping a label on one of five EditText targets copies its text there. Grading happens
 * in calculate, reached from the first press of the next button or from the timer's onFinish. It
 * colours each target green or red, stores 1 or 0 per item in the "KhartoumExams" preferences,
 * sums them into total_Suffix and locks the targets. verify then reveals the answers, and a later
 * next press opens Ex_2015_Word. The colour flags, enabled states, timer, mark and button text are
 * carried across recreation through the instance-state Bundle.
 */
package com.garrevex.english.language.khartoum.ex_2015;

import android.annotation.SuppressLint;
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
import com.garrevex.english.language.khartoum.KhartoumExams;

import java.util.Locale;

public class Ex_2015_Suffix extends AppCompatActivity {
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;


    /**
     * Remaining time, rewritten on every tick; onSaveInstanceState saves it and
     * updateCountDownText formats it.
     */
    private long mTimeLeftInMillis;
    /**
     * Wall-clock deadline, used after recreation to work out how much time passed while the
     * activity was rebuilt.
     */
    private long mEndTime;

    /**
     * 300 * 1000 = 300000 ms, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300 * 1000;

    EditText tar1, tar2, tar3, tar4, tar5;
    TextView txt1, txt2, txt3, txt4, txt5,ques;
    TextView pref1, pref2, pref3, pref4, pref5;
    private TextView marks;
    private Button btnnext, btnexams;

    /**
     * Per-target result flags: calculate sets green or red, and verify sets yellow for an answer
     * it overwrote. onRestoreInstanceState reads them to repaint the backgrounds.
     */
    private boolean yellow5 = false, green5 = false, red5 = false, yellow4, yellow3, yellow2, yellow1, green4, green3, green2, green1, red4, red3, red2, red1;
    /**
     * Snapshot of each target's enabled state, taken only in onSaveInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;

    /**
     * Score from 0 to 5 of the latest calculate call, kept in a public static field.
     */
    public static int total_Suffix;

    View main;
    View header;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.suffix_last);

        // Setting the full time here lets the updateCountDownText call below show 05:00 before the
        // first tick. On recreation, onRestoreInstanceState overwrites it.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;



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
        Button exe = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);



        txt1.setText(Ex_2015_Start.suffix_1);
        txt2.setText(Ex_2015_Start.suffix_2);
        txt3.setText(Ex_2015_Start.suffix_3);
        txt4.setText(Ex_2015_Start.suffix_4);
        txt5.setText(Ex_2015_Start.suffix_5);

        sen1.setText(Ex_2015_Start.Suffix_sen_1);
        sen2.setText(Ex_2015_Start.Suffix_sen_2);
        sen3.setText(Ex_2015_Start.Suffix_sen_3);
        sen4.setText(Ex_2015_Start.Suffix_sen_4);
        sen5.setText(Ex_2015_Start.Suffix_sen_5);


        //Block screenshots and screen recording

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        pref1 = findViewById(R.id.pref1);
        pref2 = findViewById(R.id.pref2);
        pref3 = findViewById(R.id.pref3);
        pref4 = findViewById(R.id.pref4);
        pref5 = findViewById(R.id.pref5);


        // The word beside each target.
        pref1.setText("active");
        pref2.setText("decide");
        pref3.setText("value");
        pref4.setText("entertain");
        pref5.setText("true");

        exe.setText(R.string.exams);

        btnnext.setBackgroundResource(R.color.EX2015);
        exe.setBackgroundResource(R.color.EX2015);
        verify.setBackgroundResource(R.color.EX2015);

        updateCountDownText();

        // Tapping the counter stops the timer and clears mTimerRunning without grading, so the
        // label freezes at its last value and onFinish never runs.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CountDownTimer countDownTimer = mCountDownTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // The timer starts only on first creation. After recreation, onRestoreInstanceState
        // restarts it if it was running, so only one timer is created.
        if(savedInstanceState==null)
            startTimer();

        //long click listener for transfer operation

        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        //drag listener for transfer operation

        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);



    }

    //longClickListener object

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The clip is empty because the drop handler reads text from the dragged view itself.
            // That view is passed as local state.
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data,shadowBuilder,view,0);

            // Returning true consumes the long click.
            return true;
        }
    };

    //drag listener for transfer

    View.OnDragListener dragListener = new View.OnDragListener() {

        // Returns true for every event of a label drag, including ACTION_DRAG_STARTED, so each
        // target keeps receiving the later enter, exit and drop events.
        @SuppressLint("ResourceAsColor")
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {

            //fetching the dragged view

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View l = (View)dragEvent.getLocalState();

            // Every target shares this one listener, so the whole main layout turns grey while a
            // label is over any target.
            switch (dragEvent.getAction()){
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // The dragged label's id picks the source text and the drop target's id picks
                    // the box. For example, txt3 dropped on tar2 sets tar2 to txt3's text. A later
                    // drop replaces the box's text, and one label can fill several boxes.
                    if(l.getId()==R.id.txt1){
                        if(view.getId()==R.id.tar1) tar1.setText(txt1.getText());
                        if(view.getId()==R.id.tar2) tar2.setText(txt1.getText());
                        if(view.getId()==R.id.tar3) tar3.setText(txt1.getText());
                        if(view.getId()==R.id.tar4) tar4.setText(txt1.getText());
                        if(view.getId()==R.id.tar5) tar5.setText(txt1.getText());

                        l.animate().x(l.getX()).y(l.getY()).setDuration(700).start();
                    }
                    if(l.getId()==R.id.txt2){
                        if(view.getId()==R.id.tar1) tar1.setText(txt2.getText());
                        if(view.getId()==R.id.tar2) tar2.setText(txt2.getText());
                        if(view.getId()==R.id.tar3) tar3.setText(txt2.getText());
                        if(view.getId()==R.id.tar4) tar4.setText(txt2.getText());
                        if(view.getId()==R.id.tar5) tar5.setText(txt2.getText());

                        l.animate().x(l.getX()).y(l.getY()).setDuration(700).start();
                    }
                    if(l.getId()==R.id.txt3){
                        if(view.getId()==R.id.tar1) tar1.setText(txt3.getText());
                        if(view.getId()==R.id.tar2) tar2.setText(txt3.getText());
                        if(view.getId()==R.id.tar3) tar3.setText(txt3.getText());
                        if(view.getId()==R.id.tar4) tar4.setText(txt3.getText());
                        if(view.getId()==R.id.tar5) tar5.setText(txt3.getText());

                        l.animate().x(l.getX()).y(l.getY()).setDuration(700).start();
                    }
                    if(l.getId()==R.id.txt4){
                        if(view.getId()==R.id.tar1) tar1.setText(txt4.getText());
                        if(view.getId()==R.id.tar2) tar2.setText(txt4.getText());
                        if(view.getId()==R.id.tar3) tar3.setText(txt4.getText());
                        if(view.getId()==R.id.tar4) tar4.setText(txt4.getText());
                        if(view.getId()==R.id.tar5) tar5.setText(txt4.getText());

                        l.animate().x(l.getX()).y(l.getY()).setDuration(700).start();
                    }
                    if(l.getId()==R.id.txt5){
                        if(view.getId()==R.id.tar1) tar1.setText(txt5.getText());
                        if(view.getId()==R.id.tar2) tar2.setText(txt5.getText());
                        if(view.getId()==R.id.tar3) tar3.setText(txt5.getText());
                        if(view.getId()==R.id.tar4) tar4.setText(txt5.getText());
                        if(view.getId()==R.id.tar5) tar5.setText(txt5.getText());

                        l.animate().x(l.getX()).y(l.getY()).setDuration(700).start();
                    }
                    break;

                // ACTION_DRAG_ENDED needs no work and falls through to the default case.
                case DragEvent.ACTION_DRAG_ENDED:
                default:
                    break;
            }
            return true;
        }
    };


    /**
     * The button's own label serves as the state. The first press grades, relabels the button
     * "Next" and stops the timer. Any press while it reads "Next" opens Ex_2015_Word.
     * onSaveInstanceState saves the label so this still works after rotation.
     */
    public void next(View view){
        if(btnnext.getText().toString().equals("Next")) {
            Intent intent = new Intent(this, Ex_2015_Word.class);
            startActivity(intent);
        }
        else{
            calculate();
            btnnext.setText("Next");
            CountDownTimer countDownTimer = mCountDownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens KhartoumExams, whether or not the exercise has been graded.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, KhartoumExams.class);
        startActivity(intent);

    }

    /**
     * Reveals the correct answers, but only after grading (button reads "Next") or timeout (label
     * reads "Time Over"). Each wrong box is overwritten with its answer and turned yellow. All
     * boxes are then locked.
     */
    public void verify(View view) {

        // Before grading nothing is revealed, and the boxes below are not disabled, so the answers
        // stay open.
        if(btnnext.getText().toString().equals("Next")||mTextViewCountDown.getText().toString().equals("Time Over")) {
            // The comparison uses String.equals, so it is exact and case-sensitive. Boxes already
            // matching keep their green background.
            if (!tar1.getText().toString().equals(Ex_2015_Start.s1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2015_Start.s1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(Ex_2015_Start.s2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2015_Start.s2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(Ex_2015_Start.s3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2015_Start.s3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_2015_Start.s4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2015_Start.s4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_2015_Start.s5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2015_Start.s5_ans);
                yellow5 = true;
            }
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Each target is tested twice, once for equal and once for not equal, so every call sets
     * exactly one of its green or red flags and writes exactly one value under its key. This runs
     * from next() or from the timer's onFinish.
     */
    public void calculate() {

        // Keys "2015_Suffix1" to "2015_Suffix5" in the private preferences file "KhartoumExams"
        // hold 1 for a correct item and 0 for a wrong one.
        SharedPreferences sharedPreferences = getSharedPreferences("KhartoumExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (tar1.getText().toString().equals(Ex_2015_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_Suffix1", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(Ex_2015_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2015_Suffix1", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(Ex_2015_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_Suffix2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(Ex_2015_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2015_Suffix2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(Ex_2015_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_Suffix3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(Ex_2015_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2015_Suffix3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(Ex_2015_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_Suffix4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(Ex_2015_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2015_Suffix4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(Ex_2015_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_Suffix5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(Ex_2015_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2015_Suffix5", 0);
            editor.apply();
            red5 = true;
        }

        // apply() updates the in-memory preferences at once, so these reads already see the values
        // just written. For example, 1+0+1+1+0 gives 3, shown as "3/5 marks".
        total_Suffix = (sharedPreferences.getInt("2015_Suffix1", 0) +
                sharedPreferences.getInt("2015_Suffix2", 0) +
                sharedPreferences.getInt("2015_Suffix3", 0) +
                sharedPreferences.getInt("2015_Suffix4", 0) +
                sharedPreferences.getInt("2015_Suffix5", 0));

        marks.setText(Integer.toString(total_Suffix) + "/5 marks");



        // Locking the boxes after grading stops further drops or typing from changing graded text.
        // onSaveInstanceState records this state.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * mEndTime is derived from the current remaining time, so after a restore the deadline stays
     * the same wall-clock moment. The timer ticks every 1000 ms.
     */
    private void startTimer() {


        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                // l is the remaining time in milliseconds, saved so that a recreation can resume
                // from it.
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // verify looks for this exact text, so after a timeout answers can be revealed
                // even though next() was never pressed.
                mTextViewCountDown.setText("Time Over");
                calculate();
                // Relabelling the button means the next press navigates instead of grading a
                // second time.
                btnnext.setText("Next");


            }
        }.start();


    }

    /**
     * Integer division floors the value. For example, 125000 ms gives 125 s, then 2 minutes and 5
     * seconds, shown as "02:05".
     */
    private void updateCountDownText() {

        long l = mTimeLeftInMillis;
        int minutes = (int) ((l / 1000) / 60);
        int seconds = (int) ((l / 1000) % 60);

        String timeleftformated = String.format(Locale.getDefault(),
                "%02d:%02d",minutes, seconds);

        mTextViewCountDown.setText(timeleftformated);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Disabled states are set in code, so they are captured here and reapplied on restore.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1" , edit1);
        outState.putBoolean("edit2" , edit2);
        outState.putBoolean("edit3" , edit3);
        outState.putBoolean("edit4" , edit4);
        outState.putBoolean("edit5" , edit5);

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

        // The deadline is saved so that onRestoreInstanceState can measure the time spent while
        // the activity was being recreated.
        outState.putLong("endTime",mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The button label carries whether grading has already happened, as next() and verify
        // depend on.
        outState.putString("next", btnnext.getText().toString());


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the mark and the button label first keeps next() and verify consistent with
        // the saved state.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));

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


        // The order matters because later calls win. Yellow-only is painted first, then green,
        // then red-only, and red with yellow last. A box that was wrong and then revealed (red3
        // and yellow3) skips 529, 535 and 541 and ends yellow at 549.
        if(yellow1&&!red1) tar1.setBackgroundColor(Color.YELLOW);
        if(yellow2&&!red2) tar2.setBackgroundColor(Color.YELLOW);
        if(yellow3&&!red3) tar3.setBackgroundColor(Color.YELLOW);
        if(yellow4&&!red4) tar4.setBackgroundColor(Color.YELLOW);
        if(yellow5&&!red5) tar5.setBackgroundColor(Color.YELLOW);

        if(green1) tar1.setBackgroundColor(Color.GREEN);
        if(green2) tar2.setBackgroundColor(Color.GREEN);
        if(green3) tar3.setBackgroundColor(Color.GREEN);
        if(green4) tar4.setBackgroundColor(Color.GREEN);
        if(green5) tar5.setBackgroundColor(Color.GREEN);

        if(red1&&!yellow1) tar1.setBackgroundColor(Color.RED);
        if(red2&&!yellow2) tar2.setBackgroundColor(Color.RED);
        if(red3&&!yellow3) tar3.setBackgroundColor(Color.RED);
        if(red4&&!yellow4) tar4.setBackgroundColor(Color.RED);
        if(red5&&!yellow5) tar5.setBackgroundColor(Color.RED);



        if(red1&&yellow1) tar1.setBackgroundColor(Color.YELLOW);
        if(red2&&yellow2) tar2.setBackgroundColor(Color.YELLOW);
        if(red3&&yellow3) tar3.setBackgroundColor(Color.YELLOW);
        if(red4&&yellow4) tar4.setBackgroundColor(Color.YELLOW);
        if(red5&&yellow5) tar5.setBackgroundColor(Color.YELLOW);

        // This shows the saved remaining time. A running timer then replaces it on its next tick.
        updateCountDownText();

        // Remaining time is recomputed from the saved deadline. For example, with 60000 ms left at
        // save and 20000 ms spent recreating, 40000 ms remain. If the deadline has already passed,
        // the value is negative and CountDownTimer calls onFinish straight away, which grades the
        // exercise.
        if(mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis  = mEndTime - System.currentTimeMillis();

            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");

        // Only disabling is needed, since freshly inflated boxes start enabled.
        if(!edit1) tar1.setEnabled(false);
        if(!edit2) tar2.setEnabled(false);
        if(!edit3) tar3.setEnabled(false);
        if(!edit4) tar4.setEnabled(false);
        if(!edit5) tar5.setEnabled(false);

    }


    /**
     * Cancelling here stops ticks and onFinish from updating or grading views of a destroyed
     * activity. A recreated instance starts its own timer in onRestoreInstanceState.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
