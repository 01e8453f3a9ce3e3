/*
 * Loads one exam from a web service and opens the question screen once a fixed countdown ends. A
 * tap on the start button runs start(), which starts the countdown, locks the orientation, shows a
 * progress dialog and sends an authenticated Retrofit request. The reply copies the exam texts
 * into static fields that outlive this activity instance. The countdown's onFinish decides the
 * outcome: it opens GEx_2018_Qus if ThingsEx_q1 is set and shows a toast otherwise. If the
 * countdown ends while the request is still out, it parks itself in mWaiting and the reply
 * callback runs that end later.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2018;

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

public class GEx_2018_Start extends AppCompatActivity {

    /**
     * Countdown length in milliseconds, taken from Launch.START_TIME. Only the countdown's end is
     * used, so this is the shortest time before the question screen can open.
     */
    long mTimeLeftInMillis = Launch.START_TIME;

    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Counted up in call() before enqueue and down at the start of each callback. Retrofit on
     * Android and CountDownTimer both run their callbacks on the main thread, so these plain
     * fields are never touched by two threads.
     */
    int mRequestsOut;

    TextView head, ustaz;

    /**
     * Static, and each start() replaces it with a new dialog owned by this activity.
     */
    public static ProgressDialog dialog;

    /**
     * Static, so values from an earlier load stay set after this activity is gone. ThingsEx_q1
     * also serves as the flag for whether an exam was loaded.
     */
    protected static String ThingsEx_q1, ThingsEx_q1Ans1, ThingsEx_q1Ans2,
            ThingsEx_q2,ThingsEx_q2Ans1, ThingsEx_q2Ans2,
            ThingsEx_q3,ThingsEx_q3Ans1, ThingsEx_q3Ans2,
            ThingsMC_Q1, ThingsMC_AN11, ThingsMC_AN12, ThingsMC_AN13, ThingsMC_AN14,
            ThingsMC_Q2, ThingsMC_AN21, ThingsMC_AN22, ThingsMC_AN23, ThingsMC_AN24,
            ThingsMC_Q3, ThingsMC_AN31, ThingsMC_AN32, ThingsMC_AN33, ThingsMC_AN34,
            ThingsMC_Q4, ThingsMC_AN41, ThingsMC_AN42, ThingsMC_AN43, ThingsMC_AN44,
            ThingsMC_Q5, ThingsMC_AN51, ThingsMC_AN52, ThingsMC_AN53, ThingsMC_AN54,
            Things_S1, Things_S2, Things_S3, Things_S4, Things_S5, Things_S6,
            Things_a, Things_b, Things_c, Things_d, Things_e, Things_f,
            p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans,year;

    /**
     * Built once when the class loads, in the HTTP Basic form "Basic " plus Base64 of
     * "user:password". NO_WRAP keeps the encoding on one line, because a line break cannot appear
     * inside a header value.
     */
    private static final String AUTH =  "Basic " + Base64.encodeToString("API_USER:API_PASSWORD".getBytes(), Base64.NO_WRAP);

    private MediaPlayer mp, mp2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        head = (TextView)findViewById(R.id.head);
        ustaz = (TextView)findViewById(R.id.ustaz);

        head.setText(R.string.GThings_EX2018);
        ustaz.setText(R.string.ustaz);

        // Created once per activity instance and played on each accepted tap in start().
        mp = MediaPlayer.create(GEx_2018_Start.this, R.raw.click_sound);
    }

    /**
     * Click handler. The timer starts before the request, so the wait is the same length however
     * fast the response is, and longer only while a slow one is still out.
     */
    public void start(View view) {
        // A non-null timer means a countdown is running, so a repeat tap returns here without
        // creating a second dialog, timer or request. onFinish clears the field, which lets the
        // next tap through.
        if (mCountDownTimer != null) {
            return;
        }

        startTimer();

        // Runs before the request so that turning the device during the wait cannot swap between
        // portrait and landscape.
        lockOri();

        //Progress Dialog
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to ExamNet server");
        dialog.show();
        // Back can dismiss the dialog, but nothing here stops the countdown or the request. The
        // screen still opens, or a toast still appears, when the countdown ends.
        dialog.setCancelable(true);
        //Progress Dialog

        call();

        mp.start();

    }

    private void startTimer() {

        // The one-second tick does nothing in onTick, because only onFinish matters.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Cleared first so start() accepts a new tap after this end, even when the end is
                // parked below.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Say the countdown is 3 s. If the reply comes at 1 s, ThingsEx_q1 is already set
                // at 3 s and the screen opens then. If the reply comes at 5 s, then at 3 s
                // mRequestsOut is 1 and ThingsEx_q1 is null, so the end parks. At 5 s the reply
                // brings the count to 0 and calls onFinish, which now falls through.
                if (mRequestsOut > 0 && ThingsEx_q1 == null) {
                    mWaiting = this;
                    return;
                }

                // Reached in every end that is not parked, including after a failure callback has
                // already closed the dialog.
                dialog.cancel();
                dialog.hide();

                // The first question stands for the whole exam. It is still null if no successful
                // response came back, if the request failed, or if the returned post lacked it.
                if (ThingsEx_q1 != null) {

                    Intent intent = new Intent(GEx_2018_Start.this, GEx_2018_Qus.class);
                    // This activity is not finished, so it stays under the question screen.
                    // Because mCountDownTimer is already null, returning here allows a new start.
                    startActivity(intent);

                } else {

                    // After a failure, the failure callback has already shown its own toast, so
                    // the user sees two messages.
                    Toast.makeText(GEx_2018_Start.this,"هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();

                }

            }

        }.start();
    }

    protected void call(){

        // A new client and Retrofit instance are built on every call. The interceptor adds the
        // Authorization header to each request they send.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original =  chain.request();

                        // newBuilder copies the URL and headers. addHeader appends rather than
                        // replaces, and the method and body are carried over unchanged.
                        Request.Builder requestBuilder = original.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(original.method(), original.body());

                        Request request = requestBuilder.build();
                        return chain.proceed(request);

                    }
                });

        OkHttpClient client = httpClient.build();

        // Retrofit requires a base URL that ends in "/", and the suffix here provides it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        final JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        // This only builds the call. enqueue sends it in the background and calls back on the main
        // thread.
        Call<List<PostThExam>> call = jsonPlaceHolderApi.getPostExam(3018);

        // Raised before sending so that a countdown ending in the meantime sees the request as
        // still out. mWaiting is cleared because a tap can arrive while an earlier end is parked.
        // The new countdown then decides, and the old parked end is dropped.
        mRequestsOut++;
        mWaiting = null;
        call.enqueue(new Callback<List<PostThExam>>() {
            @Override
            public void onResponse(Call<List<PostThExam>> call, retrofit2.Response<List<PostThExam>> response) {
                // Decremented before onFinish is called below, otherwise the end would see the
                // request still out and park itself again.
                mRequestsOut--;

                // On a non-2xx status the exam fields are left as they were.
                if (!response.isSuccessful()) {

                    String err = "Code: " + response.code();

                    Toast.makeText(GEx_2018_Start.this, err, Toast.LENGTH_LONG).show();

                    dialog.cancel();
                    dialog.hide();

                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // A null body also leaves the fields untouched, and only a parked end is run.
                List<PostThExam> posts = response.body();
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Each post overwrites the same fields, so with several posts the last one wins.
                // An empty list leaves every field unchanged.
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
                // Decremented first for the same reason as in onResponse.
                mRequestsOut--;

                dialog.cancel();
                dialog.hide();

                Toast.makeText(GEx_2018_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();

                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }

    public void lockOri(){
        Configuration configuration = getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
            // The sensor variants still allow both landscape directions, or both portrait
            // directions. Nothing here unlocks it, so the lock lasts for the rest of this
            // activity's life.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from opening a screen or showing a toast for a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // A reply that arrives later finds no parked end, so it only updates the static fields.
        mWaiting = null;
        super.onDestroy();
    }
}
