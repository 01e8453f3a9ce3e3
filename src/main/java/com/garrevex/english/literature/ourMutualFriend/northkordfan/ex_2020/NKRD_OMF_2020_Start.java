/*
 * Runs the start screen for one exam. Tapping start begins a fixed countdown, shows a progress
 * dialog and sends one authenticated Retrofit request whose reply fills the static question,
 * answer and passage fields. When the countdown ends, the question screen opens if ThingsEx_q1
 * holds data; otherwise a connection message is shown. If a request is still out when the
 * countdown ends, the finished timer is parked in mWaiting and the reply re-runs its end.
 */
package com.garrevex.english.literature.ourMutualFriend.northkordfan.ex_2020;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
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

public class NKRD_OMF_2020_Start extends AppCompatActivity {

    /**
     * Static, so values from an earlier load stay set after this screen is gone; the countdown end
     * treats a non-null ThingsEx_q1 as proof that data arrived.
     */
    protected static String year, ThingsEx_q1,p1_ans,ThingsEx_q1Ans1,ThingsEx_q1Ans2,ThingsEx_q2,p2_ans,ThingsEx_q2Ans1,
            ThingsEx_q2Ans2,ThingsEx_q3,p3_ans,ThingsEx_q3Ans1,ThingsEx_q3Ans2,
            ThingsMC_Q1,p4_ans,ThingsMC_AN11,ThingsMC_AN12,
            ThingsMC_AN13,ThingsMC_AN14,ThingsMC_Q2,p5_ans,ThingsMC_AN21,
            ThingsMC_AN22,ThingsMC_AN23,ThingsMC_AN24, ThingsMC_Q3,p6_ans,
            ThingsMC_AN31, ThingsMC_AN32, ThingsMC_AN33, ThingsMC_AN34,
            ThingsMC_Q4, ThingsMC_AN41, ThingsMC_AN42, ThingsMC_AN43, ThingsMC_AN44,
            ThingsMC_Q5, ThingsMC_AN51, ThingsMC_AN52, ThingsMC_AN53, ThingsMC_AN54,
            Things_S1,Things_S2,Things_S3,Things_S4,Things_S5,Things_S6,
            Things_a,Things_b,Things_c,Things_d,Things_e,Things_f;


    /**
     * mp holds the click sound loaded in onCreate and played on each accepted start tap.
     */
    private MediaPlayer mp, mp2;

   TextView head, ustaz;

    /**
     * Static and shared by the countdown end and all three reply paths, which each cancel and hide
     * it.
     */
    public static ProgressDialog dialog;

    /**
     * Countdown length in milliseconds, taken once from Launch.START_TIME when the activity is
     * built.
     */
    long mTimeLeftInMillis = Launch.START_TIME;

    /**
     * Non-null only while a countdown runs, which is what start() checks to ignore repeat taps.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    int mRequestsOut;


    //login
    private static final String AUTH = "Basic " + Base64.encodeToString(("API_USER:API_PASSWORD").getBytes(), Base64.NO_WRAP);


    /**
     * Sets the heading and teacher texts and loads the click sound; nothing is fetched until start
     * is tapped.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);

        head.setText(R.string.NKRD_OMF_EX2020);
        ustaz.setText(R.string.ustaz);

        mp = MediaPlayer.create(this, R.raw.click_sound);

    }


    /**
     * Takes a View, so it can be bound as a click handler; a tap during a running countdown
     * returns at once, so only one countdown and request are active.
     */
    @SuppressLint("ResourceType")
    public void start(View v) {
        if (mCountDownTimer != null) {
            return;
        }

        // The timer starts before the request is sent, so the wait covers the whole request. The
        // questions never open before it finishes, and a slower response runs the check on arrival.
        startTimer();
        // Fixes the screen to its current orientation family before loading, so a rotation does
        // not recreate the activity and drop this instance's timer and request counter.
        lockOri();

        dialog = new ProgressDialog(NKRD_OMF_2020_Start.this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Schoolnet server");
        dialog.show();
        // Cancelable is set after show(), so back can close the dialog while the countdown and
        // request carry on.
        dialog.setCancelable(true);

        call();

        mp.start();

    }



    // After the wait, opens the questions if the exam data has arrived
    private void startTimer() {

        // Ticks every 1000 ms, but onTick is empty; only the end matters.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {


            }

            @Override
            public void onFinish() {
                // Clearing this lets a later tap start a new round.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the countdown ends with mRequestsOut at 1 and no data, so the timer
                // parks itself; the reply drops the count to 0, fills the fields and calls
                // onFinish again, which now passes this test and opens the questions. Data left
                // from an earlier load skips the wait.
                if (mRequestsOut > 0 && ThingsEx_q1 == null) {
                    mWaiting = this;
                    return;
                }
                // Reached once per round, either at the countdown's end or when a reply re-runs
                // it.
                dialog.cancel();
                dialog.hide();
                if (ThingsEx_q1!= null) {
                    Intent i = new Intent(NKRD_OMF_2020_Start.this, NKRD_OMF_2020_Qus.class);
                    startActivity(i);
                } else {
                    Toast.makeText(NKRD_OMF_2020_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }

            }
        }.start();

    }


