/*
 * Runs a timed five-item suffix exercise. The user long-presses word labels and drops them onto
 * five answer fields, each shown beside a stem label. Words, context sentences and expected
 * answers come from static fields of Ex_Gaz_2020_Start. A five-minute countdown runs until the
 * first press of the next button or the end of the timer calls calculate, which colours each field
 * green or red, stores a 0 or 1 per item in the "LangExams" preferences and shows the total. After
 * that, verify fills wrong fields with the expected answer in yellow, and a second press of next
 * moves to Ex_Gaz_2020_Word. Colour flags, enabled states, the mark text, the button label and the
 * timer end time are saved across recreation and reapplied.
 */
package com.garrevex.english.language.gazeera.ex_2020;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.Mock2020;
import com.garrevex.english.language.Mock2020_Demo;

import java.util.Locale;

/**
 * View fields are filled in onCreate before the listeners are attached, and the listeners,
 * calculate and verify all read those fields directly.
 */
public class Ex_Gaz_2020_Suffix extends AppCompatActivity {
    /**
     * The five txt labels are drag sources: their text is what gets copied into a target, and
     * their view ids tell the drop handler which label was dragged.
     */
    TextView txt1;
    TextView txt2;
    TextView txt3;
    TextView txt4;
    TextView txt5;
    /**
     * The five tar fields hold the answers; calculate and verify compare their exact text to
     * s1_ans..s5_ans, so letter case and stray spaces make an answer wrong.
     */
    EditText tar1;
    EditText tar2;
    EditText tar3;
    EditText tar4;
    EditText tar5;
    TextView ques;

    private Button btnexams;
    private Button btnnext;

    /**
     * Enabled state of each answer field, captured only in onSaveInstanceState and read back in
     * onRestoreInstanceState to relock fields that were already scored.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;



    /**
     * The running countdown; it is replaced by each startTimer call and cancelled by a tap on the
     * counter, by scoring through next and by onDestroy.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * 300000 ms is 300 s, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000; //5min

    /**
     * Becomes false after a tap on the counter, after scoring through next, or when the countdown
     * ends; onRestoreInstanceState restarts the timer only when this was saved as true.
     */
    private boolean mTimerRunning;

    /**
     * Time left, updated on every tick; startTimer builds each new timer from this value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time, in epoch milliseconds, at which the countdown reaches zero, so a restore
     * can subtract the current time instead of relying on the last tick.
     */
    private long mEndTime;

