/*
 * Loads the 2011 exam content from a web service and then opens the first multiple-choice screen.
 * start shows a progress dialog, sends one asynchronous request through call, and runs a 10-second
 * countdown. The countdown's onFinish and the request callbacks coordinate through mRequestsOut
 * and mWaiting, so whichever of the two ends last moves on. Each field of the returned posts is
 * copied into static strings that later exam screens read. Success is judged only by p6_ans being
 * non-null and non-empty: then the next activity starts, otherwise a connection-failure toast
 * appears.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2011;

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

public class Ex_2011_Start extends AppCompatActivity {
    /**
     * Non-null only while the loading countdown runs; start checks it so repeated taps do nothing
     * until onFinish clears it.
     */
    CountDownTimer countDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * call increments this before enqueueing, and each callback decrements it first, so it returns
     * to 0 once the reply or failure has arrived.
     */
    int mRequestsOut;

    /**
     * Created and shown by start, and dismissed at the countdown's end on both the success and the
     * failure path.
     */
    public  static ProgressDialog dialog;
    /**
     * Built once when the class loads; NO_WRAP keeps the Base64 text on one line, since a header
     * value cannot hold the line breaks the default flags add.
     */
    private static final String AUTH = "Basic "+Base64.encodeToString(("USERNAME:PASSWORD").getBytes(), Base64.NO_WRAP);

    //initializing strings to take value from the server
    protected static String ThingsEx_q1,ThingsEx_q1Ans1,ThingsEx_q1Ans2;
    protected static String ThingsEx_q2,ThingsEx_q2Ans1,ThingsEx_q2Ans2;
    protected static String ThingsEx_q3,ThingsEx_q3Ans1,ThingsEx_q3Ans2;
    protected static String ThingsMC_Q1;
    protected static String ThingsMC_AN11,ThingsMC_AN12,ThingsMC_AN13,ThingsMC_AN14;
    protected static String ThingsMC_AN21,ThingsMC_AN22,ThingsMC_AN23,ThingsMC_AN24;
    protected static String ThingsMC_AN31,ThingsMC_AN32,ThingsMC_AN33,ThingsMC_AN34;
    protected static String ThingsMC_AN41,ThingsMC_AN42,ThingsMC_AN43,ThingsMC_AN44;
    protected static String ThingsMC_AN51,ThingsMC_AN52,ThingsMC_AN53,ThingsMC_AN54;
    protected static String ThingsMC_Q2,ThingsMC_Q3,ThingsMC_Q4,ThingsMC_Q5;
    protected static String Things_S1, Things_S2, Things_S3, Things_S4, Things_S5, Things_S6;
    protected static String Things_a,Things_b,Things_c,Things_d,Things_e,Things_f;
    /**
     * p6_ans doubles as the success marker that onFinish checks.
     */
    protected static String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    protected static String year;
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
    }
        /**
         * Click handler taking the tapped view; the request is sent before the dialog is built,
         * which is fine because its callbacks run later.
         */
        public void start(View view)
    {
        if (countDownTimer != null) {
            return;
        }
        // The request runs asynchronously. The timer below decides when to move on, or the
        // response if it is still out when the timer ends.
        call();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Edubase's server");
        dialog.show();
        // A cancelable dialog can be dismissed with Back, but the countdown and the request keep
        // running.
        dialog.setCancelable(true);
        // Always waits the full 10 s, ticking every 1 s, however fast the response arrives. A
        // response that arrives later is stored and then runs onFinish itself.
        countDownTimer = new CountDownTimer(10000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Re-applied on every tick, about ten times over the 10 s.
                lockOri();
            }
            @Override
            public void onFinish() {
                // Cleared first so a later tap on start can begin a new load even when this run
                // ends in failure.
                countDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: at 10 s the reply is still out (mRequestsOut 1) and p6_ans is empty, so
                // this end stores itself and returns with the dialog still up; when the reply
                // lands, the callback drops the count to 0 and calls onFinish again, which then
                // passes this check.
                if (mRequestsOut > 0 && (p6_ans == null || p6_ans.equals(""))) {
                    mWaiting = this;
                    return;
                }
                if (p6_ans == null || p6_ans.equals("")){
                }
                else{
                    Intent intent = new Intent(Ex_2011_Start.this,Ex_2011_Mc_1.class);
                    startActivity(intent);
                }
                dialog.cancel();
                dialog.hide();
                if (p6_ans == null || p6_ans.equals("")){
                    Toast.makeText(Ex_2011_Start.this, "Unable to connect to Edubase's Server",Toast.LENGTH_LONG).show();
                }
                else{
                }
            }
        }.start();

    }

 /**
  * Builds a fresh OkHttpClient and Retrofit instance on every call, with no reuse between loads.
  */
 protected void call(){
     // The interceptor adds the Basic Authorization header to every request sent by this client.
     final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
         @Override
         public Response intercept(Chain chain) throws IOException {
             Request original = chain.request();
             Request request = original.newBuilder().addHeader("Authorization", AUTH).method(original.method(), original.body()).build();
             return chain.proceed(request);
         }
     }).build();
        // Retrofit requires a base URL ending in '/', which the appended path supplies.
        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build();
    JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
    Call<List<PostThExam>> call = jsonPlaceHolderApi.getPostExam(2011);
        mRequestsOut++;
        mWaiting = null;
        // On Android, Retrofit runs these callbacks on the main thread, so the counter, the timer
        // reference and the static fields change without locks.
        call.enqueue(new Callback<List<PostThExam>>() {
        @Override
        public void onResponse(Call<List<PostThExam>> call, retrofit2.Response<List<PostThExam>> response) {
            // Decremented before anything else, so an onFinish re-run from this callback sees no
            // request outstanding.
            mRequestsOut--;
            // On a non-2xx status the code is shown and the fields are left as they were, so the
            // stored countdown end reports the failure.
            if (!response.isSuccessful()) {
                String content = "Code: " + response.code();
                Toast.makeText(Ex_2011_Start.this , content,Toast.LENGTH_LONG).show();
                if (mWaiting != null) mWaiting.onFinish();
                return;
            }
            List<PostThExam> posts = response.body();
            if (posts == null) {
                if (mWaiting != null) mWaiting.onFinish();
                return;
            }

            // Every post writes the same fields, so the last post in the list wins; an empty list
            // changes nothing and leaves p6_ans as it was.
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
            // A network or conversion failure; its message is shown, then any waiting countdown
            // end runs with p6_ans unchanged.
            mRequestsOut--;
            Toast.makeText(getApplicationContext(),t.getMessage(),Toast.LENGTH_SHORT).show();
            if (mWaiting != null) mWaiting.onFinish();
        }
    });
}
    // Keeps the current orientation fixed while loading
    public void lockOri() {
        // Maps the current orientation to its sensor form: landscape becomes SENSOR_LANDSCAPE,
        // which allows either landscape side but not portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks; clearing mWaiting means a late reply no longer reaches
        // onFinish or starts an activity from this destroyed one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
