/*
 * Runs a timed drag-and-drop drill: five suffix labels are long-pressed and dropped onto five
 * editable fields beside base words, and each drop copies the label's text into the field. A
 * five-minute countdown starts on first creation. Either the first press of the next button or the
 * countdown's end grades the answers through calculate, which colours the fields, stores a 0 or 1
 * per field in SharedPreferences and disables editing. After grading the button label changes, and
 * a second press turns fifteen stored scores into a percentage dialog. Saved instance state
 * carries the timer, colours, enabled flags and labels across recreation.
 */
package com.garrevex.english.language.exercises.suffix.suffix_3;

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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exercises.suffix.SuffixExercise;

import java.util.Locale;

public class suffix_3_3 extends AppCompatActivity {
    View main;
    View header;

    TextView text1, text2;

    /**
     * Draggable suffix labels; on drop their text is copied into a target field, and their view
     * ids tell the drop handler which label was dragged.
     */
    TextView txt1, txt2, txt3, txt4, txt5;
    /**
     * Base words shown beside the target fields; field N is graded against pN_ans, so the field
     * beside pref1 must end up holding p1_ans.
     */
    TextView pref1, pref2, pref3, pref4, pref5;

    /**
     * Answer fields, filled by drops; calculate and verify compare their whole text with the
     * pN_ans strings using equals, so any extra character or different case counts as wrong.
     */
    EditText tar1, tar2, tar3, tar4, tar5;
    EditText suf5;

    private TextView mTextViewCountDown;

    private Button btnexams,btnnext;
    private TextView marks;
    /**
     * T is the sum of the fifteen stored 0/1 scores, and total is the percentage derived from it
     * and shown in the result dialog.
     */
    double total,T;

