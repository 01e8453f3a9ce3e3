/*
 * Fetches one comprehension exam from a web service and, once its questions are in memory, opens
 * the passage screen. Tapping start begins a fixed countdown, locks the orientation, shows a
 * progress dialog and queues the request. The countdown's end decides between opening the next
 * screen and showing an error. The reply copies every question and answer into static fields that
 * later screens read directly, and a non-null SH_q1 is the test for loaded data. If the countdown
 * ends first while a request is still out, that end is parked in mWaiting and the reply runs it.
 */
package com.garrevex.english.comprehension.gazeera.ex_2017;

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

public class GEx_2017_Start extends AppCompatActivity {

    /**
     * Static so the exam screens opened afterwards can read them without intent extras. They
     * outlive this activity for the life of the process, so data from an earlier successful load
     * stays set and still counts as loaded.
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
     * True/false statements; GEx_2017_TF_1 reads these three into its question views.
     */
    protected static String TF_q1;
    protected static String TF_q2;
    protected static String TF_q3;

    /**
     * Each multiple-choice group is a question followed by its four options, filled in that order
     * from the reply.
     */
    protected static String MC_Q1;
    protected static String MC_AN11;
    protected static String MC_AN12;
    protected static String MC_AN13;
    protected static String MC_AN14;

    protected static String MC_Q2;
    protected static String MC_AN21;
    protected static String MC_AN22;
    protected static String MC_AN23;
    protected static String MC_AN24;

    protected static String MC_Q3;
    protected static String MC_AN31;
    protected static String MC_AN32;
    protected static String MC_AN33;
    protected static String MC_AN34;

    protected static String MC_Q4;
    protected static String MC_AN41;
    protected static String MC_AN42;
    protected static String MC_AN43;
    protected static String MC_AN44;

    protected static String MC_Q5;
    protected static String MC_AN51;
    protected static String MC_AN52;
    protected static String MC_AN53;
    protected static String MC_AN54;

    protected static String MC_Q6;
    protected static String MC_AN61;
    protected static String MC_AN62;
    protected static String MC_AN63;
    protected static String MC_AN64;

    protected static String MC_Q7;
    protected static String MC_AN71;
    protected static String MC_AN72;
    protected static String MC_AN73;
    protected static String MC_AN74;

    protected static String MC_Q8;
    protected static String MC_AN81;
    protected static String MC_AN82;
    protected static String MC_AN83;
    protected static String MC_AN84;

    protected static String MC_Q9;
    protected static String MC_AN91;
    protected static String MC_AN92;
    protected static String MC_AN93;
    protected static String MC_AN94;

    protected static String MC_Q10;
    protected static String MC_AN101;
    protected static String MC_AN102;
    protected static String MC_AN103;
    protected static String MC_AN104;

    TextView head;
    TextView ustaz;
    /**
     * Length of the wait window before the timer decides whether to move on. Navigation happens
     * from the network callback only by running the timer's end when the reply comes after it.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    int mRequestsOut;

    /**
     * Static and replaced on each start; the countdown end and the reply callbacks cancel
     * whichever dialog was shown last.
     */
    public static ProgressDialog dialog;

    private MediaPlayer mp;
    private MediaPlayer mp2;
    /**
     * Retrofit requires a base URL that ends in a slash, which the fixed suffix provides.
     */
    private static final String BASE_URL = com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/";
    /**
     * Precomputed Basic credentials header value. NO_WRAP keeps the Base64 text on one line, since
     * a line break inside a header value would break the header.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("API_USER:API_PASSWORD".getBytes(), Base64.NO_WRAP);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        head = (TextView) findViewById(R.id.head);
        ustaz = (TextView) findViewById(R.id.ustaz);
        // Click sound, played at the end of start after the request is queued.
        mp= MediaPlayer.create(this,R.raw.click_sound);


        head.setText(R.string.GCompre_EX2017);
        ustaz.setText(R.string.ustaz);

    }


    /**
     * The timer starts before the request, so its onFinish runs after a fixed wait; if the response
     * has not arrived by then, the response runs it again when it comes. The orientation is locked
     * first, so rotating the device does not recreate the activity while the request and timer are
     * pending.
     */
    public void start(View view) {
        // A non-null timer means a load is already pending, so repeated taps don't start a second
        // timer and request. onFinish clears it to allow a retry.
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to LearnHub server");
        dialog.show();
        // Cancelable, so back dismisses the dialog. The timer and the request keep running and
        // still decide the outcome.
        dialog.setCancelable(true);
        call();
        mp.start();

    }

