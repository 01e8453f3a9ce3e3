/*
 * Runs a timed drag-and-drop prefix exercise: the user long-presses one of five prefix labels and
 * drops it on an input field beside a base word, and the dropped label's text is copied into that
 * field. A five-minute countdown runs alongside; pressing the next button or letting the timer
 * expire calls calculate, which colours each field green or red, stores a 0 or 1 per field in the
 * "LangExe" preferences and shows the total out of five. Once the next button's label has
 * switched, verify reveals correct answers in yellow and a second press of next opens Pref_3_4.
 * The colour flags, enabled states, timer and labels are saved and restored across recreation so
 * the scored view survives.
 */
package com.garrevex.english.language.exercises.prefix.pref_3;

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
import com.garrevex.english.language.exercises.prefix.PrefixExercise;

import java.util.Locale;

/**
 * Builds the views and answer keys in onCreate, then reacts to drag events, button clicks and
 * timer callbacks; every scoring path funnels through calculate.
 */
public class Pref_3_3 extends AppCompatActivity {
    TextView txt1, txt2, txt3, txt4, txt5, pref1, pref2, pref3, pref4, pref5, text1, text2;
    EditText tar1, tar2, tar3, tar4, tar5;
    View main, header;
    /**
     * Static, so the latest score stays readable through the class after calculate assigns it; it
     * holds the sum of the five stored 0/1 marks, from 0 to 5.
     */
    public static int total_prefix;
    /**
     * Expected prefix for each field, compared by exact string equality, so case or extra spaces
     * count as wrong.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private Button btnexams, btnnext;
    private TextView marks;

    /**
     * 300000 ms is five minutes, the whole time allowed for the exercise.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Updated on every tick and saved on recreation; updateCountDownText formats whatever value it
     * holds.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end, kept so a restored timer can subtract the
     * time spent while the activity was being recreated.
     */
    private long mEndTime;