    /**
     * Builds a fresh client and Retrofit instance on each call. Retrofit's enqueue delivers
     * callbacks on Android's main thread, the same thread as the countdown, so mRequestsOut and
     * mWaiting are never changed concurrently.
     */
    protected void call() {
        // This local is passed as the request's argument and shadows the static field of the same
        // name.
        int year = 7120;

        OkHttpClient httpClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                // Copies each outgoing request with the Authorization header added, keeping its
                // method and body. AUTH is encoded with NO_WRAP, so the header value has no line
                // break.
                Request.Builder requestBuilder = original.newBuilder().addHeader("Authorization", AUTH).method(original.method(), original.body());

                return chain.proceed(requestBuilder.build());
            }
        }).build();


        // Gson turns the JSON reply into the list of PostThExam that the callback reads.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        Call<List<PostThExam>> call = jsonPlaceHolderApi.getPostExam(year);

        // Counted before enqueue, so a countdown ending first still sees this request as out.
        mRequestsOut++;
        mWaiting = null;
        call.enqueue(new Callback<List<PostThExam>>() {

            @Override
            public void onResponse(@NonNull Call<List<PostThExam>> call, @NonNull retrofit2.Response<List<PostThExam>> response) {
                // Decremented first on every path, so a re-run onFinish finds no request out and
                // does not park again.
                mRequestsOut--;

                if (!response.isSuccessful()) {
                    String s = "Code: " + response.code();
                    Toast.makeText(NKRD_OMF_2020_Start.this, s, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    // With no data set, the re-run end shows the connection message.
                    if (mWaiting != null) mWaiting.onFinish();
                    return;

                }

                List<PostThExam> postThExam = response.body();
                // A successful reply with no body leaves the fields unchanged; a waiting countdown
                // still ends.
                if (postThExam == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Every element overwrites the same static fields, so with several entries the
                // last one's values remain; an empty list changes nothing.
                for (PostThExam PE : postThExam) {

                    ThingsEx_q1 =  PE.getThingsEx_q1();
                    ThingsEx_q1Ans1 =  PE.getThingsEx_q1Ans1();
                    ThingsEx_q1Ans2 =  PE.getThingsEx_q1Ans2();
                    ThingsEx_q2 =  PE.getThingsEx_q2();
                    ThingsEx_q2Ans1 =  PE.getThingsEx_q2Ans1();
                    ThingsEx_q2Ans2 =  PE.getThingsEx_q2Ans2();
                    ThingsEx_q3 =  PE.getThingsEx_q3();
                    ThingsEx_q3Ans1 =  PE.getThingsEx_q3Ans1();
                    ThingsEx_q3Ans2 =  PE.getThingsEx_q3Ans2();

                    ThingsMC_Q1 =  PE.getThingsMC_Q1();
                    ThingsMC_AN11 =  PE.getThingsMC_AN11();
                    ThingsMC_AN12 =  PE.getThingsMC_AN12();
                    ThingsMC_AN13 =  PE.getThingsMC_AN13();
                    ThingsMC_AN14 =  PE.getThingsMC_AN14();
                    ThingsMC_Q2 =  PE.getThingsMC_Q2();
                    ThingsMC_AN21 =  PE.getThingsMC_AN21();
                    ThingsMC_AN22 =  PE.getThingsMC_AN22();
                    ThingsMC_AN23 =  PE.getThingsMC_AN23();
                    ThingsMC_AN24 =  PE.getThingsMC_AN24();
                    ThingsMC_Q3 =  PE.getThingsMC_Q3();
                    ThingsMC_AN31 =  PE.getThingsMC_AN31();
                    ThingsMC_AN32 =  PE.getThingsMC_AN32();
                    ThingsMC_AN33 =  PE.getThingsMC_AN33();
                    ThingsMC_AN34 =  PE.getThingsMC_AN34();
                    ThingsMC_Q4 =  PE.getThingsMC_Q4();
                    ThingsMC_AN41 =  PE.getThingsMC_AN41();
                    ThingsMC_AN42 =  PE.getThingsMC_AN42();
                    ThingsMC_AN43 =  PE.getThingsMC_AN43();
                    ThingsMC_AN44 =  PE.getThingsMC_AN44();
                    ThingsMC_Q5 =  PE.getThingsMC_Q5();
                    ThingsMC_AN51 =  PE.getThingsMC_AN51();
                    ThingsMC_AN52 =  PE.getThingsMC_AN52();
                    ThingsMC_AN53 =  PE.getThingsMC_AN53();
                    ThingsMC_AN54 =  PE.getThingsMC_AN54();

                    Things_S1 =  PE.getThings_S1();
                    Things_S2 =  PE.getThings_S2();
                    Things_S3 =  PE.getThings_S3();
                    Things_S4 =  PE.getThings_S4();
                    Things_S5 =  PE.getThings_S5();
                    Things_S6 =  PE.getThings_S6();
                    Things_a =  PE.getThings_a();
                    Things_b =  PE.getThings_b();
                    Things_c =  PE.getThings_c();
                    Things_d =  PE.getThings_d();
                    Things_e =  PE.getThings_e();
                    Things_f =  PE.getThings_f();

                    // These six answer fields come last, so a single entry sets all of them.
                    p1_ans =  PE.getp1_ans();
                    p2_ans =  PE.getp2_ans();
                    p3_ans =  PE.getp3_ans();
                    p4_ans =  PE.getp4_ans();
                    p5_ans =  PE.getp5_ans();
                    p6_ans =  PE.getp6_ans();

                }

                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(@NonNull Call<List<PostThExam>> call, @NonNull Throwable t) {
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(NKRD_OMF_2020_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();

                // Without data, the re-run end shows a second message after this one.
                if (mWaiting != null) mWaiting.onFinish();
            }


        });

    }

    /**
     * Landscape maps to sensor landscape and anything else to sensor portrait, so the device can
     * still turn within the chosen family.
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
        // Stops the countdown so its end never runs for a destroyed screen; clearing mWaiting
        // stops a late reply from re-running it.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
