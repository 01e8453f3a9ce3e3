/*
 * Runs a timed five-item matching exercise in which the student long-presses one of five labels
 * and drops it on one of five entry fields, and each field's text is checked against a fixed
 * answer letter. onCreate fills the word and meaning texts and starts a five-minute countdown.
 * Either the first press of the next button or the end of the timer calls calculate, which colors
 * each field green or red, stores per-item results in shared preferences and shows the total.
 * After that, verify fills each wrong field with its right letter in yellow. Colors, locked
 * fields, the mark, the button label and the timer survive recreation through the instance-state
 * bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_15;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

import java.util.Locale;

/**
 * The next button's label doubles as the screen's phase flag: next and verify compare it with the
 * label set after scoring to learn whether results are final.
 */
public class FCh_15_Voc_1 extends AppCompatActivity {
    private Button btnnext;
    private Button btnexams;
    TextView txtcounter;
    private TextView mTextViewCountDown;
    private TextView marks;
    EditText tar1, tar2, tar3, tar4, tar5;
    TextView main1, main2, main3, main4, main5, sec1, sec2, sec3, sec4, sec5, txt1, txt2, txt3, txt4, txt5;
    /**
     * Holds the total from the latest calculate run; being static, it can be read without an
     * instance.
     */
    public static int total_drag;
    View main;
    private Button btnveriy;
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    String base_1, base_2, base_3, base_4, base_5;
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    /**
     * 300000 ms is five minutes, the starting remaining time, which is shown as 05:00 before the
     * first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    /**
     * Mirror each field's enabled state only while saving and restoring, so fields locked by
     * scoring stay locked after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    /**
     * Set by verify for fields it overwrote with the right answer; onRestoreInstanceState uses
     * them to repaint yellow.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6 = false;
    /**
     * Set by calculate for fields whose text did not match; together with the yellow flags they
     * decide the restored color.
     */
    private boolean red1, red2, red3, red4, red5, red6 = false;
    /**
     * Set by calculate for fields that matched, so onRestoreInstanceState can repaint them green.
     */
    private boolean green1, green2, green3, green4, green5, green6 = false;

    private CountDownTimer mCountDownTimer;

    /**
     * Saved with the instance state; onRestoreInstanceState restarts the countdown only when this
     * was true.
     */
    private boolean mTimerRunning;

