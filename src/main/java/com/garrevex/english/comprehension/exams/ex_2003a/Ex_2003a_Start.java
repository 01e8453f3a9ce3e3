/*
 * Loads the 2003 comprehension exam from a server and then opens its passage screen. Pressing
 * start enqueues an authenticated Retrofit request, shows a progress dialog and runs a
 * three-second countdown. The reply copies every field of the returned record into the static
 * strings, where they outlive this activity. MC_AN104 is the last field assigned, so it serves as
 * the sign that data is present. When the countdown ends, it opens Passage2003a if that sign is
 * set, parks itself in mWaiting if a request is still out, or else reports a connection failure;
 * the callbacks lower mRequestsOut and then run any parked end.
 */
package com.garrevex.english.comprehension.exams.ex_2003a;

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

public class Ex_2003a_Start extends AppCompatActivity {

    /**
     * The SH, TF and MC strings are filled in by the reply in the order of the getters below.
     * Because they are static, values from an earlier load in the same process remain until a new
     * reply overwrites them, and the countdown end's checks see those values too.
     */
    static protected String  SH_q1, SH_q1_1, SH_q2, SH_q2_1, SH_q3, SH_q3_1, SH_q4, SH_q4_1, SH_q5, SH_q5_1,
            TF_q1, TF_q2, TF_q3, MC_Q1, MC_AN11, MC_AN12, MC_AN13, MC_AN14, MC_Q2, MC_AN21, MC_AN22
            , MC_AN23, MC_AN24, MC_Q3, MC_AN31, MC_AN32, MC_AN33, MC_AN34, MC_Q4, MC_AN41, MC_AN42,
            MC_AN43, MC_AN44, MC_Q5, MC_AN51, MC_AN52, MC_AN53, MC_AN54, MC_Q6, MC_AN61, MC_AN62,
            MC_AN63, MC_AN64, MC_Q7, MC_AN71, MC_AN72, MC_AN73, MC_AN74, MC_Q8, MC_AN81, MC_AN82,
            MC_AN83, MC_AN84, MC_Q9, MC_AN91, MC_AN92, MC_AN93, MC_AN94, MC_Q10, MC_AN101, MC_AN102,
            MC_AN103, MC_AN104;
    /**
     * Replaced by each start call; the countdown end cancels and hides whichever dialog was
     * created last.
     */
    public static ProgressDialog dialog;
    /**
     * The Basic credentials are Base64-encoded once, when the class loads; NO_WRAP keeps out the
     * trailing line break the default flags would add, which would break the header value.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString(("API_USER:API_PASSWORD").getBytes(), Base64.NO_WRAP);
    /**
     * Non-null from the moment start creates a countdown until that countdown's end clears it;
     * start relies on this to ignore repeat taps.
     */
    CountDownTimer countDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Raised just before each enqueue and lowered first in each callback, so a parked end that the
     * callback runs sees zero and does not park again.
     */
    int mRequestsOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
    }

    /**
     * Sends the request first and then shows the dialog. The 3-second timer decides the outcome,
     * but a reply that arrives later runs the timer's end itself and can still open the passage.
     */
    public void start(View v) {
        // Ignores taps while a countdown is running, so one tap yields one request and one dialog.
        if (countDownTimer != null) {
            return;
        }

        call();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Studyhall's server");
        dialog.show();
        // Cancelable, so a back press dismisses the dialog, but the request and the countdown
        // carry on.
        dialog.setCancelable(true);

        // Three seconds in one-second ticks; each tick locks the orientation so the screen cannot
        // switch between portrait and landscape while loading.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                lockOri();
            }

            @Override
            public void onFinish() {
                // Cleared first so start accepts a new tap once this end has run, whether it runs
                // now or later from a reply.
                countDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the reply has not arrived at three seconds, so mRequestsOut is 1 and
                // MC_AN104 is empty. This end is parked with the dialog still showing. A reply at
                // five seconds fills the fields and runs it again, and this time it opens the
                // passage.
                if (mRequestsOut > 0 && (MC_AN104 == null || MC_AN104.equals(""))) {
                    mWaiting = this;
                    return;
                }
                // MC_AN104 is assigned last in the reply loop, so a non-empty value means a record
                // has been copied, from this load or an earlier one.
                if (MC_AN104 != null && !MC_AN104.equals("")) {
                    Intent intent = new Intent(Ex_2003a_Start.this, Passage2003a.class);
                    startActivity(intent);
                }
                dialog.cancel();
                dialog.hide();
                // MC_AN104 can be empty here only when no request is out, so the request has
                // already failed or returned nothing.
                if(MC_AN104 == null || MC_AN104.equals("")){
                    Toast.makeText(Ex_2003a_Start.this, "Unable to connect to Studyhall's Server", Toast.LENGTH_LONG).show();
                }

            }
        }.start();

    }

    /**
     * Runs asynchronously and stores results; it moves on only by running a countdown end left
     * waiting for the reply. Retrofit on Android delivers the callbacks on the main thread, which
     * is why they can show toasts directly.
     */
    protected void call() {

        // Each call builds a new client whose interceptor adds the Authorization header to every
        // outgoing request, keeping the original method and body.
        OkHttpClient okBuilder = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain Chain) throws IOException {
                        Request original = Chain.request();
                        Request.Builder builder = original.newBuilder()
                                .addHeader("Authorization", AUTH).method(original.method(),
                                        original.body());
                        Request req = builder.build();
                        return Chain.proceed(req);
                    }
                }).build();

        // Retrofit requires the base URL to end in a slash, which the path suffix supplies.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(com.garrevex.english.access.RetrofitClient.server() + "Compre/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okBuilder)
                .build();
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        Call<List<ComprePost>> call = jsonPlaceHolderApi.getComprePost(2003);
        // Counted before enqueue, so a countdown end that runs before any reply sees the request
        // as still out.
        mRequestsOut++;
        // Drops any end parked by an earlier countdown, so only the countdown started after this
        // call can be resumed by its reply.
        mWaiting = null;
        call.enqueue(new Callback<List<ComprePost>>() {
            @Override
            public void onResponse(Call<List<ComprePost>> call, retrofit2.Response<List<ComprePost>> response) {
                mRequestsOut--;

                // For a non-2xx status the code is shown. Running the parked end then reports a
                // connection failure, unless MC_AN104 still holds data from an earlier load.
                if (!response.isSuccessful()) {

                    String code = "Code: " + response.code();
                    Toast.makeText(Ex_2003a_Start.this, code, Toast.LENGTH_LONG).show();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                List<ComprePost> returnPosts = response.body();
                // A null body leaves the fields unchanged and is settled the same way as an error
                // status.
                if (returnPosts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Every record overwrites all fields, so with several records the last one wins;
                // an empty list assigns nothing, and MC_AN104 keeps its earlier value.
                for (ComprePost returnPost : returnPosts) {
                    SH_q1 = returnPost.getComprSH_q1();
                    SH_q1_1 = returnPost.getComprSH_q1_1();
                    SH_q2 = returnPost.getComprSH_q2();
                    SH_q2_1 = returnPost.getComprSH_q2_1();
                    SH_q3 = returnPost.getComprSH_q3();
                    SH_q3_1 = returnPost.getComprSH_q3_1();
                    SH_q4 = returnPost.getComprSH_q4();
                    SH_q4_1 = returnPost.getComprSH_q4_1();
                    SH_q5 = returnPost.getComprSH_q5();
                    SH_q5_1 = returnPost.getComprSH_q5_1();
                    TF_q1 = returnPost.getComprTF_q1();
                    TF_q2 = returnPost.getComprTF_q2();
                    TF_q3 = returnPost.getComprTF_q3();
                    MC_Q1 = returnPost.getComprMC_Q1();
                    MC_AN11 = returnPost.getComprMC_AN11();
                    MC_AN12 = returnPost.getComprMC_AN12();
                    MC_AN13 = returnPost.getComprMC_AN13();
                    MC_AN14 = returnPost.getComprMC_AN14();
                    MC_Q2 = returnPost.getComprMC_Q2();
                    MC_AN21 = returnPost.getComprMC_AN21();
                    MC_AN22 = returnPost.getComprMC_AN22();
                    MC_AN23 = returnPost.getComprMC_AN23();
                    MC_AN24 = returnPost.getComprMC_AN24();
                    MC_Q3 = returnPost.getComprMC_Q3();
                    MC_AN31 = returnPost.getComprMC_AN31();
                    MC_AN32 = returnPost.getComprMC_AN32();
                    MC_AN33 = returnPost.getComprMC_AN33();
                    MC_AN34 = returnPost.getComprMC_AN34();
                    MC_Q4 = returnPost.getComprMC_Q4();
                    MC_AN41 = returnPost.getComprMC_AN41();
                    MC_AN42 = returnPost.getComprMC_AN42();
                    MC_AN43 = returnPost.getComprMC_AN43();
                    MC_AN44 = returnPost.getComprMC_AN44();
                    MC_Q5 = returnPost.getComprMC_Q5();
                    MC_AN51 = returnPost.getComprMC_AN51();
                    MC_AN52 = returnPost.getComprMC_AN52();
                    MC_AN53 = returnPost.getComprMC_AN53();
                    MC_AN54 = returnPost.getComprMC_AN54();
                    MC_Q6 = returnPost.getComprMC_Q6();
                    MC_AN61 = returnPost.getComprMC_AN61();
                    MC_AN62 = returnPost.getComprMC_AN62();
                    MC_AN63 = returnPost.getComprMC_AN63();
                    MC_AN64 = returnPost.getComprMC_AN64();
                    MC_Q7 = returnPost.getComprMC_Q7();
                    MC_AN71 = returnPost.getComprMC_AN71();
                    MC_AN72 = returnPost.getComprMC_AN72();
                    MC_AN73 = returnPost.getComprMC_AN73();
                    MC_AN74 = returnPost.getComprMC_AN74();
                    MC_Q8 = returnPost.getComprMC_Q8();
                    MC_AN81 = returnPost.getComprMC_AN81();
                    MC_AN82 = returnPost.getComprMC_AN82();
                    MC_AN83 = returnPost.getComprMC_AN83();
                    MC_AN84 = returnPost.getComprMC_AN84();
                    MC_Q9 = returnPost.getComprMC_Q9();
                    MC_AN91 = returnPost.getComprMC_AN91();
                    MC_AN92 = returnPost.getComprMC_AN92();
                    MC_AN93 = returnPost.getComprMC_AN93();
                    MC_AN94 = returnPost.getComprMC_AN94();
                    MC_Q10 = returnPost.getComprMC_Q10();
                    MC_AN101 = returnPost.getComprMC_AN101();
                    MC_AN102 = returnPost.getComprMC_AN102();
                    MC_AN103 = returnPost.getComprMC_AN103();
                    MC_AN104 = returnPost.getComprMC_AN104();

                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<ComprePost>> call, Throwable t) {
                mRequestsOut--;
                // Network or parsing failure: the message is shown, and the fields stay as
                // they were.
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();


                // A parked end run here usually shows the connection message after this one,
                // unless earlier data remains in MC_AN104.
                if (mWaiting != null) mWaiting.onFinish();
            }
        });

    }

    // Keeps the screen in its current orientation while loading
    public void lockOri() {

        // SENSOR_LANDSCAPE and SENSOR_PORTRAIT still allow a 180-degree flip within the current
        // orientation, while blocking a switch to the other one.
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Ex_2003a_Start.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            Ex_2003a_Start.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending end from starting an activity or touching the dialog after
        // the screen is gone. Clearing mWaiting keeps a late reply from running a parked end.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
