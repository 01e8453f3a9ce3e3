/*
 * Fetches the comprehension data for exam 2001 from a server and opens the passage screen once the
 * data has arrived. Tapping start calls call(), which builds a Retrofit client and queues one
 * request; an OkHttp interceptor adds a Basic Authorization header to it. The reply copies each
 * post's fields into the static question and answer strings. Meanwhile a three second
 * CountDownTimer shows a progress dialog and locks the screen orientation on each tick. When the
 * timer ends, MC_AN104 decides whether the data landed, and if a request is still out, the timer
 * parks itself in mWaiting so the callback can rerun its onFinish later.
 */
package com.garrevex.english.comprehension.exams.ex_2001;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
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

public class Ex_2001_Start extends AppCompatActivity {
    /**
     * Short-answer slots filled from the latest reply; being static, they outlive this activity
     * and keep the values of an earlier fetch.
     */
    protected static String SH_q1;
    protected static String SH_q1_1;
    protected static String SH_q2;
    protected static String SH_q2_1;
    protected static String SH_q3;
    protected static String SH_q3_1;
    protected static String SH_q4;
    protected static String SH_q4_1;
    protected static String SH_q5;
    protected static String SH_q5_1;

    /**
     * True/false question slots, overwritten by each successful reply.
     */
    protected static String TF_q1, TF_q2, TF_q3;

    /**
     * Question text plus four answer strings per question; MC_AN104, the last of these, also
     * serves as the arrival check in start.
     */
    protected static String MC_Q1;
    protected static String MC_AN11, MC_AN12, MC_AN13, MC_AN14;
    protected static String MC_Q2;
    protected static String MC_AN21, MC_AN22, MC_AN23, MC_AN24;
    protected static String MC_Q3;
    protected static String MC_AN31, MC_AN32, MC_AN33, MC_AN34;
    protected static String MC_Q4;
    protected static String MC_AN41, MC_AN42, MC_AN43, MC_AN44;
    protected static String MC_Q5;
    protected static String MC_AN51, MC_AN52, MC_AN53, MC_AN54;
    protected static String MC_Q6;
    protected static String MC_AN61, MC_AN62, MC_AN63, MC_AN64;
    protected static String MC_Q7;
    protected static String MC_AN71, MC_AN72, MC_AN73, MC_AN74;
    protected static String MC_Q8;
    protected static String MC_AN81, MC_AN82, MC_AN83, MC_AN84;
    protected static String MC_Q9;
    protected static String MC_AN91, MC_AN92, MC_AN93, MC_AN94;
    protected static String MC_Q10;
    protected static String MC_AN101, MC_AN102, MC_AN103, MC_AN104;

    /**
     * Non-null while a start countdown runs; start returns early then, so repeated taps don't
     * stack requests, dialogs or timers.
     */
    CountDownTimer countDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    int mRequestsOut;

    /**
     * Shown in start and closed by the countdown's end, which reaches it through this static
     * field.
     */
    public static ProgressDialog dialog;

