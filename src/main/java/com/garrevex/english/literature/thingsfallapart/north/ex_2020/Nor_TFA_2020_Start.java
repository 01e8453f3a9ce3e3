/*
 * Fetches one set of exam questions and answers from a server, stores them in static fields and
 * then opens the Nor_TFA_2020_Qus screen. A tap on start() begins a countdown of
 * Launch.START_TIME, locks the orientation, shows a progress dialog and queues one Retrofit
 * request. Whichever comes last, the countdown's end or the reply, makes the decision. A non-null
 * ThingsEx_q1 opens the question screen, and otherwise an error toast is shown. The countdown and
 * the callbacks share mRequestsOut, mWaiting and the static dialog to hand that decision from one
 * to the other.
 */
package com.garrevex.english.literature.thingsfallapart.north.ex_2020;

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

public class Nor_TFA_2020_Start extends AppCompatActivity {
    TextView head, ustaz;
    /**
     * Built once when the class loads. The fixed credential pair is Base64-encoded with NO_WRAP so
     * the header value has no trailing line break.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString(("USERNAME:PASSWORD").getBytes(), Base64.NO_WRAP);

    CountDownTimer countDownTimer;
    //Timers
    long mTimeLeftInMillis = Launch.START_TIME;
    /**
     * This is non-null only while a countdown runs, and start() uses that as its guard against a
     * second tap.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Raised in call() and lowered in each callback. onFinish defers itself only while this is
     * above zero.
     */
    int mRequestsOut;

    /**
     * These are static so they outlive this activity instance. Only a successful reply sets them,
     * and nothing here clears them, so values from an earlier load stay set.
     */
    protected static String year, ThingsEx_q1, ThingsEx_q1Ans1, ThingsEx_q1Ans2, ThingsEx_q2,
            ThingsEx_q2Ans1, ThingsEx_q2Ans2, ThingsEx_q3, ThingsEx_q3Ans1, ThingsEx_q3Ans2, ThingsMC_Q1,
            ThingsMC_AN11, ThingsMC_AN12, ThingsMC_AN13, ThingsMC_AN14, ThingsMC_Q2, ThingsMC_AN21,
            ThingsMC_AN22, ThingsMC_AN23, ThingsMC_AN24, ThingsMC_Q3, ThingsMC_AN31,
            ThingsMC_AN32, ThingsMC_AN33, ThingsMC_AN34, ThingsMC_Q4, ThingsMC_AN41, ThingsMC_AN42, ThingsMC_AN43,
            ThingsMC_AN44, ThingsMC_Q5, ThingsMC_AN51, ThingsMC_AN52, ThingsMC_AN53,
            ThingsMC_AN54,
            Things_S1, Things_S2, Things_S3, Things_S4, Things_S5, Things_S6,
            Things_a, Things_b, Things_c, Things_d, Things_e, Things_f,
            p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;

    /**
     * Shown by start() and closed by whichever of the countdown end, an error reply or a failure
     * comes first.
     */
    public static ProgressDialog dialog;

    private MediaPlayer mp, mp2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head = (TextView) findViewById(R.id.head);
        ustaz = (TextView) findViewById(R.id.ustaz);
        head.setText(R.string.Nor_TFA_EX2020);
        ustaz.setText(R.string.ustaz);
        // The click sound that start() plays as its last step.
        mp = MediaPlayer.create(this, R.raw.click_sound);
    }
    /**
     * The timer starts before the request, and only the timer's onFinish opens the question
     * screen. A response that arrives after mTimeLeftInMillis runs that onFinish itself.
     */
    public void start(View view) {
        // A second tap during a countdown does nothing, so each countdown has one timer and one
        // request.
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to SchoolPortal server");
        dialog.show();
        // With cancelable set, the user can dismiss the dialog with back, but the timer and
        // request keep running.
        dialog.setCancelable(true);
        call();
        mp.start();
    }

    private void startTimer() {
        // The tick interval is 1000 ms, but onTick is empty and only the end matters. For example,
        // if the timer ends while mRequestsOut is 1 and ThingsEx_q1 is null, onFinish stores
        // itself in mWaiting and returns. When the reply arrives, the count drops to 0 and the
        // callback calls onFinish again, which now passes the check.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                // Cleared first so that start() works again once this countdown has ended, even if
                // it is deferred below.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // If questions are already loaded, there is no waiting, even with a request still
                // out.
                if (mRequestsOut > 0 && ThingsEx_q1 == null) {
                    mWaiting = this;
                    return;
                }
                dialog.cancel();   dialog.hide();
                if (ThingsEx_q1 != null) {
                    Intent intent = new Intent(Nor_TFA_2020_Start.this, Nor_TFA_2020_Qus.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(Nor_TFA_2020_Start.this, "\u0647\u0646\u0627\u0644\u0643 \u0645\u0634\u0643\u0644\u0629 \u0641\u064a \u0627\u0644\u0627\u062a\u0635\u0627\u0644_ \u0643\u0631\u0631 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629", Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }


    protected void call() {
        // A new client and Retrofit instance are built on each call. The interceptor adds the
        // Basic header to every request the client sends.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();

                        // Keeping the original method and body leaves the request unchanged apart
                        // from the added header.
                        Request.Builder requestBuilder = original.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(original.method(), original.body());
                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        // Passes the fixed argument 5020 to getPostExam.
        Call<List<PostThExam>> call = jsonPlaceHolderApi.getPostExam(5020);
        // Counted before the request is queued, so a countdown that ends first sees the request as
        // outstanding.
        mRequestsOut++;
        mWaiting = null;
        call.enqueue(new Callback<List<PostThExam>>() {
            @Override
            public void onResponse(Call<List<PostThExam>> call, retrofit2.Response<List<PostThExam>> response) {
                // Lowered first so that a deferred onFinish run from here sees zero and does not
                // defer itself again.
                mRequestsOut--;
                // For a non-2xx status, the code is toasted and the dialog closed. The deferred
                // end then shows its own error toast unless an earlier load left ThingsEx_q1 set.
                if (!response.isSuccessful()) {
                    String err = "Code: " + response.code();
                    Toast.makeText(Nor_TFA_2020_Start.this, err, Toast.LENGTH_LONG).show();
                    dialog.cancel();   dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                List<PostThExam> posts = response.body();
                // A successful reply with no body stores nothing, and the deferred end decides
                // from whatever the statics already hold.
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                // Each post overwrites the same fields, so with several posts the last one wins.
                // An empty list leaves every field as it was.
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
                 // The same bookkeeping as an error reply: the count is lowered, the dialog closed
                 // and a fixed toast shown before any deferred end runs.
                 mRequestsOut--;

                 dialog.cancel();   dialog.hide();
                Toast.makeText(Nor_TFA_2020_Start.this, "\u0647\u0646\u0627\u0644\u0643 \u0645\u0634\u0643\u0644\u0629 \u0641\u064a \u0627\u0644\u0627\u062a\u0635\u0627\u0644", Toast.LENGTH_LONG).show();
                 if (mWaiting != null) mWaiting.onFinish();
            }
        });

    }


    // Locks the screen to its current orientation
    public void lockOri() {
        // Any value other than landscape, including undefined, is treated as portrait. The sensor
        // variants still allow a 180-degree flip within the locked orientation.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        }
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            // Cancelling stops a pending onFinish from starting an activity after this one is
            // destroyed.
            mCountDownTimer.cancel();
        }
        // Cleared so that a reply arriving after destruction finds no deferred end to run.
        mWaiting = null;
        super.onDestroy();
    }
}
