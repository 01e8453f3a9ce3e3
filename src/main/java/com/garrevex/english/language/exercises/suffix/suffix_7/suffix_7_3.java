/*
 * Runs a timed fill-in exercise in which five source labels are long-pressed and dropped onto five
 * editable fields, and each drop copies the label's text into the field it lands on. Grading
 * happens on the first press of the next button or when the five-minute countdown ends. calculate
 * then colors each field green or red, stores a 0 or 1 per item under keys 11 to 15 in the
 * "LangSuffixExe" preferences and shows the mark out of five. Once grading has switched the button
 * label, a second press turns fifteen stored item scores into a percentage dialog, and verify can
 * reveal expected answers in yellow. Field colors, enabled states, the timer and the button label
 * are carried across recreation in the saved-state bundle.
 */
package com.garrevex.english.language.exercises.suffix.suffix_7;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exercises.suffix.SuffixExercise;

import java.util.Locale;

public class suffix_7_3 extends AppCompatActivity {
    /**
     * txt1 to txt5 are the drag sources and tar1 to tar5 the drop targets. The drop handler
     * matches both sides by view id, so these fields must stay in step with those ids.
     */
    TextView txt1, txt2, txt3, txt4, txt5, pref1, pref2, pref3, pref4, pref5, text1, text2, txtcounter;
    EditText tar1, tar2, tar3, tar4, tar5;
    View header;
    /**
     * Expected answers for tar1 to tar5. calculate and verify compare each field's text with them
     * by exact String.equals, so case and spacing must match.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;
    View main;
    EditText suf5;
    /**
     * Static, so it holds the last graded mark out of five for every instance of this class, not
     * per screen.
     */
    public static int total_prefix;
    /**
     * score is the sum of fifteen stored 0/1 items, 0 to 15. total is that sum as a rounded
     * percentage.
     */
    double total,score;

