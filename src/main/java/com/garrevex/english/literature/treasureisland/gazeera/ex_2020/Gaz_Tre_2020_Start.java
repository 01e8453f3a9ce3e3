/*
 * Runs the start screen of an exam: a tap fetches the exam data from the server into static fields
 * while a countdown and a progress dialog run, and the questions screen opens once the countdown
 * has ended with data in hand. start() starts the timer, locks the orientation, shows the dialog
 * and calls call(), which queues one authenticated Retrofit request. The timer's end and the
 * request's callbacks meet through mWaiting and mRequestsOut. An end that finds the request still
 * out and no data parks itself in mWaiting, and the callback that settles the request runs it
 * again.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2020;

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

public class Gaz_Tre_2020_Start extends AppCompatActivity {

    protected static String chapter;
    /**
     * Question texts filled from the reply in call(); ThChMC_Q1 is the one field the countdown's
     * end tests to decide whether data has arrived.
     */
    protected static String ThChMC_Q1, ThChMC_Q2, ThChMC_Q3, ThChMC_Q4, ThChMC_Q5,
            ThChMC_Q6, ThChMC_Q7, ThChMC_Q8, ThChMC_Q9, ThChMC_Q10, ThChMC_Q11, ThChMC_Q12, ThChMC_Q13, ThChMC_Q14, ThChMC_Q15;
    protected static String ThChMC_AN11, ThChMC_AN12, ThChMC_AN13, ThChMC_AN14;
    protected static String ThChMC_AN21, ThChMC_AN22, ThChMC_AN23, ThChMC_AN24;
    protected static String ThChMC_AN31, ThChMC_AN32, ThChMC_AN33, ThChMC_AN34;
    protected static String ThChMC_AN41, ThChMC_AN42, ThChMC_AN43, ThChMC_AN44;
    protected static String ThChMC_AN51, ThChMC_AN52, ThChMC_AN53, ThChMC_AN54;
    protected static String ThChMC_AN61, ThChMC_AN62, ThChMC_AN63, ThChMC_AN64;
    protected static String ThChMC_AN71, ThChMC_AN72, ThChMC_AN73, ThChMC_AN74;
    protected static String ThChMC_AN81, ThChMC_AN82, ThChMC_AN83, ThChMC_AN84;
    protected static String ThChMC_AN91, ThChMC_AN92, ThChMC_AN93, ThChMC_AN94;
    protected static String ThChMC_AN101, ThChMC_AN102, ThChMC_AN103, ThChMC_AN104;
    protected static String ThChMC_AN111, ThChMC_AN112, ThChMC_AN113, ThChMC_AN114;
    protected static String ThChMC_AN121, ThChMC_AN122, ThChMC_AN123, ThChMC_AN124;
    protected static String ThChMC_AN131, ThChMC_AN132, ThChMC_AN133, ThChMC_AN134;
    protected static String ThChMC_AN141, ThChMC_AN142, ThChMC_AN143, ThChMC_AN144;
    protected static String ThChMC_AN151, ThChMC_AN152, ThChMC_AN153, ThChMC_AN154;
    protected static String ThCh_q1, ThCh_q2, ThCh_q3, ThCh_q4, ThCh_q5, ThCh_q6, ThCh_q7, ThCh_q8, ThCh_q9;
    protected static String ThCh_q1_1, ThCh_q2_1, ThCh_q3_1, ThCh_q4_1, ThCh_q5_1, ThCh_q6_1, ThCh_q7_1, ThCh_q8_1, ThCh_q9_1;
    protected static String ThCh_q1_2, ThCh_q2_2, ThCh_q3_2, ThCh_q4_2, ThCh_q5_2, ThCh_q6_2, ThCh_q7_2, ThCh_q8_2, ThCh_q9_2;
    protected static String ThChp1_ans, ThChp2_ans, ThChp3_ans, ThChp4_ans, ThChp5_ans, ThChp6_ans, ThChp7_ans, ThChp8_ans, ThChp9_ans, ThChp10_ans, ThChp11_ans, ThChp12_ans, ThChp13_ans, ThChp14_ans, ThChp15_ans;
    protected static String ThCh_x, ThCh_a, ThCh_b, ThCh_c, ThCh_d, ThCh_e, ThCh_f, ThCh_g, ThCh_h, ThCh_i, ThCh_j, ThCh_k, ThCh_l, ThCh_m, ThCh_n;
    protected static String ThTF01, ThTF02, ThTF03, ThTF04;
    protected static String ThCh_S1, ThCh_S2, ThCh_S3, ThCh_S4, ThCh_S5, ThCh_S6, ThCh_S7, ThCh_S8, ThCh_S9, ThCh_S10, ThCh_S11, ThCh_S12, ThCh_S13, ThCh_S14, ThCh_S15;
    /**
     * Static, so the anonymous timer and the Retrofit callbacks reach the same dialog; a failure
     * path and a later timer end may each cancel and hide it.
     */
    public static ProgressDialog dialog;
    //for sound
    private MediaPlayer mp, mp2;

    //for timer
    long mTimeLeftInMillis = Launch.START_TIME;
    /**
     * Non-null only while a countdown runs: start() checks it to ignore taps during a load,
     * onFinish nulls it so a later tap can begin again, and onDestroy cancels it.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Raised in call() before queueing and lowered first in each callback, so a parked end re-run
     * by a callback counts only other requests. Example: with two loads out, the first fails, the
     * count drops to 1, and the re-run end still sees 1 with no data and parks again.
     */
    int mRequestsOut;

    //for HTTP connection
    private static final String USERNAME = "API_USERNAME_PLACEHOLDER";
    private static final String PASSWORD = "API_PASSWORD_PLACEHOLDER";
    /**
     * The header value is Base64 of user:password; NO_WRAP keeps a trailing newline out of it,
     * which OkHttp rejects in header values.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString((USERNAME + ":" + PASSWORD).getBytes(), Base64.NO_WRAP);

    //for text view
    TextView head, ustaz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        // Created once per activity and played at the end of each accepted tap in start().
        mp = MediaPlayer.create(this, R.raw.click_sound);
        head.setText(R.string.Gaz_Tre_EX2020);
        ustaz.setText(R.string.ustaz);
    }


    /**
     * Click handler for the start button; a tap while a countdown runs returns at once, so only
     * one timer exists, and a tap after it ends starts a fresh load.
     */
    public void start(View view) {
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to StudyNet server");
        dialog.show();
        // The user can dismiss the dialog with back, but the timer and the request keep running
        // and the end still acts.
        dialog.setCancelable(true);
        call();
        mp.start();
    }

    private void startTimer() {
        // Counts down from Launch.START_TIME with ticks that do nothing; only the end acts, so the
        // questions screen opens no earlier than the full wait even when the reply comes early.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Cleared first so a later tap can start a new load and onDestroy has no finished
                // timer to cancel.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the timer ends with the request pending (count 1, Q1 null), so this end
                // parks; the reply then sets Q1 and calls onFinish again with the count at 0,
                // which closes the dialog and opens the questions screen.
                if (mRequestsOut > 0 && ThChMC_Q1 == null) {
                    // Here this is the anonymous timer, so a callback can call its onFinish
                    // directly; mWaiting was nulled just above, so each run keeps it only if it
                    // parks again.
                    mWaiting = this;
                    return;
                }
                // A successful response never closes the dialog itself, so it stays open until
                // this end runs.
                dialog.cancel();
                dialog.hide();
                // This check is the only thing that decides whether the questions screen opens;
                // data that arrives after the timer ends runs it when it comes. The static fields
                // outlive this activity, so a value kept from an earlier load also passes it.
                if (ThChMC_Q1 != null) {
                    // the exam data has arrived, open the questions screen
                    Intent intent = new Intent(Gaz_Tre_2020_Start.this, Gaz_Tre_2020_Qus.class);
                    // Started from the outer activity, since the timer is not a Context.
                    Gaz_Tre_2020_Start.this.startActivity(intent);
                } else
                    Toast.makeText(Gaz_Tre_2020_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();

            }
        }.start();
    }


    /**
     * Builds a new OkHttp client and Retrofit instance on each call, then queues one request for
     * the exam list. On Android, Retrofit runs the callbacks on the main thread, so they read and
     * write the fields in turn with the timer.
     */
    protected void call() {
        //for HTTP connection
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();

                        // Copies each outgoing request with the same method and body and adds the
                        // Basic Authorization header.
                        Request request = original.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(original.method(), original.body())
                                .build();

                        return chain.proceed(request);
                    }
                })
                .build();

        // The base URL is the server address from RetrofitClient plus the API path; Retrofit
        // requires a trailing slash, which the suffix gives.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        Call<List<PostTreExam>> call = jsonPlaceHolderApi.getPostTreExam(3020);
        mRequestsOut++;
        // A tap after a parked end starts a new timer that takes over; clearing here stops the
        // older request's callback from also running the old end.
        mWaiting = null;
        call.enqueue(new Callback<List<PostTreExam>>() {
            @Override
            public void onResponse(Call<List<PostTreExam>> call, retrofit2.Response<List<PostTreExam>> response) {
                mRequestsOut--;

                // A non-2xx status shows the code and closes the dialog, then runs any parked end,
                // which shows the retry toast unless earlier data is still held.
                if (!response.isSuccessful()) {
                    String Code = "Code: " + response.code();
                    Toast.makeText(Gaz_Tre_2020_Start.this, Code, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                List<PostTreExam> posts = response.body();
                // An empty body leaves every field as it was. A parked end then runs and closes
                // the dialog; otherwise the dialog stays open until the countdown ends.
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Each element overwrites the same fields, so with several elements the last wins
                // and an empty list sets nothing; only questions 1 to 3, the first five
                // multiple-choice items and the four true/false items are read here.
                for (PostTreExam post : posts) {
                    //for question titles
                    ThCh_q1 = post.getThCh_q1();
                    ThCh_q1_1 = post.getThCh_q1_1();
                    ThCh_q1_2 = post.getThCh_q1_2();

                    ThCh_q2 = post.getThCh_q2();
                    ThCh_q2_1 = post.getThCh_q2_1();
                    ThCh_q2_2 = post.getThCh_q2_2();

                    ThCh_q3 = post.getThCh_q3();
                    ThCh_q3_1 = post.getThCh_q3_1();
                    ThCh_q3_2 = post.getThCh_q3_2();

                    //for eMCQs
                    ThChMC_Q1 = post.getThChMC_Q1();
                    ThChMC_AN11 = post.getThChMC_AN11();
                    ThChMC_AN12 = post.getThChMC_AN12();
                    ThChMC_AN13 = post.getThChMC_AN13();
                    ThChMC_AN14 = post.getThChMC_AN14();

                    ThChMC_Q2 = post.getThChMC_Q2();
                    ThChMC_AN21 = post.getThChMC_AN21();
                    ThChMC_AN22 = post.getThChMC_AN22();
                    ThChMC_AN23 = post.getThChMC_AN23();
                    ThChMC_AN24 = post.getThChMC_AN24();

                    ThChMC_Q3 = post.getThChMC_Q3();
                    ThChMC_AN31 = post.getThChMC_AN31();
                    ThChMC_AN32 = post.getThChMC_AN32();
                    ThChMC_AN33 = post.getThChMC_AN33();
                    ThChMC_AN34 = post.getThChMC_AN34();

                    ThChMC_Q4 = post.getThChMC_Q4();
                    ThChMC_AN41 = post.getThChMC_AN41();
                    ThChMC_AN42 = post.getThChMC_AN42();
                    ThChMC_AN43 = post.getThChMC_AN43();
                    ThChMC_AN44 = post.getThChMC_AN44();

                    ThChMC_Q5 = post.getThChMC_Q5();
                    ThChMC_AN51 = post.getThChMC_AN51();
                    ThChMC_AN52 = post.getThChMC_AN52();
                    ThChMC_AN53 = post.getThChMC_AN53();
                    ThChMC_AN54 = post.getThChMC_AN54();

                    //for T&F
                    ThTF01 = post.getThTF01();
                    ThTF02 = post.getThTF02();
                    ThTF03 = post.getThTF03();
                    ThTF04 = post.getThTF04();

                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<PostTreExam>> call, Throwable t) {
                // Network or conversion failure: the dialog closes now, but a countdown still
                // running will reach its end, close it again and show its own toast if no data is
                // held.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(Gaz_Tre_2020_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();

                if (mWaiting != null) mWaiting.onFinish();
            }

        });

    }

    /**
     * Pins the current orientation while still allowing the 180-degree flip of the same kind.
     * Without this, a rotation would by default recreate the activity and run onDestroy, which
     * cancels the timer and drops any parked end.
     */
    public void lockOri() {
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from running on a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Cleared so a reply arriving after destruction does not run a parked end.
        mWaiting = null;
        super.onDestroy();
    }
}