    /**
     * Copies of each field's enabled state, taken only when state is saved, because calculate and
     * verify disable the fields and that has to survive recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    /**
     * Set by verify when a field was wrong and has had the correct answer written into it; only
     * the fifth has an explicit initializer, but boolean fields default to false anyway.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5 = false;
    /**
     * Set by calculate for each field whose text did not match its answer key.
     */
    private boolean red1, red2, red3, red4, red5 = false;
    /**
     * Set by calculate for each field whose text matched its answer key; restore paints these
     * green.
     */
    private boolean green1, green2, green3, green4, green5 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix_exe);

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
        pref1 = (TextView) findViewById(R.id.pref1);
        pref2 = (TextView) findViewById(R.id.pref2);
        pref3 = (TextView) findViewById(R.id.pref3);
        pref4 = (TextView) findViewById(R.id.pref4);
        pref5 = (TextView) findViewById(R.id.pref5);
        text1 = (TextView) findViewById(R.id.text1);
        text1.setText(R.string.exam_2012);

        pref1.setText("nutrition");
        pref2.setText("polite");
        pref3.setText("wise");
        pref4.setText("visit");
        pref5.setText("satisfied");

        // The draggable labels hold the five prefixes in a different order from the fields, so
        // each answer needs a specific label dragged onto it.
        txt1.setText("im");
        txt2.setText("dis");
        txt3.setText("re");
        txt4.setText("mal");
        txt5.setText("un");

        // Keys line up by index with pref1 to pref5; for example "nutrition" in pref1 needs "mal",
        // which sits on txt4, so dropping txt4 on tar1 makes that field correct.
        p1_ans= "mal";
        p2_ans= "im";
        p3_ans= "un";
        p4_ans= "re";
        p5_ans= "dis";

        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        btnnext = (Button) findViewById(R.id.next);
        Button btnShowLocation = (Button) findViewById(R.id.exe);
        Button btnFindLocation = (Button) findViewById(R.id.verify);

        // FLAG_SECURE blocks screenshots and hides the window contents in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Shows 05:00 straight away, before the first tick of the timer arrives.
        updateCountDownText();
        // Tapping the countdown stops the timer without scoring, so onFinish will not run and the
        // fields stay editable until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // After recreation onRestoreInstanceState restarts the timer from the saved end time, so
        // starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

        //listener for every textview
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        //listener for every EditText
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
    }

    public void next(View view) {
        // The button label doubles as the phase flag: before scoring it still has its initial text
        // and this branch scores; once calculate has run, the same press opens the next exercise.
        if (btnnext.getText().toString().equals("التالي")){
            Intent nextexe = new Intent(this,Pref_3_4.class);
            startActivity(nextexe);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // Cleared so a state save after scoring does not record a running timer and restart it
            // on restore.
            mTimerRunning = false;
        }
    }
    /**
     * Leaves for the exercise list without scoring or stopping the timer; onDestroy is the only
     * place the timer gets cancelled if this activity is finished.
     */
    public void toexams(View view) {
        Intent exam = new Intent(this,PrefixExercise.class);
        startActivity(exam);
    }

    public void verify(View view) {
        // Correct answers are revealed only after scoring (label already switched) or after the
        // timer's "Time Over" text. Before that, this does nothing. Wrong fields get the
        // right answer and a yellow mark.
        if (btnnext.getText().toString().equals("التالي") ||  mTextViewCountDown.getText().toString().equals("Time Over") ){
            if (!(tar1.getText().toString().equals(p1_ans))) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if (!(tar2.getText().toString().equals(p2_ans))) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if (!(tar3.getText().toString().equals(p3_ans))) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if (!(tar4.getText().toString().equals(p4_ans))) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if (!(tar5.getText().toString().equals(p5_ans))) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }
            // Fields are locked after answers are revealed so the user cannot edit them and then
            // score again over the shown solutions.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    public void calculate(){
        // Marks live in the private "LangExe" preferences under PrefExe_3_11 to PrefExe_3_15, one
        // key per field, each holding 1 for correct or 0 for wrong.
        SharedPreferences prefix = getSharedPreferences("LangExe",MODE_PRIVATE);
        SharedPreferences.Editor editor = prefix.edit();

        int px1,px2,px3,px4,px5;
        // Each field is checked twice, once for a match and once for a mismatch, so exactly one of
        // its green or red flags is set and its stored mark is overwritten on every scoring.
        if(tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_3_11",1);
            editor.apply();
            green1 = true;
        }
        if(!(tar1.getText().toString().equals(p1_ans))) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_3_11",0);
            editor.apply();
            red1 = true;
        }
        if(tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_3_12",1);
            editor.apply();
            green2 = true;
        }
        if(!(tar2.getText().toString().equals(p2_ans))) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_3_12",0);
            editor.apply();
            red2 = true;
        }
        if(tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_3_13",1);
            editor.apply();
            green3 = true;
        }
        if(!(tar3.getText().toString().equals(p3_ans))) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_3_13",0);
            editor.apply();
            red3 = true;
        }
        if(tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_3_14",1);
            editor.apply();
            green4 = true;
        }
        if(!(tar4.getText().toString().equals(p4_ans))) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_3_14",0);
            editor.apply();
            red4 = true;
        }
        if(tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_3_15",1);
            editor.apply();
            green5 = true;
        }
        if(!(tar5.getText().toString().equals(p5_ans))) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_3_15",0);
            editor.apply();
            red5 = true;
        }

        // apply updates the in-memory preferences at once, so these reads see the marks just
        // written even though the disk write happens later.
        px1=prefix.getInt("PrefExe_3_11",0);
        px2=prefix.getInt("PrefExe_3_12",0);
        px3=prefix.getInt("PrefExe_3_13",0);
        px4=prefix.getInt("PrefExe_3_14",0);
        px5=prefix.getInt("PrefExe_3_15",0);

        // Example: tar1, tar3 and tar5 correct give 1+0+1+0+1, so total_prefix is 3 and the marks
        // view shows 3 followed by "/5 درجة".
        total_prefix=px1+px2+px3+px4+px5;
        marks.setText(Integer.toString(total_prefix) + "/5 درجة");

        // Locks all fields after scoring so answers cannot be changed or re-dropped on the scored
        // view.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    private void startTimer() {
        // Records the absolute end time before the timer starts, so state saved at any moment can
        // recompute what is left.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second; each tick stores the remaining time so a state save captures it.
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

    private void updateCountDownText() {
        long mtimeleft = mTimeLeftInMillis;
        // Integer division drops milliseconds; for 125400 ms, 125 seconds gives 2 minutes and 5
        // seconds, shown as 02:05.
        int min = (int) (mtimeleft / 1000) / 60;
        int sec = (int) (mtimeleft / 1000) % 60;
        String mTimeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d",min,sec);
        mTextViewCountDown.setText(mTimeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Reads the live enabled states here because calculate and verify change them directly
        // without updating these flags.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // Remaining time is saved as well as the end time, so a stopped timer still shows the
        // value it had when it was stopped.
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
        // The button's current text is stored under a key spelled the same as the label, and
        // restore reads it back so the scoring phase is kept.
        outState.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The marks text and next-button label are restored as plain strings, so the scored view
        // reappears without running calculate again.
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
        // A field revealed in yellow but never scored red stays yellow; the later checks override
        // this where they apply.
        if (yellow1 == true && red1 == false){tar1.setBackgroundColor(Color.YELLOW);}
        if (yellow2 == true && red2 == false){tar2.setBackgroundColor(Color.YELLOW);}
        if (yellow3 == true && red3 == false){tar3.setBackgroundColor(Color.YELLOW);}
        if (yellow4 == true && red4 == false){tar4.setBackgroundColor(Color.YELLOW);}
        if (yellow5 == true && red5 == false){tar5.setBackgroundColor(Color.YELLOW);}
        // Green is painted after the yellow-only check, so a field scored correct shows green
        // unless a later check below repaints it.
        if (green1 == true){tar1.setBackgroundColor(Color.GREEN);}
        if (green2 == true){tar2.setBackgroundColor(Color.GREEN);}
        if (green3 == true){tar3.setBackgroundColor(Color.GREEN);}
        if (green4 == true){tar4.setBackgroundColor(Color.GREEN);}
        if (green5 == true){tar5.setBackgroundColor(Color.GREEN);}
        // A wrong field that was never revealed keeps its red mark.
        if (red1 == true && yellow1 == false){tar1.setBackgroundColor(Color.RED);}
        if (red2 == true && yellow2 == false){tar2.setBackgroundColor(Color.RED);}
        if (red3 == true && yellow3 == false){tar3.setBackgroundColor(Color.RED);}
        if (red4 == true && yellow4 == false){tar4.setBackgroundColor(Color.RED);}
        if (red5 == true && yellow5 == false){tar5.setBackgroundColor(Color.RED);}
        // A field scored wrong and then revealed shows yellow, matching what verify left on screen
        // before recreation.
        if (red1 == true && yellow1 == true){tar1.setBackgroundColor(Color.YELLOW);}
        if (red2 == true && yellow2 == true){tar2.setBackgroundColor(Color.YELLOW);}
        if (red3 == true && yellow3 == true){tar3.setBackgroundColor(Color.YELLOW);}
        if (red4 == true && yellow4 == true){tar4.setBackgroundColor(Color.YELLOW);}
        if (red5 == true && yellow5 == true){tar5.setBackgroundColor(Color.YELLOW);}

        updateCountDownText();

        // Only a timer that was running when state was saved restarts, from end time minus now;
        // for example 200000 ms left when saved and 5000 ms spent recreating leaves 195000 ms.
        if (mTimerRunning)
        {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Fields are only ever disabled here; enabled ones keep whatever enabled state the layout
        // gives them.
        if (edit1 == false){tar1.setEnabled(false);}
        if (edit2 == false){tar2.setEnabled(false);}
        if (edit3 == false){tar3.setEnabled(false);}
        if (edit4 == false){tar4.setEnabled(false);}
        if (edit5 == false){tar5.setEnabled(false);}
    }

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty because the drop handler reads the text from the dragged
            // label itself, not from the clip.
            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder builder = new View.DragShadowBuilder(view);
            // Passing the label as local state is what lets dragListener identify which prefix was
            // dropped and ignore other drags.
            view.startDrag(clipData, builder, view, 0);
            return true;
        }
    };

    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            // The dragged view is compared by id with txt1 to txt5 below to decide which prefix
            // text to copy.
            View draggableView = (View) dragEvent.getLocalState();
            switch (dragEvent.getAction()) {
                // The main layout turns grey while a drag hovers over a field and is set back to
                // white on exit or drop.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                // On a drop, the outer check picks the dragged label and the inner checks pick the
                // field that received the drop, then that label's text replaces the field's text.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if (draggableView.getId() == R.id.txt1) {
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
                        // Animates the label to the position it already has over 700 ms, so it
                        // stays where it was and can be dragged again onto another field.
                        draggableView.animate().x(draggableView.getX()).y(draggableView.getY()).setDuration(700).start();
                    }
                    if (draggableView.getId() == R.id.txt2) {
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
                        draggableView.animate().x(draggableView.getX()).y(draggableView.getY()).setDuration(700).start();
                    }
                    if (draggableView.getId() == R.id.txt3) {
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
                        draggableView.animate().x(draggableView.getX()).y(draggableView.getY()).setDuration(700).start();
                    }
                    if (draggableView.getId() == R.id.txt4) {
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
                        draggableView.animate().x(draggableView.getX()).y(draggableView.getY()).setDuration(700).start();
                    }
                    if (draggableView.getId() == R.id.txt5) {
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
                        draggableView.animate().x(draggableView.getX()).y(draggableView.getY()).setDuration(700).start();
                    }
                    break;
                // Leaving a field without dropping restores the white background set before the
                // drag entered.
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                default:
                    break;
            }
            // Returning true for every event of a label drag, including drag start, keeps the field
            // receiving the rest of the drag events.
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling here stops onTick and onFinish from running on a destroyed activity, where
        // onFinish would otherwise still call calculate and write marks.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
