package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_2;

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

public class FCh_2_Voc_5 extends AppCompatActivity {

    private Button btnnext, btnexams, btnveriy;
    private CountDownTimer mCountDownTimer;
    private TextView marks;
    private boolean mTimerRunning;
    private TextView mTextViewCountDown;
    /**
     * Each new activity starts with the full five minutes. On recreation this value is replaced by
     * the saved one.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    TextView main1, main2, main3, main4, main5, main6, txt1, txt2, txt3, txt4, txt5, txt6,
            sec1, sec2, sec3, sec4, sec5, sec6, txtcounter;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    private boolean edit1, edit2, edit3, edit4, edit5, edit6,
            yellow1, yellow2, yellow3, yellow4, yellow5, yellow6,
            red1, red2, red3, red4, red5, red6,
            green1, green2, green3, green4, green5, green6;

    View main;
    String drag_a, drag_b, drag_c, drag_d, drag_e,
            base_1, base_2, base_3, base_4, base_5,
            p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;

    /**
     * 300000 ms is five minutes, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
/**
 * This field is static, so it outlives the activity and holds the last total computed by any
 * instance.
 */
public static int total_drag;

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

        base_1 = "leant";
        base_2 = "sight ";
        base_3 = "inspector ";
        base_4 = "country ";
        base_5 = "shaking ";


        // MEANING /
        drag_a = "(a)_مفتش";
        drag_b = "(b)_اهتزاز";
        drag_c = "(c)_ الريف";
        drag_d = "(d)_اتكأ";
        drag_e = "(e)_مشهد";


        // ANSWERS
        p1_ans = "d";
        p2_ans = "e";
        p3_ans = "a";
        p4_ans = "c";
        p5_ans = "b";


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


        // The countdown is drawn before the timer's first tick, so the full 05:00 shows
        // immediately.
        updateCountDownText();


        // Tapping the countdown stops the timer without scoring and without changing the button
        // label.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here. onRestoreInstanceState restarts it from the
        // saved end time when it was running.
        if (savedInstanceState == null) {
            // When the activity is first launched, start the timer.
            startTimer();

        }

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
        public boolean onLongClick(View view) {
            // The clip data carries nothing. Drop handling reads the dragged view from
            // getLocalState, not from the clip.
            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);
            view.startDrag(clipData, myShadow, view, 0);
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
            // This is the view passed as local state to startDrag in longClickListener, meaning
            // one of txt1 to txt5. The clip data is empty, so the source is identified only by its
            // id.
            View draggableText = (View) dragEvent.getLocalState();

            int action = dragEvent.getAction();

