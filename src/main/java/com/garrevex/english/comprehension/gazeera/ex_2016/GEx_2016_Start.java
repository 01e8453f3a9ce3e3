/*
 * Shows the exam's start screen and, on a button press, starts a countdown and one authenticated
 * Retrofit request for the question set at the same time. The reply fills the static question and
 * option fields. When the countdown ends, onFinish checks SH_q1 as the sign of loaded data and
 * either opens GPassage2016 or shows an error toast. mRequestsOut and mWaiting link the two paths:
 * a countdown that ends while a request is still out parks itself in mWaiting, and the callback
 * that answers that request runs it again. The timer and the Retrofit callbacks run on the main
 * thread, so this shared state is changed without locking.
 */
package com.garrevex.english.comprehension.gazeera.ex_2016;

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
 * Start screen for the exam. It loads the question set from the server into static fields that
 * later screens read directly. When the countdown ends, or when a reply still out then arrives,
 * it opens the passage screen.
 */
public class GEx_2016_Start extends AppCompatActivity
{
    TextView head;
    TextView ustaz;
    /**
     * Non-null only between start() and the countdown's onFinish; start() uses it to ignore
     * repeated taps, and onDestroy cancels it.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Raised before each enqueue and lowered first in each callback, so onFinish sees a request as
     * out until its reply or failure has been handled.
     */
    int mRequestsOut;

    /**
     * Plays the click sound once for each accepted start() tap.
     */
    private MediaPlayer mp;
    private MediaPlayer mp2;
    /**
     * Base64 with NO_WRAP keeps the header value on one line; the interceptor in call() adds this
     * value to each request.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString(
            "USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP);

    /**
     * How long this screen waits before it tries to move on. The request in call() need not finish
     * within this time; a reply that comes later runs onFinish itself.
     */
    long mTimeLeftInMillis = Launch.START_TIME;

    //Comprehension
    protected static String SH_q1;

    protected static String TF_q1;
    protected static String TF_q2;
    protected static String TF_q3;

    protected static String MC_Q1;
    protected static String MC_Q2;
    protected static String MC_Q3;
    protected static String MC_Q4;
    protected static String MC_Q5;
    protected static String MC_Q6;
    protected static String MC_Q7;
    protected static String MC_Q8;
    protected static String MC_Q9;
    protected static String MC_Q10;

