/*
 * Downloads the 2019 comprehension questions from a web API into static fields and keeps the user
 * on a loading dialog until a fixed countdown ends. start() starts the countdown, locks the
 * orientation, shows the dialog and sends the request through call(), whose callback copies the
 * reply into the static fields. When the countdown ends, it opens Passage2019 if SH_q1 holds a
 * value, or shows an error toast if it does not. If a request is still out and nothing is stored,
 * the timer parks itself in mWaiting and the callback runs onFinish again once the reply or
 * failure arrives.
 */
package com.garrevex.english.comprehension.exams.ex_2019;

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

/**
 * Entry screen for the 2019 comprehension exam. It fetches the questions into static fields and
 * waits out the Launch.START_TIME countdown, and for a response still out then. It then opens
 * Passage2019 if a response was stored, and later screens such as Ex_2019_TF_1 read those fields
 * directly.
 */
public class Ex_2019_Start extends AppCompatActivity {
    TextView head, ustaz;
    private MediaPlayer mp;
    /**
     * Static so the network callbacks and the timer reach the same dialog; it is created in
     * start(), so call() and the timer's end rely on start() having run first.
     */
    public static ProgressDialog dialog;
    /**
     * Static fields outlive this activity, so later exam screens read them and a second visit in
     * the same process still sees the last download.
     */
    protected static String TF_q1, TF_q2, TF_q3;
    /**
     * SH_q1 being non-null is the only signal used to decide that the download succeeded.
     */
    protected static String SH_q1, SH_q1_1, SH_q2, SH_q2_1, SH_q3, SH_q3_1, SH_q4, SH_q4_1, SH_q5, SH_q5_1;
    protected static String MC_Q1, MC_AN11, MC_AN12, MC_AN13, MC_AN14,
            MC_Q2, MC_AN21, MC_AN22, MC_AN23, MC_AN24,
            MC_Q3, MC_AN31, MC_AN32, MC_AN33, MC_AN34,
            MC_Q4, MC_AN41, MC_AN42, MC_AN43, MC_AN44,
            MC_Q5, MC_AN51, MC_AN52, MC_AN53, MC_AN54;
    protected static String MC_Q6, MC_AN61, MC_AN62, MC_AN63, MC_AN64,
            MC_Q7, MC_AN71, MC_AN72, MC_AN73, MC_AN74,
            MC_Q8, MC_AN81, MC_AN82, MC_AN83, MC_AN84,
            MC_Q9, MC_AN91, MC_AN92, MC_AN93, MC_AN94,
            MC_Q10, MC_AN101, MC_AN102, MC_AN103, MC_AN104;
    /**
     * The next screen opens when this countdown ends, not earlier when the response arrives, so
     * this value sets the loading wait unless the response comes later.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    /**
     * Null whenever no countdown is running; start() uses a non-null value to ignore repeated
     * taps.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Counts requests sent but not yet answered, so the countdown's end can tell a slow reply from
     * a failed one.
     */
    int mRequestsOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        mp = MediaPlayer.create(this, R.raw.click_sound);

