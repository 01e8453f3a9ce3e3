/*
 * Loads one comprehension exercise from the server and opens the passage screen once a countdown
 * ends. Pressing start arms the countdown, locks the orientation, shows a progress dialog and
 * sends a single authenticated Retrofit request. The reply copies every question and answer string
 * into static fields of this class. When the countdown ends, a filled SH_q1 starts
 * NKRD_Passage_2020 and anything else shows a toast. If the countdown ends while the request is
 * still out and nothing has arrived, it parks itself in mWaiting, and the reply, whether success
 * or failure, replays that end.
 */
package com.garrevex.english.comprehension.nkrd.ex_2020;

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

public class NKRD_Compr_2020_Start extends AppCompatActivity {

    /**
     * Static, so the dialog built by the latest start call is the one that the timer and the
     * callbacks cancel and hide.
     */
    public static ProgressDialog dialog;
    /**
     * Length passed to the CountDownTimer; nothing here changes it, so every start waits the same
     * Launch.START_TIME.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    /**
     * Non-null while a countdown runs; start uses it to ignore repeated taps, and onFinish clears
     * it so a later tap can try again.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Raised by call before enqueueing and lowered first thing in each callback, so it is already
     * zero when a callback replays the parked end.
     */
    int mRequestsOut;

    TextView head,ustaz;
    private MediaPlayer mp; // for clicking sound

    //_____SHORT ANSWERS_________
    protected static String SH_q1;
    /**
     * Each short-answer field and its _1 companion are copied from the reply and stay null until a
     * reply with at least one post is processed.
     */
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
     * Three true/false fields, set in the same loop as all the others.
     */
    protected static String TF_q1;
    protected static String TF_q2;
    protected static String TF_q3;

    /**
     * Ten multiple-choice groups, each a question field followed by four fields sharing its digit
     * prefix.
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




    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        mp=MediaPlayer.create(this,R.raw.click_sound);

        // Labels come from string resources; no network work happens until start is tapped.
        head.setText(R.string.NKRD_Compre_title_2020);
        ustaz.setText(R.string.ustaz);
    }
    /**
     * Order matters here. The timer starts before the request so the load runs during its wait,
     * and the orientation is locked before loading so a rotation does not recreate the
     * activity mid-load.
     */
    public void start(View v)
    {
        // A second tap while a countdown runs does nothing, so each attempt has one timer, one
        // dialog and one request.
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        lockOri();
        //Progress Dialog
        dialog= new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Tutorly server");
        dialog.show();
        // Cancelable, so the user can dismiss it with back; dismissing it stops neither the
        // countdown nor the request.
        dialog.setCancelable(true);

        //____________________Go to get Data___________________
        call();
        mp.start();
    }

    private void startTimer() {
        // Ticks every second, but onTick is empty, so only the end does any work.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Cleared first so that a later start tap is accepted, even when this end is
                // parked below.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the countdown ends with mRequestsOut at 1 and SH_q1 null, so it parks.
                // When the reply arrives, the callback lowers the count to 0 before calling
                // onFinish, so this check fails and the end runs through.
                if (mRequestsOut > 0 && SH_q1 == null) {
                    mWaiting = this;
                    return;
                }

                // The timer, not an early network reply, decides when to leave this screen.
                // Whatever has arrived by the time it ends, or with a reply still out then, is what
                // counts, and a successful reply does not close the dialog itself.
                dialog.cancel();
                dialog.hide();

                // SH_q1 is the only check. An empty list, a null body, an error reply or a failure
                // does not set it, so the toast is shown unless an earlier load already set it.
                if(SH_q1!= null)
                {
                    Intent intent= new Intent(NKRD_Compr_2020_Start.this, NKRD_Passage_2020.class);
                    startActivity(intent);
                } else
                {Toast.makeText(NKRD_Compr_2020_Start.this,"هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }
            }
        }.start();

    }

