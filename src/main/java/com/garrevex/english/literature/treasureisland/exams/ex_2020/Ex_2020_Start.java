/*
 * Runs the start screen of the 2020 exam: a button press starts a fixed countdown, shows a
 * progress dialog and fetches the exam through Retrofit, storing the reply in static fields. The
 * question screen, Ex_2020_Qus, opens only after the countdown has ended, and only if ThChMC_Q1
 * has been filled; otherwise a toast is shown. The countdown end and the reply are linked through
 * mRequestsOut and mWaiting: an end that finds a request still out stores itself in mWaiting, and
 * the reply runs it later. Both the timer callbacks and Retrofit's Android callbacks run on the
 * main thread, so these fields are only touched from one thread.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2020;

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

public class Ex_2020_Start extends AppCompatActivity {
    /**
     * Built once per class load from a user:password pair, Base64-encoded with NO_WRAP so no
     * newline ends up inside the header value.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("API_USER:API_PASSWORD".getBytes(), Base64.NO_WRAP);
    /**
     * Static and replaced on each start press; the timer and both request callbacks close
     * whichever dialog it holds at that moment.
     */
    public static ProgressDialog dialog;
    TextView head;
    TextView ustaz;
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Goes up just before enqueue and down at the start of every callback path, so 0 means no
     * reply is still pending.
     */
    int mRequestsOut;

    /**
     * Never changed here, so every countdown runs for the full Launch.START_TIME.
     */
    long mTimeLeftInMillis = Launch.START_TIME;

    /**
     * These static fields are shared by all instances and outlive the activity; the ones filled
     * from the reply keep their values until a later reply overwrites them.
     */
    protected static String chapter;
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

    //أ-
    protected static String ThCh_q1;
    protected static String ThCh_q1_1;
    protected static String ThCh_q1_2;
    protected static String ThCh_q2;
    protected static String ThCh_q2_1;
    protected static String ThCh_q2_2;

    //ب-
    protected static String ThCh_q3;
    protected static String ThCh_q3_1;
    protected static String ThCh_q3_2;

    //ج)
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

    //د-
    protected static String ThTF01;
    protected static String ThTF02;
    protected static String ThTF03;
    protected static String ThTF04;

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
    protected static String ThCh_S1;
    protected static String ThCh_x;
    protected static String ThCh_S2;
    protected static String ThCh_a;
    protected static String ThCh_S3;
    protected static String ThCh_b;
    protected static String ThCh_S4;
    protected static String ThCh_c;
    protected static String ThCh_S5;
    protected static String ThCh_d;
    protected static String ThCh_S6;
    protected static String ThCh_e;
    protected static String ThCh_S7;
    protected static String ThCh_f;
    protected static String ThCh_S8;
    protected static String ThCh_S9;
    protected static String ThCh_S10;
    protected static String ThCh_g;
    protected static String ThCh_h;
    protected static String ThCh_S11;
    protected static String ThCh_S12;
    protected static String ThCh_i;
    protected static String ThCh_j;
    protected static String ThCh_k;
    protected static String ThCh_S13;
    protected static String ThCh_l;
    protected static String ThCh_S14;
    protected static String ThCh_m;
    protected static String ThCh_n;

    /**
     * Click sound, loaded once in onCreate and replayed on each start press.
     */
    private MediaPlayer mp;
    private MediaPlayer mp2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        // Created here rather than in start so the sound is ready the moment the button is
        // pressed.
        mp = MediaPlayer.create(this, R.raw.click_sound);
        head.setText(R.string.exam_title_Treas_2020);
        ustaz.setText(R.string.ustaz);
    }

    /**
     * Order matters here. The timer starts before the request, so the next screen never opens
     * before the countdown ends, however fast the response comes back.
     */
    public void start(View v) {
        // Ignores presses while a countdown is running; onFinish nulls the field, so after a
        // failed load the button works again.
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        // Keeps the screen in its current orientation family while the dialog and countdown are
        // up.
        lockOri();
        dialog = new ProgressDialog(Ex_2020_Start.this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Quillbox server");
        dialog.show();
        // A back press can dismiss the dialog, but the countdown and request keep going and
        // onFinish still decides what happens.
        dialog.setCancelable(true);
        call();

        mp.start();
    }


    private void startTimer() {
        // Example with a 3000 ms countdown: a reply at 1000 ms fills the fields, and at 3000 ms
        // onFinish finds mRequestsOut 0 and opens the next screen; a reply at 5000 ms makes
        // onFinish at 3000 ms see mRequestsOut 1 and ThChMC_Q1 null, so it parks itself, and the
        // reply runs it at 5000 ms.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onFinish() {
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // ThChMC_Q1 is static, so a value left from an earlier load counts as loaded even
                // while a request is still out.
                if (mRequestsOut > 0 && ThChMC_Q1 == null) {
                    mWaiting = this;
                    return;
                }
                // Reached with mRequestsOut at 0 or with data present; the dialog is closed before
                // choosing between the next screen and the toast.
                dialog.cancel();
                dialog.hide();
                if (ThChMC_Q1 != null) {
                    Intent intent = new Intent(Ex_2020_Start.this, Ex_2020_Qus.class);
                    startActivity(intent);
                } else {
                    // No data is available once the countdown is over and no request is pending,
                    // so only a message is shown and the user can press start again.
                    Toast.makeText(Ex_2020_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onTick(long millisUntilFinished) {

            }
        }.start();

    }

    protected void call() {

        // The interceptor adds the Authorization header to every request sent through this client,
        // rebuilding it with the original method and body.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        Request request = original.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(original.method(), original.body())
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();

        // The appended path ends with a slash, which Retrofit needs in a base URL for relative
        // endpoint paths to resolve under it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        // Asks for the exam of year 2020; the reply is a list of PostTreExam rows.
        Call<List<PostTreExam>> call = jsonPlaceHolderApi.getPostTreExam(2020);
        // Counted before enqueue so a countdown ending in the gap between enqueue and reply still
        // sees the request as pending.
        mRequestsOut++;
        // Drops any end parked by an earlier press, so an older reply cannot open a screen for a
        // countdown that has already been handled.
        mWaiting = null;
        call.enqueue(new Callback<List<PostTreExam>>() {

            @Override
            public void onResponse(Call<List<PostTreExam>> call, retrofit2.Response<List<PostTreExam>> response) {
                // Decremented first, so the parked onFinish it may run sees no request pending and
                // does not park itself again.
                mRequestsOut--;
                // For an HTTP error, such as status 500, the toast reads "Code: 500"; no fields
                // are filled, so a parked end then takes its no-data branch.
                if (!response.isSuccessful()) {
                    String err = "Code: " + response.code();
                    Toast.makeText(Ex_2020_Start.this, err, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                List<PostTreExam> posts = response.body();
                // An empty body leaves the fields as they were and hands control to any parked
                // end.
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Each row overwrites the same fields, so with two rows the second row's values
                // remain; an empty list changes nothing.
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
                // Transport errors land here; after the toast, a parked end runs with mRequestsOut
                // at 0 and takes its own branch.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(Ex_2020_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();
                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }

    public void lockOri() {
        // The sensor variants still allow flipping within landscape or within portrait, just not
        // switching between them.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }


    @Override
    protected void onDestroy() {
        // Stops a running countdown so its onFinish cannot open a screen or show a toast after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // A reply that arrives later finds no parked end and only updates the static fields.
        mWaiting = null;
        super.onDestroy();
    }
}
