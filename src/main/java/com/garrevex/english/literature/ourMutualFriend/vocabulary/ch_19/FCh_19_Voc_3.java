/*
 * An Android screen for a five-item drag-and-drop vocabulary exercise with a five-minute
 * countdown. Long-pressing a label txt1..txt5 starts a drag that carries the label view itself.
 * Dropping it on one of the targets tar1..tar5 copies the label's text into that target. Grading
 * happens in calculate(), called from the next button or when the timer finishes. It colors each
 * target green or red, stores 1 or 0 per item in the "OMF_Voc" shared preferences, shows the
 * summed mark and locks the targets. After grading, verify() overwrites wrong targets with the
 * expected answers in yellow; the color flags, enabled states, timer, mark and button label are
 * saved and reapplied across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_19;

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
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

import java.util.Locale;

public class FCh_19_Voc_3 extends AppCompatActivity {


    View main;
    TextView txtcounter;
    private TextView marks;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    TextView main1, main2, main3, main4, main5, main6;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    String base_1, base_2, base_3, base_4, base_5;
    private Button btnveriy, btnnext, btnexams;
    private TextView mTextViewCountDown;
    /**
     * Static, so it holds the most recent sum computed by calculate() beyond the life of one
     * activity instance; it is rebuilt from the stored preference values, not counted up.
     */
    public static int total_drag;
    /**
     * 300000 ms is five minutes, so the counter starts at "05:00".
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private boolean mTimerRunning;
    /**
     * Captured from each target's isEnabled() in onSaveInstanceState, so that targets locked by
     * grading or verify() stay locked after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Set by verify() for each target whose text differed from the expected answer and was
     * replaced with it; used on restore to bring back the yellow background.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5;
    /**
     * Set by calculate() for targets whose text matched the expected answer exactly.
     */
    private boolean green1, green2, green3, green4, green5;
    /**
     * Set by calculate() for targets whose text did not match; a target can be both red and yellow
     * once verify() has revealed its answer.
     */
    private boolean red1, red2, red3, red4, red5;
    private CountDownTimer mCountDownTimer;
    /**
     * Remaining time, updated on every tick and saved on recreation; it starts at the full five
     * minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline (now plus remaining time), saved so a restored timer can subtract the
     * time that passed while the activity was being recreated.
     */
    private long mEndTime;


    private boolean yellow6 = false, red6 = false, green6 = false;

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
        main4 = (TextView) findViewById(R.id.main4);
        main5 = (TextView) findViewById(R.id.main5);


        sec1 = (TextView) findViewById(R.id.sec1);
        sec2 = (TextView) findViewById(R.id.sec2);
        sec3 = (TextView) findViewById(R.id.sec3);
        sec4 = (TextView) findViewById(R.id.sec4);
        sec5 = (TextView) findViewById(R.id.sec5);


        main = findViewById(R.id.mainlayout);
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);
        btnveriy = (Button) findViewById(R.id.verify);

        // Blank placeholders shown in sec1..sec5 below.
        base_1 = " ";
        base_2 = " ";
        base_3 = " ";
        base_4 = " ";
        base_5 = " ";


        // Item prefixes shown in main1..main5; the trailing spaces are part of the displayed text.
        drag_a = "(a)_  ";
        drag_b = "(b)_   ";
        drag_c = "(c)_   ";
        drag_d = "(d)_  ";
        drag_e = "(e)_  ";

        // Expected answers for tar1..tar5. calculate() and verify() compare target text to them
        // with String.equals, so the match is exact: no trimming or case folding.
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


        // Shows the starting time before the first tick: 300000 / 1000 = 300 s, giving "05:00".
        updateCountDownText();

        // Tapping the counter stops the countdown without grading. A cancelled CountDownTimer does
        // not call onFinish, so the mark only appears if the next button is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted by onRestoreInstanceState instead, from the saved
        // deadline, so it is not started twice.
        if (savedInstanceState == null)
            startTimer();


        // All five labels share one listener; the drop handler tells them apart by view id.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);




        // All five targets share one drag listener, which also decides, by the drop target's id,
        // which EditText receives the text.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }


    /**
     * Starts a drag from the pressed label. The empty ClipData is only a carrier: the label view
     * itself is passed as local state, and the drop handler reads its id from there. Returning
     * true consumes the long click.
     */
    View.OnLongClickListener longClickListener= new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ClipData data= ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder= new View.DragShadowBuilder(view);

            view.startDrag(data,shadowBuilder,view,0);

            return true;
        }
    };

    /**
     * Returning true for every event of a label drag, including the drag-start event, keeps this
     * view receiving the later enter, exit and drop events. The background turns blue on enter and
     * back to white on exit or drop.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drag events not matched below, such as drag start, location and end, fall through to
            // the final return true.
            switch (dragEvent.getAction()){
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole layout root, not the hovered target, turns blue while a drag is
                    // over any target.
                    main.setBackgroundColor(Color.BLUE);

                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);

                    break;

                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);


                    // Drags from the long-click listener pass a View as local state. Other drags,
                    // such as text dragged out of a target, are left to the target's own handling.
                    if (!(dragEvent.getLocalState() instanceof View)) {
                        return false;
                    }
                    // The dragged label's id selects the source text; the drop view's id selects
                    // the target. For example, dropping txt3 on tar2 runs only the txt3 block's
                    // tar2 branch and sets tar2 to txt3's text.
                    View dragged= (View)dragEvent.getLocalState();
                    int whichOne= dragged.getId();
                    // A drop replaces whatever the target held before. The label itself stays in
                    // place, so the same label can be copied into several targets.
                    if (whichOne == R.id.txt1) {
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

                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }

                    if (whichOne == R.id.txt2) {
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
                    if (whichOne == R.id.txt3){
                        if (view.getId() == R.id.tar1){
                            tar1.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar2){
                            tar2.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar3){
                            tar3.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar4){
                            tar4.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar5){
                            tar5.setText(txt3.getText());
                        }
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    if (whichOne == R.id.txt4) {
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
                    if (whichOne == R.id.txt5){
                        if (view.getId() == R.id.tar1){
                            tar1.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar2){
                            tar2.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar3){
                            tar3.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar4){
                            tar4.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar5){
                            tar5.setText(txt5.getText());
                        }

                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
            }
            return true;
        }
    };

    /**
     * The button acts in two stages, keyed on its label text. The first press grades, switches the
     * label and stops the timer. Once the label has been switched, here or by the timer's
     * onFinish, the next press opens the following exercise screen.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, FCh_19_Voc_4.class));
        } else {
            // Grading runs before the label changes. So if calculate() throws, the button stays in
            // its grading stage.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the vocabulary menu screen for this book, without grading or stopping the timer.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, OMF_Voc.class));
    }

    public void verify(View view) {

        // Answers are revealed only once grading has happened, which sets the button label, or
        // when the countdown has shown "Time Over". Before that, this method does nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            // Each target that does not exactly match its answer is overwritten with that answer
            // and turned yellow, replacing the red set by grading. Matching targets keep their
            // green background.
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


            // Targets are locked once answers are revealed, so no drop or typing can change the
            // answers afterwards.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Each target gets exactly one of the two complementary checks below, so every item is written
     * as 1 or 0 and gets exactly one color. Re-grading overwrites the previous values under the
     * same keys.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("OMF_Voc", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();


        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, which is why the reads further down already see these values.
            editor.putInt("Ch19_Voc11", 1);
            editor.apply();
            green1 = true;
        }

        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch19_Voc11", 0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch19_Voc12", 1);
            editor.apply();
            green2 = true;
        }

        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch19_Voc12", 0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch19_Voc13", 1);
            editor.apply();
            green3 = true;
        }

        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch19_Voc13", 0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch19_Voc14", 1);
            editor.apply();
            green4 = true;
        }

        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch19_Voc14", 0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch19_Voc15", 1);
            editor.apply();
            green5 = true;
        }

        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch19_Voc15", 0);
            editor.apply();
            red5 = true;
        }


        // Sums the five stored item scores. For example, if only targets 1, 3 and 4 match, this is
        // 1+0+1+1+0 = 3, and the mark reads "3/5 " followed by the suffix.
        total_drag = sharedPreferences.getInt("Ch19_Voc11", 0) + sharedPreferences.getInt("Ch19_Voc12", 0) + sharedPreferences.getInt("Ch19_Voc13", 0) + sharedPreferences.getInt("Ch19_Voc14", 0) + sharedPreferences.getInt("Ch19_Voc15", 0);
        marks.setText(Integer.toString(total_drag) + "/5 " + "درجة");


        // Graded answers are locked, so they can no longer be typed over before verify() reveals
        // the expected ones.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);


    }

    /**
     * Works from mTimeLeftInMillis, so the same method serves both a fresh start at five minutes
     * and a restart with the time left after recreation. The deadline is recorded first so it can
     * be saved.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second. Each tick stores the remaining time, so a save during the
        // countdown captures the latest value.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // The text "Time Over" is one of the two conditions verify() accepts, and it is
                // set before grading.
                mTextViewCountDown.setText("Time Over");

                calculate();

                // Switching the label here means the next button's following press navigates
                // instead of grading a second time.
                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Integer division truncates the remaining time to whole seconds. For example, 125400 ms gives
     * 125 s, shown as "02:05".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Besides timer state, saves the color flags, each target's enabled state, the mark text and
     * the next button's label. The restore step needs these to rebuild the graded screen.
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
        // The key is the same string as the post-grading label. Saving the label preserves the
        // two-stage behavior of next() and the gate in verify() after recreation.
        outState.putString("التالي", btnnext.getText().toString());


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the mark and button label first. The button label is what tells next() and
        // verify() that grading already happened.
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


        // Backgrounds are applied in four passes: yellow-only, green, red-only, then
        // red-and-yellow. The last write wins, so a target graded wrong and then revealed comes
        // back yellow, matching what verify() showed.
        if (yellow1 && !red1) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && !red4) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 && !red5) {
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


        if (red1 && !yellow1) {
            tar1.setBackgroundColor(Color.RED);
        }

        if (red2 && !yellow2) {
            tar2.setBackgroundColor(Color.RED);
        }

        if (red3 && !yellow3) {
            tar3.setBackgroundColor(Color.RED);
        }

        if (red4 && !yellow4) {
            tar4.setBackgroundColor(Color.RED);
        }

        if (red5 && !yellow5) {
            tar5.setBackgroundColor(Color.RED);
        }


        // This pass covers targets first graded red and then overwritten by verify(); they show
        // yellow.
        if (red1 && yellow1) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && yellow4) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5 && yellow5) {
            tar5.setBackgroundColor(Color.YELLOW);
        }


        // Shows the saved remaining time. It also replaces any "Time Over" text on the counter, so
        // after recreation verify() relies on the restored button label instead.
        updateCountDownText();

        // Only a timer that was running is restarted, with the time left until the saved deadline.
        // For example, 120000 ms saved plus 3000 ms spent recreating restarts the timer at 117000
        // ms.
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

        // Only disabling is applied: a target saved as enabled keeps whatever state the layout
        // gives it.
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
        // Cancelling stops pending ticks and onFinish, so they cannot grade or update views on an
        // activity that is being destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