    /**
     * Set by verify when a field is overwritten with the expected answer; kept so the yellow
     * highlight survives recreation.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3;
    private boolean yellow4;
    private boolean yellow5 = false;


    /**
     * Set by calculate for a wrong field; a field can be both red and yellow, and then the restore
     * shows yellow.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5 = false;


    /**
     * Set by calculate for a field whose text matches the expected answer.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5= false;

   

    View header;
    View main;
    private TextView mTextViewCountDown;
    private TextView marks;
    /**
     * Sum of the five stored item scores, from 0 to 5, written by calculate; public and static so
     * it can be read without a reference to this activity.
     */
    public static int total_Suffix;
    /**
     * Stem labels shown beside the answer fields; their text is set in onCreate and changed in a
     * few drop and reveal branches.
     */
    TextView pref1;
    TextView pref2;
    TextView pref3;
    TextView pref4;
    TextView pref5;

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
        TextView sen5  = findViewById(R.id.txt5_1);

        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button exams =  findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);
       

        // Source words and context sentences are read from static fields of Ex_Gaz_2020_Start, so
        // those fields must be filled before this activity opens.
        txt1.setText(Ex_Gaz_2020_Start.suffix_1);
        txt2.setText(Ex_Gaz_2020_Start.suffix_2);
        txt3.setText(Ex_Gaz_2020_Start.suffix_3);
        txt4.setText(Ex_Gaz_2020_Start.suffix_4);
        txt5.setText(Ex_Gaz_2020_Start.suffix_5);

        sen1.setText(Ex_Gaz_2020_Start.Suffix_sen_1);
        sen2.setText(Ex_Gaz_2020_Start.Suffix_sen_2);
        sen3.setText(Ex_Gaz_2020_Start.Suffix_sen_3);
        sen4.setText(Ex_Gaz_2020_Start.Suffix_sen_4);
        sen5.setText(Ex_Gaz_2020_Start.Suffix_sen_5);

        pref1 = findViewById(R.id.pref1);
        pref2 = findViewById(R.id.pref2);
        pref3 = findViewById(R.id.pref3);
        pref4 = findViewById(R.id.pref4);
        pref5 = findViewById(R.id.pref5);

        // Initial stem words for the five fields; particular drops and the reveal replace some of
        // them with shortened forms.
        pref1.setText("fail");
        pref2.setText("decide");
        pref3.setText("nutrition");
        pref4.setText("comfort");
        pref5.setText("harm");

        // Sets the counter text from mTimeLeftInMillis before any timer exists; after recreation,
        // onRestoreInstanceState updates it again with the saved value.
        updateCountDownText();

        // A tap on the counter stops the countdown without scoring. Because mTimerRunning becomes
        // false, a later rotation does not restart the timer, and calculate is then reached only
        // through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On a fresh start the timer begins here. After recreation, onRestoreInstanceState decides
        // whether to start it, so starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

        // One shared long-click listener and one shared drag listener serve all five labels and
        // all five targets; the drop handler finds the pair involved from the view ids.
        txt1.setOnLongClickListener(lo);
        txt2.setOnLongClickListener(lo);
        txt3.setOnLongClickListener(lo);
        txt4.setOnLongClickListener(lo);
        txt5.setOnLongClickListener(lo);

        tar1.setOnDragListener(dr);
        tar2.setOnDragListener(dr);
        tar3.setOnDragListener(dr);
        tar4.setOnDragListener(dr);
        tar5.setOnDragListener(dr);
    }

    /**
     * The button label doubles as state. Before scoring it shows something other than the Arabic
     * word, so the first press scores, relabels the button and stops the timer, and only a later
     * press opens Ex_Gaz_2020_Word. The label is saved and restored, so this two-press order holds
     * after rotation.
     */
    public void next(View view){
        if( btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ex_Gaz_2020_Word.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the full mock exam only when the "Register" preferences hold reg_main equal to "ok". A
     * missing key reads as "0.0" and leads to the demo screen.
     */
    public void toexams(View view) {
        SharedPreferences sp1 = getSharedPreferences("Register", 0);

        if (sp1.getString("reg_main", "0.0").equals("ok")) {
            startActivity(new Intent(Ex_Gaz_2020_Suffix.this, Mock2020.class));
        }
        else{
            startActivity(new Intent(this, Mock2020_Demo.class));
        }
    }

    public void verify(View view) {

        // Correct answers are revealed only after scoring or after time runs out. In either case,
        // each wrong or empty field gets the expected answer and a yellow background. The fields
        // are then locked.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            // Each check overwrites the field with the expected answer, so calling verify again
            // finds every field matching and changes nothing; the yellow flags stay set.
            if (!tar1.getText().toString().equals(Ex_Gaz_2020_Start.s1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_Gaz_2020_Start.s1_ans);
                yellow1 = true;
            }

            if (!tar2.getText().toString().equals(Ex_Gaz_2020_Start.s2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_Gaz_2020_Start.s2_ans);
                yellow2 = true;
            }

            if (!tar3.getText().toString().equals(Ex_Gaz_2020_Start.s3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_Gaz_2020_Start.s3_ans);
                yellow3 = true;
            }

            if (!tar4.getText().toString().equals(Ex_Gaz_2020_Start.s4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                pref4.setText("marri");
                tar4.setText(Ex_Gaz_2020_Start.s4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_Gaz_2020_Start.s5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_Gaz_2020_Start.s5_ans);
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
     * Scores each field with two opposite checks, so exactly one of green or red is applied per
     * field, and writes 1 or 0 under Gaz_2020_Suffix1..5 in "LangExams". Every key is rewritten
     * before the sum is read, so the total reflects only this attempt; apply() updates the
     * in-memory preferences at once, so the getInt calls below see the new values. Example: fields
     * 1, 3 and 5 match, giving 1+0+1+0+1 = 3, shown as "3/5 درجة".
     */
    public void calculate() {


        SharedPreferences settings = getSharedPreferences("LangExams", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();

        // The same text is read twice for each field; nothing between the two checks changes it,
        // so both branches never fire together.
        if (tar1.getText().toString().equals(Ex_Gaz_2020_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_2020_Suffix1", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(Ex_Gaz_2020_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_2020_Suffix1", 0);
            editor.apply();
            red1 = true;
        }


        if (tar2.getText().toString().equals(Ex_Gaz_2020_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_2020_Suffix2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(Ex_Gaz_2020_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_2020_Suffix2", 0);
            editor.apply();
            red2 = true;
        }


        if (tar3.getText().toString().equals(Ex_Gaz_2020_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_2020_Suffix3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(Ex_Gaz_2020_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_2020_Suffix3", 0);
            editor.apply();
            red3 = true;
        }




        if (tar4.getText().toString().equals(Ex_Gaz_2020_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_2020_Suffix4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(Ex_Gaz_2020_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_2020_Suffix4", 0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(Ex_Gaz_2020_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_2020_Suffix5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(Ex_Gaz_2020_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_2020_Suffix5", 0);
            editor.apply();
            red5 = true;
        }

        // The sum comes from the preferences, not from the green flags; a missing key defaults to
        // 0 and counts as wrong.
        total_Suffix = settings.getInt("Gaz_2020_Suffix1", 0)
                + settings.getInt("Gaz_2020_Suffix2", 0)
                + settings.getInt("Gaz_2020_Suffix3", 0)
                + settings.getInt("Gaz_2020_Suffix4", 0)
                + settings.getInt("Gaz_2020_Suffix5", 0);

        marks.setText(Integer.toString(total_Suffix) + "/5 درجة");
        // Fields are disabled after scoring, and onSaveInstanceState records this through
        // isEnabled so the lock survives recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }


    /**
     * Computes the wall-clock end from the remaining time, then counts down in 1000 ms steps from
     * mTimeLeftInMillis, so a call after a restore continues the countdown instead of restarting
     * the five minutes. onCreate calls it only when there is no saved state and
     * onRestoreInstanceState only when there is, so the two paths do not both start a timer.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing each tick's value lets onSaveInstanceState save the latest remaining
                // time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the counter shows "Time Over", which verify accepts as a reason to
                // reveal answers. The fields are then scored and the button relabeled, just as a
                // first press of next would do.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Starts a drag with empty clip data and the pressed label itself as local state; the drop
     * handler takes the text from that label, not from the clip. Returning true marks the long
     * press as handled.
     */
    View.OnLongClickListener lo = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);
            return true;
        }
    };
   
    // Dropping a suffix word onto a target field copies its text there
    View.OnDragListener dr = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view = (View) event.getLocalState();

            // The main layout turns grey while a drag is over any target and turns back to white
            // when the drag leaves or is dropped.
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:

                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Each source label has its own block, which copies its text into whichever
                    // target received the drop; for example, dragging txt3 onto tar5 sets tar5 to
                    // txt3's text. A drop replaces any earlier text, so the last drop on a field
                    // wins.
                    if (view.getId() == R.id.txt1) {

                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt1.getText());

                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt1.getText());

                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());

                        }

                        // Animating the label to its own current x and y over 700 ms leaves it in
                        // place, so the same word can be dragged again to other fields.
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (view.getId() == R.id.txt2) {

                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt2.getText());

                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt2.getText());

                        }
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)

                                .start();

                    }
                    if (view.getId() == R.id.txt3) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt3.getText());

                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt3.getText());

                        }

                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)

                                .start();


                    }
                    if (view.getId() == R.id.txt4) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt4.getText());
                            // Only this pairing also changes the second stem label, to "decis";
                            // later drops onto tar2 leave that label unchanged.
                            pref2.setText("decis");
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt4.getText());
                        }
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)

                                .start();

                    }

                    if (view.getId() == R.id.txt5) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt5.getText());
                            // Likewise, only txt5 dropped on tar3 changes the third stem label, to
                            // "nutriti".
                            pref3.setText("nutriti");
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)

                                .start();

                    }
                    break;
            }
            // Returning true for every event of a label drag, including the drag start, keeps this
            // target receiving later events up to the drop.
            return true;
        }
    };
    /**
     * Integer division turns milliseconds into whole seconds, then into minutes and seconds; 61500
     * ms gives 61 s, that is 1 min and 1 s, shown as "01:01".
     */
    private void updateCountDownText() {

        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the remaining time, the running flag, the wall-clock end, each field's enabled state
     * and colour flags, the mark text and the button label. The label is stored under the Arabic
     * key so next keeps its two-press behaviour after recreation.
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


        // Colours are applied in an order where later rules win: yellow only, then green, then red
        // only, then red together with yellow. A field scored wrong and then revealed has red1 and
        // yellow1 both true and ends yellow; a field scored right ends green.
        if (yellow1 == true && red1 != true) {
            tar1.setBackgroundColor(Color.YELLOW);
        }

        if (yellow2 == true && red2 != true) {
            tar2.setBackgroundColor(Color.YELLOW);
        }

        if (yellow3 == true && red3 != true) {
            tar3.setBackgroundColor(Color.YELLOW);
        }

        if (yellow4 == true && red4 != true) {
            tar4.setBackgroundColor(Color.YELLOW);
        }

        if (yellow5 == true && red5 != true) {
            tar5.setBackgroundColor(Color.YELLOW);
        }



        if (green1 == true) {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true) {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5 == true) {
            tar5.setBackgroundColor(Color.GREEN);
        }

        if (red1 == true && yellow1 != true) {
            tar1.setBackgroundColor(Color.RED);
        }

        if (red2 == true && yellow2 != true) {
            tar2.setBackgroundColor(Color.RED);
        }

        if (red3 == true && yellow3 != true) {
            tar3.setBackgroundColor(Color.RED);
        }

        if (red4 == true && yellow4 != true) {
            tar4.setBackgroundColor(Color.RED);
        }

        if (red5 == true && yellow5 != true) {
            tar5.setBackgroundColor(Color.RED);
        }

        if (red1 == true && yellow1 == true) {
            tar1.setBackgroundColor(Color.YELLOW);
        }

        if (red2 == true && yellow2 == true) {
            tar2.setBackgroundColor(Color.YELLOW);
        }

        if (red3 == true && yellow3 == true) {
            tar3.setBackgroundColor(Color.YELLOW);
        }

        if (red4 == true && yellow4 == true) {
            tar4.setBackgroundColor(Color.YELLOW);
        }

        if (red5 == true && yellow5 == true) {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        updateCountDownText();
        // The remaining time is recomputed from the saved end time, so time spent during
        // recreation still counts. For example, if the end was 120000 ms away at save and the gap
        // is 3000 ms, the new timer starts at 117000 ms. If the timer was not running, the saved
        // remaining time is only displayed.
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


        // Fields that were disabled at save time are disabled again; enabled ones are left as the
        // layout creates them.
        if (edit1 != true) {
            tar1.setEnabled(false);

        }

        if (edit2 != true) {
            tar2.setEnabled(false);
        }
        if (edit3 != true) {
            tar3.setEnabled(false);
        }
        if (edit4 != true) {
            tar4.setEnabled(false);
        }

        if (edit5 != true) {
            tar5.setEnabled(false);
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and keeps onFinish from scoring and updating views after
        // the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
