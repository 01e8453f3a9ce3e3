/*
 * Fetches one exam set over HTTP and copies its fields into static strings that outlive this
 * activity, where later screens of the exam can read them. A click on start runs the countdown,
 * the dialog and the request side by side, and mRequestsOut and mWaiting connect them. When the
 * countdown ends it either parks itself in mWaiting, if a request is still out and no first
 * question exists yet, or it decides at once. Each reply path lowers the counter and then re-runs
 * the parked end, so the decision is made exactly once, after whichever of the two finishes last.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2014;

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
import com.garrevex.english.dataaccess.JsonPlaceHolderApi;
import com.garrevex.english.dataaccess.PostThExam;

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
 * Start screen for this exam. A click starts a fixed wait and the download together. When the wait
 * ends, or when a download still out by then returns, GEx_2014_Qus opens, but only if the first
 * question has arrived.
 */
public class GEx_2014_Start extends AppCompatActivity {


    /**
     * mp holds the click sound, created once in onCreate and played at the end of each accepted
     * start.
     */
    private  MediaPlayer mp,mp2;

    /**
     * Non-null only while the countdown runs: start uses it as a guard, and onFinish sets it back
     * to null so a later click can try again.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * call raises this just before enqueue, and every callback lowers it first, so an onFinish
     * that sees zero knows no reply is left to re-run it.
     */
    int mRequestsOut;

    /**
     * This sets how long the screen waits before it decides to move on. The decision is tied to
     * the wait, not to when the response comes back, unless it comes back after the wait.
     */
    long mTimeLeftInMillis = Launch.START_TIME ;


    protected static String year ;

     /**
      * Static and shared so that the countdown end and both callbacks can close the one dialog
      * that start shows; each start replaces it.
      */
     public static ProgressDialog dialog;

    TextView head;
    TextView ustaz;



    /**
     * These keep the last reply's values, even across later starts, so after one good fetch
     * ThingsEx_q1 stays non-null and a later failed fetch still opens the question screen with the
     * old values.
     */
    protected static String ThingsEx_q1;
    protected static String ThingsEx_q1Ans1;
    protected static String ThingsEx_q1Ans2;



    protected static String ThingsEx_q2;
    protected static String ThingsEx_q2Ans1;
    protected static String ThingsEx_q2Ans2;

    protected static String ThingsEx_q3;
    protected static String ThingsEx_q3Ans1;
    protected static String ThingsEx_q3Ans2;



    protected static String ThingsMC_Q1;
    protected static String ThingsMC_AN11;
    protected static String ThingsMC_AN12;
    protected static String ThingsMC_AN13;
    protected static String ThingsMC_AN14;


    protected static String ThingsMC_Q2;
    protected static String ThingsMC_AN21;
    protected static String ThingsMC_AN22;
    protected static String ThingsMC_AN23;
    protected static String ThingsMC_AN24;


    protected static String ThingsMC_Q3;
    protected static String ThingsMC_AN31;
    protected static String ThingsMC_AN32;
    protected static String ThingsMC_AN33;
    protected static String ThingsMC_AN34;


    protected static String ThingsMC_Q4;
    protected static String ThingsMC_AN41;
    protected static String ThingsMC_AN42;
    protected static String ThingsMC_AN43;
    protected static String ThingsMC_AN44;



    protected static String ThingsMC_Q5;
    protected static String ThingsMC_AN51;
    protected static String ThingsMC_AN52;
    protected static String ThingsMC_AN53;
    protected static String ThingsMC_AN54;


    protected static String Things_S1;
    protected static String Things_S2;
    protected static String Things_S3;
    protected static String Things_S4;
    protected static String Things_S5;
    protected static String Things_S6;


    protected static String Things_a;
    protected static String Things_b;
    protected static String Things_c;
    protected static String Things_d;
    protected static String Things_e;
    protected static String Things_f;

