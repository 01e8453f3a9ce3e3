/*
 * Runs a timed five-question exercise in which the user drags word labels onto five answer fields,
 * after which the fields are scored, coloured and locked. Labels and question sentences come from
 * static fields of Ex_2005_Start, and each drop copies a label's text into the field it lands on.
 * Either the five-minute CountDownTimer or the next button triggers calculate(), which marks each
 * field green or red, stores 1 or 0 per question in the LangExams preferences and sums them into
 * total_prefix. The next button's text doubles as state: once it holds the post-scoring label,
 * next() opens Ex_2005_Suffix and verify() may reveal answers. Colour flags, lock states, timer
 * end time, marks and that label are carried across recreation through the instance-state bundle.
 */
package com.garrevex.english.language.exams.ex_2005;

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
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

public class Ex_2005_Prefix extends AppCompatActivity {

    /**
     * txt1 to txt5 hold the draggable words, and tar1 to tar5 are the fields they are dropped
     * into, paired by number with the question sentences.
     */
    TextView txt1,txt2,txt3,txt4,txt5,txtcounter;
    EditText tar1,tar2,tar3,tar4,tar5;
    /**
     * main is the layout whose background turns gray while a drag hovers over one of the fields.
     */
    View main;
    View header;
    /**
     * 300000 ms is five minutes, and a fresh launch starts the timer from this value.
     */
    private static final long START_TIME_IN_MILLIS=300000;
    private TextView mTextViewCountDown,marks;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on each tick and saved across recreation; updateCountDownText
     * formats it for display.
     */
    private long mTimeLeftInMillis =START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the timer will end, set in startTimer so a restore can subtract the
     * time spent away.
     */
    private long mEndTime;
    /**
     * Enabled state of each field, captured only at save time and used at restore to re-lock
     * fields.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    /**
     * Per-field colour flags: calculate sets green or red, and verify sets yellow. They are only
     * ever set to true, so a wrong answer that was later revealed carries both red and yellow.
     */
    private boolean red1,yellow1,green1,red2,yellow2,green2,red3,yellow3,green3,red4,yellow4,green4,red5=false,yellow5=false,green5=false;
    /**
     * Sum of the five stored 0 or 1 scores, so it ranges from 0 to 5; being static, it outlives
     * this activity instance.
     */
    public static int total_prefix;
    private Button btnnext, btnexams;

