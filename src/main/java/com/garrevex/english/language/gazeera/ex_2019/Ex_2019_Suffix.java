/*
 * Runs a timed, five-blank suffix exercise in which the student long-presses word labels and drags
 * them onto editable blanks. Label texts, example sentences and correct answers come from static
 * fields of Ex_2019_Start. A five-minute countdown starts when the activity is created. Grading
 * happens either from the next button or when the timer finishes: calculate colours each blank
 * green or red, stores a 0 or 1 per blank in the "GazeeraExams" preferences and shows the total.
 * Only after grading does verify fill in the missed answers in yellow. Colours, enabled states,
 * marks, button label and the remaining time are saved and restored across recreation.
 */
package com.garrevex.english.language.gazeera.ex_2019;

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
import com.garrevex.english.language.gazeera.GazeeraExams;
import com.garrevex.english.language.gazeera.GazeeraExams_Demo;

import java.util.Locale;

public class Ex_2019_Suffix extends AppCompatActivity {

    /**
     * Per-blank colour flags. Yellow is set by verify when the correct answer was written into the
     * blank, and green or red is set by calculate. onRestoreInstanceState uses them to repaint the
     * backgrounds after recreation.
     */
    private boolean yellow1, yellow2, yellow3, yellow4;
    private boolean green1, green2, green3, green4;
    private boolean red1, red2, red3, red4;
    /**
     * Enabled state of each blank, captured in onSaveInstanceState. A false value disables the
     * blank again on restore, so graded blanks stay locked.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    TextView txt1, txt2, txt3, txt4, txt5;
    TextView pref1, pref2, pref3, pref4, pref5;
    TextView ques;
    private boolean yellow5 = false, red5 =  false, green5 = false;
    /**
     * Sum of the five stored per-blank scores, so it ranges from 0 to 5. It is public and static,
     * so other classes can read the last computed result.
     */
    public static int total_Suffix;
    private TextView marks;
    private TextView mTextViewCountDown;
    EditText tar1, tar2, tar3, tar4, tar5;
    View main;
    private Button btnnext, btnexams;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Starts at the full 300000 ms, which is five minutes. Each tick overwrites it, and it drives
     * both the displayed text and the length of any restarted timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set by startTimer. onRestoreInstanceState uses it to work out how much
     * time is really left after recreation.
     */
    private long mEndTime;
    private static final long START_TIME_IN_MILLIS = 300000;

    @SuppressLint("ClickableViewAccessibility")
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

        TextView txt1_1 = findViewById(R.id.txt1_1);
        TextView txt2_1 = findViewById(R.id.txt2_1);
        TextView txt3_1 = findViewById(R.id.txt3_1);
        TextView txt4_1 = findViewById(R.id.txt4_1);
        TextView txt5_1 = findViewById(R.id.txt5_1);

        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button btnexam = findViewById(R.id.exe);
        Button btnvery = findViewById(R.id.verify);

        // These static fields of Ex_2019_Start must already be filled before this activity opens,
        // because they supply both the draggable labels and the example sentences beside them.
        txt1.setText(Ex_2019_Start.suffix_1);
        txt2.setText(Ex_2019_Start.suffix_2);
        txt3.setText(Ex_2019_Start.suffix_3);
        txt4.setText(Ex_2019_Start.suffix_4);
        txt5.setText(Ex_2019_Start.suffix_5);

        txt1_1.setText(Ex_2019_Start.Suffix_sen_1);
        txt2_1.setText(Ex_2019_Start.Suffix_sen_2);
        txt3_1.setText(Ex_2019_Start.Suffix_sen_3);
        txt4_1.setText(Ex_2019_Start.Suffix_sen_4);
        txt5_1.setText(Ex_2019_Start.Suffix_sen_5);

        // FLAG_SECURE makes the system block screenshots and hide the window content in the
        // recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
//        prevent from taking screen shot