    /**
     * Expected suffix for each field by position: tar1 must read p1_ans, tar2 must read p2_ans,
     * and so on.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown should end; it is saved so that a recreated activity
     * can subtract the time that passed in between.
     */
    private long mEndTime;
    /**
     * Starts at five minutes (300000 ms) and is lowered on every tick; it is both the displayed
     * value and the length that a new timer is started with.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Enabled state of each field, captured at save time; on restore a false value disables that
     * field again.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    /**
     * Per-field outcome flags: calculate sets green or red, and verify sets yellow when it reveals
     * an answer; onRestoreInstanceState repaints the fields from them.
     */
    private boolean   red1,green1,yellow1,
            red2,green2,yellow2,
            red3,green3,yellow3,
            red4,green4,yellow4=false;
    private boolean   yellow5=false,
            red5=false,
            green5=false;
    /**
     * Number of correct fields out of five from the latest calculate; it is public and static, so
     * other classes can read it and it is not tied to one instance.
     */
    public static int total_prefix;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suffix_exe);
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

        pref1 = findViewById(R.id.pref1);
        pref2 = findViewById(R.id.pref2);
        pref3 = findViewById(R.id.pref3);
        pref4 = findViewById(R.id.pref4);
        pref5 = findViewById(R.id.pref5);

        // Each base word pairs with the answer at the same position: comfort+able, play+er,
        // careful+ly, novel+ist, enjoy+ment.
        pref1.setText("comfort");
        pref2.setText("play");
        pref3.setText("careful");
        pref4.setText("novel");
        pref5.setText("enjoy");

        // The labels are listed in a different order from the answers, so the label order gives no
        // hint of which field each suffix belongs to.
        txt1.setText("ist");
        txt2.setText("er");
        txt3.setText("ment");
        txt4.setText("able");
        txt5.setText("ly");

        p1_ans="able";
        p2_ans="er";
        p3_ans="ly";
        p4_ans="ist";
        p5_ans="ment";

        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks =  findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);
        final Button btnverify=findViewById(R.id.exe);
        final Button btnback=findViewById(R.id.verify);

        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays
        // while the exercise is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Shows the starting value, 05:00, before the timer delivers its first tick.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer is started here only on a fresh start; after recreation,
        // onRestoreInstanceState decides whether to restart it from the saved end time, and
        // starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();

        }
        // A long press on any label starts a drag with that label as the local state.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // The same drop listener serves all five fields; it tells the fields apart by the id of
        // the view that receives the event.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);


    }

    View.OnLongClickListener longClickListener =new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The clip carries no data; the dragged label itself is passed as local state, which
            // the drop handler reads to find out which label was dragged.
            ClipData clipData =ClipData.newPlainText("","");
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(clipData, dragShadowBuilder, view,0);
            return true;
        }
    };

    /**
     * Tints the main layout gray while a label hovers over a field, resets it to white on exit or
     * drop, and on drop copies the label's text into that field.
     */
    View.OnDragListener dragListener =new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent e) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(e.getLocalState() instanceof View)) {
                return false;
            }
            View dragedView = (View) e.getLocalState();

            switch (e.getAction()){
                case DragEvent.ACTION_DROP:
                    // Resets the gray that ACTION_DRAG_ENTERED set, because a drop ends the hover
                    // without an exit event being relied on here.
                    main.setBackgroundColor(Color.WHITE);

                    // Each block matches the dragged label by id and then writes its text into
                    // whichever of the five fields received the drop. For example, dropping txt4
                    // on tar1 writes "able", which is p1_ans.
                    if(dragedView.getId()==R.id.txt1){
                        if(v.getId()==R.id.tar1){
                                tar1.setText(txt1.getText());
                        }
                        if(v.getId()==R.id.tar2){
                                tar2.setText(txt1.getText());
                        }
                        if(v.getId()==R.id.tar3){
                                tar3.setText(txt1.getText());
                        }
                        if(v.getId()==R.id.tar4){
                                tar4.setText(txt1.getText());
                        }
                        if(v.getId()==R.id.tar5){
                                tar5.setText(txt1.getText());
                        }
                        dragedView.animate().x(dragedView.getX()).y(dragedView.getY()).setDuration(700).start();
                    }

                    if(dragedView.getId()==R.id.txt2){
                        if(v.getId()==R.id.tar1){
                                tar1.setText(txt2.getText());
                        }
                        if(v.getId()==R.id.tar2){
                                tar2.setText(txt2.getText());
                        }
                        if(v.getId()==R.id.tar3){
                                tar3.setText(txt2.getText());
                        }
                        if(v.getId()==R.id.tar4){
                                tar4.setText(txt2.getText());
                        }
                        if(v.getId()==R.id.tar5){
                                tar5.setText(txt2.getText());
                        }
                        dragedView.animate().x(dragedView.getX()).y(dragedView.getY()).setDuration(700).start();
                    }

                    if(dragedView.getId()==R.id.txt3){
                        if(v.getId()==R.id.tar1){
                                tar1.setText(txt3.getText());
                        }
                        if(v.getId()==R.id.tar2){
                                tar2.setText(txt3.getText());
                        }
                        if(v.getId()==R.id.tar3){
                                tar3.setText(txt3.getText());
                        }
                        if(v.getId()==R.id.tar4){
                                tar4.setText(txt3.getText());
                        }
                        if(v.getId()==R.id.tar5){
                                tar5.setText(txt3.getText());
                        }
                        dragedView.animate().x(dragedView.getX()).y(dragedView.getY()).setDuration(700).start();
                    }

                    if(dragedView.getId()==R.id.txt4){
                        if(v.getId()==R.id.tar1){
                                tar1.setText(txt4.getText());
                        }
                        if(v.getId()==R.id.tar2){
                                tar2.setText(txt4.getText());
                        }
                        if(v.getId()==R.id.tar3){
                                tar3.setText(txt4.getText());
                        }
                        if(v.getId()==R.id.tar4){
                                tar4.setText(txt4.getText());
                        }
                        if(v.getId()==R.id.tar5){
                                tar5.setText(txt4.getText());
                        }
                        dragedView.animate().x(dragedView.getX()).y(dragedView.getY()).setDuration(700).start();
                    }

                    if(dragedView.getId()==R.id.txt5){
                        if(v.getId()==R.id.tar1){
                                tar1.setText(txt5.getText());
                        }
                        if(v.getId()==R.id.tar2){
                                tar2.setText(txt5.getText());
                        }
                        if(v.getId()==R.id.tar3){
                                tar3.setText(txt5.getText());
                        }
                        if(v.getId()==R.id.tar4){
                                tar4.setText(txt5.getText());
                        }
                        if(v.getId()==R.id.tar5){
                                tar5.setText(txt5.getText());
                        }
                        dragedView.animate().x(dragedView.getX()).y(dragedView.getY()).setDuration(700).start();
                    }

                    break;

                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
            }
            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // this field receiving the later events of the drag, including the drop.
            return true;
        }
    };
    /**
     * Two-step handler for the next button: the first press grades and stops the timer, and a
     * later press shows the overall percentage.
     */
    public void next(View view) {
        // The button label doubles as the state: once it reads "التالي" the answers have been graded
        if(btnnext.getText().toString().equals("التالي")){
            // Reads the fifteen per-question scores; keys that were never written default to 0, so
            // an unattempted question counts as wrong.
            SharedPreferences totalExercises = this.getSharedPreferences("LangSuffixExe", Context.MODE_PRIVATE);
            int suffixExe_3_1 = totalExercises.getInt("suffixExe_3_1",0);
            int suffixExe_3_2 = totalExercises.getInt("suffixExe_3_2",0);
            int suffixExe_3_3 = totalExercises.getInt("suffixExe_3_3",0);
            int suffixExe_3_4 = totalExercises.getInt("suffixExe_3_4",0);
            int suffixExe_3_5 = totalExercises.getInt("suffixExe_3_5",0);
            int suffixExe_3_6 = totalExercises.getInt("suffixExe_3_6",0);
            int suffixExe_3_7 = totalExercises.getInt("suffixExe_3_7",0);
            int suffixExe_3_8 = totalExercises.getInt("suffixExe_3_8",0);
            int suffixExe_3_9 = totalExercises.getInt("suffixExe_3_9",0);
            int suffixExe_3_10 = totalExercises.getInt("suffixExe_3_10",0);
            int suffixExe_3_11 = totalExercises.getInt("suffixExe_3_11",0);
            int suffixExe_3_12 = totalExercises.getInt("suffixExe_3_12",0);
            int suffixExe_3_13 = totalExercises.getInt("suffixExe_3_13",0);
            int suffixExe_3_14 = totalExercises.getInt("suffixExe_3_14",0);
            int suffixExe_3_15 = totalExercises.getInt("suffixExe_3_15",0);

            this.T =suffixExe_3_1+suffixExe_3_2+suffixExe_3_3+
                    suffixExe_3_4+suffixExe_3_5+
                    suffixExe_3_6+suffixExe_3_7+
                    suffixExe_3_8+suffixExe_3_9+
                    suffixExe_3_10+suffixExe_3_11+
                    suffixExe_3_12+suffixExe_3_13+
                    suffixExe_3_14+suffixExe_3_15;
            // For example, twelve stored 1s give 12/15*100 = 80, rounded to 80 and shown as
            // "80.0%" because total is a double; five 1s give 33.33…, which rounds to 33 and shows
            // as "33.0%".
            total= Math.round((this.T/15)*100);
            AlertDialog.Builder alertDialogbuilder =new AlertDialog.Builder(this);
            // The dialog layout is inflated first so that its button and result text can be found
            // and wired.
            View dialoglogview =getLayoutInflater().inflate(R.layout.dialog_result,null);
            final Button btnback = dialoglogview.findViewById(R.id.btnback);
            final TextView result = dialoglogview.findViewById(R.id.res);
            alertDialogbuilder.setView(dialoglogview);
            AlertDialog alertDialog =alertDialogbuilder.create();
            alertDialog.show();
            result.setText(Double.toString(total)+"%");
            btnback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the percentage as text, such as "80.0", under suffixExe_3, then opens
                    // SuffixExercise.
                    SharedPreferences preferences = getSharedPreferences("LangSuffixExe", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("suffixExe_3", String.valueOf(total));
                    editor.apply();
                    Intent intent = new Intent(suffix_3_3.this, SuffixExercise.class);
                    startActivity(intent);
                }
            });

        }
        else{
            // Grading runs before the label change; the new label is what makes the next press
            // open the result dialog and what lets verify reveal the answers.
            calculate();
            btnnext.setText("التالي");
            // Cancelling the timer keeps onFinish from running calculate a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Returns to SuffixExercise without grading or saving anything.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, SuffixExercise.class);
        startActivity(intent);

    }

    /**
     * Correct answers are revealed only after grading, either by the label change or by the timer
     * running out. The fields are then disabled.
     */
    public void verify(View view) {

        if(btnnext.getText().toString().equals("التالي")|| mTextViewCountDown.getText().toString().equals("Time Over")) {
            // For example, a field reading "er" where "able" is expected is turned yellow and
            // overwritten with "able"; a field that already matches keeps the green that calculate
            // gave it.
            if (!tar1.getText().toString().equals(p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(p2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(p3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(p4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(p5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }

            // The fields are disabled here, so nothing can be edited after a reveal.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    /**
     * Grades all five fields; it is called from next on the first press and from the timer's
     * onFinish.
     */
    public void calculate(){
        SharedPreferences preferences=this.getSharedPreferences("LangSuffixExe",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();

        // The two tests for each field are complementary, so exactly one of green or red is set
        // and exactly one of 1 or 0 is stored, overwriting any earlier grade under that key.
        if(tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            // Keys suffixExe_3_11 to suffixExe_3_15 are this activity's five slots among the
            // fifteen that next sums.
            editor.putInt("suffixExe_3_11",1);
            editor.apply();
            green1=true;
        }

        if(!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_3_11",0);
            editor.apply();
            red1=true;
        }

        if(tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_3_12",1);
            editor.apply();
            green2=true;
        }

        if(!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_3_12",0);
            editor.apply();
            red2=true;
        }

        if(tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_3_13",1);
            editor.apply();
            green3=true;
        }

        if(!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_3_13",0);
            editor.apply();
            red3=true;
        }

        if(tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_3_14",1);
            editor.apply();
            green4=true;
        }

        if(!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_3_14",0);
            editor.apply();
            red4=true;
        }
        if(tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_3_15",1);
            editor.apply();
            green5=true;
        }

        if(!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_3_15",0);
            editor.apply();
            red5=true;
        }

        // Reading back straight after apply works because apply updates the in-memory preferences
        // at once and writes to disk later. For example, with fields 1, 2 and 5 correct, the total
        // is 3 and the mark shows 3/5.
        int s1 =  preferences.getInt("suffixExe_3_11",0);
        int s2 =  preferences.getInt("suffixExe_3_12",0);
        int s3 =  preferences.getInt("suffixExe_3_13",0);
        int s4 =  preferences.getInt("suffixExe_3_14",0);
        int s5 =  preferences.getInt("suffixExe_3_15",0);

        total_prefix = s1+s2+s3+s4+s5;
        marks.setText(Integer.toString(total_prefix)+"/5 درجة");
        // Editing is locked after grading, so later drops and typing can no longer change a graded
        // field.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Starts a countdown over the current remaining time with one-second ticks, and first records
     * the wall-clock end so that a recreation can account for the time that has passed.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Writes "Time Over" before grading; verify checks for that text, so answers can
                // be revealed even though the button was never pressed.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();

                btnnext.setText("التالي");
            }
        }.start();
    }
    private void updateCountDownText() {
        // For example, 61500 ms gives 61 whole seconds, shown as 01:01; leftover milliseconds are
        // truncated, not rounded.
        long seconds1 =mTimeLeftInMillis;
        int minutes = (int) ((seconds1/1000))/60;
        int seconds = (int) (seconds1/1000)%60;
        String timeFormmated = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeFormmated);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();

        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);



        //OutStanceState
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
        // The button label is saved so that a recreated screen still knows whether grading has
        // happened; the key string is the same text as the label set after grading.
        outState.putString("التالي",btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring the label brings back the two-step state of next and the reveal condition of
        // verify.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        mTimeLeftInMillis=savedInstanceState.getLong("millisLeft");
        mTimerRunning=savedInstanceState.getBoolean("timerRunning");


        // All three flag sets are loaded before any colour pass, because each pass tests two of
        // them together.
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

        // The four passes run in order and later ones win: yellow without red, then green, then
        // red without yellow, then yellow over red. A field graded wrong and then revealed (red
        // and yellow) ends yellow, and a field graded right ends green.
        if(yellow1 && !red1){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 && !red2){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3&& !red3){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4&& !red4){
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
        if(red2  && !yellow2){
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
        if(red3  && yellow3){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(red4 && yellow4){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(red5 && yellow5){
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Shows the saved remaining time before any restart.
        updateCountDownText();
        // The timer restarts only if it was running at save time. The remaining time is the saved
        // end minus now, so time spent during recreation counts; if that is zero or less,
        // CountDownTimer calls onFinish at once, which grades the exercise.
        if(mTimerRunning){
            mEndTime=savedInstanceState.getLong("endTime");
            mTimeLeftInMillis=mEndTime-System.currentTimeMillis();
            startTimer();
        }

        //InStanceState
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");

        // A saved false disables the field again; a saved true leaves the field as it was created.
        if(edit1==false){
            tar1.setEnabled(false);
        }
        if(edit2==false){
            tar2.setEnabled(false);
        }
        if(edit3==false){
            tar3.setEnabled(false);
        }
        if(edit4==false){
            tar4.setEnabled(false);
        }
        if(edit5==false){
            tar5.setEnabled(false);
        }



    }






    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from updating views or grading after the activity
        // has been destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
