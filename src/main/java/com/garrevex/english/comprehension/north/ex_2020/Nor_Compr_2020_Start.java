/*
 * Shows the start screen of a comprehension exam and, on a tap, runs a countdown while one
 * Retrofit request with Basic authentication loads the exam's questions and answer choices into
 * static fields. The next screen opens only when both the timer's onFinish and the request's
 * callback have run, in either order. If the countdown ends first with the request still out,
 * onFinish parks itself in mWaiting and the callback reruns it; if the reply comes first, onFinish
 * finds the data already stored. A non-null SH_q1 is the only sign checked for loaded data.
 */
package com.garrevex.english.comprehension.north.ex_2020;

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
 * Start screen for the 2020 North comprehension exam: it fetches the exam content, then opens
 * Nor_Passage_2020 when the countdown ends, or when the response arrives if that is later.
 */
public class Nor_Compr_2020_Start extends AppCompatActivity {
    private MediaPlayer mp ;

    /**
     * Static, so one dialog is shared by every instance; each accepted tap builds a new one, and
     * the callbacks and timer close whichever is current.
     */
    public static ProgressDialog dialog;
    /**
     * Non-null only while a countdown runs; start uses it to ignore taps during that time.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    int mRequestsOut;

    /**
     * Read when each timer is built; onTick never changes it, so every countdown runs the full
     * START_TIME.
     */
    long mTimeLeftInMillis = Launch.START_TIME;

    /**
     * Set by the reply callback; being static, they keep their values across loads and across
     * instances of this screen.
     */
    protected static String SH_q1,SH_q1_1,SH_q2,SH_q2_1,SH_q3,SH_q3_1,SH_q4,SH_q4_1,SH_q5,SH_q5_1,
            TF_q1,TF_q2,TF_q3,MC_Q1,MC_AN11,MC_AN12,MC_AN13,MC_AN14,MC_Q2,MC_AN21,MC_AN22,MC_AN23,MC_AN24,
            MC_Q3,MC_AN31,MC_AN32,MC_AN33,MC_AN34,MC_Q4,MC_AN41,MC_AN42,MC_AN43,MC_AN44,MC_Q5,MC_AN51,MC_AN52,
            MC_AN53,MC_AN54,MC_Q6,MC_AN61,MC_AN62,MC_AN63,MC_AN64,MC_Q7,MC_AN71,MC_AN72,MC_AN73,MC_AN74,
            MC_Q8,MC_AN81,MC_AN82,MC_AN83,MC_AN84,MC_Q9,MC_AN91,MC_AN92,MC_AN93,MC_AN94,MC_Q10,
            MC_AN101,MC_AN102,MC_AN103,MC_AN104;

    TextView head,ustaz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head = findViewById(R.id.head);
        ustaz= findViewById(R.id.ustaz);
        // Created once per screen and played at the end of each accepted tap.
        mp = MediaPlayer.create(this,R.raw.click_sound);

        head.setText(R.string.Nor_Compre_title_2020);

