/*
 * Runs a timed vocabulary matching exercise: five English words are shown beside five lettered
 * Arabic options, and the user long-presses a label and drops it onto a target field for each
 * word. A five-minute CountDownTimer runs beside the exercise. When the user presses the next
 * button, or when the timer finishes, calculate grades the targets against a letter key, colours
 * them green or red, stores a 1 or 0 per word in shared preferences and shows the total. After
 * grading, verify fills in the correct letter on wrong targets and turns them yellow. The timer,
 * colours, enabled states, score and button label are saved and restored across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_8;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

import java.util.Locale;

public class FCh_8_Voc_3 extends AppCompatActivity {


    /**
     * 300000 ms is 300 s, which is 5 minutes, so the countdown starts at 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Holds the sum of the five stored results from the last calculate call, a value from 0 to 5.
     * Because it is static, every instance of this class shares it.
     */
    public static int total_drag;

    /**
     * Each numbered group is one row: mainN shows an option, secN shows an English word, txtN is
     * the draggable label and tarN is the field a label is dropped on. Only groups 1 to 5 are
     * looked up in onCreate.
     */
    TextView main1;
    TextView sec1;
    TextView txt1;
    EditText tar1;

    TextView main2;
    TextView sec2;
    TextView txt2;
    EditText tar2;


    TextView main3;
    TextView sec3;
    TextView txt3;
    EditText tar3;

    TextView main4;
    TextView sec4;
    TextView txt4;
    EditText tar4;


    TextView main5;
    TextView sec5;
    TextView txt5;
    EditText tar5;

    TextView main6;
    TextView sec6;
    TextView txt6;
    EditText tar6;


    private TextView mTextViewCountDown;

    private TextView marks;
    private Button btnnext;
    private Button btnexams;
    private Button btnveriy;




    /**
     * Set to the value from the latest tick. It feeds the mm:ss display and the saved state.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * The wall-clock deadline taken from System.currentTimeMillis. It lets a recreated activity
     * work out how much time passed while it was gone.
     */
    private long mEndTime;

    private boolean mTimerRunning;
    /**
     * A snapshot of which targets were still editable, taken only when state is saved.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    /**
     * Per-target colour flags: verify sets yellowN when it reveals an answer, and calculate sets
     * greenN or redN. onRestoreInstanceState rebuilds the backgrounds from these flags.
     */
    private  boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6=false;
    private  boolean green1,green2,green3,green4,green5,green6=false;
    private  boolean red1,red2,red3,red4,red5,red6=false;

    /**
     * The base words go into secN, and the drag strings go into mainN. Each pN_ans is the letter
     * of the option that target N must hold exactly.
     */
    String base_1,base_2,base_3,base_4,base_5;
    String drag_a,drag_b,drag_c,drag_d,drag_e;
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;

    private CountDownTimer mCountDownTimer;

    View main;



    /**
     * Binds the rows and fills their texts. It starts the timer only on a fresh launch, because on
     * recreation onRestoreInstanceState restarts it, and starting it here as well would run two
     * timers.
     */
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
        base_1="banknote";
        base_2="lovely";
        base_3="tears";
        base_4="disappointed";
        base_5="suit";


        drag_a ="(a)_الورقة المصرفية ";
        drag_b ="(b)_ بدلة";
        drag_c ="(c)_ مخيب";
        drag_d ="(d)_دموع";
        drag_e ="(e)_فاتن";

        // Target N counts as correct only if its whole text equals this letter. For example, the
        // word in sec2 pairs with option (e), which is shown in main5.
        p1_ans="a";
        p2_ans="e";
        p3_ans="d";
        p4_ans="c";
        p5_ans="b";


        main1.setText("(a)_الورقة المصرفية ");
        main2.setText(drag_b);
        main3.setText(drag_c);
        main4.setText(drag_d);
        main5.setText(drag_e);


        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);



        // Shows a time from mTimeLeftInMillis before any timer tick. On recreation no timer is
        // started here, so this line is what fills the countdown at first.
        updateCountDownText();

        // Tapping the countdown stops the timer for good, because nothing in this class restarts
        // it after this tap. From then on only the next button grades the exercise.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        if (savedInstanceState == null) {
            startTimer();
        }


        // The five labels are drag sources and the five fields are drop targets, and all of them
        // share one listener each.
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
     * Starts a drag with an empty clip and passes the pressed label as local state. dragListener
     * reads that label's id to learn which label was dropped. The text that ends up in the target
     * comes from the label, not from the clip.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {

            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);

            return true;
        }
    };


    /**
     * Colours the root layout while a label is over a target, and on drop copies the label's text
     * into that target.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {

        @Override
        public boolean onDrag(View v, DragEvent event) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View dropped = (View) event.getLocalState();

            int dragEvent = event.getAction();
            switch (dragEvent) {

                // Entering any target turns the whole layout blue. Leaving the target or dropping
                // on it turns the layout back to white.
                case DragEvent.ACTION_DRAG_ENTERED:

                    main.setBackgroundColor(Color.BLUE);

                    break;

                case DragEvent.ACTION_DRAG_EXITED:

                    main.setBackgroundColor(Color.WHITE);

                    break;

                case DragEvent.ACTION_DROP:

                    main.setBackgroundColor(Color.WHITE);
                    // The dropped label's id picks the source and v's id picks the target, so at
                    // most one setText runs per drop. A drop replaces whatever the target held,
                    // and the same label can be dropped on several targets.
                    if (dropped.getId() == R.id.txt1) {

                        if (v.getId() == R.id.tar1) { tar1.setText(txt1.getText());   }
                        if (v.getId() == R.id.tar2) { tar2.setText(txt1.getText());   }
                        if (v.getId() == R.id.tar3) { tar3.setText(txt1.getText());   }
                        if (v.getId() == R.id.tar4) { tar4.setText(txt1.getText());   }
                        if (v.getId() == R.id.tar5) { tar5.setText(txt1.getText());   }

                        // Animates the label to the coordinates it already has, so it stays in
                        // place. The drag only moved its shadow.
                        dropped.animate().x(dropped.getX()).y(dropped.getY()).setDuration(700).start();
                    }
                    if (dropped.getId() == R.id.txt2) {

                        if (v.getId() == R.id.tar1) { tar1.setText(txt2.getText());   }
                        if (v.getId() == R.id.tar2) { tar2.setText(txt2.getText());   }
                        if (v.getId() == R.id.tar3) { tar3.setText(txt2.getText());   }
                        if (v.getId() == R.id.tar4) { tar4.setText(txt2.getText());   }
                        if (v.getId() == R.id.tar5) { tar5.setText(txt2.getText());   }



                        dropped.animate().x(dropped.getX()).y(dropped.getY()).setDuration(700).start();
                    }
                    if (dropped.getId() == R.id.txt3) {
                        if (v.getId() == R.id.tar1) { tar1.setText(txt3.getText());   }
                        if (v.getId() == R.id.tar2) { tar2.setText(txt3.getText());   }
                        if (v.getId() == R.id.tar3) { tar3.setText(txt3.getText());   }
                        if (v.getId() == R.id.tar4) { tar4.setText(txt3.getText());   }
                        if (v.getId() == R.id.tar5) { tar5.setText(txt3.getText());   }


                        dropped.animate().x(dropped.getX()).y(dropped.getY()).setDuration(700).start();
                    }
                    if (dropped.getId() == R.id.txt4) {
                        if (v.getId() == R.id.tar1) { tar1.setText(txt4.getText());   }
                        if (v.getId() == R.id.tar2) { tar2.setText(txt4.getText());   }
                        if (v.getId() == R.id.tar3) { tar3.setText(txt4.getText());   }
                        if (v.getId() == R.id.tar4) { tar4.setText(txt4.getText());   }
                        if (v.getId() == R.id.tar5) { tar5.setText(txt4.getText());   }

                        dropped.animate().x(dropped.getX()).y(dropped.getY()).setDuration(700).start();
                    }
                    if (dropped.getId() == R.id.txt5) {
                        if (v.getId() == R.id.tar1) { tar1.setText(txt5.getText());   }
                        if (v.getId() == R.id.tar2) { tar2.setText(txt5.getText());   }
                        if (v.getId() == R.id.tar3) { tar3.setText(txt5.getText());   }
                        if (v.getId() == R.id.tar4) { tar4.setText(txt5.getText());   }
                        if (v.getId() == R.id.tar5) { tar5.setText(txt5.getText());   }


                        dropped.animate().x(dropped.getX()).y(dropped.getY()).setDuration(700).start();
                    }


                    break;

            }
            // Returning true for every action of a label drag, including the start of a drag, keeps
            // this target receiving the later enter, exit and drop events.
            return true;
        }
    };

    /**
     * Works in two steps. The first press grades, and the second press opens the next exercise.
     * After the timer finishes, the label has already changed, so one press navigates.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(FCh_8_Voc_3.this, FCh_8_Voc_4.class));
        }
        else {
            // Grades before relabelling so the next press navigates. Cancelling the timer stops
            // onFinish from grading a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the OMF_Voc activity.
     */
    public void toexams(View view) {
        startActivity(new Intent(FCh_8_Voc_3.this, OMF_Voc.class));
    }


    /**
     * Reveals answers only after grading, which is shown by the relabelled button, or after the
     * time-over text. Before that, a press does nothing.
     */
    public void verify(View view){

        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // A wrong target gets the correct letter, a yellow background and its yellow flag.
            // Correct targets keep the green that calculate gave them.
            if (!tar1.getText().toString().equals(p1_ans)) {tar1.setBackgroundColor(Color.YELLOW); tar1.setText(p1_ans); yellow1=true;}
            if (!tar2.getText().toString().equals(p2_ans)) {tar2.setBackgroundColor(Color.YELLOW); tar2.setText(p2_ans); yellow2=true;}
            if (!tar3.getText().toString().equals(p3_ans)) {tar3.setBackgroundColor(Color.YELLOW); tar3.setText(p3_ans); yellow3=true;}
            if (!tar4.getText().toString().equals(p4_ans)) {tar4.setBackgroundColor(Color.YELLOW); tar4.setText(p4_ans); yellow4=true;}
            if (!tar5.getText().toString().equals(p5_ans)) {tar5.setBackgroundColor(Color.YELLOW); tar5.setText(p5_ans); yellow5=true;}

            // The fields are disabled only when answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }


    /**
     * Grades each target by exact text match against its answer letter. It writes 1 or 0 under
     * keys Ch8_Voc11 to Ch8_Voc15, sums them into total_drag, shows the mark and locks the fields.
     */
    public void calculate() {
        SharedPreferences sp = getSharedPreferences("OMF_Voc", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // In each pair, the second check reads the same unchanged text, so exactly one of the two
        // branches runs for each target.
        if (tar1.getText().toString().equals(p1_ans)) { tar1.setBackgroundColor(Color.GREEN);  editor.putInt("Ch8_Voc11", 1); editor.apply(); green1=true; }
        if (!tar1.getText().toString().equals(p1_ans)) {tar1.setBackgroundColor(Color.RED); editor.putInt("Ch8_Voc11", 0); editor.apply(); red1=true;  }

        if (tar2.getText().toString().equals(p2_ans)) { tar2.setBackgroundColor(Color.GREEN); editor.putInt("Ch8_Voc12", 1); editor.apply(); green2=true;   }
        if (!tar2.getText().toString().equals(p2_ans)) {tar2.setBackgroundColor(Color.RED); editor.putInt("Ch8_Voc12", 0); editor.apply(); red2=true;  }

        if (tar3.getText().toString().equals(p3_ans)) { tar3.setBackgroundColor(Color.GREEN); editor.putInt("Ch8_Voc13", 1); editor.apply(); green3=true;   }
        if (!tar3.getText().toString().equals(p3_ans)) {tar3.setBackgroundColor(Color.RED); editor.putInt("Ch8_Voc13", 0); editor.apply(); red3=true;  }

        if (tar4.getText().toString().equals(p4_ans)) { tar4.setBackgroundColor(Color.GREEN); editor.putInt("Ch8_Voc14", 1); editor.apply(); green4=true;   }
        if (!tar4.getText().toString().equals(p4_ans)) {tar4.setBackgroundColor(Color.RED); editor.putInt("Ch8_Voc14", 0); editor.apply(); red4=true;  }

        if (tar5.getText().toString().equals(p5_ans)) { tar5.setBackgroundColor(Color.GREEN); editor.putInt("Ch8_Voc15", 1); editor.apply(); green5=true;   }
        if (!tar5.getText().toString().equals(p5_ans)) {tar5.setBackgroundColor(Color.RED); editor.putInt("Ch8_Voc15", 0); editor.apply(); red5=true;  }




        // Reads the scores back from preferences. apply updates the in-memory values at once, so
        // this sum includes the writes above. For example, targets a, e, x, c, b score 1+1+0+1+1 =
        // 4 and display as "4/5" followed by the suffix.
        total_drag = sp.getInt("Ch8_Voc11", 0) + sp.getInt("Ch8_Voc12", 0) + sp.getInt("Ch8_Voc13", 0) + sp.getInt("Ch8_Voc14", 0) + sp.getInt("Ch8_Voc15", 0) ;
        marks.setText(Integer.toString(total_drag) + "/5 درجة");


        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);



    }



    /**
     * Derives the deadline from the remaining time and ticks once a second.
     */
    private void startTimer() {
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Splits whole seconds into minutes and seconds. For example, 61500 ms gives 61 s, which
     * displays as 01:01, and 300000 ms displays as 05:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);

    }





    /**
     * Stores the timer, colour flags, enabled states, mark and button label so
     * onRestoreInstanceState can rebuild the graded view.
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
        outState.putString("mark", marks.getText().toString());

        // The key is the same string as the label that next and onFinish set.
        outState.putString("التالي" ,btnnext.getText().toString());
    }

    /**
     * Restores the label first, because verify and next read it. After a time-over recreation, the
     * countdown shows the saved remainder rather than the time-over text.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1=savedInstanceState.getBoolean("yellow1");
        yellow2=savedInstanceState.getBoolean("yellow2");
        yellow3=savedInstanceState.getBoolean("yellow3");
        yellow4=savedInstanceState.getBoolean("yellow4");
        yellow5=savedInstanceState.getBoolean("yellow5");

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        green5=savedInstanceState.getBoolean("green5");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        red5=savedInstanceState.getBoolean("red5");

        // Colours are applied in a fixed order where later writes win. Only yellow gives yellow,
        // green gives green, and only red gives red.
        if(yellow1 && red1==false){tar1.setBackgroundColor(Color.YELLOW);}
        if(yellow2 && red2==false){tar2.setBackgroundColor(Color.YELLOW);}
        if(yellow3 && red3==false){tar3.setBackgroundColor(Color.YELLOW);}
        if(yellow4 && red4==false){tar4.setBackgroundColor(Color.YELLOW);}
        if(yellow5 && red5==false){tar5.setBackgroundColor(Color.YELLOW);}

        if(green1){tar1.setBackgroundColor(Color.GREEN);}
        if(green2){tar2.setBackgroundColor(Color.GREEN);}
        if(green3){tar3.setBackgroundColor(Color.GREEN);}
        if(green4){tar4.setBackgroundColor(Color.GREEN);}
        if(green5){tar5.setBackgroundColor(Color.GREEN);}

        if(red1 && yellow1==false){tar1.setBackgroundColor(Color.RED);}
        if(red2 && yellow2==false){tar2.setBackgroundColor(Color.RED);}
        if(red3 && yellow3==false){tar3.setBackgroundColor(Color.RED);}
        if(red4 && yellow4==false){tar4.setBackgroundColor(Color.RED);}
        if(red5 && yellow5==false){tar5.setBackgroundColor(Color.RED);}

        // A target that calculate marked red and verify then revealed has both flags set. It ends
        // yellow, which is the same as before recreation.
        if(red1==true&&yellow1==true){ tar1.setBackgroundColor(Color.YELLOW);}
        if(red2==true&&yellow2==true){ tar2.setBackgroundColor(Color.YELLOW);}
        if(red3==true&&yellow3==true){ tar3.setBackgroundColor(Color.YELLOW);}
        if(red4==true&&yellow4==true){ tar4.setBackgroundColor(Color.YELLOW);}
        if(red5==true&&yellow5==true){ tar5.setBackgroundColor(Color.YELLOW);}


        updateCountDownText();

        // Rebuilds the remaining time from the saved deadline. For example, if 120000 ms were left
        // and recreation took 3000 ms, the timer restarts with 117000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        // Only disables fields. Fields that were enabled keep the enabled state they get from the
        // layout.
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");

        if(!edit1){ tar1.setEnabled(false);}
        if(!edit2){ tar2.setEnabled(false);}
        if(!edit3){ tar3.setEnabled(false);}
        if(!edit4){ tar4.setEnabled(false);}
        if(!edit5){ tar5.setEnabled(false);}


    }

    /**
     * Without this cancel, the timer would keep running after destruction, and onFinish would
     * grade and write scores from the old instance.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
