/*
 * Runs a timed five-item suffix exercise. The learner long-presses suffix labels and drops them
 * onto five answer fields placed beside sentences and base words. A five-minute CountDownTimer
 * starts when the screen first opens. The first tap on next, or the timer running out, calls
 * calculate, which colors each field green or red, stores a 0 or 1 per item in shared preferences
 * and shows the total. After that, the next button's text acts as the graded state that next and
 * verify read, and timer, colors, lock state, score text and button text are saved and rebuilt
 * when the activity is recreated.
 */
package com.garrevex.english.language.gazeera.ex_2015;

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

public class Ex_2015_Suffix extends AppCompatActivity {

    /**
     * next and verify read btnnext's text back to tell whether grading has already happened.
     */
    private Button btnnext, btnexams;
    /**
     * txt1 to txt5 are the draggable suffix labels; tar1 to tar5 are the answer fields, graded
     * against Ex_2015_Start.s1_ans to s5_ans by index.
     */
    TextView txt1,txt2,txt3,txt4,txt5;
    EditText tar1,tar2,tar3,tar4,tar5;
    /**
     * pref1 to pref5 show the base words, and onCreate gives them fixed text.
     */
    TextView pref1;
    TextView pref2;
    TextView pref3;
    TextView pref4;
    TextView pref5;
    TextView ques;
    /**
     * While a dragged label hovers over an answer field, the drag listener turns this root
     * layout's background gray.
     */
    View main;
    /**
     * Sum of the five stored item scores from the last calculate call, from 0 to 5. Being static,
     * it outlives this activity instance.
     */
    public static int total_Suffix;