        ustaz.setText(R.string.ustaz);
    }


    /**
     * Click handler. The timer starts before the request, so the countdown, not an early network
     * reply, decides when the user moves on.
     */
    public void start(View v){
        // A second tap during a countdown returns here, so no second timer, dialog or request
        // starts.
        if (mCountDownTimer != null) {
            return;
        }

        startTimer();


        lockOri();

        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to the lesson server");
        dialog.show();
        // Makes the dialog dismissible with back; dismissing it leaves the timer and request
        // running.
        dialog.setCancelable(true);

        Nor_Compr_2020_Start.this.call();

        mp.start();

    }

    private void startTimer() {

        mCountDownTimer=new CountDownTimer(mTimeLeftInMillis, 1000) {
            // Empty, so only the end of the countdown has any effect.
            public void onTick(long millisUntilFinished) {


            }

            public void onFinish() {
                // Cleared first so that, once this end has run or been parked, a later tap can
                // start a new countdown.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the countdown ends while the reply is still out, so mRequestsOut is 1
                // and SH_q1 is null; this end is stored and returns. When the reply lands, the
                // callback drops mRequestsOut to 0 and calls onFinish again, which now passes this
                // test and either opens the passage or shows the toast.
                if (mRequestsOut > 0 && SH_q1 == null) {
                    mWaiting = this;
                    return;
                }



                dialog.cancel();
                dialog.hide();
                // SH_q1 marks a completed load. A response that arrives after the timer ends runs
                // this check itself when it comes. Because the field is static, a value from an
                // earlier load also passes.
                if(SH_q1!=null) {

                    Intent intent = new Intent(Nor_Compr_2020_Start.this, Nor_Passage_2020.class);
                    startActivity(intent);
                }else {
                    // Reached when no load has set SH_q1: a failure, an error status, a null body
                    // or an empty list.
                    Toast.makeText(Nor_Compr_2020_Start.this, "هناك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }

    // Retrieve the comprehension exam data from the server

    protected void call(){

        String email = "YOUR_API_USER";
        String password = "YOUR_API_PASSWORD";

// concatenate username and password with colon for authentication
        final String credentials = email + ":" + password;
        // NO_WRAP keeps the Base64 text on one line, since a line break inside a header value
        // would corrupt the header.
        final String AUTH = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);

        // Every request sent through this client passes the interceptor, so the Authorization
        // header is added without each API method declaring it.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Request authenticatedRequest = request.newBuilder()
                                .addHeader("Authorization", AUTH).method(request.method(), request.body()).build();
                        return chain.proceed(authenticatedRequest);
                    }
                })
                .build();

        // The base URL ends with a slash, which Retrofit needs when resolving relative endpoint
        // paths against it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();


        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);


//      Connecting with retrofit to get data
        Call<List<ComprePost>> call1 = jsonPlaceHolderApi.getComprePost(5020);
        // Counted before enqueue, so a countdown ending at any later moment sees the request as
        // out; onResponse and onFailure each decrement it first on every path.
        mRequestsOut++;
        // Clears a parked end from an earlier countdown so this request's reply does not rerun it.
        mWaiting = null;
        call1.enqueue(new Callback<List<ComprePost>>() {
            @Override
            public void onResponse(Call<List<ComprePost>> call, retrofit2.Response<List<ComprePost>> response) {
                mRequestsOut--;

                // On an HTTP error status the code is shown and the dialog closed; a parked end
                // still runs, so the screen leaves its waiting state and, with SH_q1 still null,
                // shows the connection toast.
                if (!response.isSuccessful()) {

                    String code ="Code: " + response.code();
                    Toast.makeText(Nor_Compr_2020_Start.this, code, Toast.LENGTH_LONG).show();

                    dialog.cancel();
                    dialog.hide();

                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                List<ComprePost> postlist = response.body();
                // A successful reply with no body stores nothing; a parked end then runs with the
                // earlier SH_q1 value.
                if (postlist == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Each element overwrites every field, so with several posts the last one wins; an
                // empty list sets nothing, and SH_q1 keeps whatever value it had before.
                for (ComprePost comprePost : postlist) {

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

                    TF_q1 = comprePost.getComprTF_q1();
                    TF_q2 = comprePost.getComprTF_q2();
                    TF_q3 = comprePost.getComprTF_q3();

                    MC_Q1 = comprePost.getComprMC_Q1();
                    MC_AN11 = comprePost.getComprMC_AN11();
                    MC_AN12 = comprePost.getComprMC_AN12();
                    MC_AN13 = comprePost.getComprMC_AN13();
                    MC_AN14 = comprePost.getComprMC_AN14();

                    MC_Q2 = comprePost.getComprMC_Q2();
                    MC_AN21 = comprePost.getComprMC_AN21();
                    MC_AN22 = comprePost.getComprMC_AN22();
                    MC_AN23 = comprePost.getComprMC_AN23();
                    MC_AN24 = comprePost.getComprMC_AN24();

                    MC_Q3 = comprePost.getComprMC_Q3();
                    MC_AN31 = comprePost.getComprMC_AN31();
                    MC_AN32 = comprePost.getComprMC_AN32();
                    MC_AN33 = comprePost.getComprMC_AN33();
                    MC_AN34 = comprePost.getComprMC_AN34();

                    MC_Q4 = comprePost.getComprMC_Q4();
                    MC_AN41 = comprePost.getComprMC_AN41();
                    MC_AN42 = comprePost.getComprMC_AN42();
                    MC_AN43 = comprePost.getComprMC_AN43();
                    MC_AN44 = comprePost.getComprMC_AN44();

                    MC_Q5 = comprePost.getComprMC_Q5();
                    MC_AN51 = comprePost.getComprMC_AN51();
                    MC_AN52 = comprePost.getComprMC_AN52();
                    MC_AN53 = comprePost.getComprMC_AN53();
                    MC_AN54 = comprePost.getComprMC_AN54();

                    MC_Q6 = comprePost.getComprMC_Q6();
                    MC_AN61 = comprePost.getComprMC_AN61();
                    MC_AN62 = comprePost.getComprMC_AN62();
                    MC_AN63 = comprePost.getComprMC_AN63();
                    MC_AN64 = comprePost.getComprMC_AN64();


                    MC_Q7 = comprePost.getComprMC_Q7();
                    MC_AN71 = comprePost.getComprMC_AN71();
                    MC_AN72 = comprePost.getComprMC_AN72();
                    MC_AN73 = comprePost.getComprMC_AN73();
                    MC_AN74 = comprePost.getComprMC_AN74();


                    MC_Q8 = comprePost.getComprMC_Q8();
                    MC_AN81 = comprePost.getComprMC_AN81();
                    MC_AN82 = comprePost.getComprMC_AN82();
                    MC_AN83 = comprePost.getComprMC_AN83();
                    MC_AN84 = comprePost.getComprMC_AN84();


                    MC_Q9 = comprePost.getComprMC_Q9();
                    MC_AN91 = comprePost.getComprMC_AN91();
                    MC_AN92 = comprePost.getComprMC_AN92();
                    MC_AN93 = comprePost.getComprMC_AN93();
                    MC_AN94 = comprePost.getComprMC_AN94();

                    MC_Q10 = comprePost.getComprMC_Q10();
                    MC_AN101 = comprePost.getComprMC_AN101();
                    MC_AN102 = comprePost.getComprMC_AN102();
                    MC_AN103 = comprePost.getComprMC_AN103();
                    MC_AN104 = comprePost.getComprMC_AN104();


                }

                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<ComprePost>> call, Throwable t) {
                // A transport failure closes the dialog and shows a long toast here, then runs any
                // parked end, which finds SH_q1 unchanged.
                mRequestsOut--;

                dialog.cancel();
                dialog.hide();

                Toast.makeText(Nor_Compr_2020_Start.this, "هناك مشكلة في الاتصال", Toast.LENGTH_LONG).show();


                if (mWaiting != null) mWaiting.onFinish();
            }


        });

    }


    /**
     * Locks the screen to its current orientation family during the load; a rotation could
     * otherwise recreate the activity while the timer and callback still refer to this instance.
     * The sensor variants still allow a 180-degree turn within that family.
     */
    public void lockOri(){



        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from closing the dialog or starting the passage after this
        // screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Drops any parked end so a reply that lands after destruction does not run it.
        mWaiting = null;
        super.onDestroy();
    }
}
