/*
 * Runs a timed five-item prefix exercise: the user long-presses a word to drag it into one of five
 * answer fields, or types into them. The activity grades those fields against answers held as
 * static fields of Ex_2012_Start. The next button's label doubles as state: before grading, a
 * press calls calculate and stops the timer; once the label reads "Next", a press opens
 * Ex_2012_Suffix. A five-minute CountDownTimer grades on its own when it finishes, and verify can
 * then fill wrong fields with the answer. Colour flags, lock flags, label texts and the timer's
 * end time are carried across recreation through the instance-state Bundle.
 */
package com.garrevex.english.language.khartoum.ex_2012;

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

/**
 * Activity for one screen of the exam. It shares state with other classes only through
 * Ex_2012_Start's static fields, the public static total_prefix and the "KhartoumExams"
 * preferences file.
 */
public class Ex_2012_Prefix extends AppCompatActivity {

    /**
     * Score from 0 to 5, written by calculate as the sum of the five stored per-item marks. It is
     * static, so it outlives this activity instance and is overwritten on each grading.
     */
    public static int total_prefix;
    TextView txt1, txt2, txt3, txt4, txt5, txtcounter;
    private TextView marks;
    EditText tar1, tar2, tar3, tar4, tar5;
    private boolean yellow1 = false, green1, red1;
    private boolean yellow2 = false, green2, red2;
    private boolean yellow3 = false, green3, red3;
    private boolean yellow4 = false, green4, red4;
    private boolean yellow5 = false, green5, red5;
    /**
     * Filled from isEnabled() just before saving, so a recreated screen can lock again the fields
     * that were locked.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    private TextView mTextViewCountDown;
    private Button btnexams, btnnext;
    View main, header;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * 300000 ms is five minutes, so the counter first shows "05:00".
     */
    private static final long START_TIME_IN_MILLIS = 300000; // initial time
    /**
     * Remaining time, updated on every tick. It is used both to restart the timer and to format
     * the counter text.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment (System.currentTimeMillis) at which the timer should end. It is saved so
     * the time spent while the activity was being recreated still counts against the user.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Initial setup: it finds the views, fills the word, choice and sentence labels, and
        // attaches the drag handlers. It starts the timer only on a fresh launch.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix_last);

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

        TextView pref1 = findViewById(R.id.pref1);
        TextView pref2 = findViewById(R.id.pref2);
        TextView pref3 = findViewById(R.id.pref3);
        TextView pref4 = findViewById(R.id.pref4);
        TextView pref5 = findViewById(R.id.pref5);

        // The five base words are fixed here, while the choices and sentences come from
        // Ex_2012_Start. The answers compared in calculate must match these pairings.
        pref1.setText("build");
        pref2.setText("understand");
        pref3.setText("obedient");
        pref4.setText("like");
        pref5.setText("purpose");

        TextView txt1_1 = findViewById(R.id.txt1_1);
        TextView txt2_1 = findViewById(R.id.txt2_1);
        TextView txt3_1 = findViewById(R.id.txt3_1);
        TextView txt4_1 = findViewById(R.id.txt4_1);
        TextView txt5_1 = findViewById(R.id.txt5_1);

        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button exams = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);

        // Draggable choices. Their text is what a drop copies into a target field.
        txt1.setText(Ex_2012_Start.prefix_1);
        txt2.setText(Ex_2012_Start.prefix_2);
        txt3.setText(Ex_2012_Start.prefix_3);
        txt4.setText(Ex_2012_Start.prefix_4);
        txt5.setText(Ex_2012_Start.prefix_5);

        txt1_1.setText(Ex_2012_Start.Prefix_sen_1);
        txt2_1.setText(Ex_2012_Start.Prefix_sen_2);
        txt3_1.setText(Ex_2012_Start.Prefix_sen_3);
        txt4_1.setText(Ex_2012_Start.Prefix_sen_4);
        txt5_1.setText(Ex_2012_Start.Prefix_sen_5);

        // FLAG_SECURE stops screenshots and screen recording of the window and blanks it in the
        // recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        exams.setText(R.string.exams);
        btnnext.setBackgroundResource(R.color.EX2012);
        exams.setBackgroundResource(R.color.EX2012);
        verify.setBackgroundResource(R.color.EX2012);
        // Shows "05:00" at once instead of waiting for the first tick about a second later.
        updateCountDownText();
        // Tapping the counter stops the timer without grading. The counter then stays frozen at
        // its last value until the user presses next, since onFinish will never run.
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
        // saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Every choice shares one long-click listener and every target shares one drag listener.
        // The listeners tell the views apart by id.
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
     * Two-step button handler. The label "Next" is the only thing that marks that grading has
     * already happened, whether by an earlier press or by the timer running out.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("Next")) {
            Intent intent = new Intent(Ex_2012_Prefix.this, Ex_2012_Suffix.class);
            startActivity(intent);
        } else {
            // Grading must come before the label changes, since calculate does not look at the
            // label.
            calculate();

            btnnext.setText("Next");
            // Stopped here so onFinish cannot run later and grade a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Leaves for the exam list. The timer is not cancelled, so it keeps running while this
     * activity exists.
     */
    public void toexams(View view) {
        Intent intent = new Intent(Ex_2012_Prefix.this, KhartoumExams.class);
        startActivity(intent);
    }

