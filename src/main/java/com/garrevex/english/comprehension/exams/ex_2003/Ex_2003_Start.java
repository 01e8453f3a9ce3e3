/*
 * Loads the 2003 comprehension exam from a server and hands it to Passage2003 through static
 * fields. A tap on start fires one Retrofit request through call() and starts a three-second
 * timer. Whichever finishes last, timer or reply, runs the timer's onFinish, which opens
 * Passage2003 if MC_AN104 holds text and otherwise reports failure. mRequestsOut and mWaiting tie
 * the two together: a timer that ends while a request is out parks itself in mWaiting, and each
 * reply path calls it back. Retrofit on Android and this CountDownTimer both call back on the main
 * thread, so these fields are touched from one thread.
 */
package com.garrevex.english.comprehension.exams.ex_2003;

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

/**
 * Fetches the 2003 exam content into static fields and opens Passage2003 once three seconds have
 * passed and the data has arrived.
 */
public class Ex_2003_Start extends AppCompatActivity {

    /**
     * Non-null from the moment start() arms it until its onFinish runs; start() uses this to
     * ignore taps while a load is under way.
     */
    CountDownTimer countDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    int mRequestsOut;

    /**
     * Built once when the class loads; the interceptor in call() adds it as the Authorization
     * header on each request that client sends.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP);
    /**
     * Static, so it outlives the activity instance that created it; onFinish cancels it on both
     * its success and failure branches.
     */
    public static ProgressDialog dialog;

