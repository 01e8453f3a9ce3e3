/*
 * Start screen for a timed load of one comprehension exam. A click starts a countdown, shows a
 * progress dialog and sends one authenticated Retrofit request. The reply is copied into static
 * question fields that later screens read, such as GEx_2018_TF_1 reading TF_q1 to TF_q3. The
 * countdown's end, not the reply, decides when GPassage2018 opens. If the countdown ends while a
 * request is still out and nothing is loaded, the timer parks itself in mWaiting, and the next
 * reply callback calls its onFinish again.
 */
package com.garrevex.english.comprehension.gazeera.ex_2018;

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
 * The question fields are static, so they outlive this activity and the following screens can read
 * them. Each successful reply overwrites them.
 */
public class GEx_2018_Start extends AppCompatActivity {
    //Retrofit
    protected static String SH_q1 ;
    protected static String SH_q1_1 ;
    protected static String SH_q2 ;
    protected static String SH_q2_1 ;
    protected static String SH_q3 ;
    protected static String SH_q3_1 ;
    protected static String SH_q4 ;
    protected static String SH_q4_1 ;
    protected static String SH_q5 ;
    protected static String SH_q5_1 ;

    /**
     * True/false question texts, read by GEx_2018_TF_1 when it is created.
     */
    protected static String TF_q1 ;
    protected static String TF_q2 ;
    protected static String TF_q3 ;

    /**
     * Each multiple-choice block holds one question and its four answer texts, filled in this
     * order by the reply loop.
     */
    protected static String MC_Q1 ;
    protected static String MC_AN11 ;
    protected static String MC_AN12 ;
    protected static String MC_AN13 ;
    protected static String MC_AN14 ;

    protected static String MC_Q2 ;
    protected static String MC_AN21 ;
    protected static String MC_AN22 ;
    protected static String MC_AN23 ;
    protected static String MC_AN24 ;

    protected static String MC_Q3 ;
    protected static String MC_AN31 ;
    protected static String MC_AN32 ;
    protected static String MC_AN33 ;
    protected static String MC_AN34 ;

    protected static String MC_Q4 ;
    protected static String MC_AN41 ;
    protected static String MC_AN42 ;
    protected static String MC_AN43 ;
    protected static String MC_AN44 ;

    protected static String MC_Q5 ;
    protected static String MC_AN51 ;
    protected static String MC_AN52 ;
    protected static String MC_AN53 ;
    protected static String MC_AN54 ;

    protected static String MC_Q6 ;
    protected static String MC_AN61 ;
    protected static String MC_AN62 ;
    protected static String MC_AN63 ;
    protected static String MC_AN64 ;

    protected static String MC_Q7 ;
    protected static String MC_AN71 ;
    protected static String MC_AN72 ;
    protected static String MC_AN73 ;
    protected static String MC_AN74 ;

    protected static String MC_Q8 ;
    protected static String MC_AN81 ;
    protected static String MC_AN82 ;
    protected static String MC_AN83 ;
    protected static String MC_AN84 ;

    protected static String MC_Q9 ;
    protected static String MC_AN91 ;
    protected static String MC_AN92 ;
    protected static String MC_AN93 ;
    protected static String MC_AN94 ;

    protected static String MC_Q10 ;
    protected static String MC_AN101 ;
    protected static String MC_AN102 ;
    protected static String MC_AN103 ;
    protected static String MC_AN104 ;


    /**
     * Basic auth header value: the fixed credential string, Base64-encoded with NO_WRAP so no line
     * break ends up inside the header value.
     */
    private static final String AUTH = "Basic " +
            Base64.encodeToString("API_USER:API_PASSWORD".getBytes(),Base64.NO_WRAP);

    //Dilog
    public static ProgressDialog dialog;

    //others
    private MediaPlayer mp, mp2;
    TextView head,ustaz;

    //Timer
    long mTimeLeftInMillis = Launch.START_TIME;
    /**
     * Non-null only while the loading countdown runs, which start() uses to ignore repeated
     * clicks; its length comes from Launch.START_TIME.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Raised in call() before enqueue and lowered first thing in each callback, so the end handler
     * sees zero once the reply is being handled.
     */
    int mRequestsOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        head =  findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        // Click sound, played at the end of start() once the load is under way.
        mp = MediaPlayer.create(this, R.raw.click_sound);