    public void verify(View view) {
        // Answers are revealed only once grading has happened, either by the first press of next()
        // or by the timer running out. Before that, this method does nothing. Any
        // field still wrong is overwritten with its answer and marked yellow.
        if(btnnext.getText().toString().equals("Next") || mTextViewCountDown.getText().toString().equals("Time Over")){
            if(!tar1.getText().toString().equals(Ex_2012_Start.p1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2012_Start.p1_ans);
                yellow1 = true;
            }
            if(!tar2.getText().toString().equals(Ex_2012_Start.p2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2012_Start.p2_ans);
                yellow2 = true;
            }
            if(!tar3.getText().toString().equals(Ex_2012_Start.p3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2012_Start.p3_ans);
                yellow3 = true;
            }
            if(!tar4.getText().toString().equals(Ex_2012_Start.p4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2012_Start.p4_ans);
                yellow4 = true;
            }
            if(!tar5.getText().toString().equals(Ex_2012_Start.p5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2012_Start.p5_ans);
                yellow5 = true;
            }
            // Fields are locked only when answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * A long press starts a drag with empty clip data and passes the pressed view as local state.
     * That local state is how onDrag learns which word was dragged. The view itself stays in place
     * and keeps its text.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(clipData, shadowBuilder, view, 0);
            return true;
        }
    };

