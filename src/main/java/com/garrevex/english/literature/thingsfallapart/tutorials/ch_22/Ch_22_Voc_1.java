/*
 * Runs a timed five-item vocabulary matching round: five English words sit beside five lettered
 * meanings, and the learner fills five input fields by typing or by long-pressing one of five
 * labels and dropping it on a field, which copies the label's text there. A five-minute countdown,
 * or the first press of the next button, scores the fields against the expected letters. Scoring
 * colours each field green or red, locks the fields, stores each result as 0 or 1 in shared
 * preferences and shows the total. After scoring, verify writes the expected letter into each
 * wrong field in yellow, and a second press of next opens the following exercise. Timer, colour
 * and lock state survive activity recreation through the saved-instance bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_22;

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

public class Ch_22_Voc_1 extends AppCompatActivity {
    private Button btnnext, btnexams, btnveriy;
    TextView txt1,txt2,txt3,txt4,txt5,main1,main2,main3,main4,main5,sec1,sec2,sec3,sec4,sec5;
    EditText tar1,tar2,tar3,tar4,tar5;
    /**
     * Root layout whose background turns blue while a dragged label hovers over a field.
     */
    View main;
    String drag_a, drag_b, drag_c, drag_d, drag_e,base_1,base_2,base_3,base_4,base_5,p1_ans,p2_ans,p3_ans,p4_ans,p5_ans;
    /**
     * 300000 ms gives a five-minute round, first shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown,marks;
    private boolean mTimerRunning;
    /**
     * Updated on every tick, so it holds the time a saved or stopped round still has left.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private CountDownTimer mCountDownTimer;
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Colour flags per field: green and red are set by calculate, yellow by verify. They exist
     * only so onRestoreInstanceState can repaint backgrounds, which the views do not restore
     * themselves.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6 = false,red6 = false,green6 = false;
    private boolean green1,green2,green3,green4,green5,red1,red2,red3,red4,red5;
    /**
     * Wall-clock deadline, the current time at start plus the time left; saved so a recreated
     * activity can subtract the time spent while it was gone.
     */
    private long mEndTime;
    /**
     * Latest score from calculate, 0 to 5; static, so it can be read without this activity
     * instance.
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


        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);
        btnveriy = (Button) findViewById(R.id.verify);



        base_1 = "burnt down";
        base_2 = "polite";
        base_3 = "paused";
        base_4 = "pick up";
        base_5 = "tied";

        drag_a = "(a)_قيد";
        drag_b = "(b)_التقط";
        drag_c = "(c)_مؤدب";
        drag_d = "(d)_صمت";
        drag_e = "(e)_إحترق كليا";

        // Field N must hold exactly this letter, compared case-sensitively. It is the letter in
        // brackets before the meaning that matches base_N; for example, base_1 "burnt down"
        // expects e, the prefix of drag_e.
        p1_ans = "e";
        p2_ans = "c";
        p3_ans = "d";
        p4_ans = "b";
        p5_ans = "a";


        // The meanings appear in letter order a to e and the words in base order, so row N's word
        // usually does not face its own meaning.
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


        // Shows 05:00 before the first tick arrives, since the timer first updates the text a
        // second later.
        updateCountDownText();

        // Tapping the counter stops the countdown without scoring, so onFinish never runs, and
        // scoring then waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A non-null bundle means the activity is being recreated. In that case
        // onRestoreInstanceState restarts the timer only if it was running and uses the saved
        // deadline, so the round is not reset to five minutes.
        if (savedInstanceState == null){
            startTimer();
        }


        // Only the five labels start drags, and only the five fields receive them.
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

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip carries no text. The drop handler finds the dragged label through the view
            // passed as local state to startDrag, and flags 0 keep the drag inside this app's
            // window.
            ClipData myClipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);

            v.startDrag(myClipData, myShadow, v, 0);

            return true;
        }
    };

    /**
     * Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps each
     * target receiving the later events of the drag, the drop among them.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view = (View) event.getLocalState();

            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;

                case DragEvent.ACTION_DRAG_ENTERED:
                    // The highlight goes on the whole layout, not on the field under the drag.
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Each block matches the dragged label's id against the receiving field's id
                    // and overwrites that field's text with the label's text. A later drop on the
                    // same field replaces the earlier one, so a field holds only the last label
                    // dropped on it.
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    if (view.getId() == R.id.txt4) {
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

                    if (view.getId() == R.id.txt5) {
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
            }
            return true;
        }
    };



    /**
     * The button's label doubles as state. Until it reads the relabelled text, a press scores the
     * round, relabels the button and stops the timer. Once it has been relabelled, here or in
     * onFinish, a press opens Ch_22_Voc_2 instead, so a round is never scored twice through this
     * path.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")){
            Intent intent = new Intent(this, Ch_22_Voc_2.class);
            startActivity(intent);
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
     * Opens ThingExe in any state of the round; nothing here stops this instance's timer.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }

    public void verify(View view) {
        // Answers are revealed only after scoring, either by the relabelled button or by the
        // timeout text, which must match the string set in onFinish. Before that, this leaves
        // the fields open.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            // A field that differs from its expected letter, an empty one included, is overwritten
            // with that letter and marked yellow, and the flag lets a restore repaint it. Fields
            // that were already correct keep their green.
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


            // Locking here keeps the revealed answers from being edited, even when verify is
            // reached through the timeout text alone.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }


    public void calculate(){

        // Each field's result is written as 1 or 0 under its own key in the ThingsCh preferences,
        // and the total is then summed back out of those keys.
        SharedPreferences sharedPreferences = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // The equal and not-equal tests are opposites, so each field gets exactly one colour, one
        // colour flag and one stored value; an empty field counts as wrong.
        if (tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch22_Voc1",1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch22_Voc1",0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch22_Voc2",1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch22_Voc2",0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch22_Voc3",1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch22_Voc3",0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch22_Voc4",1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch22_Voc4",0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch22_Voc5",1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch22_Voc5",0);
            editor.apply();
            red5 = true;
        }

        // apply() updates the in-memory preferences at once and writes to disk later, so these
        // reads already see the values just put. Example: fields e, c, d, x, a give 1+1+1+0+1 = 4,
        // and the marks view shows 4/5 followed by the suffix text.
        total_drag = sharedPreferences.getInt("Ch22_Voc1",0) +
                sharedPreferences.getInt("Ch22_Voc2",0) +
                sharedPreferences.getInt("Ch22_Voc3",0) +
                sharedPreferences.getInt("Ch22_Voc4",0) +
                sharedPreferences.getInt("Ch22_Voc5",0);


        marks.setText(Integer.toString(total_drag) + "/5 " + "درجة");
        // Locking after scoring keeps the fields in line with the marks and stored values just
        // written.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    private void startTimer() {
        // The deadline is taken before the timer starts, so a later recreation can work out how
        // much time really remains.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; each tick stores the remaining time for saving and redraws the
        // counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // The counter text is set before calculate, and the button is relabelled after it.
                // Together they let verify reveal answers after a timeout and keep next from
                // scoring the round again.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }

        }.start();

    }
    private void updateCountDownText() {
        long millisUntilFinished = this.mTimeLeftInMillis;
        // Integer division truncates. For example, 125900 ms gives 125 s, which is 2 minutes and 5
        // seconds and is shown as 02:05.
        int minutes = (int) (millisUntilFinished / 1000) / 60;
        int seconds = (int) (millisUntilFinished / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

         // The views do not save their own enabled state or background colour, so these travel as
         // flags. Field text is left to the EditText's own state saving.
         edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // Both the remaining time and the deadline are saved. The restore uses the deadline when
        // the timer was running and the remaining time for a stopped counter.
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
        outState.putString("mark",marks.getText().toString());
        // The button label is saved under a key equal to the text next compares against, so the
        // restored button keeps its scored or unscored behaviour.
        outState.putString("التالي", btnnext.getText().toString());


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, which has already set fresh texts and skipped startTimer because
        // the bundle was non-null.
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


        // The passes run in order, and a later one overrides an earlier one: yellow without red,
        // then green, then red without yellow, and finally red with yellow. So a field scored
        // wrong and then revealed by verify ends yellow, not red.
        if (yellow1&&!red1) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2&&!red2) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3&&!red3) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4&&!red4) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5&&!red5) {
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
        if (red1&&!yellow1) {
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2&&!yellow2) {
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3&&!yellow3) {
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4&&!yellow4) {
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5&&!yellow5) {
            tar5.setBackgroundColor(Color.RED);
        }

        if (red1&&yellow1) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2&&yellow2) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3&&yellow3) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4&&yellow4) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5&&yellow5) {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        updateCountDownText();
        // A running timer resumes from the saved deadline rather than the saved remaining time, so
        // time spent during recreation still counts. Example: a deadline of 1,000,000 with the
        // clock at 970,000 restarts the timer with 30,000 ms, shown as 00:30 from the first tick.
        // A stopped timer keeps the saved remaining time on the counter.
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



        // Only fields saved as disabled are locked; the others keep the enabled state the newly
        // inflated layout gives them.
        if (!edit1){
            tar1.setEnabled(false);
        }
        if (!edit2){
            tar2.setEnabled(false);
        }
        if (!edit3){
            tar3.setEnabled(false);
        }
        if (!edit4){
            tar4.setEnabled(false);
        }
        if (!edit5){
            tar5.setEnabled(false);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps ticks and onFinish from reaching this instance's views after it is
        // destroyed. A recreated instance builds its own timer from the saved deadline.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
