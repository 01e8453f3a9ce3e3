/*
 * Loads the 2005 comprehension exam and then opens its passage screen. Tapping start begins a
 * countdown, shows a progress dialog and sends one authenticated Retrofit request for exam 2005.
 * The reply's fields are copied into protected static strings, which later screens such as
 * Ex_2005_TF_1 read directly. The countdown's end and the reply meet through mRequestsOut and
 * mWaiting. If the countdown ends while the request is still out and SH_q1 is null, the end is
 * parked, and the callback runs it again once the reply is handled.
 */
package com.garrevex.english.comprehension.exams.ex_2005;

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

public class Ex_2005_Start extends AppCompatActivity {
    // variables
    TextView head, ustaz;
    /**
     * Non-null from the moment start() runs until onFinish clears it, so start() ignores repeated
     * taps instead of launching a second countdown and request.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Incremented in call() before the request is enqueued and decremented first thing in each
     * callback branch, so it is zero by the time a callback reruns the parked end.
     */
    int mRequestsOut;

    /**
     * onTick never changes this value, so every start waits the full Launch.START_TIME before the
     * passage can open.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    private MediaPlayer mp;
    // progress bar
    public static ProgressDialog dialog;

    // 2005_SH_1
    protected static String SH_q1;
    /**
     * These fields are static, so values from an earlier reply survive into a later instance. In
     * that case SH_q1 is already non-null, and the countdown's end opens the passage without
     * waiting for the new reply.
     */
    protected static String SH_q1_1;

    // 2005_SH_2
    protected static String SH_q2;
    protected static String SH_q2_1;

    //2005_SH_3
    protected static String SH_q3;
    protected static String SH_q3_1;

    //2005_SH_4
    protected static String SH_q4;
    protected static String SH_q4_1;

    //2005_SH_5
    protected static String SH_q5;
    protected static String SH_q5_1;

    //2005_TF_1
    protected static String TF_q1;

    //2005_TF_2
    protected static String TF_q2;

    //2005_TF_3
    protected static String TF_q3;

//2005 MC_1
protected static String MC_Q1;
    protected static String MC_AN11;
    protected static String MC_AN12;
    protected static String MC_AN13;
    protected static String MC_AN14;

//2005 MC_2
protected static String MC_Q2;
    protected static String MC_AN21;
    protected static String MC_AN22;
    protected static String MC_AN23;
    protected static String MC_AN24;

    //2005 MC_3
    protected static String MC_Q3;
    protected static String MC_AN31;
    protected static String MC_AN32;
    protected static String MC_AN33;
    protected static String MC_AN34;

    //2005 MC_4
protected static String MC_Q4;
    protected static String MC_AN41;
    protected static String MC_AN42;
    protected static String MC_AN43;
    protected static String MC_AN44;

//2005 MC_5
    protected static String MC_Q5;
    protected static String MC_AN51;
    protected static String MC_AN52;
    protected static String MC_AN53;
    protected static String MC_AN54;

    //2005 MC_6
protected static String MC_Q6;
    protected static String MC_AN61;
    protected static String MC_AN62;
    protected static String MC_AN63;
    protected static String MC_AN64;

    //2005 MC_7
    protected static String MC_Q7;
    protected static String MC_AN71;
    protected static String MC_AN72;
    protected static String MC_AN73;
    protected static String MC_AN74;

//2005 MC_8
    protected static String MC_Q8;
    protected static String MC_AN81;
    protected static String MC_AN82;
    protected static String MC_AN83;
    protected static String MC_AN84;

    //2005 MC_9
    protected static String MC_Q9;
    protected static String MC_AN91;
    protected static String MC_AN92;
    protected static String MC_AN93;
    protected static String MC_AN94;

    //2005 MC_10
    protected static String MC_Q10;
    protected static String MC_AN101;
    protected static String MC_AN102;
    protected static String MC_AN103;
    protected static String MC_AN104;


    // Client credentials
    private static final String AUTH = "Basic " + Base64.encodeToString("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        // The click sound is created once per instance and replayed on each start tap.
        mp = MediaPlayer.create(this, R.raw.click_sound);

        head.setText(R.string.exam_title_compr_2005);
        ustaz.setText(R.string.ustaz);
    }