    // starts dragging the answer word
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The clip carries no data, because the drop handler identifies the dragged label from
            // local state instead.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            // Passing the label itself as local state lets the drag listener tell which of the
            // five words is moving. Returning true consumes the long click.
            view.startDrag(data, shadowBuilder, view, 0);
            return true;
        }

    };
    // copies the dropped word into the target field
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            // The cast cannot fail after the instanceof check above.
            View draggableItem=(View)dragEvent.getLocalState();
            int dragevent=dragEvent.getAction();
            // All five fields share this listener, and view is the field being dropped on.
            // Returning true for every action of a label drag keeps the field receiving the later
            // drag events.
            switch (dragevent){
                case DragEvent.ACTION_DRAG_ENTERED:
                    // Enter and exit events arrive for the field under the finger, but the gray
                    // highlight is applied to the whole layout, not to that field.
                    main.setBackgroundColor(Color.GRAY);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                // On a drop, the outer id test picks the dragged label and the inner tests pick
                // the target, which covers all 25 pairs. For example, txt3 dropped on tar2 writes
                // txt3's text into tar2, replacing whatever it held. The label is neither moved
                // nor emptied, so one word can fill several fields.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if(draggableItem.getId()==R.id.txt1) {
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
                        // Animates the label to its own current coordinates, so it stays where it
                        // was.
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();

                    }
                    if(draggableItem.getId()==R.id.txt2) {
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
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();

                    }
                    if(draggableItem.getId()==R.id.txt3) {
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
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();

                    }
                    if(draggableItem.getId()==R.id.txt4) {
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
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();

                    }
                    if(draggableItem.getId()==R.id.txt5) {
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
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();

                    }

            }

            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix_last);

        txt1=findViewById(R.id.txt1);
        txt2=findViewById(R.id.txt2);
        txt3=findViewById(R.id.txt3);
        txt4=findViewById(R.id.txt4);
        txt5=findViewById(R.id.txt5);

        TextView prefix_1=findViewById(R.id.pref1);
        TextView prefix_2=findViewById(R.id.pref2);
        TextView prefix_3=findViewById(R.id.pref3);
        TextView prefix_4=findViewById(R.id.pref4);
        TextView prefix_5=findViewById(R.id.pref5);

        // The five pref views get fixed words here, while the draggable words and the sentences
        // come from Ex_2005_Start.
        prefix_1.setText("happy");
        prefix_2.setText("crowded");
        prefix_3.setText("possible");
        prefix_4.setText("advantages");
        prefix_5.setText("write");

        tar1=findViewById(R.id.tar1);
        tar2=findViewById(R.id.tar2);
        tar3=findViewById(R.id.tar3);
        tar4=findViewById(R.id.tar4);
        tar5=findViewById(R.id.tar5);

        TextView sen1_ques=findViewById(R.id.txt1_1);
        TextView sen2_ques=findViewById(R.id.txt2_1);
        TextView sen3_ques=findViewById(R.id.txt3_1);
        TextView sen4_ques=findViewById(R.id.txt4_1);
        TextView sen5_ques=findViewById(R.id.txt5_1);

        main=findViewById(R.id.mainlayout);
        mTextViewCountDown=findViewById(R.id.txtcounter); // الوقت
        marks=findViewById(R.id.marks);
        btnnext=(Button)findViewById(R.id.next);
        Button exebutton=(Button)findViewById(R.id.exe);
        Button verifybutton=(Button)findViewById(R.id.verify);

        // Ex_2005_Start's static fields are read once here, so any later change to them does not
        // reach these labels.
        txt1.setText(Ex_2005_Start.prefix_1);
        txt2.setText(Ex_2005_Start.prefix_2);
        txt3.setText(Ex_2005_Start.prefix_3);
        txt4.setText(Ex_2005_Start.prefix_4);
        txt5.setText(Ex_2005_Start.prefix_5);

        sen1_ques.setText(Ex_2005_Start.Prefix_sen_1);
        sen2_ques.setText(Ex_2005_Start.Prefix_sen_2);
        sen3_ques.setText(Ex_2005_Start.Prefix_sen_3);
        sen4_ques.setText(Ex_2005_Start.Prefix_sen_4);
        sen5_ques.setText(Ex_2005_Start.Prefix_sen_5);

        // To secure the layout from screen normal shot
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE , WindowManager.LayoutParams.FLAG_SECURE);

        // Shows "05:00" before the first tick, derived from the initial 300000 ms.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the countdown stops the timer. It does not score or relabel the next
                // button, and it clears mTimerRunning.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // On recreation the timer is not started here. onRestoreInstanceState restarts it only if
        // it was running, so a stopped or finished timer stays stopped.
        if(savedInstanceState==null){
            startTimer();
        }

        // Only the labels can start drags, and only the fields accept drops.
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

    public void next(View view) {
        // The button's text is the only record that scoring happened. The first press scores and
        // relabels it, and any later press opens Ex_2005_Suffix.
        if (btnnext.getText().toString().equals("التالي")){
            Intent intent = new Intent(this,Ex_2005_Suffix.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling the timer keeps onFinish from scoring a second time and overwriting the
            // colours and stored marks.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }
    /**
     * Opens LangExams without finishing this activity, so it stays on the back stack.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this,LangExams.class);
        startActivity(intent);


    }

    /**
     * Answers are revealed only after scoring, when the button is relabelled or the timer shows
     * "Time Over". Each wrong field turns yellow and gets the correct answer. The fields are
     * then locked. If nothing was scored yet, they stay open.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over"))
        {
            // String.equals is exact and case-sensitive, so a field that differs from the answer
            // only by case or a trailing space counts as wrong. Such a field is overwritten with
            // the answer and turned yellow, while a matching field keeps its green.
            if (!tar1.getText().toString().equals(Ex_2005_Start.p1_ans)) {
                tar1.setBackgroundColor(0xFFFFFF00);
                tar1.setText(Ex_2005_Start.p1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(Ex_2005_Start.p2_ans)) {
                tar2.setBackgroundColor(0xFFFFFF00);
                tar2.setText(Ex_2005_Start.p2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(Ex_2005_Start.p3_ans)) {
                tar3.setBackgroundColor(0xFFFFFF00);
                tar3.setText(Ex_2005_Start.p3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_2005_Start.p4_ans)) {
                tar4.setBackgroundColor(0xFFFFFF00);
                tar4.setText(Ex_2005_Start.p4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_2005_Start.p5_ans)) {
                tar5.setBackgroundColor(0xFFFFFF00);
                tar5.setText(Ex_2005_Start.p5_ans);
                yellow5 = true;
            }

            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }



    }

    public void calculate(){


        // Each question's 0 or 1 is stored in the LangExams preferences under 2005_Prefix1 to
        // 2005_Prefix5, replacing any earlier score under that key.
        SharedPreferences pref =getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefedit=pref.edit();

        // The two tests per field are complementary, so each call sets exactly one of green or red
        // for each field. Calling apply() after each put updates the in-memory preferences at
        // once, and that is what lets the sum below read the new values.
        if (tar1.getText().toString().equals(Ex_2005_Start.p1_ans)){
            tar1.setBackgroundColor(0xFF00FF00);

            prefedit.putInt("2005_Prefix1", 1);
            prefedit.apply();
            green1=true;
        }

        if (!tar1.getText().toString().equals(Ex_2005_Start.p1_ans))
        {
            tar1.setBackgroundColor(0xFFFF0000);
            prefedit.putInt("2005_Prefix1", 0);
            prefedit.apply();
            red1=true;
        }

        if (tar2.getText().toString().equals(Ex_2005_Start.p2_ans)){
            tar2.setBackgroundColor(0xFF00FF00);

            prefedit.putInt("2005_Prefix2", 1);
            prefedit.apply();
            green2=true;
        }

        if (!tar2.getText().toString().equals(Ex_2005_Start.p2_ans))
        {
            tar2.setBackgroundColor(0xFFFF0000);
            prefedit.putInt("2005_Prefix2", 0);
            prefedit.apply();
            red2=true;
        }

        if (tar3.getText().toString().equals(Ex_2005_Start.p3_ans)){
            tar3.setBackgroundColor(0xFF00FF00);

            prefedit.putInt("2005_Prefix3", 1);
            prefedit.apply();
            green3=true;
        }

        if (!tar3.getText().toString().equals(Ex_2005_Start.p3_ans))
        {
            tar3.setBackgroundColor(0xFFFF0000);
            prefedit.putInt("2005_Prefix3", 0);
            prefedit.apply();
            red3=true;
        }

        if (tar4.getText().toString().equals(Ex_2005_Start.p4_ans)){
            tar4.setBackgroundColor(0xFF00FF00);

            prefedit.putInt("2005_Prefix4", 1);
            prefedit.apply();
            green4=true;
        }

        if (!tar4.getText().toString().equals(Ex_2005_Start.p4_ans))
        {
            tar4.setBackgroundColor(0xFFFF0000);
            prefedit.putInt("2005_Prefix4", 0);
            prefedit.apply();
            red4=true;
        }

        if (tar5.getText().toString().equals(Ex_2005_Start.p5_ans)){
            tar5.setBackgroundColor(0xFF00FF00);

            prefedit.putInt("2005_Prefix5", 1);
            prefedit.apply();
            green5=true;
        }

        if (!tar5.getText().toString().equals(Ex_2005_Start.p5_ans))
        {
            tar5.setBackgroundColor(0xFFFF0000);
            prefedit.putInt("2005_Prefix5", 0);
            prefedit.apply();
            red5=true;
        }

        // to get total for this part
        total_prefix=pref.getInt("2005_Prefix1", 0)+pref.getInt("2005_Prefix2", 0)
                +pref.getInt("2005_Prefix3", 0)+pref.getInt("2005_Prefix4", 0)+pref.getInt("2005_Prefix5", 0);

        // For example, three matching fields store 1,1,1,0,0, so total_prefix becomes 3 and the
        // marks text starts with "3/5".
        marks.setText(Integer.toString(total_prefix) +"/5 درجة");

        // Locks the fields so answers cannot change after scoring. onSaveInstanceState reads this
        // lock state.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }


    private void startTimer() {
        // Recording the end time in wall-clock milliseconds lets onRestoreInstanceState work out
        // how much time is left after the activity was away.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from mTimeLeftInMillis rather than the full five minutes, so a restart after
        // recreation resumes with the remaining time. Ticks come every 1000 ms.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // The countdown text becomes "Time Over" and the button is relabelled, and
                // verify() accepts either one as proof that scoring ran.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // For example, 65000 ms gives 65 s, which is 1 minute and 5 seconds, shown as "01:05", and
        // 300000 ms shows "05:00". Integer division drops any partial second.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle superState) {
        super.onSaveInstanceState(superState);
        // Lock state is read from the fields at save time, so a field locked by calculate or
        // verify stays locked after restore.
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();

        // Both the last ticked remaining time and the end time are saved. Restore recomputes from
        // endTime when the timer was running and otherwise keeps millisLeft.
        superState.putLong("millisLeft" , mTimeLeftInMillis);
        superState.putBoolean("timerRunning" , mTimerRunning);

        superState.putBoolean("edit1",edit1);
        superState.putBoolean("edit2",edit2);
        superState.putBoolean("edit3",edit3);
        superState.putBoolean("edit4",edit4);
        superState.putBoolean("edit5",edit5);

        superState.putBoolean("yellow1", yellow1);
        superState.putBoolean("yellow2", yellow2);
        superState.putBoolean("yellow3", yellow3);
        superState.putBoolean("yellow4", yellow4);
        superState.putBoolean("yellow5", yellow5);

        superState.putBoolean("green1", green1);
        superState.putBoolean("green2", green2);
        superState.putBoolean("green3", green3);
        superState.putBoolean("green4", green4);
        superState.putBoolean("green5",green5);

        superState.putBoolean("red1", red1);
        superState.putBoolean("red2", red2);
        superState.putBoolean("red3", red3);
        superState.putBoolean("red4", red4);
        superState.putBoolean("red5", red5);

        superState.putLong("endTime", mEndTime);


        // The marks text and the button label are saved exactly as shown. The label is stored
        // under a key equal to the post-scoring label text, and after restore next() and verify()
        // read it to learn that scoring already ran.
        superState.putString("mark" , marks.getText().toString());
        superState.putString("التالي" , btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle superState) {
        super.onRestoreInstanceState(superState);
        // Restoring the button label keeps next() from scoring a second time after recreation.
        marks.setText(superState.getString("mark"));
        btnnext.setText(superState.getString("التالي"));
        mTimeLeftInMillis = superState.getLong("millisLeft");
        mTimerRunning = superState.getBoolean("timerRunning");

        // Worked cases for one field: wrong and then revealed sets red and yellow, so the
        // yellow-only, green and red-only tests all skip it and only the last block paints it
        // yellow. A correct field has green alone and ends green, and a wrong, unrevealed field
        // has red alone and ends red.
        yellow1= superState.getBoolean("yellow1");
        yellow2= superState.getBoolean("yellow2");
        yellow3= superState.getBoolean("yellow3");
        yellow4= superState.getBoolean("yellow4");
        yellow5= superState.getBoolean("yellow5");

        green1= superState.getBoolean("green1");
        green2= superState.getBoolean("green2");
        green3= superState.getBoolean("green3");
        green4= superState.getBoolean("green4");
        green5= superState.getBoolean("green5");

        red1= superState.getBoolean("red1");
        red2= superState.getBoolean("red2");
        red3= superState.getBoolean("red3");
        red4= superState.getBoolean("red4");
        red5= superState.getBoolean("red5");

         // to overcome yellow with green and red with green
        //   this is for yellow butons

        if (yellow1 && red1==false)
            tar1.setBackgroundColor(0xFFFFFF00);
        if(yellow2 && red2==false)
            tar2.setBackgroundColor(0xFFFFFF00);
        if(yellow3 && red3==false)
            tar3.setBackgroundColor(0xFFFFFF00);
        if(yellow4 && red4==false)
            tar4.setBackgroundColor(0xFFFFFF00);
        if(yellow5 && red5==false)
            tar5.setBackgroundColor(0xFFFFFF00);

        // this is for green buttons
        if(green1)
            tar1.setBackgroundColor(0xFF00FF00);
        if(green2)
            tar2.setBackgroundColor(0xFF00FF00);
        if(green3)
            tar3.setBackgroundColor(0xFF00FF00);
        if(green4)
            tar4.setBackgroundColor(0xFF00FF00);
        if(green5)
            tar5.setBackgroundColor(0xFF00FF00);

        // this is for red buttons
        if (red1 && yellow1==false)
            tar1.setBackgroundColor(0xFFFF0000);
        if(red2 && yellow2==false)
            tar2.setBackgroundColor(0xFFFF0000);
        if(red3  && yellow3==false)
            tar3.setBackgroundColor(0xFFFF0000);
        if(red4 && yellow4==false)
            tar4.setBackgroundColor(0xFFFF0000);
        if(red5 && yellow5==false)
            tar5.setBackgroundColor(0xFFFF0000);

        // this is to get yellow after get red or green
        if(red1 && yellow1)
            tar1.setBackgroundColor(0xFFFFFF00);
        if(red2 && yellow2)
            tar2.setBackgroundColor(0xFFFFFF00);
        if(red3 && yellow3)
            tar3.setBackgroundColor(0xFFFFFF00);
        if(red4 && yellow4)
            tar4.setBackgroundColor(0xFFFFFF00);
        if(red5 && yellow5)
            tar5.setBackgroundColor(0xFFFFFF00);

        // this for restore
        updateCountDownText();
        // The countdown text now shows the last ticked time and no longer reads "Time Over", so
        // after a finished timer verify depends on the restored button label. While running, the
        // remaining time is recomputed from the saved end time. For example, saving with the end
        // 60000 ms away and restoring 15000 ms later leaves 45000 ms.
        if (mTimerRunning){
            mEndTime=superState.getLong("endTime");
            mTimeLeftInMillis=mEndTime- System.currentTimeMillis();
            startTimer();
        }

        edit1=superState.getBoolean("edit1");
        edit2=superState.getBoolean("edit2");
        edit3=superState.getBoolean("edit3");
        edit4=superState.getBoolean("edit4");
        edit5=superState.getBoolean("edit5");

        // Only locking is restored: a field saved as enabled keeps whatever state the layout gave
        // it.
        if(!edit1)
            tar1.setEnabled(false);
        if(!edit2)
            tar2.setEnabled(false);
        if(!edit3)
            tar3.setEnabled(false);
        if(!edit4)
            tar4.setEnabled(false);
        if(!edit5)
            tar5.setEnabled(false);


    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops this instance's timer on rotation or exit, so its onFinish cannot
        // score against the views of a destroyed activity. A recreated instance resumes from the
        // saved end time.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
