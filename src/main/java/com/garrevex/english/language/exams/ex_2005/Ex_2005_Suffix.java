/*
 * Runs a timed five-item suffix exercise in which word tiles are long-pressed and dragged onto
 * five answer fields, each shown beside a base word. The tile words and sentence texts come from
 * static fields of Ex_2005_Start. Grading happens on the first press of the next button or when
 * the five-minute countdown ends: calculate compares each field with its stored answer, colours it
 * green or red, writes a 1 or 0 per item to the "LangExams" preferences and sums them into
 * total_Suffix. Grading also relabels the button, so a second press opens Ex_2005_Word, and it
 * unlocks verify, which reveals the correct answers. Timer, colours, enabled state, mark and
 * button label are saved and restored when the activity is recreated.
 */
package com.garrevex.english.language.exams.ex_2005;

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
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

public class Ex_2005_Suffix extends AppCompatActivity {

    /**
     * The draggable word tiles. A drop copies a tile's text into a field, and the tile itself
     * stays in place.
     */
    TextView txt1, txt2, txt3, txt4, txt5;
    /**
     * The answer fields that receive drops. Their text is what calculate and verify compare
     * against the stored answers.
     */
    EditText tar1, tar2, tar3, tar4, tar5;
    View main;
    /**
     * The base word shown beside each field. For items 2, 4 and 5 it is swapped for a stem when
     * the matching answer lands there or is revealed.
     */
    TextView pref1, pref2, pref3, pref4, pref5;
    TextView ques;
    /**
     * Set by verify when a field is overwritten with the correct answer. It is read only by
     * onRestoreInstanceState to repaint the field.
     */
    private boolean yellow1, yellow2, yellow3, yellow4;
    /**
     * Set by calculate for a wrong field. A field can be both red and yellow after verify, and
     * restore then paints it yellow.
     */
    private boolean red1, red2, red3, red4;
    /**
     * Set by calculate for a correct field. A correct field is never overwritten by verify, so
     * green and yellow do not occur together.
     */
    private boolean green1, green2, green3, green4;
    private Button btnnext, btnexams;
    /**
     * The last score computed by calculate, from 0 to 5. Because it is static, it belongs to the
     * class and not to one activity instance.
     */
    public static int total_Suffix;
    private TextView mTextViewCountDown;
    private TextView marks;
    private CountDownTimer mCountDownTimer;
    /**
     * True from startTimer until the countdown finishes or is cancelled. onRestoreInstanceState
     * restarts the timer only when it is true.
     */
    private boolean mTimerRunning;
    /**
     * The wall-clock time at which the countdown will end. Saving it lets a restore subtract the
     * time that passed while the activity was being recreated.
     */
    private long mEndTime;
    /**
     * A snapshot of each field's enabled state, taken in onSaveInstanceState and read back on
     * restore.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    /**
     * 300000 ms is five minutes, so the counter starts at 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    View header;
    private boolean yellow5 = false;
    private boolean red5 = false;
    private boolean green5 = false;

    /**
     * Starts a drag with the pressed tile as local state, which dragListener uses to tell which
     * tile was dropped. The clip data is empty because the drop reads the text from the tile view
     * itself. Returning true consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every findViewById below depends on this layout holding the listed ids.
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

        TextView suffixSen1 = findViewById(R.id.txt1_1);
        TextView suffixSen2 = findViewById(R.id.txt2_1);
        TextView suffixSen3 = findViewById(R.id.txt3_1);
        TextView suffixSen4 = findViewById(R.id.txt4_1);
        TextView suffixSen5 = findViewById(R.id.txt5_1);

        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        btnnext = findViewById(R.id.next);
        Button exeButton = findViewById(R.id.exe);
        Button verifyButton = findViewById(R.id.verify);

        // The tiles show whatever the Ex_2005_Start static fields hold at the moment this activity
        // is created.
        txt1.setText(Ex_2005_Start.suffix_1);
        txt2.setText(Ex_2005_Start.suffix_2);
        txt3.setText(Ex_2005_Start.suffix_3);
        txt4.setText(Ex_2005_Start.suffix_4);
        txt5.setText(Ex_2005_Start.suffix_5);

        suffixSen1.setText(Ex_2005_Start.Suffix_sen_1);
        suffixSen2.setText(Ex_2005_Start.Suffix_sen_2);
        suffixSen3.setText(Ex_2005_Start.Suffix_sen_3);
        suffixSen4.setText(Ex_2005_Start.Suffix_sen_4);
        suffixSen5.setText(Ex_2005_Start.Suffix_sen_5);

        // FLAG_SECURE blocks screenshots and screen recording of the exercise while it is on
        // screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        pref1 = findViewById(R.id.pref1);
        pref2 = findViewById(R.id.pref2);
        pref3 = findViewById(R.id.pref3);
        pref4 = findViewById(R.id.pref4);
        pref5 = findViewById(R.id.pref5);

        // These are the starting base words. Drops and grading later replace those of items 2, 4
        // and 5 with stems.
        pref1.setText("care");
        pref2.setText("fame");
        pref3.setText("tradition");
        pref4.setText("invite");
        pref5.setText("long");

        // Shows 05:00 straight away instead of waiting for the first tick one second later.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading. The display freezes at its last
        // value, and only the next button can then grade.
        mTextViewCountDown.setOnClickListener(view -> { if (mCountDownTimer != null) mCountDownTimer.cancel(); mTimerRunning = false; });

        // The timer starts only on first creation. On recreation, onRestoreInstanceState restarts
        // it from the saved end time if it was running.
        if (savedInstanceState == null) {
                startTimer();
            }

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
     * Handles drags over the five answer fields. It returns true for every event of a label drag,
     * including ACTION_DRAG_STARTED. Without that, a field would stop receiving later events and
     * drops would be ignored. On a drop it copies the text of the dragged tile into the receiving
     * field.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View receiver, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                // Returning false here means this listener receives no further events for that
                // drag.
                return false;
            }
            View dropped = (View) event.getLocalState();
            int action = event.getAction();
            switch (action) {
                // The whole layout turns gray while a tile hovers over any field and turns white
                // again when the tile leaves.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    // The drop also resets the background, because a successful drop ends the
                    // hover.
                    main.setBackgroundColor(Color.WHITE);

                    // Each of the five blocks matches the dragged tile first and then the
                    // receiving field. Exactly one field receives that tile's text. The same tile
                    // can be dropped on several fields, since its text is copied and not moved.
                    if (dropped.getId() == R.id.txt1) {
                        if (receiver.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        if (receiver.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());
                        }
                        if (receiver.getId() == R.id.tar3) {
                            tar3.setText(txt1.getText());
                        }
                        if (receiver.getId() == R.id.tar4) {
                            tar4.setText(txt1.getText());
                        }
                        if (receiver.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());
                        }
                        // This animates the tile to its own current coordinates, so it stays where
                        // it was.
                        dropped.animate()
                                .x(dropped.getX())
                                .y(dropped.getY())
                                .setDuration(700)
                                .start();
                    }

                    if (dropped.getId() == R.id.txt2) {
                        if (receiver.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if(receiver.getId() == R.id.tar2){
                            tar2.setText(txt2.getText());
                            // Only the pairing of tile 2 with field 2 changes "fame" to "fam".
                            // Dropping a different tile on field 2 afterwards leaves "fam" in
                            // place.
                            pref2.setText("fam");
                        }
                        if (receiver.getId() == R.id.tar3) {
                            tar3.setText(txt2.getText());
                        }
                        if (receiver.getId() == R.id.tar4) {
                            tar4.setText(txt2.getText());
                        }
                        if (receiver.getId() == R.id.tar5) {
                            tar5.setText(txt2.getText());
                        }
                        dropped.animate()
                                .x(dropped.getX())
                                .y(dropped.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (dropped.getId() == R.id.txt3) {
                        if (receiver.getId() == R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        if (receiver.getId() == R.id.tar2) {
                            tar2.setText(txt3.getText());
                        }
                        if (receiver.getId() == R.id.tar3){
                            tar3.setText(txt3.getText());}


                        if(receiver.getId() == R.id.tar4) {
                            tar4.setText(txt3.getText());
                        }
                        if(receiver.getId() == R.id.tar5) {
                            tar5.setText(txt3.getText());
                        }
                        dropped.animate()
                                .x(dropped.getX())
                                .y(dropped.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (dropped.getId() == R.id.txt4) {
                        if (receiver.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if (receiver.getId() == R.id.tar2) {
                            tar2.setText(txt4.getText());
                        }
                        if (receiver.getId() == R.id.tar3) {
                            tar3.setText(txt4.getText());
                        }
                        if (receiver.getId() == R.id.tar4) {
                            tar4.setText(txt4.getText());
                            // Only tile 4 on field 4 swaps "invite" for "invita". Other tiles on
                            // field 4 leave the base word unchanged.
                            pref4.setText("invita");
                        }
                        if (receiver.getId() == R.id.tar5) {
                            tar5.setText(txt4.getText());
                        }
                        dropped.animate()
                                .x(dropped.getX())
                                .y(dropped.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (dropped.getId() == R.id.txt5) {
                        if (receiver.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        if (receiver.getId() == R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }
                        if (receiver.getId() == R.id.tar3) {
                            tar3.setText(txt5.getText());
                        }
                        if (receiver.getId() == R.id.tar4) {
                            tar4.setText(txt5.getText());
                        }
                        if(receiver.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());
                            // Only tile 5 on field 5 swaps "long" for "leng". Like the other stem
                            // swaps, it is not undone by a later drop.
                            pref5.setText("leng");
                        }
                        dropped.animate()
                                .x(dropped.getX())
                                .y(dropped.getY())
                                .setDuration(700)
                                .start();
                    }

                    break;
            }

            // Returning true for every event of a tile drag keeps the fields subscribed until the
            // drag ends.
            return true;
        }
    };

    /**
     * The button label works as the state. Before grading, a press calls calculate, relabels the
     * button and stops the timer. Once relabelled, whether by this method or by the timer's
     * onFinish, a press opens Ex_2005_Word instead.
     */
    public void next(View view){
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(Ex_2005_Suffix.this, Ex_2005_Word.class);
            startActivity(intent);
        }else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Opens the exams list on top of this activity without finishing it.
     */
    public void toexams(View view){
        Intent intent = new Intent(Ex_2005_Suffix.this,LangExams.class);
        startActivity(intent);
    }