    @Override
    protected void onDestroy() {
        // Clearing mWaiting means a reply that arrives after destruction no longer reruns onFinish
        // against this screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }

    public void start(View view) {
        if (mCountDownTimer != null) {
            return;
        }
        // The countdown starts before the request so that the passage never opens sooner than
        // START_TIME, even when the reply is fast.
        startTimer();
        lockOri();

        // The dialog must exist before call(), because the response callbacks and onFinish all
        // cancel it.
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Quizhub server");
        dialog.show();
       dialog.setCancelable(true);

        call();
        mp.start();
    }

    // When the timer ends, open the passage if the data has arrived, or when a pending reply does
    private void startTimer() {
        // The 1000 ms tick does nothing; only the end matters.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // Clearing the timer lets the start button work again after a failed load.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the countdown ends with the reply still pending, so this end stores
                // itself and returns. When the reply comes in, mRequestsOut drops to 0 and SH_q1
                // is set, so the rerun skips this branch, closes the dialog and opens Passage2005.
                // If the reply came first, mWaiting stays null and the end proceeds immediately.
                if (mRequestsOut > 0 && SH_q1 == null) {
                    mWaiting = this;
                    return;
                }
                dialog.cancel();
                dialog.hide();
                // SH_q1 serves as the marker that a reply has filled the statics.
                if (SH_q1 != null) {
                    Intent intent = new Intent(Ex_2005_Start.this, Passage2005.class);
                    startActivity(intent);
                } else
                    Toast.makeText(Ex_2005_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
            }
        }.start();
    }