        head.setText(R.string.GCompre_EX2018);
        ustaz.setText(R.string.ustaz);
    }
    /**
     * Click handler. The timer starts before the request, so the next screen opens when the timer
     * ends rather than when an earlier response arrives. A response that lands after the timer has
     * finished is stored and then runs the timer's end itself.
     */
    public void start(View view){
        // A running countdown means a load is already in progress, so further clicks do nothing
        // until it ends or parks.
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        // The orientation is pinned before loading, so a rotation cannot recreate the activity
        // while the timer and callbacks still refer to this instance.
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Studyhub server");
        dialog.show();
        // Made cancelable only after show(); dismissing the dialog stops neither the timer nor the
        // request.
        dialog.setCancelable(true);
        // Sent after the timer starts, so the timer runs even if the request fails at once.
        call();
        mp.start();
    }
    private void startTimer() {
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // Cleared first so that a new click is accepted after this end runs, including
                // when the end parks and waits.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // The end waits only if nothing has loaded yet; SH_q1 is static, so data from an
                // earlier load opens the screen without waiting. Example: the timer ends with one
                // request out and SH_q1 null, so it parks; the reply then drops mRequestsOut to 0,
                // fills SH_q1 and calls onFinish, which passes this check and opens GPassage2018.
                if (mRequestsOut > 0 && SH_q1 == null) {
                    mWaiting = this;
                    return;
                }
                // Both calls run even when a failing callback has already cancelled the dialog.
                dialog.cancel();
                dialog.hide();
                // SH_q1 stands for the whole load: non-null means some reply has filled the
                // fields.
                if (SH_q1 != null){
                    Intent intent = new Intent(GEx_2018_Start.this, GPassage2018.class);
                    startActivity(intent);
                }
                else Toast.makeText(GEx_2018_Start.this,"هنالك مشكلة في الاتصال_ كرر المحاولة",Toast.LENGTH_LONG).show();
            }
        }.start();
    }

    /**
     * Builds a new client and Retrofit instance on each call and enqueues one asynchronous
     * request. Retrofit on Android delivers callbacks on the main thread, so they share
     * mRequestsOut and mWaiting with the timer in sequence.
     */
    protected void call(){

        //Authoriziion
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Copies each outgoing request with the Authorization header added,
                        // keeping its method and body unchanged.
                        Request original = chain.request();

                        Request.Builder requestBuilder = original.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(original.method(),original.body());
                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                })
                .build();

        // Retrofit requires the base URL to end with a slash, which the appended path provides.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        Call<List<ComprePost>> call =  jsonPlaceHolderApi.getComprePost(3018);

        // Counted before enqueue, so a timer that ends before any reply sees the request as
        // pending.
        mRequestsOut++;
        // Drops an end handler parked by an earlier countdown, so only the countdown started with
        // this request opens the next screen.
        mWaiting = null;
        call.enqueue(new Callback<List<ComprePost>>() {
            @Override
            public void onResponse(Call<List<ComprePost>> call, retrofit2.Response<List<ComprePost>> response) {
                // Lowered before anything else, so a re-run of the parked end handler sees this
                // request as finished.
                mRequestsOut--;
                // On an HTTP error the status code is shown and the dialog closed. A parked end
                // then opens the passage only if an earlier load left SH_q1 set; otherwise it
                // shows the retry toast.
                if (!response.isSuccessful()){
                    String code = "Code: " +response.code();
                    Toast.makeText(GEx_2018_Start.this, code, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                List<ComprePost> posts = response.body();
                // A null body leaves the fields as they were, and a parked end decides from any
                // earlier data.
                if (posts == null){
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Every post writes the same fields, so with several posts the last one wins, and
                // an empty list changes nothing.
                for (ComprePost post : posts){
                    SH_q1 = post.getComprSH_q1() ;
                    SH_q1_1 = post.getComprSH_q1_1();
                    SH_q2 = post.getComprSH_q2() ;
                    SH_q2_1 = post.getComprSH_q2_1();
                    SH_q3 = post.getComprSH_q3() ;
                    SH_q3_1 = post.getComprSH_q3_1();
                    SH_q4 = post.getComprSH_q4() ;
                    SH_q4_1 = post.getComprSH_q4_1();
                    SH_q5 = post.getComprSH_q5() ;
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
                // Network or conversion failure: the dialog closes and a toast shows. A parked end
                // then runs too and may add its own retry toast unless earlier data exists.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(GEx_2018_Start.this,"هنالك مشكلة في الاتصال",Toast.LENGTH_LONG).show();
                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }


    //LOCK ORIENTATION
    public void lockOri() {
        // Locks to the sensor variant of the current orientation: the screen may still flip within
        // landscape or within portrait, but cannot switch between them.
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its end does not touch the dialog or start a screen after this
        // activity is gone. Clearing mWaiting keeps a late reply from running a parked end.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
