/*
 * Runs a five-minute matching sheet. Five English words sit beside five lettered Arabic choices,
 * and the learner fills five answer fields by long-pressing a label and dropping it onto a field,
 * or by typing. The sheet is graded either from the next button or when the countdown ends.
 * Grading compares each field to one expected letter, colours it green or red, stores a 0/1 result
 * per item in shared preferences and shows the sum. After grading, verify swaps each wrong answer
 * for the right letter in yellow, and the next click opens the following sheet. Colour flags,
 * field enablement, the score text, the button label and the timer's end time are saved and
 * restored with the instance state, so a recreated activity repaints itself and keeps counting
 * down.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_6;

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

public class Ch_6_Voc_1 extends AppCompatActivity
{
    /**
     * Root layout whose background turns blue while a dragged label hovers over any answer field
     * and white again on exit or drop.
     */
    View main;
    /**
     * Draggable answer labels. Only txt1 to txt5 get the long-click listener, and the drop handler
     * only recognises those five.
     */
    TextView txt1,txt2,txt3,txt4,txt5,txt6;
    /**
     * Answer fields, filled by drops or typing. Only tar1 to tar5 are found, given the drop
     * listener, graded and saved.
     */
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    TextView main1,main2,main3,main4,main5,main6;
    TextView sec1,sec2,sec3,sec4,sec5,sec6;
    private TextView marks;
    TextView txtcounter;
    private Button btnnext,btnexams,btnveriy;
    /**
     * English words shown in the sec column, one per row. Row N is graded against pN_ans.
     */
    String base_1,base_2,base_3,base_4,base_5;
    String drag_a,drag_b,drag_c,drag_d,drag_e;
    /**
     * Expected field text per row. For example, row 1 shows "Lively" and expects "b", the letter
     * of drag_b shown in main2.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on every tick so it can be saved. It starts at the full five
     * minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * 300000 ms is 5 minutes, which the countdown text shows as "05:00".
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Wall-clock time at which the countdown ends. It is saved so that a recreated activity can
     * work out how much time is left.
     */
    private long mEndTime;
    /**
     * Score from the last grading, 0 to 5. It is static, so it can be read without an instance.
     */
    public static int total_drag;

    /**
     * Per-field colour records. Yellow is set by verify, and green or red by calculate. Nothing
     * here resets them to false; they exist so that onRestoreInstanceState can repaint the fields.
     */
    private boolean yellow1, yellow2,yellow3,yellow4,yellow5,yellow6 = false,red6 = false,green6 = false;
    private boolean red1,red2,red3,red4,red5;
    private boolean green1,green2,green3,green4,green5;
    /**
     * Enabled state of each field, captured only while saving state and used on restore to lock
     * graded fields again.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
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

        main = findViewById(R.id.mainlayout);
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);

        base_1 = "Lively";
        base_2 = "Pretend";
        base_3 = "Complain";
        base_4 = "weak";
        base_5 = "Look after";

        drag_a = "(a)_تذمر";
        drag_b =  "(b)_كله نشاط";
        drag_c = "(c)_ضعيف";
        drag_d = "(d)_يرعي";
        drag_e = "(e)_تظاهر";

        p1_ans ="b";
        p2_ans ="e";
        p3_ans ="a";
        p4_ans ="c";
        p5_ans ="d";

        // Lettered choices go in the main column and the English words in the sec column, each in
        // order a to e and word 1 to 5.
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
        updateCountDownText();
        // Tapping the countdown stops it without grading. Because mTimerRunning becomes false, a
        // recreation will not restart it, and the text keeps the last shown time.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start launches the timer. After recreation, onRestoreInstanceState restarts
        // it, and only if it was running when state was saved.
        if (savedInstanceState == null)
        {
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
     * Two-step handler for the next button: the first click grades, and any later click moves on
     * to the next sheet.
     */
    public void next(View v)
    {
        // The button's label is the only record that grading has happened. It is set after
        // calculate here and in the timer's onFinish, and it is restored from saved state.
        if(btnnext.getText().toString().equals("التالي"))
        {
            Intent i = new Intent(Ch_6_Voc_1.this, Ch_6_Voc_2.class);
            startActivity(i);
        }
        else
        {
            // Grade first, then switch the label and stop the countdown so onFinish cannot grade a
            // second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }
    /**
     * Opens the exercise list without grading and without stopping the countdown.
     */
    public void toexams(View v)
    {
        Intent i = new Intent(Ch_6_Voc_1.this, ThingExe.class);
        startActivity(i);
    }

    /**
     * Overwrites each wrong field with its expected letter and marks it yellow. The yellow flags
     * let a restore show the revealed answer over the red grade colour.
     */
    public void verify(View v)
    {
        // Answers are revealed only once the sheet is graded: either the button shows the
        // post-grade label, or the timer text reads "Time Over". Otherwise this method does
        // nothing.
        if(btnnext.getText().toString().equals("التالي") || (mTextViewCountDown.getText().toString()).equals("Time Over")){
            // The check is exact and case-sensitive, so "B" or a trailing space counts as wrong
            // and gets replaced.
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


            // The reveal ends with the fields locked, so no further drops or edits change the graded
            // answers.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    /**
     * Grades all five fields. Each pair of opposite conditions gives a field exactly one of green
     * or red and writes 1 or 0 under its own "Ch6_VocN" key, replacing any earlier result for that
     * item.
     */
    public void calculate(){
        SharedPreferences prefs = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();

       // Only the field text is compared, so a typed letter scores the same as a dropped label.
       if(tar1.getText().toString().equals(p1_ans)){
           tar1.setBackgroundColor(Color.GREEN);
           edit.putInt("Ch6_Voc1",1);
           edit.apply();
           green1 = true;
       }
       if(!tar1.getText().toString().equals(p1_ans)){
           tar1.setBackgroundColor(Color.RED);
           edit.putInt("Ch6_Voc1",0);
           edit.apply();
           red1 = true;
       }

        if(tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch6_Voc2",1);
            edit.apply();
            green2 = true;
        }
        if(!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            edit.putInt("Ch6_Voc2",0);
            edit.apply();
            red2 = true;
        }

        if(tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch6_Voc3",1);
            edit.apply();
            green3 = true;
        }
        if(!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            edit.putInt("Ch6_Voc3",0);
            edit.apply();
            red3 = true;
        }

        if(tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch6_Voc4",1);
            edit.apply();
            green4 = true;
        }
        if(!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            edit.putInt("Ch6_Voc4",0);
            edit.apply();
            red4 = true;
        }

        if(tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch6_Voc5",1);
            edit.apply();
            green5 = true;
        }
        if(!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            edit.putInt("Ch6_Voc5",0);
            edit.apply();
            red5 = true;
        }

        // Reading back right after apply returns the new values, because apply updates the
        // in-memory preferences at once. For example, rows 1, 3 and 5 right gives 1+0+1+0+1 = 3,
        // shown as "3/5" plus the label text.
        total_drag = prefs.getInt("Ch6_Voc1",0) + prefs.getInt("Ch6_Voc2",0) + prefs.getInt("Ch6_Voc3",0) + prefs.getInt("Ch6_Voc4",0) + prefs.getInt("Ch6_Voc5",0);
        marks.setText(Integer.toString(total_drag)+"/5 درجة");

        // Locks the fields so drops and typing can no longer change the answers once they are
        // graded.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * Starts a countdown from whatever time is left, ticking once per second. The end time is
     * stored as wall-clock time so it survives recreation. Each call replaces mCountDownTimer with
     * a new timer.
     */
    private void startTimer()
    {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the remaining time current, so that saving state mid-countdown records the
                // right value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // "Time Over" is set before grading, and verify accepts this text as proof that
                // the sheet was graded. Setting the next label afterwards makes the following
                // click navigate instead of grading again.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    /**
     * Splits the remaining time into whole minutes and seconds, using integer division so partial
     * seconds are dropped. For example, 125900 ms gives 125 s, which shows as "02:05".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Begins a drag with an empty clip and the pressed label itself as local state. The drop
     * handler identifies the source by its view id, not by clip content.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view)
        {
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, view,0);
            return true;
        }
    };

    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event)
        {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // The source label, used below to pick which text to copy.
            View view = (View) event.getLocalState();

            switch(event.getAction())
            {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;

                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                // On drop, the source label's text replaces whatever the target field held,
                // including typed text. For example, dropping txt2 on tar4 sets tar4 to txt2's
                // text. Labels can be reused, so one label may end up in several fields.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if(view.getId() == R.id.txt1)
                    {
                        if(v.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        if(v.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());
                        }

                        if(v.getId() == R.id.tar3) {
                            tar3.setText(txt1.getText());
                        }

                        if(v.getId() == R.id.tar4) {
                            tar4.setText(txt1.getText());
                        }

                        if(v.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());
                        }

                        // The label is animated to the coordinates it already has over 700 ms, so
                        // it stays in place and can be dragged again.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() == R.id.txt2)
                    {
                        if(v.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if(v.getId() == R.id.tar2) {
                            tar2.setText(txt2.getText());
                        }

                        if(v.getId() == R.id.tar3) {
                            tar3.setText(txt2.getText());
                        }

                        if(v.getId() == R.id.tar4) {
                            tar4.setText(txt2.getText());
                        }

                        if(v.getId() == R.id.tar5) {
                            tar5.setText(txt2.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() == R.id.txt3)
                    {
                        if(v.getId() == R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        if(v.getId() == R.id.tar2) {
                            tar2.setText(txt3.getText());
                        }

                        if(v.getId() == R.id.tar3) {
                            tar3.setText(txt3.getText());
                        }

                        if(v.getId() == R.id.tar4) {
                            tar4.setText(txt3.getText());
                        }

                        if(v.getId() == R.id.tar5) {
                            tar5.setText(txt3.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() == R.id.txt4)
                    {
                        if(v.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if(v.getId() == R.id.tar2) {
                            tar2.setText(txt4.getText());
                        }

                        if(v.getId() == R.id.tar3) {
                            tar3.setText(txt4.getText());
                        }

                        if(v.getId() == R.id.tar4) {
                            tar4.setText(txt4.getText());
                        }

                        if(v.getId() == R.id.tar5) {
                            tar5.setText(txt4.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() == R.id.txt5)
                    {
                        if(v.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        if(v.getId() == R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }

                        if(v.getId() == R.id.tar3) {
                            tar3.setText(txt5.getText());
                        }

                        if(v.getId() == R.id.tar4) {
                            tar4.setText(txt5.getText());
                        }

                        if(v.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }


                    break;
            }
            // Returning true for every event of a label drag, including DRAG_STARTED, keeps each
            // target registered to receive the rest of this drag's events.
            return true;
        }

    };

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // Reads enablement from the views at save time, since the edit fields are not kept current
        // otherwise.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();


        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);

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

        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button label is stored under a key equal to the post-grade label text.
        // onRestoreInstanceState reads it back with the same key.
        outState.putString("التالي",btnnext.getText().toString());


    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the score text and the button label, and with it whether the next click grades
        // or navigates.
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

        // Background colours are applied in order, and later steps override earlier ones. Yellow
        // alone is painted first, then green, then red alone, and finally yellow wherever both red
        // and yellow are set.
        if(yellow1 && red1 == false)
        {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 && red2 == false)
        {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3 && red3 == false)
        {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4 && red4 == false)
        {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(yellow5 && red5 == false)
        {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        if(green1)
        {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if(green2)
        {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if(green3)
        {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if(green4)
        {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if(green5)
        {
            tar5.setBackgroundColor(Color.GREEN);
        }

        if(red1 && yellow1 == false)
        {
            tar1.setBackgroundColor(Color.RED);
        }
        if(red2 && yellow2 == false)
        {
            tar2.setBackgroundColor(Color.RED);
        }
        if(red3 && yellow3 == false)
        {
            tar3.setBackgroundColor(Color.RED);
        }
        if(red4 && yellow4 == false)
        {
            tar4.setBackgroundColor(Color.RED);
        }
        if(red5 && yellow5 == false)
        {
            tar5.setBackgroundColor(Color.RED);
        }

        // A field graded wrong and then revealed has both red and yellow set, so it ends yellow,
        // matching what verify showed before recreation.
        if(red1 && yellow1 )
        {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 && yellow2 )
        {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 && yellow3)
        {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(red4 && yellow4 )
        {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(red5 && yellow5)
        {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Shows the saved remaining time at once. If the timer is restarted below, its ticks take
        // over.
        updateCountDownText();

        // A running countdown resumes from the saved end time, so time spent during recreation
        // still counts. For example, with the end 60000 ms away at save and a 5000 ms gap, about
        // 55000 ms remain. If the end has already passed, the value is zero or negative and
        // CountDownTimer calls onFinish at once, which grades the sheet.
        if(mTimerRunning)
        {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Restore only disables fields. A field saved as enabled is left in whatever state the
        // view already has.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        if(edit1 == false)
        {
            tar1.setEnabled(false);
        }
        if(edit2 == false)
        {
            tar2.setEnabled(false);
        }
        if(edit3 == false)
        {
            tar3.setEnabled(false);
        }
        if(edit4 == false)
        {
            tar4.setEnabled(false);
        }
        if(edit5 == false)
        {
            tar5.setEnabled(false);
        }


    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its onFinish cannot grade or touch views after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
