/*
 * A timed exercise where five word labels are matched into five text fields. The labels get their
 * text from Ex_2011_Start and are long-pressed and dragged; dropping one onto a field copies its
 * word there. A five-minute CountDownTimer runs alongside. When the timer ends, or on the first
 * press of the next button, calculate grades each field against the Ex_2011_Start answers, stores
 * a 1 or 0 per item in the "LangExams" preferences, sums them into total_Word and locks the
 * fields. The next button's label records that grading has happened, and colour flags and enabled
 * states are carried across activity recreation through the instance-state bundle.
 */
package com.garrevex.english.language.exams.ex_2011;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

/**
 * The next, toexams and verify methods take a View and are public, the signature Android needs to
 * bind them as click handlers from a layout.
 */
public class Ex_2011_Word extends AppCompatActivity {
    TextView ques,txt1_1,txt1,txt2,txt3,txt4,txt5;
    View main,header;
    EditText tar1,tar2,tar3,tar4,tar5;
    private TextView marks;
    private Button btnnext,verify;
    /**
     * Static, so the latest score outlives this instance. Only calculate writes it, as the sum of
     * the five stored item scores, from 0 to 5.
     */
    public static int total_Word = 0;
    /**
     * 5 * 60 * 1000 = 300000 ms, the full exam time and the starting value of mTimeLeftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 5*60*1000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer ;
    /**
     * Saved in the bundle, where it decides whether onRestoreInstanceState restarts the countdown.
     */
    private boolean mTimerRunning;