    private void startTimer() {


        // Ticks every second, but a tick does nothing; only onFinish matters.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {


            }

            @Override
            public void onFinish() {
                // Cleared first so start works again, whatever this end decides.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the window ends with one request out and no data, so this end parks.
                // The reply then succeeds, drops the count to 0, fills SH_q1 and calls this again,
                // which opens the passage. If the reply fails instead, the count is 0 and SH_q1 is
                // null, so the warning shows.
                if (mRequestsOut > 0 && SH_q1 == null) {
                    mWaiting = this;
                    return;
                }
                // If data arrived within the window or with a reply that came after it, open the
                // passage screen. Otherwise warn and let the user tap start again.
                dialog.cancel();
                dialog.hide();
                if (SH_q1 != null) {
                    Intent intent = new Intent(GEx_2017_Start.this, GPassage2017.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(GEx_2017_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }


    protected void call() {
        // Each call builds its own client. Its interceptor adds the Authorization header to every
        // request and keeps the original method and body.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request request = original.newBuilder().addHeader("Authorization", AUTH).method(original.method(), original.body()).build();
                return chain.proceed(request);
            }
        }).build();

        Retrofit retrofit = new Retrofit.Builder().
                baseUrl(BASE_URL).
                addConverterFactory(GsonConverterFactory.create()).
                client(okHttpClient).
                build();
        // Retrofit generates the interface implementation, and the Gson converter turns the JSON
        // array into ComprePost objects.
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        Call<List<ComprePost>> call = jsonPlaceHolderApi.getComprePost(3017);
        // Counted before enqueue so that a countdown ending before the reply sees the request as
        // outstanding. Each callback path decrements it exactly once.
        mRequestsOut++;
        // Clears an end parked by an earlier countdown, so a late reply to this request does not
        // resume a finished attempt.
        mWaiting = null;
        call.enqueue(new Callback<List<ComprePost>>() {
            @Override
            public void onResponse(Call<List<ComprePost>> call, retrofit2.Response<List<ComprePost>> response) {
                // Decremented before any branch, so an onFinish run from here no longer counts
                // this request as out.
                mRequestsOut--;

                // A non-2xx status shows its code and leaves SH_q1 as it was. A parked end then
                // warns unless earlier data was already loaded.
                if (!response.isSuccessful()) {
                    String errorCode = "Code: " + response.code();
                    Toast.makeText(GEx_2017_Start.this, errorCode, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                List<ComprePost> comPost = response.body();
                // A successful reply without a body leaves the fields unchanged but still resumes
                // a parked end.
                if (comPost == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Every element overwrites the same fields, so with several rows the last one
                // wins. An empty list changes nothing, and a parked end then falls back to the
                // warning unless data was loaded before.
                for (ComprePost pot : comPost) {

                    SH_q1 = pot.getComprSH_q1();
                    SH_q1_1 = pot.getComprSH_q1_1();

                    SH_q2 = pot.getComprSH_q2();
                    SH_q2_1 = pot.getComprSH_q2_1();

                    SH_q3 = pot.getComprSH_q3();
                    SH_q3_1 = pot.getComprSH_q3_1();

                    SH_q4 = pot.getComprSH_q4();
                    SH_q4_1 = pot.getComprSH_q4_1();

                    SH_q5 = pot.getComprSH_q5();
                    SH_q5_1 = pot.getComprSH_q5_1();


                    TF_q1 = pot.getComprTF_q1();
                    TF_q2 = pot.getComprTF_q2();
                    TF_q3 = pot.getComprTF_q3();

                    MC_Q1 = pot.getComprMC_Q1();
                    MC_AN11 = pot.getComprMC_AN11();
                    MC_AN12 = pot.getComprMC_AN12();
                    MC_AN13 = pot.getComprMC_AN13();
                    MC_AN14 = pot.getComprMC_AN14();

                    MC_Q2 = pot.getComprMC_Q2();
                    MC_AN21 = pot.getComprMC_AN21();
                    MC_AN22 = pot.getComprMC_AN22();
                    MC_AN23 = pot.getComprMC_AN23();
                    MC_AN24 = pot.getComprMC_AN24();

                    MC_Q3 = pot.getComprMC_Q3();
                    MC_AN31 = pot.getComprMC_AN31();
                    MC_AN32 = pot.getComprMC_AN32();
                    MC_AN33 = pot.getComprMC_AN33();
                    MC_AN34 = pot.getComprMC_AN34();

                    MC_Q4 = pot.getComprMC_Q4();
                    MC_AN41 = pot.getComprMC_AN41();
                    MC_AN42 = pot.getComprMC_AN42();
                    MC_AN43 = pot.getComprMC_AN43();
                    MC_AN44 = pot.getComprMC_AN44();

                    MC_Q5 = pot.getComprMC_Q5();
                    MC_AN51 = pot.getComprMC_AN51();
                    MC_AN52 = pot.getComprMC_AN52();
                    MC_AN53 = pot.getComprMC_AN53();
                    MC_AN54 = pot.getComprMC_AN54();

                    MC_Q6 = pot.getComprMC_Q6();
                    MC_AN61 = pot.getComprMC_AN61();
                    MC_AN62 = pot.getComprMC_AN62();
                    MC_AN63 = pot.getComprMC_AN63();
                    MC_AN64 = pot.getComprMC_AN64();

                    MC_Q7 = pot.getComprMC_Q7();
                    MC_AN71 = pot.getComprMC_AN71();
                    MC_AN72 = pot.getComprMC_AN72();
                    MC_AN73 = pot.getComprMC_AN73();
                    MC_AN74 = pot.getComprMC_AN74();

                    MC_Q8 = pot.getComprMC_Q8();
                    MC_AN81 = pot.getComprMC_AN81();
                    MC_AN82 = pot.getComprMC_AN82();
                    MC_AN83 = pot.getComprMC_AN83();
                    MC_AN84 = pot.getComprMC_AN84();

                    MC_Q9 = pot.getComprMC_Q9();
                    MC_AN91 = pot.getComprMC_AN91();
                    MC_AN92 = pot.getComprMC_AN92();
                    MC_AN93 = pot.getComprMC_AN93();
                    MC_AN94 = pot.getComprMC_AN94();

                    MC_Q10 = pot.getComprMC_Q10();
                    MC_AN101 = pot.getComprMC_AN101();
                    MC_AN102 = pot.getComprMC_AN102();
                    MC_AN103 = pot.getComprMC_AN103();
                    MC_AN104 = pot.getComprMC_AN104();


                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<ComprePost>> call, Throwable t) {
                // A network or conversion failure. With a single request the count drops to zero,
                // so a parked end reaches the warning branch when no earlier data exists.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(GEx_2017_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();
                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }

    // Keeps the current orientation while loading
    public void lockOri() {
        // The SENSOR_ variants still let the device turn 180 degrees within the same orientation,
        // which does not recreate the activity.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps a pending end from running on a destroyed activity. Clearing mWaiting
        // keeps a late reply from running an end that was already parked.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