    /**
     * Shared by all five target fields. A drop copies the dragged word's text into the target that
     * got it, replacing whatever the field held.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view = (View) event.getLocalState();

            switch (event.getAction()) {
                // Returning true for ACTION_DRAG_STARTED (through the final return) is what lets
                // each target receive the later enter, exit and drop events of this drag.
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                // The whole main layout, not the target field, turns gray while the drag is over
                // any target. It turns white again on exit or drop.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // Outer checks pick the source word and inner checks pick the target, so each
                    // of the 25 word-to-field pairs has its own branch. Example: txt3 dropped on
                    // tar5 runs only the tar5 check in this block's txt3 twin below.
                    if (view.getId() == R.id.txt1) {
                        if(v.getId() == R.id.tar1){
                            tar1.setText(txt1.getText());
                        }
                        if(v.getId() == R.id.tar2){
                            tar2.setText(txt1.getText());
                        }
                        if(v.getId() == R.id.tar3){
                            tar3.setText(txt1.getText());
                        }
                        if(v.getId() == R.id.tar4){
                            tar4.setText(txt1.getText());
                        }
                        if(v.getId() == R.id.tar5){
                            tar5.setText(txt1.getText());
                        }
                        // Animates the source view to the x and y it already has, over 700 ms.
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (view.getId() == R.id.txt2) {
                        if(v.getId() == R.id.tar1){
                            tar1.setText(txt2.getText());
                        }
                        if(v.getId() == R.id.tar2){
                            tar2.setText(txt2.getText());
                        }
                        if(v.getId() == R.id.tar3){
                            tar3.setText(txt2.getText());
                        }
                        if(v.getId() == R.id.tar4){
                            tar4.setText(txt2.getText());
                        }
                        if(v.getId() == R.id.tar5){
                            tar5.setText(txt2.getText());
                        }
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (view.getId() == R.id.txt3) {
                        if(v.getId() == R.id.tar1){
                            tar1.setText(txt3.getText());
                        }
                        if(v.getId() == R.id.tar2){
                            tar2.setText(txt3.getText());
                        }
                        if(v.getId() == R.id.tar3){
                            tar3.setText(txt3.getText());
                        }
                        if(v.getId() == R.id.tar4){
                            tar4.setText(txt3.getText());
                        }
                        if(v.getId() == R.id.tar5){
                            tar5.setText(txt3.getText());
                        }
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (view.getId() == R.id.txt4) {
                        if(v.getId() == R.id.tar1){
                            tar1.setText(txt4.getText());
                        }
                        if(v.getId() == R.id.tar2){
                            tar2.setText(txt4.getText());
                        }
                        if(v.getId() == R.id.tar3){
                            tar3.setText(txt4.getText());
                        }
                        if(v.getId() == R.id.tar4){
                            tar4.setText(txt4.getText());
                        }
                        if(v.getId() == R.id.tar5){
                            tar5.setText(txt4.getText());
                        }
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (view.getId() == R.id.txt5) {
                        if(v.getId() == R.id.tar1){
                            tar1.setText(txt5.getText());
                        }
                        if(v.getId() == R.id.tar2){
                            tar2.setText(txt5.getText());
                        }
                        if(v.getId() == R.id.tar3){
                            tar3.setText(txt5.getText());
                        }
                        if(v.getId() == R.id.tar4){
                            tar4.setText(txt5.getText());
                        }
                        if(v.getId() == R.id.tar5){
                            tar5.setText(txt5.getText());
                        }
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                // The drop case has no break, so after a drop control runs into this case, which
                // only breaks; both paths end at return true.
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
            }
            return true;
        }
    };

    /**
     * Grades each field by an exact String.equals against the matching Ex_2012_Start answer, so a
     * difference in case or spacing counts as wrong. Each field gets a green or red background, a
     * stored mark of 1 or 0, and a colour flag. The method then sums the marks, shows them and
     * locks all five fields.
     */
    public void calculate() {

        // Marks go to the private "KhartoumExams" preferences under keys "2012_Prefix1" to
        // "2012_Prefix5". Grading again overwrites the same keys.
        SharedPreferences myPrefs = this.getSharedPreferences("KhartoumExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor myEditor = myPrefs.edit();

        // The two checks for each field are exact opposites, so exactly one of green or red is set
        // per field. The flags are never cleared, though, so grading twice can leave both set.
        if(tar1.getText().toString().equals(Ex_2012_Start.p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            myEditor.putInt("2012_Prefix1", 1);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background. That is why the getInt reads below already see the new values.
            myEditor.apply();
            green1 = true;
        }
        if(!tar1.getText().toString().equals(Ex_2012_Start.p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            myEditor.putInt("2012_Prefix1", 0);
            myEditor.apply();
            red1 = true;
        }
        if(tar2.getText().toString().equals(Ex_2012_Start.p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            myEditor.putInt("2012_Prefix2", 1);
            myEditor.apply();
            green2 = true;
        }
        if(!tar2.getText().toString().equals(Ex_2012_Start.p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            myEditor.putInt("2012_Prefix2", 0);
            myEditor.apply();
            red2 = true;
        }
        if(tar3.getText().toString().equals(Ex_2012_Start.p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            myEditor.putInt("2012_Prefix3", 1);
            myEditor.apply();
            green3 = true;
        }
        if(!tar3.getText().toString().equals(Ex_2012_Start.p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            myEditor.putInt("2012_Prefix3", 0);
            myEditor.apply();
            red3 = true;
        }
        if(tar4.getText().toString().equals(Ex_2012_Start.p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            myEditor.putInt("2012_Prefix4", 1);
            myEditor.apply();
            green4 = true;
        }
        if(!tar4.getText().toString().equals(Ex_2012_Start.p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            myEditor.putInt("2012_Prefix4", 0);
            myEditor.apply();
            red4 = true;
        }
        if(tar5.getText().toString().equals(Ex_2012_Start.p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            myEditor.putInt("2012_Prefix5", 1);
            myEditor.apply();
            green5 = true;
        }
        if(!tar5.getText().toString().equals(Ex_2012_Start.p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            myEditor.putInt("2012_Prefix5", 0);
            myEditor.apply();
            red5 = true;
        }
        // The total is read back from preferences rather than counted locally. Example: fields 1,
        // 2 and 4 right give 1+1+0+1+0 = 3 and the label "3/5 marks". A missing key counts as 0.
        total_prefix = myPrefs.getInt("2012_Prefix1", 0 ) + myPrefs.getInt("2012_Prefix2", 0 ) + myPrefs.getInt("2012_Prefix3", 0 ) + myPrefs.getInt("2012_Prefix4", 0 ) + myPrefs.getInt("2012_Prefix5", 0 );
        marks.setText(Integer.toString(total_prefix) + "/5 marks");

        // Locking stops typing after grading. The recorded marks do not change unless calculate
        // runs again.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * Starts a timer for whatever time is left, ticking each second, and records the wall-clock
     * end time used for restoring. Callers must cancel any earlier timer themselves; this method
     * only replaces the reference.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Calling start() directly on the new instance leaves mCountDownTimer pointing at the
        // running timer, which is what the cancel calls in other methods use.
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
                btnnext.setText("Next");
            }
        }.start();
    }

    /**
     * Turns the remaining milliseconds into mm:ss using whole seconds. Example: 125900 ms gives
     * 125 s, then 2 minutes and 5 seconds, shown as "02:05".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds
        );
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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
        // Stored so the restore can compute how much time really passed while the activity was
        // being recreated.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // Saving the button label keeps the graded state, since next() and verify() both decide by
        // this text.
        outState.putString("next", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText( savedInstanceState.getString("mark") );
        btnnext.setText( savedInstanceState.getString("next") );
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

        if(yellow1 && !red1){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 && !red2){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3 && !red3){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4 && !red4){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(yellow5 && !red5){
            tar5.setBackgroundColor(Color.YELLOW);
        }
        if(green1 ){
            tar1.setBackgroundColor(Color.GREEN);
        }
        if(green2 ){
            tar2.setBackgroundColor(Color.GREEN);
        }
        if(green3 ){
            tar3.setBackgroundColor(Color.GREEN);
        }
        if(green4 ){
            tar4.setBackgroundColor(Color.GREEN);
        }
        if(green5 ){
            tar5.setBackgroundColor(Color.GREEN);
        }
        if(red1 && !yellow1){
            tar1.setBackgroundColor(Color.RED);
        }
        if(red2 && !yellow2){
            tar2.setBackgroundColor(Color.RED);
        }
        if(red3 && !yellow3){
            tar3.setBackgroundColor(Color.RED);
        }
        if(red4 && !yellow4){
            tar4.setBackgroundColor(Color.RED);
        }
        if(red5 && !yellow5){
            tar5.setBackgroundColor(Color.RED);
        }
        if(red1 && yellow1){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 && yellow2){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 && yellow3){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(red4 && yellow4){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(red5 && yellow5){
            tar5.setBackgroundColor(Color.YELLOW);
        }
        // Shows the saved time at once. For a stopped or finished timer this text replaces "Time
        // Over", but verify still opens because the restored button label is "Next".
        updateCountDownText();
        if (mTimerRunning) {
            // Remaining time comes from the wall clock. Example: an end time 120 s after the save,
            // restored 45 s after the save, gives 75000 ms left, and the timer restarts from
            // there.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // Restore only disables fields. A true flag leaves the field as the new layout created it.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5= savedInstanceState.getBoolean("edit5");
        if(!edit1){
            tar1.setEnabled(false);
        }
        if(!edit2){
            tar2.setEnabled(false);
        }
        if(!edit3){
            tar3.setEnabled(false);
        }
        if(!edit4){
            tar4.setEnabled(false);
        }
        if(!edit5){
            tar5.setEnabled(false);
        }

    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
