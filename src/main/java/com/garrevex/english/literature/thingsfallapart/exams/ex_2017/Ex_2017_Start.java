/*
 * Shows the 2017 exam start screen and, on a tap, downloads that exam's questions and answers over
 * Retrofit into static string fields. It then opens Ex_2017_Qus if the first question arrived. A
 * tap starts a fixed countdown, locks the orientation, shows a progress dialog and sends the
 * request. The countdown's end and the request's reply meet through mRequestsOut and mWaiting:
 * whichever comes last decides. The screen moves on once the wait has passed and either no request
 * is still out or a first question is already present. Both the timer and the Retrofit callbacks
 * run on the main thread.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2017;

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

public class Ex_2017_Start extends AppCompatActivity {
    /**
     * Exam text filled by the reply in call(), with year never assigned here. These fields are
     * static, so they outlive this activity and classes in the package can read them. Each stays
     * null until a successful download and keeps its value until a later download overwrites it.
     */
    protected static String ThingsEx_q1, ThingsEx_q2, ThingsEx_q3,
            ThingsEx_q1Ans1, ThingsEx_q1Ans2, ThingsEx_q2Ans1, ThingsEx_q2Ans2, ThingsEx_q3Ans1, ThingsEx_q3Ans2,
            ThingsMC_Q1, ThingsMC_Q2, ThingsMC_Q3, ThingsMC_Q4, ThingsMC_Q5, ThingsMC_AN11, ThingsMC_AN12, ThingsMC_AN13, ThingsMC_AN14,
            ThingsMC_AN21, ThingsMC_AN22, ThingsMC_AN23, ThingsMC_AN24, ThingsMC_AN32, ThingsMC_AN33, ThingsMC_AN34, ThingsMC_AN31, ThingsMC_AN41, ThingsMC_AN42, ThingsMC_AN43, ThingsMC_AN44, ThingsMC_AN51, ThingsMC_AN52, ThingsMC_AN53, ThingsMC_AN54,
            Things_S1, Things_S2, Things_S3, Things_S4, Things_S5, Things_S6,
            Things_a, Things_b, Things_c, Things_d, Things_e, Things_f, p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans,year;
    TextView head, ustaz;
    /**
     * Non-null only while the wait is running; start() uses it to ignore repeated taps.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Incremented in call() before enqueueing and decremented first in each callback, so an
     * onFinish() run again from a callback already sees the lower count.
     */
    int mRequestsOut;

    CountDownTimer countDownTimer;
    private MediaPlayer mp, mp2;

    /**
     * Basic authorization header value, encoded once when the class loads and added to every
     * request by the interceptor in call(). NO_WRAP keeps line breaks out of the encoded text, and
     * a header value cannot hold them.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP);
    /**
     * Static, so it holds the dialog of the latest tap; the timer and callbacks close it through
     * this field.
     */
    public static ProgressDialog dialog;
    /**
     * Length of the fixed wait before this screen decides whether the download succeeded. A
     * download still running by then is waited for.
     */
    long mTimeLeftInMillis = Launch.START_TIME;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head = (TextView) findViewById(R.id.head);
        ustaz = (TextView) findViewById(R.id.ustaz);
        head.setText(R.string.EX2017);
        ustaz.setText(R.string.ustaz);
        // Loaded once here and played at the end of each accepted tap in start().
        mp = MediaPlayer.create(this, R.raw.click_sound);
    }

    /**
     * Handler for the start button. A tap while a wait is running returns at once, so one tap
     * sends one request. Once the wait has ended, a new tap may start another download.
     */
    public void start(View view) {
        if (mCountDownTimer != null) {
            return;
        }
        // The timer starts before the request, so the wait counts from the tap. If the request has
        // not returned when it ends, the wait goes on until the request returns or fails.
        startTimer();
        // Pinning the current orientation keeps a rotation from recreating the activity during the
        // wait, which would leave the timer and reply tied to the old instance.
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Examly server");
        dialog.show();
        // Set after show: back can dismiss the dialog, but the timer and the request keep going.
        dialog.setCancelable(true);
        call();
        mp.start();
    }

    private void startTimer() {

        // Used only as a delay. The activity moves on when it finishes, or when the response
        // arrives if it is still out by then.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {


            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // Cleared first so a tap after the wait has ended is accepted again.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the wait ends with one request out and no first question, so this
                // instance parks itself in mWaiting. The reply drops the count to zero, fills the
                // fields and calls onFinish() again, which now passes this check. A first question
                // left from an earlier download skips the wait entirely.
                if (mRequestsOut > 0 && ThingsEx_q1 == null) {
                    mWaiting = this;
                    return;
                }
                dialog.cancel();
                dialog.hide();
                // A non-null first question is the only sign that the download succeeded. A
                // response that arrives after the timer fills the fields and then runs this check.
                if (ThingsEx_q1 != null) {
                    Intent intent = new Intent(Ex_2017_Start.this, Ex_2017_Qus.class);
                    startActivity(intent);
                } else
                    Toast.makeText(Ex_2017_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();

            }
        }.start();
    }

    /**
     * Builds a fresh client and Retrofit instance on each call and fetches the 2017 exam
     * asynchronously. The reply fills the static fields and then runs a parked countdown end, if
     * any.
     */
    protected void call() {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Rebuilds the request with the Authorization header added, keeping its method and
                // body unchanged.
                Request newRequest = request.newBuilder()
                        .addHeader("Authorization", AUTH)
                        .method(request.method(), request.body())
                        .build();

                return chain.proceed(newRequest);
            }
        })
                .build();
        // The base URL ends with a slash, as Retrofit requires, so endpoint paths resolve under
        // FinalApi/public/.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        Call<List<PostThExam>> call = jsonPlaceHolderApi.getPostExam(2017);
        mRequestsOut++;
        // Drops any countdown parked for an earlier request; if the wait ends before this reply,
        // onFinish() parks itself again.
        mWaiting = null;
        call.enqueue(new Callback<List<PostThExam>>() {
            @Override
            public void onResponse(Call<List<PostThExam>> call, retrofit2.Response<List<PostThExam>> response) {
                mRequestsOut--;
                // A reply outside the 2xx range shows its HTTP code and closes the dialog. It then
                // lets a parked countdown end report the outcome, which shows the failure toast
                // too if no first question is present.
                if (!response.isSuccessful()) {
                    String hi = "Code: " + response.code();
                    Toast.makeText(Ex_2017_Start.this, hi, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                List<PostThExam> posts = response.body();
                // A missing body leaves the fields as they were, and the parked end then judges by
                // the first question alone.
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Each element overwrites the same fields, so with several posts the last one
                // wins. An empty list changes nothing and, on a first download, leads to the
                // failure toast.
                for (PostThExam post : posts) {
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
                // Network or conversion failure; the count drops first so the parked end below is
                // not parked again.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();

                Toast.makeText(Ex_2017_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();
                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }

    /**
     * Requests the sensor variant of the current orientation, so the device can still flip 180
     * degrees but cannot turn between portrait and landscape.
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
        // Cancelling keeps a pending onFinish() from opening a screen for a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // A reply that arrives later still fills the static fields but finds nothing parked to
        // run, so it opens no screen.
        mWaiting = null;
        super.onDestroy();
    }
}
