/*
 * Shows the 2018 exam start screen and, when the start button is pressed, runs two things side by
 * side: a countdown of Launch.START_TIME and an authenticated Retrofit request that loads the exam
 * content into static fields. When the countdown ends, it opens Ex_2018_Qus if the first
 * multiple-choice question has arrived; otherwise it shows a failure toast. If a request is still
 * out at that moment, the countdown's end is parked in mWaiting and the reply replays it. The
 * content fields are static, so they are shared by every instance of the class for the life of the
 * process.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2018;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.access.Launch;
import com.garrevex.english.dataaccess.JsonPlaceHolderApi;
import com.garrevex.english.dataaccess.PostTreExam;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Ex_2018_Start extends AppCompatActivity {

    private MediaPlayer mp; //Create the variable for creating the sound
    private MediaPlayer mp2;
    //This variable for the CountDownTimer
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * call() increments this and both onResponse and onFailure decrement it, so it returns to 0
     * once every reply, good or bad, has arrived.
     */
    int mRequestsOut;

    //This variable for the start time
    long mTimeLeftInMillis = Launch.START_TIME;
    //Create the ProgressDialog object
    public static ProgressDialog dialog;
    protected static String chapter;

    TextView head, ustaz;
    //Variables for the questions of the exam
    protected static String
            ThCh_q1, ThCh_q2, ThCh_q3, ThCh_q4, ThCh_q5, ThCh_q6, ThCh_q7, ThCh_q8, ThCh_q9, ThCh_x, ThCh_n, ThCh_k, ThCh_a, ThCh_b,
            ThCh_c, ThCh_d, ThCh_e, ThCh_f, ThCh_g, ThCh_h, ThCh_i, ThCh_j, ThCh_l, ThCh_m,
            ThCh_q1_1, ThCh_q1_2, ThCh_q2_1, ThCh_q2_2, ThCh_q3_1, ThCh_q3_2, ThCh_q4_1,
            ThCh_q4_2, ThCh_q5_1, ThCh_q5_2, ThCh_q6_1, ThCh_q6_2, ThCh_q7_1, ThCh_q7_2,
            ThCh_q8_1, ThCh_q8_2, ThCh_q9_1, ThCh_q9_2,

    //Variables For answers of multiple choice
    ThChp1_ans, ThChp2_ans, ThChp3_ans, ThChp4_ans, ThChp5_ans, ThChp6_ans,
            ThChp7_ans, ThChp8_ans, ThChp9_ans, ThChp10_ans,
            ThChp11_ans, ThChp12_ans, ThChp13_ans, ThChp14_ans, ThChp15_ans,

    ThCh_S1, ThCh_S2, ThCh_S3, ThCh_S4, ThCh_S5,
            ThCh_S6, ThCh_S7, ThCh_S8, ThCh_S9,
            ThCh_S10, ThCh_S11, ThCh_S12, ThCh_S13,
            ThCh_S14, ThCh_S15,

    //Multiple choice questions
    ThChMC_Q1, ThChMC_Q2, ThChMC_Q3, ThChMC_Q4, ThChMC_Q5, ThChMC_Q6,
            ThChMC_Q7, ThChMC_Q8, ThChMC_Q9, ThChMC_Q10, ThChMC_Q11, ThChMC_Q12,
            ThChMC_Q13, ThChMC_Q14, ThChMC_Q15,

    ThTF01, ThTF02, ThTF03, ThTF04,

    ThChMC_AN11, ThChMC_AN12, ThChMC_AN13, ThChMC_AN14,
            ThChMC_AN21, ThChMC_AN22, ThChMC_AN23, ThChMC_AN24,

    ThChMC_AN31, ThChMC_AN32, ThChMC_AN33, ThChMC_AN34,
            ThChMC_AN41, ThChMC_AN42, ThChMC_AN43, ThChMC_AN44,

    ThChMC_AN51, ThChMC_AN52, ThChMC_AN53, ThChMC_AN54,
            ThChMC_AN61, ThChMC_AN62, ThChMC_AN63, ThChMC_AN64, ThChMC_AN71, ThChMC_AN72, ThChMC_AN73, ThChMC_AN74,
            ThChMC_AN81, ThChMC_AN82, ThChMC_AN83, ThChMC_AN84,
            ThChMC_AN91, ThChMC_AN92, ThChMC_AN93, ThChMC_AN94,
            ThChMC_AN101, ThChMC_AN102, ThChMC_AN103, ThChMC_AN104,

            ThChMC_AN111, ThChMC_AN112, ThChMC_AN113, ThChMC_AN114, ThChMC_AN121, ThChMC_AN122, ThChMC_AN123, ThChMC_AN124,
            ThChMC_AN131, ThChMC_AN132, ThChMC_AN133, ThChMC_AN134, ThChMC_AN141, ThChMC_AN142, ThChMC_AN143, ThChMC_AN144,
            ThChMC_AN151, ThChMC_AN152, ThChMC_AN153, ThChMC_AN154;


    /**
     * Basic authentication header value, built once when the class loads by Base64-encoding the
     * user:password string with NO_WRAP so that no line break ends up inside the header.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("<USERNAME>:<PASSWORD>".getBytes(), Base64.NO_WRAP);
    //Create the oncreate method for the start activity

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);

        mp = MediaPlayer.create(this, R.raw.click_sound);

        head.setText(R.string.exam_title_Treas_2018);
        ustaz.setText(R.string.ustaz);
    }

    //Create the the start function that will be active when the user
    // hit the button for starting the exams
    public void start(View view) {
        // A running countdown means a load is already under way, so extra taps cannot start a
        // second timer, dialog and request; the field is cleared only in onFinish, which allows
        // another attempt after the countdown ends.
        if (mCountDownTimer != null) {
            return;
        }

        //Start the countdown timer
        startTimer();

        //Lock the layout
        lockOri();

        //Code for ProgressDialog
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Brightdesk server");
        dialog.show();
        dialog.setCancelable(true);

        //Open the function responsible for the connection
        call();

        //For the sound
        mp.start();
    }

    private void startTimer() {
        // The timer ticks every second, but onTick does nothing and only the end matters, so the
        // question screen never opens before the full START_TIME has passed, even when the data
        // arrives earlier.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Clearing the field first lets start() run again after this end, whether the exam
                // opened or failed.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Waits only while nothing has arrived; because ThChMC_Q1 is static, content
                // loaded by an earlier attempt in the same process lets the screen open without
                // waiting. Parking this timer makes the next reply call onFinish again, after that
                // reply has already decremented mRequestsOut.
                if (mRequestsOut > 0 && ThChMC_Q1 == null) {
                    mWaiting = this;
                    return;
                }

                dialog.cancel();
                dialog.hide();

                // ThChMC_Q1 is the only field checked, so a reply that fills it counts as success
                // even if other fields stay null.
                if (ThChMC_Q1 != null) {
                    Intent intent = new Intent(Ex_2018_Start.this, Ex_2018_Qus.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(Ex_2018_Start.this,
                            "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }

    //Create the function responsible for the connection of the
    // questions and answers and error messages
    protected void call() {

        //For the authentication message
        OkHttpClient client = new OkHttpClient.Builder()

                //Add the header authentication
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {

                        Request original = chain.request();

                        // Rebuilds the request with the Authorization header added while keeping
                        // its method and body, so every call made through this client carries the
                        // credentials.
                        Request request = original.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(original.method(), original.body())
                                .build();

                        return chain.proceed(request);
                    }
                })
                .build();

        //Retrofit api
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        //Interface Method
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        //For getting the data
        Call<List<PostTreExam>> call = jsonPlaceHolderApi.getPostTreExam(2018);

        //Enqueue method
        mRequestsOut++;
        // Drops any countdown end parked by an earlier attempt, so this request's reply can only
        // replay an end reached after it began. The count is raised before enqueueing, so a
        // countdown that ends first sees the request as out.
        mWaiting = null;
        // On Android, Retrofit delivers these callbacks on the main thread, the same thread that
        // runs the CountDownTimer, so mRequestsOut and mWaiting are only touched from one thread.
        call.enqueue(new Callback<List<PostTreExam>>() {
            @Override
            public void onResponse(Call<List<PostTreExam>> call, retrofit2.Response<List<PostTreExam>> response) {
                mRequestsOut--;

                // A non-2xx status shows the code and closes the dialog; the content fields stay
                // as they were, so a parked countdown end then decides between the question screen
                // and the failure toast.
                if (!response.isSuccessful()) {
                    String s = "Code: " + response.code();
                    Toast.makeText(Ex_2018_Start.this, s, Toast.LENGTH_LONG).show();

                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                List<PostTreExam> postTreExam = response.body();
                // An empty body also leaves the fields unchanged; if no end is parked, the dialog
                // stays up until the countdown's own end closes it.
                if (postTreExam == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Each element overwrites the same static fields, so with several elements only
                // the last one's values remain, and an empty list sets nothing. Only the first
                // three short questions, five multiple-choice questions with four answers each,
                // and four true/false items are copied.
                for (PostTreExam postTreExm : postTreExam) {

                    ThCh_q1 = postTreExm.getThCh_q1();
                    ThCh_q1_1 = postTreExm.getThCh_q1_1();
                    ThCh_q1_2 = postTreExm.getThCh_q1_2();
                    ThCh_q2 = postTreExm.getThCh_q2();
                    ThCh_q2_1 = postTreExm.getThCh_q2_1();
                    ThCh_q2_2 = postTreExm.getThCh_q2_2();
                    ThCh_q3 = postTreExm.getThCh_q3();
                    ThCh_q3_1 = postTreExm.getThCh_q3_1();
                    ThCh_q3_2 = postTreExm.getThCh_q3_2();

                    ThChMC_Q1 = postTreExm.getThChMC_Q1();
                    ThChMC_AN11 = postTreExm.getThChMC_AN11();
                    ThChMC_AN12 = postTreExm.getThChMC_AN12();
                    ThChMC_AN13 = postTreExm.getThChMC_AN13();
                    ThChMC_AN14 = postTreExm.getThChMC_AN14();

                    ThChMC_Q2 = postTreExm.getThChMC_Q2();
                    ThChMC_AN21 = postTreExm.getThChMC_AN21();
                    ThChMC_AN22 = postTreExm.getThChMC_AN22();
                    ThChMC_AN23 = postTreExm.getThChMC_AN23();
                    ThChMC_AN24 = postTreExm.getThChMC_AN24();

                    ThChMC_Q3 = postTreExm.getThChMC_Q3();
                    ThChMC_AN31 = postTreExm.getThChMC_AN31();
                    ThChMC_AN32 = postTreExm.getThChMC_AN32();
                    ThChMC_AN33 = postTreExm.getThChMC_AN33();
                    ThChMC_AN34 = postTreExm.getThChMC_AN34();

                    ThChMC_Q4 = postTreExm.getThChMC_Q4();
                    ThChMC_AN41 = postTreExm.getThChMC_AN41();
                    ThChMC_AN42 = postTreExm.getThChMC_AN42();
                    ThChMC_AN43 = postTreExm.getThChMC_AN43();
                    ThChMC_AN44 = postTreExm.getThChMC_AN44();

                    ThChMC_Q5 = postTreExm.getThChMC_Q5();
                    ThChMC_AN51 = postTreExm.getThChMC_AN51();
                    ThChMC_AN52 = postTreExm.getThChMC_AN52();
                    ThChMC_AN53 = postTreExm.getThChMC_AN53();
                    ThChMC_AN54 = postTreExm.getThChMC_AN54();

                    ThTF01 = postTreExm.getThTF01();
                    ThTF02 = postTreExm.getThTF02();
                    ThTF03 = postTreExm.getThTF03();
                    ThTF04 = postTreExm.getThTF04();


                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }


            @Override
            public void onFailure(Call<List<PostTreExam>> call, Throwable t) {
                // Runs when no usable HTTP response came back; after the count drops, any parked
                // end runs, and with the content still empty it shows its own toast after this
                // one.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(Ex_2018_Start.this,
                        "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();
                if (mWaiting != null) mWaiting.onFinish();
            }

        });
    }


    //Lock the screen to its current orientation
    public void lockOri() {
        // Locks to sensor-landscape or sensor-portrait, whichever matches the current orientation.
        // Flips within that orientation are still allowed, but switching between them is not,
        // since that would recreate the activity and lose the timer and dialog held in its fields.
        int orientation = getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from running after the activity is gone, and clearing mWaiting
        // stops a late reply from replaying a parked end from a destroyed activity; such a reply
        // still runs and writes the static fields.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