    /**
     * Updated on every tick, so it always holds the latest remaining time to save or resume from.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should reach zero, used to count time that passes
     * while the activity is being recreated.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4);
        txt5 = (TextView) findViewById(R.id.txt5);

        tar1 = (EditText) findViewById(R.id.tar1);
        tar2 = (EditText) findViewById(R.id.tar2);
        tar3 = (EditText) findViewById(R.id.tar3);
        tar4 = (EditText) findViewById(R.id.tar4);
        tar5 = (EditText) findViewById(R.id.tar5);

        main1 = (TextView) findViewById(R.id.main1);
        main2 = (TextView) findViewById(R.id.main2);
        main3 = (TextView) findViewById(R.id.main3);
        main4 = (TextView) findViewById(R.id.main4);
        main5 = (TextView) findViewById(R.id.main5);

        sec1 = (TextView) findViewById(R.id.sec1);
        sec2 = (TextView) findViewById(R.id.sec2);
        sec3 = (TextView) findViewById(R.id.sec3);
        sec4 = (TextView) findViewById(R.id.sec4);
        sec5 = (TextView) findViewById(R.id.sec5);

        main = findViewById(R.id.mainlayout);
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);
        btnveriy = (Button) findViewById(R.id.verify);


        // Each sec field shows a word and each main field a lettered meaning; the answer letters
        // below pair them up.
        base_1 = "in charge";
        base_2 = "calm";
        base_3 = "recognized";
        base_4 = "river bank";
        base_5 = "accident";

        drag_a = "(a)_ هدوء";
        drag_b = "(b)_ مصادفة";
        drag_c = "(c)_ تعرف";
        drag_d = "(d)_مسؤول عن";
        drag_e = "(e)_ضفه النهر";

        // A field counts as right only if its text equals its letter exactly. For example, sec1
        // shows base_1, its meaning is main4 with drag_d, and so field 1 needs exactly "d".
        p1_ans = "d";
        p2_ans = "a";
        p3_ans = "c";
        p4_ans = "e";
        p5_ans = "b";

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

        // Shows 05:00 straight away, since the first tick only comes after the timer starts.
        updateCountDownText();

        // Tapping the countdown stops it for good: onFinish never runs, so scoring waits for the
        // next button. With mTimerRunning false, a later recreation does not restart the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation, onRestoreInstanceState runs after onCreate and restarts the timer from
        // the saved end time; starting one here too would reset it to five minutes.
        if(savedInstanceState == null)
            startTimer();

        // The five labels are the drag sources.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // The five entry fields are the drop targets.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
    }

    /**
     * The first press scores, locks the fields and stops the timer; the second press, seen through
     * the changed label, opens the next exercise.
     */
    public void next(View v){
        if(btnnext.getText().toString().equals("التالي")){
            Intent intent = new Intent(this, FCh_15_Voc_2.class);
            startActivity(intent);
        }else{
            calculate();
            // Sets the label that both this method and verify treat as the sign that scoring is
            // done.
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public void toexams(View v){
        Intent intent = new Intent(this, OMF_Voc.class);
        startActivity(intent);
    }

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip is empty because the drop handler takes the text from the source view,
            // passed as local state, and not from the clip data.
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data,shadowBuilder,v,0);
            return true;
        }
    };

    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View))
            {
                return false;
            }
            View view = (View) event.getLocalState();
            int action = event.getAction();

            switch(action){
                // The whole layout turns blue while a label hovers over a field and white again on
                // exit or drop.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case  DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Each block copies the dragged label's text into whichever field got the
                    // drop, and only one of the 25 label-field pairs matches. For example,
                    // dropping txt3 on tar2 sets tar2's text to txt3's, replacing what was there.
                    if (view.getId() == R.id.txt1)
                    {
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt2)
                    {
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt3)
                    {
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt4)
                    {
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt5)
                    {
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    break;
            }
            // Returning true for every event of a label drag, including the drag start, keeps this
            // target receiving the later events, including the drop.
            return true;
        }
    };

    /**
     * Bound to the verify button; the reveal needs scoring to have happened, either by the next
     * button or by the timer's end.
     */
    public void verify(View v)
    {
        // Answers are revealed only after scoring or once time is over. Otherwise the targets are
        // left open with the student's entries as they are.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            // The comparison is exact and case-sensitive, so a field holding "D" or "d " is
            // treated as wrong and overwritten with the answer.
            if(!tar1.getText().toString().equals(p1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if(!tar2.getText().toString().equals(p2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if(!tar3.getText().toString().equals(p3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if(!tar4.getText().toString().equals(p4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if(!tar5.getText().toString().equals(p5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }

            // Targets are locked only when answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    /**
     * Shared by next and the timer's onFinish, so scoring happens whichever comes first.
     */
    public void calculate(){
        // Per-item results go to a private preferences file under keys Ch15_Voc1 to Ch15_Voc5,
        // with 1 for right and 0 for wrong.
        SharedPreferences preferences = getSharedPreferences("OMF_Voc", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // The paired checks for each field are complementary, so every field gets exactly one
        // color, one flag and one stored value per run.
        if(tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch15_Voc1", 1);
            editor.apply();
            green1 = true;
        }
        if(!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch15_Voc1", 0);
            editor.apply();
            red1 = true;
        }
        if(tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch15_Voc2", 1);
            editor.apply();
            green2 = true;
        }

        if(!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch15_Voc2", 0);
            editor.apply();
            red2 = true;
        }
        if(tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch15_Voc3", 1);
            editor.apply();
            green3 = true;
        }
        if(!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch15_Voc3", 0);
            editor.apply();
            red3 = true;
        }
        if(tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch15_Voc4", 1);
            editor.apply();
            green4 = true;
        }
        if(!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch15_Voc4", 0);
            editor.apply();
            red4 = true;
        }
        if(tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch15_Voc5", 1);
            editor.apply();
            green5 = true;
        }
        if(!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch15_Voc5", 0);
            editor.apply();
            red5 = true;
        }

        // apply updates the in-memory preferences at once, so these reads see the values just
        // written. For example, if fields 1, 3 and 5 match, the sum is 1+0+1+0+1 = 3.
        total_drag = preferences.getInt("Ch15_Voc1", 0) + preferences.getInt("Ch15_Voc2", 0) + preferences.getInt("Ch15_Voc3", 0) + preferences.getInt("Ch15_Voc4", 0) + preferences.getInt("Ch15_Voc5", 0);
        // Shows the total out of five, followed by a fixed word.
        marks.setText(Integer.toString(total_drag) + "/5" + " " + "درجة");
        // Locks all fields so entries cannot change after scoring; onSaveInstanceState carries
        // this over through the edit flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Starts from the current remaining time rather than the constant, so after recreation the
     * countdown resumes where it was.
     */
    private void startTimer(){
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once a second, and each tick stores the remaining time and redraws the display.
        mCountDownTimer  = new CountDownTimer(mTimeLeftInMillis, 1000){
            public void onTick(long millisUntilFinished){
                mTimeLeftInMillis= millisUntilFinished;
                updateCountDownText();
            }
            // Writes the text that verify checks as its second unlock condition, then scores and
            // relabels the button just as a first press of next would.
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
     * Integer division drops the milliseconds. For example, 125400 ms gives 125 s, then 2 minutes
     * and 5 seconds, shown as 02:05.
     */
    private void updateCountDownText(){
        long millis = mTimeLeftInMillis;
        int minutes = (int) (millis/1000) / 60;
        int seconds = (int) (millis/1000)%60;
        String timeFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeFormatted);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Captures whether each field is still editable, which after calculate or verify means
        // false for all five.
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

        // Saved so restore can measure the remaining time against the wall clock instead of
        // trusting the last tick.
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The button label itself is used as the key; saving the label carries the scored-or-not
        // phase across recreation.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Runs after onCreate, so these values replace the defaults that onCreate set up.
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

        // Order matters here: yellow alone gives yellow, a green flag then overrides it, red alone
        // gives red, and red with yellow ends yellow. For example, a field scored wrong and then
        // revealed has both flags and is shown yellow, as verify left it.
        if (yellow1 && !red1 )
            tar1.setBackgroundColor(Color.YELLOW);
        if (yellow2 && !red2)
            tar2.setBackgroundColor(Color.YELLOW);
        if (yellow3 && !red3)
            tar3.setBackgroundColor(Color.YELLOW);
        if (yellow4 && !red4)
            tar4.setBackgroundColor(Color.YELLOW);
        if (yellow5 && !red5)
            tar5.setBackgroundColor(Color.YELLOW);

        if (green1 )
            tar1.setBackgroundColor(Color.GREEN);
        if (green2)
            tar2.setBackgroundColor(Color.GREEN);
        if (green3)
            tar3.setBackgroundColor(Color.GREEN);
        if (green4)
            tar4.setBackgroundColor(Color.GREEN);
        if (green5)
            tar5.setBackgroundColor(Color.GREEN);

        if (red1 && !yellow1)
            tar1.setBackgroundColor(Color.RED);
        if (red2 && !yellow2)
            tar2.setBackgroundColor(Color.RED);
        if (red3 && !yellow3)
            tar3.setBackgroundColor(Color.RED);
        if (red4 && !yellow4)
            tar4.setBackgroundColor(Color.RED);
        if (red5 && !yellow5)
            tar5.setBackgroundColor(Color.RED);
        if (red1 && yellow1 )
            tar1.setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2)
            tar2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3)
            tar3.setBackgroundColor(Color.YELLOW);
        if (red4 && yellow4)
            tar4.setBackgroundColor(Color.YELLOW);
        if (red5 && yellow5)
            tar5.setBackgroundColor(Color.YELLOW);

        // Shows the saved remaining time at once, before any new tick.
        updateCountDownText();

        // The remaining time is the saved end time minus now, so time spent during recreation
        // counts. For example, an end time 60000 ms ahead at save, restored 20000 ms later, leaves
        // 40000 ms.
        if(mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // The fields are built from the layout again on recreation, so any locked before must be
        // disabled again here.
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
        // Stops pending ticks and onFinish, which would otherwise keep updating and scoring views
        // of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