        pref1 = findViewById(R.id.pref1);
        pref2 = findViewById(R.id.pref2);
        pref3 = findViewById(R.id.pref3);
        pref4 = findViewById(R.id.pref4);
        pref5 = findViewById(R.id.pref5);

        // The stems shown beside the blanks are fixed here in code, unlike the labels and answers,
        // which come from Ex_2019_Start.
        pref1.setText("novel");
        pref2.setText("enjoy");
        pref3.setText("appear");
        pref4.setText("marry");
        pref5.setText("eventual");

        // Shows 05:00 straight away, before the timer delivers its first tick one second later.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading. The text keeps its last value, so
        // the "Time Over" route into verify is not reached, and grading then happens only through
        // next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts only on a fresh creation. On recreation, onRestoreInstanceState
        // restarts it from the saved deadline instead.
        if (savedInstanceState == null) {

            startTimer();
        }
        // Each of the five labels starts a drag on a long press, and each of the five blanks
        // accepts drops through the same listener.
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
     * Starts a drag with empty clip data and passes the pressed label itself as local state. The
     * drag listener reads that local state to tell which label was dropped.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);

            return true;
        }
    };

    /**
     * Works in two stages keyed on the button's label. The first press grades, relabels the button
     * and stops the timer. Once the label matches, a press opens Ex_2019_Word. The timer's
     * onFinish sets the same label, so after a timeout one press moves on.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("التالي"))
        {
            startActivity(new Intent(this, Ex_2019_Word.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    /**
     * Opens the full exams screen when the "Register" preferences hold "ok" under "reg_main".
     * Otherwise, including when the key is absent and the "0.0" default is returned, it opens the
     * demo screen.
     */
    public void toexams(View view) {

        SharedPreferences savenam;

        savenam = getSharedPreferences("Register", Context.MODE_PRIVATE);
        String reg_main = savenam.getString("reg_main", "0.0");

        if(reg_main.equals("ok"))
        {
            Intent in = new Intent(this, GazeeraExams.class);
            startActivity(in);
        }else {
            Intent in = new Intent(this, GazeeraExams_Demo.class);
            startActivity(in);
        }
    }

    public void verify(View view) {

        // Answers are revealed only after grading, by button or by timeout. Before that, this does
        // nothing. Each wrong blank is overwritten with its answer and marked yellow, on
        // top of any red from grading.
        if (   (btnnext.getText().toString().equals("التالي") )
                || ( mTextViewCountDown.getText().toString().equals("Time Over") ))
        {
            if (  !(tar1.getText().toString().equals(Ex_2019_Start.s1_ans))   ){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2019_Start.s1_ans);
                yellow1 = true;
            }
            if (  !(tar2.getText().toString().equals(Ex_2019_Start.s2_ans))  ){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2019_Start.s2_ans);
                yellow2 = true;
            }
            if (  !(tar3.getText().toString().equals(Ex_2019_Start.s3_ans)) ){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2019_Start.s3_ans);
                yellow3 = true;
            }
            if (  !(tar4.getText().toString().equals(Ex_2019_Start.s4_ans))  ){
                tar4.setBackgroundColor(Color.YELLOW);
                // The fourth stem is also changed to its other form whenever the fourth answer is
                // filled in.
                pref4.setText("marri");
                tar4.setText(Ex_2019_Start.s4_ans);
                yellow4 = true;
            }
            if (  !(tar5.getText().toString().equals(Ex_2019_Start.s5_ans))  ){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2019_Start.s5_ans);
                yellow5 = true;
            }

            // Blanks are disabled whenever this branch runs, including when all five were already
            // correct and nothing was overwritten.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view = (View) event.getLocalState();
            int action = event.getAction();
            // Every event of a label drag returns true, including ACTION_DRAG_STARTED, so each
            // blank keeps receiving events for the whole drag and can accept the drop.
            switch (action){
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole layout turns gray while a label hovers over a blank. It goes back
                    // to white when the label leaves that blank or is dropped.
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    break;
                case DragEvent.ACTION_DROP:

                    main.setBackgroundColor(Color.WHITE);

                    // Only the blank that received the drop, identified by v, gets the label's
                    // text, replacing anything typed or dropped there before. The same label can
                    // be dropped into several blanks, and labels are never used up.
                    if (view.getId() == R.id.txt1){
                        if (v.getId() == R.id.tar1 ){
                            tar1.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar2 ){
                            tar2.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar3 ){
                            tar3.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar4 ){
                            tar4.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar5 ){
                            tar5.setText(txt1.getText());
                        }

                        // Animates the label to the coordinates it already has, so it stays where
                        // it was after the drop.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();


                    }
                    if (view.getId() == R.id.txt2){
                        if (v.getId() == R.id.tar1 ){
                            tar1.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar2 ){
                            tar2.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar3 ){
                            tar3.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar4 ){
                            tar4.setText(txt2.getText());
                            // Dropping the second label into the fourth blank also switches the
                            // fourth stem. No later drop switches it back, even if a different
                            // label replaces the text.
                            pref4.setText("marri");
                        }
                        if (v.getId() == R.id.tar5 ){
                            tar5.setText(txt2.getText());
                        }

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();


                    }
                    if (view.getId() == R.id.txt3){
                        if (v.getId() == R.id.tar1 ){
                            tar1.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar2 ){
                            tar2.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar3 ){
                            tar3.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar4 ){
                            tar4.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar5 ){
                            tar5.setText(txt3.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();


                    }
                    if (view.getId() == R.id.txt4){
                        if (v.getId() == R.id.tar1 ){
                            tar1.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar2 ){
                            tar2.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar3 ){
                            tar3.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar4 ){
                            tar4.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar5 ){
                            tar5.setText(txt4.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();


                    }
                    if (view.getId() == R.id.txt5){
                        if (v.getId() == R.id.tar1 ){
                            tar1.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar2 ){
                            tar2.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar3 ){
                            tar3.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar4 ){
                            tar4.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar5 ){
                            tar5.setText(txt5.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();


                    }


                    break;
            }
            return true;
        }
    };

    /**
     * Grades the five blanks by exact string comparison with the stored answers, so case or
     * spacing differences count as wrong. It records the scores, shows the total, and locks all
     * blanks. It is called from next and from the timer's onFinish, so it can run twice if both
     * happen.
     */
    public void calculate(){

        SharedPreferences savenam;
        SharedPreferences.Editor editor;

        savenam = getSharedPreferences("GazeeraExams", Context.MODE_PRIVATE);
        editor = savenam.edit();

        // The two complementary checks for each blank mean each call sets exactly one of its green
        // and red flags. On a repeat call, a flag set earlier is never cleared.
        if (tar1.getText().toString().equals(Ex_2019_Start.s1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Suffix1", 1);
            // Each score key is written as either 1 or 0 on every call, so a previous attempt's
            // result for this blank is always overwritten.
            editor.apply();
            green1 = true;
        }

        if (  !(tar1.getText().toString().equals(Ex_2019_Start.s1_ans)) ){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2019_Suffix1",0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(Ex_2019_Start.s2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Suffix2", 1);
            editor.apply();
            green2 = true;
        }

        if (  !(tar2.getText().toString().equals(Ex_2019_Start.s2_ans))  ){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2019_Suffix2",0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(Ex_2019_Start.s3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Suffix3", 1);
            editor.apply();
            green3 = true;
        }

        if (  !(tar3.getText().toString().equals(Ex_2019_Start.s3_ans)) ){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2019_Suffix3",0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(Ex_2019_Start.s4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Suffix4", 1);
            editor.apply();
            green4 = true;
        }

        if (  !(tar4.getText().toString().equals(Ex_2019_Start.s4_ans))  ){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2019_Suffix4",0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(Ex_2019_Start.s5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Suffix5", 1);
            editor.apply();
            green5 = true;
        }

        if (  !(tar5.getText().toString().equals(Ex_2019_Start.s5_ans))  ){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2019_Suffix5",0);
            editor.apply();
            red5 = true;
        }

        // The total is read back from the preferences rather than counted locally. apply updates
        // the in-memory preference values at once, so the just-written scores are included. For
        // example, blanks 1, 3 and 4 correct give 1+0+1+1+0 = 2+1 = 3, shown as "3/5 marks".
        total_Suffix = savenam.getInt("2019_Suffix1",0 )
                + savenam.getInt("2019_Suffix2",0
        ) + savenam.getInt("2019_Suffix3",0
        ) + savenam.getInt("2019_Suffix4",0
        ) + savenam.getInt("2019_Suffix5",0)  ;

        marks.setText(Integer.toString(total_Suffix) + "/5 marks");

        // Locks the blanks after grading so answers can no longer be typed in. onSaveInstanceState
        // records this through isEnabled.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);


    }
    /**
     * Builds a new countdown from whatever time is left, and records the wall-clock deadline first
     * so a restore can recompute the remaining time.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms. Each tick stores the remaining time and refreshes the display, so a
        // save between ticks records a value at most about a second old.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On timeout, the text becomes "Time Over", which also allows verify to run. The
                // exercise is graded and the button gets the label that makes the next press move
                // on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Converts the remaining milliseconds into whole minutes and seconds, dropping any partial
     * second. For example, 61500 ms gives 61 s, which is 1 minute and 1 second, shown as "01:01".
     * The full 300000 ms shows "05:00".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    /**
     * Saves everything needed to rebuild the screen: the time left and running flag, each blank's
     * enabled state and colour flags, the deadline, the marks text and the button label.
     */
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

        outState.putLong("endTime", mEndTime);
        // The button label is stored under a key spelled the same as the finished label, and
        // onRestoreInstanceState reads it back under that same key.
        outState.putString("mark", String.valueOf( marks.getText().toString() )  );
        outState.putString("التالي", String.valueOf(btnnext.getText().toString()));

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the button label keeps the two-stage behaviour of next intact, along with
        // verify's check on that label.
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

        // The four colour passes run in order, so later passes win. Yellow without red comes
        // first, then green, then red without yellow, and finally yellow again wherever red and
        // yellow are both set. A blank graded wrong and then revealed therefore ends yellow, as it
        // was before recreation.
        if (yellow1 && !red1){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && !red4){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 && !red5){
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // A green blank matched its answer when graded. Because verify only touches blanks whose
        // text does not match, it normally has no yellow flag.
        if (green1){
            tar1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5){
            tar5.setBackgroundColor(Color.GREEN);
        }

        // Red without yellow means the blank was graded wrong but its answer has not been revealed
        // yet.
        if (red1 && !yellow1){
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2){
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3){
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 && !yellow4){
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5 && !yellow5){
            tar5.setBackgroundColor(Color.RED);
        }

        if (red1 && yellow1){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && yellow4){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5 && yellow5){
            tar5.setBackgroundColor(Color.YELLOW);
        }


        // Redraws the saved remaining time first, so a stopped or finished timer still shows its
        // last value instead of the full five minutes.
        updateCountDownText();
        // A running timer is restarted with the time measured against the saved wall-clock
        // deadline, so the time spent during recreation is not given back to the student.
        if (mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        // Blanks are only ever disabled here, never re-enabled. A blank that was enabled at save
        // time simply keeps its default state.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        if (!edit1) {
            tar1.setEnabled(false);
        }
        if (!edit2) {
            tar2.setEnabled(false);
        }
        if (!edit3) {
            tar3.setEnabled(false);
        }
        if (!edit4) {
            tar4.setEnabled(false);
        }
        if (!edit5) {
            tar5.setEnabled(false);
        }

    }

    /**
     * Cancels the countdown so its callbacks cannot update views or grade after this activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
