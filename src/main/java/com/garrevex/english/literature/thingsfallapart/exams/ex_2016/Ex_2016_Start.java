/*
 * Loads the 2016 exam for this book from a server and opens the question screen once the data is
 * ready. Pressing start begins a fixed countdown, shows a progress dialog and sends one Retrofit
 * request. The reply copies every field of the returned record into static strings that the
 * question screens read. When the countdown ends it opens Ex_2016_Qus if ThingsEx_q1 is set and
 * shows a connection error if it is not. If a request is still out at that point, the countdown
 * parks itself in mWaiting so the reply runs that end instead, and mRequestsOut and mWaiting are
 * the state the timer and the callbacks share.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2016;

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
import com.garrevex.english.dataaccess.PostThExam;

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
    /**
     * Built once for the class, and the interceptor in call() adds it to every request; NO_WRAP
     * stops Base64 from adding a line break, which would not be allowed in a header value.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("API_USER:API_PASSWORD".getBytes(), Base64.NO_WRAP);
    TextView head;
    TextView ustaz;
    /**
     * These are static so the question screens can read them after this screen has filled them.
     * They keep their values between runs of this screen, so a later run can find ThingsEx_q1
     * already set by an earlier reply. ThingsEx_q1 also serves as the sign that data arrived.
     */
    protected static String ThingsEx_q1;
    protected static String ThingsEx_q1Ans1;

    protected static String ThingsEx_q1Ans2;
    protected static String ThingsEx_q2;
    protected static String ThingsEx_q2Ans1;
    protected static String ThingsEx_q2Ans2;
    protected static String ThingsEx_q3;
    protected static String ThingsEx_q3Ans1;
    protected static String ThingsEx_q3Ans2;

    protected static String ThingsMC_Q1;
    protected static String ThingsMC_AN11;
    protected static String ThingsMC_AN12;
    protected static String ThingsMC_AN13;
    protected static String ThingsMC_AN14;
    protected static String ThingsMC_Q2;
    protected static String ThingsMC_AN21;
    protected static String ThingsMC_AN22;
    protected static String ThingsMC_AN23;
    protected static String ThingsMC_AN24;
    protected static String ThingsMC_Q3;
    protected static String ThingsMC_AN31;
    protected static String ThingsMC_AN32;
    protected static String ThingsMC_AN33;
    protected static String ThingsMC_AN34;
    protected static String ThingsMC_Q4;
    protected static String ThingsMC_AN41;
    protected static String ThingsMC_AN42;
    protected static String ThingsMC_AN43;
    protected static String ThingsMC_AN44;
    protected static String ThingsMC_Q5;
    protected static String ThingsMC_AN51;
    protected static String ThingsMC_AN52;
    protected static String ThingsMC_AN53;
    protected static String ThingsMC_AN54;

    protected static String Things_S1;
    protected static String Things_S2;
    protected static String Things_S3;
    protected static String Things_S4;
    protected static String Things_S5;
    protected static String Things_S6;
    protected static String Things_a;
    protected static String Things_b;
    protected static String Things_c;
    protected static String Things_d;
    protected static String Things_e;
    protected static String Things_f;

    protected static String p1_ans;
    protected static String p2_ans;
    protected static String p3_ans;
    protected static String p4_ans;
    protected static String p5_ans;
    protected static String p6_ans;
    protected static String year;
    private MediaPlayer mp;
    private MediaPlayer mp2;
    CountDownTimer countDownTimer;
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Raised in call() just before enqueue and lowered as the first step of both callbacks. By the
     * time a callback replays a parked end, the count no longer includes that reply, so onFinish
     * goes on to decide instead of parking again.
     */
    int mRequestsOut;

    /**
     * Static and created in start() before call(), so the callbacks always find it set.
     */
    public static ProgressDialog dialog;


    /**
     * This is the shortest wait before the exam opens. A response that has not arrived within it
     * is still waited for.
     */
    long mTimeLeftInMillis = Launch.START_TIME;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.start);
        head = (TextView) findViewById(R.id.head);
        ustaz = (TextView) findViewById(R.id.ustaz);
        head.setText(R.string.EX2016);
        ustaz.setText(R.string.ustaz);

        // Created once here and played on each start() press.
        mp = MediaPlayer.create(this, R.raw.click_sound);
    }

    public void start(View v) {
        // This guard only covers the running countdown. onFinish clears mCountDownTimer, so once
        // the time is up a new press sends a fresh request even if an earlier one is still out.
        if (mCountDownTimer != null) {
            return;
        }

        // The timer decides when to move on, not an early response. A fast response still waits
        // the full time, and a response arriving after the timer ends runs the timer's end itself.
        startTimer();
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to ExamHub server");
        dialog.show();
        // A cancelable dialog can be dismissed with back, but dismissing it leaves the timer and
        // the request running.
        dialog.setCancelable(true);
        call();
        mp.start();
    }

    // When the wait ends, open the exam if the data arrived, otherwise report a connection problem.
    private void startTimer() {
        // onTick is empty, so the 1000 ms interval has no effect and the timer acts as a single
        // delay of mTimeLeftInMillis.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Cleared first so start() can be pressed again once the wait is over, even while
                // this end is parked.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the reply came in during the wait, so mRequestsOut is 0 and the screen
                // opens. The reply is still out, so mRequestsOut is 1 and ThingsEx_q1 is null, and
                // this end parks. If ThingsEx_q1 is already set from an earlier run, it does not
                // park and opens the screen at once.
                if (mRequestsOut > 0 && ThingsEx_q1 == null) {
                    mWaiting = this;
                    return;
                }
                dialog.cancel();
                dialog.hide();
                // Only ThingsEx_q1 is checked, so a reply whose first question is null counts as a
                // failed load.
                if (ThingsEx_q1 != null) {
                    Intent intent = new Intent(Ex_2016_Start.this, Ex_2016_Qus.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(Ex_2016_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }

    /**
     * Builds a new OkHttp client and Retrofit instance on each call and sends the request
     * asynchronously. Its callbacks update the shared fields and replay a countdown end that
     * parked while waiting.
     */
    protected void call() {

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Request original = chain.request();
                        // Copies the request with the Authorization header added and keeps the
                        // original method and body.
                        Request request = original.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(original.method(), original.body())
                                .build();

                        return chain.proceed(request);
                    }
                }).build();
        // Retrofit requires the base URL to end with a slash, and the appended path ends with one.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        JsonPlaceHolderApi api = retrofit.create(JsonPlaceHolderApi.class);

        Call<List<PostThExam>> call = api.getPostExam(2016);
        mRequestsOut++;
        // Clearing mWaiting drops any end parked by an earlier press, so only the newest
        // countdown's end is replayed.
        mWaiting = null;
        call.enqueue(new Callback<List<PostThExam>>() {
            @Override
            public void onResponse(Call<List<PostThExam>> call, retrofit2.Response<List<PostThExam>> response) {
                mRequestsOut--;
                // On a non-2xx status the code is shown and the dialog closed. If the countdown
                // already ended, its end is replayed, and it reports a connection error unless an
                // earlier load set ThingsEx_q1.
                if (!response.isSuccessful()) {

                    String errorMessage = "Code: " + response.code();
                    Toast.makeText(Ex_2016_Start.this, errorMessage, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                // A successful reply with no body leaves the fields untouched. The countdown end
                // then decides by whatever ThingsEx_q1 already holds.
                if (response.body() == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                // Each element overwrites every field, so with several records the last one wins.
                // An empty list sets nothing and behaves like a missing body.
                for (PostThExam post : response.body()) {
                    ThingsEx_q1 = post.getThingsEx_q1();
                    ThingsEx_q1Ans1 = post.getThingsEx_q1Ans1();
                    ThingsEx_q1Ans2 = post.getThingsEx_q1Ans2();
                    ThingsEx_q2 = post.getThingsEx_q2();
                    ThingsEx_q2Ans1 = post.getThingsEx_q2Ans1();
                    ThingsEx_q2Ans2 = post.getThingsEx_q2Ans2();
                    ThingsEx_q3 = post.getThingsEx_q3();
                    ThingsEx_q3Ans1 = post.getThingsEx_q3Ans1();
                    ThingsEx_q3Ans2 = post.getThingsEx_q3Ans2();
                    ThingsMC_Q1 = post.getThingsMC_Q1();
                    ThingsMC_AN11 = post.getThingsMC_AN11();
                    ThingsMC_AN12 = post.getThingsMC_AN12();
                    ThingsMC_AN13 = post.getThingsMC_AN13();
                    ThingsMC_AN14 = post.getThingsMC_AN14();
                    ThingsMC_Q2 = post.getThingsMC_Q2();
                    ThingsMC_AN21 = post.getThingsMC_AN21();
                    ThingsMC_AN22 = post.getThingsMC_AN22();
                    ThingsMC_AN23 = post.getThingsMC_AN23();
                    ThingsMC_AN24 = post.getThingsMC_AN24();
                    ThingsMC_Q3 = post.getThingsMC_Q3();
                    ThingsMC_AN31 = post.getThingsMC_AN31();
                    ThingsMC_AN32 = post.getThingsMC_AN32();
                    ThingsMC_AN33 = post.getThingsMC_AN33();
                    ThingsMC_AN34 = post.getThingsMC_AN34();
                    ThingsMC_Q4 = post.getThingsMC_Q4();
                    ThingsMC_AN41 = post.getThingsMC_AN41();
                    ThingsMC_AN42 = post.getThingsMC_AN42();
                    ThingsMC_AN43 = post.getThingsMC_AN43();
                    ThingsMC_AN44 = post.getThingsMC_AN44();
                    ThingsMC_Q5 = post.getThingsMC_Q5();
                    ThingsMC_AN51 = post.getThingsMC_AN51();
                    ThingsMC_AN52 = post.getThingsMC_AN52();
                    ThingsMC_AN53 = post.getThingsMC_AN53();
                    ThingsMC_AN54 = post.getThingsMC_AN54();
                    Things_S1 = post.getThings_S1();
                    Things_S2 = post.getThings_S2();
                    Things_S3 = post.getThings_S3();
                    Things_S4 = post.getThings_S4();
                    Things_S5 = post.getThings_S5();
                    Things_S6 = post.getThings_S6();
                    Things_a = post.getThings_a();
                    Things_b = post.getThings_b();
                    Things_c = post.getThings_c();
                    Things_d = post.getThings_d();
                    Things_e = post.getThings_e();
                    Things_f = post.getThings_f();
                    p1_ans = post.getp1_ans();
                    p2_ans = post.getp2_ans();
                    p3_ans = post.getp3_ans();
                    p4_ans = post.getp4_ans();
                    p5_ans = post.getp5_ans();
                    p6_ans = post.getp6_ans();

                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<PostThExam>> call, Throwable t) {
                // Retrofit calls this when no response was obtained or it could not be converted.
                // The count still goes down first, so a replayed end reports the error instead of
                // parking.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(Ex_2016_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();
                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }

    // Keeps the current orientation while the exam loads.
    public void lockOri() {
        // The SENSOR_ variants still let the device turn within the current orientation, for
        // example landscape to reverse landscape, but not switch between portrait and landscape.
        if (getResources().getConfiguration()
                .orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from firing after destroy. Clearing mWaiting keeps a late
        // reply from replaying the end and starting Ex_2016_Qus from a destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