    /**
     * Only reveals answers once grading has happened, either through the relabelled button or
     * through "Time Over". Each wrong field is overwritten with the correct answer and marked
     * yellow, with its base word set to the stem that answer needs. The fields are then
     * disabled.
     */
    public void verify(View view){
        // The text tests match the label set by next or onFinish and the "Time Over" text set by
        // onFinish. Both mean calculate has already run.
        if((btnnext.getText().toString()).equals("التالي") || (mTextViewCountDown.getText().toString()).equals("Time Over")) {
            if (!tar1.getText().toString().equals(Ex_2005_Start.s1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2005_Start.s1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(Ex_2005_Start.s2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                pref2.setText("fam");
                tar2.setText(Ex_2005_Start.s2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(Ex_2005_Start.s3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2005_Start.s3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_2005_Start.s4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                pref4.setText("invita");
                tar4.setText(Ex_2005_Start.s4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_2005_Start.s5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                pref5.setText("leng");
                tar5.setText(Ex_2005_Start.s5_ans);
                yellow5 = true;
            }
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Each item has two complementary checks, so exactly one of them runs per field. Each field
     * gets a colour, a red or green flag and a stored 0 or 1. The result is always stored, even
     * when the field is empty, which counts as wrong.
     */
    public void calculate(){
        SharedPreferences pref = getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        if(tar1.getText().toString().equals(Ex_2005_Start.s1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            // The keys 2005_Suffix1 to 2005_Suffix5 hold 1 for correct and 0 for wrong, and the
            // getInt calls below read them back. apply updates the in-memory preferences at once,
            // so those reads see these values even before the disk write finishes.
            editor.putInt("2005_Suffix1",1);
            editor.apply();
            green1 = true;
        }
        if(!tar1.getText().toString().equals(Ex_2005_Start.s1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2005_Suffix1",0);
            editor.apply();
            red1 = true;
        }
        if(tar2.getText().toString().equals(Ex_2005_Start.s2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2005_Suffix2",1);
            editor.apply();
            green2 = true;
            // A correct item 2 gets its stem shown. A wrong one keeps "fame" until verify reveals
            // the answer.
            pref2.setText("fam");
        }
        if(!tar2.getText().toString().equals(Ex_2005_Start.s2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2005_Suffix2",0);
            editor.apply();
            red2 = true;
        }
        if(tar3.getText().toString().equals(Ex_2005_Start.s3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2005_Suffix3",1);
            editor.apply();
            green3 = true;
        }
        if(!tar3.getText().toString().equals(Ex_2005_Start.s3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2005_Suffix3",0);
            editor.apply();
            red3 = true;
        }
        if(tar4.getText().toString().equals(Ex_2005_Start.s4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2005_Suffix4",1);
            editor.apply();
            green4 = true;
            pref4.setText("invita");
        }
        if(!tar4.getText().toString().equals(Ex_2005_Start.s4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2005_Suffix4",0);
            editor.apply();
            red4 = true;
        }
        if(tar5.getText().toString().equals(Ex_2005_Start.s5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2005_Suffix5",1);
            editor.apply();
            green5 = true;
            pref5.setText("leng");
        }
        if(!tar5.getText().toString().equals(Ex_2005_Start.s5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2005_Suffix5",0);
            editor.apply();
            red5 = true;
        }

        // All five keys were just written, so the sum reflects only this grading. For example,
        // with items 1, 3 and 5 correct it is 1+0+1+0+1 = 3, and the mark reads "3/5" followed by
        // the unit text.
        total_Suffix = pref.getInt("2005_Suffix1",0)+pref.getInt("2005_Suffix2",0)+pref.getInt("2005_Suffix3",0)+pref.getInt("2005_Suffix4",0)+pref.getInt("2005_Suffix5",0);

        marks.setText(Integer.toString(total_Suffix)+"/5 درجة");

        // The fields are disabled after grading so their text stays as it was graded, which verify
        // then compares again.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * The countdown runs from mTimeLeftInMillis and not from the constant, so a restart after
     * recreation continues from the time left.
     */
    private void startTimer() {
        // Set the end time of the timer
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Create a countdown timer that ticks every second
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing each tick's remaining time lets onSaveInstanceState save it and lets the
                // display be redrawn after a rotation.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // verify checks for this exact text to know that grading has happened.
                mTextViewCountDown.setText("Time Over");
                // Grading on expiry mirrors the first press of next. The relabel that follows
                // makes the next press navigate instead of grading again.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Calculate minutes and seconds from milliseconds
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // Format time as "mm:ss"
        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        // Update TextView with formatted time
        mTextViewCountDown.setText(timeFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled state is read from the fields at save time, because calculate and verify disable
        // fields without updating the edit flags.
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
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

    }

    /**
     * Repaints in a fixed order. Yellow-only fields come first, then green, then red-only, and
     * last the fields that are both red and yellow. That way a wrong answer revealed by verify
     * ends up yellow instead of red.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        // Restoring the label keeps next in its two-state cycle. After grading, a press still
        // navigates and does not grade again.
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

        if(yellow1&&!red1){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2&&!red2){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3&&!red3){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4&&!red4){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(yellow5&&!red5){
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
        if(red1&&!yellow1){
            tar1.setBackgroundColor(Color.RED);
        }
        if(red2&&!yellow2){
            tar2.setBackgroundColor(Color.RED);
        }
        if(red3&&!yellow3){
            tar3.setBackgroundColor(Color.RED);
        }
        if(red4&&!yellow4){
            tar4.setBackgroundColor(Color.RED);
        }
        if(red5&&!yellow5){
            tar5.setBackgroundColor(Color.RED);
        }
        if(red1&&yellow1){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(red2&&yellow2){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(red3&&yellow3){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(red4&&yellow4){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(red5&&yellow5){
            tar5.setBackgroundColor(Color.YELLOW);
        }
        // Draws the saved remaining time. This is the final display when the timer had stopped or
        // been cancelled.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time is recomputed from the wall clock. For example, if the saved end
            // time is 90000 ms after the moment of saving and recreation takes 10000 ms, the
            // countdown resumes with 80000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        // Restore only disables fields. A field that was enabled keeps the enabled state it had
        // after onCreate.
        if (!edit1) {
            tar1.setEnabled(false);
        }
        if (!edit2) {
            tar2.setEnabled(false);
        }
        if (!edit3) {
            tar3.setEnabled(false);
        }
        if (!edit4) {
            tar4.setEnabled(false);
        }
        if (!edit5) {
            tar5.setEnabled(false);
        }


    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from updating views of a destroyed activity. It also stops
        // onFinish from grading after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
