/*
 * Runs a timed five-item suffix exercise: word labels filled from static fields of
 * Ex_NKRD_2020_Start are long-pressed and dragged onto five editable targets, each shown beside a
 * fixed stem word. A five-minute CountDownTimer starts when the activity is first created, and
 * scoring runs either from next() or from the timer's onFinish, both through calculate().
 * calculate() colours each target, stores one 1 or 0 per item in the "LangExams" preferences, sums
 * them into total_Suffix and disables the targets. The text of btnnext is the shared state: once
 * it reads التالي, next() navigates onward and verify() may reveal the answers. Colour flags,
 * enabled states, the timer and that label are carried across recreation through the
 * instance-state bundle.
 */
package com.garrevex.english.language.nkrd.ex_2020;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.Mock2020;
import com.garrevex.english.language.Mock2020_Demo;

import java.util.Locale;

public class Ex_NKRD_2020_Suffix extends AppCompatActivity {
    /**
     * Drop targets; target N is scored against Ex_NKRD_2020_Start.sN_ans, so their order must
     * match the answer order.
     */
    EditText tar1, tar2, tar3, tar4, tar5;
    TextView pref1,pref2,pref3,pref4,pref5;
    TextView txt1,txt2,txt3,txt4,txt5;
    TextView ques;
    /**
     * main's background turns gray while a label is dragged over a target and back to white on
     * drop or exit.
     */
    View main,header;
    private TextView mTextViewCountDown;
    private Button btnnext;
    private Button btnexams;
    private CountDownTimer mCountDownTimer;
    private TextView marks;
    /**
     * Written only by calculate() as the sum of the five stored item scores, so it ranges from 0
     * to 5, and it is readable by other classes without an instance.
     */
    public static int total_Suffix;
    /**
     * 300000 ms is five minutes, which updateCountDownText() shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private boolean mTimerRunning;
    /**
     * Wall-clock deadline in milliseconds, saved so a recreated activity can work out how much
     * time really remains.
     */
    private long mEndTime;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Enabled state of each target, captured at save time and reapplied on restore.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    /**
     * These flags record which colour each target was given so onRestoreInstanceState can repaint
     * it; like all boolean fields they start false.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5 = false;
    private boolean red1,red2,red3,red4,red5 = false;
    private boolean green1,green2,green3,green4,green5 = false;
    /**
     * Binds the views and fills the labels and sentences before any listener is attached, so a
     * drag can never copy empty label text.
     */
    @Override
    protected void onCreate (Bundle savedInstanceState){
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

        TextView sen1 = findViewById(R.id.txt1_1);
        TextView sen2 = findViewById(R.id.txt2_1);
        TextView sen3 = findViewById(R.id.txt3_1);
        TextView sen4 = findViewById(R.id.txt4_1);
        TextView sen5 = findViewById(R.id.txt5_1);
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        Button btnexams = findViewById(R.id.exe);
        Button btnverify = findViewById(R.id.verify);

        // The labels, sentences and answers come from static fields of Ex_NKRD_2020_Start, which
        // must already hold values when this activity opens.
        txt1.setText(Ex_NKRD_2020_Start.suffix_1);
        txt2.setText(Ex_NKRD_2020_Start.suffix_2);
        txt3.setText(Ex_NKRD_2020_Start.suffix_3);
        txt4.setText(Ex_NKRD_2020_Start.suffix_4);
        txt5.setText(Ex_NKRD_2020_Start.suffix_5);

        sen1.setText(Ex_NKRD_2020_Start.Suffix_sen_1);
        sen2.setText(Ex_NKRD_2020_Start.Suffix_sen_2);
        sen3.setText(Ex_NKRD_2020_Start.Suffix_sen_3);
        sen4.setText(Ex_NKRD_2020_Start.Suffix_sen_4);
        sen5.setText(Ex_NKRD_2020_Start.Suffix_sen_5);

        // FLAG_SECURE keeps the exercise out of screenshots, screen recordings and the recent-apps
        // preview.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        pref1 = findViewById(R.id.pref1);
        pref2 = findViewById(R.id.pref2);
        pref3 = findViewById(R.id.pref3);
        pref4 = findViewById(R.id.pref4);
        pref5 = findViewById(R.id.pref5);

        // Stem words shown beside each target; pref4 is the only one changed later, by a drop of
        // txt3 on tar4 and by verify().
        pref1.setText("humor");
        pref2.setText("journal");
        pref3.setText("effect");
        pref4.setText("important");
        pref5.setText("comfort");

        // Shows 05:00 at once instead of waiting for the first tick a second later.
        updateCountDownText();
        // Tapping the counter stops the timer without scoring, so onFinish never runs and the
        // counter keeps its last shown value.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null)
                    mCountDownTimer.cancel();
                mTimerRunning = false;
            }
        });
        // The timer is started only on a fresh launch; after recreation onRestoreInstanceState
        // decides whether to restart it, which avoids two timers running.
        if (savedInstanceState == null){
            startTimer();
        }

        // A long press on any label starts a drag of that label.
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
     * The empty ClipData carries nothing; the label view itself is passed as local state, and that
     * is how dragListener tells which label was dropped.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData clipData = ClipData.newPlainText("","");
            View.DragShadowBuilder myShadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(clipData,myShadowBuilder,v,0);
            return true;
        }
    };
    /**
     * Here v is the target receiving the event and the local state is the dragged label, so each
     * drop copies one label's text into one target.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view = (View)event.getLocalState();
            switch (event.getAction()){
                // Gray marks that the drag is over a target; the drop and exit cases below restore
                // white.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                // Dropping a label copies its text into the target, replacing whatever was there.
                // The same label can be dropped on several targets, and each of them then holds
                // its text.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if (view.getId() == R.id.txt1){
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
                        // Animates the label to the coordinates it already has over 700 ms, so it
                        // stays where it was after the drop.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt2){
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
                    if (view.getId() == R.id.txt3){
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt3.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt3.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt3.getText());
                        // Only txt3 dropped on tar4 changes the stem, to "import". Later drops of
                        // other labels on tar4 leave that stem in place.
                        if (v.getId() == R.id.tar4){
                            tar4.setText(txt3.getText());
                            pref4.setText("import");
                        }
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt3.getText());

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt4){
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
                    if (view.getId() == R.id.txt5){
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
                // Leaving a target without dropping resets the highlight.
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
            }
            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // each target receiving events for the rest of the drag.
            return true;
        }
    };
    /**
     * A two-stage button. The first press scores, stops the timer and relabels the button, and the
     * next press opens Ex_NKRD_2020_Word. If the timer has already run out, onFinish has
     * relabelled it, so the first press navigates at once.
     */
    public void next(View view){
            if (btnnext.getText().toString().equals("التالي")){
                Intent intent = new Intent(this,Ex_NKRD_2020_Word.class);
                startActivity(intent);
            }
            else {
                calculate();
                btnnext.setText("التالي");
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
    }
    /**
     * Only a stored "reg_main" value of exactly "ok" opens Mock2020; a missing key yields "0.0",
     * so any other value opens Mock2020_Demo.
     */
    public void toexams(View view){
        SharedPreferences sharedPreferences = getSharedPreferences("Register", Context.MODE_PRIVATE);
        String reg = sharedPreferences.getString("reg_main", "0.0");
        if (reg.equals("ok")){
            Intent intent = new Intent(this, Mock2020.class);
            startActivity(intent);
        }
        else {
            Intent intent = new Intent(this, Mock2020_Demo.class);
            startActivity(intent);
        }

    }
    public void verify(View view){
        // Answers are revealed only after scoring or once the time is over. Any target whose text
        // differs from its answer is overwritten with that answer and flagged yellow. The targets
        // are then disabled.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            // String.equals is exact and case-sensitive, so a target that differs only in case or
            // spacing is still replaced with the answer.
            if (!tar1.getText().toString().equals(Ex_NKRD_2020_Start.s1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_NKRD_2020_Start.s1_ans);
                yellow1 = true;
            }if (!tar2.getText().toString().equals(Ex_NKRD_2020_Start.s2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_NKRD_2020_Start.s2_ans);
                yellow2 = true;
            }if (!tar3.getText().toString().equals(Ex_NKRD_2020_Start.s3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_NKRD_2020_Start.s3_ans);
                yellow3 = true;
            }if (!tar4.getText().toString().equals(Ex_NKRD_2020_Start.s4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                // A wrong fourth item also swaps its stem to "marri" so it reads together with the
                // revealed answer.
                pref4.setText("marri");
                tar4.setText(Ex_NKRD_2020_Start.s4_ans);
                yellow4 = true;
            }if (!tar5.getText().toString().equals(Ex_NKRD_2020_Start.s5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_NKRD_2020_Start.s5_ans);
                yellow5 = true;
            }
            // The targets are disabled even when every answer already matched and nothing was
            // replaced.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }
    /**
     * Each target is tested twice with opposite conditions, so each call sets exactly one of green
     * or red per item and stores 1 or 0 under its key.
     */
    public void calculate(){
        SharedPreferences sharedPreferences = getSharedPreferences("LangExams",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (tar1.getText().toString().equals(Ex_NKRD_2020_Start.s1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_2020_Suffix1",1);
            editor.apply();
            green1 = true;
        }if (!tar1.getText().toString().equals(Ex_NKRD_2020_Start.s1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_2020_Suffix1",0);
            editor.apply();
            red1 = true;
        }if (tar2.getText().toString().equals(Ex_NKRD_2020_Start.s2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_2020_Suffix2",1);
            editor.apply();
            green2 = true;
        }if (!tar2.getText().toString().equals(Ex_NKRD_2020_Start.s2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_2020_Suffix2",0);
            editor.apply();
            red2 = true;
        }if (tar3.getText().toString().equals(Ex_NKRD_2020_Start.s3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_2020_Suffix3",1);
            editor.apply();
            green3 = true;
        }if (!tar3.getText().toString().equals(Ex_NKRD_2020_Start.s3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_2020_Suffix3",0);
            editor.apply();
            red3 = true;
        }if (tar4.getText().toString().equals(Ex_NKRD_2020_Start.s4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_2020_Suffix4",1);
            editor.apply();
            green4 = true;
        }if (!tar4.getText().toString().equals(Ex_NKRD_2020_Start.s4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_2020_Suffix4",0);
            editor.apply();
            red4 = true;
        }if (tar5.getText().toString().equals(Ex_NKRD_2020_Start.s5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_2020_Suffix5",1);
            editor.apply();
            green5 = true;
        }if (!tar5.getText().toString().equals(Ex_NKRD_2020_Start.s5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_2020_Suffix5",0);
            editor.apply();
            red5 = true;
        }
        // The total is read back from the preferences just written; apply() updates the in-memory
        // values at once, so the reads see this call's scores. For example, if items 1, 2 and 5
        // are right, the total is 1+1+0+0+1 = 3.
        total_Suffix = sharedPreferences.getInt("NKRD_2020_Suffix1",0)+
                sharedPreferences.getInt("NKRD_2020_Suffix2",0)+
                sharedPreferences.getInt("NKRD_2020_Suffix3",0)+
                sharedPreferences.getInt("NKRD_2020_Suffix4",0)+
                sharedPreferences.getInt("NKRD_2020_Suffix5",0);
        // For a total of 3 the text becomes "3/5 " followed by the Arabic word.
        marks.setText(Integer.toString(total_Suffix)+"/5 درجة");
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }
    /**
     * The deadline is taken from the remaining time, either the full five minutes or what restore
     * computed, and the timer ticks once per 1000 ms. For example, starting with 90000 ms left at
     * time T sets mEndTime to T+90000.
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
            // "Time Over" is set before scoring because verify() checks for that text. The relabel
            // then lets next() navigate without scoring a second time.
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
     * Integer division truncates. For example, 125000 ms gives 125 s, which is 2 minutes and 5
     * seconds, shown as 02:05, and 59999 ms shows as 00:59.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    /**
     * The enabled states are read from the views at save time. The button label is stored under a
     * key spelled as the Arabic label itself, and the restore code reads it back with that same
     * key.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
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
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
    }
    /**
     * This runs after onCreate, so the restored marks, label, colours and disabled states override
     * the defaults onCreate set.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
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

        // The colour passes run in a fixed order and later passes overwrite earlier ones. A target
        // scored red and then revealed by verify() ends yellow, one scored only red ends red, and
        // one scored only green ends green.
        if (yellow1 && !red1) {
            tar1.setBackgroundColor(Color.YELLOW);
        }if (yellow2 && !red2) {
            tar2.setBackgroundColor(Color.YELLOW);
        }if (yellow3 && !red3) {
            tar3.setBackgroundColor(Color.YELLOW);
        }if (yellow4 && !red4) {
            tar4.setBackgroundColor(Color.YELLOW);
        }if (yellow5 && !red5) {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        if (green1) {
            tar1.setBackgroundColor(Color.GREEN);
        }if (green2) {
            tar2.setBackgroundColor(Color.GREEN);
        }if (green3) {
            tar3.setBackgroundColor(Color.GREEN);
        }if (green4) {
            tar4.setBackgroundColor(Color.GREEN);
        }if (green5) {
            tar5.setBackgroundColor(Color.GREEN);
        }
        if (red1 && !yellow1) {
            tar1.setBackgroundColor(Color.RED);
        }if (red2 && !yellow2) {
            tar2.setBackgroundColor(Color.RED);
        }if (red3 && !yellow3) {
            tar3.setBackgroundColor(Color.RED);
        }if (red4 && !yellow4) {
            tar4.setBackgroundColor(Color.RED);
        }if (red5 && !yellow5) {
            tar5.setBackgroundColor(Color.RED);
        }

        // Red plus yellow means an item scored wrong and then revealed, so the reveal colour takes
        // precedence.
        if (red1 && yellow1) {
            tar1.setBackgroundColor(Color.YELLOW);
        }if (red2 && yellow2) {
            tar2.setBackgroundColor(Color.YELLOW);
        }if (red3 && yellow3) {
            tar3.setBackgroundColor(Color.YELLOW);
        }if (red4 && yellow4) {
            tar4.setBackgroundColor(Color.YELLOW);
        }if (red5 && yellow5) {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        // Shows the saved remaining time first. When the timer was running, the new countdown's
        // ticks then replace it.
        updateCountDownText();
        // The remaining time is recomputed from the saved deadline so time spent during recreation
        // still counts. For example, a deadline of T+120000 restored at T+30000 leaves 90000 ms.
        // If the deadline has passed, the value is zero or less and CountDownTimer finishes at
        // once, which scores the exercise.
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
        // Targets are only ever disabled here, never re-enabled, so a target that was locked by
        // scoring or reveal stays locked.
        if (!edit1) tar1.setEnabled(false);
        if (!edit2) tar2.setEnabled(false);
        if (!edit3) tar3.setEnabled(false);
        if (!edit4) tar4.setEnabled(false);
        if (!edit5) tar5.setEnabled(false);
    }

    /**
     * Cancelling stops ticks and onFinish from touching this instance's views after it is
     * destroyed. A recreated instance starts its own timer through onRestoreInstanceState.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
