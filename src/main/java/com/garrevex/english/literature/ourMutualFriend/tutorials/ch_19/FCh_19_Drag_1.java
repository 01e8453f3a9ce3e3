/*
 * Runs a five-minute drag-and-drop exercise: five labels are long-pressed and dropped onto five
 * editable answer fields, and those fields are checked against expected answers copied from static
 * fields of FCh_19_Start. A CountDownTimer drives the clock. When it finishes, or when the next
 * button is first pressed, calculate colours each field green or red, stores 1 or 0 per item in
 * the "OMF_exe" preferences, sums them into total_drag and locks the fields. The next button's
 * label doubles as the graded flag: once it holds the post-grading text, next opens FCh_19_TF_1
 * and verify may reveal correct answers in yellow. Timer, colour flags, lock states, score text
 * and button label survive activity recreation through the saved-state bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_19;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_19_Drag_1 extends AppCompatActivity {

    //timer variables
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Remaining countdown time, updated on every tick; it starts at the full 300000 ms, which
     * updateCountDownText shows as "05:00".
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 300000;
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown reaches zero; it is saved so a recreated activity can
     * subtract the time that passed while it was being rebuilt.
     */
    private long mEndTime;

    /**
     * Expected answers, label texts and base texts, all copied in onCreate from static fields of
     * FCh_19_Start; the answers are compared with the fields by exact string equality.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    String drag_1, drag_2, drag_3, drag_4, drag_5, drag_6;
    String base_1, base_2, base_3, base_4, base_5, base_6;

    //edittexts
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    /**
     * Enabled state of each answer field, captured in onSaveInstanceState because a field's
     * enabled flag is not part of the state the view restores by itself.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;

    //textviews to drag
    TextView txt1, txt2, txt3, txt4, txt5, txt6, txtcounter;

    //base and main view
    TextView main1, main2, main3, main4, main5, main6, sec1, sec2, sec3, sec4, sec5, sec6;

    //marks
    private TextView marks;
    /**
     * Score of the last grading, from 0 to 5; it is static and public, so it outlives this
     * activity instance.
     */
    public static int total_drag;

    //marks colour
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6 = false;
    private boolean red1, red2, red3, red4, red5, red6 = false;
    private boolean green1, green2, green3, green4, green5, green6 = false;

    //buttons
    private Button btnnext, btnexams, btnveriy;

    /**
     * Root layout; its background turns blue while a label hovers over an answer field and white
     * again on exit or drop.
     */
    View main;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);

        //block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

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

        // Exercise content comes from static fields, so FCh_19_Start must have filled them before
        // this activity is created, or the views and the answer checks get whatever those fields
        // hold.
        base_1 = FCh_19_Start.ThCh_S1;
        base_2 = FCh_19_Start.ThCh_S2;
        base_3 = FCh_19_Start.ThCh_S3;
        base_4 = FCh_19_Start.ThCh_S4;
        base_5 = FCh_19_Start.ThCh_S5;

        drag_1 = FCh_19_Start.ThCh_a;
        drag_2 = FCh_19_Start.ThCh_b;
        drag_3 = FCh_19_Start.ThCh_c;
        drag_4 = FCh_19_Start.ThCh_d;
        drag_5 = FCh_19_Start.ThCh_e;

        p1_ans = FCh_19_Start.ThChp1_ans;
        p2_ans = FCh_19_Start.ThChp2_ans;
        p3_ans = FCh_19_Start.ThChp3_ans;
        p4_ans = FCh_19_Start.ThChp4_ans;
        p5_ans = FCh_19_Start.ThChp5_ans;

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

        updateCountDownText();
        // Tapping the countdown text stops the clock without grading; with mTimerRunning false, a
        // later recreation does not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is instead restarted by onRestoreInstanceState from the saved
        // end time, so starting it here as well would run two countdowns.
        if(savedInstanceState == null) {
            // This should only be called when the activity is actually created
            startTimer();
        }

        // Only the five labels can start a drag, and only the five answer fields react to one, so
        // each drop pairs one label with one field.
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
            // The clip data is empty; the dragged label itself is passed as local state, and the
            // drop handler reads its id from there to know which text to copy.
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data,shadowBuilder,view,0);
            return true;
        }
    };

    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            switch (dragEvent.getAction()){
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // A single root background is used for hover feedback, so it shows only that
                    // some field is under the drag, not which one.
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    // Drags from the long-click listener pass a View as local state. Other drags,
                    // such as text dragged out of a target, are left to the target's own handling.
                    if (!(dragEvent.getLocalState() instanceof View)) {
                        return false;
                    }
                    View dragged = (View) dragEvent.getLocalState();
                    View target = view;
                    main.setBackgroundColor(Color.WHITE);
                    // For each label the drop copies its current text into whichever field
                    // received the drop, replacing anything typed there: dropping txt3 on tar2
                    // sets tar2 to txt3's text. Labels are not consumed, so one label can fill
                    // several fields and a later drop overwrites an earlier one.
                    if (dragged.getId() == R.id.txt1) {


                        if (target.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        if (target.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());
                        }
                        if (target.getId() == R.id.tar3) {
                            tar3.setText(txt1.getText());
                        }
                        if (target.getId() == R.id.tar4) {
                            tar4.setText(txt1.getText());
                        }
                        if (target.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());
                        }

                        // The label is animated to its own current x and y over 700 ms, so it
                        // stays where it was rather than moving to the drop point.
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    if (dragged.getId() == R.id.txt2) {

                        if (target.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if (target.getId() == R.id.tar2) {
                            tar2.setText(txt2.getText());
                        }
                        if (target.getId() == R.id.tar3) {
                            tar3.setText(txt2.getText());
                        }
                        if (target.getId() == R.id.tar4) {
                            tar4.setText(txt2.getText());
                        }
                        if (target.getId() == R.id.tar5) {
                            tar5.setText(txt2.getText());
                        }

                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    if (dragged.getId() == R.id.txt3) {

                        if (target.getId() == R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        if (target.getId() == R.id.tar2) {
                            tar2.setText(txt3.getText());
                        }
                        if (target.getId() == R.id.tar3) {
                            tar3.setText(txt3.getText());
                        }
                        if (target.getId() == R.id.tar4) {
                            tar4.setText(txt3.getText());
                        }
                        if (target.getId() == R.id.tar5) {
                            tar5.setText(txt3.getText());
                        }

                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    if (dragged.getId() == R.id.txt4) {

                        if (target.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if (target.getId() == R.id.tar2) {
                            tar2.setText(txt4.getText());
                        }
                        if (target.getId() == R.id.tar3) {
                            tar3.setText(txt4.getText());
                        }
                        if (target.getId() == R.id.tar4) {
                            tar4.setText(txt4.getText());
                        }
                        if (target.getId() == R.id.tar5) {
                            tar5.setText(txt4.getText());
                        }

                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    if (dragged.getId() == R.id.txt5) {

                        if (target.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        if (target.getId() == R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }
                        if (target.getId() == R.id.tar3) {
                            tar3.setText(txt5.getText());
                        }
                        if (target.getId() == R.id.tar4) {
                            tar4.setText(txt5.getText());
                        }
                        if (target.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }

                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }

                    break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // this target receiving the later events of the drag, including ACTION_DROP.
            return true;
        }
    };

    public void next(View view) {
        // The label doubles as state: before grading it has other text, so the first press grades;
        // after calculate or the timer's onFinish set this text, the next press moves on to
        // FCh_19_TF_1.
        if (btnnext.getText().toString().equals("التالي")) {
            Intent i = new Intent(FCh_19_Drag_1.this,FCh_19_TF_1.class);
            startActivity(i);
        } else {
            // Grading runs before the label changes, so the score is stored and shown before the
            // button starts acting as navigation; the timer is then stopped so onFinish cannot
            // grade a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent intent1 = new Intent(FCh_19_Drag_1.this, OMF_exe.class);
        startActivity(intent1);
    }

    public void verify(View view) {
        // The correct answers are revealed only after grading or after time has run out. In that
        // case the fields are locked afterwards.
        if (btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Each field that does not match its answer gets the answer written in and turns
            // yellow, and its yellow flag is recorded for restore; matching fields keep the green
            // set by calculate.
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

            // All five fields are disabled even if calculate already did so, which stops edits to
            // the revealed answers.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    public void calculate() {
        // Scores go to the shared "OMF_exe" preferences under keys Ch19_D1 to Ch19_D5, so each
        // item's latest result overwrites the one from any earlier attempt.
        SharedPreferences pref = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        //check each answer and store its score
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch19_D1", 1);
            editor.apply();
            green1 = true;
        }
        // The two checks per field test complementary conditions, so exactly one runs: a field is
        // either green with score 1 or red with score 0. A null expected answer never equals the
        // text, so that field is graded red.
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch19_D1", 0);
            editor.apply();
            red1=true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch19_D2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch19_D2", 0);
            editor.apply();
            red2=true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch19_D3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch19_D3", 0);
            editor.apply();
            red3=true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch19_D4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch19_D4", 0);
            editor.apply();
            red4=true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch19_D5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch19_D5", 0);
            editor.apply();
            red5=true;
        }

        // The sum is read back from the preferences just written; apply updates the in-memory
        // preferences at once, so these reads see the new values. With fields 1, 3 and 4 correct,
        // the sum is 1+0+1+1+0 = 3.
        total_drag = pref.getInt("Ch19_D1", 0) + pref.getInt("Ch19_D2", 0) + pref.getInt("Ch19_D3", 0) + pref.getInt("Ch19_D4", 0) + pref.getInt("Ch19_D5", 0);

        // With a score of 3 this shows "3/5" followed by the suffix text, and onSaveInstanceState
        // saves that whole string.
        marks.setText(Integer.toString(total_drag) + "/5 درجة");

        // Locking the fields after grading stops later typing or drops from changing answers that
        // have already been scored.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    private void startTimer() {
        // The end time is taken from the current remaining time, so this also serves to resume:
        // after recreation it is recomputed here from the value that onRestoreInstanceState
        // derived.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks come every 1000 ms; each stores the remaining time and redraws the clock, so
        // mTimeLeftInMillis holds the last tick's value, not necessarily zero, when the count
        // ends.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // "Time Over" is also one of the two conditions verify checks before revealing
                // answers.
                mTextViewCountDown.setText("Time Over");
                // Time running out grades the fields and switches the next button to navigation,
                // just as a first press of next does, so the next press leaves the exercise.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division truncates to whole seconds: 125999 ms gives 125 s, shown as minutes 2
        // and seconds 5, "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outstate){
        super.onSaveInstanceState(outstate);
        // Enabled states are read here instead of kept up to date, because calculate and verify
        // disable the fields directly.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // The remaining time and running flag are saved together with the end time; on restore the
        // end time, not millisLeft, decides the restarted duration.
        outstate.putLong("millisLeft",mTimeLeftInMillis);
        outstate.putBoolean("timerRunning",mTimerRunning);

        outstate.putBoolean("edit1", edit1);
        outstate.putBoolean("edit2", edit2);
        outstate.putBoolean("edit3", edit3);
        outstate.putBoolean("edit4", edit4);
        outstate.putBoolean("edit5", edit5);

        outstate.putBoolean("yellow1",yellow1);
        outstate.putBoolean("yellow2",yellow2);
        outstate.putBoolean("yellow3",yellow3);
        outstate.putBoolean("yellow4",yellow4);
        outstate.putBoolean("yellow5",yellow5);

        outstate.putBoolean("green1",green1);
        outstate.putBoolean("green2",green2);
        outstate.putBoolean("green3",green3);
        outstate.putBoolean("green4",green4);
        outstate.putBoolean("green5",green5);

        outstate.putBoolean("red1",red1);
        outstate.putBoolean("red2",red2);
        outstate.putBoolean("red3",red3);
        outstate.putBoolean("red4",red4);
        outstate.putBoolean("red5",red5);

        outstate.putLong("endTime",mEndTime);

        outstate.putString("mark",marks.getText().toString());
        // The button label is saved under a key that equals the post-grading text, and restoring
        // it is what lets next and verify treat a recreated activity as already graded.
        outstate.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState){
        super.onRestoreInstanceState(savedInstanceState);

        // Answer field texts are not restored here; the EditText views keep their own text across
        // recreation, while backgrounds and enabled states must be rebuilt from the flags.
        marks.setText(savedInstanceState.getString("mark"));

        btnnext.setText(savedInstanceState.getString("التالي"));


        // This value is shown by updateCountDownText below; if the timer was running, it is then
        // replaced by a value computed from the saved end time.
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

        // The colour blocks run in order and later ones overwrite earlier ones: a field flagged
        // red and yellow ends yellow, one flagged only red ends red, a green flag wins over a
        // yellow flag without red, and a field with no flags keeps its layout background.
        if(yellow1 == true && red1 == false){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 == true && red2 == false){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3 == true && red3 == false){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4 == true && red4 == false){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(yellow5 == true && red5 == false){
            tar5.setBackgroundColor(Color.YELLOW);
        }

        if(green1 == true){
            tar1.setBackgroundColor(Color.GREEN);
        }
        if(green2 == true){
            tar2.setBackgroundColor(Color.GREEN);
        }
        if(green3 == true){
            tar3.setBackgroundColor(Color.GREEN);
        }
        if(green4 == true){
            tar4.setBackgroundColor(Color.GREEN);
        }
        if(green5 == true){
            tar5.setBackgroundColor(Color.GREEN);
        }

        if(red1 == true && yellow1 == false){
            tar1.setBackgroundColor(Color.RED);
        }
        if(red2 == true && yellow2 == false){
            tar2.setBackgroundColor(Color.RED);
        }
        if(red3 == true && yellow3 == false){
            tar3.setBackgroundColor(Color.RED);
        }
        if(red4 == true && yellow4 == false){
            tar4.setBackgroundColor(Color.RED);
        }
        if(red5 == true && yellow5 == false){
            tar5.setBackgroundColor(Color.RED);
        }

        // verify only marks fields that failed grading, so red with yellow is the usual revealed
        // case, and this last block makes sure it ends yellow.
        if(red1 == true && yellow1 == true){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 == true && yellow2 == true){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 == true && yellow3 == true){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(red4 == true && yellow4 == true){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(red5 == true && yellow5 == true){
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // This overwrites any "Time Over" text with the saved time, so after recreation verify's
        // check relies on the restored button label.
        updateCountDownText();

        if (mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            // Time spent during recreation counts against the user: if the saved end time is 90000
            // ms away when this runs, the timer restarts with 90 s.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Fields are only ever disabled here, never enabled, so a field that was locked before
        // recreation stays locked and others keep their default enabled state.
        if(edit1 == false){
            tar1.setEnabled(false);
        }
        if(edit2 == false){
            tar2.setEnabled(false);
        }
        if(edit3 == false){
            tar3.setEnabled(false);
        }
        if(edit4 == false){
            tar4.setEnabled(false);
        }
        if(edit5 == false){
            tar5.setEnabled(false);
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from updating views or grading on behalf of an
        // activity that is being destroyed, including the old instance during recreation.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
