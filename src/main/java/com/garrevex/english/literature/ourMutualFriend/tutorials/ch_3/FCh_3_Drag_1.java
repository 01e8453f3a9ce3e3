/*
 * Runs a timed drag-and-drop exercise with five items. Each of five labels is long-pressed and
 * dropped onto a text target, and the target's text is then compared with an answer read from
 * static fields of FCh_3_Start. A five-minute CountDownTimer runs alongside. When it ends, or on
 * the first press of the next button, calculate colours each target green or red, stores 1 or 0
 * per item in the OMF_exe preferences, shows the sum and locks the targets. The next button's
 * label serves as the phase flag that next and verify test. Colour flags, enabled states, timer
 * times, mark text and button label pass through the instance-state bundle so a recreated activity
 * resumes in the same phase.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_3;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_3_Drag_1 extends AppCompatActivity {
    Button btnnext,btnexams,btnveriy;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    View main;
    TextView txt1,txt2,txt3,txt4,txt5,txt6,main1,main2,main3,main4,main5,main6,sec1,sec2,sec3,sec4,sec5,sec6,txtcounter;
    /**
     * Question texts (base_), label texts (drag_) and expected answers (p_ans), copied from
     * FCh_3_Start in onCreate; only the first five of each are assigned.
     */
    String base_1,base_2,base_3,base_4,base_5,base_6,drag_1,drag_2,drag_3,drag_4,drag_5,drag_6,p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;
    private TextView mTextViewCountDown,marks;
    private CountDownTimer mCountDownTimer;
    /**
     * 300000 ms is five minutes, so the counter starts at 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Remaining time, refreshed on every tick and saved across recreation; it is the length used
     * by the next startTimer call.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Per-target flags: yellow marks a target filled in by verify, red and green record the result
     * of calculate, and edit holds the enabled state captured in onSaveInstanceState; all are used
     * to rebuild the view after recreation.
     */
    private boolean mTimerRunning,yellow1,yellow2,yellow3,yellow4,yellow5,edit1,edit2,edit3,edit4,edit5,edit6,red1,red2,red3,red4,red5;
    private boolean yellow6 = false,red6 = false,green6 = false;
    /**
     * Wall-clock time at which the running countdown ends, saved so a recreated activity can
     * subtract the time spent away.
     */
    private long mEndTime;
    /**
     * Sum of the five stored item marks from the last calculate; being static, it is shared by
     * every instance of this class.
     */
    public static int total_drag;
    private boolean green1,green2,green3,green4,green5;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag);
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);
        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        main = findViewById(R.id.mainlayout);

        // --------------------- this part for the timer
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

        // this map for the questions text and the answers from the start class
        base_1 = FCh_3_Start.ThCh_S1;  base_2 = FCh_3_Start.ThCh_S2;  base_3 = FCh_3_Start.ThCh_S3;
        base_4 = FCh_3_Start.ThCh_S4;  base_5 = FCh_3_Start.ThCh_S5;

        drag_1 = FCh_3_Start.ThCh_a;   drag_2 = FCh_3_Start.ThCh_b;   drag_3 = FCh_3_Start.ThCh_c;
        drag_4 = FCh_3_Start.ThCh_d;   drag_5 = FCh_3_Start.ThCh_e;

        p1_ans = FCh_3_Start.ThChp1_ans;        p2_ans = FCh_3_Start.ThChp2_ans;        p3_ans = FCh_3_Start.ThChp3_ans;
        p4_ans = FCh_3_Start.ThChp4_ans;        p5_ans = FCh_3_Start.ThChp5_ans;

        // Only the main and sec views are filled from the start class; the draggable txt views
        // keep the text they already hold, and that is the text a drop copies.
        main1.setText(drag_1);   main2.setText(drag_2);   main3.setText(drag_3);   main4.setText(drag_4);   main5.setText(drag_5);
        sec1.setText(base_1);   sec2.setText(base_2);   sec3.setText(base_3);   sec4.setText(base_4);   sec5.setText(base_5);

        // Shows the initial remaining time at once; onRestoreInstanceState repeats this after
        // restoring the saved value.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading; with mTimerRunning false the
        // timer is not restarted after recreation, and verify stays closed until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  if (mCountDownTimer != null) {
                      mCountDownTimer.cancel();
                  }
                  mTimerRunning = false;
            }
        });
        // On a fresh start the timer begins here; on recreation onRestoreInstanceState decides
        // whether to restart it from the saved end time.
        if (savedInstanceState == null) {startTimer();}

        // ----------------------------------------------------------------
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
     * Two-step button: the first press grades, relabels the button and stops the timer; a press
     * with the new label opens FCh_3_TF_1. If the timer already ran out, onFinish has relabelled
     * it, so the first press navigates at once.
     */
    public void next(View view) {
        // The label is compared with the same literal that the grading paths set, so the two
        // strings must stay identical or the phase check fails.
        if (btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this,FCh_3_TF_1.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }
    /**
     * Opens OMF_exe without grading; the countdown here is not stopped by this call.
     */
    public void toexams(View view) {
        startActivity(new Intent(this,OMF_exe.class));
    }
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The clip carries no data; the dragged view itself is passed as local state, which
            // the drag listener reads to learn which label was dropped.
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data,shadowBuilder,view,0);
            return true;
        }
    };
    /**
     * One listener for all five targets: view is the target receiving the event and the local
     * state is the label being dragged.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View dragView = (View)dragEvent.getLocalState();

            switch (dragEvent.getAction()){
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole layout turns blue while a drag is over a target and back to white
                    // when it leaves or is dropped.
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // A drop copies the dragged label's text into the one target whose id matches
                // view, replacing any earlier text, and the same label may be dropped on several
                // targets. Example: dropping txt3 on tar2 sets tar2 to txt3's text.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // when u drag txt1 ----------------------------------------------
                    if (dragView.getId()==R.id.txt1){
                        if(view.getId()==R.id.tar1){tar1.setText(txt1.getText());}
                        if (view.getId()==R.id.tar2){tar2.setText(txt1.getText());}
                        if (view.getId()==R.id.tar3){tar3.setText(txt1.getText());}
                        if (view.getId()==R.id.tar4){tar4.setText(txt1.getText());}
                        if (view.getId()==R.id.tar5){tar5.setText(txt1.getText());}
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }
                    //when u drag txt2 ---------------------------------------
                    if (dragView.getId()==R.id.txt2){
                        if(view.getId()==R.id.tar1){tar1.setText(txt2.getText());}
                        if (view.getId()==R.id.tar2){tar2.setText(txt2.getText());}
                        if (view.getId()==R.id.tar3){tar3.setText(txt2.getText());}
                        if (view.getId()==R.id.tar4){tar4.setText(txt2.getText());}
                        if (view.getId()==R.id.tar5){tar5.setText(txt2.getText());}
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                }
                    // when u drag txt3 ----------------------------------------
                    if (dragView.getId()==R.id.txt3) {
                        if (view.getId() == R.id.tar1) {tar1.setText(txt3.getText());}
                        if (view.getId() == R.id.tar2) {tar2.setText(txt3.getText());}
                        if (view.getId() == R.id.tar3) {tar3.setText(txt3.getText());}
                        if (view.getId() == R.id.tar4) {tar4.setText(txt3.getText());}
                        if (view.getId() == R.id.tar5) {tar5.setText(txt3.getText());}
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }
                    // when u drag txt4 -------------------------------------------------
                    if (dragView.getId()==R.id.txt4){
                        if(view.getId()==R.id.tar1){tar1.setText(txt4.getText());}
                        if (view.getId()==R.id.tar2){tar2.setText(txt4.getText());}
                        if (view.getId()==R.id.tar3){tar3.setText(txt4.getText());}
                        if (view.getId()==R.id.tar4){tar4.setText(txt4.getText());}
                        if (view.getId()==R.id.tar5){tar5.setText(txt4.getText());}
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                }
                    // when u drag txt5 ---------------------------------------------------
                    if (dragView.getId()==R.id.txt5){
                        if(view.getId()==R.id.tar1){tar1.setText(txt5.getText());}
                        if (view.getId()==R.id.tar2){tar2.setText(txt5.getText());}
                        if (view.getId()==R.id.tar3){tar3.setText(txt5.getText());}
                        if (view.getId()==R.id.tar4){tar4.setText(txt5.getText());}
                        if (view.getId()==R.id.tar5){tar5.setText(txt5.getText());}
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }
                    break;

            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // this target receiving the rest of the drag's events.
            return true;
        }
    };

    /**
     * Reveals answers only after grading (button relabelled) or when the counter reads Time Over.
     * Each target whose text differs from its answer is overwritten with the answer and turned
     * yellow, and its yellow flag lets the colour survive recreation. Example: a wrong label in
     * tar2 becomes p2_ans on yellow, while correct targets keep calculate's colour.
     */
    public void verify(View view) {

        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            if (!tar1.getText().toString().equals(p1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(p2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(p3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(p4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(p5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }
            // The targets are locked only when the condition above is true.
            tar1.setEnabled(false); tar2.setEnabled(false); tar3.setEnabled(false); tar4.setEnabled(false); tar5.setEnabled(false);
        }

    }

    /**
     * Grades each target by exact string equality with its answer, writes 1 or 0 under Ch3_D1 to
     * Ch3_D5, then reads the five keys back to sum them. An empty target never matches a non-empty
     * answer, so it counts 0.
     */
    public void calculate() {
        // Marks go to the private OMF_exe preferences file, so they outlive this activity.
        SharedPreferences prefs = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Each item has an equal branch and an unequal branch, so every call sets exactly one of
        // green or red per target.
        if (tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch3_D1",1);
            // apply updates the in-memory preferences immediately and writes to disk in the
            // background, so the getInt reads below already see these values.
            editor.apply();
            green1=true;
        }
        if (!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_D1",0);
            editor.apply();
            red1=true;
        }
        if (tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch3_D2",1);
            editor.apply();
            green2=true;
        }
        if (!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_D2",0);
            editor.apply();
            red2=true;
        }
        if (tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch3_D3",1);
            editor.apply();
            green3=true;
        }
        if (!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_D3",0);
            editor.apply();
            red3=true;
        }
        if (tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch3_D4",1);
            editor.apply();
            green4=true;
        }
        if (!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_D4",0);
            editor.apply();
            red4=true;
        }
        if (tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch3_D5",1);
            editor.apply();
            green5=true;
        }
        if (!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_D5",0);
            editor.apply();
            red5=true;
        }

        // calculate the total mark of the drag and drop questions from the shared preferences
        total_drag = prefs.getInt("Ch3_D1",0) + prefs.getInt("Ch3_D2",0) +
                prefs.getInt("Ch3_D3",0) + prefs.getInt("Ch3_D4",0) +
                prefs.getInt("Ch3_D5",0);
        // Example: items 1, 3 and 4 correct give 1+0+1+1+0 = 3, shown as 3/5 followed by the mark
        // word.
        marks.setText(Integer.toString(total_drag) + "/5 درجة");
        // Locks the targets so answers cannot be edited after grading.
        tar1.setEnabled(false); tar2.setEnabled(false); tar3.setEnabled(false); tar4.setEnabled(false); tar5.setEnabled(false);
    }

    /**
     * Runs the countdown for the current mTimeLeftInMillis, ticking each second; mEndTime records
     * when it will end so a restart after recreation can subtract the time spent away.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the remaining time current so onSaveInstanceState saves it and the counter
                // shows it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the counter shows Time Over, which also opens verify, and grading runs
                // automatically; relabelling the button makes the next press of next navigate.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Splits the remaining milliseconds into whole minutes and seconds, dropping the fraction:
        // 125999 ms gives 125 s, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves what is needed to rebuild the phase: each target's enabled state, the colour
        // flags, remaining time and end time, whether the timer runs, the mark text, and the
        // button label that next and verify test.
        super.onSaveInstanceState(outState);
        // Enabled state is read from the views here because grading and verify disable targets
        // without updating the edit flags.
        edit1 = tar1.isEnabled(); edit2 = tar2.isEnabled(); edit3 = tar3.isEnabled(); edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1",edit1); outState.putBoolean("edit2",edit2); outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4); outState.putBoolean("edit5",edit5);
        outState.putBoolean("yellow1",yellow1); outState.putBoolean("yellow2",yellow2); outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("yellow4",yellow4); outState.putBoolean("yellow5",yellow5);
        outState.putBoolean("green1",green1); outState.putBoolean("green2",green2); outState.putBoolean("green3",green3); outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);
        outState.putBoolean("red1",red1); outState.putBoolean("red2",red2); outState.putBoolean("red3",red3); outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
    }
    @Override
    protected void onRestoreInstanceState(Bundle outState) {
        // Restores the phase and re-applies the colours in a fixed order in which later checks
        // win.
        super.onRestoreInstanceState(outState);
        marks.setText(outState.getString("mark"));
        btnnext.setText(outState.getString("التالي"));

        mTimeLeftInMillis = outState.getLong("millisLeft");
        mTimerRunning = outState.getBoolean("timerRunning");
        yellow1 = outState.getBoolean("yellow1"); yellow2 = outState.getBoolean("yellow2"); yellow3 = outState.getBoolean("yellow3");
        yellow4 = outState.getBoolean("yellow4"); yellow5 = outState.getBoolean("yellow5");
        green1 = outState.getBoolean("green1"); green2 = outState.getBoolean("green2"); green3 = outState.getBoolean("green3"); green4 = outState.getBoolean("green4");
        green5 = outState.getBoolean("green5");
        red1 = outState.getBoolean("red1");red2 = outState.getBoolean("red2");red3 = outState.getBoolean("red3");red4 = outState.getBoolean("red4");
        red5 = outState.getBoolean("red5");

        // Order decides the final colour: yellow-only first, then green overrides it, then
        // red-only, and red with yellow gives yellow again because verify replaced that wrong
        // answer. Example: red1 and yellow1 both true leave tar1 yellow.
        if (yellow1 == true && red1 == false ){tar1.setBackgroundColor(Color.YELLOW);}
        if (yellow2 == true && red2 == false ){tar2.setBackgroundColor(Color.YELLOW);}
        if (yellow3 == true && red3 == false ){tar3.setBackgroundColor(Color.YELLOW);}
        if (yellow4 == true && red4 == false ){tar4.setBackgroundColor(Color.YELLOW);}
        if (yellow5 == true && red5 == false ){tar5.setBackgroundColor(Color.YELLOW);}
        if (green1 == true){tar1.setBackgroundColor(Color.GREEN);}
        if (green2 == true){tar2.setBackgroundColor(Color.GREEN);}
        if (green3 == true){tar3.setBackgroundColor(Color.GREEN);}
        if (green4 == true){tar4.setBackgroundColor(Color.GREEN);}
        if (green5 == true){tar5.setBackgroundColor(Color.GREEN);}
        if (red1 == true && yellow1 == false){tar1.setBackgroundColor(Color.RED);}
        if (red2 == true && yellow2 == false){tar2.setBackgroundColor(Color.RED);}
        if (red3 == true && yellow3 == false){tar3.setBackgroundColor(Color.RED);}
        if (red4 == true && yellow4 == false){tar4.setBackgroundColor(Color.RED);}
        if (red5 == true && yellow5 == false){tar5.setBackgroundColor(Color.RED);}
        if (red1 == true && yellow1 == true){tar1.setBackgroundColor(Color.YELLOW);}
        if (red2 == true && yellow2 == true){tar2.setBackgroundColor(Color.YELLOW);}
        if (red3 == true && yellow3 == true){tar3.setBackgroundColor(Color.YELLOW);}
        if (red4 == true && yellow4 == true){tar4.setBackgroundColor(Color.YELLOW);}
        if (red5 == true && yellow5 == true){tar5.setBackgroundColor(Color.YELLOW);}


        // Shows the restored remaining time before any restart.
        updateCountDownText();

        // A countdown that was running resumes from the saved end time, so time spent recreating
        // counts: an end time 120000 ms ahead, restored 5000 ms later, leaves 115000 ms.
        if (mTimerRunning) {
            mEndTime = outState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = outState.getBoolean("edit1");
        edit2 = outState.getBoolean("edit2");
        edit3 = outState.getBoolean("edit3");
        edit4 = outState.getBoolean("edit4");
        edit5 = outState.getBoolean("edit5");
        // Only re-disables; targets saved as enabled keep whatever state the new layout gives
        // them.
        if (!edit1){tar1.setEnabled(false);}
        if (!edit2){tar2.setEnabled(false);}
        if (!edit3){tar3.setEnabled(false);}
        if (!edit4){tar4.setEnabled(false);}
        if (!edit5){tar5.setEnabled(false);}


    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks do not run calculate or update views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
