/*
 * Runs a timed matching exercise: five word labels are long-pressed and dropped onto five answer
 * fields, then scored against a fixed key of letters. onCreate fills the prompt rows, wires the
 * drag listeners and starts a five-minute CountDownTimer. Scoring goes through calculate(), either
 * from the first press of the next button or from the timer's onFinish, and both paths relabel
 * that button so its next press opens the report screen. calculate() writes one 0 or 1 result per
 * field into the "ThingsCh" preferences, sums them into total_drag and locks the fields; verify()
 * afterwards overwrites wrong fields with the key in yellow. Colour flags, lock states, the mark
 * text, the button label and the timer deadline go through the instance-state Bundle, so a
 * recreated screen shows the same state and the countdown resumes from the saved deadline.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_12;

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

public class Ch_12_Voc_4 extends AppCompatActivity {
    TextView txtcounter;
    private TextView marks;
    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    TextView main1, main2, main3, main4, main5, main6;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    View main;
    private Button btnveriy, btnnext, btnexams;
    String base_1, base_2, base_3, base_4, base_5;
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;
    /**
     * 300000 ms is the whole time budget: 300000 / 1000 = 300 s = 5 min, which
     * updateCountDownText() shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private boolean mTimerRunning;
    /**
     * Remaining time, refreshed on every tick; it is the value onSaveInstanceState saves and
     * updateCountDownText() formats.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Yellow flags mark fields whose text verify() replaced with the key letter. Every flag here
     * is false by Java's default for boolean fields, with or without the initialiser.
     */
    private boolean yellow1, yellow2, yellow3,yellow4, yellow5,  yellow6 = false;
    /**
     * Set by calculate() for fields scored wrong; read back together with the yellow flags to pick
     * each field's colour after recreation.
     */
    private boolean red1, red2, red3, red4, red5, red6 = false;
    /**
     * Set by calculate() for fields scored right.
     */
    private boolean green1, green2, green3, green4, green5, green6 = false;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Snapshot of each field's isEnabled() taken in onSaveInstanceState, so fields locked by
     * scoring can be locked again after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    /**
     * Wall-clock deadline of the running countdown, based on System.currentTimeMillis(). Unlike
     * mTimeLeftInMillis, it stays correct across the time the activity spends being recreated.
     */
    private long mEndTime;
    /**
     * Last score summed by calculate() from the stored preferences, from 0 to 5; being static, it
     * belongs to the class rather than to this instance.
     */
    public static int total_drag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exams);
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
        main4 = (TextView)findViewById(R.id.main4);
        main5 = (TextView) findViewById(R.id.main5);

        sec1 = (TextView)findViewById(R.id.sec1);
        sec2 = (TextView)findViewById(R.id.sec2);
        sec3 = (TextView) findViewById(R.id.sec3);
        sec4 = (TextView) findViewById(R.id.sec4);
        sec5 = (TextView) findViewById(R.id.sec5);

        // Layout root whose background the drag listener turns blue while a drag is over a field
        // and back to white afterwards.
        main = findViewById(R.id.mainlayout);
        btnnext = (Button)findViewById(R.id.next);
        btnexams = (Button)findViewById(R.id.exe);
        btnveriy = (Button)findViewById(R.id.verify);

        // English prompts for the sec rows; row 1 is answered by p1_ans, row 2 by p2_ans, and so
        // on.
        base_1 = "Accident";
        base_2 = "Packed up";
        base_3 = "Valuable";
        base_4="Dirty";
        base_5="against";

        // Lettered options shown in the main rows; the letter in brackets is what the answer key
        // below refers to.
        drag_a="(a)_ضد";
        drag_b="(b)_حادث";
        drag_c="(c)_ذو قيمة";
        drag_d="(d)_حزموا";
        drag_e="(e)_قذر";
        // Answer key. calculate() and verify() compare each field's whole text with these letters
        // using exact equals, so a capital letter or an extra space counts as wrong.
        p1_ans="b";
        p2_ans="d";
        p3_ans="c";
        p4_ans="e";
        p5_ans="a";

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

        // Shows 05:00 straight away, before the first tick arrives.
        updateCountDownText();

        // Tapping the clock cancels the countdown: the display freezes at the last tick and
        // onFinish never runs, so scoring then needs the next button. Setting mTimerRunning to
        // false also keeps a recreation from restarting the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation, onRestoreInstanceState restarts the timer from the saved deadline.
        // Starting here as well would run a second, fresh five-minute timer beside the restored
        // one.
        if (savedInstanceState == null) {
            startTimer();
        }

        // A long-press is what starts a drag; a plain tap on a label does nothing here.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // Each field gets the same listener, which uses the receiving view's id to tell where the
        // label landed.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);


    }
    /**
     * Two-step button, where the label check tells whether scoring already happened. The first
     * press scores, relabels and stops the clock. Any press after the relabel, including one made
     * after onFinish relabels on timeout, opens the report screen.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, Ch_12_Report.class);
            startActivity(intent);
        }
        else{

            calculate();
            btnnext.setText("التالي");
            // Without this cancel, onFinish would later call calculate() again and set the label
            // once more.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        // Starts ThingExe with an Intent that carries no extras.
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }

    public void verify(View view){
        // Answers are revealed only after scoring has happened, by button press or by timeout.
        // Otherwise this block is skipped, and the fields below are not locked.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            // A field that already holds its key letter is left as scored. Any other field, an
            // empty one included, gets the key letter on a yellow background. Example: tar3
            // holding "a" turns yellow and shows "c"; its red flag from calculate() stays set, and
            // onRestoreInstanceState uses that pair to tell revealed fields apart.
            if(!tar1.getText().toString().equals(p1_ans))
            {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if(!tar2.getText().toString().equals(p2_ans))
            {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if(!tar3.getText().toString().equals(p3_ans))
            {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if(!tar4.getText().toString().equals(p4_ans))
            {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if(!tar5.getText().toString().equals(p5_ans))
            {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }
            // Runs only on this path, so verifying before scoring leaves the fields open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Starts a drag from a label, passing the label view itself as local state and consuming the
     * long click by returning true. The ClipData is empty because the drop handler reads the text
     * from the label, not from the clip.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            // Flags 0 means DRAG_FLAG_GLOBAL is not set, so the drag stays within this app's
            // windows.
            view.startDrag(clipData, shadowBuilder, view, 0);
            return true;
        }
    };
    /**
     * In onDrag, the view argument is the field under the drag, and the event's local state is the
     * label being dragged.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View dragged = (View) dragEvent.getLocalState();
            switch (dragEvent.getAction()) {
                // Colours the whole layout root, not only the field, while the drag is over any
                // field.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // On a drop, the outer checks pick the dragged label and the inner checks pick the
                // receiving field, so only that field gets the label's text; a later drop on the
                // same field replaces it. Example: txt2 dropped on tar4 sets tar4's text to txt2's
                // text.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if (dragged.getId() == R.id.txt1) {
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
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());
                        }

                        // The animation targets the label's own current x and y, so the label
                        // stays where it is and can be long-pressed and dropped again on another
                        // field.
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }

                    if (dragged.getId() == R.id.txt2) {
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
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt2.getText());
                        }

                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    if (dragged.getId() == R.id.txt3) {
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
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt3.getText());
                        }

                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    if (dragged.getId() == R.id.txt4) {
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
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt4.getText());
                        }

                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    if (dragged.getId() == R.id.txt5) {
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
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }

                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
            }
            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // this listener receiving the later events of the drag, such as the drop.
            return true;
        }
    };
    /**
     * Scores each field: its result is written to the preferences as 1 or 0 under its own key, the
     * field turns green or red and gets the matching flag, and then the five stored values are
     * summed. Each field's two checks are exact opposites, so every field gets one colour and one
     * write.
     */
    public void calculate() {
        SharedPreferences s=getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor editor = s.edit();

        if (tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_Voc16", 1);
            editor.apply();
            green1 = true;
        }
        if(!tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Voc16", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_Voc17", 1);
            editor.apply();
            green2 = true;
        }
        if(!tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Voc17", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_Voc18", 1);
            editor.apply();
            green3 = true;
        }
        if(!tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Voc18", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_Voc19", 1);
            editor.apply();
            green4 = true;
        }
        if(!tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Voc19", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_Voc20", 1);
            editor.apply();
            green5 = true;
        }
        if(!tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Voc20", 0);
            editor.apply();
            red5 = true;
        }

        // apply() updates the in-memory preferences at once, so these reads already see the values
        // just written. Example: fields holding b, d, a, e and nothing give 1+1+0+1+0 = 3, shown
        // as 3/5 in the marks view.
        total_drag= s.getInt("Ch12_Voc16",0)+s.getInt("Ch12_Voc17",0)+s.getInt("Ch12_Voc18",0)+s.getInt("Ch12_Voc19",0)+s.getInt("Ch12_Voc20",0);
        marks.setText(Integer.toString(total_drag)+"/5 درجة");

        // Locking the fields here is what onSaveInstanceState later records in the edit flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Starts from whatever mTimeLeftInMillis holds, so the same method serves a fresh start with
     * 300000 ms and a resume after recreation.
     */
    private void startTimer() {
        // The deadline is saved alongside the remaining time, so time that passes while the
        // activity is being recreated still counts against the budget.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once a second; each tick stores the remaining time and redraws the clock.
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
     * Splits the remaining milliseconds into whole minutes and seconds, dropping the leftover
     * milliseconds. Example: 117500 ms gives 117 s, so 1 minute and 57 seconds, shown as 01:57.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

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
        // The key is the same string as the relabelled button text; next() depends only on the
        // stored value.
        outState.putString("التالي", btnnext.getText().toString());
    }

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
        // The four groups below run in order, and later writes win. For each field this gives: red
        // and yellow shows yellow (scored wrong, answer revealed), red only shows red, green shows
        // green, yellow only shows yellow. A field with no flag keeps its default background.
        if(yellow1 && !red1) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 && !red2) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3 && !red3) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4 && !red4) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(yellow5 && !red5) {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        if(green1) {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if(green2) {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if(green3) {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if(green4) {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if(green5) {
            tar5.setBackgroundColor(Color.GREEN);
        }

        if(red1 && !yellow1) {
            tar1.setBackgroundColor(Color.RED);
        }
        if(red2 && !yellow2) {
            tar2.setBackgroundColor(Color.RED);
        }
        if(red3 && !yellow3) {
            tar3.setBackgroundColor(Color.RED);
        }
        if(red4 && !yellow4) {
            tar4.setBackgroundColor(Color.RED);
        }
        if(red5 && !yellow5) {
            tar5.setBackgroundColor(Color.RED);
        }

        if(red1 && yellow1) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 && yellow2) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 && yellow3) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(red4 && yellow4) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(red5 && yellow5) {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Shows the saved remaining time first.
        updateCountDownText();
        // Only a timer that was running is resumed; one stopped by tapping the clock, or one that
        // already finished, stays as it was. Example: if the saved deadline is 120000 ms after the
        // save and recreation takes 3000 ms, mEndTime minus now is 117000, so the clock resumes at
        // 01:57.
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
        // Only disabling is done here: a field saved as enabled keeps the state the newly created
        // layout gave it.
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
        // Cancelling stops further ticks, and a late onFinish, from running calculate() and
        // touching this screen's views after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
