/*
 * Fetches one comprehension exam's questions from a server and hands them to the next screen
 * through static fields. A tap on start runs a fixed countdown, locks the orientation, shows a
 * progress dialog and enqueues a Retrofit request; an OkHttp interceptor adds a Basic
 * authorization header to that request. The reply copies every field of each returned post into
 * the static strings. The move to the next screen happens only in the timer's onFinish. If the
 * countdown ends while the request is out and nothing has loaded, onFinish parks itself in
 * mWaiting, and the reply callback runs it later.
 */
package com.garrevex.english.comprehension.gazeera.ex_2015;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GEx_2015_Start extends AppCompatActivity {

    /**
     * These fields are filled by the reply callback and read by later screens; GEx_2015_TF_1, for
     * example, reads TF_q1 to TF_q3. Being static, they outlive this activity and stay null until
     * a reply with a body arrives, or keep the values from an earlier load.
     */
    protected static String TF_q1,TF_q2,TF_q3;
    protected static String SH_q1, SH_q2, SH_q3, SH_q4, SH_q5;
    protected static String SH_q1_1, SH_q2_1, SH_q3_1, SH_q4_1, SH_q5_1;
    /**
     * Each multiple-choice question is followed by its four answer strings: MC_Qn, then MC_ANn1 to
     * MC_ANn4.
     */
    protected static String MC_Q1, MC_AN11, MC_AN12, MC_AN13, MC_AN14;
    protected static String MC_Q2, MC_AN21, MC_AN22, MC_AN23, MC_AN24;
    protected static String MC_Q3, MC_AN31, MC_AN32, MC_AN33, MC_AN34;
    protected static String MC_Q4, MC_AN41, MC_AN42, MC_AN43, MC_AN44;
    protected static String MC_Q5, MC_AN51, MC_AN52, MC_AN53, MC_AN54;
    protected static String MC_Q6, MC_AN61, MC_AN62, MC_AN63, MC_AN64;
    protected static String MC_Q7, MC_AN71, MC_AN72, MC_AN73, MC_AN74;
    protected static String MC_Q8, MC_AN81, MC_AN82, MC_AN83, MC_AN84;
    protected static String MC_Q9, MC_AN91, MC_AN92, MC_AN93, MC_AN94;
    protected static String MC_Q10, MC_AN101, MC_AN102, MC_AN103, MC_AN104;
    /**
     * This is static so the timer and the reply callbacks reach the same dialog; each accepted
     * start tap replaces it with a new one.
     */
    public static ProgressDialog dialog ;
    TextView head, ustaz;
    /**
     * This is non-null only while a countdown is running. start() uses it as a guard, and onFinish
     * sets it back to null.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    int mRequestsOut;

    /**
     * The countdown length comes from Launch. The next screen opens no sooner than it runs out,
     * however soon the response arrives.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    /**
     * The user and password are joined with a colon and Base64-encoded with NO_WRAP, so no line
     * break ends up inside the header value. The result is computed once, when the class loads.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString(("USERNAME" + ":" + "PASSWORD").getBytes(), Base64.NO_WRAP);
    private MediaPlayer mp, mp2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        // MediaPlayer.create returns a prepared player, so start() can play the click sound
        // without a separate prepare step.
        mp = MediaPlayer.create(GEx_2015_Start.this, R.raw.click_sound);
        head.setText(R.string.GCompre_EX2015);
        ustaz.setText(R.string.ustaz);
    }

    /**
     * The timer starts before the request, so the wait lasts at least Launch.START_TIME; if the
     * server has not answered by then, it lasts until the request ends. Orientation is locked so a
     * rotation does not recreate the activity mid-load.
     */
    public void start(View v) {
        // A second tap while the countdown runs is ignored, so no second request or dialog is
        // made. Once onFinish has cleared the field, a new tap reruns the whole sequence as a
        // retry.
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Schoolnet server");
        dialog.show();
        // Back can dismiss the dialog, but the timer and the request keep running, and onFinish
        // still decides whether to move on.
        dialog.setCancelable(true);
        call();
        mp.start();
    }

    private void startTimer() {
        // The interval is one second, but onTick does nothing; only the end of the countdown
        // matters.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            // This runs when the countdown ends, and again from the reply if the request was still
            // out then. A non-null SH_q1 is the only sign checked that the data loaded.
            @Override
            public void onFinish() {
                // The field is cleared first, so start() accepts a new tap even while this end is
                // parked.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // For example, START_TIME passes, the request is still out and SH_q1 is null, so
                // the end parks and returns. If SH_q1 is already set from an earlier load, the end
                // goes on at once even while a request is out.
                if (mRequestsOut > 0 && SH_q1 == null) {
                    mWaiting = this;
                    return;
                }
                dialog.cancel();
                dialog.hide();
                // SH_q1 non-null opens GPassage2015; otherwise the toast asks the user to try
                // again.
                if (SH_q1 != null) {
                    Intent k = new Intent(GEx_2015_Start.this, GPassage2015.class);
                    startActivity(k);
                }else
                    Toast.makeText(GEx_2015_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
            }


        }.start();
    }
    /**
     * A new client and a new Retrofit instance are built on each call. Retrofit needs the base URL
     * to end in a slash, which the appended path supplies.
     */
    protected void call() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Request newRequest = request.newBuilder()
                                .addHeader("Authorization",AUTH )
                                .method(request.method(), request.body())
                                .build();
                        return chain.proceed(newRequest);
                    }

                }).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        // The number is passed as it stands to getComprePost, which fills in the request defined
        // by JsonPlaceHolderApi.
        Call<List<ComprePost>> call = jsonPlaceHolderApi.getComprePost(3015);

        // The counter goes up before enqueueing, so a countdown that ends meanwhile sees the
        // request as out. Clearing mWaiting drops any end parked by an earlier countdown.
        mRequestsOut++;
        mWaiting = null;
        // On Android, Retrofit delivers these callbacks on the main thread, the same thread as the
        // timer, so mRequestsOut and mWaiting are shared without locking.
        call.enqueue(new Callback<List<ComprePost>>() {
            @Override
            public void onResponse(retrofit2.Call<List<ComprePost>> call, retrofit2.Response<List<ComprePost>> response) {
                mRequestsOut--;

                // A non-2xx status shows its code and closes the dialog. A parked end then shows
                // its own toast too, unless SH_q1 was already set.
                if (!response.isSuccessful()) {
                    String error = "Code: " + response.code();
                    Toast.makeText(GEx_2015_Start.this, error, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();

                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                List<ComprePost> Posts = response.body();
                // With a null body, the dialog stays open until a parked end or the countdown's
                // own end cancels it.
                if (Posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }


                // Each post overwrites every field, so the last post in the list wins. An empty
                // list leaves the fields as they were, and SH_q1 may stay null, which leads to the
                // toast.
                for (ComprePost post : Posts) {
                    {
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
                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            // On a network or parse failure, the dialog closes and a toast shows. The timer
            // still runs, and its null check decides whether to move on.
            @Override
            public void onFailure(retrofit2.Call<List<ComprePost>> call, Throwable t) {
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(GEx_2015_Start.this,"هنالك مشكلة في الاتصال" , Toast.LENGTH_LONG).show();
                if (mWaiting != null) mWaiting.onFinish();
            }


        });

    }

    public void lockOri() {
        // lock the screen to its current orientation

        Configuration config = getResources().getConfiguration();
        // Landscape maps to sensor landscape, and every other value maps to sensor portrait; the
        // sensor variants still allow a turn of 180 degrees within the locked orientation.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from touching this activity after it is gone. mWaiting is
        // cleared separately because a parked end has already nulled mCountDownTimer, and a late
        // reply would otherwise run that end.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
