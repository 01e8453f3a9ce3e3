/*
 * Runs a timed exercise in which five suffix labels are dragged onto five text targets, each
 * beside a base word, and the targets are then graded against fixed expected suffixes. A long
 * press on a label starts a drag that carries the label view, and the drag listener copies that
 * label's text into whichever target gets the drop. Grading starts from the next button or when
 * the five-minute countdown ends. It colors each target, stores a 1 or 0 per item in shared
 * preferences and shows the summed mark. The next button's text serves as the "already graded"
 * flag that next and verify read, and instance state carries the timer, color flags and enabled
 * targets across recreation.
 */
package com.garrevex.english.language.exercises.suffix.suffix_1;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exercises.suffix.SuffixExercise;
import com.garrevex.english.language.exercises.suffix.SuffixExercise_Demo;

import org.jetbrains.annotations.NotNull;

import java.util.Locale;

public class suffix_1_2 extends AppCompatActivity {


    View main;
    View header;
    TextView txt1,txt2,txt3,txt4,txt5,text1,text2;
    /**
     * Drop targets. tarN is graded against pN_ans and its flags use suffix N, so a target's index
     * must match the index of its answer, key and flags.
     */
    EditText tar1,tar2,tar3,tar4,tar5;
    /**
     * Base words shown beside the targets, paired by index with the expected suffixes below.
     */
    TextView pref1,pref2,pref3,pref4,pref5;
    /**
     * Expected suffixes. They are compared with String.equals, so case and surrounding spaces
     * count, and an empty target is graded wrong.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans;
    private Button btnexams;

    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Per-target color flags: verify sets yellow when it reveals an answer, and calculate sets
     * green or red. onRestoreInstanceState repaints backgrounds from these flags because the color
     * is not part of a view's saved state. Every flag starts false.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5 = false;
    private boolean green1,green2,green3,green4,green5;
    private boolean red1,red2,red3,red4,red5;
    /**
     * Mark from the last grading. It is static, so it is shared by every instance in the process
     * and other classes can read it without an instance.
     */
    public static int total_prefix;
    private TextView marks,mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private Button btnnext;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on each tick. It is what onSaveInstanceState stores and what
     * updateCountDownText formats.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set by startTimer, used after recreation to work out how much time is
     * really left.
     */
    private long mEndTime;
    /**
     * Snapshot of each target's enabled state for saving, because a view does not keep isEnabled
     * through recreation by itself.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suffix_exe);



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

        pref1 = findViewById(R.id.pref1);
        pref2 = findViewById(R.id.pref2);
        pref3 = findViewById(R.id.pref3);
        pref4 = findViewById(R.id.pref4);
        pref5 = findViewById(R.id.pref5);



        pref1.setText("host");
        pref2.setText("hope");
        pref3.setText("polite");
        pref4.setText("equal");
        pref5.setText("kind");

        // The labels are in a different order from the expected answers. For example, tar1 expects
        // "ess", which is the text of txt4, not txt1.
        txt1.setText("ly");
        txt2.setText("ity");
        txt3.setText("ness");
        txt4.setText("ess");
        txt5.setText("less");

        // Index N pairs with prefN, e.g. "host" in pref1 with "ess" for tar1.
        p1_ans = "ess";
        p2_ans = "less";
        p3_ans = "ly";
        p4_ans = "ity";
        p5_ans = "ness";



        // Its background is tinted while a drag hovers over a target.
        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button btncheck = findViewById(R.id.exe);
        Button btnverify = findViewById(R.id.verify);

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Shows the starting time of 05:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the counter cancels the countdown. It does not grade, and it clears
        // mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation no timer is started here. onRestoreInstanceState restarts one from the
        // saved deadline if one was running, so a second five-minute timer does not begin.
        if (savedInstanceState == null){
            startTimer();
        }

        // Only the five labels start drags and only the five targets accept drops, both through
        // the shared listeners below.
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
     * A two-step button. The first tap grades, relabels the button and stops the timer, and a
     * later tap sees the new label and opens suffix_1_3. onFinish also relabels, so after time
     * runs out the first tap navigates. The same literal is compared in verify and used as a save
     * key, so all of these must change together.
     */
    @SuppressLint("SetTextI18n")
    public void next(View v) {
        if(btnnext.getText().toString().equals("التالي"))
        {
            startActivity(new Intent(this, suffix_1_3.class));
        }
        else
        {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from running calculate a second time after this grading.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the full exercise screen only when "reg_main" in the "Register" preferences is exactly
     * "ok". A missing key yields "0.0" and leads to the demo screen.
     */
    public void toexams(View v) {
        SharedPreferences registerPrefs = getSharedPreferences("Register", Context.MODE_PRIVATE);
        String registered_check = registerPrefs.getString("reg_main", "0.0");

        if (registered_check.equals("ok")) {
            Intent i = new Intent(this, SuffixExercise.class);
            startActivity(i);
        } else {
            Intent i = new Intent(this, SuffixExercise_Demo.class);
            startActivity(i);
        }
    }

    /**
     * Starts a drag with empty clip data and the label view itself as local state. dragListener
     * uses that state to tell which label was dropped. Returning true consumes the long click.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            ClipData dragData = ClipData.newPlainText("","");

            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
            v.startDrag(dragData,myShadow,v,0);
            return true;
        }
    };

    /**
     * Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps each
     * target receiving events up to ACTION_DROP. The whole main layout is tinted gray while a
     * target is hovered.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // The dragged label, identified below by its id.
            View draggedView = (View)event.getLocalState();
            int action = event.getAction();

            switch(action){
                case DragEvent.ACTION_DRAG_ENTERED : main.setBackgroundColor(Color.GRAY); break;
                case DragEvent.ACTION_DRAG_EXITED : main.setBackgroundColor(Color.WHITE); break;
                // The drop replaces whatever the target held with the dragged label's text. Labels
                // are never used up, so one suffix can fill several targets.
                case DragEvent.ACTION_DROP :
                {
                  main.setBackgroundColor(Color.WHITE);

                    // Each of these blocks matches one label and then finds the receiving target
                    // by id. v is the target because only the tarN views carry this listener.
                    if(draggedView.getId() == R.id.txt1){
                        if(v.getId() == R.id.tar1){
                            tar1.setText(txt1.getText());
                        }
                        if(v.getId() == R.id.tar2){
                            tar2.setText(txt1.getText());
                        }
                        if(v.getId() == R.id.tar3){
                            tar3.setText(txt1.getText());
                        }
                        if(v.getId() == R.id.tar4){
                            tar4.setText(txt1.getText());
                        }
                        if(v.getId() == R.id.tar5){
                            tar5.setText(txt1.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }


                    if(draggedView.getId() == R.id.txt2){
                        if(v.getId() == R.id.tar1){
                            tar1.setText(txt2.getText());
                        }
                        if(v.getId() == R.id.tar2){
                            tar2.setText(txt2.getText());
                        }
                        if(v.getId() == R.id.tar3){
                            tar3.setText(txt2.getText());
                        }
                        if(v.getId() == R.id.tar4){
                            tar4.setText(txt2.getText());
                        }
                        if(v.getId() == R.id.tar5){
                            tar5.setText(txt2.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }


                    if(draggedView.getId() == R.id.txt3){
                        if(v.getId() == R.id.tar1){
                            tar1.setText(txt3.getText());
                        }
                        if(v.getId() == R.id.tar2){
                            tar2.setText(txt3.getText());
                        }
                        if(v.getId() == R.id.tar3){
                            tar3.setText(txt3.getText());
                        }
                        if(v.getId() == R.id.tar4){
                            tar4.setText(txt3.getText());
                        }
                        if(v.getId() == R.id.tar5){
                            tar5.setText(txt3.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }


                    if(draggedView.getId() == R.id.txt4){
                        if(v.getId() == R.id.tar1){
                            tar1.setText(txt4.getText());
                        }
                        if(v.getId() == R.id.tar2){
                            tar2.setText(txt4.getText());
                        }
                        if(v.getId() == R.id.tar3){
                            tar3.setText(txt4.getText());
                        }
                        if(v.getId() == R.id.tar4){
                            tar4.setText(txt4.getText());
                        }
                        if(v.getId() == R.id.tar5){
                            tar5.setText(txt4.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }


                    if(draggedView.getId() == R.id.txt5){
                        if(v.getId() == R.id.tar1){
                            tar1.setText(txt5.getText());
                        }
                        if(v.getId() == R.id.tar2){
                            tar2.setText(txt5.getText());
                        }
                        if(v.getId() == R.id.tar3){
                            tar3.setText(txt5.getText());
                        }
                        if(v.getId() == R.id.tar4){
                            tar4.setText(txt5.getText());
                        }
                        if(v.getId() == R.id.tar5){
                            tar5.setText(txt5.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    break;
                }
            }

            return true;
        }
    };

    /**
     * Answers are revealed only after grading or after time ran out. Each wrong target is
     * overwritten with its expected suffix and flagged yellow. The targets are then disabled.
     */
    public void verify(View v)
    {
       // next and onFinish set the button label, and only onFinish writes "Time Over" to the
       // counter. Before grading neither is true, and the tap does nothing.
       if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over"))
        {
            // This compares the current text. After a reveal the text equals the answer, so a
            // second tap changes nothing, but the yellow flags stay set.
            if(!tar1.getText().toString().equals(p1_ans))
            {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1=true;
            }
            if(!tar2.getText().toString().equals(p2_ans))
            {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2=true;
            }
            if(!tar3.getText().toString().equals(p3_ans))
            {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3=true;
            }
           if(!tar4.getText().toString().equals(p4_ans))
           {
               tar4.setBackgroundColor(Color.YELLOW);
               tar4.setText(p4_ans);
               yellow4=true;
           }
            if(!tar5.getText().toString().equals(p5_ans))
            {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5=true;
            }
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }


    /**
     * Grades every target and writes 1 or 0 under that target's key in "LangSuffixExe", so grading
     * this screen again overwrites the same keys. Each target's equal and not-equal tests exclude
     * each other, so one call sets exactly one of green or red for it.
     */
    public void calculate() {
        // The keys suffixExe_1_6 to suffixExe_1_10 belong to tar1 to tar5 in that order.
        String key = "suffixExe_1_6";

        SharedPreferences prefs = this.getSharedPreferences("LangSuffixExe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        //key
        String key1 = "suffixExe_1_7";
        String key2 = "suffixExe_1_8";
        String key3 = "suffixExe_1_9";
        String key4 = "suffixExe_1_10";

       if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt(key, 1); // value to store
            editor.apply();
            green1 = true;


        }

        if(!tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt(key, 0); // value to store
            editor.apply();
            red1 = true;
        }


        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt(key1, 1); // value to store
            editor.apply();
            green2 = true;

        }

        if(!tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt(key1, 0); // value to store
            editor.apply();
            red2 = true;
        }


        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt(key2, 1); // value to store
            editor.apply();
            green3 = true;

        }

        if(!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt(key2, 0); // value to store
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt(key3, 1); // value to store
            editor.apply();
            green4 = true;

        }

        if(!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt(key3, 0); // value to store
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt(key4, 1); // value to store
            editor.apply();
            green5 = true;

        }

        if(!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt(key4, 0); // value to store
            editor.apply();
            red5 = true;
        }

        // Reads the sum back from the preferences. apply updates the in-memory preferences at
        // once, so the values just written are the ones read. Example: tar1 "ess" and tar2 "less"
        // right, the rest wrong, gives 1+1+0+0+0 = 2, shown as "2/5" followed by the Arabic unit.
        total_prefix = prefs.getInt(key, 0) + prefs.getInt(key1, 0) + prefs.getInt(key2, 0) + prefs.getInt(key3, 0)+prefs.getInt(key4, 0);
        marks.setText(Integer.toString(total_prefix) + "/5 درجة");
        // Locks the answers after grading. onSaveInstanceState records this, so the lock survives
        // recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * mEndTime is set before the timer starts, so a save at any point has a deadline to restore
     * from. The countdown runs from the current mTimeLeftInMillis with a tick every 1000 ms.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the remaining time current, so the display and a later save use the latest
                // value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                mTimerRunning = false;
                // verify checks for this exact counter text.
                mTextViewCountDown.setText("Time Over");

                // Grades whatever the targets hold, so empty targets count as wrong.
                calculate();
                 btnnext.setText("التالي");

            }
        }.start();


    }

    /**
     * Splits the remaining time into whole minutes and seconds. Example: 299500 ms gives 299 s,
     * which is 4 min 59 s and shows as "04:59".
     */
    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;
        int minutes = (int)(millis / 1000) / 60;
        int seconds = (int) (millis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeFormatted);
    }

    @Override
    protected void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Captures the current enabled state, since calculate and verify disable the targets.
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

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);

        outState.putLong("endTime", mEndTime);
        outState.putString("mark" ,marks.getText().toString());
        // The button label is saved under a key that equals the post-grading label, and
        // onRestoreInstanceState reads the same key.
        outState.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(@NotNull Bundle savedInstanceState) {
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


        // The color blocks run in order, so later ones win. A wrong target revealed by verify has
        // both red and yellow set, so the red block skips it and the last block paints it yellow.
        // A wrong target that was not revealed ends red, and a correct one ends green.
        if(yellow1 && red1 == false){tar1.setBackgroundColor(Color.YELLOW);}
        if(yellow2 && red2 == false){tar2.setBackgroundColor(Color.YELLOW);}
        if(yellow3 && red3 == false){tar3.setBackgroundColor(Color.YELLOW);}
        if(yellow4 && red4 == false){tar4.setBackgroundColor(Color.YELLOW);}
        if(yellow5 && red5 == false){tar5.setBackgroundColor(Color.YELLOW);}



        if(green1){tar1.setBackgroundColor(Color.GREEN);}
        if(green2){tar2.setBackgroundColor(Color.GREEN);}
        if(green3){tar3.setBackgroundColor(Color.GREEN);}
        if(green4){tar4.setBackgroundColor(Color.GREEN);}
        if(green5){tar5.setBackgroundColor(Color.GREEN);}

        if(red1 && yellow1 == false){tar1.setBackgroundColor(Color.RED);}
        if(red2 && yellow2 == false){tar2.setBackgroundColor(Color.RED);}
        if(red3 && yellow3 == false){tar3.setBackgroundColor(Color.RED);}
        if(red4 && yellow4 == false){tar4.setBackgroundColor(Color.RED);}
        if(red5 && yellow5 == false){tar5.setBackgroundColor(Color.RED);}

        if(red1 && yellow1){tar1.setBackgroundColor(Color.YELLOW);}
        if(red2 && yellow2){tar2.setBackgroundColor(Color.YELLOW);}
        if(red3 && yellow3){tar3.setBackgroundColor(Color.YELLOW);}
        if(red4 && yellow4){tar4.setBackgroundColor(Color.YELLOW);}
        if(red5 && yellow5){tar5.setBackgroundColor(Color.YELLOW);}

        // Shows the saved remaining time before any restart.
        updateCountDownText();

        // Remaining time is recomputed from the deadline. Example: a saved end of T+120000
        // restored at T+5000 gives 115000 ms, about 01:55. If the deadline has passed, the value
        // is zero or negative and CountDownTimer finishes at once, which grades.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");



            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");



        // Only disabling is applied. A target saved as enabled keeps its default enabled state
        // from the new layout.
        if(!edit1){tar1.setEnabled(false);}
        if(!edit2){tar2.setEnabled(false);}
        if(!edit3){tar3.setEnabled(false);}
        if(!edit4){tar4.setEnabled(false);}
        if(!edit5){tar5.setEnabled(false);}

    }

    @Override
    protected void onDestroy() {
        // Stops ticks and onFinish from updating views and writing preferences after the activity
        // is gone. A recreated activity restarts the timer from the saved deadline instead.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
