/*
 * Runs a timed five-item drag-and-drop exercise. The suffix labels and sentences come from static
 * fields on Ex_2013_Start, and a long press on a label starts a drag whose drop copies the label's
 * text into one of five answer fields. Grading happens in calculate, which runs from next or when
 * the five-minute countdown finishes; it colours each field green or red, stores a 0 or 1 per item
 * in the GazeeraExams preferences and shows the sum. After grading or time-out, verify fills each
 * wrong field with its expected answer in yellow. The per-field colour flags, enabled states,
 * timer values, mark text and button label are saved and reapplied, so a recreated activity shows
 * the same state.
 */
package com.garrevex.english.language.gazeera.ex_2013;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.gazeera.GazeeraExams;

import java.util.Locale;

public class Ex_2013_Suffix extends AppCompatActivity {
    /**
     * txt1 to txt5 are the draggable suffix labels, and tar1 to tar5 are the answer fields they
     * are dropped on. Each tarN is graded against the matching sN_ans on Ex_2013_Start.
     */
    TextView  txt1, txt2, txt3, txt4, txt5;
    EditText tar1,tar2, tar3, tar4, tar5;
    /**
     * pref1 to pref5 hold the fixed base words shown with each answer field; pref2 is the only one
     * the code changes later.
     */
    TextView  ques,pref2,pref1,pref3,pref4,pref5;
    /**
     * Sum of the five stored item scores, from 0 to 5, written by calculate. Because it is static,
     * it outlives this activity instance.
     */
    public static int total_Suffix;
    private TextView mTextViewCountDown;
    /**
     * 300000 ms is five minutes, which updateCountDownText renders as 05:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private Button btnnext, btnexams;
    private TextView marks;
    View main, header;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, refreshed on every tick. It is saved on rotation and recomputed from
     * mEndTime on restore.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end, so a restored activity can subtract the
     * time that passed while it was being recreated.
     */
    private long mEndTime;
    private boolean yellow5=false;
    /**
     * One set of flags per answer field: editN records whether the field was still enabled at save
     * time, greenN and redN record the result calculate gave it, and yellowN records whether
     * verify replaced it with the expected answer. They exist so onRestoreInstanceState can
     * repaint the fields.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, red1, red2, red3, red4,red5, green1, green2, green3, green4,green5, yellow1, yellow2, yellow3, yellow4;

    /**
     * Binds the views, fills the labels and sentences from Ex_2013_Start, marks the window secure
     * so its contents are kept out of screenshots and non-secure displays, and wires the timer and
     * drag handlers. The countdown is started here only on a fresh launch; on recreation,
     * onRestoreInstanceState restarts it if it was running.
     */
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
        tar2= findViewById(R.id.tar2);
        tar3 = findViewById(R.id.tar3);
        tar4 = findViewById(R.id.tar4);
        tar5 = findViewById(R.id.tar5);
        ques= findViewById(R.id.ques);
        ques.setText(R.string.suffix_question);

        TextView sen1=findViewById(R.id.txt1_1);
        TextView sen2=findViewById(R.id.txt2_1);
        TextView sen3=findViewById(R.id.txt3_1);
        TextView sen4=findViewById(R.id.txt4_1);
        TextView sen5=findViewById(R.id.txt5_1);
        // The main layout is the view that turns grey while a drag hovers over an answer field.
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button exe= findViewById(R.id.exe);
        Button verify= findViewById(R.id.verify);

        txt1.setText(Ex_2013_Start.suffix_1);
        txt2.setText(Ex_2013_Start.suffix_2);
        txt3.setText(Ex_2013_Start.suffix_3);
        txt4.setText(Ex_2013_Start.suffix_4);
        txt5.setText(Ex_2013_Start.suffix_5);
        sen1.setText(Ex_2013_Start.Suffix_sen_1);
        sen2.setText(Ex_2013_Start.Suffix_sen_2);
        sen3.setText(Ex_2013_Start.Suffix_sen_3);
        sen4.setText(Ex_2013_Start.Suffix_sen_4);
        sen5.setText(Ex_2013_Start.Suffix_sen_5);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        pref1=findViewById(R.id.pref1);
        pref2=findViewById(R.id.pref2);
        pref3=findViewById(R.id.pref3);
        pref4=findViewById(R.id.pref4);
        pref5=findViewById(R.id.pref5);