    /**
     * Static so the Retrofit callbacks and onFinish reach the same dialog; each accepted start()
     * replaces it with a new one.
     */
    public static ProgressDialog dialog;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);


        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        mp = MediaPlayer.create(this, R.raw.click_sound);




        head.setText(R.string.GCompre_EX2016);
        ustaz.setText(R.string.ustaz);
    }


    /**
     * Click handler. The timer starts before the request, and moving on happens only in onFinish,
     * which a response arriving after the countdown runs itself.
     */
    public void start(View view) {
        // A running countdown means a load is in progress, so extra taps start neither a second
        // timer nor a second request.
        if (mCountDownTimer != null) {
            return;
        }


        // A successful reply does not navigate by itself, so the screen always waits out the full
        // countdown, even when the reply comes quickly.
        startTimer();
        // Fixing the orientation keeps a rotation from recreating the activity while the countdown
        // and request are pending.
        lockOri();

        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Example server");
        dialog.show();
        // Back can dismiss the dialog, but nothing here cancels the countdown or the request when
        // it does.
        dialog.setCancelable(true);
        call();




        mp.start();

    }

    private void startTimer() {


        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Cleared first so that start() accepts a new tap once this end has run, even if
                // it then parks below.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the countdown ends with one request out and no data, so mRequestsOut is
                // 1 and SH_q1 is null, and this timer waits in mWaiting. The reply lowers the
                // count to 0 and calls onFinish again, which now falls through. Because SH_q1 is
                // static, data left from an earlier load lets it go on without waiting.
                if (mRequestsOut > 0 && SH_q1 == null) {
                    mWaiting = this;
                    return;
                }
                // Closing the dialog here covers the success path, where the callbacks leave it
                // open.
                dialog.cancel();
                dialog.hide();

                // Only SH_q1 being non-null is checked before the passage screen opens.
                if (SH_q1!=null){
                    Intent intent = new Intent(GEx_2016_Start.this, GPassage2016.class);
                    startActivity(intent);
                }
                else {
                    // Reached when the request ended without setting SH_q1, such as after an error
                    // status, a failure or an empty list.
                    Toast.makeText(GEx_2016_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }

    protected void call(){


        // Copies each outgoing request with the Authorization header added, keeping its method and
        // body unchanged.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                Request request = original.newBuilder()
                        .addHeader("Authorization", AUTH)
                        .method(original.method(), original.body())
                        .build();
                return chain.proceed(request);
            }
        }).build();




        // The base URL ends in a slash, as Retrofit needs for relative endpoint paths; Gson turns
        // the JSON body into the ComprePost list.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/").
                addConverterFactory(GsonConverterFactory.create()).client(client).build();




        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        Call<List<ComprePost>> call = jsonPlaceHolderApi.getComprePost(3016);

        // Counted before enqueue so that a countdown ending in the meantime sees this request as
        // out; any wait left from an earlier request is dropped.
        mRequestsOut++;
        mWaiting = null;
        call.enqueue(new Callback<List<ComprePost>>() {
            @Override
            public void onResponse(Call<List<ComprePost>> call, retrofit2.Response<List<ComprePost>> response) {
                mRequestsOut--;
                // A non-success HTTP status is shown as, for example, "Code: 404". The dialog
                // closes here, and a parked countdown is then released to report the missing data.
                if (!response.isSuccessful()){

                    String content= "Code: "+response.code();

                    Toast.makeText(GEx_2016_Start.this,content,Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();


                    if (mWaiting != null) mWaiting.onFinish();
                    return;

                }

                // On success the dialog stays open. onFinish closes it when the countdown ends, or
                // below if this reply came after it.
                List<ComprePost> posts = response.body();
                // A null body leaves the fields as they were; a parked countdown is released so it
                // can decide.
                if (posts == null){
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Each post overwrites every field, so with several posts the last one wins; an
                // empty list sets nothing, and SH_q1 keeps its earlier value.
                for (ComprePost post: posts){

                    SH_q1 = post.getComprSH_q1();
                    SH_q1_1 = post.getComprSH_q1_1();
                    SH_q2 =post.getComprSH_q2();
                    SH_q2_1 =post.getComprSH_q2_1();
                    SH_q3 =post.getComprSH_q3();
                    SH_q3_1 =post.getComprSH_q3_1();
                    SH_q4 =post.getComprSH_q4();
                    SH_q4_1 =post.getComprSH_q4_1();
                    SH_q5 =post.getComprSH_q5();
                    SH_q5_1 =post.getComprSH_q5_1();

                    TF_q1 =post.getComprTF_q1();
                    TF_q2 =post.getComprTF_q2();
                    TF_q3 =post.getComprTF_q3();


                    MC_Q1=post.getComprMC_Q1();
                    MC_AN11=post.getComprMC_AN11();
                    MC_AN12=post.getComprMC_AN12();
                    MC_AN13=post.getComprMC_AN13();
                    MC_AN14=post.getComprMC_AN14();

                    MC_Q2=post.getComprMC_Q2();
                    MC_AN21=post.getComprMC_AN21();
                    MC_AN22=post.getComprMC_AN22();
                    MC_AN23=post.getComprMC_AN23();
                    MC_AN24=post.getComprMC_AN24();

                    MC_Q3=post.getComprMC_Q3();
                    MC_AN31=post.getComprMC_AN31();
                    MC_AN32=post.getComprMC_AN32();
                    MC_AN33=post.getComprMC_AN33();
                    MC_AN34=post.getComprMC_AN34();

                    MC_Q4=post.getComprMC_Q4();
                    MC_AN41=post.getComprMC_AN41();
                    MC_AN42=post.getComprMC_AN42();
                    MC_AN43=post.getComprMC_AN43();
                    MC_AN44=post.getComprMC_AN44();

                    MC_Q5=post.getComprMC_Q5();
                    MC_AN51=post.getComprMC_AN51();
                    MC_AN52=post.getComprMC_AN52();
                    MC_AN53=post.getComprMC_AN53();
                    MC_AN54=post.getComprMC_AN54();

                    MC_Q6=post.getComprMC_Q6();
                    MC_AN61=post.getComprMC_AN61();
                    MC_AN62=post.getComprMC_AN62();
                    MC_AN63=post.getComprMC_AN63();
                    MC_AN64=post.getComprMC_AN64();

                    MC_Q7=post.getComprMC_Q7();
                    MC_AN71=post.getComprMC_AN71();
                    MC_AN72=post.getComprMC_AN72();
                    MC_AN73=post.getComprMC_AN73();
                    MC_AN74=post.getComprMC_AN74();

                    MC_Q8=post.getComprMC_Q8();
                    MC_AN81=post.getComprMC_AN81();
                    MC_AN82=post.getComprMC_AN82();
                    MC_AN83=post.getComprMC_AN83();
                    MC_AN84=post.getComprMC_AN84();

                    MC_Q9=post.getComprMC_Q9();
                    MC_AN91=post.getComprMC_AN91();
                    MC_AN92=post.getComprMC_AN92();
                    MC_AN93=post.getComprMC_AN93();
                    MC_AN94=post.getComprMC_AN94();

                    MC_Q10=post.getComprMC_Q10();
                    MC_AN101=post.getComprMC_AN101();
                    MC_AN102=post.getComprMC_AN102();
                    MC_AN103=post.getComprMC_AN103();
                    MC_AN104=post.getComprMC_AN104();







                }

                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<ComprePost>> call, Throwable t) {
                // Reached when the call itself fails, including a body Gson cannot convert;
                // lowering the count first lets a parked countdown fall through instead of parking
                // again.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(GEx_2016_Start.this,"هنالك مشكلة في الاتصال",Toast.LENGTH_LONG).show();



                if (mWaiting != null) mWaiting.onFinish();
            }
        });

    }

    public void lockOri(){
        // The SENSOR variants still allow both opposite sides of the current orientation.
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }



    /**
     * Each is set in call() next to the SH_q field that the same post fills.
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
     * Four for each question, assigned in call() right after the matching MC_Q field.
     */
    protected static String MC_AN11;
    protected static String MC_AN12;
    protected static String MC_AN13;
    protected static String MC_AN14;

    protected static String MC_AN21;
    protected static String MC_AN22;
    protected static String MC_AN23;
    protected static String MC_AN24;

    protected static String MC_AN31;
    protected static String MC_AN32;
    protected static String MC_AN33;
    protected static String MC_AN34;

    protected static String MC_AN41;
    protected static String MC_AN42;
    protected static String MC_AN43;
    protected static String MC_AN44;

    protected static String MC_AN51;
    protected static String MC_AN52;
    protected static String MC_AN53;
    protected static String MC_AN54;

    protected static String MC_AN61;
    protected static String MC_AN62;
    protected static String MC_AN63;
    protected static String MC_AN64;

    protected static String MC_AN71;
    protected static String MC_AN72;
    protected static String MC_AN73;
    protected static String MC_AN74;

    protected static String MC_AN81;
    protected static String MC_AN82;
    protected static String MC_AN83;
    protected static String MC_AN84;

    protected static String MC_AN91;
    protected static String MC_AN92;
    protected static String MC_AN93;
    protected static String MC_AN94;

    protected static String MC_AN101;
    protected static String MC_AN102;
    protected static String MC_AN103;
    protected static String MC_AN104;

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish from touching the dialog or opening a screen once
        // this activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // With the wait cleared, a reply that arrives after destruction only stores its data and
        // does not run onFinish.
        mWaiting = null;
        super.onDestroy();
    }
}