    /**
     * Computed once when the class loads: the Basic scheme followed by the Base64 form of the
     * literal, with NO_WRAP so no line break enters the header value.
     */
    private static final String AUTH = "Basic " +
            Base64.encodeToString("USERNAME:PASSWORD".getBytes(),
                    Base64.NO_WRAP);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

    }

    /**
     * The request is sent before the dialog and timer start. The passage opens only if the data
     * has landed when the 3 second timer ends, or when a reply still out then lands. Because the
     * fields are static, data from an earlier successful fetch also passes the check.
     */
    public void start(View view) {
        // A running countdown means a start is already in progress; onFinish clears the field so a
        // later tap works again.
        if (countDownTimer != null) {
            return;
        }

        call();

        dialog = new ProgressDialog(Ex_2001_Start.this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to ExamPortal's server");
        dialog.show();
        // Cancelable, so back can dismiss the dialog early; the countdown keeps running
        // regardless.
        dialog.setCancelable(true);

        // A 3000 ms timer with a 1000 ms interval, whose ticks only keep the orientation pinned.
        countDownTimer = new CountDownTimer(3000,1000){

            @Override
            public void onTick(long millisUntilFinished) {
                lockOri();
            }

            @Override
            public void onFinish() {
                // Cleared first, so a later tap can start again even when this end is deferred to
                // a reply.
                countDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: a reply taking five seconds leaves mRequestsOut at 1 and MC_AN104 null
                // at three seconds, so this end returns; two seconds later the callback calls
                // onFinish again with mRequestsOut at 0, and mWaiting is reset above, so it cannot
                // defer twice.
                if (mRequestsOut > 0 && (MC_AN104 == null || MC_AN104.equals(""))) {
                    mWaiting = this;
                    return;
                }
                // The last answer being filled means the exam data has arrived.
                if (MC_AN104 != null && MC_AN104.equals("")!=true){

                    Intent myIntent = new Intent(Ex_2001_Start.this, Passage2001.class);
                    Ex_2001_Start.this.startActivity(myIntent);

                }

                // The dialog closes whether or not the passage opened.
                dialog.cancel();
                dialog.hide();

                // A toast appears only while the last answer is still missing, so a failed fetch
                // after an earlier success stays silent.
                if (MC_AN104 == null || MC_AN104.equals("")){
                    Toast.makeText(Ex_2001_Start.this, "Unable to connect to ExamPortal's Server", Toast.LENGTH_LONG).show();
                }

            }
        }.start();


    }

    /**
     * Builds a new OkHttp client and Retrofit instance on every call, then queues one request for
     * exam 2001. Retrofit delivers the callbacks on Android's main thread, so they share
     * mRequestsOut and mWaiting with the timer without locking.
     */
    protected void call(){

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();

                        // Copies the outgoing request with the header added and the same method
                        // and body, so every call through this client carries the credentials.
                        Request newRequest = request.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(request.method(), request.body())
                                .build();

                        return chain.proceed(newRequest);
                    }
                })
                .build();

        // Retrofit requires a base URL ending in a slash, which the appended path supplies.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "Compre/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        Call<List<ComprePost>> call = jsonPlaceHolderApi.getComprePost(2001);

        // Counted before enqueue so a countdown that ends first sees the request as still out;
        // mWaiting is reset so a parked end from an earlier start is not rerun.
        mRequestsOut++;
        mWaiting = null;
        call.enqueue(new Callback<List<ComprePost>>() {
            @Override
            public void onResponse(final Call<List<ComprePost>> call, retrofit2.Response<List<ComprePost>> response) {
                // Decremented first in every branch, so a rerun onFinish sees the count drop and
                // stops deferring.
                mRequestsOut--;
                // For a non-2xx status the code shows, for example "Code: 404", and lets a parked
                // end report the failure.
                if (!response.isSuccessful()) {
                    final String st = "Code: " + response.code();
                    Toast.makeText(Ex_2001_Start.this, st, Toast.LENGTH_LONG).show();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                List<ComprePost> posts = response.body();
                // A reply with no body leaves all fields as they were.
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Each post overwrites every field, so with several posts the last one wins; an
                // empty list changes nothing.
                for(ComprePost post : posts){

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

                    TF_q1 = post.getComprTF_q1();
                    TF_q2 = post.getComprTF_q2();
                    TF_q3 = post.getComprTF_q3();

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
                mRequestsOut--;
                // Transport failures show the message. The fields keep their previous values.
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                if (mWaiting != null) mWaiting.onFinish();
            }
        });

    }

    /**
     * Pins the current landscape or portrait orientation, while the sensor may still turn the
     * screen to its reverse within that orientation.
     */
    public void lockOri(){

        int orientation=this.getResources().getConfiguration().orientation;

        //Locks the screen.
        if (orientation==Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }


    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown and dropping the parked end keeps a late reply from opening the
        // passage for a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