        pref1.setText("danger");
        pref2.setText("inflame");
        pref3.setText("magic");
        pref4.setText("care");
        pref5.setText("aware");
        // Shows the starting value of mTimeLeftInMillis before any tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without grading. With mTimerRunning false, onFinish never
        // runs and a later restore does not restart the timer, so grading then waits for next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Skipped on recreation so that the restored end time, not a fresh five minutes, drives
        // the timer.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Only the five labels start drags, and only the five answer fields accept drops.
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
     * The button label doubles as the graded state. The first tap grades, relabels the button and
     * stops the timer; any tap after that, or after onFinish has relabelled the button, opens
     * Ex_2013_Word instead.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ex_2013_Word.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the exam list without grading or stopping the timer; the timer is cancelled only when
     * this activity is destroyed.
     */
    public void toexams(View v) {
        startActivity(new Intent(this, GazeeraExams.class));

    }

    /**
     * Each field whose text differs from its expected answer is overwritten with that answer and
     * marked yellow, while fields that already match keep their colour. All five fields are then
     * disabled, even when none changed.
     */
    public void verify(View v){
        // Correct answers are only revealed after grading or after the timer has run out.
        // Otherwise this call just leaves the five fields as they are.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            if(!tar1.getText().toString().equals(Ex_2013_Start.s1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2013_Start.s1_ans);
                yellow1 = true;
            }
            if(!tar2.getText().toString().equals(Ex_2013_Start.s2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                // Switches the second base word to its alternate form whenever the second answer
                // is revealed, the same change that dropping the third label on tar2 makes.
                pref2.setText("inflamm");
                tar2.setText(Ex_2013_Start.s2_ans);
                yellow2 = true;
            }
            if(!tar3.getText().toString().equals(Ex_2013_Start.s3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2013_Start.s3_ans);
                yellow3 = true;
            }
            if(!tar4.getText().toString().equals(Ex_2013_Start.s4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2013_Start.s4_ans);
                yellow4=true;
            }
            if(!tar5.getText().toString().equals(Ex_2013_Start.s5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2013_Start.s5_ans);
                yellow5=true;
            }
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Compares each field with its expected answer, paints it green or red, and writes 1 or 0
     * under 2013_Suffix1 to 2013_Suffix5. Exactly one of each pair of branches runs per field.
     * apply updates the in-memory preferences at once, so the getInt calls below already see the
     * new values. For example, with fields 1, 3 and 4 correct the stored values are 1, 0, 1, 1, 0,
     * so total_Suffix is 3 and the mark reads 3/5 followed by the unit label.
     */
    public void calculate(){
        SharedPreferences prefs = getSharedPreferences("GazeeraExams", MODE_PRIVATE);
        SharedPreferences.Editor editor =prefs.edit();
        if(tar1.getText().toString().equals(Ex_2013_Start.s1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Suffix1", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(Ex_2013_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2013_Suffix1",0);
            editor.apply();
            red1 = true;
        }
        if(tar2.getText().toString().equals(Ex_2013_Start.s2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Suffix2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(Ex_2013_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2013_Suffix2",0);
            editor.apply();
            red2 = true;
        }
        if(tar3.getText().toString().equals(Ex_2013_Start.s3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Suffix3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(Ex_2013_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2013_Suffix3",0);
            editor.apply();
            red3= true;
        }
        if(tar4.getText().toString().equals(Ex_2013_Start.s4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Suffix4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(Ex_2013_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2013_Suffix4",0);
            editor.apply();
            red4= true;
        }
        if(tar5.getText().toString().equals(Ex_2013_Start.s5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Suffix5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(Ex_2013_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2013_Suffix5",0);
            editor.apply();
            red5= true;
        }
        // Reads back all five stored scores, so the total reflects whatever the preferences now
        // hold for these keys.
        total_Suffix  =  prefs.getInt("2013_Suffix1", 0)+  prefs.getInt("2013_Suffix2", 0)+  prefs.getInt("2013_Suffix3", 0)+  prefs.getInt("2013_Suffix4", 0)+prefs.getInt("2013_Suffix5", 0);
        marks.setText(Integer.toString(total_Suffix) + "/5 درجة");
        // Disabling the fields after grading keeps the typed answers from changing once scored.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Derives mEndTime from the current remaining time and starts a one-second ticker over that
     * span. onFinish marks the timer stopped and shows Time Over, which verify also accepts as a
     * reason to reveal answers. It then grades and relabels the button so that next navigates.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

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
     * Splits the remaining milliseconds into whole minutes and seconds and drops the fraction. For
     * example, 125400 ms gives 125 s, which is 2 minutes and 5 seconds, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Captures each field's enabled state at save time, along with the timer, colour flags, mark
     * text and button label. The label is stored under a key equal to the post-grading label text
     * itself.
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
        outState.putString("التالي", btnnext.getText().toString());

    }

    /**
     * Reapplies the saved state. Colours are set in four passes, and later passes win: yellow
     * without red, then green, then red without yellow, then yellow again when both red and yellow
     * are set. Traced for one field: red only ends red, green only ends green, red plus yellow
     * ends yellow, and yellow only ends yellow.
     */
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

        if(yellow1==true && red1!=true)
            tar1.setBackgroundColor(Color.YELLOW);
        if(yellow2==true && red2!=true)
            tar2.setBackgroundColor(Color.YELLOW);
        if(yellow3==true && red3!=true)
            tar3.setBackgroundColor(Color.YELLOW);
        if(yellow4==true && red4!=true)
            tar4.setBackgroundColor(Color.YELLOW);
        if(yellow5==true && red5!=true)
            tar5.setBackgroundColor(Color.YELLOW);
        if(green1 == true)
            tar1.setBackgroundColor(Color.GREEN);
        if(green2 == true)
            tar2.setBackgroundColor(Color.GREEN);
        if(green3 == true)
            tar3.setBackgroundColor(Color.GREEN);
        if(green4 == true)
            tar4.setBackgroundColor(Color.GREEN);
        if(green5 == true)
            tar5.setBackgroundColor(Color.GREEN);
        if(red1 == true &&yellow1!=true)
            tar1.setBackgroundColor(Color.RED);
        if(red2 == true &&yellow2!=true)
            tar2.setBackgroundColor(Color.RED);
        if(red3 == true &&yellow3!=true)
            tar3.setBackgroundColor(Color.RED);
        if(red4 == true &&yellow4!=true)
            tar4.setBackgroundColor(Color.RED);
        if(red5 == true &&yellow5!=true)
            tar5.setBackgroundColor(Color.RED);
        if(red1 == true && yellow1 ==true)
            tar1.setBackgroundColor(Color.YELLOW);
        if(red2 == true && yellow2 ==true)
            tar2.setBackgroundColor(Color.YELLOW);
        if(red3 == true && yellow3 ==true)
            tar3.setBackgroundColor(Color.YELLOW);
        if(red4 == true && yellow4 ==true)
            tar4.setBackgroundColor(Color.YELLOW);
        if(red5 == true && yellow5 ==true)
            tar5.setBackgroundColor(Color.YELLOW);

        // Shows the saved remaining time first. If the timer was running, the time is then
        // recomputed from the saved end time; for example, a save with 60000 ms left and a
        // recreation taking 2000 ms restarts the countdown at 58000 ms.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        // Fields are disabled again only when they were disabled at save time; fields that were
        // still enabled are left as created.
        if (edit1!=true)
            tar1.setEnabled(false);
        if (edit2!=true)
            tar2.setEnabled(false);
        if (edit3!=true)
            tar3.setEnabled(false);
        if (edit4!=true)
            tar4.setEnabled(false);
        if (edit5!=true)
            tar5.setEnabled(false);
    }

    /**
     * Starts a drag carrying an empty clip and passes the pressed label itself as the local state,
     * which dragListener reads to tell which label was dropped. Returning true consumes the long
     * press.
     */
    View.OnLongClickListener longClickListener=new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData data= ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder=new View.DragShadowBuilder(v);
            v.startDrag(data,shadowBuilder,v,0);
            return true;
        }
    };

    // Copies the dragged suffix into the target field it is dropped on
    View.OnDragListener dragListener=new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // The local state is the long-pressed suffix TextView, since only txt1 to txt5 start
            // label drags.
            View view=(View) event.getLocalState();
            // Returning true for every action, including ACTION_DRAG_STARTED, keeps each answer
            // field registered to receive the rest of the drag's events.
            switch (event.getAction()){
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // Entering any answer field greys the whole main layout; leaving the field or
                    // dropping restores white.
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // The outer checks pick the dragged label and the inner checks pick the field
                // under the drop. The matching field's text is replaced, not appended; for
                // example, dropping txt4 on tar2 sets tar2 to txt4's text.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if(view.getId()==R.id.txt1){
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
                        // Animates the label to its own current coordinates over 700 ms, so it
                        // stays in place after the drop.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    if(view.getId()==R.id.txt2){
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    if(view.getId()==R.id.txt3){
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt3.getText());
                        if(v.getId()==R.id.tar2) {
                            tar2.setText(txt3.getText());
                            // Only this pairing, the third label on the second field, also changes
                            // the second base word. Dropping another label on tar2 afterwards
                            // leaves that change in place.
                            pref2.setText("inflamm");
                        }
                        if(v.getId()==R.id.tar3)
                            tar3.setText(txt3.getText());
                        if(v.getId()==R.id.tar4)
                            tar4.setText(txt3.getText());
                        if(v.getId()==R.id.tar5)
                            tar5.setText(txt3.getText());
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    if(view.getId()==R.id.txt4){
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    if(view.getId()==R.id.txt5){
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    break;
            }
            return true;
        }
    };

    /**
     * Cancels the countdown before teardown so that its ticks and onFinish, which would grade and
     * relabel, do not keep running against this destroyed instance.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
