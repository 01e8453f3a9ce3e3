/*
 * Runs a timed five-item drag-and-drop exercise. Long-pressing one of five labels starts a drag,
 * and dropping it on one of five editable fields copies the label's text into that field. Scoring
 * happens when the next button is first pressed or when the five-minute countdown ends: calculate
 * compares each field with its answer, colors it green or red, stores 1 or 0 per item in the
 * "OMF_exe" preferences and shows the total. The next button's label doubles as state, since once
 * it reads التالي, next navigates and verify may reveal answers. Timer, color flags, enabled
 * states, mark text and button label are saved across recreation and repainted on restore.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_6;

import android.content.ClipData;
import android.content.ClipDescription;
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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_6_Drag_1 extends AppCompatActivity {
    /**
     * Also the starting value of mTimeLeftInMillis, so a fresh activity shows 05:00 before the
     * first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000; // 5 Min

    private TextView mTextViewCountDown,marks;
    private CountDownTimer mCountDownTimer;
    /**
     * Saved with the instance state; onRestoreInstanceState restarts the countdown only when this
     * is true, so a timer stopped by a tap or by scoring stays stopped after rotation.
     */
    private boolean mTimerRunning;

    TextView main1,main2,main3,main4,main5, sec1,sec2,sec3,sec4,sec5, txt1,txt2,txt3,txt4,txt5, txt6,
            main6, sec6, txtcounter;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;

    View main;
    private Button btnnext, btnexams, btnveriy;
    /**
     * mEndTime is a wall-clock deadline in milliseconds, while mTimeLeftInMillis is the remaining
     * duration that the display and a restarted timer use.
     */
    private long mEndTime, mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * yellow flags mark fields that verify overwrote with the answer, and red and green flags
     * record calculate's result per field; all are saved so the colors can be repainted after
     * recreation.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6 = false;
    private boolean red1,red2,red3,red4,red5, red6 = false;
    private boolean  green1,green2,green3,green4,green5, green6 = false;

    /**
     * Static, so the last computed score can be read without an instance of this activity; it is
     * only assigned in calculate.
     */
    public static int total_drag;

    /**
     * Filled in onCreate from FCh_6_Start: drag_n texts go to the main views, base_n texts to the
     * sec views, and pN_ans are the strings each tarN field must equal exactly to score.
     */
    String base_1, base_2, base_3, base_4, base_5, base_6;
    String drag_1, drag_2, drag_3, drag_4, drag_5, drag_6;
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);

        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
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

        // These static fields must be set before this activity starts; a null prompt shows as
        // empty text, and a null answer never equals a field's text, so that item scores 0.
        base_1 = FCh_6_Start.ThCh_S1;
        base_2 = FCh_6_Start.ThCh_S2;
        base_3 = FCh_6_Start.ThCh_S3;
        base_4 = FCh_6_Start.ThCh_S4;
        base_5 = FCh_6_Start.ThCh_S5;

        drag_1 = FCh_6_Start.ThCh_a;
        drag_2 = FCh_6_Start.ThCh_b;
        drag_3 = FCh_6_Start.ThCh_c;
        drag_4 = FCh_6_Start.ThCh_d;
        drag_5 = FCh_6_Start.ThCh_e;

        p1_ans = FCh_6_Start.ThChp1_ans;
        p2_ans = FCh_6_Start.ThChp2_ans;
        p3_ans = FCh_6_Start.ThChp3_ans;
        p4_ans = FCh_6_Start.ThChp4_ans;
        p5_ans = FCh_6_Start.ThChp5_ans;

        main1.setText(drag_1);
        main2.setText(drag_2);
        main3.setText(drag_3);
        main4.setText(drag_4);
        main5.setText(drag_5);

        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);

        // Draws the initial time before the timer's first tick, e.g. 300000 ms gives "05:00".
        updateCountDownText();

        // tapping the countdown stops the timer

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing mTimerRunning as well means onSaveInstanceState records the timer as
                // stopped, so it is not restarted after recreation.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the countdown is restarted in onRestoreInstanceState from the saved
        // deadline instead, so starting it here too would run two timers.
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

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View textView) {
            // The clip carries an empty plain-text item; the drop handler ignores it and
            // identifies the source from the local state instead.
            ClipData.Item item = new ClipData.Item("");
            ClipData data =
                    new ClipData("", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN},item );
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(textView);

            // Passing the label itself as local state is what lets dragListener match the source
            // by view id; flags 0 confine the drag to this window.
            textView.startDrag(data, shadowBuilder, textView, 0);

            // Returning true consumes the long click so no other long-click handling runs.
            return true;
        }
    };

    /**
     * Each drop field gets its own events for the same drag. Returning true for every action of a
     * label drag, including ACTION_DRAG_STARTED, keeps the field receiving the later enter, exit
     * and drop events.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View target, DragEvent event) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // Here the local state is one of the five labels set up in onCreate.
            View view = (View) event.getLocalState();

            // Only enter, exit and drop change anything; other actions fall through to the shared
            // return true.
            switch (event.getAction()) {


                // The highlight is applied to the whole layout, not to the target field, and is
                // cleared on exit and on drop.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // The source label decides which text is copied and the target's id decides
                    // which field receives it, replacing any text already there; e.g. dropping
                    // txt3 on tar2 sets tar2 to txt3's text.
                    if (view.getId() == R.id.txt1) {
                        if(target.getId() == R.id.tar1)
                            tar1.setText(txt1.getText());
                        if(target.getId() == R.id.tar2)
                            tar2.setText(txt1.getText());
                        if(target.getId() == R.id.tar3)
                            tar3.setText(txt1.getText());
                        if(target.getId() == R.id.tar4)
                            tar4.setText(txt1.getText());
                        if(target.getId() == R.id.tar5)
                            tar5.setText(txt1.getText());
                        // The label is animated to its own current x and y over 700 ms, so it
                        // stays where it was; only its text moves.
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }

                    if (view.getId() == R.id.txt2) {
                        if(target.getId() == R.id.tar1)
                            tar1.setText(txt2.getText());
                        if(target.getId() == R.id.tar2)
                            tar2.setText(txt2.getText());
                        if(target.getId() == R.id.tar3)
                            tar3.setText(txt2.getText());
                        if(target.getId() == R.id.tar4)
                            tar4.setText(txt2.getText());
                        if(target.getId() == R.id.tar5)
                            tar5.setText(txt2.getText());
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();

                    }

                    if (view.getId() == R.id.txt3) {
                        if(target.getId() == R.id.tar1)
                            tar1.setText(txt3.getText());
                        if(target.getId() == R.id.tar2)
                            tar2.setText(txt3.getText());
                        if(target.getId() == R.id.tar3)
                            tar3.setText(txt3.getText());
                        if(target.getId() == R.id.tar4)
                            tar4.setText(txt3.getText());
                        if(target.getId() == R.id.tar5)
                            tar5.setText(txt3.getText());
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();

                    }

                    if (view.getId() == R.id.txt4) {
                        if(target.getId() == R.id.tar1)
                            tar1.setText(txt4.getText());
                        if(target.getId() == R.id.tar2)
                            tar2.setText(txt4.getText());
                        if(target.getId() == R.id.tar3)
                            tar3.setText(txt4.getText());
                        if(target.getId() == R.id.tar4)
                            tar4.setText(txt4.getText());
                        if(target.getId() == R.id.tar5)
                            tar5.setText(txt4.getText());
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();

                    }

                    if (view.getId() == R.id.txt5) {
                        if(target.getId() == R.id.tar1)
                            tar1.setText(txt5.getText());
                        if(target.getId() == R.id.tar2)
                            tar2.setText(txt5.getText());
                        if(target.getId() == R.id.tar3)
                            tar3.setText(txt5.getText());
                        if(target.getId() == R.id.tar4)
                            tar4.setText(txt5.getText());
                        if(target.getId() == R.id.tar5)
                            tar5.setText(txt5.getText());
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();

                    }
                    break;
            }
            return true;
        }
    };

    /**
     * Two-step button: the first press scores the answers and relabels the button, and a press
     * once it reads التالي opens FCh_6_TF_1.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this, FCh_6_TF_1.class));
        }else {
            // Scoring comes before the relabel, and the relabel is what later lets verify reveal
            // answers and the next press navigate.
            calculate();
            btnnext.setText("التالي");
            // Cancelling prevents onFinish from running calculate a second time and writing "Time
            // Over" after the user already scored.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }


    }
    public void toexams(View v) {
        startActivity(new Intent(this, OMF_exe.class));
    }

    /**
     * Correct answers are revealed only after scoring, meaning the label reads التالي or the
     * countdown reads "Time Over". Every field that differs from its answer is overwritten with
     * that answer and marked yellow. The fields then end up disabled.
     */
    public void verify(View v) {
        // Either condition means calculate has already run: next sets the label after scoring, and
        // onFinish sets "Time Over" before scoring.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            if (!tar1.getText().toString().equals(p1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1=true;
            }
            if (!tar2.getText().toString().equals(p2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2=true;
            }
            if (!tar3.getText().toString().equals(p3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3=true;
            }
            if (!tar4.getText().toString().equals(p4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4=true;
            }
            if (!tar5.getText().toString().equals(p5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5=true;
            }
            // Fields are disabled whether or not any were overwritten, which onSaveInstanceState
            // then records as editN false.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    public void calculate(){
        // Scores go to the private "OMF_exe" preferences file, one key per item, so they persist
        // beyond this activity.
        SharedPreferences sharedPref = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        // Each pair of tests is complementary, so every field gets exactly one color, one stored
        // value and one of its green or red flags; an empty field counts as wrong unless its
        // answer is an empty string.
        if (tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch6_D1", 1);
            // Each apply updates the in-memory preferences at once and writes to disk in the
            // background, so the reads below already see these values.
            editor.apply();
            green1=true;
        }
        if (!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch6_D1", 0);
            editor.apply();
            red1=true;
        }
        if (tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch6_D2", 1);
            editor.apply();
            green2=true;
        }
        if (!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch6_D2", 0);
            editor.apply();
            red2=true;
        }
        if (tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch6_D3", 1);
            editor.apply();
            green3=true;
        }
        if (!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch6_D3", 0);
            editor.apply();
            red3=true;
        }
        if (tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch6_D4", 1);
            editor.apply();
            green4=true;
        }
        if (!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch6_D4", 0);
            editor.apply();
            red4=true;
        }
        if (tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch6_D5", 1);
            editor.apply();
            green5=true;
        }
        if (!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch6_D5", 0);
            editor.apply();
            red5=true;
        }

        // Sums the five stored 0/1 values; e.g. with fields 1, 3 and 5 correct the total is
        // 1+0+1+0+1 = 3.
        total_drag = sharedPref.getInt("Ch6_D1", 0) + sharedPref.getInt("Ch6_D2", 0)
                + sharedPref.getInt("Ch6_D3", 0) + sharedPref.getInt("Ch6_D4", 0)
                + sharedPref.getInt("Ch6_D5", 0);

        // With that example the mark reads "3/5 " followed by the Arabic word in the string.
        marks.setText(Integer.toString(total_drag) + "/5 " + "درجة");
        // Disabling here blocks further typing after scoring, and the disabled state is what
        // onSaveInstanceState saves as editN.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }


    private void startTimer() {
        // The absolute deadline is stored so a recreated activity can compute the true remaining
        // time, not just the value at the last tick.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second from the current remaining time, so a restarted timer continues
        // where the old one would be.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // This exact text is one of the two conditions verify checks before revealing
                // answers.
                mTextViewCountDown.setText("Time Over");
                // Timing out scores whatever is in the fields at that moment, then relabels the
                // button just as a manual next press does.
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }


    private void updateCountDownText() {
        // Integer division truncates to whole seconds; e.g. 125400 ms gives 125 s, so 2 minutes
        // and 5 seconds, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled state is captured per field so onRestoreInstanceState can disable the fields
        // that were locked by scoring or verify.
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
        // Read back only when the timer was running, to recompute the remaining time after the
        // pause.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button's label is stored under this key, which keeps the scored/unscored state that
        // next and verify depend on.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);


        // The mark and button label come back first, so verify's label check works right after a
        // rotation.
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

        // Repaint order matters: yellow-only, then green, then red-only, then red and yellow; a
        // field flagged both red and yellow therefore ends yellow, because that check runs last.
        if (yellow1 == true && red1 == false){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 == true && red2 == false  ){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 == true && red3 == false ){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 == true && red4 == false ){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 == true && red5 == false ){
            tar5.setBackgroundColor(Color.YELLOW);
        }
        if (green1 == true ){
            tar1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true ){
            tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true ){
            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true ){
            tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5 == true ){
            tar5.setBackgroundColor(Color.GREEN);
        }
        if (red1 == true && yellow1 == false  ){
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 == true && yellow2 == false ){
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 == true  && yellow3 == false ){
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 == true && yellow4 == false ){
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5 == true && yellow5 == false ){
            tar5.setBackgroundColor(Color.RED);
        }
        // This covers a field first scored wrong by calculate and then overwritten by verify,
        // which keeps the revealed-answer color.
        if (red1 == true && yellow1 == true){

            tar1.setBackgroundColor(Color.YELLOW);

        }
        if (red2 == true && yellow2 == true ){

            tar2.setBackgroundColor(Color.YELLOW);

        }
        if (red3 == true && yellow3 == true ){

            tar3.setBackgroundColor(Color.YELLOW);

        }
        if (red4 == true && yellow4 == true){

            tar4.setBackgroundColor(Color.YELLOW);

        }
        if (red5 == true && yellow5 == true ){

            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Shows the saved remaining time; if the timer is restarted below, its ticks take over the
        // display.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time spent while the activity was gone counts; e.g. a deadline 200000 ms ahead
            // saved, restored 5000 ms later, resumes with 195000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Only false flags are acted on; a true flag leaves the field as the layout created it.
        if (edit1 == false) {
            tar1.setEnabled(false);
        }
        if (edit2 == false) {
            tar2.setEnabled(false);
        }
        if (edit3 == false) {
            tar3.setEnabled(false);
        }
        if (edit4 == false) {
            tar4.setEnabled(false);
        }
        if (edit5 == false) {
            tar5.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops ticks and onFinish from updating views and scoring after this activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
