/*
 * Shows the start screen of the 2017 exam and loads its questions from the exam server before
 * moving to the question screen. A tap on start begins a countdown, locks the orientation, shows a
 * progress dialog and sends an authorized Retrofit request. The reply copies question and answer
 * texts into protected static fields that outlive the activity. If the countdown ends while a
 * request is out and nothing is loaded, it parks itself in mWaiting, and the reply or failure
 * reruns its finish. Whether the first multiple-choice question is non-null decides between
 * opening Ex_2017_Qus and showing an error toast.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2017;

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

public class Ex_2017_Start extends AppCompatActivity {
    TextView head, ustaz;
    public static ProgressDialog dialog;
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Counts requests enqueued but not yet answered; onFinish waits while it is above 0 and no
     * question is loaded.
     */
    int mRequestsOut;

    private MediaPlayer mp;
    private MediaPlayer mp2;
    /**
     * Countdown length, taken from Launch.START_TIME; no code here changes it, so every start uses
     * the same length.
     */
    long mTimeLeftInMillis = Launch.START_TIME;

    /**
     * Static fields written by the reply; values from an earlier load stay until a later reply
     * overwrites them.
     */
    protected static String ThCh_q1, ThCh_q1_1, ThCh_q1_2;
    protected static String ThCh_q2, ThCh_q2_1, ThCh_q2_2;
    protected static String ThCh_q3, ThCh_q3_1, ThCh_q3_2;
    protected static String ThCh_q4, ThCh_q4_1, ThCh_q4_2;
    protected static String ThCh_q5, ThCh_q5_1, ThCh_q5_2;
    protected static String ThCh_q6, ThCh_q6_1, ThCh_q6_2;
    protected static String ThCh_q7, ThCh_q7_1, ThCh_q7_2;
    protected static String ThCh_q8, ThCh_q8_1, ThCh_q8_2;
    protected static String ThCh_q9, ThCh_q9_1, ThCh_q9_2;
    protected static String ThCh_S1, ThCh_S2, ThCh_S3, ThCh_S4, ThCh_S5, ThCh_S6, ThCh_S7, ThCh_S8, ThCh_S9, ThCh_S10, ThCh_S11, ThCh_S12, ThCh_S13, ThCh_S14, ThCh_S15;
    protected static String ThCh_a, ThCh_b, ThCh_c, ThCh_d, ThCh_e,ThCh_f, ThCh_g, ThCh_h, ThCh_i, ThCh_j, ThCh_k, ThCh_l, ThCh_m, ThCh_n, ThCh_x;

    protected static String ThChp1_ans, ThChp2_ans, ThChp3_ans, ThChp4_ans, ThChp5_ans, ThChp6_ans, ThChp7_ans, ThChp8_ans, ThChp9_ans, ThChp10_ans, ThChp11_ans, ThChp12_ans, ThChp13_ans, ThChp14_ans, ThChp15_ans;

    protected static String ThChMC_Q1, ThChMC_AN11, ThChMC_AN12, ThChMC_AN13, ThChMC_AN14, ThChMC_AN101, ThChMC_AN102, ThChMC_AN103, ThChMC_AN104;
    protected static String ThChMC_Q2, ThChMC_AN21, ThChMC_AN22, ThChMC_AN23, ThChMC_AN24, ThChMC_AN111, ThChMC_AN112, ThChMC_AN113, ThChMC_AN114;
    protected static String ThChMC_Q3, ThChMC_AN31, ThChMC_AN32, ThChMC_AN33, ThChMC_AN34, ThChMC_AN121, ThChMC_AN122, ThChMC_AN123, ThChMC_AN124;
    protected static String ThChMC_Q4, ThChMC_AN41, ThChMC_AN42, ThChMC_AN43, ThChMC_AN44, ThChMC_AN131, ThChMC_AN132, ThChMC_AN133, ThChMC_AN134;
    protected static String ThChMC_Q5, ThChMC_AN51, ThChMC_AN52, ThChMC_AN53, ThChMC_AN54, ThChMC_AN141, ThChMC_AN142, ThChMC_AN143, ThChMC_AN144;
    protected static String ThChMC_Q6, ThChMC_AN61, ThChMC_AN62, ThChMC_AN63, ThChMC_AN64, ThChMC_AN151, ThChMC_AN152, ThChMC_AN153, ThChMC_AN154;
    protected static String ThChMC_Q7, ThChMC_AN71, ThChMC_AN72, ThChMC_AN73, ThChMC_AN74, ThChMC_AN81, ThChMC_AN82, ThChMC_AN83, ThChMC_AN84;
    protected static String ThChMC_Q8, ThChMC_AN91, ThChMC_AN92, ThChMC_AN93, ThChMC_AN94;
    protected static String ThChMC_Q9;
    protected static String ThChMC_Q10;
    protected static String ThChMC_Q11;
    protected static String ThChMC_Q12;
    protected static String ThChMC_Q13;
    protected static String ThChMC_Q14;
    protected static String ThChMC_Q15;

    /**
     * Basic header value: the user and password joined by a colon, Base64-encoded with NO_WRAP so
     * no newline lands inside the header; it is built once when the class loads.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString(("USERNAME" + ":" + "PASSWORD").getBytes(), Base64.NO_WRAP);

    protected static String ThTF01, ThTF02, ThTF03, ThTF04;

    protected static String chapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        mp = MediaPlayer.create(Ex_2017_Start.this, R.raw.click_sound);

        head.setText(R.string.GTre_EX2017);
        ustaz.setText(R.string.ustaz);

    }

    /**
     * The timer starts before the request. The screen moves on after a fixed time, however soon
     * the server answers, or when a slower answer comes.
     */
    public void start(View view) {
        // A running countdown means a load is under way, so a second tap is ignored; onFinish
        // clears the field so a later tap can retry.
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        lockOri();
        dialog = new ProgressDialog(Ex_2017_Start.this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to exam server");
        dialog.show();
        // Cancelable, so the user can dismiss the dialog while the countdown and request keep
        // running.
        dialog.setCancelable(true);
        call();
        mp.start();
    }



    private void startTimer() {
        // Ticks every second, but only onFinish does any work.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: a 401 reply has already lowered the count to 0, so the countdown does
                // not wait and goes straight to the toast.
                if (mRequestsOut > 0 && ThChMC_Q1 == null) {
                    mWaiting = this;
                    return;
                }
                // Cancel followed by hide closes the static dialog even if the user has already
                // dismissed it.
                dialog.cancel();
                dialog.hide();
                // Only the first multiple-choice question is checked; the other fields may still
                // be null.
                if (ThChMC_Q1 != null) {
                    Intent intent = new Intent(Ex_2017_Start.this, Ex_2017_Qus.class);
                    startActivity(intent);
                } else {
                    // Shown when no question has arrived by the time the timer and the request
                    // have ended.
                    Toast.makeText(Ex_2017_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }







    protected void call() {
        // A new client and Retrofit instance are built on every call; the interceptor adds the
        // Basic Authorization header to each request and keeps its method and body.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        Request request = original.newBuilder().addHeader("Authorization", AUTH)
                                .method(original.method(), original.body())
                                .build();
                        return chain.proceed(request);
                    }
                }).build();

      // Retrofit requires the base URL to end with a slash, which the appended path supplies.
      Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        Call<List<PostTreExam>> post = jsonPlaceHolderApi.getPostTreExam(3017);

        // Counted before enqueue so a countdown ending before the reply sees the request as
        // outstanding; mWaiting is cleared so a countdown parked by an earlier request is not
        // resumed by this one.
        mRequestsOut++;
        mWaiting = null;
        post.enqueue(new Callback<List<PostTreExam>>() {
            // On Android, Retrofit delivers this callback on the main thread, the same thread as
            // the countdown, so the counter and fields are touched from one thread.
            @Override
            public void onResponse(Call<List<PostTreExam>> call, retrofit2.Response<List<PostTreExam>> response) {
                mRequestsOut--;
                // A non-2xx status shows, for example, "Code: 404" and loads nothing. It then
                // resumes a parked countdown, which falls through to the toast unless an earlier
                // load left ThChMC_Q1 set.
                if (!response.isSuccessful()) {
                    String x = "Code: " + response.code();
                    Toast.makeText(Ex_2017_Start.this, x, Toast.LENGTH_LONG).show();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                List<PostTreExam> posts = response.body();
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                // Each element overwrites the same fields, so the last one wins; an empty list
                // loads nothing, and a parked countdown then shows the toast.
                for (PostTreExam postTreExam : posts) {

                    ThCh_q1 = postTreExam.getThCh_q1();
                    ThCh_q1_1 = postTreExam.getThCh_q1_1();
                    ThCh_q1_2 = postTreExam.getThCh_q1_2();
                    ThCh_q2 = postTreExam.getThCh_q2();
                    ThCh_q2_1 = postTreExam.getThCh_q2_1();
                    ThCh_q2_2 = postTreExam.getThCh_q2_2();
                    ThCh_q3 = postTreExam.getThCh_q3();
                    ThCh_q3_1 = postTreExam.getThCh_q3_1();
                    ThCh_q3_2 = postTreExam.getThCh_q3_2();
                    ThChMC_Q1 =postTreExam.getThChMC_Q1();
                    ThChMC_AN11 =postTreExam.getThChMC_AN11();
                    ThChMC_AN12 =postTreExam.getThChMC_AN12();
                    ThChMC_AN13 =postTreExam.getThChMC_AN13();
                    ThChMC_AN14 =postTreExam.getThChMC_AN14();
                    ThChMC_Q2 =postTreExam.getThChMC_Q2();
                    ThChMC_AN21 =postTreExam.getThChMC_AN21();
                    ThChMC_AN22 =postTreExam.getThChMC_AN22();
                    ThChMC_AN23 =postTreExam.getThChMC_AN23();
                    ThChMC_AN24 =postTreExam.getThChMC_AN24();
                    ThChMC_Q3 =postTreExam.getThChMC_Q3();
                    ThChMC_AN31 =postTreExam.getThChMC_AN31();
                    ThChMC_AN32 =postTreExam.getThChMC_AN32();
                    ThChMC_AN33 =postTreExam.getThChMC_AN33();
                    ThChMC_AN34 =postTreExam.getThChMC_AN34();
                    ThChMC_Q4 =postTreExam.getThChMC_Q4();
                    ThChMC_AN41 =postTreExam.getThChMC_AN41();
                    ThChMC_AN42 =postTreExam.getThChMC_AN42();
                    ThChMC_AN43 =postTreExam.getThChMC_AN43();
                    ThChMC_AN44 =postTreExam.getThChMC_AN44();
                    ThChMC_Q5 =postTreExam.getThChMC_Q5();
                    ThChMC_AN51 =postTreExam.getThChMC_AN51();
                    ThChMC_AN52 =postTreExam.getThChMC_AN52();
                    ThChMC_AN53 =postTreExam.getThChMC_AN53();
                    ThChMC_AN54 =postTreExam.getThChMC_AN54();
                    ThTF01 = postTreExam.getThTF01();
                    ThTF02 = postTreExam.getThTF02();
                    ThTF03 = postTreExam.getThTF03();
                    ThTF04 = postTreExam.getThTF04();

                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<PostTreExam>> call, Throwable t) {
                // The count is lowered before resuming, so the rerun onFinish no longer waits and
                // chooses by whatever is loaded.
                mRequestsOut--;
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }




    /**
     * Locks the screen to the sensor variant of its current orientation, so turning the device
     * during the load cannot switch to the other orientation and recreate the activity.
     */
    public void lockOri() {
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled and mWaiting cleared, so a reply arriving after destruction
        // does not run onFinish or start a new screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
