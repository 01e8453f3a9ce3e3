/*
 * Runs a timed five-item drill: the learner long-presses one of five prefix labels and drops it
 * onto one of five answer fields, which sit beside base words and sentences. A five-minute
 * countdown starts on fresh creation. When it ends, or on the first press of the next button,
 * calculate scores the fields: it writes a 0 or 1 result per field to shared preferences, sums
 * them into total_prefix and disables the fields. verify can then overwrite wrong fields with the
 * expected answer, marked in yellow. Colour flags, field enablement, remaining time, the mark text
 * and the button label survive recreation through the saved-instance bundle, and the timer is
 * cancelled on destroy.
 */
package com.garrevex.english.language.nkrd.ex_2020;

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
import com.garrevex.english.language.Mock2020;
import com.garrevex.english.language.Mock2020_Demo;

import java.util.Locale;

public class Ex_NKRD_2020_Prefix extends AppCompatActivity {

    /**
     * 300000 ms is five minutes, so the counter starts at 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;


    EditText tar1,tar2,tar3,tar4,tar5;
    TextView txt1,txt2,txt3,txt4,txt5;
    TextView txtcounter;

    /**
     * yellowN is set when verify overwrote field N with the expected answer, and greenN or redN
     * when calculate scored it. editN is a snapshot of whether field N was enabled at save time.
     * Only restoration ever sets these flags back to false; nothing else in this class does.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,red1,red2,red3,red4,red5,green1,green2,green3,green4,green5,edit1,edit2,edit3,edit4,edit5,mTimerRunning;
    private TextView marks,mTextViewCountDown;
    View main,header;
    private Button btnnext,btnexams;
    /**
     * Public and static so other classes can read the last score. It holds the sum computed by
     * calculate and keeps it while the class stays loaded, after this activity has closed.
     */
    public static int total_prefix;
    /**
     * mTimeLeftInMillis follows the ticks. mEndTime is the wall-clock deadline, so a restored
     * activity can subtract the time that passed while it was being recreated.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS,mEndTime;
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix_last);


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
        // The base words beside the answer fields are fixed here, unlike the prefixes and
        // sentences, which come from Ex_NKRD_2020_Start.
        TextView pref1 = findViewById(R.id.pref1);
        TextView pref2 = findViewById(R.id.pref2);
        TextView pref3 = findViewById(R.id.pref3);
        TextView pref4 = findViewById(R.id.pref4);
        TextView pref5 = findViewById(R.id.pref5);

        pref1.setText("real");
        pref2.setText("literate");
        pref3.setText("regular");
        pref4.setText("nutrition");
        pref5.setText("defence");

        TextView sentence1 = findViewById(R.id.txt1_1);
        TextView sentence2 = findViewById(R.id.txt2_1);
        TextView sentence3 = findViewById(R.id.txt3_1);
        TextView sentence4 = findViewById(R.id.txt4_1);
        TextView sentence5 = findViewById(R.id.txt5_1);



        main = findViewById(R.id.mainlayout);
        mTextViewCountDown=findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        Button exeButton = findViewById(R.id.exe);
        Button verifyButton = findViewById(R.id.verify);

        // Labels and sentences take the static fields of Ex_NKRD_2020_Start as they stand at this
        // moment; a later change to those fields is not reflected.
        txt1.setText(Ex_NKRD_2020_Start.prefix_1);
        txt2.setText(Ex_NKRD_2020_Start.prefix_2);
        txt3.setText(Ex_NKRD_2020_Start.prefix_3);
        txt4.setText(Ex_NKRD_2020_Start.prefix_4);
        txt5.setText(Ex_NKRD_2020_Start.prefix_5);

        sentence1.setText(Ex_NKRD_2020_Start.Prefix_sen_1);
        sentence2.setText(Ex_NKRD_2020_Start.Prefix_sen_2);
        sentence3.setText(Ex_NKRD_2020_Start.Prefix_sen_3);
        sentence4.setText(Ex_NKRD_2020_Start.Prefix_sen_4);
        sentence5.setText(Ex_NKRD_2020_Start.Prefix_sen_5);



        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE );
        // Fills the counter from mTimeLeftInMillis before the timer reports anything, so it reads
        // 05:00 on a fresh start.
        updateCountDownText();
// Stopping the timer this way leaves the next button on its first label, so the next press of that
// button still scores.
mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
// Tapping the counter cancels the countdown. It does not score, and it clears
// mTimerRunning.
if (mCountDownTimer != null) {
    mCountDownTimer.cancel();
}
mTimerRunning = false;
    }
});
        // On recreation the timer is not started here. onRestoreInstanceState restarts it from the
        // saved deadline if it was running, so starting it here as well would run two timers.
        if(savedInstanceState==null) {
            startTimer();
        }
        //on press
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        //on release
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }

    /**
     * A two-phase button. The first press scores, relabels the button and stops the timer. Any
     * press after the relabel opens Ex_NKRD_2020_Suffix.
     */
    public void next(View V) {

        // The compared label is the one set after scoring, both here and in onFinish, and it is
        // restored from the bundle. Changing that text in one place but not the others breaks the
        // phase check here and in verify.
        if(btnnext.getText().toString().equals("التالي"))

        {
            startActivity(new Intent(Ex_NKRD_2020_Prefix.this, Ex_NKRD_2020_Suffix.class));

        }
        else {

            calculate();
            btnnext.setText("التالي");
            // Cancelling stops onFinish from scoring a second time and from overwriting the
            // counter later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Picks Mock2020 or Mock2020_Demo from the stored registration flag. Any value other than
     * "ok", including the default returned when the key is absent, opens the demo.
     */
    public void toexams(View V) {
        SharedPreferences settings = getSharedPreferences("Register", Context.MODE_PRIVATE);
        String reg_main = settings.getString("reg_main", "0.0");

        if(reg_main.equals("ok")){
            startActivity(new Intent(Ex_NKRD_2020_Prefix.this, Mock2020.class));
        }
        else {
            startActivity(new Intent(Ex_NKRD_2020_Prefix.this, Mock2020_Demo.class));
        }


    }

    public void verify(View V) {
        // Answers are revealed only after scoring or once the counter reads "Time Over". The
        // fields below are disabled only in that case, so pressing verify earlier leaves them open
        // without revealing anything.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            // Only fields whose text differs from the expected answer are overwritten and flagged
            // yellow. Matching fields keep the colour scoring gave them.
            if (!tar1.getText().toString().equals(Ex_NKRD_2020_Start.p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_NKRD_2020_Start.p1_ans);
                yellow1 = true;
            }
            //2

            if (!tar2.getText().toString().equals(Ex_NKRD_2020_Start.p2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_NKRD_2020_Start.p2_ans);
                yellow2 = true;
            }
            //3

            if (!tar3.getText().toString().equals(Ex_NKRD_2020_Start.p3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_NKRD_2020_Start.p3_ans);
                yellow3 = true;
            }
            //4

            if (!tar4.getText().toString().equals(Ex_NKRD_2020_Start.p4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_NKRD_2020_Start.p4_ans);
                yellow4 = true;
            }
            //5

            if (!tar5.getText().toString().equals(Ex_NKRD_2020_Start.p5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_NKRD_2020_Start.p5_ans);
                yellow5 = true;
            }
            // The disabled state set here is what onSaveInstanceState later records as editN.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Compares each field's text with its expected answer using exact String.equals, so case or
     * stray spaces make an answer wrong. It stores 1 or 0 per field and marks the field green or
     * red. Example: if only tar1 and tar3 match, the keys hold 1,0,1,0,0, and total_prefix becomes
     * 2.
     */
    public void calculate(){
        SharedPreferences prefs=getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();

        // The two tests for each field are complements, so exactly one of the green or red
        // branches runs. The stored value is overwritten on every call.
        if (tar1.getText().toString().equals(Ex_NKRD_2020_Start.p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_2020_Prefix1",1);editor.apply();
            green1=true;
        }
        if (!tar1.getText().toString().equals(Ex_NKRD_2020_Start.p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_2020_Prefix1",0);editor.apply();
            red1=true;
        }
        //2

        if (tar2.getText().toString().equals(Ex_NKRD_2020_Start.p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_2020_Prefix2",1);editor.apply();
            green2=true;
        }
        if (!tar2.getText().toString().equals(Ex_NKRD_2020_Start.p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_2020_Prefix2",0);editor.apply();
            red2=true;
        }
        //3
        if (tar3.getText().toString().equals(Ex_NKRD_2020_Start.p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_2020_Prefix3",1);editor.apply();
            green3=true;
        }
        if (!tar3.getText().toString().equals(Ex_NKRD_2020_Start.p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_2020_Prefix3",0);editor.apply();
            red3=true;
        }

        //4
        if (tar4.getText().toString().equals(Ex_NKRD_2020_Start.p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_2020_Prefix4",1);editor.apply();
            green4=true;
        }
        if (!tar4.getText().toString().equals(Ex_NKRD_2020_Start.p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_2020_Prefix4",0);editor.apply();
            red4=true;
        }

        //5
        if (tar5.getText().toString().equals(Ex_NKRD_2020_Start.p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_2020_Prefix5",1);editor.apply();
            green5=true;
        }
        if (!tar5.getText().toString().equals(Ex_NKRD_2020_Start.p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_2020_Prefix5",0);editor.apply();
            red5=true;
        }

        // The total is read back from the preferences. apply updates the in-memory values at once,
        // so these reads see the results just put, even though the disk write happens later.
        total_prefix=prefs.getInt("NKRD_2020_Prefix1",0)+prefs.getInt("NKRD_2020_Prefix2",0)+prefs.getInt("NKRD_2020_Prefix3",0)+prefs.getInt("NKRD_2020_Prefix4",0)+prefs.getInt("NKRD_2020_Prefix5",0);

        // With the example above the text becomes "2/5" followed by a space and the suffix word.
        marks.setText(Integer.toString(total_prefix) + "/"  + 5 + " " + "درجة");

        // Locking the fields freezes the scored answers. The locked state is carried across
        // recreation through the editN flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * The clip data carries no payload. The dragged label itself is passed as local state, and
     * that is how dragListener identifies which label was dropped. Returning true consumes the
     * long press.
     */
    View.OnLongClickListener longClickListener=new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData clipData= ClipData.newPlainText("","");

            View.DragShadowBuilder shadowBuilder =new View.DragShadowBuilder(v);
            v.startDrag(clipData,shadowBuilder,v,0);

            return true;
        }
    };

    /**
     * One listener serves all five targets. Returning true for every event of a label drag,
     * including ACTION_DRAG_STARTED, keeps each target receiving the rest of the drag.
     */
    View.OnDragListener dragListener=new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {

            int action =event.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view = (View) event.getLocalState();

            // ACTION_DRAG_STARTED and ACTION_DRAG_ENDED need no work, but they still fall through
            // to return true.
            switch (action){
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                // Entering and leaving a target shade the whole main layout rather than the target
                // itself. A drop resets it to white.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // Here view is the dragged label and v is the field receiving the drop. The
                // label's text replaces the field's entire text: dropping txt3 on tar5 sets tar5
                // to txt3's text. The label stays available, so one prefix can fill several
                // fields. A dragged view that is not one of txt1 to txt5 changes nothing.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    if(view.getId()==R.id.txt1) {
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

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId()==R.id.txt2) {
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

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId()==R.id.txt3) {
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

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId()==R.id.txt4) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt4.getText());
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

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId()==R.id.txt5) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    break;

            }

            return true;
        }
    };


    /**
     * Records the deadline and counts down from the current mTimeLeftInMillis with one-second
     * ticks. A restart after restoration therefore continues with the time that was left rather
     * than starting again at five minutes.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing each tick's value means onSaveInstanceState captures the time actually
                // left.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Ending the countdown scores exactly like the first press of next. The "Time
                // Over" text is one of the two conditions verify accepts, and the new button label
                // moves next() into its navigation phase.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();
    }


    private void updateCountDownText() {
        // The remaining time is truncated to whole seconds. Example: 125000 ms is 125 s, which
        // gives 2 minutes and 5 seconds, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The framework restores an EditText's text but not its enabled state or background
        // colour, so both are kept here by hand. The enabled state is read from the views at save
        // time.
        super.onSaveInstanceState(outState);
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();

        // Both the remaining time and the deadline are saved. The deadline is used only when the
        // timer was running.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        // edittext
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        //yellow
        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("yellow4", yellow4);
        outState.putBoolean("yellow5", yellow5);

        //green
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);

        //red
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);


        outState.putLong("endTime", mEndTime);

        outState.putString("mark",marks.getText().toString());
        // The key is the same string as the post-scoring label. The value is whatever label the
        // button shows now, so the phase of next() and verify() survives recreation.
        outState.putString("التالي",btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate, so every view field is already bound.
        super.onRestoreInstanceState(savedInstanceState);
//end mark

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        //yellow
        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        yellow4 = savedInstanceState.getBoolean("yellow4");
        yellow5 = savedInstanceState.getBoolean("yellow5");
        //green
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        //red
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");

        // The colour passes run in order and the last one to apply wins. A field flagged both red
        // and yellow ends yellow, red alone ends red, and green overrides a yellow that has no
        // red.
        if (yellow1&&!red1) tar1.setBackgroundColor(Color.YELLOW);
        if (yellow2&&!red2) tar2.setBackgroundColor(Color.YELLOW);
        if (yellow3&&!red3) tar3.setBackgroundColor(Color.YELLOW);
        if (yellow4&&!red4) tar4.setBackgroundColor(Color.YELLOW);
        if (yellow5&&!red5) tar5.setBackgroundColor(Color.YELLOW);

        if (green1) tar1.setBackgroundColor(Color.GREEN);
        if (green2) tar2.setBackgroundColor(Color.GREEN);
        if (green3) tar3.setBackgroundColor(Color.GREEN);
        if (green4) tar4.setBackgroundColor(Color.GREEN);
        if (green5) tar5.setBackgroundColor(Color.GREEN);


        if (red1&&!yellow1) tar1.setBackgroundColor(Color.RED);
        if (red2&&!yellow2) tar2.setBackgroundColor(Color.RED);
        if (red3&&!yellow3) tar3.setBackgroundColor(Color.RED);
        if (red4&&!yellow4) tar4.setBackgroundColor(Color.RED);
        if (red5&&!yellow5) tar5.setBackgroundColor(Color.RED);

        if (red1&&yellow1) tar1.setBackgroundColor(Color.YELLOW);
        if (red2&&yellow2) tar2.setBackgroundColor(Color.YELLOW);
        if (red3&&yellow3) tar3.setBackgroundColor(Color.YELLOW);
        if (red4&&yellow4) tar4.setBackgroundColor(Color.YELLOW);
        if (red5&&yellow5) tar5.setBackgroundColor(Color.YELLOW);



        // Shows the saved remaining time first. If the timer is not running, this stays on screen
        // instead of "Time Over", and verify then depends on the restored button label.
        updateCountDownText();

        // The remaining time is recomputed from the saved wall-clock deadline. Example: a deadline
        // 40 s from now resumes the countdown with 40000 ms.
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

        // Only false flags are applied. A true flag leaves the field in whatever state it already
        // has.
        if(!edit1){tar1.setEnabled(false);}
        if(!edit2){tar2.setEnabled(false);}
        if(!edit3){tar3.setEnabled(false);}
        if(!edit4){tar4.setEnabled(false);}
        if(!edit5){tar5.setEnabled(false);}
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onTick and onFinish from running against a destroyed activity, where
        // onFinish would still score and write preferences.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
