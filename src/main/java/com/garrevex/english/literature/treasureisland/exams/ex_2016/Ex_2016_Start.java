/*
 * Runs the start screen of an exam. Tapping start begins a fixed countdown, shows a progress
 * dialog and fetches exam id 2016 through Retrofit, copying the returned strings into static
 * fields. When the countdown ends, it opens Ex_2016_Qus if ThChMC_Q1 has arrived, or shows an
 * error toast otherwise. If the countdown ends while a request is still out and no data has come,
 * its end is parked in mWaiting and replayed by the reply or failure callback. onDestroy cancels
 * the timer and drops any parked end.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2016;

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

    TextView head, ustaz;
    private MediaPlayer mp, mp2;
    /**
     * Static so the timer and the network callbacks reach the same dialog; start replaces it on
     * each run.
     */
    public static ProgressDialog dialog;

    /**
     * Protected static, so other classes in this package can read the loaded exam; values stay set
     * across launches until a later reply overwrites them.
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
    // END OF 1st AREA
    protected static String ThChMC_Q1, ThChMC_AN11, ThChMC_AN12, ThChMC_AN13, ThChMC_AN14;
    protected static String ThChMC_Q2, ThChMC_AN21, ThChMC_AN22, ThChMC_AN23, ThChMC_AN24;
    protected static String ThChMC_Q3, ThChMC_AN31, ThChMC_AN32, ThChMC_AN33, ThChMC_AN34;
    protected static String ThChMC_Q4, ThChMC_AN41, ThChMC_AN42, ThChMC_AN43, ThChMC_AN44;
    protected static String ThChMC_Q5, ThChMC_AN51, ThChMC_AN52, ThChMC_AN53, ThChMC_AN54;
    // END OF 2nd AREA

    protected static String ThCh_a, ThCh_b, ThCh_c, ThCh_d, ThCh_e, ThCh_f, ThCh_g, ThCh_h, ThCh_i, ThCh_j, ThCh_k, ThCh_m, ThCh_n, ThCh_l, ThCh_x;

    protected static String ThTF01, ThTF02, ThTF03, ThTF04;
    // END OF 3rd AREA

    protected static String chapter, ThCh_S1, ThCh_S2, ThCh_S3, ThCh_S4, ThCh_S5, ThCh_S6, ThCh_S7, ThCh_S8, ThCh_S9, ThCh_S10,
            ThCh_S11, ThCh_S12, ThCh_S13, ThCh_S14, ThCh_S15;
    protected static String ThChMC_Q6, ThChMC_AN61, ThChMC_AN62, ThChMC_AN63, ThChMC_AN64;
    protected static String ThChMC_Q7, ThChMC_AN71, ThChMC_AN72, ThChMC_AN73, ThChMC_AN74;
    protected static String ThChMC_Q8, ThChMC_AN81, ThChMC_AN82, ThChMC_AN83, ThChMC_AN84;
    protected static String ThChMC_Q9, ThChMC_AN91, ThChMC_AN92, ThChMC_AN93, ThChMC_AN94;
    protected static String ThChMC_Q10, ThChMC_AN101, ThChMC_AN102, ThChMC_AN103, ThChMC_AN104;
    protected static String ThChMC_Q11, ThChMC_AN111, ThChMC_AN112, ThChMC_AN113, ThChMC_AN114;
    protected static String ThChMC_Q12, ThChMC_AN121, ThChMC_AN122, ThChMC_AN123, ThChMC_AN124;
    protected static String ThChMC_Q13, ThChMC_AN131, ThChMC_AN132, ThChMC_AN133, ThChMC_AN134;
    protected static String ThChMC_Q14, ThChMC_AN141, ThChMC_AN142, ThChMC_AN143, ThChMC_AN144;
    protected static String ThChMC_Q15, ThChMC_AN151, ThChMC_AN152, ThChMC_AN153, ThChMC_AN154;
    protected static String ThChp1_ans, ThChp2_ans, ThChp3_ans, ThChp4_ans, ThChp5_ans, ThChp6_ans, ThChp7_ans, ThChp8_ans, ThChp9_ans, ThChp10_ans, ThChp11_ans, ThChp12_ans, ThChp13_ans, ThChp14_ans, ThChp15_ans;
    /**
     * Non-null while a countdown runs; start ignores further taps until onFinish clears it.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    int mRequestsOut;

    /**
     * This is passed to CountDownTimer, so it is the wait in milliseconds before the question
     * screen opens, unless the reply comes later.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    /**
     * Built once at class load as "Basic " plus the Base64 of user:password; NO_WRAP keeps it on
     * one line, as an HTTP header needs.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString(("API_USER" + ":" + "API_PASSWORD").getBytes(), Base64.NO_WRAP);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        head = (TextView) findViewById(R.id.head);
        ustaz = (TextView) findViewById(R.id.ustaz);
        // Click sound played at the end of start.
        mp = MediaPlayer.create(this, R.raw.click_sound);
        head.setText(R.string.exam_title_Treas_2016);
        ustaz.setText(R.string.ustaz);
    }
    public void start(View view) {
        if (mCountDownTimer != null) {
            return;
        }
        // The timer is set first, so the mCountDownTimer guard above already blocks a second tap
        // before the request is made.
        startTimer();
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to ExamHub server");
        dialog.show();
        // Back can dismiss the dialog, but nothing cancels the timer or the request when it does,
        // so the countdown still ends and may open the next screen.
        dialog.setCancelable(true);
        call();
        mp.start();
    }
    private void startTimer() {
        // Counts down mTimeLeftInMillis with one-second ticks that do nothing; only the end
        // matters.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {}
            @Override
            public void onFinish() {
                // Cleared first, so start can run again after this end, even when the end is
                // parked.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // ThChMC_Q1 is the readiness test. Because it is static, data from an earlier
                // launch also counts, and then the screen opens without waiting for the current
                // request.
                if (mRequestsOut > 0 && ThChMC_Q1 == null) {
                    // this is the timer itself; a callback calls its onFinish again after
                    // decrementing mRequestsOut, so the re-run passes this check.
                    mWaiting = this;
                    return;
                }
                // The dialog is dismissed whichever way the wait ends.
                dialog.cancel();
                dialog.hide();
                if (ThChMC_Q1 != null){
                    Intent g = new Intent(Ex_2016_Start.this, Ex_2016_Qus.class);
                    startActivity(g);
                } else {
                    // Shown when no question has arrived, for example after an error reply or a
                    // failure.
                    Toast.makeText(Ex_2016_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }
    protected void call() {
        // Every request from this client gets the Authorization header; the method and body are
        // passed through unchanged.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                Request newRequest = request.newBuilder()
                        .addHeader("Authorization", AUTH)
                        .method(request.method(), request.body())
                        .build();
                return chain.proceed(newRequest);
            }
        }).build();
        // A new client and Retrofit instance are built on each call. The base URL is the
        // RetrofitClient server root plus "FinalApi/public/", and Retrofit requires it to end with
        // a slash.
        Retrofit retrofitPost = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofitPost.create(JsonPlaceHolderApi.class);

        // The id passed to getPostTreExam selects which exam the server returns.
        int ex_id = 2016;
        Call<List<PostTreExam>> call = jsonPlaceHolderApi.getPostTreExam(ex_id);

        // Counted before enqueue, so a countdown that ends before the reply sees the request as
        // out. mWaiting is reset because no end is parked for this new call yet.
        mRequestsOut++;
        mWaiting = null;
        // Retrofit on Android delivers these callbacks on the main thread, the same thread as the
        // timer's onFinish, so mRequestsOut and mWaiting are only touched from one thread.
        call.enqueue(new Callback<List<PostTreExam>>() {
            @Override
            public void onResponse(Call<List<PostTreExam>> call, retrofit2.Response<List<PostTreExam>> response) {
                // Decremented before any parked end is replayed, so that re-run sees zero requests
                // out.
                mRequestsOut--;
                // A non-2xx reply shows its status code, e.g. "Code: 404", and leaves the fields
                // as they were.
                if (!response.isSuccessful()) {
                    String code = ("Code: " + response.code());
                    Toast.makeText(Ex_2016_Start.this, code, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                List<PostTreExam> posts = response.body();
                // With a successful but empty body, the dialog stays up until the parked end or
                // the countdown closes it.
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Every post overwrites the same static fields, so with several posts the last one
                // wins, and an empty list leaves earlier values in place. Only the q1 to q3
                // groups, MC 1 to 5 and TF 1 to 4 are copied.
                for (PostTreExam post : posts) {

                    ThCh_q1 = post.getThCh_q1(); ThCh_q1_1 = post.getThCh_q1_1(); ThCh_q1_2 = post.getThCh_q1_2();
                    ThCh_q2 = post.getThCh_q2(); ThCh_q2_1 = post.getThCh_q2_1(); ThCh_q2_2 = post.getThCh_q2_2();
                    ThCh_q3 = post.getThCh_q3(); ThCh_q3_1 = post.getThCh_q3_1(); ThCh_q3_2 = post.getThCh_q3_2();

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
                // A network or parsing failure also marks the request as done and dismisses the
                // dialog before replaying any parked end. That end then shows its own toast unless
                // data from an earlier launch exists.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(Ex_2016_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();
                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }
    /**
     * Holds the screen in its current orientation family while the countdown and request run; the
     * sensor variants still allow a 180-degree flip.
     */
    public void lockOri() {
        Configuration config = getResources().getConfiguration();
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from opening a screen after this activity is gone, and
        // clearing mWaiting keeps a late reply from replaying an end.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
