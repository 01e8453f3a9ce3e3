/*
 * Loads one exam's text from a web API while a fixed countdown runs, then opens the question
 * screen Nor_OMF_2020_Qus. The start button handler starts the countdown, locks the orientation,
 * shows a progress dialog and enqueues the request. The Retrofit callback copies every field of
 * the reply into the protected static strings. The countdown's onFinish decides the outcome: it
 * opens the questions when ThingsEx_q1 is set and shows an error toast otherwise. If the countdown
 * ends while a request is still out and nothing is stored, onFinish parks itself in mWaiting, and
 * the callback runs it again once the reply or failure arrives.
 */
package com.garrevex.english.literature.ourMutualFriend.north.ex_2020;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Nor_OMF_2020_Start extends AppCompatActivity {
    TextView head, ustaz;
    /**
     * Held in a static field and closed from both the timer and the network callbacks; start
     * replaces it with a new dialog on each run.
     */
    public static ProgressDialog dialog;

    //     ----------------------EX-----------------------------------------------//
    protected static String ThingsEx_q1, ThingsEx_q2, ThingsEx_q3, ThingsEx_q1Ans1, ThingsEx_q1Ans2, ThingsEx_q2Ans1, ThingsEx_q2Ans2, ThingsEx_q3Ans1, ThingsEx_q3Ans2, year;

    //     ----------------------------------------------------------------- M.C----------------------------------------------------------------- //
//    Q1
    protected static String ThingsMC_Q1, ThingsMC_AN11, ThingsMC_AN12, ThingsMC_AN13, ThingsMC_AN14;
    //    Q2
    protected static String ThingsMC_Q2, ThingsMC_AN21, ThingsMC_AN22, ThingsMC_AN23, ThingsMC_AN24;
    //    Q3
    protected static String ThingsMC_Q3, ThingsMC_AN31, ThingsMC_AN32, ThingsMC_AN33, ThingsMC_AN34;
    //    Q4
    protected static String ThingsMC_Q4, ThingsMC_AN41, ThingsMC_AN42, ThingsMC_AN43, ThingsMC_AN44;
    //    Q5
    protected static String ThingsMC_Q5, ThingsMC_AN51, ThingsMC_AN52, ThingsMC_AN53, ThingsMC_AN54;
//    ----------------------------- String---------------------------------------- //

    protected static String Things_S1, Things_S2, Things_S3, Things_S4, Things_S5, Things_S6,
            Things_a, Things_b, Things_c, Things_d, Things_e, Things_f, p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    private MediaPlayer mp, mp2;
    /**
     * Countdown length in milliseconds, taken from Launch.START_TIME. onTick never changes it, so
     * each start counts the full length.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    int mRequestsOut;

    /**
     * Basic authentication value built once when the class loads. The fixed user:password pair is
     * Base64-encoded with NO_WRAP so that no line break ends up inside the header.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("API_USER:API_PASSWORD".getBytes(), Base64.NO_WRAP);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        head.setText(R.string.Nor_OMF_EX2020);
        ustaz.setText(R.string.ustaz);
        mp = MediaPlayer.create(this, R.raw.click_sound);
    }

    /**
     * Button handler. A non-null mCountDownTimer means a countdown is running, so a second tap
     * returns without starting a second timer or request. onFinish clears that field, which allows
     * a retry.
     */
    public void start(View view) {
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        // Locked before the request so that rotating the device while loading does not recreate
        // the activity that owns the timer and the pending callback.
        lockOri();
        dialog = new ProgressDialog(Nor_OMF_2020_Start.this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Quizline server");
        dialog.show();
        // Being cancelable only lets back dismiss the dialog; the countdown and the request keep
        // running and still decide the outcome.
        dialog.setCancelable(true);
        call();
        mp.start();


    }

    // Once the timer ends, opens the questions if the exam was loaded
    private void startTimer() {
        // Ticks every second, but onTick is empty; only onFinish does work, once mTimeLeftInMillis
        // has passed.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: with a 3 s countdown and a reply after 5 s, at 3 s mRequestsOut is 1
                // and ThingsEx_q1 is null, so this end is parked. At 5 s the callback decrements
                // the count to 0, stores the fields and calls onFinish again, which now falls
                // through and opens the questions. Because the fields are static, a question kept
                // from an earlier load in the same process also skips the wait.
                if (mRequestsOut > 0 && ThingsEx_q1 == null) {
                    mWaiting = this;
                    return;
                }
                // Both the normal end and the re-run from a callback close the dialog here, even
                // if a callback has closed it already.
                dialog.cancel();
                dialog.hide();
                // A non-null first question is the only check that the exam loaded. If the
                // response has not been stored by the time this check runs, an error toast is shown
                // instead of opening the questions.
                if (ThingsEx_q1 != null) {
                    Intent intent = new Intent(Nor_OMF_2020_Start.this, Nor_OMF_2020_Qus.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(Nor_OMF_2020_Start.this, "\u0647\u0646\u0627\u0644\u0643 \u0645\u0634\u0643\u0644\u0629 \u0641\u064a \u0627\u0644\u0627\u062a\u0635\u0627\u0644_ \u0643\u0631\u0631 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629", Toast.LENGTH_LONG).show();
                }

            }
        }.start();
    }

    /**
     * Builds a new client and Retrofit instance on each call and enqueues one asynchronous
     * request. Retrofit on Android delivers the callback below on the main thread.
     */
    protected void call() {
        // Every request made through this client passes the interceptor, so the API call below
        // always carries the AUTH header.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        // Copies the original request and adds the Authorization header to it.
                        Request.Builder builder = original.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(original.method(), original.body());

                        Request newRequest = builder.build();
                        return chain.proceed(newRequest);
                    }
                }).build();

        // The base URL is the address from RetrofitClient.server() with FinalApi/public/ appended.
        // Retrofit requires a base URL that ends with a slash, and this suffix supplies it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        // Asks the API for the exam list, passing the fixed argument 5120 to getPostExam.
        Call<List<PostThExam>> call = jsonPlaceHolderApi.getPostExam(5120);
        // Counted before enqueue, so a countdown that ends at any point after this sees the
        // request as still out.
        mRequestsOut++;
        mWaiting = null;
        call.enqueue(new Callback<List<PostThExam>>() {
            @Override
            public void onResponse(Call<List<PostThExam>> call, retrofit2.Response<List<PostThExam>> response) {
                // Decremented first, so that when the parked onFinish runs again from this
                // callback the wait condition is false and it goes on to its outcome.
                mRequestsOut--;
                // An HTTP error code is shown as a toast and nothing is stored. A parked end then
                // runs and, unless an earlier load left ThingsEx_q1 set, shows the error toast
                // too.
                if (!response.isSuccessful()) {
                    String ems = "Code: " + response.code();
                    Toast.makeText(Nor_OMF_2020_Start.this, ems, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                List<PostThExam> postExams = response.body();
                // A successful reply with no body stores nothing and leaves the dialog open until
                // the countdown's end handles it.
                if (postExams == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Each element overwrites every field, so when the list holds several exams the
                // last one's values remain. An empty list leaves the fields unchanged, and the
                // dialog stays open until onFinish closes it.
                for (PostThExam post : postExams) {
//                    ------------------------------------------Ex-------------------------------------//
                    ThingsEx_q1 = post.getThingsEx_q1();
                    ThingsEx_q1Ans1 = post.getThingsEx_q1Ans1();
                    ThingsEx_q1Ans2 = post.getThingsEx_q1Ans2();
                    ThingsEx_q2 = post.getThingsEx_q2();
                    ThingsEx_q2Ans1 = post.getThingsEx_q2Ans1();
                    ThingsEx_q2Ans2 = post.getThingsEx_q2Ans2();
                    ThingsEx_q3 = post.getThingsEx_q3();
                    ThingsEx_q3Ans1 = post.getThingsEx_q3Ans1();
                    ThingsEx_q3Ans2 = post.getThingsEx_q3Ans2();
//                 --------------------------------------M.C Strings----------------------------//

                    // Q1
                    ThingsMC_Q1 = post.getThingsMC_Q1();
                    ThingsMC_AN11 = post.getThingsMC_AN11();
                    ThingsMC_AN12 = post.getThingsMC_AN12();
                    ThingsMC_AN13 = post.getThingsMC_AN13();
                    ThingsMC_AN14 = post.getThingsMC_AN14();
                    // Q2
                    ThingsMC_Q2 = post.getThingsMC_Q2();
                    ThingsMC_AN21 = post.getThingsMC_AN21();
                    ThingsMC_AN22 = post.getThingsMC_AN22();
                    ThingsMC_AN23 = post.getThingsMC_AN23();
                    ThingsMC_AN24 = post.getThingsMC_AN24();
                    // Q3
                    ThingsMC_Q3 = post.getThingsMC_Q3();
                    ThingsMC_AN31 = post.getThingsMC_AN31();
                    ThingsMC_AN32 = post.getThingsMC_AN32();
                    ThingsMC_AN33 = post.getThingsMC_AN33();
                    ThingsMC_AN34 = post.getThingsMC_AN34();
                    // Q4
                    ThingsMC_Q4 = post.getThingsMC_Q4();
                    ThingsMC_AN41 = post.getThingsMC_AN41();
                    ThingsMC_AN42 = post.getThingsMC_AN42();
                    ThingsMC_AN43 = post.getThingsMC_AN43();
                    ThingsMC_AN44 = post.getThingsMC_AN44();
                    // Q5
                    ThingsMC_Q5 = post.getThingsMC_Q5();
                    ThingsMC_AN51 = post.getThingsMC_AN51();
                    ThingsMC_AN52 = post.getThingsMC_AN52();
                    ThingsMC_AN53 = post.getThingsMC_AN53();
                    ThingsMC_AN54 = post.getThingsMC_AN54();
                    // ----------------------------------------------S-------------------------------------//
                    Things_S1 = post.getThings_S1();
                    Things_S2 = post.getThings_S2();
                    Things_S3 = post.getThings_S3();
                    Things_S4 = post.getThings_S4();
                    Things_S5 = post.getThings_S5();
                    Things_S6 = post.getThings_S6();
//                 --------------------------------------a-f Strings----------------------------//
                    Things_a = post.getThings_a();
                    Things_b = post.getThings_b();
                    Things_c = post.getThings_c();
                    Things_d = post.getThings_d();
                    Things_e = post.getThings_e();
                    Things_f = post.getThings_f();
//                 --------------------------------------Answer Strings----------------------------//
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
                // Network or conversion failures also release the count and close the dialog, then
                // let a parked end run so that it reports the failure.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(Nor_OMF_2020_Start.this, "\u0647\u0646\u0627\u0644\u0643 \u0645\u0634\u0643\u0644\u0629 \u0641\u064a \u0627\u0644\u0627\u062a\u0635\u0627\u0644", Toast.LENGTH_LONG).show();

                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }

    // Keeps the current orientation while the exam is loading
    public void lockOri() {
        // Reads the current orientation and pins the matching sensor variant. The screen can still
        // turn upside down within landscape or portrait, but cannot switch between the two.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling the timer stops a pending onFinish from opening a screen or touching the
        // dialog after this activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Clearing the parked end means a reply that arrives after destruction still stores its
        // fields but opens nothing.
        mWaiting = null;
        super.onDestroy();
    }
}
