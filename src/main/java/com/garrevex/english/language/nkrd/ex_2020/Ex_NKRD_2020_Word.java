/*
 * Runs a timed five-blank word exercise: five word labels are long-pressed and dragged onto five
 * text fields, and each drop copies the word into the field it lands on. A five-minute
 * CountDownTimer starts on first creation. Pressing next() the first time, or the timer finishing,
 * calls calculate(). That colours each field green or red, stores a 0 or 1 per blank in the
 * "LangExams" preferences, sums them into total_Word and locks the fields. After scoring, next()
 * opens the report screen and verify() writes the expected answers into wrong fields in yellow.
 * The button label, timer values, colour flags and field enablement go into the instance-state
 * bundle and are replayed in onRestoreInstanceState, which restarts a running timer from its saved
 * end time.
 */
package com.garrevex.english.language.nkrd.ex_2020;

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
import com.garrevex.english.language.Mock2020;
import com.garrevex.english.language.Mock2020_Demo;

import java.util.Locale;

public class Ex_NKRD_2020_Word extends AppCompatActivity {

    TextView txt1, txt2, txt3, txt4,txt5, txt1_1, ques;
    EditText tar1, tar2, tar3, tar4, tar5;
    private Button btnnext;
    View main, header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time in milliseconds. It starts at 300000 (5 minutes), is overwritten on every
     * tick and on restore, and is the value startTimer counts down from.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time (System.currentTimeMillis) at which the current countdown ends. It is saved
     * so a recreated activity can subtract the time that passed while it was being rebuilt.
     */
    private long mEndTime;
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Set by verify() for each field whose text differed from the answer and was replaced by it.
     * On restore these flags are replayed as yellow backgrounds.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5 = false;
    /**
     * Set by calculate() for each field whose text matched the answer; replayed as green on
     * restore.
     */
    private boolean green1, green2, green3, green4, green5;
    /**
     * Set by calculate() for each field whose text did not match. On restore they are combined
     * with the yellow flags to pick the final colour.
     */
    private boolean red1, red2, red3, red4, red5 = false;
    /**
     * Score from the last calculate(), from 0 to 5. It is static, so the value stays on the class
     * after this activity instance is gone.
     */
    public static int total_Word;
    private TextView marks;
    /**
     * Snapshot of each field's isEnabled(), taken in onSaveInstanceState and used on restore to
     * relock scored fields.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.word_last);

        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4);
        txt5 = (TextView) findViewById(R.id.txt5);
        tar1 = (EditText) findViewById(R.id.tar1);
        tar2 = (EditText) findViewById(R.id.tar2);
        tar3 = (EditText) findViewById(R.id.tar3);
        tar4 = (EditText) findViewById(R.id.tar4);
        tar5 =  (EditText) findViewById(R.id.tar5);
        ques = (TextView) findViewById(R.id.ques);
        ques.setText(R.string.word_ques);
        txt1_1 = (TextView) findViewById(R.id.txt1_1);
        btnnext = (Button)findViewById(R.id.next);
        Button exe = (Button) findViewById(R.id.exe);
        Button done = (Button)findViewById(R.id.verify);
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);



        // Word labels show whatever the static fields on Ex_NKRD_2020_Start hold at the moment
        // this screen is created.
        txt1.setText(Ex_NKRD_2020_Start.word_1);
        txt2.setText(Ex_NKRD_2020_Start.word_2);
        txt3.setText(Ex_NKRD_2020_Start.word_3);
        txt4.setText(Ex_NKRD_2020_Start.word_4);
        txt5.setText(Ex_NKRD_2020_Start.word_5);
        txt1_1.setText(R.string.NKRD_paragraph_2020);

        // Block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);



        // Shows 05:00 (300000 ms) before the first tick arrives.
        updateCountDownText();
        // Tapping the counter stops the countdown without scoring. With mTimerRunning false, a
        // restore will not restart the timer and onFinish never runs, so scoring then only happens
        // through next().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // On recreation, onRestoreInstanceState restarts the timer from the saved end time, so
        // starting one here as well would leave two timers running.
        if (savedInstanceState == null) {
            startTimer();
        }


        // Long-pressing a word label starts a drag, and each field accepts drops. The word is
        // copied rather than moved, so one word can be dropped into several fields.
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
        public boolean onLongClick(View view) {
            // The clip itself is empty. The dragged label travels as the local state, which the
            // drop handler reads to learn which word was dragged.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, view, 0);

            // Returning true consumes the long press.
            return true;
        }
    };

    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent event) {
            int action = event.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View draggedView = (View) event.getLocalState();

            // Every handled action ends by returning true. Returning true on ACTION_DRAG_STARTED
            // is what keeps this field receiving the later events of the drag, including the drop.
            switch (action) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // Entering any field greys the whole main layout as a drop hint; leaving a
                    // field or dropping resets it to white.
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // The dragged label's id selects the word and the receiving view's id selects
                    // the field. For example, dropping txt3 on tar2 replaces tar2's text with
                    // txt3's text and leaves the other fields unchanged.
                    if (draggedView.getId() == R.id.txt1) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt1.getText());
                        }
                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt1.getText());
                        }
                        // Animates the label over 700 ms to the position it already holds, so it
                        // stays in place after the drop.
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt2) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt2.getText());
                        }
                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt2.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt3) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt3.getText());
                        }
                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt3.getText());
                        }

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt4) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt4.getText());
                        }
                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt4.getText());
                        }

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt5) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt5.getText());
                        }
                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt5.getText());
                        }

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    break;
            }
            return true;
        }

    };

    public void next(View view){

        // The button label doubles as state. Once it holds the switched text, set below or in the
        // timer's onFinish, scoring has already happened and this press opens the report screen.
        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this, Ex_NKRD_2020_Report.class));
        }else {
            // First press: score the answers, switch the label, and cancel the timer so onFinish
            // cannot score a second time.
            calculate();
            btnnext.setText("التالي");

            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view){
        // The full exam list opens only when "reg_main" equals "ok" exactly. A missing key
        // (default "0.0") or any other value opens the demo list instead.
        SharedPreferences shared = getSharedPreferences("Register", MODE_PRIVATE);
        if (shared.getString("reg_main", "0.0").equals("ok")){
            startActivity(new Intent(this, Mock2020.class));
        }else {
            startActivity(new Intent(this, Mock2020_Demo.class));
        }
    }

    /**
     * Correct answers are revealed only after scoring (label switched) or when the counter shows
     * "Time Over"; in that case all five fields are locked.
     */
    public void verify(View view){
        // Both conditions are only reached after calculate() has run, so the red and green flags
        // already exist when the yellow ones are set here.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // A wrong field gets the expected answer written into it and is flagged yellow.
            // Correct fields are not touched and keep their green background.
            if (!tar1.getText().toString().equals(Ex_NKRD_2020_Start.w1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_NKRD_2020_Start.w1_ans);
                yellow1 = true;
            }

            if (!tar2.getText().toString().equals(Ex_NKRD_2020_Start.w2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_NKRD_2020_Start.w2_ans);
                yellow2 = true;
            }

            if (!tar3.getText().toString().equals(Ex_NKRD_2020_Start.w3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_NKRD_2020_Start.w3_ans);
                yellow3 = true;
            }

            if (!tar4.getText().toString().equals(Ex_NKRD_2020_Start.w4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_NKRD_2020_Start.w4_ans);
                yellow4 = true;
            }

            if (!tar5.getText().toString().equals(Ex_NKRD_2020_Start.w5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_NKRD_2020_Start.w5_ans);
                yellow5 = true;
            }
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    public void calculate(){
        // Each blank writes 1 or 0 under its own key. apply() updates the in-memory preferences
        // immediately, so the sum read further down sees these values even though the disk write
        // is asynchronous.
        SharedPreferences sharedPref1 = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sharedPref1.edit();

        // The two checks per field are exact, case-sensitive String.equals complements, so exactly
        // one of them applies: green and 1, or red and 0. Extra spaces or a different letter case
        // therefore count as wrong.
        if(tar1.getText().toString().equals(Ex_NKRD_2020_Start.w1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor1.putInt("NKRD_2020_Word1", 1);
            editor1.apply();
            green1=true;
        }
        if(!tar1.getText().toString().equals(Ex_NKRD_2020_Start.w1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor1.putInt("NKRD_2020_Word1", 0);
            editor1.apply();
            red1=true;
        }

        if(tar2.getText().toString().equals(Ex_NKRD_2020_Start.w2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor1.putInt("NKRD_2020_Word2", 1);
            editor1.apply();
            green2=true;
        }
        if(!tar2.getText().toString().equals(Ex_NKRD_2020_Start.w2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor1.putInt("NKRD_2020_Word2", 0);
            editor1.apply();
            red2=true;
        }

        if(tar3.getText().toString().equals(Ex_NKRD_2020_Start.w3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor1.putInt("NKRD_2020_Word3", 1);
            editor1.apply();
            green3=true;
        }
        if(!tar3.getText().toString().equals(Ex_NKRD_2020_Start.w3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor1.putInt("NKRD_2020_Word3", 0);
            editor1.apply();
            red3=true;
        }

        if(tar4.getText().toString().equals(Ex_NKRD_2020_Start.w4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor1.putInt("NKRD_2020_Word4", 1);
            editor1.apply();
            green4=true;
        }
        if(!tar4.getText().toString().equals(Ex_NKRD_2020_Start.w4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor1.putInt("NKRD_2020_Word4", 0);
            editor1.apply();
            red4=true;
        }

        if(tar5.getText().toString().equals(Ex_NKRD_2020_Start.w5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor1.putInt("NKRD_2020_Word5", 1);
            editor1.apply();
            green5=true;
        }
        if(!tar5.getText().toString().equals(Ex_NKRD_2020_Start.w5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor1.putInt("NKRD_2020_Word5", 0);
            editor1.apply();
            red5=true;
        }

        // The score is summed back from preferences. For example, blanks 1, 2 and 4 right gives
        // 1+1+0+1+0 = 3, shown as "3/5" followed by the Arabic suffix.
        total_Word = sharedPref1.getInt("NKRD_2020_Word1", 0)+sharedPref1.getInt("NKRD_2020_Word2", 0) + sharedPref1.getInt("NKRD_2020_Word3", 0)+
                sharedPref1.getInt("NKRD_2020_Word4", 0) + sharedPref1.getInt("NKRD_2020_Word5", 0);
        marks.setText(Integer.toString(total_Word) + "/5 درجة");
        // Fields are locked so scored answers cannot be typed over; onSaveInstanceState records
        // this through isEnabled().
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }



    private void startTimer() {
        // The end time is fixed in wall-clock terms before the timer starts, so a restore can
        // recompute how much time is left.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms. Each tick stores the remaining time, so the value is current
        // whenever state is saved.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Timeout path. It sets the counter to "Time Over", which verify() checks, then
                // scores the answers and switches the button label so the next press of next()
                // opens the report.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }
    private void updateCountDownText() {
        // Integer division truncates. For example, 125900 ms becomes 125 s, which is 2 minutes and
        // 5 seconds, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled state is read from the views at save time, so the restore can relock the fields
        // that were already scored.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // Both the remaining time and the end time are saved. On restore, the end time is used
        // only if the timer was running; otherwise the saved remaining time is simply displayed.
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
        // The score text and the button label are saved exactly as shown; the label is stored
        // under a key equal to its switched text.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring the label restores the state of next(): if it holds the switched text, the
        // next press opens the report.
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
        // Colours are applied in order: yellow, then green, then red, then red-and-yellow, with
        // later steps overwriting earlier ones. A field scored red and then revealed by verify()
        // has both flags and ends yellow, while a red-only field ends red. verify() only flags
        // fields whose text differs from the answer.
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
        // Shows the restored remaining time. If the timer was stopped, this display stays fixed,
        // for example at 04:20 when it was stopped at 260000 ms.
        updateCountDownText();
        if (mTimerRunning) {
            // Remaining time is recomputed from the saved end time, so time spent during
            // recreation counts. For example, an end 200000 ms away at save time, recreated 5000
            // ms later, restarts with 195000 ms.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // Fields recorded as disabled are relocked; fields recorded as enabled keep the state the
        // fresh layout gave them.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        if (!edit1){
            tar1.setEnabled(false);
        }

        if (!edit2){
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

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from running after the activity is destroyed.
        // Otherwise onFinish would still score the answers and write preferences.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
