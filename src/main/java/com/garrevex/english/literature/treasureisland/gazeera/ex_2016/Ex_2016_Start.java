/*
 * Starts an exam: a start tap locks orientation, shows a progress dialog, starts a fixed countdown
 * and sends one authenticated Retrofit request for the exam content. The reply copies each
 * returned item's questions and answers into static fields of this class. When the countdown ends
 * it opens the question screen if the first multiple-choice question is loaded, and shows an error
 * toast otherwise. If the countdown ends while a request is still out and nothing is loaded, it
 * parks itself in mWaiting, and the reply, success or failure, runs that end again.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2016;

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

public class Ex_2016_Start extends AppCompatActivity {

    private MediaPlayer mp2, mp;
    TextView head, ustaz;
    protected static String chapter;
    protected static String ThCh_a, ThCh_b, ThCh_c, ThCh_d, ThCh_e, ThCh_f, ThCh_g, ThCh_h, ThCh_i, ThCh_j, ThCh_k, ThCh_l, ThCh_m, ThCh_n;
    protected static String ThChp1_ans, ThChp2_ans, ThChp3_ans, ThChp4_ans, ThChp5_ans;
    protected static String ThChp6_ans, ThChp7_ans, ThChp8_ans, ThChp9_ans, ThChp10_ans;
    protected static String ThChp11_ans, ThChp12_ans, ThChp13_ans, ThChp14_ans, ThChp15_ans;
    protected static String ThCh_S1, ThCh_S2, ThCh_S3, ThCh_S4, ThCh_S5;
    protected static String ThCh_S6, ThCh_S7, ThCh_S8, ThCh_S9, ThCh_S10;
    protected static String ThCh_S11, ThCh_S12, ThCh_S13, ThCh_S14, ThCh_S15;

    protected static String ThCh_q1;
    protected static String ThCh_x;
    protected static String ThCh_q1_1;
    protected static String ThCh_q1_2;
    protected static String ThCh_q2;
    protected static String ThCh_q2_1;
    protected static String ThCh_q2_2;
    protected static String ThCh_q3;
    protected static String ThCh_q3_1;
    protected static String ThCh_q3_2;
    protected static String ThCh_q4;
    protected static String ThCh_q4_1;
    protected static String ThCh_q4_2;
    protected static String ThCh_q5;
    protected static String ThCh_q5_1;
    protected static String ThCh_q5_2;
    protected static String ThCh_q6;
    protected static String ThCh_q6_1;
    protected static String ThCh_q6_2;
    protected static String ThCh_q7;
    protected static String ThCh_q7_1;
    protected static String ThCh_q7_2;
    protected static String ThCh_q8;
    protected static String ThCh_q8_1;
    protected static String ThCh_q8_2;
    protected static String ThCh_q9;
    protected static String ThCh_q9_1;
    protected static String ThCh_q9_2;

    /**
     * ThChMC_Q1 doubles as the loaded flag: the countdown end opens the question screen only when
     * it is non-null. Because it is static it outlives this activity, so once set by an earlier
     * visit the next countdown end opens the screen at once without waiting for the new reply.
     */
    protected static String ThChMC_Q1;
    protected static String ThChMC_AN11;
    protected static String ThChMC_AN12;
    protected static String ThChMC_AN13;
    protected static String ThChMC_AN14;

    protected static String ThChMC_Q2;
    protected static String ThChMC_AN21;
    protected static String ThChMC_AN22;
    protected static String ThChMC_AN23;
    protected static String ThChMC_AN24;

    protected static String ThChMC_Q3;
    protected static String ThChMC_AN31;
    protected static String ThChMC_AN32;
    protected static String ThChMC_AN33;
    protected static String ThChMC_AN34;

    protected static String ThChMC_Q4;
    protected static String ThChMC_AN41;
    protected static String ThChMC_AN42;
    protected static String ThChMC_AN43;
    protected static String ThChMC_AN44;

    protected static String ThChMC_Q5;
    protected static String ThChMC_AN51;
    protected static String ThChMC_AN52;
    protected static String ThChMC_AN53;
    protected static String ThChMC_AN54;

    protected static String ThChMC_Q6;
    protected static String ThChMC_AN61;
    protected static String ThChMC_AN62;
    protected static String ThChMC_AN63;
    protected static String ThChMC_AN64;

    protected static String ThChMC_Q7;
    protected static String ThChMC_AN71;
    protected static String ThChMC_AN72;
    protected static String ThChMC_AN73;
    protected static String ThChMC_AN74;

    protected static String ThChMC_Q8;
    protected static String ThChMC_AN81;
    protected static String ThChMC_AN82;
    protected static String ThChMC_AN83;
    protected static String ThChMC_AN84;

    protected static String ThChMC_Q9;
    protected static String ThChMC_AN91;
    protected static String ThChMC_AN92;
    protected static String ThChMC_AN93;
    protected static String ThChMC_AN94;

    protected static String ThChMC_Q10;
    protected static String ThChMC_AN101;
    protected static String ThChMC_AN102;
    protected static String ThChMC_AN103;
    protected static String ThChMC_AN104;

    protected static String ThChMC_Q11;
    protected static String ThChMC_AN111;
    protected static String ThChMC_AN112;
    protected static String ThChMC_AN113;
    protected static String ThChMC_AN114;

    protected static String ThChMC_Q12;
    protected static String ThChMC_AN121;
    protected static String ThChMC_AN122;
    protected static String ThChMC_AN123;
    protected static String ThChMC_AN124;

    protected static String ThChMC_Q13;
    protected static String ThChMC_AN131;
    protected static String ThChMC_AN132;
    protected static String ThChMC_AN133;
    protected static String ThChMC_AN134;

    protected static String ThChMC_Q14;
    protected static String ThChMC_AN141;
    protected static String ThChMC_AN142;
    protected static String ThChMC_AN143;
    protected static String ThChMC_AN144;

    protected static String ThChMC_Q15;
    protected static String ThChMC_AN151;
    protected static String ThChMC_AN152;
    protected static String ThChMC_AN153;
    protected static String ThChMC_AN154;

    /**
     * Four true/false items, filled from the reply together with the question fields above.
     */
    protected static String ThTF01;
    protected static String ThTF02;
    protected static String ThTF03;
    protected static String ThTF04;
    /**
     * Created on each start tap and dismissed only when a countdown end goes ahead; a parked end
     * leaves it showing until the reply arrives.
     */
    public static ProgressDialog dialog;

    /**
     * Length of the fixed delay; onTick is empty and never lowers it, so every countdown runs its
     * full length.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Raised just before each request is queued and lowered in both callbacks, so it returns to 0
     * once every request has answered or failed.
     */
    int mRequestsOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only sets the texts and loads the click sound; nothing is fetched until the start tap.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        mp = MediaPlayer.create(this, R.raw.click_sound);

        head.setText(R.string.GTre_EX2016);

        ustaz.setText(com.garrevex.english.R.string.ustaz);
    }

    /**
     * Orientation is locked first so a rotation cannot recreate the activity while the dialog,
     * timer and request are pending. The timer starts before the request, so the next screen opens
     * after the fixed delay, not when an earlier response arrives.
     */
    public void start(View view) {
        // A second tap while a countdown runs is ignored; onFinish clears the field, so a tap
        // after the end starts a new round.
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();

        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to LearnHub server");
        dialog.show();
        // The user can dismiss the dialog with back, but that stops neither the countdown nor the
        // request.
        dialog.setCancelable(true);
        call();

        // enqueue returns at once, so the sound plays while the request is still out.
        mp.start();
    }

    private void startTimer() {
        // Ticks every second, but only onFinish does anything.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onFinish() {
                // Cleared first so start accepts a new tap and onDestroy has nothing left to
                // cancel.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Parks only when both hold. Example: the countdown ends with one request out and
                // ThChMC_Q1 null, so this end is stored and the dialog stays up. The reply later
                // lowers the counter to 0, fills the fields and calls onFinish again, which now
                // skips this branch and opens the screen.
                if (mRequestsOut > 0 && ThChMC_Q1 == null) {
                    mWaiting = this;
                    return;
                }
                dialog.cancel();
                dialog.hide();

                // With no loaded question, whether after an error reply, a failure or an empty
                // list, only the toast is shown and the user can tap start again.
                if (ThChMC_Q1 != null) {
                    final Intent intent = new Intent(Ex_2016_Start.this, Ex_2016_Qus.class);
                    startActivity(intent);
                } else {
                    Toast toast = Toast.makeText(Ex_2016_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG);
                    toast.show();
                }
            }

            @Override
            public void onTick(long l) {

            }
        }.start();
    }

    /**
     * Built once when the class loads: the credential text encoded as Base64 without line breaks
     * after the "Basic " scheme word.
     */
    private static final String AUTH =
            "Basic " + Base64.encodeToString("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP);

    protected void call() {
        // Adds the Authorization header to every request sent through this client; rebuilding with
        // the same method and body leaves the rest of the request unchanged.
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                request = request.newBuilder()
                        .addHeader("Authorization", AUTH)
                        .method(request.method(), request.body())
                        .build();
                return chain.proceed(request);
            }
        };

        // A new client and Retrofit instance are built on each call, so no connection setup
        // carries over between taps.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();

        // Retrofit needs a base URL ending in "/", which the appended path supplies.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        Call<List<PostTreExam>> call2 = jsonPlaceHolderApi.getPostTreExam(3016);
        // Counted before queueing so the countdown end never sees zero while this request is
        // pending. Clearing mWaiting drops any end parked for an earlier request, so this reply
        // only resumes an end that comes after this point.
        mRequestsOut++;
        mWaiting = null;
        call2.enqueue(new Callback<List<PostTreExam>>() {
            @Override
            public void onResponse(Call<List<PostTreExam>> call, retrofit2.Response<List<PostTreExam>> response) {
                mRequestsOut--;
                // A non-2xx reply, for example 404, shows "Code: 404", then resumes any parked
                // end, which shows the connection toast unless ThChMC_Q1 is already set.
                if (!response.isSuccessful()) {
                    String msg = "Code: " + response.code();
                    Toast.makeText(Ex_2016_Start.this, msg, Toast.LENGTH_LONG).show();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                List<PostTreExam> postTreExams = response.body();
                // With no body the fields stay as they were; the parked end still runs so the
                // dialog does not stay up.
                if (postTreExams == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                // Each element overwrites the same static fields, so the last one wins; an empty
                // list leaves them unchanged.
                for (PostTreExam postTreExam : postTreExams) {

                    ThCh_q1 = postTreExam.getThCh_q1();
                    ThCh_q1_1 = postTreExam.getThCh_q1_1();
                    ThCh_q1_2 = postTreExam.getThCh_q1_2();

                    ThCh_q2 = postTreExam.getThCh_q2();
                    ThCh_q2_1 = postTreExam.getThCh_q2_1();
                    ThCh_q2_2 = postTreExam.getThCh_q2_2();

                    ThCh_q3 = postTreExam.getThCh_q3();
                    ThCh_q3_1 = postTreExam.getThCh_q3_1();
                    ThCh_q3_2 = postTreExam.getThCh_q3_2();

                    ThChMC_Q1 = postTreExam.getThChMC_Q1();
                    ThChMC_AN11 = postTreExam.getThChMC_AN11();
                    ThChMC_AN12 = postTreExam.getThChMC_AN12();
                    ThChMC_AN13 = postTreExam.getThChMC_AN13();
                    ThChMC_AN14 = postTreExam.getThChMC_AN14();

                    ThChMC_Q2 = postTreExam.getThChMC_Q2();
                    ThChMC_AN21 = postTreExam.getThChMC_AN21();
                    ThChMC_AN22 = postTreExam.getThChMC_AN22();
                    ThChMC_AN23 = postTreExam.getThChMC_AN23();
                    ThChMC_AN24 = postTreExam.getThChMC_AN24();

                    ThChMC_Q3 = postTreExam.getThChMC_Q3();
                    ThChMC_AN31 = postTreExam.getThChMC_AN31();
                    ThChMC_AN32 = postTreExam.getThChMC_AN32();
                    ThChMC_AN33 = postTreExam.getThChMC_AN33();
                    ThChMC_AN34 = postTreExam.getThChMC_AN34();

                    ThChMC_Q4 = postTreExam.getThChMC_Q4();
                    ThChMC_AN41 = postTreExam.getThChMC_AN41();
                    ThChMC_AN42 = postTreExam.getThChMC_AN42();
                    ThChMC_AN43 = postTreExam.getThChMC_AN43();
                    ThChMC_AN44 = postTreExam.getThChMC_AN44();

                    ThChMC_Q5 = postTreExam.getThChMC_Q5();
                    ThChMC_AN51 = postTreExam.getThChMC_AN51();
                    ThChMC_AN52 = postTreExam.getThChMC_AN52();
                    ThChMC_AN53 = postTreExam.getThChMC_AN53();
                    ThChMC_AN54 = postTreExam.getThChMC_AN54();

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
                mRequestsOut--;
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                if (mWaiting != null) mWaiting.onFinish();
            }

        });
    }

    /**
     * Locks the screen to the orientation it currently has.
     */
    public void lockOri() {
        // The sensor variants still allow a half turn within the current orientation; any
        // orientation that is not landscape, including undefined, locks to portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from touching the dialog or starting an activity after
        // destruction, and clearing mWaiting stops a late reply from running a parked end.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
