/*
 * Runs a timed five-item vocabulary matching exercise. The user long-presses a source label and
 * drops it on one of five answer fields, then grades the answers, records each result in shared
 * preferences and shows a score out of five. onCreate fills the labels, starts a five-minute
 * countdown and attaches the drag listeners. The drop listener copies text into the answer fields;
 * calculate and verify read those fields and colour them. Timer state, field enablement and
 * per-field colour flags go into the instance-state bundle and come back after recreation, which
 * avoids restarting the countdown or losing the grading colours.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_2;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

import java.util.Locale;

public class FCh_2_Voc_6 extends AppCompatActivity {
    private Button btnnext;
    private TextView marks;
    private Button btnexams,btnveriy;
    TextView txt1;
    TextView txt2;
    TextView txt3;
    TextView txt4;
    TextView txt5;
    EditText tar1;
    EditText tar2;
    EditText tar3;
    EditText tar4;
    EditText tar5;

    TextView main1, main2, main3, main4, main5;
    TextView sec1, sec2, sec3, sec4, sec5;

    View main;

    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    /**
     * Counts down on each tick; after recreation it is rebuilt from mEndTime so time that passed
     * meanwhile still counts.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown reaches zero, set in startTimer and saved so a restored
     * timer resumes from the real remaining time.
     */
    private long mEndTime;

    /**
     * English words shown in sec1..sec5, paired with the answer fields tar1..tar5 in the same
     * order.
     */
    String base_1, base_2, base_3, base_4, base_5;
    String drag_a, drag_b, drag_c, drag_d, drag_e;

    /**
     * Expected letter for each answer field, compared with its whole text. For example, tar1 is
     * correct only when it holds exactly "b", the letter that prefixes drag_b in main2.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;

    //correct drag n drop answers
    public static int total_drag;
    /**
     * Enabled state of each answer field, copied in onSaveInstanceState and used on restore to
     * disable fields again after grading.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Colour flags per answer field: yellow is set by verify, red and green by calculate. They
     * only exist so onRestoreInstanceState can repaint the backgrounds, because the colours
     * themselves are not saved.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6=false;
    private boolean red1,red2,red3,red4,red5,red6=false;
    private boolean green1,green2,green3,green4,green5,green6=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext = (Button) findViewById(R.id.next);
        btnexams=(Button)findViewById(R.id.exams) ;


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
        tar5= findViewById(R.id.tar5);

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

        // Root layout whose background changes colour while a drag is over an answer field.
        main = findViewById(R.id.mainlayout);

        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);
        btnveriy = (Button) findViewById(R.id.verify);


        // The order of base_N must match sec_N and tar_N, because tar_N is graded against pN_ans.
        base_1 = "inquest";
        base_2 = "identified";
        base_3 = "injured";
        base_4 = "made up her mind";
        base_5 = "darling";

        drag_a = "(a)_مجروح";
        drag_b = "(b)_تحقيق";
        drag_c = "(c)_ حبيب";
        drag_d = "(d)_ انها اتخذت قرارها";
        drag_e = "(e)_محدد";

        p1_ans = "b";
        p2_ans = "e";
        p3_ans = "a";
        p4_ans = "d";
        p5_ans = "c";



        // The main views show the lettered options. The letters in these strings are what the
        // pN_ans values refer to.
        main1.setText("(a)_مجروح");
        main2.setText(drag_b);
        main3.setText(drag_c);
        main4.setText(drag_d);
        main5.setText(drag_e);

        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);

        // Shows 05:00 at once instead of waiting for the first tick.
        updateCountDownText();

        // Tapping the countdown stops it without grading. onFinish then never runs, so grading
        // happens only through the button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the bundle is not null and onRestoreInstanceState restarts the timer
        // itself, which prevents a second timer from starting.
        if (savedInstanceState == null)
            startTimer();

        // Long-press on a source label starts the drag that the target listener consumes.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);


         // Only the five answer fields accept drops. The drop handler identifies the target by its
         // view id.
         tar1.setOnDragListener(dragListener);
         tar2.setOnDragListener(dragListener);
         tar3.setOnDragListener(dragListener);
         tar4.setOnDragListener(dragListener);
         tar5.setOnDragListener(dragListener);
        

    }

    /**
     * The button has two roles, chosen by its label. Before grading it grades and stops the timer;
     * once the label has been switched it opens the report screen instead.
     */
    public void next(View view){

        if (btnnext.getText().toString().equals("التالي")){

            Intent i = new Intent(FCh_2_Voc_6.this, FCh_2_Report.class);
            startActivity(i);

        }else {
            // calculate runs before the label changes, so a second tap navigates rather than
            // grading again.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Opens the OMF_Voc activity.
     */
    public void toexams(View view){
        Intent i = new Intent(FCh_2_Voc_6.this, OMF_Voc.class);
        startActivity(i);
    }

    /**
     * Reveals the correct answers, and only after grading: either the button label has been
     * switched, or the countdown shows "Time Over". Earlier calls do nothing.
     */
    public void verify(View view) {


        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            // A wrong field gets the expected letter and a yellow background, and its yellow flag
            // is set for restoration. Correct fields keep the colour calculate gave them.
            if (tar1.getText().toString().equals(p1_ans)) {
            } else {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }

            if (tar2.getText().toString().equals(p2_ans)) {
            } else {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }

            if (tar3.getText().toString().equals(p3_ans)) {
            } else {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }

            if (tar4.getText().toString().equals(p4_ans)) {
            } else {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }

            if (tar5.getText().toString().equals(p5_ans)) {
            } else {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }
            // Locks the fields so the revealed answers cannot be edited.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Grades each field against its expected letter and paints it green or red. It writes 1 or 0
     * under keys Ch2_Voc26..Ch2_Voc30 in the "OMF_Voc" preferences, then sums those keys into the
     * score. A field left empty is graded wrong.
     */
    public void calculate(){

        SharedPreferences preferences = getSharedPreferences("OMF_Voc", Context.MODE_PRIVATE);
        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = preferences.edit();

        // Each pair of checks is mutually exclusive, so exactly one of green or red is set per
        // field and exactly one value is written per key.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch2_Voc26",1);
            editor.apply();
            green1=true;
        }

        // apply after each put makes the change visible in memory at once, so the getInt calls in
        // the sum below already see this run's values.
        if (!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch2_Voc26",0);
            editor.apply();
            red1=true;

        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch2_Voc27",1);
            editor.apply();
            green2=true;
        }

        if (!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch2_Voc27",0);
            editor.apply();
            red2=true;

        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch2_Voc28",1);
            editor.apply();
            green3=true;
        }

        if (!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch2_Voc28",0);
            editor.apply();
            red3=true;

        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch2_Voc29",1);
            editor.apply();
            green4=true;
        }

        if (!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch2_Voc29",0);
            editor.apply();
            red4=true;

        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch2_Voc30",1);
            editor.apply();
            green5=true;
        }

        if (!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch2_Voc30",0);
            editor.apply();
            red5=true;

        }

        // Reads back the five keys just written, so the score lies in 0..5. For example, three
        // right and two wrong give 1+1+1+0+0 = 3.
        total_drag=preferences.getInt("Ch2_Voc26",0)+preferences.getInt("Ch2_Voc27",0)+preferences.getInt("Ch2_Voc28",0)+preferences.getInt("Ch2_Voc29",0)+preferences.getInt("Ch2_Voc30",0);
        // Shows the score as "N/5" followed by a fixed Arabic word.
        marks.setText(Integer.toString(total_drag)+"/5 "+"درجة" );
        // Disabling the fields marks the exercise as graded. onSaveInstanceState records this, and
        // the state returns after rotation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Starts a drag from the long-pressed label and passes that view as local state, so the drop
     * handler knows which source was dragged. The clip data is empty and unused.
     */
    View.OnLongClickListener longClickListener= new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData data=ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder=new View.DragShadowBuilder(v);
            // Returning true consumes the long-press.
            v.startDrag(data,shadowBuilder,v,0);
            return true;
        }
    };

    /**
     * Receives drag events on each answer field and copies the dragged label's text into the field
     * it was dropped on.
     */
    View.OnDragListener dragListener=new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // Cast is safe after the instanceof check above; this is the label passed to
            // startDrag.
            final View mVw=(View)event.getLocalState();
            // true is returned for every action, including DRAG_STARTED, so the field keeps
            // receiving ENTERED, EXITED and DROP for this drag.
            switch (event.getAction()){
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                // The root layout turns blue while the shadow is over a field and goes back to
                // white on exit or drop.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // Each source id is matched against each target id. A drop replaces the field's
                // text instead of appending, so dropping again onto the same field overwrites the
                // earlier answer.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Example: dropping txt1 on tar3 runs only the branch that sets tar3 to txt1's
                    // text.
                    if(mVw.getId()==R.id.txt1){
                        if (v.getId()==R.id.tar1){
                            tar1.setText(txt1.getText());
                        }
                        if (v.getId()==R.id.tar2){
                            tar2.setText(txt1.getText());
                        }
                        if (v.getId()==R.id.tar3){
                            tar3.setText(txt1.getText());
                        }
                        if (v.getId()==R.id.tar4){
                            tar4.setText(txt1.getText());
                        }
                        if (v.getId()==R.id.tar5){
                            tar5.setText(txt1.getText());
                        }

                        mVw.animate().x(mVw.getX()).y(mVw.getY()).setDuration(700).start();
                    }

                    if(mVw.getId()==R.id.txt2){
                        if (v.getId()==R.id.tar1){
                            tar1.setText(txt2.getText());
                        }
                        if (v.getId()==R.id.tar2){
                            tar2.setText(txt2.getText());
                        }
                        if (v.getId()==R.id.tar3){
                            tar3.setText(txt2.getText());
                        }
                        if (v.getId()==R.id.tar4){
                            tar4.setText(txt2.getText());
                        }
                        if (v.getId()==R.id.tar5){
                            tar5.setText(txt2.getText());
                        }


                        mVw.animate().x(mVw.getX()).y(mVw.getY()).setDuration(700).start();
                    }


                    if(mVw.getId()==R.id.txt3){
                        if (v.getId()==R.id.tar1){
                            tar1.setText(txt3.getText());
                        }
                        if (v.getId()==R.id.tar2){
                            tar2.setText(txt3.getText());
                        }
                        if (v.getId()==R.id.tar3){
                            tar3.setText(txt3.getText());
                        }
                        if (v.getId()==R.id.tar4){
                            tar4.setText(txt3.getText());
                        }
                        if (v.getId()==R.id.tar5){
                            tar5.setText(txt3.getText());
                        }


                        mVw.animate().x(mVw.getX()).y(mVw.getY()).setDuration(700).start();
                    }


                    if(mVw.getId()==R.id.txt4){
                        if (v.getId()==R.id.tar1){
                            tar1.setText(txt4.getText());
                        }
                        if (v.getId()==R.id.tar2){
                            tar2.setText(txt4.getText());
                        }
                        if (v.getId()==R.id.tar3){
                            tar3.setText(txt4.getText());
                        }
                        if (v.getId()==R.id.tar4){
                            tar4.setText(txt4.getText());
                        }
                        if (v.getId()==R.id.tar5){
                            tar5.setText(txt4.getText());
                        }

                        mVw.animate().x(mVw.getX()).y(mVw.getY()).setDuration(700).start();
                    }

                    if(mVw.getId()==R.id.txt5){
                        if (v.getId()==R.id.tar1){
                            tar1.setText(txt5.getText());
                        }
                        if (v.getId()==R.id.tar2){
                            tar2.setText(txt5.getText());
                        }
                        if (v.getId()==R.id.tar3){
                            tar3.setText(txt5.getText());
                        }
                        if (v.getId()==R.id.tar4){
                            tar4.setText(txt5.getText());
                        }
                        if (v.getId()==R.id.tar5){
                            tar5.setText(txt5.getText());
                        }

                        mVw.animate().x(mVw.getX()).y(mVw.getY()).setDuration(700).start();
                    }

                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
            }
            return true;
        }
    };

    /**
     * Creates and starts a one-second-tick countdown from the current remaining time. Callers must
     * have set mTimeLeftInMillis first: the full five minutes at launch, or the recomputed
     * remainder after restore.
     */
    private void startTimer() {
        // Recording the end instant lets a recreated activity work out how much time really
        // remains.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Each tick stores the remainder so that onSaveInstanceState captures it.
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
     * Splits the remaining milliseconds into whole minutes and seconds, dropping the fraction. For
     * example, 125400 ms gives 125 s, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the countdown, field enablement, colour flags, score text and button label. Colours
     * and disabled states are not kept by the views themselves here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enablement is read from the views at save time, so graded or verified fields are saved
        // as disabled.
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

        outState.putString("mark", marks.getText().toString());
        // The button label is stored so that recreation preserves whether the next tap grades or
        // navigates.
        outState.putString("التالي", btnnext.getText().toString());
    }

    /**
     * Restores the saved state after onCreate has reset the texts and colours.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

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

        // Colours are applied in a fixed order and later steps overwrite earlier ones. The result
        // is yellow whenever the yellow flag is set; otherwise red overrides green.
        if (yellow1 && !red1){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && !red4) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 && !red5) {
            tar5.setBackgroundColor(Color.YELLOW);
        }


        // A green field from calculate has no yellow flag, since verify only yellows wrong
        // answers, so green stays unless red is also set.
        if (green1){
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



        if (red1 && !yellow1){
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2) {
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3) {
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 && !yellow4) {
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5 && !yellow5) {
            tar5.setBackgroundColor(Color.RED);
        }
        // A field graded red and then revealed by verify ends yellow, the same as before
        // recreation.
        if (red1 && yellow1){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && yellow4) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5 && yellow5) {
            tar5.setBackgroundColor(Color.YELLOW);
        }


        // Redraws the saved remainder immediately, before any restarted timer ticks.
        updateCountDownText();

        // Only a timer that was running is restarted. A stopped or finished timer keeps its last
        // displayed value.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is the saved end minus now. For example, if the end was 90 s away and
            // rotation took 2 s, the timer restarts with about 88 s.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Restoring only disables fields. onCreate leaves them enabled, so fields saved as enabled
        // need no action.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        if(!edit1){
            tar1.setEnabled(false);
        }

        if(!edit2){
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

    /**
     * Cancels the countdown so its ticks and onFinish stop once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
