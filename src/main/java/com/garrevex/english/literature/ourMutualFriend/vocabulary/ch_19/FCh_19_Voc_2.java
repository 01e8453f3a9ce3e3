/*
 * Runs a timed drag-and-drop exercise with five answer fields. A long press on one of the txt
 * views starts a drag, and dropping it on a tar field copies its text there. The first press of
 * the next button, or the end of the five-minute countdown, runs calculate(). That grades each
 * field against its answer, stores 1 or 0 per item in the "OMF_Voc" preferences, shows the total
 * and locks the fields. It also sets the button label that makes next() open FCh_19_Voc_3 and lets
 * verify() reveal the answers. The saved instance state keeps the timer, the field colours, the
 * locked fields, the mark and the label across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_19;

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
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

import java.util.Locale;

public class FCh_19_Voc_2 extends AppCompatActivity {
    String base_1,base_2,base_3,base_4,base_5;
    String drag_a,drag_b,drag_c,drag_d,drag_e,p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;
    TextView main1,main2,main3,main4,main5,main6,sec1,sec2,sec3,sec4,sec5,sec6,txtcounter;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    TextView txt1,txt2,txt3,txt4,txt5,txt6;
    private Button btnnext,btnveriy, btnexams;
    private TextView marks;
    View main;
    /**
     * Length of the countdown: 300000 ms is 300 s, shown as 05:00 by updateCountDownText.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    /**
     * green and red flags are set by calculate and yellow flags by verify. edit flags hold each
     * field's enabled state for saving. The flags let onRestoreInstanceState repaint the field
     * colours.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6, yellow1,yellow2,yellow3,yellow4,yellow5,yellow6 = false, red1,red2,red3,red4,red5, red6 = false, green1, green2,green3,green4,green5, green6 = false;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time. It is overwritten on every tick and read back when the activity is
     * recreated.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline (currentTimeMillis plus the time left). Restoring from it lets the
     * countdown account for the time spent while the activity was being recreated.
     */
    private long mEndTime;
    /**
     * Static, so the last computed score stays readable from other classes after this activity is
     * gone; it ranges from 0 to 5.
     */
    public static int total_drag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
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

        // The p*_ans strings set below are the expected answers; calculate and verify compare each
        // field's text to them with exact String.equals.
        base_1 = " ";
        base_2 = " ";
        base_3 = " ";
        base_4 = " ";
        base_5 = " ";
        // Item labels shown in the main views, paired by position with the sec views.
        drag_a = "(a)_  ";
        drag_b = "(b)_   ";
        drag_c = "(c)_   ";
        drag_d = "(d)_  ";
        drag_e = "(e)_  ";
        p1_ans = " ";
        p2_ans = " ";
        p3_ans = " ";
        p4_ans = " ";
        p5_ans = " ";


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

        // Fills the counter from mTimeLeftInMillis before the first tick arrives, so it shows
        // 05:00 at once.
        updateCountDownText();

        // Tapping the counter stops the countdown for good. The display freezes at its last value,
        // and grading then happens only through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });


        // Only start a fresh timer when not restoring a saved state
        if (savedInstanceState == null) {
            // On recreation the timer is restarted from onRestoreInstanceState instead, using the
            // saved deadline.
            startTimer();
        }



        // Long press is what starts a drag; a plain tap does nothing on these views.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // Only the tar fields accept drops, so a word can land in an answer field and nowhere
        // else.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }


    /**
     * Works as a two-step button. The first press grades and stops the timer, and the second
     * press, seeing the label it set, moves on to FCh_19_Voc_3. If the timer already finished,
     * onFinish has set the label, so the first press navigates directly.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("التالي")){
            Intent intent = new Intent(this, FCh_19_Voc_3.class);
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
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty; the dragged view itself travels as local state and is what
            // the drop handler reads.
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);

            view.startDrag(data,shadowBuilder,view,0);
            return true;
        }
    };

    /**
     * Returning true for every action from a view-carrying drag keeps this target subscribed, so
     * it goes on to receive ENTERED, EXITED and DROP for that drag.
     */
    View.OnDragListener dragListener =  new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            final View dragView = (View) dragEvent.getLocalState();
            int actions = dragEvent.getAction();

            switch (actions){

                // called into listener after we begin dragging.
                case DragEvent.ACTION_DRAG_STARTED:
                    break;

                // called when the drag point enters our View.
                case DragEvent.ACTION_DRAG_ENTERED:
                    // Highlights the whole layout, not just the field under the finger, while a
                    // drag hovers over any target.
                    main.setBackgroundColor(Color.BLUE);
                    break;

                // called once we move our view off of a View.
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                // called when we finally drop our view in a View.
                case DragEvent.ACTION_DROP:
                    // The source view's id picks which word is copied and the target's id picks
                    // which field receives it. Dropping onto a field that already has text
                    // overwrites it, and the same word may be dropped on several fields.
                    main.setBackgroundColor(Color.WHITE);
                    if (dragView.getId() == R.id.txt1){
                        if(view.getId() == R.id.tar1)
                            tar1.setText(txt1.getText());
                        if(view.getId() == R.id.tar2)
                            tar2.setText(txt1.getText());
                        if(view.getId() == R.id.tar3)
                            tar3.setText(txt1.getText());
                        if(view.getId() == R.id.tar4)
                            tar4.setText(txt1.getText());
                        if(view.getId() == R.id.tar5)
                            tar5.setText(txt1.getText());

                        dragView.animate ().x (view.getId ()).y (view.getId ()).setDuration (700).start ();
                    }
                    if (dragView.getId() == R.id.txt2){
                        if(view.getId() == R.id.tar1)
                            tar1.setText(txt2.getText());
                        if(view.getId() == R.id.tar2)
                            tar2.setText(txt2.getText());
                        if(view.getId() == R.id.tar3)
                            tar3.setText(txt2.getText());
                        if(view.getId() == R.id.tar4)
                            tar4.setText(txt2.getText());
                        if(view.getId() == R.id.tar5)
                            tar5.setText(txt2.getText());

                        dragView.animate ().x (view.getId ()).y (view.getId ()).setDuration (700).start ();
                    }
                    if (dragView.getId() == R.id.txt3){
                        if(view.getId() == R.id.tar1)
                            tar1.setText(txt3.getText());
                        if(view.getId() == R.id.tar2)
                            tar2.setText(txt3.getText());
                        if(view.getId() == R.id.tar3)
                            tar3.setText(txt3.getText());
                        if(view.getId() == R.id.tar4)
                            tar4.setText(txt3.getText());
                        if(view.getId() == R.id.tar5)
                            tar5.setText(txt3.getText());

                        dragView.animate ().x (view.getId ()).y (view.getId ()).setDuration (700).start ();
                    }
                    if (dragView.getId() == R.id.txt4){
                        if(view.getId() == R.id.tar1)
                            tar1.setText(txt4.getText());
                        if(view.getId() == R.id.tar2)
                            tar2.setText(txt4.getText());
                        if(view.getId() == R.id.tar3)
                            tar3.setText(txt4.getText());
                        if(view.getId() == R.id.tar4)
                            tar4.setText(txt4.getText());
                        if(view.getId() == R.id.tar5)
                            tar5.setText(txt4.getText());

                        dragView.animate ().x (view.getId ()).y (view.getId ()).setDuration (700).start ();
                    }
                    if (dragView.getId() == R.id.txt5){
                        if(view.getId() == R.id.tar1)
                            tar1.setText(txt5.getText());
                        if(view.getId() == R.id.tar2)
                            tar2.setText(txt5.getText());
                        if(view.getId() == R.id.tar3)
                            tar3.setText(txt5.getText());
                        if(view.getId() == R.id.tar4)
                            tar4.setText(txt5.getText());
                        if(view.getId() == R.id.tar5)
                            tar5.setText(txt5.getText());

                        dragView.animate ().x (view.getId ()).y (view.getId ()).setDuration (700).start ();
                    }
                    break;

                // called once we stop dragging.
                case DragEvent.ACTION_DRAG_ENDED:
                    break;

            }
            return true;
        }
    };

    /**
     * Returns to the OMF_Voc screen.
     */
    public void toexams(View view){
        Intent intent = new Intent(this, OMF_Voc.class);
        startActivity(intent);
    }

    public void verify(View view){
        // Answers are revealed only after grading, either through the next button or when the
        // timer has run out. Otherwise this does nothing.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over") ){
            // A wrong field turns yellow and its text is replaced by the expected answer, while a
            // correct one keeps the colour set by calculate. yellow1 records this so a recreated
            // screen repaints it.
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

            // The fields are locked once answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    /**
     * Grades all five fields in one pass. For each field, the two opposite tests make exactly one
     * branch run: green with a stored 1, or red with a stored 0. Keys Ch19_Voc6 to Ch19_Voc10 are
     * overwritten on every call, so only the latest attempt counts.
     */
    public void calculate(){
        final SharedPreferences preferences = getSharedPreferences("OMF_Voc", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();

        if (tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch19_Voc6", 1);
            editor.apply();
            green1 = true;
        }
        if(!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch19_Voc6", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch19_Voc7", 1);
            editor.apply();
            green2 = true;
        }
        if(!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch19_Voc7", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch19_Voc8", 1);
            editor.apply();
            green3 = true;
        }
        if(!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch19_Voc8", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch19_Voc9", 1);
            editor.apply();
            green4 = true;
        }
        if(!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch19_Voc9", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch19_Voc10", 1);
            editor.apply();
            green5 = true;
        }
        if(!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch19_Voc10", 0);
            editor.apply();
            red5 = true;
        }

        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written. For example, if fields 1, 3 and 4 match, the sum is 1+0+1+1+0 = 3 and the mark
        // shows "3/5" followed by the suffix.
        total_drag = preferences.getInt("Ch19_Voc6", 0) + preferences.getInt("Ch19_Voc7", 0) + preferences.getInt("Ch19_Voc8", 0) + preferences.getInt("Ch19_Voc9", 0) + preferences.getInt("Ch19_Voc10", 0);
        marks.setText(Integer.toString(total_drag) + "/5 درجة");


        // Locking the fields after grading keeps the displayed colours and score in step with the
        // text that was graded.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * Computes the deadline from the current remaining time, so the same method serves both a
     * fresh start (300000 ms) and a resumed one. Ticks come every 1000 ms.
     */
    private void startTimer(){
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Time running out grades the answers and sets the next-button label, as a first
                // press of next does. The "Time Over" text is also what verify checks to allow
                // revealing answers.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }



    /**
     * Integer division drops the milliseconds. For example, 125400 ms gives 125 s, which is 2
     * minutes and 5 seconds, shown as "02:05".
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

        // Enabled state is read from the views at save time because verify and calculate disable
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
        // The button label is saved under a key equal to the label that next() tests for.
        // Restoring it preserves whether next() grades or navigates.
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

        // The colour steps run in order, and later ones overwrite earlier ones. Yellow applies
        // alone unless red is set, green then overrides it, red applies when yellow is not set,
        // and red with yellow ends yellow. A field that was graded wrong and then revealed
        // therefore shows yellow.
        if(yellow1 && !red1) tar1.setBackgroundColor(Color.YELLOW);
        if(yellow2 && !red2) tar2.setBackgroundColor(Color.YELLOW);
        if(yellow3 && !red3) tar3.setBackgroundColor(Color.YELLOW);
        if(yellow4 && !red4) tar4.setBackgroundColor(Color.YELLOW);
        if(yellow5 && !red5) tar5.setBackgroundColor(Color.YELLOW);

        if(green1) tar1.setBackgroundColor(Color.GREEN);
        if(green2) tar2.setBackgroundColor(Color.GREEN);
        if(green3) tar3.setBackgroundColor(Color.GREEN);
        if(green4) tar4.setBackgroundColor(Color.GREEN);
        if(green5) tar5.setBackgroundColor(Color.GREEN);

        if(red1 && !yellow1) tar1.setBackgroundColor(Color.RED);
        if(red2 && !yellow2) tar2.setBackgroundColor(Color.RED);
        if(red3 && !yellow3) tar3.setBackgroundColor(Color.RED);
        if(red4 && !yellow4) tar4.setBackgroundColor(Color.RED);
        if(red5 && !yellow5) tar5.setBackgroundColor(Color.RED);

        if(red1 && yellow1) tar1.setBackgroundColor(Color.YELLOW);
        if(red2 && yellow2) tar2.setBackgroundColor(Color.YELLOW);
        if(red3 && yellow3) tar3.setBackgroundColor(Color.YELLOW);
        if(red4 && yellow4) tar4.setBackgroundColor(Color.YELLOW);
        if(red5 && yellow5) tar5.setBackgroundColor(Color.YELLOW);

        // Shows the saved remaining time first; if the timer was running, the restart below
        // immediately refreshes it with the recomputed value.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Subtracts the time that passed during recreation. For example, a deadline 40 s away
            // at save time, restored 2 s later, leaves 38000 ms. If the deadline has passed, the
            // value is zero or negative and CountDownTimer finishes at once, which grades through
            // onFinish.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Fields start enabled after setContentView, so only those saved as disabled need
        // changing.
        if(!edit1) tar1.setEnabled(false);
        if(!edit2) tar2.setEnabled(false);
        if(!edit3) tar3.setEnabled(false);
        if(!edit4) tar4.setEnabled(false);
        if(!edit5) tar5.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any further tick or onFinish from running against this instance after
        // it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
