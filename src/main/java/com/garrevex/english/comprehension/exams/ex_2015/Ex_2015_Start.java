/*
 * Shows the 2015 comprehension exam's start screen and, when start is tapped, runs a countdown and
 * a network fetch side by side. call builds a Retrofit client whose OkHttp interceptor adds a
 * Basic Authorization header to each request, then copies the fetched post's fields into static
 * strings that later screens read. The countdown's onFinish is the only place that opens
 * Passage2015, and it does so only once SH_q1 is non-null. mRequestsOut and mWaiting link the two
 * paths: a countdown that ends while a request is still out parks itself in mWaiting, and the
 * reply or failure callback runs its onFinish again.
 */
package com.garrevex.english.comprehension.exams.ex_2015;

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
import com.garrevex.english.dataaccess.ComprePost;
import com.garrevex.english.dataaccess.JsonPlaceHolderApi;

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

@SuppressWarnings("ALL")
public class Ex_2015_Start extends AppCompatActivity {

    TextView head, ustaz;
    private MediaPlayer mp;
    /**
     * Static and replaced on each start; the countdown end and both Retrofit callbacks cancel and
     * hide it.
     */
    public static ProgressDialog dialog;

    /**
     * Sent on every request by the interceptor in call; the credential string is Base64-encoded
     * with NO_WRAP so the header value stays on one line.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP);

    //Timer
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Raised just before a request is enqueued and lowered first thing in both callbacks, so a
     * replayed onFinish sees zero once the reply has been handled.
     */
    int mRequestsOut;

    /**
     * Whole countdown length; onTick ignores the remaining time, so this value is never updated.
     */
    long mTimeLeftInMillis = Launch.START_TIME;

    //Short
    protected static String SH_q1;
    /**
     * Static so other screens can read them after this activity fills them, as Ex_2015_TF_1 does
     * with the TF fields; they keep their values for the life of the process, so an earlier
     * successful load leaves SH_q1 set.
     */
    protected static String SH_q1_1;
    protected static String SH_q2;
    protected static String SH_q2_1;
    protected static String SH_q3;
    protected static String SH_q3_1;
    protected static String SH_q4;
    protected static String SH_q4_1;
    protected static String SH_q5;
    protected static String SH_q5_1;


    //True or False
    protected static String TF_q1;
    protected static String TF_q2;
    protected static String TF_q3;

    //Mc
    protected static String MC_Q1, MC_Q2, MC_Q3, MC_Q4, MC_Q5, MC_Q6, MC_Q7, MC_Q8, MC_Q9, MC_Q10;

    /**
     * Each name is MC_AN plus the question number and then the option number 1 to 4, so MC_AN103
     * is option 3 of question 10.
     */
    protected static String MC_AN11, MC_AN12, MC_AN13, MC_AN14, MC_AN21, MC_AN22, MC_AN23, MC_AN24;

    protected static String MC_AN31, MC_AN32, MC_AN33, MC_AN34, MC_AN41, MC_AN42, MC_AN43, MC_AN44;

    protected static String MC_AN51, MC_AN52, MC_AN53, MC_AN54, MC_AN61, MC_AN62, MC_AN63, MC_AN64;

    protected static String MC_AN71, MC_AN72, MC_AN73, MC_AN74, MC_AN81, MC_AN82, MC_AN83, MC_AN84;

    protected static String MC_AN91, MC_AN92, MC_AN93, MC_AN94, MC_AN101, MC_AN102, MC_AN103, MC_AN104;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        head = (TextView) findViewById(R.id.head);
        ustaz = (TextView) findViewById(R.id.ustaz);
        // Played once when start runs, after the request has been enqueued.
        mp = MediaPlayer.create(this, R.raw.click_sound);

