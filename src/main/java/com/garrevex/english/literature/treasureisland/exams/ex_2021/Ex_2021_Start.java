/*
 * Shows the title of the 2021 exam and, when the start button is tapped, runs a fixed countdown
 * and a Retrofit request for the 2021 exam side by side, with a progress dialog showing. The
 * request adds a Basic Authorization header. Its reply copies the questions and answers into
 * static fields, so they stay set at class level after this screen is gone. The countdown's end
 * and the reply meet through mRequestsOut and mWaiting. If the countdown ends first while a
 * request is still out, it parks itself, and the reply runs it again. The next screen opens only
 * if ThChMC_Q1 has been filled; otherwise a toast asks for a retry.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2021;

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

public class Ex_2021_Start extends AppCompatActivity {

    /**
     * call() assigns only the short questions q1 to q3, the multiple-choice questions 1 to 5 with
     * their four answers each, and the four true/false items. Every other static field is left
     * with whatever value it already held.
     */
    protected static String chapter;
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
    protected static String ThTF01;
    protected static String ThTF02;
    protected static String ThTF03;
    protected static String ThTF04;
    protected static String ThChp1_ans;
    protected static String ThChp2_ans;
    protected static String ThChp3_ans;
    protected static String ThChp4_ans;
    protected static String ThChp5_ans;
    protected static String ThChp6_ans;
    protected static String ThChp7_ans;
    protected static String ThChp8_ans;
    protected static String ThChp9_ans;
    protected static String ThChp10_ans;
    protected static String ThChp11_ans;
    protected static String ThChp12_ans;
    protected static String ThChp13_ans;
    protected static String ThChp14_ans;
    protected static String ThChp15_ans;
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
    protected static String ThCh_a;
    protected static String ThCh_b;
    protected static String ThCh_c;
    protected static String ThCh_d;
    protected static String ThCh_e;
    protected static String ThCh_f;
    protected static String ThCh_g;
    protected static String ThCh_h;
    protected static String ThCh_i;
    protected static String ThCh_j;
    protected static String ThCh_k;
    protected static String ThCh_l;
    protected static String ThCh_m;
    protected static String ThCh_n;
    protected static String ThCh_x;
    protected static String ThCh_S1;
    protected static String ThCh_S2;
    protected static String ThCh_S3;
    protected static String ThCh_S4;
    protected static String ThCh_S5;
    protected static String ThCh_S6;
    protected static String ThCh_S7;
    protected static String ThCh_S8;
    protected static String ThCh_S9;
    protected static String ThCh_S10;
    protected static String ThCh_S11;
    protected static String ThCh_S12;
    protected static String ThCh_S13;
    protected static String ThCh_S14;
    protected static String ThCh_S15;
    protected static String ThCh_q1;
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
     * Plays a click sound when start() is tapped.
     */
    private MediaPlayer mp;
    private MediaPlayer mp2;
    TextView head;
    TextView ustaz;

    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Goes up once for each enqueued request and down in each callback, so any value above 0 means
     * a reply is still pending.
     */
    int mRequestsOut;

    /**
     * Every timer runs for Launch.START_TIME milliseconds, so the wait before moving on lasts at
     * least that long.
     */
    long mTimeLeftInMillis = Launch.START_TIME;

    /**
     * The header value is "Basic " followed by the Base64 of a user:password pair. NO_WRAP keeps
     * it on a single line, as an HTTP header needs.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString(("USERNAME:PASSWORD").getBytes(), Base64.NO_WRAP);
    /**
     * Static so the timer and the Retrofit callbacks can dismiss it. A new dialog is made on each
     * start, and the callbacks act on whichever one was made last.
     */
    public static ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head = (TextView) findViewById(R.id.head);
        ustaz = (TextView) findViewById(R.id.ustaz);
        mp = MediaPlayer.create(this, R.raw.click_sound);

        head.setText(R.string.exam_title_Treas_2021);
        ustaz.setText(R.string.ustaz);
    }

    /**
     * The timer starts before the request, so the screen advances after the fixed delay however
     * fast the server is, or when a slower reply arrives. The dialog is assigned before call()
     * because the callbacks and onFinish dismiss it through the static field.
     */
    public void start(View v) {
        // While a countdown is running, further taps are ignored. onFinish sets the field back to
        // null, which lets a later tap retry.
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        // Locked before the wait begins, so the screen does not switch between portrait and
        // landscape while loading.
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to exam server");
        dialog.show();
        // The back button can then dismiss the dialog, but the timer and the request keep running.
        dialog.setCancelable(true);
        call();
        mp.start();
    }

    /**
     * onTick does nothing. Only onFinish matters, and if the request is still pending then, the
     * reply runs it again when it comes.
     */
    private void startTimer() {
        // The 1000 ms interval only drives onTick, which does nothing here. The whole countdown
        // lasts mTimeLeftInMillis.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // Cleared first, so start() accepts a new tap once this end has run, even when the
                // end parks itself just below.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // The end parks only when a request is still out and no data has arrived. For
                // example, if START_TIME passes while the reply is pending, mWaiting is set to
                // this timer and the dialog stays up. The reply then calls onFinish again after
                // mRequestsOut has dropped to 0, so the second run goes through.
                if (mRequestsOut > 0 && ThChMC_Q1 == null) {
                    mWaiting = this;
                    return;
                }
                // Both calls dismiss the dialog before the next screen or the retry toast is
                // shown.
                dialog.cancel();
                dialog.hide();
                // A non-null first multiple-choice question is the only test of success. This
                // field is static, so data from an earlier successful start still counts.
                if (ThChMC_Q1 != null) {
                    Intent go = new Intent(Ex_2021_Start.this, Ex_2021_Qus.class);
                    startActivity(go);
                } else {
                    Toast.makeText(Ex_2021_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }

    protected void call() {
        // The interceptor rebuilds every request made through this client with an added
        // Authorization header, and keeps the original method and body.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                // Request customization: add request headers
                Request.Builder requestBuilder = original.newBuilder()
                        .addHeader("Authorization", AUTH)
                        .method(original.method(), original.body());
                Request request = requestBuilder.build();

                return chain.proceed(request);
            }
        }).build();
        // Retrofit needs a base URL that ends in "/", and appending "FinalApi/public/" meets that
        // whatever server() returns.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        // The argument 2021 picks which exam's posts the API returns.
        Call<List<PostTreExam>> call = jsonPlaceHolderApi.getPostTreExam(2021);
        // The request is counted before it is enqueued, so a countdown that ends first sees it as
        // pending. mWaiting is cleared because the timer was only just started and cannot have
        // parked yet.
        mRequestsOut++;
        mWaiting = null;
        call.enqueue(new Callback<List<PostTreExam>>() {
            @Override
            public void onResponse(Call<List<PostTreExam>> call, retrofit2.Response<List<PostTreExam>> response) {
                // The count is lowered first, so that when onFinish runs again below it sees no
                // pending request and does not park a second time.
                mRequestsOut--;
                // On an HTTP error status the code is shown in a toast. If the countdown has
                // already ended, its second run then finds ThChMC_Q1 unset, unless an earlier
                // start filled it, and shows the retry toast as well.
                if (!response.isSuccessful()) {
                    String message = "Code: " + response.code();
                    Toast.makeText(Ex_2021_Start.this, message, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                List<PostTreExam> posts = response.body();
                // A successful reply with no body assigns nothing. It only lets a parked countdown
                // finish, and that countdown then decides from ThChMC_Q1.
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Each element of the list overwrites the same fields, so the last element wins.
                // An empty list leaves every field as it was, and the countdown's end then treats
                // that as failure unless ThChMC_Q1 was already set.
                for (PostTreExam post : posts) {
                    ThCh_q1 = post.getThCh_q1();
                    ThCh_q1_1 = post.getThCh_q1_1();
                    ThCh_q1_2 = post.getThCh_q1_2();
                    ThCh_q2 = post.getThCh_q2();
                    ThCh_q2_1 = post.getThCh_q2_1();
                    ThCh_q2_2 = post.getThCh_q2_2();
                    ThCh_q3 = post.getThCh_q3();
                    ThCh_q3_1 = post.getThCh_q3_1();
                    ThCh_q3_2 = post.getThCh_q3_2();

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
                // On a network or parsing failure the dialog is dismissed and the connection toast
                // is shown. A parked countdown then runs its end, which usually adds the retry
                // toast.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(Ex_2021_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();
                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }

    /**
     * Requests the sensor-driven form of the current orientation. The device can still turn 180
     * degrees within it, but cannot switch between portrait and landscape.
     */
    public void lockOri() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onFinish from opening Ex_2021_Qus after this screen is gone.
        // Clearing mWaiting makes a late reply skip onFinish altogether.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
