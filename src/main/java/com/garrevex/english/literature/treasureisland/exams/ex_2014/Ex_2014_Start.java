/*
 * Runs the start screen of the 2014 exam: a tap downloads the exam text, then opens the question
 * screen. start() launches a countdown, locks the orientation, shows a progress dialog and sends
 * one Retrofit request with a Basic Authorization header. The reply copies question and answer
 * strings into static fields that other classes can read. When the countdown ends it opens
 * Ex_2014_Qus if ThChMC_Q1 is set, or shows a toast if not; if the request is still out then, the
 * countdown parks in mWaiting and the reply's callback runs that end later.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2014;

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

public class Ex_2014_Start extends AppCompatActivity {

    /**
     * Click sound, created once in onCreate and played on each accepted start tap.
     */
    private MediaPlayer mp;
    private MediaPlayer mp2;
    protected static String chapter;
    /**
     * Exam strings that call() fills from the reply; being static, they outlive this activity and
     * keep the last downloaded values across visits.
     */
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
     * Besides holding the first multiple-choice question, this field serves as the data-arrived
     * flag that onFinish tests.
     */
    protected static String ThChMC_Q1;
    protected static String ThChMC_AN11;
    protected static String ThChMC_AN12;
    protected static String ThChMC_AN13;
    protected static String ThChMC_AN14;
    protected static String ThChMC_AN141;
    protected static String ThChMC_AN142;
    protected static String ThChMC_AN143;
    protected static String ThChMC_AN144;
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
    protected static String ThChMC_AN111;
    protected static String ThChMC_AN112;
    protected static String ThChMC_AN113;
    protected static String ThChMC_AN114;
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
    protected static String ThChMC_AN121;
    protected static String ThChMC_AN122;
    protected static String ThChMC_AN123;
    protected static String ThChMC_AN124;
    protected static String ThChMC_AN131;
    protected static String ThChMC_AN132;
    protected static String ThChMC_AN133;
    protected static String ThChMC_AN134;
    protected static String ThChMC_AN151;
    protected static String ThChMC_AN152;
    protected static String ThChMC_AN153;
    protected static String ThChMC_AN154;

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
    protected static String ThChMC_AN101;
    protected static String ThChMC_AN102;
    protected static String ThChMC_AN103;
    protected static String ThChMC_AN104;

    protected static String ThChMC_Q10;
    protected static String ThChMC_Q11;
    protected static String ThChMC_Q12;
    protected static String ThChMC_Q13;
    protected static String ThChMC_Q14;
    protected static String ThChMC_Q15;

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

    /**
     * True/false statements, filled by the same reply loop as the fields above.
     */
    protected static String ThTF01;
    protected static String ThTF02;
    protected static String ThTF03;
    protected static String ThTF04;

    /**
     * Static so the timer and the request callbacks, which outlive start(), can cancel and hide
     * it.
     */
    public static ProgressDialog dialog;

    /**
     * Non-null only while a countdown runs; start() checks it to ignore repeated taps, and
     * onFinish clears it.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    int mRequestsOut;

    /**
     * onTick never changes this, so every countdown runs the full Launch.START_TIME.
     */
    long mTimeLeftInMillis = Launch.START_TIME;

    /**
     * Header value sent on every request; NO_WRAP keeps Base64 from adding a line break that would
     * corrupt the header.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString(("API_USER:API_PASSWORD").getBytes(), Base64.NO_WRAP);
    TextView head;
    TextView ustaz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        // Created once here so start() only has to call start() on it.
        mp = MediaPlayer.create(this, R.raw.click_sound);
        head.setText(R.string.exam_title_Treas_2014);
        ustaz.setText(R.string.ustaz);
    }

    public void start(View view) {
        // A second tap while a countdown runs would stack timers and requests, so it is ignored.
        if (mCountDownTimer != null) {
            return;
        }
        // The timer runs alongside the request and alone decides whether to move on. Data that
        // arrives after it finishes runs that decision itself when it comes.
        startTimer();
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to LearnHub server");
        dialog.show();
        // Set after show; the user can dismiss the dialog with back, but that stops neither the
        // countdown nor the request.
        dialog.setCancelable(true);
        // Runs after startTimer so the countdown is already counting while the request is out.
        call();
        mp.start();
    }

    // waits for the download, then opens the questions if they arrived
    private void startTimer() {
        // One-second ticks with an empty onTick; only onFinish does any work.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long mTimeLeftInMillis) {}
            @Override
            public void onFinish() {
                // Cleared first so start() works again once this countdown has ended, even if it
                // then has to wait for the reply.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Parks only when a request is out and no data has come; if the reply already
                // filled ThChMC_Q1, the screen opens at once. Since mWaiting is reset above, a
                // later resume through the callback cannot park again while the count is still
                // above zero.
                if (mRequestsOut > 0 && ThChMC_Q1 == null) {
                    mWaiting = this;
                    return;
                }
                dialog.cancel();
                dialog.hide();
                // Because the fields are static, data left from an earlier successful download
                // also passes this check.
                if (ThChMC_Q1 != null) {
                    Intent intent = new Intent(Ex_2014_Start.this, Ex_2014_Qus.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(Ex_2014_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }

    protected void call() {
        // A fresh client and Retrofit instance are built for each call; the interceptor adds the
        // Authorization header to every request that this client sends.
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
        // The Gson converter maps the JSON array onto a list of PostTreExam; the path literal ends
        // in "/", which Retrofit needs in a base URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        Call<List<PostTreExam>> call = jsonPlaceHolderApi.getPostTreExam(2014);
        // Counted before enqueue, so a countdown that ends before the reply sees the request as
        // outstanding and waits.
        mRequestsOut++;
        // Drops any countdown parked earlier, so this reply resumes only a countdown that ends
        // after this point.
        mWaiting = null;
        // Retrofit on Android delivers these callbacks on the main thread, so they can touch the
        // dialog, fields and views directly.
        call.enqueue(new Callback<List<PostTreExam>>() {
            @Override
            public void onResponse(Call<List<PostTreExam>> call, retrofit2.Response<List<PostTreExam>> response) {
                // Decremented before any resume, so the resumed onFinish sees no request out and
                // takes its final branch.
                mRequestsOut--;
                // An HTTP error shows its code; a parked countdown then also shows its own toast,
                // since no data arrived.
                if (!response.isSuccessful()) {
                    String content = "Code: " + response.code();
                    Toast.makeText(Ex_2014_Start.this, content, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                List<PostTreExam> postTreExams = response.body();
                // An empty body leaves the fields as they were and lets a parked countdown decide
                // from them.
                if (postTreExams == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                // Every item writes the same fields, so with several items the last one wins; an
                // empty list changes nothing.
                for (PostTreExam posts : postTreExams) {

                    ThCh_q1 = posts.getThCh_q1();
                    ThCh_q1_1 = posts.getThCh_q1_1();
                    ThCh_q1_2 = posts.getThCh_q1_2();

                    ThCh_q2 = posts.getThCh_q2();
                    ThCh_q2_1 = posts.getThCh_q2_1();
                    ThCh_q2_2 = posts.getThCh_q2_2();

                    ThCh_q3 = posts.getThCh_q3();
                    ThCh_q3_1 = posts.getThCh_q3_1();
                    ThCh_q3_2 = posts.getThCh_q3_2();

                    ThChMC_Q1 = posts.getThChMC_Q1();
                    ThChMC_AN11 = posts.getThChMC_AN11();
                    ThChMC_AN12 = posts.getThChMC_AN12();
                    ThChMC_AN13 = posts.getThChMC_AN13();
                    ThChMC_AN14 = posts.getThChMC_AN14();

                    ThChMC_Q2 = posts.getThChMC_Q2();
                    ThChMC_AN21 = posts.getThChMC_AN21();
                    ThChMC_AN22 = posts.getThChMC_AN22();
                    ThChMC_AN23 = posts.getThChMC_AN23();
                    ThChMC_AN24 = posts.getThChMC_AN24();

                    ThChMC_Q3 = posts.getThChMC_Q3();
                    ThChMC_AN31 = posts.getThChMC_AN31();
                    ThChMC_AN32 = posts.getThChMC_AN32();
                    ThChMC_AN33 = posts.getThChMC_AN33();
                    ThChMC_AN34 = posts.getThChMC_AN34();

                    ThChMC_Q4 = posts.getThChMC_Q4();
                    ThChMC_AN41 = posts.getThChMC_AN41();
                    ThChMC_AN42 = posts.getThChMC_AN42();
                    ThChMC_AN43 = posts.getThChMC_AN43();
                    ThChMC_AN44 = posts.getThChMC_AN44();

                    ThChMC_Q5 = posts.getThChMC_Q5();
                    ThChMC_AN51 = posts.getThChMC_AN51();
                    ThChMC_AN52 = posts.getThChMC_AN52();
                    ThChMC_AN53 = posts.getThChMC_AN53();
                    ThChMC_AN54 = posts.getThChMC_AN54();

                    ThTF01 = posts.getThTF01();
                    ThTF02 = posts.getThTF02();
                    ThTF03 = posts.getThTF03();
                    ThTF04 = posts.getThTF04();
                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }
            @Override
            public void onFailure(Call<List<PostTreExam>> call, Throwable t) {
                // A network or conversion failure hides the dialog and shows a long toast, then
                // resumes any parked countdown, which will also toast if no earlier data exists.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(Ex_2014_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();
                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }

    /**
     * Pins the current orientation, still allowing a 180-degree flip, so a rotation does not
     * recreate the activity mid-load; recreation would run onDestroy, cancel the countdown and
     * drop the parked one.
     */
    public void lockOri() {
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from firing on a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Cleared so a reply arriving after destruction does not resume a countdown belonging to
        // this activity.
        mWaiting = null;
        super.onDestroy();
    }
}
