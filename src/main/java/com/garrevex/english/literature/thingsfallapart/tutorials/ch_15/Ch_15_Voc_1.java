/*
 * Runs a timed matching exercise in which five letter labels are long-pressed and dragged into
 * five answer fields, one beside each of five English words, and then marked against a fixed
 * answer key. Long-pressing a label starts a drag whose local state is that label, and dropping it
 * copies the label's text into the target field. Marking happens either on the first press of the
 * next button or when the five-minute countdown finishes. It colours each field, stores a 0 or 1
 * per item in shared preferences and shows the score. The next button's label doubles as the
 * "already marked" flag, which next, verify and the saved state all read.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_15;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_15_Voc_1 extends AppCompatActivity {
    private Button btnnext, btnexams, btnveriy;
     TextView txt1, txt2, txt3, txt4, txt5;
    EditText tar1, tar2, tar3,tar4,tar5;
     String base_1, base_2, base_3,base_4,base_5;
    String drag_a, drag_b, drag_c,drag_d,drag_e;
    String p1_ans, p2_ans, p3_ans,p4_ans,p5_ans;
    TextView main1, main2, main3,main4,main5;
    TextView sec1, sec2, sec3,sec4,sec5;
    View main;
    /**
     * Recomputed by calculate from the five stored preference values, not from the colours on
     * screen; being static, it keeps the last score across instances of this activity.
     */
    public static int total_drag = 0;
    private TextView marks;

    private TextView mTextViewCountDown;

    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Updated on every tick and saved on rotation; a fresh activity starts from the full five
     * minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the running timer should finish, set in startTimer; restoring uses
     * it to subtract the time that passed while the activity was being recreated.
     */
    private long mEndTime;
    /**
     * Filled from the fields' enabled state only inside onSaveInstanceState, and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;

    /**
     * Set by verify for each field that did not hold the expected letter and was overwritten with
     * it.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5;
    /**
     * green and red are set by calculate for a match or a mismatch; together with yellow they let
     * onRestoreInstanceState repaint each field, since the background colours themselves are not
     * saved.
     */
    private boolean green1,green2,green3,green4,green5;
    private boolean red1,red2,red3,red4,red5;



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

        // These lookups replace the ones above, so btnexams ends up bound to R.id.exe rather than
        // R.id.exams.
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);
        btnveriy = (Button) findViewById(R.id.verify);


        // Row N pairs the English word in secN with the field tarN, and pN_ans is the exact text
        // tarN must hold; it is compared with equals, so a different case or extra spaces count as
        // wrong.
        base_1 = "Missionary"; base_2 = "Interpreter"; base_3 = "Repeat";base_4 = "Whispering";base_5 = "Heaven";
        drag_a = "(a)_مبشر"; drag_b = "(b)_كرر"; drag_c = "(c)_مترجم";drag_d = "(d)_الجنة";drag_e = "(e)_همس";
        p1_ans = "a"; p2_ans = "c"; p3_ans = "b";p4_ans = "e";p5_ans = "d";

        // main1 gets a literal equal to drag_a, so the five main views show the five drag strings
        // in order a to e.
        main1.setText("(a)_مبشر"); main2.setText(drag_b); main3.setText(drag_c);
        main4.setText(drag_d);main5.setText(drag_e);
        sec1.setText(base_1); sec2.setText(base_2); sec3.setText(base_3);sec4.setText(base_4);sec5.setText(base_5);


        // Shows the starting value before the first tick; on a fresh start that is 05:00.
        updateCountDownText();
        // Tapping the countdown stops it: the timer is cancelled and mTimerRunning goes false, so
        // mTimeLeftInMillis keeps its last tick value, a rotation will not restart it, and marking
        // then waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is not started here; onRestoreInstanceState, which runs after
        // onCreate, restarts it only if it was running when state was saved.
        if (savedInstanceState == null) {
            // start timer automatically
            startTimer();
        }


        // Only the five labels can start a drag, and only the five fields react to drops.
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
     * The first press marks the answers and turns the button into the move-on button; a press once
     * its text is التالي opens Ch_15_Voc_2. Cancelling the timer here keeps onFinish from marking
     * a second time.
     */
    public void next(View view){
        if(btnnext.getText().toString().equals("التالي"))
        {
            Intent i=new Intent(Ch_15_Voc_1.this,Ch_15_Voc_2.class);
            startActivity(i);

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
     * Opens ThingExe without marking, stopping the timer or finishing this activity.
     */
    public void toexams (View view){
        Intent i=new Intent(Ch_15_Voc_1.this,ThingExe.class);
        startActivity(i);

    }


    /**
     * Long-pressing a label starts a system drag with empty clip data. The label view itself
     * travels as local state, which is how dragListener learns which label was dropped, and
     * returning true consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData clipData = ClipData.newPlainText("","");
            View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);
            v.startDrag(clipData,shadow,v,0);
            return true;

        }
    };
    /**
     * Shared by all five fields: v is the field receiving the event, and the local state is the
     * label being dragged.
     */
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
            switch (action){
                // Entering any field tints the whole main layout, not just that field; leaving or
                // dropping resets it to white.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);

                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // A drop copies the dragged label's text into the field it landed on,
                    // replacing whatever the field held. The same label can be dropped into
                    // several fields, and a drop does nothing else to the label.
                    if(view.getId()==R.id.txt1)
                    {



                        if (v.getId()==R.id.tar1)
                        {
                            tar1.setText(txt1.getText());


                        }
                        if (v.getId()==R.id.tar2)
                        {
                            tar2.setText(txt1.getText());


                        }
                        if (v.getId()==R.id.tar3)
                        {
                            tar3.setText(txt1.getText());


                        }
                        if (v.getId()==R.id.tar4)
                        {
                            tar4.setText(txt1.getText());


                        }
                        if (v.getId()==R.id.tar5)
                        {
                            tar5.setText(txt1.getText());


                        }

                        // Animates the label to the coordinates it already has, so it stays where
                        // it was rather than following the drop point.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }

                    if(view.getId()==R.id.txt2)
                    {

                        if (v.getId()==R.id.tar1)
                        {
                            tar1.setText(txt2.getText());

                        }
                        if (v.getId()==R.id.tar2)
                        {

                            tar2.setText(txt2.getText());

                        }
                        if (v.getId()==R.id.tar3)
                        {
                            tar3.setText(txt2.getText());

                        }
                        if (v.getId()==R.id.tar4)
                        {
                            tar4.setText(txt2.getText());

                        }
                        if (v.getId()==R.id.tar5)
                        {
                            tar5.setText(txt2.getText());

                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }

                    if(view.getId()==R.id.txt3)
                    {
                        if (v.getId()==R.id.tar1)
                        {
                            tar1.setText(txt3.getText());
                        }
                        if (v.getId()==R.id.tar2)
                        {


                            tar2.setText(txt3.getText());

                        }
                        if (v.getId()==R.id.tar3)
                        {
                            tar3.setText(txt3.getText());

                        }
                        if (v.getId()==R.id.tar4)
                        {
                            tar4.setText(txt3.getText());

                        }
                        if (v.getId()==R.id.tar5)
                        {
                            tar5.setText(txt3.getText());

                        }

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }
                    if(view.getId()==R.id.txt4)
                    {
                        if (v.getId()==R.id.tar1)
                        {
                            tar1.setText(txt4.getText());


                        }
                        if (v.getId()==R.id.tar2)
                        {


                            tar2.setText(txt4.getText());

                        }
                        if (v.getId()==R.id.tar3)
                        {
                            tar3.setText(txt4.getText());

                        }
                        if (v.getId()==R.id.tar4)
                        {
                            tar4.setText(txt4.getText());

                        }
                        if (v.getId()==R.id.tar5)
                        {
                            tar5.setText(txt4.getText());

                        }

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }
                    if(view.getId()==R.id.txt5)
                    {
                        if (v.getId()==R.id.tar1)
                        {
                            tar1.setText(txt5.getText());


                        }
                        if (v.getId()==R.id.tar2)
                        {


                            tar2.setText(txt5.getText());

                        }
                        if (v.getId()==R.id.tar3)
                        {
                            tar3.setText(txt5.getText());

                        }
                        if (v.getId()==R.id.tar4)
                        {
                            tar4.setText(txt5.getText());

                        }
                        if (v.getId()==R.id.tar5)
                        {
                            tar5.setText(txt5.getText());

                        }

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }
                    break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, is
            // what keeps the drop events arriving at these views.
            return true;
        }
    };

    /**
     * Reveals the expected letters only after marking has happened or time has run out. Otherwise
     * it does nothing.
     */
    public void verify(View v) {

        // After a rotation the countdown text is rewritten by updateCountDownText and no longer
        // reads Time Over, so it is the restored next-button label that keeps this check passing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over"))
        {
            // A field already holding the right letter keeps the green set by calculate. Each
            // wrong one is turned yellow and overwritten with its expected letter; for example,
            // tar2 holding a becomes c.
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

            // Runs only on this path, so a press of verify before marking leaves all five fields
            // open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    /**
     * Marks each field, persists the result per item, shows the total and disables all five
     * fields.
     */
    public void calculate() {
        // Mode 0 is MODE_PRIVATE. Each item has its own key, Ch15_Voc1 to Ch15_Voc5, in the
        // ThingsCh file, so a later attempt overwrites the earlier one.
        SharedPreferences settings = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor editor = settings.edit();
        // The two ifs for each field test exact opposites, so every field ends up either green
        // with a stored 1 or red with a stored 0, never both.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch15_Voc1", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch15_Voc1", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch15_Voc2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch15_Voc2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch15_Voc3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch15_Voc3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch15_Voc4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch15_Voc4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch15_Voc5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch15_Voc5", 0);
            editor.apply();
            red5 = true;
        }


        // Read back right after apply, which updates the in-memory preferences at once, so the sum
        // reflects this attempt: fields holding a, c, b, x and d give 1+1+1+0+1 = 4, shown as 4/5
        // followed by درجة.
        total_drag = settings.getInt("Ch15_Voc1",0) +settings.getInt("Ch15_Voc2",0)+settings.getInt("Ch15_Voc3",0)+settings.getInt("Ch15_Voc4",0)+settings.getInt("Ch15_Voc5",0);
        marks.setText(Integer.toString(total_drag) + "/5 درجة");
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }
    /**
     * Counts down from whatever mTimeLeftInMillis holds and records the matching wall-clock end
     * time for onSaveInstanceState.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // The 1000 ms interval gives one onTick per second, and each tick copies the remaining
        // time into mTimeLeftInMillis so a rotation can save it.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Time running out marks the answers exactly like the first press of next, and the
                // label change makes the next press move on.
                mTimerRunning = false;

                // Set before calculate and then left alone, since no more ticks follow onFinish;
                // verify checks for this exact text.
                mTextViewCountDown.setText("Time Over");

                calculate();

                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Splits the remaining time into whole minutes and seconds, dropping the milliseconds: 61500
     * ms gives 61 s, shown as 01:01.
     */
    private void updateCountDownText() {
        long longtime=mTimeLeftInMillis;
        long m = mTimeLeftInMillis;
        int minutes = (int) (longtime / 1000) / 60;
        int seconds = (int) (m / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }



    @Override
    protected void onSaveInstanceState( Bundle outState) {
        super.onSaveInstanceState(outState);
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // The remaining time, the running flag and the end time are saved together so
        // onRestoreInstanceState can work out how long the recreation took.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5",edit5);
        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("yellow4", yellow4);
        outState.putBoolean("yellow5",yellow5);
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5",green5);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5",red5);

        outState.putLong("endTime", mEndTime);
        // The score and the next-button label are saved as displayed text, and the label is what
        // later tells next and verify whether marking has happened; its key is the label's own
        // word.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState( Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // This runs after onCreate has found the views and set the fixed texts, so the restored
        // values overwrite the defaults.
        marks.setText( savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3= savedInstanceState.getBoolean("yellow3");
        yellow4 = savedInstanceState.getBoolean("yellow4");
        yellow5 = savedInstanceState.getBoolean("yellow5");
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3= savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        // Colours are repainted in a fixed order so that later checks win. A field marked wrong
        // and then revealed shows yellow, one marked right shows green, and one marked wrong but
        // not yet revealed shows red.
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
        if (red1&&yellow1){
            tar1.setBackgroundColor(Color.YELLOW);

        }
        if (red2&&yellow2){
            tar2.setBackgroundColor(Color.YELLOW);

        }
        if (red3&&yellow3){
            tar3.setBackgroundColor(Color.YELLOW);

        }
        if (red4&&yellow4){
            tar4.setBackgroundColor(Color.YELLOW);

        }
        if (red5&&yellow5){
            tar5.setBackgroundColor(Color.YELLOW);

        }

        // Shows the saved remaining time, which replaces any Time Over text; if the timer was
        // running, the restarted timer's ticks then update the display.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The time spent recreating is subtracted: if the end was 30000 ms away when state was
            // saved and recreation took 2000 ms, the new timer starts from 28000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // Fields are only disabled here, never enabled, so a field saved as enabled keeps the
        // state it had after onCreate.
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

        if(!edit3){
            tar3.setEnabled(false);
        }
        if(!edit4){
            tar4.setEnabled(false);
        }
        if(!edit5){
            tar5.setEnabled(false);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and keeps onFinish from calling calculate on this
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