        head.setText(R.string.exam_title_compr_2019);
        ustaz.setText(R.string.ustaz);
    }

    /**
     * Runs on a click; the guard below makes a second tap during loading do nothing.
     */
    public void start(View v) {
        if (mCountDownTimer != null) {
            return;
        }
        // The countdown starts before the request is sent, so the wait is measured from the tap
        // and not from the reply.
        startTimer();
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Examly server");
        dialog.show();
        dialog.setCancelable(true);
        call();
        mp.start();
    }

    private void startTimer() {
        // Ticks every second, but only the end matters, so onTick is empty.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {// Do nothing

            }

            @Override
            public void onFinish() {
                // Cleared first so that, after a failure, a new tap on start() begins a fresh
                // attempt.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the countdown ends while one request is out and SH_q1 is null, so it
                // parks here; if SH_q1 was filled by an earlier visit, the passage opens at once
                // even with a request still out.
                if (mRequestsOut > 0 && SH_q1 == null) {
                    mWaiting = this;
                    return;
                }
                dialog.cancel();
                dialog.hide();
                // Any earlier successful download also passes this check, because the fields are
                // static.
                if (SH_q1 != null) {
                    Intent intent = new Intent(Ex_2019_Start.this, Passage2019.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(Ex_2019_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }
            }

        }.start();
    }

    protected void call() {
        String username = "YOUR_USERNAME", password = "YOUR_PASSWORD";
        // Builds a Basic credential from "user:password" in Base64; NO_WRAP keeps a line break out
        // of the header value.
        String AUTH = "Basic " + Base64.encodeToString((username + ":" + password).getBytes(), Base64.NO_WRAP);

        // The interceptor adds the Authorization header to every request this client sends,
        // keeping the original method and body.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        Request request = original.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(original.method(), original.body())
                                .build();
                        return chain.proceed(request);
                    }
                }).build();

        // Retrofit needs a base URL ending in "/", which the fixed suffix supplies; Gson turns the
        // JSON reply into ComprePost objects.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create()).client(client).build();

        // create instance for our interface
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        // call the method that returns the posts

        final Call<List<ComprePost>> call = jsonPlaceHolderApi.getComprePost(2019);

        // Counted before enqueue, so a countdown that ends before the reply sees this request as
        // still out; a stale mWaiting from an earlier round is dropped.
        mRequestsOut++;
        mWaiting = null;
        call.enqueue(new Callback<List<ComprePost>>() {
            @Override
            public void onResponse(Call<List<ComprePost>> call, retrofit2.Response<List<ComprePost>> response) {
                // Decremented first so that, when onFinish runs again below, it no longer counts
                // this request and does not park a second time.
                mRequestsOut--;
                // A non-2xx status shows the code and closes the dialog; a parked countdown then
                // ends with the error toast unless SH_q1 was set earlier.
                if (!response.isSuccessful()) {
                    String s = "Code: " + response.code();
                    Toast.makeText(Ex_2019_Start.this, s, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                // On success the dialog stays up until the timer's onFinish runs.
                List<ComprePost> posts = response.body();
                // An empty body leaves the fields as they were and only releases a parked
                // countdown.
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Each post overwrites the same fields, so with two posts the second one's values
                // remain.
                for (ComprePost post : posts) {
                    Ex_2019_Start.SH_q1 = post.getComprSH_q1();
                    Ex_2019_Start.SH_q1_1 = post.getComprSH_q1_1();
                    Ex_2019_Start.SH_q2 = post.getComprSH_q2();
                    Ex_2019_Start.SH_q2_1 = post.getComprSH_q2_1();
                    Ex_2019_Start.SH_q3 = post.getComprSH_q3();
                    Ex_2019_Start.SH_q3_1 = post.getComprSH_q3_1();
                    Ex_2019_Start.SH_q4 = post.getComprSH_q4();
                    Ex_2019_Start.SH_q4_1 = post.getComprSH_q4_1();
                    Ex_2019_Start.SH_q5 = post.getComprSH_q5();
                    Ex_2019_Start.SH_q5_1 = post.getComprSH_q5_1();
                    Ex_2019_Start.TF_q1 = post.getComprTF_q1();
                    Ex_2019_Start.TF_q2 = post.getComprTF_q2();
                    Ex_2019_Start.TF_q3 = post.getComprTF_q3();
                    Ex_2019_Start.MC_Q1 = post.getComprMC_Q1();
                    Ex_2019_Start.MC_AN11 = post.getComprMC_AN11();
                    Ex_2019_Start.MC_AN12 = post.getComprMC_AN12();
                    Ex_2019_Start.MC_AN13 = post.getComprMC_AN13();
                    Ex_2019_Start.MC_AN14 = post.getComprMC_AN14();
                    Ex_2019_Start.MC_Q2 = post.getComprMC_Q2();
                    Ex_2019_Start.MC_AN21 = post.getComprMC_AN21();
                    Ex_2019_Start.MC_AN22 = post.getComprMC_AN22();
                    Ex_2019_Start.MC_AN23 = post.getComprMC_AN23();
                    Ex_2019_Start.MC_AN24 = post.getComprMC_AN24();
                    Ex_2019_Start.MC_Q3 = post.getComprMC_Q3();
                    Ex_2019_Start.MC_AN31 = post.getComprMC_AN31();
                    Ex_2019_Start.MC_AN32 = post.getComprMC_AN32();
                    Ex_2019_Start.MC_AN33 = post.getComprMC_AN33();
                    Ex_2019_Start.MC_AN34 = post.getComprMC_AN34();
                    Ex_2019_Start.MC_Q4 = post.getComprMC_Q4();
                    Ex_2019_Start.MC_AN41 = post.getComprMC_AN41();
                    Ex_2019_Start.MC_AN42 = post.getComprMC_AN42();
                    Ex_2019_Start.MC_AN43 = post.getComprMC_AN43();
                    Ex_2019_Start.MC_AN44 = post.getComprMC_AN44();
                    Ex_2019_Start.MC_Q5 = post.getComprMC_Q5();
                    Ex_2019_Start.MC_AN51 = post.getComprMC_AN51();
                    Ex_2019_Start.MC_AN52 = post.getComprMC_AN52();
                    Ex_2019_Start.MC_AN53 = post.getComprMC_AN53();
                    Ex_2019_Start.MC_AN54 = post.getComprMC_AN54();
                    Ex_2019_Start.MC_Q6 = post.getComprMC_Q6();
                    Ex_2019_Start.MC_AN61 = post.getComprMC_AN61();
                    Ex_2019_Start.MC_AN62 = post.getComprMC_AN62();
                    Ex_2019_Start.MC_AN63 = post.getComprMC_AN63();
                    Ex_2019_Start.MC_AN64 = post.getComprMC_AN64();
                    Ex_2019_Start.MC_Q7 = post.getComprMC_Q7();
                    Ex_2019_Start.MC_AN71 = post.getComprMC_AN71();
                    Ex_2019_Start.MC_AN72 = post.getComprMC_AN72();
                    Ex_2019_Start.MC_AN73 = post.getComprMC_AN73();
                    Ex_2019_Start.MC_AN74 = post.getComprMC_AN74();
                    Ex_2019_Start.MC_Q8 = post.getComprMC_Q8();
                    Ex_2019_Start.MC_AN81 = post.getComprMC_AN81();
                    Ex_2019_Start.MC_AN82 = post.getComprMC_AN82();
                    Ex_2019_Start.MC_AN83 = post.getComprMC_AN83();
                    Ex_2019_Start.MC_AN84 = post.getComprMC_AN84();
                    Ex_2019_Start.MC_Q9 = post.getComprMC_Q9();
                    Ex_2019_Start.MC_AN91 = post.getComprMC_AN91();
                    Ex_2019_Start.MC_AN92 = post.getComprMC_AN92();
                    Ex_2019_Start.MC_AN93 = post.getComprMC_AN93();
                    Ex_2019_Start.MC_AN94 = post.getComprMC_AN94();
                    Ex_2019_Start.MC_Q10 = post.getComprMC_Q10();
                    Ex_2019_Start.MC_AN101 = post.getComprMC_AN101();
                    Ex_2019_Start.MC_AN102 = post.getComprMC_AN102();
                    Ex_2019_Start.MC_AN103 = post.getComprMC_AN103();
                    Ex_2019_Start.MC_AN104 = post.getComprMC_AN104();
                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<ComprePost>> call, Throwable t) {
                // A network or conversion failure closes the dialog, shows a toast and releases a
                // parked countdown, which then finds SH_q1 still null unless an earlier visit
                // filled it.
                mRequestsOut--;

                dialog.cancel();
                dialog.hide();
                Toast.makeText(Ex_2019_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();

                if (mWaiting != null) mWaiting.onFinish();
            }
        });

    }

    /**
     * Keeps the current orientation family while still allowing the sensor to flip it, so turning
     * the device does not recreate the activity while it is loading.
     */
    public void lockOri() {/*
 Get orientation of device**/
        int rotation = getResources().getConfiguration().orientation;

        // Any value other than landscape, including an undefined one, locks to portrait.
        if (rotation == Configuration.ORIENTATION_LANDSCAPE) {

            // Check Rotation of Device. and change Orientation
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its end does not start Passage2019 or show a toast for a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Dropping the parked timer stops a late reply from running onFinish, though that reply
        // still writes the static fields.
        mWaiting = null;
        super.onDestroy();
    }
}