        head.setText(R.string.exam_title_compr_2015);
        ustaz.setText(R.string.ustaz);

    }

    /**
     * The timer decides when to move on: onFinish checks SH_q1 when the countdown ends. A reply
     * that arrives later runs that check itself when it comes.
     */
    public void start(View view) {
        // A non-null timer means a load is already under way, so repeated taps return here and
        // only one countdown and one request run at a time. onFinish nulls the field, so after the
        // countdown ends another tap starts a fresh attempt.
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        // Holding the orientation keeps a rotation from recreating the activity while the timer
        // and request are pending.
        lockOri();
        dialog = new ProgressDialog(Ex_2015_Start.this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to exam server");
        dialog.show();
        // Cancelable: the user can dismiss the dialog, but the countdown and the request go on
        // regardless.
        dialog.setCancelable(true);
        call();
        mp.start();
    }

    private void startTimer() {
        // Ticks every 1000 ms but does nothing on them; only the end matters, so the screen waits
        // the full Launch.START_TIME even when the reply comes early.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {

            @Override
            public void onTick(long l) {


            }

            @Override
            public void onFinish() {
                // Cleared first so a later start tap can begin a new attempt.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the timer ends, the request is still out and no data has come, so the
                // countdown parks itself in mWaiting and returns with the dialog still up. When
                // the reply arrives, the callback lowers mRequestsOut to 0 and calls this method
                // again, which then takes the path below. If SH_q1 is already set, a pending
                // request does not delay the move on.
                if (mRequestsOut > 0 && SH_q1 == null) {
                    mWaiting = this;
                    return;
                }
                dialog.cancel();
                dialog.hide();
                // SH_q1 is the readiness check: a successful reply holding at least one post sets
                // it, unless that post's value is null.
                if (SH_q1 != null) {
                    Intent i = new Intent(Ex_2015_Start.this, Passage2015.class);
                    startActivity(i);
                } else {
                    Toast.makeText(Ex_2015_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }

            }
        }.start();

    }

    protected void call() {

        // Every request through this client passes the interceptor, which rebuilds it with the
        // Authorization header added while keeping the original method and body.
        OkHttpClient client = new OkHttpClient.Builder()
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

        // Retrofit needs a base URL ending in '/', which the appended path supplies.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        // A new client, Retrofit instance and call are built on each invocation; the argument
        // passed is 2015.
        Call<List<ComprePost>> call = jsonPlaceHolderApi.getComprePost(2015);
        // Counted before enqueue so a countdown that ends at any moment before the reply sees the
        // request as outstanding. mWaiting is cleared so an older parked countdown is not
        // replayed.
        mRequestsOut++;
        mWaiting = null;
        call.enqueue(new Callback<List<ComprePost>>() {
            @Override
            public void onResponse(Call<List<ComprePost>> call, retrofit2.Response<List<ComprePost>> response) {
                // Lowered before any early return, so every path leaves the count right for the
                // replayed onFinish.
                mRequestsOut--;
                // An HTTP error shows its code, for example "Code: 500", and closes the dialog;
                // the static fields keep whatever they held before.
                if (!response.isSuccessful()) {
                    String content = "";
                    content += "Code: " + response.code();
                    Toast.makeText(Ex_2015_Start.this, content, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    // Each exit path replays a parked countdown end, which shows the connection
                    // toast unless SH_q1 is already set.
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }


                List<ComprePost> posts = response.body();
                // A null body leaves the dialog up; the countdown's onFinish closes it, either now
                // through mWaiting or later when the timer ends.
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Each post overwrites every field, so with several posts the last one wins; an
                // empty list assigns nothing and SH_q1 stays as it was.
                for (ComprePost post : posts) {


                    SH_q1 = post.getComprSH_q1();
                    SH_q1_1 = post.getComprSH_q1_1();
                    SH_q2 = post.getComprSH_q2();
                    SH_q2_1 = post.getComprSH_q2_1();
                    SH_q3 = post.getComprSH_q3();
                    SH_q3_1 = post.getComprSH_q3_1();
                    SH_q4 = post.getComprSH_q4();
                    SH_q4_1 = post.getComprSH_q4_1();
                    SH_q5 = post.getComprSH_q5();
                    SH_q5_1 = post.getComprSH_q5_1();

                    //True or False

                    TF_q1 = post.getComprTF_q1();
                    TF_q2 = post.getComprTF_q2();
                    TF_q3 = post.getComprTF_q3();

                    //Mc

                    MC_Q1 = post.getComprMC_Q1();
                    MC_AN11 = post.getComprMC_AN11();
                    MC_AN12 = post.getComprMC_AN12();
                    MC_AN13 = post.getComprMC_AN13();
                    MC_AN14 = post.getComprMC_AN14();

                    MC_Q2 = post.getComprMC_Q2();

                    MC_AN21 = post.getComprMC_AN21();
                    MC_AN22 = post.getComprMC_AN22();
                    MC_AN23 = post.getComprMC_AN23();
                    MC_AN24 = post.getComprMC_AN24();

                    MC_Q3 = post.getComprMC_Q3();

                    MC_AN31 = post.getComprMC_AN31();
                    MC_AN32 = post.getComprMC_AN32();
                    MC_AN33 = post.getComprMC_AN33();
                    MC_AN34 = post.getComprMC_AN34();


                    MC_Q4 = post.getComprMC_Q4();

                    MC_AN41 = post.getComprMC_AN41();
                    MC_AN42 = post.getComprMC_AN42();
                    MC_AN43 = post.getComprMC_AN43();
                    MC_AN44 = post.getComprMC_AN44();

                    MC_Q5 = post.getComprMC_Q5();

                    MC_AN51 = post.getComprMC_AN51();
                    MC_AN52 = post.getComprMC_AN52();
                    MC_AN53 = post.getComprMC_AN53();
                    MC_AN54 = post.getComprMC_AN54();

                    MC_Q6 = post.getComprMC_Q6();

                    MC_AN61 = post.getComprMC_AN61();
                    MC_AN62 = post.getComprMC_AN62();
                    MC_AN63 = post.getComprMC_AN63();
                    MC_AN64 = post.getComprMC_AN64();


                    MC_Q7 = post.getComprMC_Q7();

                    MC_AN71 = post.getComprMC_AN71();
                    MC_AN72 = post.getComprMC_AN72();
                    MC_AN73 = post.getComprMC_AN73();
                    MC_AN74 = post.getComprMC_AN74();

                    MC_Q8 = post.getComprMC_Q8();

                    MC_AN81 = post.getComprMC_AN81();
                    MC_AN82 = post.getComprMC_AN82();
                    MC_AN83 = post.getComprMC_AN83();
                    MC_AN84 = post.getComprMC_AN84();

                    MC_Q9 = post.getComprMC_Q9();

                    MC_AN91 = post.getComprMC_AN91();
                    MC_AN92 = post.getComprMC_AN92();
                    MC_AN93 = post.getComprMC_AN93();
                    MC_AN94 = post.getComprMC_AN94();

                    MC_Q10 = post.getComprMC_Q10();

                    MC_AN101 = post.getComprMC_AN101();
                    MC_AN102 = post.getComprMC_AN102();
                    MC_AN103 = post.getComprMC_AN103();
                    MC_AN104 = post.getComprMC_AN104();

                }

                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<ComprePost>> call, Throwable t) {
                // A network failure closes the dialog and shows its toast at once, without waiting
                // for the timer; a parked countdown end still runs afterwards.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(Ex_2015_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();

                if (mWaiting != null) mWaiting.onFinish();
            }
        });

    }


    //To lock orientation
    public void lockOri() {
        // Locks to the current orientation family; the sensor variants still allow the 180-degree
        // flip within landscape or within portrait.
        int orientation = getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from opening Passage2015 or showing a toast after the activity
        // is destroyed; clearing mWaiting means a late reply finds no countdown to replay.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
