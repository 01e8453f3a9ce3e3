/*
 * Runs a timed drag-and-drop vocabulary exercise: five labels are long-pressed and dropped onto
 * five answer fields, and each drop copies the label's text into the field it lands on. A
 * five-minute countdown starts in onCreate. Grading happens either on the first tap of the next
 * button or when the timer finishes, and both paths change the button label so the following tap
 * opens Ch_1_Voc_2. calculate() colours each field green or red, stores a 0 or 1 score per item in
 * SharedPreferences and shows their sum, while verify() acts only after grading and writes the
 * answer letter into wrong fields in yellow. Colour flags, enabled states, the timer and the
 * labels go into the instance Bundle and are reapplied on restore, so a configuration change keeps
 * the graded view.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_1;

import android.content.ClipData;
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
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe_Demo;

import java.util.Locale;

public class Ch_1_Voc_1 extends AppCompatActivity {
    /******************* Edit Text enabled state *****************/
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;
/***************** counter********************/
    private static final long START_TIME_IN_MILLIS = 300000; //5 minutes
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time shown by the counter. onTick overwrites it and it is saved in the Bundle; it
     * only shrinks from the five-minute start value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown should end, set in startTimer(). On restore it is used to
     * work out how much time passed while the activity was being recreated.
     */
    private long mEndTime;

    /**
     * Set by verify() for each field whose answer was revealed. Read only when colours are rebuilt
     * in onRestoreInstanceState.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3;
    private boolean yellow4;
    private boolean yellow5;
    private boolean yellow6 = false;

    /**
     * Set by calculate() when a field's text does not match its answer letter. Combined with the
     * yellow flags on restore to pick the field colour.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;
    private boolean red6 = false;

    /**
     * Set by calculate() when a field matches its answer letter. On restore it turns the field
     * green.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;
    private boolean green6 = false;
    /*************** Marks **************/
    public static int total_drag;
    private TextView marks;

    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    TextView main1, main2, main3, main4,main5,main6;
    TextView txtcounter;
    private Button btnnext, btnexams, btnveriy;
    View main;

    String base_1, base_2,base_3,base_4,base_5;
    String drag_a, drag_b,drag_c,drag_d,drag_e;
    /**
     * Grading compares the full field text to these single letters with equals(). A field scores
     * only if the dropped label text is exactly that letter, with no extra characters or spaces.
     */
    String p1_ans, p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4);
        txt5 = findViewById(R.id.txt5);

        tar1=findViewById(R.id.tar1);
        tar2=findViewById(R.id.tar2);
        tar3=findViewById(R.id.tar3);
        tar4=findViewById(R.id.tar4);
        tar5=findViewById(R.id.tar5);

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

       /***************************** Base Texts **********************************/

       base_1 = "proud";
       base_2 = "a bushfire";
       base_3 = "springs";
       base_4 = "district";
       base_5 = "wrestler";

       /****************************** Draggable Texts *********************************/

       drag_a="(a)__مقاطعة";
       drag_b = "(b)__مصارع";
       drag_c = "(c)__فخور";
       drag_d = "(d)__حريق سريع الاشتعال";
       drag_e = "(e)__زنبرك";

       /****************************** Correct Answers **********************************/

        p1_ans="c";
        p2_ans="d";
        p3_ans="e";
        p4_ans="a";
        p5_ans="b";

       main1.setText(drag_a);
       main2.setText(drag_b);
       main3.setText(drag_c);
       main4.setText(drag_d);
       main5.setText(drag_e);

       sec1.setText(base_1);
       sec2.setText(base_2);
       sec3.setText(base_3);
       sec4.setText(base_4);
       sec5.setText(base_5);

       // Shows 05:00 straight away instead of waiting one second for the first onTick.
       updateCountDownText();

       // Tapping the counter stops the countdown without grading. Because mTimerRunning becomes
       // false, the timer is not restarted after recreation and the shown time stays frozen.
       mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {

               if (mCountDownTimer != null) {
                   mCountDownTimer.cancel();
               }
               mTimerRunning = false;
           }
       });

       // A saved state means onRestoreInstanceState will decide whether to restart the timer.
       // Starting it here as well would run two timers on one counter.
       if (savedInstanceState == null) {
           startTimer();
       }

        // Only the label views start drags; the answer fields act only as drop targets.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // One shared listener serves every field and uses the target view's id to choose which
        // field receives the text.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }

    /**
     * The button label acts as a two-step state. The first tap grades, locks the fields, stops the
     * timer and switches the label; any later tap, or the first tap after onFinish has switched
     * the label, moves on to the next exercise.
     */
    public void next(View v){

        if (btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this,Ch_1_Voc_2.class));
        }
        else {
            calculate();

            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    /**
     * Chooses the full exercise screen when the static registration value in ThingsFallApart
     * equals "GoToMain", and the demo screen in every other case.
     */
    public void toexams(View v){
        if (ThingsFallApart.reg_TFA.equals("GoToMain")){
            startActivity(new Intent(this, ThingExe.class));
        }
        else {
            startActivity(new Intent(this, ThingExe_Demo.class));
        }

    }

    /**
     * Fields that were graded correct are left untouched, because their text already equals the
     * answer letter.
     */
    public void verify(View v){

        // Correct answers are revealed only after grading or once the timer has expired. The
        // fields are then disabled.
        if (btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")){
            if (!tar1.getText().toString().equals(p1_ans)){

                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);

                // Stored so that a recreated activity shows this field yellow again rather than
                // the red from grading.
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

            // Locks the fields so the revealed answers cannot be edited or overwritten by a later
            // drop.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Shared by every label. It starts a system drag whose shadow is the pressed label and returns
     * true to consume the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip carries no text; the source label itself is passed as local state, and that
            // is what the drag listener reads to know what was dragged.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);
            return true;
        }
    };

    /**
     * Grades all five fields and persists the result under the "ThingsCh" preferences file, one
     * key per item. For each item exactly one of the two complementary checks runs, so the key
     * ends up 1 or 0 and the field ends up green or red.
     */
    public void calculate(){

        SharedPreferences preferences = getSharedPreferences("ThingsCh",MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Writing 0 for a wrong answer also clears a 1 left by an earlier attempt, so the stored
        // score always reflects the latest grading.
        if (tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc1",1);
            editor.apply();
            green1=true;
        }

        if (!(tar1.getText().toString().equals(p1_ans))){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc1",0);
            editor.apply();
            red1=true;
        }

        if (tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc2",1);
            editor.apply();
            green2=true;
        }

        if (!(tar2.getText().toString().equals(p2_ans))){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc2",0);
            editor.apply();
            red2=true;
        }

        if (tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc3",1);
            editor.apply();
            green3=true;
        }

        if (!(tar3.getText().toString().equals(p3_ans))){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc3",0);
            editor.apply();
            red3=true;
        }

        if (tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc4",1);
            editor.apply();
            green4=true;
        }

        if (!(tar4.getText().toString().equals(p4_ans))){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc4",0);
            editor.apply();
            red4=true;
        }

        if (tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc5",1);
            editor.apply();
            green5=true;
        }

        if (!(tar5.getText().toString().equals(p5_ans))){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc5",0);
            editor.apply();
            red5=true;
        }

        // apply() updates the in-memory preferences at once, so these reads already see the values
        // written above. For example, three matching fields give 1+1+1+0+0 = 3, shown as "3/5"
        // followed by the suffix text.
        total_drag = preferences.getInt("Ch1_Voc1",0)+preferences.getInt("Ch1_Voc2",0)+preferences.getInt("Ch1_Voc3",0)
                +preferences.getInt("Ch1_Voc4",0)+preferences.getInt("Ch1_Voc5",0);

        marks.setText(Integer.toString(total_drag)+"/5 درجة");

        // Grading locks the fields; onSaveInstanceState records this so it survives recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Handles drops on the answer fields. The whole layout turns blue while a label hovers over a
     * field and turns white again when it leaves or is dropped.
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
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // The pair of ids decides the result: the source label's id picks which label text
                // is copied, and the target's id picks the field. Each drop replaces the field's
                // whole text.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // A label can be dropped on any field any number of times; only the last drop
                    // on a field counts when grading.
                    if (view.getId() == R.id.txt1) {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt1.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt1.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt1.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt1.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt1.getText());
                        // Animates the dragged label over 700 ms to the coordinates it already
                        // has, so the label stays in place after the drop.
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (view.getId() == R.id.txt2) {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt2.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt2.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt2.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt2.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt2.getText());
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (view.getId() == R.id.txt3) {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt3.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt3.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt3.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt3.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt3.getText());
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (view.getId() == R.id.txt4) {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt4.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt4.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt4.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt4.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt4.getText());
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (view.getId() == R.id.txt5) {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt5.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt5.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt5.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt5.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt5.getText());
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }

                    break;
            }

            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // each target receiving the later events of the drag, including the drop.
            return true;
        }
    };

    /**
     * Records the end time before starting, so onSaveInstanceState can store it and a restore can
     * subtract the time spent recreating. Each call makes a new CountDownTimer, and
     * mCountDownTimer keeps only the latest one.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks once per second. Each tick stores the remaining time and redraws the counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            // When time runs out, the exercise is graded automatically and the button label is
            // switched, so the next tap navigates. The "Time Over" text also lets verify() reveal
            // the answers.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    private void updateCountDownText() {
        // Turns milliseconds into whole minutes and seconds and drops the remainder. For example,
        // 61500 ms becomes 61 s, giving minutes 1 and seconds 1, shown as 01:01; 300000 ms becomes
        // 05:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    /**
     * Saves everything the graded screen needs: the time left and the end time, whether the timer
     * runs, the enabled flags, the colour flags, the mark text and the button label. The button
     * label is saved under the same string that next() compares against.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads the live enabled state now, so a lock set by calculate() or verify() is what gets
        // saved.
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();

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
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
    }

    /**
     * Restores the labels and flags, then repaints the fields in a fixed order so that the last
     * matching rule sets the colour.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1 =savedInstanceState.getBoolean("yellow1");
        yellow2 =savedInstanceState.getBoolean("yellow2");
        yellow3 =savedInstanceState.getBoolean("yellow3");
        yellow4 =savedInstanceState.getBoolean("yellow4");
        yellow5 =savedInstanceState.getBoolean("yellow5");

        green1 =savedInstanceState.getBoolean("green1");
        green2 =savedInstanceState.getBoolean("green2");
        green3 =savedInstanceState.getBoolean("green3");
        green4 =savedInstanceState.getBoolean("green4");
        green5 =savedInstanceState.getBoolean("green5");

        red1 =savedInstanceState.getBoolean("red1");
        red2 =savedInstanceState.getBoolean("red2");
        red3 =savedInstanceState.getBoolean("red3");
        red4 =savedInstanceState.getBoolean("red4");
        red5 =savedInstanceState.getBoolean("red5");

        // The order of the colour steps matters. Yellow without red comes first, then green, then
        // red without yellow, and finally red with yellow turns yellow again. A field graded wrong
        // and then revealed therefore ends yellow, and a field graded correct stays green, since
        // verify() never flags it.
        if (yellow1 &&!red1) tar1.setBackgroundColor(Color.YELLOW);
        if (yellow2 &&!red2) tar2.setBackgroundColor(Color.YELLOW);
        if (yellow3 &&!red3) tar3.setBackgroundColor(Color.YELLOW);
        if (yellow4 &&!red4) tar4.setBackgroundColor(Color.YELLOW);
        if (yellow5 &&!red5) tar5.setBackgroundColor(Color.YELLOW);

        if (green1) tar1.setBackgroundColor(Color.GREEN);
        if (green2) tar2.setBackgroundColor(Color.GREEN);
        if (green3) tar3.setBackgroundColor(Color.GREEN);
        if (green4) tar4.setBackgroundColor(Color.GREEN);
        if (green5) tar5.setBackgroundColor(Color.GREEN);

        if (red1 &&!yellow1) tar1.setBackgroundColor(Color.RED);
        if (red2 &&!yellow2) tar2.setBackgroundColor(Color.RED);
        if (red3 &&!yellow3) tar3.setBackgroundColor(Color.RED);
        if (red4 &&!yellow4) tar4.setBackgroundColor(Color.RED);
        if (red5 &&!yellow5) tar5.setBackgroundColor(Color.RED);

        if (red1 &&yellow1) tar1.setBackgroundColor(Color.YELLOW);
        if (red2 &&yellow2) tar2.setBackgroundColor(Color.YELLOW);
        if (red3 &&yellow3) tar3.setBackgroundColor(Color.YELLOW);
        if (red4 &&yellow4) tar4.setBackgroundColor(Color.YELLOW);
        if (red5 &&yellow5) tar5.setBackgroundColor(Color.YELLOW);

        updateCountDownText();

        // Remaining time is recomputed from the saved end time, not from the last tick. For
        // example, an end time 90000 ms ahead that is restored 2000 ms later leaves 88000 ms,
        // which is shown as 01:28 after the next tick.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");

        // Only disables fields; a fresh activity starts with the fields enabled, so fields saved
        // as enabled need no call.
        if (!edit1) tar1.setEnabled(false);
        if (!edit2) tar2.setEnabled(false);
        if (!edit3) tar3.setEnabled(false);
        if (!edit4) tar4.setEnabled(false);
        if (!edit5) tar5.setEnabled(false);
    }

    /**
     * Cancels the countdown so its onTick and onFinish, which touch this activity's views and
     * preferences, do not run after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