    //setAns params
    protected static String p1_ans;
    protected static String p2_ans;
    protected static String p3_ans;
    protected static String p4_ans;
    protected static String p5_ans;
    protected static String p6_ans;

    /**
     * Built once from a fixed string; NO_WRAP keeps Base64 from adding a line break, which would
     * corrupt the header value.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("API_USER:API_PASSWORD".getBytes(), Base64.NO_WRAP);



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        head=(TextView)findViewById(R.id.head);
        ustaz=(TextView) findViewById(R.id.ustaz);
        head.setText(R.string.GThings_EX2014);
        ustaz.setText(R.string.ustaz);

        // If this is called again before a click, a new player replaces the reference, and only
        // the latest one plays.
        mp = MediaPlayer.create(GEx_2014_Start.this, R.raw.click_sound);


    }


    public void start(View view){
        // A second click during the wait is ignored, so no second timer, dialog or request starts.
        if (mCountDownTimer != null) {
            return;
        }

        // The countdown starts before the dialog exists, but its onFinish runs on this same main
        // thread only after start has returned, so dialog is set by then.
        startTimer();
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Examhub server");
        dialog.show();
        // Back can dismiss the dialog, but the countdown and the request keep running and still
        // decide what happens next.
        dialog.setCancelable(true);
        call();
        mp.start();

    }


    /**
     * The wait length comes from Launch.START_TIME; the empty onTick means nothing on screen
     * changes before the end.
     */
    private void startTimer() {

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // Cleared first, so that start is open again whatever branch follows.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the wait ends with one request out and no question yet, so this end is
                // parked; when the reply comes, the counter drops to zero, the reply calls
                // onFinish again, and this check now passes.
                if (mRequestsOut > 0 && ThingsEx_q1 == null) {
                    mWaiting = this;
                    return;
                }
                dialog.cancel();
                dialog.hide();
                // The first question serves as the sign that data arrived, whether from this reply
                // or from an earlier one.
                if(ThingsEx_q1!=null) {
                    Intent intent = new Intent(GEx_2014_Start.this, GEx_2014_Qus.class);
                    startActivity(intent);
                }
                else{


                    Toast.makeText(GEx_2014_Start.this,"هنالك مشكلة في الاتصال_ كرر المحاولة",Toast.LENGTH_LONG).show();
                }

            }
        }.start();
    }


    /**
     * A new client and Retrofit instance are built on each call, so the interceptor below applies
     * only to this request.
     */
    protected void call(){

        //This interceptor will use for the authentication
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The original method and body are kept, and only the Authorization header
                        // is added.
                        Request original = chain.request();
                        //Authentication to acces the database
                        Request request = original.newBuilder()
                                .addHeader("Authorization",AUTH)
                                .method(original.method(), original.body())
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();



        // Retrofit needs a base URL that ends in '/', which the appended path supplies.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        Call<List<PostThExam>> call = jsonPlaceHolderApi.getPostExam(3014);
        // Counting before enqueue means the countdown can never see zero while this request is
        // out; clearing mWaiting drops any end parked from an earlier round.
        mRequestsOut++;
        mWaiting = null;
        call.enqueue(new Callback<List<PostThExam>>() {
            @Override
            public void onResponse(Call<List<PostThExam>> call, retrofit2.Response<List<PostThExam>> response) {
                // Lowered first, so that a re-run onFinish sees the new count instead of parking
                // itself again and waiting forever.
                mRequestsOut--;
                // For a non-2xx reply the HTTP code is shown, and a parked end then decides, which
                // opens the questions only if an earlier fetch left data.
                if(!response.isSuccessful()){
                    String code= "Code: " + response.code();
                    Toast.makeText(GEx_2014_Start.this,code ,Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();

                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                List<PostThExam> posts = response.body();
                // A successful reply with no body changes nothing; only a parked end runs.
                if(posts == null){
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                // Each element overwrites every field, so the last element wins, and an empty list
                // leaves the fields as they were.
                for(PostThExam post : posts){
                    ThingsEx_q1 = post.getThingsEx_q1();
                    ThingsEx_q1Ans1 = post.getThingsEx_q1Ans1();
                    ThingsEx_q1Ans2 = post.getThingsEx_q1Ans2();


                    ThingsEx_q2 = post.getThingsEx_q2();
                    ThingsEx_q2Ans1 = post.getThingsEx_q2Ans1();
                    ThingsEx_q2Ans2 = post.getThingsEx_q2Ans2();


                    ThingsEx_q3 = post.getThingsEx_q3();
                    ThingsEx_q3Ans1 = post.getThingsEx_q3Ans1();
                    ThingsEx_q3Ans2 = post.getThingsEx_q3Ans2();


                    ThingsMC_Q1 = post.getThingsMC_Q1();
                    ThingsMC_AN11 = post.getThingsMC_AN11();
                    ThingsMC_AN12 = post.getThingsMC_AN12();
                    ThingsMC_AN13 = post.getThingsMC_AN13();
                    ThingsMC_AN14 = post.getThingsMC_AN14();


                    ThingsMC_Q2 = post.getThingsMC_Q2();
                    ThingsMC_AN21 = post.getThingsMC_AN21();
                    ThingsMC_AN22 = post.getThingsMC_AN22();
                    ThingsMC_AN23 = post.getThingsMC_AN23();
                    ThingsMC_AN24 = post.getThingsMC_AN24();

                    ThingsMC_Q3 = post.getThingsMC_Q3();
                    ThingsMC_AN31 = post.getThingsMC_AN31();
                    ThingsMC_AN32 = post.getThingsMC_AN32();
                    ThingsMC_AN33 = post.getThingsMC_AN33();
                    ThingsMC_AN34 = post.getThingsMC_AN34();


                    ThingsMC_Q4 = post.getThingsMC_Q4();
                    ThingsMC_AN41 = post.getThingsMC_AN41();
                    ThingsMC_AN42 = post.getThingsMC_AN42();
                    ThingsMC_AN43 = post.getThingsMC_AN43();
                    ThingsMC_AN44 = post.getThingsMC_AN44();



                    ThingsMC_Q5 = post.getThingsMC_Q5();
                    ThingsMC_AN51 = post.getThingsMC_AN51();
                    ThingsMC_AN52 = post.getThingsMC_AN52();
                    ThingsMC_AN53 = post.getThingsMC_AN53();
                    ThingsMC_AN54= post.getThingsMC_AN54();


                    Things_S1= post.getThings_S1();
                    Things_S2= post.getThings_S2();
                    Things_S3= post.getThings_S3();
                    Things_S4= post.getThings_S4();
                    Things_S5= post.getThings_S5();
                    Things_S6= post.getThings_S6();

                    Things_a= post.getThings_a();
                    Things_b= post.getThings_b();
                    Things_c= post.getThings_c();
                    Things_d= post.getThings_d();
                    Things_e= post.getThings_e();
                    Things_f= post.getThings_f();


                    p1_ans= post.getp1_ans();
                    p2_ans= post.getp2_ans();
                    p3_ans= post.getp3_ans();
                    p4_ans= post.getp4_ans();
                    p5_ans= post.getp5_ans();
                    p6_ans= post.getp6_ans();

                }


                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<PostThExam>> call, Throwable t) {
                // A network or conversion error closes the dialog and then lets a parked end
                // decide, just as a bad reply does.
                mRequestsOut--;

                dialog.cancel();
                dialog.hide();

                Toast.makeText(GEx_2014_Start.this,"هنالك مشكلة في الاتصال",Toast.LENGTH_LONG).show();

                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }



    //method to lock oriantaion
    public void lockOri(){
        // Locks to the current orientation family while still letting the sensor flip within it,
        // so the screen stays portrait or landscape during the wait.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from touching a destroyed activity, and clearing mWaiting
        // keeps a late reply from re-running it.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