    /**
     * Wall-clock deadline of the running countdown. A restore uses it to work out how much time
     * passed while the screen was being recreated.
     */
    private long mEndTime;
    /**
     * 300000 ms is five minutes, shown as 05:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown, marks;
    private Button btnnext,btnexams;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * The edit flags snapshot which fields are enabled when state is saved. The color flags record
     * which color each field was given so the restore can repaint it. Only grading, verify and the
     * restore set them.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,yellow1,red1,green1,yellow2,yellow3,yellow4,yellow5,
            red2,red3,red4,red5,green2,green3,green4,green5;
    /**
     * Starts at the full five minutes. onTick and the restore update it, and the saved state keeps
     * it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suffix_exe);
        txt1 = (TextView)findViewById(R.id.txt1);
        txt2 = (TextView)findViewById(R.id.txt2);
        txt3 = (TextView)findViewById(R.id.txt3);
        txt4 = (TextView)findViewById(R.id.txt4);
        txt5 = (TextView)findViewById(R.id.txt5);
        tar1 = (EditText)findViewById(R.id.tar1);
        tar2 = (EditText)findViewById(R.id.tar2);
        tar3 = (EditText)findViewById(R.id.tar3);
        tar4 = (EditText)findViewById(R.id.tar4);
        tar5 = (EditText)findViewById(R.id.tar5);
        pref1 = (TextView)findViewById(R.id.pref1);
        pref2 = (TextView)findViewById(R.id.pref2);
        pref3 = (TextView)findViewById(R.id.pref3);
        pref4 = (TextView)findViewById(R.id.pref4);
        pref5= (TextView)findViewById(R.id.pref5);


        pref1.setText("");
        pref2.setText("");
        pref3.setText("");
        pref4.setText("");
        pref5.setText("");
        txt1.setText("");
        txt2.setText("");
        txt3.setText("");
        txt4.setText("");
        txt5.setText("");

        p1_ans = "";
        p2_ans = "";
        p3_ans = "";
        p4_ans = "";
        p5_ans = "";


        // The whole layout is recolored as hover feedback while a label is dragged over a target.
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // These locals are separate from the btnexams field. next, toexams and verify have the
        // public void (View) signature that an android:onClick attribute needs.
        Button btnexams = (Button) findViewById(R.id.exe);
        Button btnverify = (Button) findViewById(R.id.verify);


        // FLAG_SECURE keeps the screen out of screenshots and shows it blank in the recent-apps
        // list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Fills the counter with 05:00 at once, before the timer's first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the timer without grading. onFinish then never runs, so only
        // the next button can grade after that.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts only on a fresh launch. After recreation onRestoreInstanceState
        // restarts it when needed, so two timers never run together.
        if (savedInstanceState == null) {
            startTimer();
        }

            /*##############Exercise##############*/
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
     * Starts a system drag with empty clip data and passes the pressed label itself as local
     * state. The drag listener reads that state to know which label is being carried.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
            v.startDrag(data,myShadow,v,0);
            return true;
        }
    };

    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Returning true on every event of a label drag, including ACTION_DRAG_STARTED, is what
            // keeps this target receiving the later ENTERED, EXITED and DROP events.
            int a = event.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View))
            {
                return false;
            }
            // The label being carried. Its id picks which of the five blocks below copies text.
            View drag = (View) event.getLocalState();
            // ENTERED and EXITED reach a target as the drag moves over it and off it again,
            // turning the layout gray and back to white.
            if(a== DragEvent.ACTION_DRAG_ENTERED){
                main.setBackgroundColor(Color.GRAY);
            }
            else if(a== DragEvent.ACTION_DRAG_EXITED)
                main.setBackgroundColor(Color.WHITE);
            else if(a==DragEvent.ACTION_DROP)
            {
                // A drop ends the hover without an EXITED event, so the gray background is cleared
                // here.
                main.setBackgroundColor(Color.WHITE);
                //txt1
                if(drag.getId()==R.id.txt1)
                {
                    if(v.getId()==R.id.tar1)
                        tar1.setText(txt1.getText());
                    if(v.getId()==R.id.tar2)
                        tar2.setText(txt1.getText());
                    if(v.getId()==R.id.tar3)
                        tar3.setText(txt1.getText());
                    if(v.getId()==R.id.tar4)
                        tar4.setText(txt1.getText());
                    if(v.getId()==R.id.tar5)
                        tar5.setText(txt1.getText());

                    // Animates the label to the x and y it already has over 700 ms, so it stays
                    // where it is.
                    drag.animate().x(drag.getX()).y(drag.getY())
                            .setDuration(700).start();
                }
                //txt2
                if(drag.getId()== R.id.txt2)
                {
                    if(v.getId()==R.id.tar1)
                        tar1.setText(txt2.getText());
                    if(v.getId()==R.id.tar2)
                        tar2.setText(txt2.getText());
                    if(v.getId()==R.id.tar3)
                        tar3.setText(txt2.getText());
                    if(v.getId()==R.id.tar4)
                        tar4.setText(txt2.getText());
                    if(v.getId()==R.id.tar5)
                        tar5.setText(txt2.getText());
                    drag.animate().x(drag.getX()).y(drag.getY())
                            .setDuration(700).start();
                }

                //txt3
                if(drag.getId()== R.id.txt3)
                {
                    if(v.getId()==R.id.tar1)
                        tar1.setText(txt3.getText());
                    if(v.getId()==R.id.tar2)
                        tar2.setText(txt3.getText());
                    if(v.getId()==R.id.tar3)
                        tar3.setText(txt3.getText());
                    if(v.getId()==R.id.tar4)
                        tar4.setText(txt3.getText());
                    if(v.getId()==R.id.tar5)
                        tar5.setText(txt3.getText());
                    drag.animate().x(drag.getX()).y(drag.getY())
                            .setDuration(700).start();
                }

                //txt4
                if(drag.getId()== R.id.txt4)
                {
                    if(v.getId()==R.id.tar1)
                        tar1.setText(txt4.getText());
                    if(v.getId()==R.id.tar2)
                        tar2.setText(txt4.getText());
                    if(v.getId()==R.id.tar3)
                        tar3.setText(txt4.getText());
                    if(v.getId()==R.id.tar4)
                        tar4.setText(txt4.getText());
                    if(v.getId()==R.id.tar5)
                        tar5.setText(txt4.getText());
                    drag.animate().x(drag.getX()).y(drag.getY())
                            .setDuration(700).start();
                }

                //txt5
                if(drag.getId()== R.id.txt5)
                {
                    if(v.getId()==R.id.tar1)
                        tar1.setText(txt5.getText());
                    if(v.getId()==R.id.tar2)
                        tar2.setText(txt5.getText());
                    if(v.getId()==R.id.tar3)
                        tar3.setText(txt5.getText());
                    if(v.getId()==R.id.tar4)
                        tar4.setText(txt5.getText());
                    if(v.getId()==R.id.tar5)
                        tar5.setText(txt5.getText());
                    drag.animate().x(drag.getX()).y(drag.getY())
                            .setDuration(700).start();
                }
            }

            return true;
        }
    };

    /**
     * Works in two phases chosen by the button's label. Before grading, a press grades, switches
     * the label and stops the timer. After grading, a press shows the percentage dialog.
     */
    public void next(View view) {

        if(btnnext.getText().toString().equals("التالي")) {
            SharedPreferences sp = getSharedPreferences("LangSuffixExe", MODE_PRIVATE);
            // Sums items 1 to 15. This screen writes only 11 to 15, and any key not yet stored
            // counts as 0. Example: 12 stored ones give 12/15*100 = 80, shown as "80.0%".
            score = sp.getInt("suffixExe_1_1", 0) + sp.getInt("suffixExe_1_2", 0)
                    + sp.getInt("suffixExe_1_3", 0) + sp.getInt("suffixExe_1_4", 0)
                    + sp.getInt("suffixExe_1_5", 0) + sp.getInt("suffixExe_1_6", 0)
                    + sp.getInt("suffixExe_1_7", 0) + sp.getInt("suffixExe_1_8", 0)
                    + sp.getInt("suffixExe_1_9", 0) + sp.getInt("suffixExe_1_10", 0)
                    + sp.getInt("suffixExe_1_11", 0) + sp.getInt("suffixExe_1_12", 0)
                    + sp.getInt("suffixExe_1_13", 0) + sp.getInt("suffixExe_1_14", 0)
                    + sp.getInt("suffixExe_1_15", 0);
            // score is a double, so the division keeps its fraction. Example: 7/15*100 = 46.67
            // rounds to 47, and the dialog shows "47.0%".
            total = Math.round((score/15)*100);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = this.getLayoutInflater();
            View dialoglayout = inflater.inflate(R.layout.dialog_result, null);
            Button btn = (Button) dialoglayout.findViewById(R.id.btnback);
            TextView txt = (TextView) dialoglayout.findViewById(R.id.res);
            builder.setView(dialoglayout);
            AlertDialog dialog = builder.create();
            dialog.show();
            // The dialog is already showing; setting the text afterwards still updates it because
            // it is the same inflated view.
            txt.setText(Double.toString(total) + "%");

            btn.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    SharedPreferences sp = getSharedPreferences("LangSuffixExe", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    // Stores the percentage as a string such as "80.0" under a key of its own,
                    // separate from the 0/1 item keys.
                    editor.putString("suffixExe_1", String.valueOf(total));
                    editor.apply();
                    Intent intent = new Intent(suffix_7_3.this,SuffixExercise.class);
                    startActivity(intent);

                }
            });

        }
        else
        {
            calculate();
            // Switching the label is what routes the next press to the dialog branch and lets
            // verify reveal answers.
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // Marks the timer stopped, so the saved state does not make a restore start it again.
            mTimerRunning = false;
        }
    }

    /**
     * Leaves for the exercise list without grading or saving anything.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, SuffixExercise.class);
        startActivity(intent);

    }

    public void verify(View view) {

        // Answers are written into the fields only once grading has happened, by the button or by
        // the timer expiring; the fields are then disabled.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            // Only fields that do not match get their expected answer and a yellow background.
            // Matching fields keep the green set at grading.
            if(!tar1.getText().toString().equals(p1_ans))
            {tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                // A field flagged both red and yellow is painted yellow again on restore.
                yellow1=true;}

            if(!tar2.getText().toString().equals(p2_ans))
            {tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2=true;}

            if(!tar3.getText().toString().equals(p3_ans))
            {tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3=true;}

            if(!tar4.getText().toString().equals(p4_ans))
            {tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4=true;}

            if(!tar5.getText().toString().equals(p5_ans))
            {tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5=true;}

            // Locks the revealed answers against editing, repeating what grading already did.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Each field is tested with a pair of opposite conditions, so exactly one of green or red
     * applies to it. Its 0/1 item overwrites any earlier result for that item.
     */
    public void calculate() {

        SharedPreferences sp = getSharedPreferences("LangSuffixExe",MODE_PRIVATE);
        // One editor is reused for all five items. apply updates the in-memory preferences at
        // once, so the read-back below already sees the new values.
        SharedPreferences.Editor editor = sp.edit();

        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_1_11", 1);
            editor.apply();
            green1 = true;
        }
        if(!tar1.getText().toString().equals(p1_ans)) {
            tar1 .setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_1_11", 0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2 .setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_1_12", 1);
            editor.apply();
            green2 = true;
        }
        if(!tar2.getText().toString().equals(p2_ans)) {
            tar2 .setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_1_12", 0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3 .setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_1_13", 1);
            editor.apply();
            green3 = true;
        }

        if(!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_1_13", 0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4 .setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_1_14",1);
            editor.apply();
            green4 = true;
        }

        if(!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_1_14",0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5 .setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_1_15",1);
            editor.apply();
            green5 = true;
        }

        if(!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_1_15",0);
            editor.apply();
            red5 = true;
        }

        // Reads back the five items just written. Example: three matching fields give "3/5 marks".
        total_prefix = sp.getInt("suffixExe_1_11",0)+sp.getInt("suffixExe_1_12",0)+sp.getInt("suffixExe_1_13",0)
                +sp.getInt("suffixExe_1_14",0)+sp.getInt("suffixExe_1_15",0);
        marks.setText(Integer.toString(total_prefix) + "/5 marks");

        // Disables the fields after grading so the graded answers can no longer be typed over.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Sets the deadline from whatever time remains, so one method serves both a fresh start and a
     * resume. Example: 120000 ms left gives a deadline 120 s from now, ticking once a second.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the remaining time current so a save taken mid-countdown records it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();


            }


            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {


                // "Time Over" is the text verify tests for. Grading then runs by itself and
                // switches the button label, just as the first press of next does.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Splits whole seconds into minutes and seconds. Example: 125000 ms is 125 s, shown as
        // 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /*--------------------
                Save State
    --------------------*/
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Captures each field's enabled state at save time, so fields disabled by grading stay
        // disabled after recreation.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // Both the remaining time and the deadline are saved. A running timer resumes from the
        // deadline, while a stopped one keeps the remaining time.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);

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
        // The button label is stored under a key equal to the label string itself, and the restore
        // reads the same key.
        outState.putString("التالي", btnnext.getText().toString());
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Runs after onCreate, which did not start a timer because the bundle was present.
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


        // The four color blocks run in order and later ones win. A field flagged red and yellow
        // ends yellow, and red without yellow ends red. Otherwise a green flag gives green, and
        // yellow alone gives yellow only when neither red nor green is set.
        if (yellow1 == true && !red1)
            tar1.setBackgroundColor(Color.YELLOW);
        if (yellow2 == true && !red2)
            tar2.setBackgroundColor(Color.YELLOW);
        if (yellow3 == true && !red3)
            tar3.setBackgroundColor(Color.YELLOW);
        if (yellow4 == true && !red4)
            tar4.setBackgroundColor(Color.YELLOW);
        if (yellow5 == true && !red5)
            tar5.setBackgroundColor(Color.YELLOW);

        if (green1 == true)
            tar1.setBackgroundColor(Color.GREEN);
        if (green2 == true)
            tar2.setBackgroundColor(Color.GREEN);
        if (green3 == true)
            tar3.setBackgroundColor(Color.GREEN);
        if (green4 == true)
            tar4.setBackgroundColor(Color.GREEN);
        if (green5 == true)
            tar5.setBackgroundColor(Color.GREEN);

        if (red1 == true && yellow1 == false)
            tar1.setBackgroundColor(Color.RED);
        if (red2 == true && yellow2 == false)
            tar2.setBackgroundColor(Color.RED);
        if (red3 == true && yellow3 == false)
            tar3.setBackgroundColor(Color.RED);
        if (red4 == true && yellow4 == false)
            tar4.setBackgroundColor(Color.RED);
        if (red5 == true && yellow5 == false)
            tar5.setBackgroundColor(Color.RED);

        if (red1 == true && yellow1 == true)
            tar1.setBackgroundColor(Color.YELLOW);
        if (red2 == true && yellow2 == true)
            tar2.setBackgroundColor(Color.YELLOW);
        if (red3 == true && yellow3 == true)
            tar3.setBackgroundColor(Color.YELLOW);
        if (red4 == true && yellow4 == true)
            tar4.setBackgroundColor(Color.YELLOW);
        if (red5 == true && yellow5 == true)
            tar5.setBackgroundColor(Color.YELLOW);

        // Redraws the counter from the restored remaining time.
        updateCountDownText();

        if (mTimerRunning == true) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Subtracts the time spent during recreation. Example: a deadline 90000 ms ahead at
            // save and a restore 2 s later leave 88000 ms. A deadline already past gives a
            // negative value, and CountDownTimer then calls onFinish at once, which grades.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Only disables fields. Fields saved as enabled keep the state they were created with.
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
        // Cancels the countdown so no further ticks or a late onFinish touch this screen's views
        // after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