    /**
     * Filled by the response loop in call() and read by the exam screens. MC_AN104, the last one
     * assigned, also serves as the marker that a load completed. Because these are static, values
     * from an earlier load in the same process still count as loaded.
     */
    protected static String  SH_q1,
            SH_q1_1,
            SH_q2,
            SH_q2_1,
            SH_q3,
            SH_q3_1,
            SH_q4,
            SH_q4_1,
            SH_q5,
            SH_q5_1,
            TF_q1,
            TF_q2,
            TF_q3,
            MC_Q1,
            MC_AN11,MC_AN12, MC_AN13, MC_AN14,
            MC_Q2,
            MC_AN21,MC_AN22, MC_AN23, MC_AN24,
            MC_Q3,
            MC_AN31,MC_AN32, MC_AN33, MC_AN34,
            MC_Q4,
            MC_AN41,MC_AN42, MC_AN43, MC_AN44,
            MC_Q5,
            MC_AN51,MC_AN52, MC_AN53, MC_AN54,
            MC_Q6,
            MC_AN61,MC_AN62, MC_AN63, MC_AN64,
            MC_Q7,
            MC_AN71,MC_AN72, MC_AN73, MC_AN74,
            MC_Q8,
            MC_AN81,MC_AN82, MC_AN83, MC_AN84,
            MC_Q9,
            MC_AN91,MC_AN92, MC_AN93, MC_AN94,
            MC_Q10,
            MC_AN101,MC_AN102, MC_AN103, MC_AN104;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only inflates the layout; no load begins until start(View) runs.
        setContentView(R.layout.start);

    }

    /**
     * Sends the request first, then shows the progress dialog. The response is not awaited here;
     * the timer below decides, or the response itself if it arrives after the timer ends.
     */
    public void start(View view) {
        // A timer still counting means a load is already running, so a second tap is ignored
        // rather than firing another request.
        if (countDownTimer != null) {
            return;
        }

        call();

        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to ExamHub's server");
        dialog.show();
        // The user can back out of the dialog, but that stops neither the request nor the timer.
        dialog.setCancelable(true);

        // 3000 ms with ticks every 1000 ms; each tick re-locks the orientation so the screen does
        // not rotate while the load runs.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                lockOri();
            }

            @Override
            public void onFinish() {
                // Cleared first so start() accepts a new tap after this end, including when a
                // reply re-runs this end.
                countDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the timer ends at 3 s while the request is still out, so mRequestsOut
                // is 1 and MC_AN104 is null; the timer parks itself and returns with the dialog
                // still showing. When the reply lands, its callback has already dropped the count
                // to 0, so the re-run passes this test and goes on.
                if (mRequestsOut > 0 && (MC_AN104 == null || MC_AN104.equals(""))) {
                    mWaiting = this;
                    return;
                }

                // A non-empty MC_AN104 is the only success test; the other fields are not checked.
                if (MC_AN104 != null && !MC_AN104.equals("")){
                    Intent intent = new Intent(Ex_2003_Start.this, Passage2003.class);
                    startActivity(intent);
                }

                // Runs on both outcomes, so the dialog does not stay up once this point is
                // reached.
                dialog.cancel();
                dialog.hide();
                // This is the same test inverted. A response arriving after the timer ends runs
                // this check itself when it comes.
                if (MC_AN104 == null || MC_AN104.equals("")) {
                    Toast.makeText(Ex_2003_Start.this, "Unable to connect to ExamHub's Server", Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }

    protected void call(){

        // A fresh client and Retrofit instance are built on each call; the interceptor rebuilds
        // every outgoing request with the Authorization header, keeping the original method and
        // body.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();

                        Request request = original.newBuilder()
                                .addHeader("Authorization", AUTH)
                                // Adding Basic Authorization header
                                .method(original.method(), original.body())
                                .build();

                        return chain.proceed(request);
                    }
                })
                .build();

        // The server address from RetrofitClient.server() followed by Compre/public/; Retrofit
        // requires a base URL ending in a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "Compre/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        // Asks for the 2003 exam; the reply is a list of ComprePost rows.
        Call<List<ComprePost>> call = jsonPlaceHolderApi.getComprePost(2003);

        // Counted before enqueue so a timer ending before the reply sees the request as out;
        // mWaiting is cleared so that this reply does not re-run an end parked by an earlier load.
        mRequestsOut++;
        mWaiting = null;
        call.enqueue(new Callback<List<ComprePost>>() {
            @Override
            public void onResponse(Call<List<ComprePost>> call, retrofit2.Response<List<ComprePost>> response) {
                // Each callback decrements before anything else, so a parked timer re-run from
                // here sees zero and does not park again.
                mRequestsOut--;

                // A status outside 2xx shows a toast such as "Code: 500". It then lets an already
                // ended timer finish, and with MC_AN104 still empty that shows the failure toast.
                if (!response.isSuccessful()) {

                    String error = "Code: " + response.code();
                    Toast.makeText(Ex_2003_Start.this, error, Toast.LENGTH_LONG).show();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                List<ComprePost> comprePost = response.body();
                // A successful reply with no body is handled like a failure: the fields stay as
                // they were.
                if (comprePost == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Each row overwrites every field, so with several rows only the last row's values
                // remain. An empty list leaves the fields untouched, and the load counts as failed
                // unless an earlier one filled MC_AN104.
                for (ComprePost post : comprePost) {
                    ////////////////////////////////////// short answer and True false ///////////////////////////////////////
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

                    /////////////////////////////// multi question ////////////////////////////////////////////////
                    MC_Q1 = post.getComprMC_Q1();
                    MC_AN11 = post.getComprMC_AN11();
                    MC_AN12 = post.getComprMC_AN12();
                    MC_AN13 = post.getComprMC_AN13();
                    MC_AN14 = post.getComprMC_AN14();


                    /////////////////////////////// multi question 2 ////////////////////////////////////////////////
                    MC_Q2 = post.getComprMC_Q2();
                    MC_AN21 = post.getComprMC_AN21();
                    MC_AN22 = post.getComprMC_AN22();
                    MC_AN23 = post.getComprMC_AN23();
                    MC_AN24 = post.getComprMC_AN24();


                    /////////////////////////////// multi question 3////////////////////////////////////////////////
                    MC_Q3 = post.getComprMC_Q3();
                    MC_AN31 = post.getComprMC_AN31();
                    MC_AN32 = post.getComprMC_AN32();
                    MC_AN33 = post.getComprMC_AN33();
                    MC_AN34 = post.getComprMC_AN34();


                    /////////////////////////////// multi question 4 ////////////////////////////////////////////////
                    MC_Q4 = post.getComprMC_Q4();
                    MC_AN41 = post.getComprMC_AN41();
                    MC_AN42 = post.getComprMC_AN42();
                    MC_AN43 = post.getComprMC_AN43();
                    MC_AN44 = post.getComprMC_AN44();

                    /////////////////////////////// multi question 5////////////////////////////////////////////////
                    MC_Q5= post.getComprMC_Q5();
                    MC_AN51 = post.getComprMC_AN51();
                    MC_AN52 = post.getComprMC_AN52();
                    MC_AN53 = post.getComprMC_AN53();
                    MC_AN54 = post.getComprMC_AN54();

                    /////////////////////////////// multi question 6 ////////////////////////////////////////////////
                    MC_Q6= post.getComprMC_Q6();
                    MC_AN61 = post.getComprMC_AN61();
                    MC_AN62 = post.getComprMC_AN62();
                    MC_AN63 = post.getComprMC_AN63();
                    MC_AN64 = post.getComprMC_AN64();
                    /////////////////////////////// multi question 7////////////////////////////////////////////////
                    MC_Q7= post.getComprMC_Q7();
                    MC_AN71 = post.getComprMC_AN71();
                    MC_AN72 = post.getComprMC_AN72();
                    MC_AN73 = post.getComprMC_AN73();
                    MC_AN74 = post.getComprMC_AN74();

                    /////////////////////////////// multi question 8////////////////////////////////////////////////
                    MC_Q8= post.getComprMC_Q8();
                    MC_AN81 = post.getComprMC_AN81();
                    MC_AN82 = post.getComprMC_AN82();
                    MC_AN83 = post.getComprMC_AN83();
                    MC_AN84 = post.getComprMC_AN84();

                    /////////////////////////////// multi question 9////////////////////////////////////////////////
                    MC_Q9= post.getComprMC_Q9();
                    MC_AN91 = post.getComprMC_AN91();
                    MC_AN92 = post.getComprMC_AN92();
                    MC_AN93 = post.getComprMC_AN93();
                    MC_AN94 = post.getComprMC_AN94();

                    /////////////////////////////// multi question 10 ////////////////////////////////////////////////
                    MC_Q10 = post.getComprMC_Q10();
                    MC_AN101 = post.getComprMC_AN101();
                    MC_AN102 = post.getComprMC_AN102();
                    MC_AN103 = post.getComprMC_AN103();
                    // Assigned last, so once it is non-empty every other field for this row has
                    // been set.
                    MC_AN104 = post.getComprMC_AN104();

                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<ComprePost>> call, Throwable t) {
                // Network and conversion errors land here; the count is still decremented so that
                // the parked end does not wait again.
                mRequestsOut--;

                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }

    /**
     * SENSOR_LANDSCAPE and SENSOR_PORTRAIT still allow the flip within the current orientation but
     * block a switch between portrait and landscape.
     */
    public void lockOri(){
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ) {
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE );
        } else {
            setRequestedOrientation  (ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT );
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer and dropping mWaiting means neither a pending tick nor a late reply
        // runs onFinish against this destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