    /**
     * Builds a fresh OkHttp client and Retrofit instance on every call and enqueues one request.
     * Retrofit delivers the callbacks on the Android main thread, which is why they touch views
     * and fields directly.
     */
    protected void call()
    {
        //__________________  Basic HTTP Authentication ___________________________
        final String AUTH = "Basic " + Base64.encodeToString("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP);
        // The interceptor rebuilds each outgoing request with the Basic Authorization header
        // added, keeping the original method and body.
        OkHttpClient client= new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();

                        Request.Builder requestBuilder =original.newBuilder().addHeader("Authorization", AUTH)
                                .method(original.method(), original.body());

                        Request request= requestBuilder.build();
                        return chain.proceed(request);
                    }
                }).build();
        //_______________Retrofit____________


        Retrofit retrofit = new Retrofit .Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        JsonPlaceHolderApi jsonPlaceHolderApi= retrofit.create(JsonPlaceHolderApi.class);

        Call<List<ComprePost>> call= jsonPlaceHolderApi.getComprePost(7020);
        // Counted before enqueueing, so a countdown ending at any moment afterwards sees the
        // request as out.
        mRequestsOut++;
        // Drops any end parked for an earlier request, so a new request starts with nothing
        // waiting.
        mWaiting = null;
        call.enqueue(new Callback<List<ComprePost>>() {
            @Override
            public void onResponse(Call<List<ComprePost>> call, retrofit2.Response<List<ComprePost>> response) {
                mRequestsOut--;
                // A non-2xx reply shows its HTTP code, for example "Code: 404", closes the dialog
                // and leaves the fields untouched before replaying any parked end.
                if (!response.isSuccessful())
                {
                    String code= "Code: "+ response.code();
                    Toast.makeText(NKRD_Compr_2020_Start.this,code, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();

                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                List<ComprePost> posts= response.body();
                // A successful reply with no body sets nothing, so a parked end replayed here
                // reaches the toast branch when SH_q1 is still null.
                if (posts == null)
                {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Each post overwrites every field, so with two posts the second one's values
                // remain, and an empty list leaves everything unchanged.
                for (ComprePost post: posts)
                {
                    //..............Short Questions................................................................................
                    SH_q1= post.getComprSH_q1();
                    SH_q1_1= post.getComprSH_q1_1();

                    SH_q2= post.getComprSH_q2();
                    SH_q2_1= post.getComprSH_q2_1();

                    SH_q3= post.getComprSH_q3();
                    SH_q3_1= post.getComprSH_q3_1();

                    SH_q4= post.getComprSH_q4();
                    SH_q4_1= post.getComprSH_q4_1();

                    SH_q5= post.getComprSH_q5();
                    SH_q5_1= post.getComprSH_q5_1();

                    //.........True False .........................
                    TF_q1= post.getComprTF_q1();
                    TF_q2= post.getComprTF_q2();
                    TF_q3= post.getComprTF_q3();


                    MC_Q1= post.getComprMC_Q1();
                    MC_AN11= post.getComprMC_AN11();
                    MC_AN12= post.getComprMC_AN12();
                    MC_AN13= post.getComprMC_AN13();
                    MC_AN14= post.getComprMC_AN14();

                    MC_Q2= post.getComprMC_Q2();
                    MC_AN21= post.getComprMC_AN21();
                    MC_AN22= post.getComprMC_AN22();
                    MC_AN23= post.getComprMC_AN23();
                    MC_AN24= post.getComprMC_AN24();

                    MC_Q3= post.getComprMC_Q3();
                    MC_AN31= post.getComprMC_AN31();
                    MC_AN32= post.getComprMC_AN32();
                    MC_AN33= post.getComprMC_AN33();
                    MC_AN34= post.getComprMC_AN34();

                    MC_Q4= post.getComprMC_Q4();
                    MC_AN41= post.getComprMC_AN41();
                    MC_AN42= post.getComprMC_AN42();
                    MC_AN43= post.getComprMC_AN43();
                    MC_AN44= post.getComprMC_AN44();

                    MC_Q5= post.getComprMC_Q5();
                    MC_AN51= post.getComprMC_AN51();
                    MC_AN52= post.getComprMC_AN52();
                    MC_AN53= post.getComprMC_AN53();
                    MC_AN54= post.getComprMC_AN54();

                    MC_Q6= post.getComprMC_Q6();
                    MC_AN61= post.getComprMC_AN61();
                    MC_AN62= post.getComprMC_AN62();
                    MC_AN63= post.getComprMC_AN63();
                    MC_AN64= post.getComprMC_AN64();

                    MC_Q7= post.getComprMC_Q7();
                    MC_AN71= post.getComprMC_AN71();
                    MC_AN72= post.getComprMC_AN72();
                    MC_AN73= post.getComprMC_AN73();
                    MC_AN74= post.getComprMC_AN74();

                    MC_Q8= post.getComprMC_Q8();
                    MC_AN81= post.getComprMC_AN81();
                    MC_AN82= post.getComprMC_AN82();
                    MC_AN83= post.getComprMC_AN83();
                    MC_AN84= post.getComprMC_AN84();

                    MC_Q9= post.getComprMC_Q9();
                    MC_AN91= post.getComprMC_AN91();
                    MC_AN92= post.getComprMC_AN92();
                    MC_AN93= post.getComprMC_AN93();
                    MC_AN94= post.getComprMC_AN94();

                    MC_Q10= post.getComprMC_Q10();
                    MC_AN101= post.getComprMC_AN101();
                    MC_AN102= post.getComprMC_AN102();
                    MC_AN103= post.getComprMC_AN103();
                    MC_AN104= post.getComprMC_AN104();


                }

                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<ComprePost>> call, Throwable t) {
                mRequestsOut--;
                // On a transport failure the dialog and a toast are handled here. Whether to go on
                // is still decided by the timer.
                dialog.cancel();
                dialog.hide();
                Toast.makeText(NKRD_Compr_2020_Start.this,"هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();
                // A parked end replayed here shows its own connection toast as well when SH_q1 is
                // still null.
                if (mWaiting != null) mWaiting.onFinish();
            }
        });


    }
/**
 * Locks the activity to the sensor variant of its current orientation, so the device can flip
 * within landscape or within portrait but cannot switch between them.
 */
public void lockOri()
{

    int orientation= getResources().getConfiguration().orientation;

    if (orientation== Configuration.ORIENTATION_LANDSCAPE)
    {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    } else
    {

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

    }
}

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from running after the screen is gone, and clearing mWaiting
        // keeps a late reply from replaying a parked end.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