    private boolean mTimerRunning;
    private CountDownTimer mCountDownTimer;
    private TextView mTextViewCountDown;
    /**
     * Five minutes in milliseconds.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Remaining time, refreshed on each tick and saved when the activity is recreated.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant at which the timer should end. Restore derives the remaining time from
     * it, so time spent during recreation still counts.
     */
    private long mEndTime;
    /**
     * Per-field color flags, set whenever a field is painted and saved so onRestoreInstanceState
     * can repaint. After grading and then verify, a field can hold red and yellow together.
     */
    private boolean yellow1,green1,red1;
    private boolean yellow2,green2,red2;
    private boolean yellow3,green3,red3;
    private boolean yellow4,green4,red4;
    private boolean yellow5 = false, green5 = false, red5 = false;
    /**
     * Enabled state of each field, copied at save time and read back at restore.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    private TextView marks;

    /**
     * The ClipData carries nothing. The pressed label view itself goes in as local state, so the
     * drop handler can tell which suffix was dragged.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ClipData clipData = ClipData.newPlainText("","");
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);
            view.startDrag(clipData, myShadow, view, 0);
            // Returning true consumes the long press so no ordinary click follows.
            return true;
        }
    };
    /**
     * Handles drops on the five answer fields. Every event of a label drag returns true, including
     * ACTION_DRAG_STARTED, so each field keeps getting the later events of the drag, the drop
     * among them.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View v = (View) dragEvent.getLocalState();
            // ENTERED and EXITED fire for the field under the drag, so the whole layout goes gray
            // while a label hovers over a field and white again when it leaves or is dropped.
            switch(dragEvent.getAction()){
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // Here view is the field receiving the drop and v is the dragged label. A drop
                // overwrites any text already in the field, and the label stays in place, so one
                // suffix can fill several fields. For example, dropping txt3 on tar5 runs only the
                // txt3 block, and within it only the tar5 branch.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    if(v.getId() == R.id.txt1){
                        if(view.getId() == R.id.tar1){
                            tar1.setText(txt1.getText());
                        }
                        if(view.getId() == R.id.tar2){
                            tar2.setText(txt1.getText());
                        }
                        if(view.getId() == R.id.tar3){
                            tar3.setText(txt1.getText());
                        }
                        if(view.getId() == R.id.tar4){
                            tar4.setText(txt1.getText());
                        }
                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt1.getText());
                        }
                        v.animate().x(v.getX()).y(v.getY())
                                .setDuration(700).start();

                    }
                    if(v.getId() == R.id.txt2){
                        if(view.getId() == R.id.tar1){
                            tar1.setText(txt2.getText());
                        }
                        if(view.getId() == R.id.tar2){
                            tar2.setText(txt2.getText());
                        }
                        if(view.getId() == R.id.tar3){
                            tar3.setText(txt2.getText());
                        }
                        if(view.getId() == R.id.tar4){
                            tar4.setText(txt2.getText());
                        }
                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt2.getText());
                        }
                        v.animate().x(v.getX()).y(v.getY())
                                .setDuration(700).start();

                    }
                    if(v.getId() == R.id.txt3){
                        if(view.getId() == R.id.tar1){
                            tar1.setText(txt3.getText());
                        }
                        if(view.getId() == R.id.tar2){
                            tar2.setText(txt3.getText());
                        }
                        if(view.getId() == R.id.tar3){
                            tar3.setText(txt3.getText());
                        }
                        if(view.getId() == R.id.tar4){
                            tar4.setText(txt3.getText());
                        }
                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt3.getText());
                        }
                        v.animate().x(v.getX()).y(v.getY())
                                .setDuration(700).start();

                    }
                    if(v.getId() == R.id.txt4){
                        if(view.getId() == R.id.tar1){
                            tar1.setText(txt4.getText());
                        }
                        if(view.getId() == R.id.tar2){
                            tar2.setText(txt4.getText());
                        }
                        if(view.getId() == R.id.tar3){
                            tar3.setText(txt4.getText());
                        }
                        if(view.getId() == R.id.tar4){
                            tar4.setText(txt4.getText());
                        }
                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt4.getText());
                        }
                        v.animate().x(v.getX()).y(v.getY())
                                .setDuration(700).start();

                    }
                    if(v.getId() == R.id.txt5){
                        if(view.getId() == R.id.tar1){
                            tar1.setText(txt5.getText());
                        }
                        if(view.getId() == R.id.tar2){
                            tar2.setText(txt5.getText());
                        }
                        if(view.getId() == R.id.tar3){
                            tar3.setText(txt5.getText());
                        }
                        if(view.getId() == R.id.tar4){
                            tar4.setText(txt5.getText());
                        }
                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt5.getText());
                        }
                        v.animate().x(v.getX()).y(v.getY())
                                .setDuration(700).start();

                    }
                    break;
            }
            return true;
        }
    };
    View header;
    /**
     * Binds the views and fills the labels and sentences. It starts the timer only on a fresh
     * launch and then wires the drag source and drop targets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suffix_last);
        txt1 = (TextView)findViewById(R.id.txt1);
        txt2 = (TextView)findViewById(R.id.txt2);
        txt3 = (TextView)findViewById(R.id.txt3);
        txt4 = (TextView)findViewById(R.id.txt4);
        txt5= (TextView)findViewById(R.id.txt5);
        tar1 = (EditText)findViewById(R.id.tar1);
        tar2 = (EditText)findViewById(R.id.tar2);
        tar3 = (EditText)findViewById(R.id.tar3);
        tar4 = (EditText)findViewById(R.id.tar4);
        tar5 = (EditText)findViewById(R.id.tar5);
        ques = (TextView)findViewById(R.id.ques);
        ques.setText(R.string.suffix_question);
        TextView txtSen1 = (TextView)findViewById(R.id.txt1_1);
        TextView txtSen2 = (TextView)findViewById(R.id.txt2_1);
        TextView txtSen3 = (TextView)findViewById(R.id.txt3_1);
        TextView txtSen4 = (TextView)findViewById(R.id.txt4_1);
        TextView txtSen5 = (TextView)findViewById(R.id.txt5_1);
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        Button btnexameButton = (Button) findViewById(R.id.exe);
        Button btnverify = (Button) findViewById(R.id.verify);
        // Labels and sentences come from static fields on Ex_2015_Start, the same class that
        // supplies the answer keys used in grading.
        txt1.setText(Ex_2015_Start.suffix_1);
        txt2.setText(Ex_2015_Start.suffix_2);
        txt3.setText(Ex_2015_Start.suffix_3);
        txt4.setText(Ex_2015_Start.suffix_4);
        txt5.setText(Ex_2015_Start.suffix_5);
        txtSen1.setText(Ex_2015_Start.Suffix_sen_1);
        txtSen2.setText(Ex_2015_Start.Suffix_sen_2);
        txtSen3.setText(Ex_2015_Start.Suffix_sen_3);
        txtSen4.setText(Ex_2015_Start.Suffix_sen_4);
        txtSen5.setText(Ex_2015_Start.Suffix_sen_5);
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays while
        // the exercise is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        pref1 = (TextView)findViewById(R.id.pref1);
        pref2 = (TextView)findViewById(R.id.pref2);
        pref3 = (TextView)findViewById(R.id.pref3);
        pref4 = (TextView)findViewById(R.id.pref4);
        pref5 = (TextView)findViewById(R.id.pref5);

        // The base words are fixed here instead of being read from Ex_2015_Start.
        pref1.setText("relation");
        pref2.setText("develop");
        pref3.setText("polite");
        pref4.setText("danger");
        pref5.setText("act");

        // Shows 05:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops the timer without grading. The text then freezes at the last
        // tick, and Time Over never appears.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is not started here; onRestoreInstanceState restarts it if it
        // was running.
        if(savedInstanceState == null) {
            // When app starts for the first time
            startTimer();
        }
        // Only the labels start drags and only the fields listen for drops.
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
     * The first tap grades and relabels the button; the next tap opens Ex_2015_Word. Cancelling
     * the timer here keeps onFinish from calling calculate again later, possibly after verify has
     * written the answer keys into the fields.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ex_2015_Word.class));
        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the exam list. This method neither finishes the activity nor cancels its timer.
     */
    public void toexams(View view) {

        startActivity(new Intent(this, GazeeraExams.class));
    }
    /**
     * Correct answers are revealed only after grading or timeout, both detected from label text. A
     * revealed field turns yellow and sets its yellow flag. The fields are then locked.
     */
    public void verify(View view) {
        // Before grading or timeout neither condition holds, and the tap does nothing.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            // A field that already matches its key keeps its green color. For example, a tar2
            // graded red becomes yellow and shows s2_ans, with yellow2 set and red2 still set.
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
     * Compares each field with its key by exact string equality and paints it green or red. It
     * writes 1 or 0 under that item's key in the "GazeeraExams" preferences. Each field's two
     * tests are opposites, so exactly one runs and every item key is rewritten on each call.
     */
    public void calculate(){

        SharedPreferences scoreof_user = this.getSharedPreferences("GazeeraExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = scoreof_user.edit();
        if(tar1.getText().toString().equals(Ex_2015_Start.s1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_Suffix1", 1);
            editor.apply();
            green1 = true;
        }
        if(!tar1.getText().toString().equals(Ex_2015_Start.s1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2015_Suffix1", 0);
            editor.apply();
            red1 = true;
        }
        if(tar2.getText().toString().equals(Ex_2015_Start.s2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_Suffix2", 1);
            editor.apply();
            green2 = true;

        }
        if(!tar2.getText().toString().equals(Ex_2015_Start.s2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2015_Suffix2", 0);
            editor.apply();
            red2 = true;
        }
        if(tar3.getText().toString().equals(Ex_2015_Start.s3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_Suffix3", 1);
            editor.apply();
            green3 = true;

        }
        if(!tar3.getText().toString().equals(Ex_2015_Start.s3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2015_Suffix3", 0);
            editor.apply();
            red3 = true;
        }
        if(tar4.getText().toString().equals(Ex_2015_Start.s4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_Suffix4", 1);
            editor.apply();
            green4 = true;

        }
        if(!tar4.getText().toString().equals(Ex_2015_Start.s4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2015_Suffix4", 0);
            editor.apply();
            red4 = true;
        }
        if(tar5.getText().toString().equals(Ex_2015_Start.s5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_Suffix5", 1);
            editor.apply();
            green5 = true;

        }
        if(!tar5.getText().toString().equals(Ex_2015_Start.s5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2015_Suffix5", 0);
            editor.apply();
            red5 = true;
        }
        // apply updates the in-memory preferences at once, so these reads see the values just put.
        // For example, fields 1, 3 and 4 correct give 1+0+1+1+0 = 3, and the mark text starts with
        // 3/5.
        total_Suffix =  scoreof_user.getInt("2015_Suffix1", 0) + scoreof_user.getInt("2015_Suffix2", 0) + scoreof_user.getInt("2015_Suffix3", 0)
                + scoreof_user.getInt("2015_Suffix4", 0) + scoreof_user.getInt("2015_Suffix5", 0);
        marks.setText(Integer.toString(total_Suffix) + "/5 درجة");
        // Grading locks all five fields, and save and restore carry the lock over.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }
    /**
     * mEndTime is computed from the current remaining time, so a start after restore resumes
     * toward the saved end instead of the full five minutes. The timer ticks every 1000 ms.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing each tick's value lets onSaveInstanceState save the latest remaining
                // time.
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
     * Converts remaining milliseconds to mm:ss, with integer division dropping partial seconds.
     * For example, 125500 ms gives 125 s, which is 2 min 5 s and shows as 02:05; 300000 shows as
     * 05:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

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
        // Remaining time and end instant are both saved. Restore uses the end instant only when
        // the timer was running.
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
        outState.putString("mark",marks.getText().toString());
        // The button text is stored under a key spelled like the graded label; restore reads it
        // back under the same key.
        outState.putString("التالي",btnnext.getText().toString());


    }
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
        // Repaints from the flags in four passes, and later passes win: yellow without red, then
        // green, then red without yellow, then red with yellow. For example, a field graded red
        // and then revealed has both flags, skips the third pass and ends yellow.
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
        if(green1){
            tar1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            tar2.setBackgroundColor(Color.GREEN);
        }
        if(green3){
            tar3.setBackgroundColor(Color.GREEN);
        }
        if(green4){
            tar4.setBackgroundColor(Color.GREEN);
        }
        if(green5){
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
        // When the timer is not restarted, the countdown shows the saved remaining time, and next
        // and verify rely on the restored button text.
        updateCountDownText();
        // For example, saved with the end 60 s ahead and restored 20 s later, 40000 ms remain;
        // startTimer then sets mEndTime back to the same instant.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Fields saved as disabled are disabled again; fields saved as enabled are left as the
        // layout creates them.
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

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and the onFinish grading from running after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