            switch (action) {

                // The whole layout changes colour, not the target itself. Any target the drag
                // enters turns the screen blue.
                case DragEvent.ACTION_DRAG_ENTERED:
                    //change layout color when the drag enters a target
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                // No EXITED event comes before a drop, so the background has to be reset to white
                // here. Otherwise it stays blue after every successful drop.
                case DragEvent.ACTION_DROP:

                    //change layout color after drop action
                    main.setBackgroundColor(Color.WHITE);


                    //get the data textview objects
                    if (draggableText.getId() == R.id.txt1) {
//check where drag view dropped
                        if (view.getId() == R.id.tar1) {
                            // set the text of the target from the dragged view
                            tar1.setText(txt1.getText());
                        }
                        //check where drag view dropped
                        if (view.getId() == R.id.tar2) {
                            // set the text of the target from the dragged view
                            tar2.setText(txt1.getText());
                        }
                        //check where drag view dropped
                        if (view.getId() == R.id.tar3) {
                            // set the text of the target from the dragged view
                            tar3.setText(txt1.getText());
                        }
                        //check where drag view dropped
                        if (view.getId() == R.id.tar4) {
                            // set the text of the target from the dragged view
                            tar4.setText(txt1.getText());
                        }
                        //check where drag view dropped
                        if (view.getId() == R.id.tar5) {
                            // set the text of the target from the dragged view
                            tar5.setText(txt1.getText());
                        }


                        draggableText.animate().x(draggableText.getX()).y(draggableText.getY()).setDuration(700).start();
                    }
                    if (draggableText.getId() == R.id.txt2) {
//check where drag view dropped
                        if (view.getId() == R.id.tar1) {
                            // set the text of the target from the dragged view
                            tar1.setText(txt2.getText());
                        }
                        //check where drag view dropped
                        if (view.getId() == R.id.tar2) {
                            // set the text of the target from the dragged view
                            tar2.setText(txt2.getText());
                        }
                        //check where drag view dropped
                        if (view.getId() == R.id.tar3) {
                            // set the text of the target from the dragged view
                            tar3.setText(txt2.getText());
                        }
                        //check where drag view dropped
                        if (view.getId() == R.id.tar4) {
                            // set the text of the target from the dragged view
                            tar4.setText(txt2.getText());
                        }
                        //check where drag view dropped
                        if (view.getId() == R.id.tar5) {
                            // set the text of the target from the dragged view
                            tar5.setText(txt2.getText());
                        }

                        draggableText.animate().x(draggableText.getX()).y(draggableText.getY()).setDuration(700).start();
                    }

                    if (draggableText.getId() == R.id.txt3) {
//check where drag view dropped
                        if (view.getId() == R.id.tar1) {
                            // set the text of the target from the dragged view
                            tar1.setText(txt3.getText());
                        }
                        //check where drag view dropped
                        if (view.getId() == R.id.tar2) {
                            // set the text of the target from the dragged view
                            tar2.setText(txt3.getText());
                        }
                        //check where drag view dropped
                        if (view.getId() == R.id.tar3) {
                            // set the text of the target from the dragged view
                            tar3.setText(txt3.getText());
                        }
                        //check where drag view dropped
                        if (view.getId() == R.id.tar4) {
                            // set the text of the target from the dragged view
                            tar4.setText(txt3.getText());
                        }
                        //check where drag view dropped
                        if (view.getId() == R.id.tar5) {
                            // set the text of the target from the dragged view
                            tar5.setText(txt3.getText());
                        }

                        draggableText.animate().x(draggableText.getX()).y(draggableText.getY()).setDuration(700).start();
                    }

                    if (draggableText.getId() == R.id.txt4) {
//check where drag view dropped
                        if (view.getId() == R.id.tar1) {
                            // set the text of the target from the dragged view
                            tar1.setText(txt4.getText());
                        }
                        //check where drag view dropped
                        if (view.getId() == R.id.tar2) {
                            // set the text of the target from the dragged view
                            tar2.setText(txt4.getText());
                        }
                        //check where drag view dropped
                        if (view.getId() == R.id.tar3) {
                            // set the text of the target from the dragged view
                            tar3.setText(txt4.getText());
                        }
                        //check where drag view dropped
                        if (view.getId() == R.id.tar4) {
                            // set the text of the target from the dragged view
                            tar4.setText(txt4.getText());
                        }
                        //check where drag view dropped
                        if (view.getId() == R.id.tar5) {
                            // set the text of the target from the dragged view
                            tar5.setText(txt4.getText());
                        }

                        draggableText.animate().x(draggableText.getX()).y(draggableText.getY()).setDuration(700).start();
                    }
                    if (draggableText.getId() == R.id.txt5) {
//check where drag view dropped
                        if (view.getId() == R.id.tar1) {
                            // set the text of the target from the dragged view
                            tar1.setText(txt5.getText());
                        }
                        //check where drag view dropped
                        if (view.getId() == R.id.tar2) {
                            // set the text of the target from the dragged view
                            tar2.setText(txt5.getText());
                        }
                        //check where drag view dropped
                        if (view.getId() == R.id.tar3) {
                            // set the text of the target from the dragged view
                            tar3.setText(txt5.getText());
                        }
                        //check where drag view dropped
                        if (view.getId() == R.id.tar4) {
                            // set the text of the target from the dragged view
                            tar4.setText(txt5.getText());
                        }
                        //check where drag view dropped
                        if (view.getId() == R.id.tar5) {
                            // set the text of the target from the dragged view
                            tar5.setText(txt5.getText());
                        }
                        draggableText.animate().x(draggableText.getX()).y(draggableText.getY()).setDuration(700).start();

                    }

                    break;
            }
            // Returning true for every event of a label drag, ACTION_DRAG_STARTED included, keeps
            // this target registered for the rest of the drag. Returning false there would stop
            // ENTERED, EXITED and DROP from arriving.
            return true;
        }
    };


    /**
     * This is a two-stage button. The first press scores, stops the timer and relabels the button.
     * The next press opens the following exercise.
     */
    public void next(View view) {

        // The button label acts as the state flag. Once it equals the literal written in next()
        // and onFinish(), scoring is done and a press navigates. These literals must stay
        // identical for the check to work.
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, FCh_2_Voc_6.class));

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
     * This opens the vocabulary exercise list with no check of the current exercise's state.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, OMF_Voc.class));
    }

    /**
     * Answers are revealed only after scoring, either by the button press or by the timer running
     * out. Wrong targets get the correct letter and a yellow background. The yellow flags are
     * saved so the colour survives recreation. Targets are then disabled.
     */
    public void verify(View view) {

        if (btnnext.getText().toString().equals("التالي") || (mTextViewCountDown.getText().toString().equals("Time Over"))) {


            // The comparison is exact, so case and surrounding spaces must match the answer
            // letter. Text revealed here is never written to SharedPreferences, so the stored
            // score stays the student's own result.
            if (!((tar1.getText().toString()).equals(p1_ans))) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;

            }
            if (!((tar2.getText().toString()).equals(p2_ans))) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;

            }

            if (!((tar3.getText().toString()).equals(p3_ans))) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;

            }
            if (!((tar4.getText().toString()).equals(p4_ans))) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;

            }
            if (!((tar5.getText().toString()).equals(p5_ans))) {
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
     * Each item writes 1 for correct or 0 for wrong under its own key. The score is then summed
     * from the stored values. For example, 3 correct items give total_drag = 3 and show "3/5"
     * before the suffix.
     */
    public void calculate() {


        SharedPreferences sp = getSharedPreferences("OMF_Voc",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();




        // This check and the negated one after it are complementary, so exactly one of them runs
        // for each item. Per item, green and red are never both set by one call.
        if ((tar1.getText().toString()).equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);


            // The key is always overwritten, never incremented, so scoring again replaces the
            // earlier result for this item.
            editor.putInt("Ch2_Voc21", 1);

            editor.apply();

            green1 = true;

        }
        if (!((tar1.getText().toString()).equals(p1_ans))) {
            tar1.setBackgroundColor(Color.RED);


            editor.putInt("Ch2_Voc21", 0);
            editor.apply();
            red1 = true;
        }
        if ((tar2.getText().toString()).equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);


            editor.putInt("Ch2_Voc22", 1);
            editor.apply();

            green2 = true;
        }
        if (!((tar2.getText().toString()).equals(p2_ans))) {
            tar2.setBackgroundColor(Color.RED);

            editor.putInt("Ch2_Voc22", 0);
            editor.apply();
            red2 = true;
        }
        if ((tar3.getText().toString()).equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);


            editor.putInt("Ch2_Voc23", 1);
            editor.apply();

            green3 = true;
        }
        if (!((tar3.getText().toString()).equals(p3_ans))) {
            tar3.setBackgroundColor(Color.RED);


            editor.putInt("Ch2_Voc23", 0);
            editor.apply();
            red3 = true;
        }
        if ((tar4.getText().toString()).equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);


            editor.putInt("Ch2_Voc24", 1);
            editor.apply();

            green4 = true;
        }
        if (!((tar4.getText().toString()).equals(p4_ans))) {
            tar4.setBackgroundColor(Color.RED);


            editor.putInt("Ch2_Voc24", 0);
            editor.apply();
            red4 = true;
        }
        if ((tar5.getText().toString()).equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);


            editor.putInt("Ch2_Voc25", 1);
            editor.apply();

            green5 = true;
        }

        if (!((tar5.getText().toString()).equals(p5_ans))) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch2_Voc25",0);
            editor.apply();
            red5 = true;
        }
        // Reading back right after apply() sees the new values, because apply updates the
        // in-memory preferences immediately. total_drag is static, so every instance shares the
        // last computed total, which ranges from 0 to 5.
        this.total_drag =sp.getInt("Ch2_Voc21",0)+sp.getInt("Ch2_Voc22",0)+
                sp.getInt("Ch2_Voc23",0)+sp.getInt("Ch2_Voc24",0)+
                sp.getInt("Ch2_Voc25",0);



        // The mark text is saved and restored as a plain string, so it shows the same after
        // recreation without rescoring.
        marks.setText(Integer.toString(this.total_drag) + "/5 درجة");

        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }


    private void startTimer() {
        // The end time is stored as wall-clock milliseconds so onRestoreInstanceState can work out
        // how much time is left, not just how much was left when the state was saved.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks come once a second. onTick receives the time still remaining, which drives both
        // the display and the saved state.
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
        // Integer division truncates. For example, 125999 ms becomes 125 s, which shows as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The edit flags are filled here only so they can be written to the bundle. EditText keeps
        // its own text across recreation, so only colours, enabled state, labels and timing are
        // saved by hand.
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

        ////for remaing time
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // This is only a bundle key. It happens to match the button label literal, and the same
        // key must be used in onRestoreInstanceState.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The colour blocks run in order, and later ones override earlier ones. Yellow-only comes
        // first, then green, then red-only, and finally red together with yellow, which shows
        // yellow.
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

        updateCountDownText();

        // The remaining time is rebuilt from the saved absolute end time, so the time spent during
        // recreation still counts. If the end has already passed, the value is zero or negative,
        // and CountDownTimer finishes at once, which scores the exercise through onFinish.
        if (mTimerRunning) {  //if timer is running restore the remaining time

            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // Only disabling is applied, because targets are enabled by default after setContentView.
        // This runs after the timer restart, so a timer that finished at once has already disabled
        // them through calculate().
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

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
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