    /**
     * Builds a new OkHttp client and Retrofit instance on each call. The interceptor adds the
     * Basic Authorization header to every request, and Gson turns the body into a list of
     * ComprePost.
     */
    protected void call() {
        //Interceptor for authentication
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(
                new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Request request = chain.request();
                        // The request is rebuilt with the same method and body, so only the header
                        // is added.
                        Request newRequest = request.newBuilder().addHeader("Authorization", AUTH).method(request.method(), request.body()).build(); //NON-NLS
                        return chain.proceed(newRequest);
                    }
                }
        ).build();

        //Instance of retro fit
        Retrofit retrofit = new Retrofit.Builder().baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/").addConverterFactory(GsonConverterFactory.create()).client(okHttpClient).build(); //NON-NLS
        //Declare interface to implement
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        //Calling methods in interface
        int e = 2005;
        Call<List<ComprePost>> call6 = jsonPlaceHolderApi.getComprePost(e);

        // The count is raised before enqueue, so a countdown that ends before any reply sees the
        // request as outstanding. mWaiting is also cleared, so an end parked by an earlier request
        // is not rerun by this one.
        mRequestsOut++;
        mWaiting = null;
        call6.enqueue(new Callback<List<ComprePost>>() {
            @Override
            public void onResponse(Call<List<ComprePost>> call, retrofit2.Response<List<ComprePost>> response) {
                // Decrementing before anything else means the parked end, when rerun below, sees
                // no request outstanding and does not park itself again.
                mRequestsOut--;
                // On a non-2xx status the HTTP code is shown and the dialog is closed. The parked
                // end then finds SH_q1 still null, unless an earlier reply set it, and shows the
                // connection toast.
                if (!response.isSuccessful()) {
                    String code = "Code: " + response.code();
                    Toast.makeText(Ex_2005_Start.this, code, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }


                List<ComprePost> comprePosts = response.body();
                // A successful reply with no body sets nothing; the parked end then reports the
                // connection problem.
                if (comprePosts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Each element overwrites the same statics, so with several posts the last one
                // wins. An empty list sets nothing and leaves SH_q1 as it was.
                for (ComprePost comprePost : comprePosts) {
                    //2005 SH
                    SH_q1 = comprePost.getComprSH_q1();
                    SH_q1_1 = comprePost.getComprSH_q1_1();
                    SH_q2 = comprePost.getComprSH_q2();
                    SH_q2_1 = comprePost.getComprSH_q2_1();
                    SH_q3 = comprePost.getComprSH_q3();
                    SH_q3_1 = comprePost.getComprSH_q3_1();
                    SH_q4 = comprePost.getComprSH_q4();
                    SH_q4_1 = comprePost.getComprSH_q4_1();
                    SH_q5 = comprePost.getComprSH_q5();
                    SH_q5_1 = comprePost.getComprSH_q5_1();

                    //2005 TF
                     TF_q1 = comprePost.getComprTF_q1();


                        TF_q2 = comprePost.getComprTF_q2();


                        TF_q3 = comprePost.getComprTF_q3();

//2005 MC
MC_Q1=comprePost.getComprMC_Q1();
    MC_AN11=comprePost.getComprMC_AN11();
     MC_AN12=comprePost.getComprMC_AN12();
     MC_AN13=comprePost.getComprMC_AN13();
     MC_AN14=comprePost.getComprMC_AN14();

    MC_Q2=comprePost.getComprMC_Q2();
     MC_AN21=comprePost.getComprMC_AN21();
     MC_AN22=comprePost.getComprMC_AN22();
     MC_AN23=comprePost.getComprMC_AN23();
     MC_AN24=comprePost.getComprMC_AN24();

    MC_Q3=comprePost.getComprMC_Q3();
     MC_AN31=comprePost.getComprMC_AN31();
     MC_AN32=comprePost.getComprMC_AN32();
     MC_AN33=comprePost.getComprMC_AN33();
     MC_AN34=comprePost.getComprMC_AN34();

    MC_Q4=comprePost.getComprMC_Q4();
     MC_AN41=comprePost.getComprMC_AN41();
     MC_AN42=comprePost.getComprMC_AN42();
     MC_AN43=comprePost.getComprMC_AN43();
     MC_AN44=comprePost.getComprMC_AN44();

    MC_Q5=comprePost.getComprMC_Q5();
     MC_AN51=comprePost.getComprMC_AN51();
     MC_AN52=comprePost.getComprMC_AN52();
     MC_AN53=comprePost.getComprMC_AN53();
     MC_AN54=comprePost.getComprMC_AN54();

    MC_Q6=comprePost.getComprMC_Q6();
     MC_AN61=comprePost.getComprMC_AN61();
     MC_AN62=comprePost.getComprMC_AN62();
     MC_AN63=comprePost.getComprMC_AN63();
     MC_AN64=comprePost.getComprMC_AN64();

    MC_Q7=comprePost.getComprMC_Q7();
     MC_AN71=comprePost.getComprMC_AN71();
     MC_AN72=comprePost.getComprMC_AN72();
     MC_AN73=comprePost.getComprMC_AN73();
     MC_AN74=comprePost.getComprMC_AN74();

    MC_Q8=comprePost.getComprMC_Q8();
     MC_AN81=comprePost.getComprMC_AN81();
     MC_AN82=comprePost.getComprMC_AN82();
     MC_AN83=comprePost.getComprMC_AN83();
     MC_AN84=comprePost.getComprMC_AN84();

    MC_Q9=comprePost.getComprMC_Q9();
     MC_AN91=comprePost.getComprMC_AN91();
     MC_AN92=comprePost.getComprMC_AN92();
     MC_AN93=comprePost.getComprMC_AN93();
     MC_AN94=comprePost.getComprMC_AN94();

    MC_Q10=comprePost.getComprMC_Q10();
     MC_AN101=comprePost.getComprMC_AN101();
     MC_AN102=comprePost.getComprMC_AN102();
     MC_AN103=comprePost.getComprMC_AN103();
     MC_AN104=comprePost.getComprMC_AN104();


                }

                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<ComprePost>> call, Throwable t) {
                // Reached on network errors or when the body cannot be converted; the rerun end
                // then reports failure unless SH_q1 is already set.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(Ex_2005_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();

                if (mWaiting != null) mWaiting.onFinish();
            }
        });


    }


    /**
     * Rotation would recreate the activity. The new instance would have a null timer, a zero
     * request count and no parked end, while the old callbacks still ran. Pinning the current
     * orientation group avoids that; the sensor variants still allow flipping within portrait or
     * within landscape.
     */
    public void lockOri() {

        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }
}
