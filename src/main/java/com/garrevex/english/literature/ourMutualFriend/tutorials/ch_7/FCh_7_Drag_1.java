/*
 * Runs a five-item drag-and-drop matching exercise with a five-minute countdown. Long-pressing a
 * label starts a drag, and dropping it on a target field copies the label's text into that field.
 * Scoring runs from the next button or when the timer ends. It compares each field with the
 * expected answers read from FCh_7_Start, colours the field, stores 1 or 0 per item in the
 * "OMF_exe" preferences, sums the stored values and locks the fields. The next button's label
 * doubles as the scored-state flag, and the instance-state callbacks carry the timer, colours,
 * locks and marks across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_7;

import android.content.ClipData;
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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_7_Drag_1 extends AppCompatActivity {
    /**
     * Once btnnext shows the Arabic label written after scoring, next() navigates instead of
     * scoring, and verify() is allowed to reveal answers.
     */
    private Button btnnext, btnexams, btnveriy;
    View main;
    /**
     * 300000 ms is 300 s, which updateCountDownText() shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    TextView txtcounter;
    private TextView marks;
    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    TextView main1, main2, main3, main4, main5, main6, sec1, sec2, sec3, sec4, sec5, sec6;
    String p1_ans, p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;
    String base_1, base_2,base_3,base_4,base_5,base_6, drag_1, drag_2, drag_3,drag_4,drag_5,drag_6;
    /**
     * Set only by calculate() as the sum of the five stored item scores, so it ranges from 0 to 5.
     * Being static, it is shared by every instance of the class.
     */
    public static int total_drag;
    /**
     * Hold each field's enabled state as captured in onSaveInstanceState, and are read back in
     * onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;



    private TextView mTextViewCountDown;


    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Updated on every tick so a save always records the latest remaining time.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline. It lets a recreated activity subtract the time that passed while it was
     * being rebuilt.
     */
    private long mEndTime;
    /**
     * The colour flags record which colour calculate() or verify() gave each field, because
     * background colours are not part of the saved state and must be repainted on restore.
     */
    private boolean yellow1, yellow2, yellow3,yellow4,yellow5,yellow6 = false;
    private boolean red1, red2, red3,red4,red5,red6= false;
    private boolean green1, green2, green3, green4, green5,green6 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag);
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);
        btnveriy = (Button) findViewById(R.id.verify);
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays while
        // the exercise is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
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

        // The prompts, draggable labels and expected answers are copied once from static fields of
        // FCh_7_Start, so later changes there do not reach this screen.
        base_1 = FCh_7_Start.ThCh_S1;
        base_2 = FCh_7_Start.ThCh_S2;
        base_3 = FCh_7_Start.ThCh_S3;
        base_4 = FCh_7_Start.ThCh_S4;
        base_5 = FCh_7_Start.ThCh_S5;



        drag_1 = FCh_7_Start.ThCh_a;
        drag_2 = FCh_7_Start.ThCh_b;
        drag_3 = FCh_7_Start.ThCh_c;
        drag_4 = FCh_7_Start.ThCh_d;
        drag_5 = FCh_7_Start.ThCh_e;

        p1_ans = FCh_7_Start.ThChp1_ans;
        p2_ans = FCh_7_Start.ThChp2_ans;
        p3_ans = FCh_7_Start.ThChp3_ans;
        p4_ans = FCh_7_Start.ThChp4_ans;
        p5_ans = FCh_7_Start.ThChp5_ans;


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

        // Shows the full starting time right away, before the first timer tick arrives.
        updateCountDownText();

        // Tapping the counter stops the countdown without scoring. Because a cancelled
        // CountDownTimer never calls onFinish, the display freezes and nothing is graded until
        // next() is pressed. The saved timerRunning flag then stays false, so recreation does not
        // restart the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;


            }
        });
        // On recreation the timer is restarted by onRestoreInstanceState only if it was running,
        // so starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }


        // Only the labels start drags; only the five target fields listen for them.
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
     * The clip data is empty because the dragged label itself travels as local state, and the drop
     * handler reads its text straight from the label view.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData item = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowbuilder = new View.DragShadowBuilder(v);
            v.startDrag(item, shadowbuilder, v, 0);

            return true;
        }
    };


    /**
     * Here v is the target field receiving the event, while the local state is the label being
     * dragged.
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
                    // While a label hovers over any target, the whole layout turns blue; leaving
                    // the target turns it white again.
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // Returning true for every action of a label drag, including ACTION_DRAG_STARTED,
                // keeps each target receiving the later events of the drag; without that, ENTERED,
                // EXITED and DROP would never reach these targets.
                case DragEvent.ACTION_DROP:
                    // The drop also resets the background to white, as leaving a target does.
                    main.setBackgroundColor(Color.WHITE);
                    // The source label and the receiving field are matched by id, and the field's
                    // text is replaced, not appended. For example, dropping txt3 on tar2 makes
                    // tar2 show txt3's text. Labels are not used up, so one label can fill several
                    // fields and a later drop overwrites an earlier one.
                    if(view.getId()==R.id.txt1){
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

                        // Animates the label to its own current coordinates, so the label itself
                        // stays where it was; only the drag shadow moved.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId()==R.id.txt2){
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

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId()==R.id.txt3){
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

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId()==R.id.txt4){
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

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId()==R.id.txt5){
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

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    break;
            }
            return true;
        }
    };




    /**
     * Has the public View-parameter form that a layout onClick attribute needs. On the first press
     * it scores and relabels the button, and on a second press it opens FCh_7_Report.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(FCh_7_Drag_1.this, FCh_7_Report.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from calling calculate() a second time and
            // overwriting the result already shown.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    /**
     * Opens OMF_exe without scoring or stopping the timer.
     */
    public void toexams(View view) {
        startActivity(new Intent(FCh_7_Drag_1.this, OMF_exe.class));
    }

    public void verify(View view) {
        // Answers are revealed only after scoring, or once the timer has written "Time Over". Each
        // wrong target gets the expected text and a yellow background. The targets are disabled
        // only when that condition holds.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            // A field that already matches keeps the green from calculate(). A wrong one turns
            // yellow and sets its yellow flag alongside the red one from calculate(), and that
            // red-plus-yellow pair is what onRestoreInstanceState repaints as yellow.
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

            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }


    public void calculate() {
        // Mode 0 is the private mode. Keys Ch7_D1 to Ch7_D5 each hold 1 for a correct item and 0
        // otherwise.
        SharedPreferences pref = getSharedPreferences("OMF_exe", 0);

        SharedPreferences.Editor editor = pref.edit();
        // The equal and not-equal tests are exact, case-sensitive string matches and
        // complementary, so each item gets exactly one colour, one flag and one stored score.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch7_D1", 1);
            // apply() writes to disk in the background but updates the in-memory preferences at
            // once, so the getInt reads below already see these scores.
            editor.apply();
            green1 = true;

        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_D1", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch7_D2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_D2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch7_D3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_D3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch7_D4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_D4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch7_D5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_D5", 0);
            editor.apply();
            red5 = true;
        }

        // marks finalisation
        total_drag = pref.getInt("Ch7_D1", 0) + pref.getInt("Ch7_D2", 0) + pref.getInt("Ch7_D3", 0) + pref.getInt("Ch7_D4", 0) + pref.getInt("Ch7_D5", 0);
        marks.setText(Integer.toString(total_drag) + "/5 درجة");
        // The fields are locked after scoring so answers cannot be retyped against the recorded
        // result.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }


    private void startTimer() {
        // With 300000 ms left at wall time T, the deadline becomes T+300000, and the countdown
        // runs for the same remaining time with one tick per second.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long i) {

                // Each tick passes the remaining milliseconds, which are stored and then
                // formatted.
                mTimeLeftInMillis = i;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // The "Time Over" text is set before scoring because verify() checks this exact
                // string to allow revealing answers. Relabelling the button afterwards makes the
                // next press of next() navigate rather than score again.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division truncates. For example, 125400 ms gives 125 s, shown as 02:05, and
        // 59999 ms shows as 00:59.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        // Formatting uses the default locale, so the digits follow the device's locale.
        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeFormatted);

    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Captures which fields are still editable so locks from scoring or revealing survive
        // recreation.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        // editText
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);
        // colors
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

        // The deadline is saved so a restore can work out how much time actually remains.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is saved because it carries the scored state that next() and verify()
        // test.
        outState.putString("التالي", btnnext.getText().toString());


    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // If the timer was stopped, this saved value is what the display shows after restore.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");


        // colors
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

        // yellow set
        if (yellow1 && !red1) {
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

        // green set
        if (green1) {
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

        //red set
        if (red1 && !yellow1) {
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
        // yellowred set
        if (red1 && yellow1) {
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

        updateCountDownText();


        // The remaining time is recomputed from the saved deadline. For example, with a deadline
        // of T+300000 and a restore at T+120000, 180000 ms remain, so the countdown resumes from
        // 03:00 instead of from the value saved before the pause.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }

        // The saved flags only ever disable fields. A field saved as enabled keeps whatever state
        // the fresh layout gave it.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        if(!edit1){tar1.setEnabled(false);}
        if(!edit2){tar2.setEnabled(false);}
        if(!edit3){tar3.setEnabled(false);}
        if(!edit4){tar4.setEnabled(false);}
        if(!edit5){tar5.setEnabled(false);}

    }


    @Override
    protected void onDestroy() {
        // Cancelling the timer stops its tick and finish callbacks from touching views or
        // preferences after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
