/*
 * Runs a timed five-item matching exercise: the learner long-presses one of five labels and drops
 * it on one of five input fields, and each field is graded against a fixed answer letter. A
 * five-minute CountDownTimer starts on a fresh launch. Grading happens when the next button is
 * first pressed or when the timer finishes; both paths disable the fields and change the button
 * text, and that text then serves as the "already graded" flag for next and verify. Grading stores
 * a 0 or 1 per field in SharedPreferences, sums them into a static score and shows it. Field
 * colors, enabled states, timer and texts are saved and repainted when the activity is recreated.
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

public class Ch_12_Voc_2 extends AppCompatActivity {
    private Button btnnext,btnexams,btnveriy;
    /**
     * Full exercise length: 300000 ms / 1000 / 60 = 5 minutes.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;
    private TextView marks;
    /**
     * Wall-clock time (System.currentTimeMillis) at which the running countdown ends;
     * onRestoreInstanceState uses it to work out how much time passed while the activity was being
     * recreated.
     */
    private long mEndTime;
    private CountDownTimer mCountDownTimer;


    private boolean mTimerRunning;
    /**
     * Counts down on every tick and is saved on recreation, so it holds the remaining time rather
     * than the initial length once the timer has run.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * The yellow, red and green flags record which color each field was painted by verify or
     * calculate. Views lose that color when the activity is recreated, so onRestoreInstanceState
     * repaints from these flags.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6=false;
    private boolean red1,red2,red3,red4,red5,red6=false;
    private  boolean green1,green2,green3,green4,green5,green6=false;
    /**
     * Score from the most recent calculate call, stored as a static value, so it is shared by all
     * instances of this activity.
     */
    public static int total_drag;

    View main;
    TextView main1,main2,main3,main4,main5,main6;
    TextView txt1,txt2,txt3,txt4,txt5,txt6,txtcounter;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    TextView sec1,sec2,sec3,sec4,sec5,sec6;
    String drag_a,drag_b,drag_c,drag_d,drag_e;
    String base_1,base_2, base_3,base_4,base_5;
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);
        btnnext=findViewById(R.id.next);
        btnexams=findViewById(R.id.exams);
        mTextViewCountDown=findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);


        txt1=findViewById(R.id.txt1);
        txt2=findViewById(R.id.txt2);
        txt3=findViewById(R.id.txt3);
        txt4=findViewById(R.id.txt4);
        txt5=findViewById(R.id.txt5);
        tar1=findViewById(R.id.tar1);
        tar2=findViewById(R.id.tar2);
        tar3=findViewById(R.id.tar3);
        tar4=findViewById(R.id.tar4);
        tar5=findViewById(R.id.tar5);

        main1=findViewById(R.id.main1);
        main2=findViewById(R.id.main2);
        main3=findViewById(R.id.main3);
        main4=findViewById(R.id.main4);
        main5=findViewById(R.id.main5);

        sec1=findViewById(R.id.sec1);
        sec2=findViewById(R.id.sec2);
        sec3=findViewById(R.id.sec3);
        sec4=findViewById(R.id.sec4);
        sec5=findViewById(R.id.sec5);
        main=findViewById(R.id.mainlayout);
        btnnext=findViewById(R.id.next);
        btnexams=findViewById(R.id.exe);
        btnveriy=findViewById(R.id.verify);
        base_1="Waving";
        base_2="Noise";
        base_3="Pain";
        base_4="Pool";
        base_5="Blood";

        // The lettered options shown in main1 to main5; each starts with its letter in
        // parentheses, which is what the answer letters below refer to.
        drag_a="(a)_الم";
        drag_b ="(b)_يلوح ";
        drag_c = "(c)_دم";
        drag_d = "(d)_بركة";
        drag_e = "(e)_الضوضاء";

        // Expected letter for each row: row 1 (sec1, "Waving") expects "b", the letter of the
        // option shown in main2. Grading compares the field text to these strings exactly, so an
        // empty field or extra characters count as wrong.
        p1_ans="b";
        p2_ans="e";
        p3_ans="a";
        p4_ans="d";
        p5_ans="c";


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

        // Shows the starting time (05:00 on a fresh launch) before the timer's first tick arrives.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading. After that, onFinish never
        // fires, so grading can only come from the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;


            }
        });
        // Only a fresh launch starts the timer. On recreation, onRestoreInstanceState restarts it
        // from the saved end time if it was running, so starting it here too would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Labels start drags on long press, and the target fields accept the drops; the label view
        // itself travels as the drag's local state.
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
     * The button text acts as a two-step state. The first press grades, stops the timer and sets
     * the text. Once the text matches, the next press opens the following exercise. The timer's
     * onFinish sets the same text, so after time runs out the first press goes straight to
     * navigation.
     */
    public void next(View v){
        if(btnnext.getText().toString().equals("التالي"))
        {
            Intent intent = new Intent(this, Ch_12_Voc_3.class);
            startActivity(intent);
        }
        else{
        calculate();
        btnnext.setText("التالي");
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mTimerRunning = false;
        }
    }

    /**
     * Opens the ThingExe screen; this needs no grading state and works at any time.
     */
    public void toexams(View v){
        Intent i = new Intent(this, ThingExe.class);
        startActivity(i);

    }

    /**
     * Answers are revealed only after grading, either by the button or by the timer reaching "Time
     * Over". Each wrong field turns yellow and shows the expected letter. The fields are disabled
     * once answers are revealed.
     */
    public void verify(View v) {
        // A field that is already correct keeps its color. Because wrong fields get the expected
        // letter written into them, a second call finds every field matching and changes nothing
        // more.
        if (btnnext.getText().toString().equals("التالي") || ((mTextViewCountDown.getText().toString().equals("Time Over")))) {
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

    /**
     * Each field gets exactly one of green or red, since its two tests are complements. The score
     * is stored under keys Ch12_Voc6 to Ch12_Voc10 for fields 1 to 5, overwriting any earlier
     * result. Mode 0 is MODE_PRIVATE.
     */
    public void calculate(){
        SharedPreferences preferences = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor editor = preferences.edit();

        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_Voc6", 1);
            // apply writes to the in-memory preferences at once and to disk later, so the getInt
            // calls at the end of this method already see these values.
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Voc6", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_Voc7", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Voc7", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_Voc8", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Voc8", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_Voc9", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Voc9", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_Voc10", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Voc10", 0);
            editor.apply();
            red5 = true;
        }
        // Reads the five stored 0/1 values back and sums them. For example, with fields 1, 3 and 4
        // correct, 1+0+1+1+0 = 3 and the label shows "3/5" followed by the unit text.
        total_drag = preferences.getInt("Ch12_Voc6", 0) + preferences.getInt("Ch12_Voc7", 0) + preferences.getInt("Ch12_Voc8", 0) + preferences.getInt("Ch12_Voc9", 0) + preferences.getInt("Ch12_Voc10", 0);
        marks.setText(Integer.toString(total_drag) + "/" + 5 + " درجة");

        // Disabling the fields ends editing once graded; onSaveInstanceState reads these enabled
        // states to carry them across recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }
    /**
     * Starts counting from mTimeLeftInMillis, so it serves both a fresh five-minute start and a
     * restart with the remaining time after recreation.
     */
    private void startTimer() {
        // The end time must be set before the timer starts so that a save during the first tick
        // already has a valid value.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the field in step with the timer so the display and onSaveInstanceState
                // use the latest remaining time.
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
     * Splits the remaining whole seconds into minutes and seconds. For example, 125000 ms gives
     * 125 s, which is 2 min and 5 s, shown as "02:05". Milliseconds below a full second are
     * dropped.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The clip data is never read on drop; the handler identifies the label through the
            // local-state view passed as the third argument.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            // Flags 0 keeps the drag inside this window. Returning true marks the long click as
            // consumed.
            view.startDrag(data, shadowBuilder, view, 0);
            return true;
        }
    };
    /**
     * Handles drops on the target fields. It returns true for every event of a label drag,
     * including ACTION_DRAG_STARTED, so each target keeps receiving the later events of the drag.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View draggableItem = (View) event.getLocalState();
            int dragEvent = event.getAction();
            switch (dragEvent) {
                // Entering or leaving a target tints the whole main layout rather than the target
                // itself.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // A drop replaces whatever the target held. Nothing stops the same label from
                // being dropped on several targets, so duplicate letters are possible and each is
                // graded separately.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Copy the dragged word into the target field it was dropped on
                    if (draggableItem.getId() == R.id.txt1) {
                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt1.getText());
                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt1.getText());
                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt1.getText());
                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt1.getText());
                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt1.getText());
                        // Animates the label to the x and y it already has, so the label stays
                        // where it was after the drop.
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    if (draggableItem.getId() == R.id.txt2) {
                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt2.getText());
                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt2.getText());
                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt2.getText());
                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt2.getText());
                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt2.getText());
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    if (draggableItem.getId() == R.id.txt3) {
                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt3.getText());
                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt3.getText());
                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt3.getText());
                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt3.getText());
                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt3.getText());
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    if (draggableItem.getId() == R.id.txt4) {
                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt4.getText());
                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt4.getText());
                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt4.getText());
                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt4.getText());
                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt4.getText());
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    if (draggableItem.getId() == R.id.txt5) {
                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt5.getText());
                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt5.getText());
                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt5.getText());
                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt5.getText());
                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt5.getText());
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }
                    break;
                default:
                    break;
            }
            // Returning true for the other actions too, including ACTION_DRAG_STARTED and
            // ACTION_DRAG_ENDED, keeps each target registered for the rest of the drag.
            return true;
        }
    };
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled state is read from the views at save time rather than tracked separately, so it
        // reflects both grading paths.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // Saves both the remaining time and the end time. The end time lets a running timer
        // subtract the time spent during recreation; the remaining time is what the display shows
        // for a stopped one.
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
        // The button text is saved under this key because it is the graded flag. The "Time Over"
        // counter text is not saved, so after recreation the restored button text is what still
        // marks the exercise as graded.
        outState.putString("التالي", btnnext.getText().toString());
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The base call restores the framework-saved view hierarchy state before the custom values
        // below are applied on top of it.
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

        // The color blocks run in order. Green is painted first, plain red applies only without
        // yellow, and the final block makes yellow win when a field is both red and yellow. For
        // example, a field graded wrong and then revealed has both flags set and ends up yellow.
        if(yellow1 == true && red1==false )
            tar1.setBackgroundColor(Color.YELLOW);
        if (yellow2 == true && red2==false)
            tar2.setBackgroundColor(Color.YELLOW);
        if (yellow3 == true && red3==false)
            tar3.setBackgroundColor(Color.YELLOW);
        if (yellow4 == true && red4==false)
            tar4.setBackgroundColor(Color.YELLOW);
        if (yellow5 == true && red5==false)
            tar5.setBackgroundColor(Color.YELLOW);

        if(green1==true)
            tar1.setBackgroundColor(Color.GREEN);
        if(green2==true)
            tar2.setBackgroundColor(Color.GREEN);
        if(green3==true)
            tar3.setBackgroundColor(Color.GREEN);
        if(green4==true)
            tar4.setBackgroundColor(Color.GREEN);
        if(green5==true)
            tar5.setBackgroundColor(Color.GREEN);

        if(red1==true && yellow1==false)
            tar1.setBackgroundColor(Color.RED);
        if(red2==true && yellow2==false)
            tar2.setBackgroundColor(Color.RED);
        if(red3==true && yellow3==false)
            tar3.setBackgroundColor(Color.RED);
        if(red4==true && yellow4==false)
            tar4.setBackgroundColor(Color.RED);
        if(red5==true && yellow5==false)
            tar5.setBackgroundColor(Color.RED);

        if(red1 == true && yellow1 == true)
            tar1.setBackgroundColor(Color.YELLOW);
        if(red2 == true && yellow2 == true)
            tar2.setBackgroundColor(Color.YELLOW);
        if(red3 == true && yellow3 == true)
            tar3.setBackgroundColor(Color.YELLOW);
        if(red4 == true && yellow4 == true)
            tar4.setBackgroundColor(Color.YELLOW);
        if(red5 == true && yellow5 == true)
            tar5.setBackgroundColor(Color.YELLOW);

        // Shows the saved remaining time. For a running timer this is replaced on the first tick
        // after the restart below.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Subtracts the time spent while the activity was recreated. For example, if 40 s
            // remained at save and 3 s passed, the timer restarts with about 37 s. If the end time
            // has already passed, the value comes out zero or negative.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Only disables fields and never enables them, so fields saved as editable keep whatever
        // state the views had before this point.
        if(edit1==false)
            tar1.setEnabled(false);
        if (edit2==false)
            tar2.setEnabled(false);
        if (edit3==false)
            tar3.setEnabled(false);
        if (edit4==false)
            tar4.setEnabled(false);
        if (edit5==false)
            tar5.setEnabled(false);

    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its ticks and onFinish grading do not keep acting on the views
        // of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