    /**
     * Overwritten on every tick, so it holds the remaining time whenever state is saved.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set in startTimer. After recreation it lets the remaining time be
     * recomputed, so time spent during recreation still counts.
     */
    private long mEndTime;
    /**
     * Snapshots of each field's enabled state, taken only in onSaveInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    /**
     * Set by verify when a field's expected answer is revealed. All of these booleans start false
     * as Java fields, whether or not they have an initializer.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5 = false;
    /**
     * Set by calculate for each wrong field. Together with the yellow flag, it picks the colour
     * restored after recreation.
     */
    private boolean red1,red2,red3,red4,red5 = false;
    /**
     * Set by calculate for each field whose text matches its answer exactly.
     */
    private boolean green1,green2,green3,green4,green5 = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.word_last);
        txt1 = findViewById(R.id.txt1);txt2 = findViewById(R.id.txt2);txt3 = findViewById(R.id.txt3);txt4 = findViewById(R.id.txt4);txt5 = findViewById(R.id.txt5);
        tar1 = findViewById(R.id.tar1);tar2 = findViewById(R.id.tar2);tar3 = findViewById(R.id.tar3);tar4 = findViewById(R.id.tar4);tar5 = findViewById(R.id.tar5);
        ques = findViewById(R.id.ques); ques.setText(R.string.word_ques);txt1_1 = findViewById(R.id.txt1_1);
        btnnext = findViewById(R.id.next);
        verify = findViewById(R.id.exe);
        verify = findViewById(R.id.verify);
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // The five draggable words come from static fields of Ex_2011_Start, so that class must
        // have filled them before this screen opens.
        txt1.setText(Ex_2011_Start.word_1);txt2.setText(Ex_2011_Start.word_2);txt3.setText(Ex_2011_Start.word_3);txt4.setText(Ex_2011_Start.word_4);txt5.setText(Ex_2011_Start.word_5);
        txt1_1.setText(R.string.paragraph_2011);

        // FLAG_SECURE blocks screenshots and screen recording of the exam window and hides its
        // content in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);


        // Shows 05:00 at once instead of waiting for the first tick.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading. Because mTimerRunning is
        // cleared, a later recreation will not restart it either.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start begins the timer. On recreation, onRestoreInstanceState restarts it
        // from the saved deadline if it was running.
        if (savedInstanceState == null)
            startTimer();
        // The labels act as drag sources and the five fields as drop targets. Both listeners are
        // fields initialised before onCreate runs.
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
     * Two-phase button, switched by its label. The first press grades, sets the label and stops
     * the timer; any later press opens the report. The label is saved and restored, so the phase
     * survives rotation, and after onFinish has already set it, one press goes straight to the
     * report.
     */
    public void next(View view){
        if(btnnext.getText().toString().equals("التالي")){
           Intent  intent = new Intent(Ex_2011_Word.this, Ex_2011_Report.class);
            startActivity(intent);
        }
        else {
            // Grading runs first so total_Word and the stored item scores are ready before the
            // report can be opened.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Opens the exam list without finishing this activity, so it stays on the back stack.
     */
    public void toexams(View view){
        Intent intent = new Intent(Ex_2011_Word.this, LangExams.class);
        startActivity(intent);
    }
    public void verify(View view){
        // Answers are revealed only after grading, detected through the button label or the "Time
        // Over" counter text. Wrong fields turn yellow and get the expected text, and all targets
        // are then locked.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            // Exact String comparison: case, spacing and punctuation must all match, so an empty
            // field counts as wrong. Fields that match keep the colour calculate gave them.
            if(!tar1.getText().toString().equals(Ex_2011_Start.w1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2011_Start.w1_ans);
                yellow1 = true;
            }
            if(!tar2.getText().toString().equals(Ex_2011_Start.w2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2011_Start.w2_ans);
                yellow2 = true;
            }
            if(!tar3.getText().toString().equals(Ex_2011_Start.w3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2011_Start.w3_ans);
                yellow3 = true;
            }
            if(!tar4.getText().toString().equals(Ex_2011_Start.w4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2011_Start.w4_ans);
                yellow4 = true;
            }
            if(!tar5.getText().toString().equals(Ex_2011_Start.w5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2011_Start.w5_ans);
                yellow5 = true;
            }

            // The fields stay locked so the revealed answers cannot be edited afterwards.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }
    /**
     * Each field is compared with its answer. A match colours it green and stores 1; otherwise it
     * is coloured red and 0 is stored, so exactly one of each pair of branches runs. apply()
     * updates the in-memory preferences at once and writes to disk in the background, so the
     * getInt reads below already see the new values.
     */
    public void calculate(){
        SharedPreferences sharedPreferences = getSharedPreferences("LangExams",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The key suffix 1 to 5 matches the field number, and these keys are the only source of
        // total_Word.
        if(tar1.getText().toString().equals(Ex_2011_Start.w1_ans)  ){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2011_Word1",1);
            editor.apply();
            green1 = true;
        }
        if(!tar1.getText().toString().equals(Ex_2011_Start.w1_ans) ){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2011_Word1",0);
            editor.apply();
            red1 = true;
        }
        if(tar2.getText().toString().equals(Ex_2011_Start.w2_ans)  ){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2011_Word2",1);
            editor.apply();
            green2 = true;
        }
        if(!tar2.getText().toString().equals(Ex_2011_Start.w2_ans) ){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2011_Word2",0);
            editor.apply();
            red2 = true;
        }
        if(tar3.getText().toString().equals(Ex_2011_Start.w3_ans)  ){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2011_Word3",1);
            editor.apply();
            green3 = true;
        }
        if(!tar3.getText().toString().equals(Ex_2011_Start.w3_ans) ){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2011_Word3",0);
            editor.apply();
            red3 = true;
        }if(tar4.getText().toString().equals(Ex_2011_Start.w4_ans) ){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2011_Word4",1);
            editor.apply();
            green4 = true;
        }
        if(!tar4.getText().toString().equals(Ex_2011_Start.w4_ans) ){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2011_Word4",0);
            editor.apply();
            red4 = true;
        }if(tar5.getText().toString().equals(Ex_2011_Start.w5_ans)  ){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2011_Word5",1);
            editor.apply();
            green5 = true;
        }
        if(!tar5.getText().toString().equals(Ex_2011_Start.w5_ans) ){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2011_Word5",0);
            editor.apply();
            red5 = true;
        }
        // Missing keys count as 0. For example, if only tar2 and tar4 match, the sum is 0+1+0+1+0
        // = 2.
        total_Word = sharedPreferences.getInt("2011_Word1",0)+sharedPreferences.getInt("2011_Word2",0)+sharedPreferences.getInt("2011_Word3",0)+sharedPreferences.getInt("2011_Word4",0)+sharedPreferences.getInt("2011_Word5",0);

        // With the example above the mark reads "2/5 " followed by the Arabic suffix. This text is
        // saved and restored as-is in the bundle.
        marks.setText(Integer.toString(total_Word)+"/5 "+"درجة");
        // Locking the fields ends input; verify and onSaveInstanceState rely on this disabled
        // state.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }
    /**
     * Begins counting down from whatever mTimeLeftInMillis holds: 300000 on a fresh start, or the
     * recomputed remainder after recreation. It ticks once per second.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the field current means a save during the countdown stores the real
                // remainder rather than the start value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // The "Time Over" text is one of the two conditions verify checks. Grading and the
                // label change then put the screen in the same state as a first press of next.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Integer division truncates. For example, 125000 ms becomes 125 s, shown as 02:05, and 4999
     * ms shows as 00:04.
     */
    private void updateCountDownText() {

        long millis = mTimeLeftInMillis;
        int minutes = (int) (millis / 1000) / 60;
        int seconds = (int) (millis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Enabled states are read from the fields at save time, because calculate and verify disable
     * them without setting the edit flags.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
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
        outState.putLong("endTime", mEndTime);
        // The mark text and the button label are saved as shown. The button label's key is the
        // same Arabic string used as the finished-state marker.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

    }

    /**
     * The colour blocks run in order, so later ones overwrite earlier ones: yellow-only, then
     * green, then red-only, then red-and-yellow. For example, a field graded wrong (red) and then
     * revealed (yellow) ends up yellow, the colour verify left on it.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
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

        if(yellow1 && !red1){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 && !red2){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3 && !red3){
            tar3.setBackgroundColor(Color.YELLOW);
        }if(yellow4 && !red4){
            tar4.setBackgroundColor(Color.YELLOW);
        }if(yellow5 && !red5){
            tar5.setBackgroundColor(Color.YELLOW);
        }
        if(green1){
            tar1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            tar2.setBackgroundColor(Color.GREEN);
        }
        if(green3){
            tar3.setBackgroundColor(Color.GREEN);
        }if(green4){
            tar4.setBackgroundColor(Color.GREEN);
        }if(green5){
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
        }if(red4 && !yellow4){
            tar4.setBackgroundColor(Color.RED);
        }if(red5 && !yellow5){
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
        }if(red4 && yellow4){
            tar4.setBackgroundColor(Color.YELLOW);
        }if(red5 && yellow5){
            tar5.setBackgroundColor(Color.YELLOW);
        }
        // Shows the restored remaining time before any restarted timer ticks.
        updateCountDownText();

        // The remainder is recomputed from the saved deadline. For example, a deadline 90000 ms
        // ahead of the current time gives 90000. If the deadline has already passed, the value is
        // zero or negative and CountDownTimer calls onFinish right away, which grades the answers.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // Fields are only ever disabled here, never re-enabled, so a field locked before
        // recreation stays locked.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        if(!edit1)
            tar1.setEnabled(false);
        if(!edit2)
            tar2.setEnabled(false);
        if(!edit3)
            tar3.setEnabled(false);
        if(!edit4)
            tar4.setEnabled(false);
        if(!edit5)
            tar5.setEnabled(false);
    }

    /**
     * The ClipData is empty: the label view itself is passed as the drag's local state, and the
     * drop handler reads the word from that view. Returning true consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData data =ClipData.newPlainText("","");
            View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);
            v.startDrag(data,shadow,v,0);
            return true;
        }
    };



    /**
     * Handles drag events for all five fields. The dragged label, taken from the local state,
     * chooses the word, and the receiving view's id chooses the field.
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

            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // this target receiving the later ENTERED, EXITED and DROP events of the same drag.
            switch(event.getAction()){
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole main layout, not only the hovered field, turns gray while a drag
                    // is over any target. Leaving the target or dropping restores white.
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // A drop replaces the field's current text with the label's word. For example,
                // dropping txt3 onto tar5 puts txt3's text into tar5. Labels are not used up, so
                // one word can be dropped into several fields.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if(view.getId() == R.id.txt1) {

                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt1.getText());
                        }if (v.getId() == R.id.tar4) {
                            tar4.setText(txt1.getText());
                        }if (v.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());
                        }
                        // Animates the label to the coordinates it already has, so it stays where
                        // it was after the drop.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    // Each of the blocks for txt2 to txt5 repeats the txt1 logic with its own
                    // label's text.
                    if(view.getId() == R.id.txt2) {

                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt2.getText());
                        }if (v.getId() == R.id.tar4) {
                            tar4.setText(txt2.getText());
                        }if (v.getId() == R.id.tar5) {
                            tar5.setText(txt2.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() == R.id.txt3) {

                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt3.getText());
                        }if (v.getId() == R.id.tar4) {
                            tar4.setText(txt3.getText());
                        }if (v.getId() == R.id.tar5) {
                            tar5.setText(txt3.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() == R.id.txt4) {

                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt4.getText());
                        }if (v.getId() == R.id.tar4) {
                            tar4.setText(txt4.getText());
                        }if (v.getId() == R.id.tar5) {
                            tar5.setText(txt4.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() == R.id.txt5) {

                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt5.getText());
                        }if (v.getId() == R.id.tar4) {
                            tar4.setText(txt5.getText());
                        }if (v.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }


                    break;
             }
            // Returning true for every label drag also accepts the drop, so the system reports it
            // as handled.
            return true;
        }
    };



    /**
     * Cancelling here stops any further ticks, or a late onFinish that would run calculate, after
     * the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
