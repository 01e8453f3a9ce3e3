/*
 * Start screen for one exam: a tap on the start button begins a fixed countdown, shows a progress
 * dialog and fetches the exam content over Retrofit, copying it into static fields. The countdown
 * and the network reply meet through two fields: mRequestsOut counts pending replies and mWaiting
 * holds a countdown whose end came first. When the countdown ends while a request is still out and
 * no content is loaded, its end is parked and the reply runs it later. That end closes the dialog
 * and opens Gaz_TFA_2020_Qus if the first extensive question is set, else shows a toast.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2020;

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

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Gaz_TFA_2020_Start extends AppCompatActivity {
   /*Strings*/
    /*Extensive Question*/
    protected static String ThingsEx_q1,ThingsEx_q1Ans1,ThingsEx_q1Ans2;
    /**
     * Static, so values written by a reply outlive this activity and are reachable from other
     * classes in the package without going through the Intent; they also keep a previous run's
     * values until a new reply overwrites them.
     */
    protected static String ThingsEx_q2,ThingsEx_q2Ans1,ThingsEx_q2Ans2;
    protected static String ThingsEx_q3,ThingsEx_q3Ans1,ThingsEx_q3Ans2;
   /*MC Question*/
    protected static String ThingsMC_Q1,ThingsMC_AN11,ThingsMC_AN12,ThingsMC_AN13,ThingsMC_AN14;
    protected static String ThingsMC_Q2,ThingsMC_AN21,ThingsMC_AN22,ThingsMC_AN23,ThingsMC_AN24;
    protected static String ThingsMC_Q3,ThingsMC_AN31,ThingsMC_AN32,ThingsMC_AN33,ThingsMC_AN34;
    protected static String ThingsMC_Q4,ThingsMC_AN41,ThingsMC_AN42,ThingsMC_AN43,ThingsMC_AN44;
    protected static String ThingsMC_Q5,ThingsMC_AN51,ThingsMC_AN52,ThingsMC_AN53,ThingsMC_AN54;
   /*Sorting*/
    protected static String Things_S1,Things_S2,Things_S3,Things_S4,Things_S5,Things_S6;
   /*FillInBlank*/
    protected static String Things_a,Things_b,Things_c, Things_d,Things_e,Things_f;
   /*P And Other info*/
    protected static String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;
    TextView head, ustaz;
    protected static String year;
    /**
     * Static and replaced by a new dialog on each start tap; the reply callbacks and the countdown
     * end close whichever dialog this field holds at that moment.
     */
    public static ProgressDialog dialog;
    /**
     * Built once from fixed credentials; NO_WRAP keeps a line break out of the Base64 text, which
     * would otherwise break the header value.
     */
    private static final String AUTH= "Basic " + Base64.encodeToString("API_USER:API_PASSWORD".getBytes() , Base64.NO_WRAP);
    /**
     * Non-null only while a countdown runs, so start uses it to ignore repeated taps until the
     * countdown ends.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    int mRequestsOut;

    /**
     * The wait before moving on is fixed by Launch.START_TIME, not by how fast the server answers,
     * unless the server answers only after that.
     */
    long mTimeLeftInMillis=Launch.START_TIME;
    CountDownTimer countDownTimer;

    private MediaPlayer mp,mp2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.start);

        head =(TextView) findViewById(R.id.head);
        ustaz= (TextView) findViewById(R.id.ustaz);

        head.setText(R.string.Gaz_TFA_EX2020);
        ustaz.setText(R.string.ustaz);

        // Created once per activity and played on each accepted start tap, after the request has
        // been sent.
        mp= MediaPlayer.create(this,R.raw.click_sound);

    }

    public void start(View view) {
        if (mCountDownTimer != null) {
            return;
        }

        // The countdown starts before the request is queued, so the wait is measured from the tap,
        // not from when the request goes out.
        startTimer();
        lockOri();

        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to eClass server");
        dialog.show();
        // Cancelable after showing, so the back key can dismiss the dialog; the countdown and the
        // request keep running either way.
        dialog.setCancelable(true);

        call();
        mp.start();
    }


    private void startTimer() {

        // Only onFinish matters; the one-second tick does nothing, so the countdown is a single
        // delayed action of mTimeLeftInMillis.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Cleared first so a later start tap is accepted, including when this end is
                // parked and run again by a reply.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Parks only when a reply is pending and no content is loaded. Example: the
                // countdown ends at START_TIME, the reply comes two seconds later; this end parks,
                // the reply drops mRequestsOut to 0, fills the fields and calls onFinish again,
                // which now passes this check.
                if (mRequestsOut > 0 && ThingsEx_q1 == null) {
                    mWaiting = this;
                    return;
                }

                dialog.cancel();
                dialog.hide();

                // Tests only the first extensive question, so content left from an earlier run
                // also opens the question screen.
                if (Gaz_TFA_2020_Start.ThingsEx_q1 != null) {

                    Intent intent = new Intent(Gaz_TFA_2020_Start.this, Gaz_TFA_2020_Qus.class);
                    startActivity(intent);
                }
                else {

                    Toast.makeText(Gaz_TFA_2020_Start.this,"هنالك مشكلة في الاتصال_ كرر المحاولة",Toast.LENGTH_LONG).show();
                }
            }


        }.start();
    }

    protected void call() {
        // Adds the Basic Authorization header to every request from this client, keeping the
        // original method and body.
        OkHttpClient okHttpClient=new OkHttpClient.Builder().addInterceptor((Interceptor.Chain chain) ->
        {
            Request original= chain.request();
            Request request=original.newBuilder()
                    .addHeader("Authorization", AUTH)
                    .method(original.method(), original.body())
                    .build();
            return chain.proceed(request);
        }).build();

        // The appended path ends in a slash, as Retrofit needs for a base URL that relative
        // endpoint paths resolve against.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi=retrofit.create(JsonPlaceHolderApi.class);
        int postID=3020;
        Call<List<PostThExam>> call=jsonPlaceHolderApi.getPostExam(postID);

        // Counted before enqueue, so a countdown ending before the reply sees a pending request;
        // clearing mWaiting drops an end parked by an earlier run so this reply cannot run it.
        mRequestsOut++;
        mWaiting = null;
        call.enqueue(new Callback<List<PostThExam>>() {
            @Override
            public void onResponse(Call<List<PostThExam>> call, Response<List<PostThExam>> response) {
                // Decremented before any onFinish call, so a parked end run from here sees no
                // pending request and does not park again.
                mRequestsOut--;
                if(!response.isSuccessful()){
                    String s="Code: "+response.code();

                    // Shows the HTTP status, e.g. "Code: 404"; the parked end then runs and, with
                    // no content, shows its own toast.
                    Toast.makeText(Gaz_TFA_2020_Start.this,s,Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                else  {

                    List<PostThExam> posts=response.body();
                    // A successful reply with no body leaves all fields as they were and only
                    // wakes a parked end.
                    if(posts==null){
                        if (mWaiting != null) mWaiting.onFinish();
                        return;
                    }
                    // Each post overwrites every field, so with several posts the last one wins
                    // and an empty list changes nothing.
                    for(PostThExam post : posts){

                        ThingsEx_q1=post.getThingsEx_q1();
                        ThingsEx_q1Ans1=post.getThingsEx_q1Ans1();
                        ThingsEx_q1Ans2=post.getThingsEx_q1Ans2();

                        ThingsEx_q2=post.getThingsEx_q2 ();
                        ThingsEx_q2Ans1= post.getThingsEx_q2Ans1();
                        ThingsEx_q2Ans2=post.getThingsEx_q2Ans2();

                        ThingsEx_q3=post.getThingsEx_q3();
                        ThingsEx_q3Ans1= post.getThingsEx_q3Ans1();
                        ThingsEx_q3Ans2=post.getThingsEx_q3Ans2();



                        ThingsMC_Q1=post.getThingsMC_Q1();
                        ThingsMC_AN11=post.getThingsMC_AN11();
                        ThingsMC_AN12=post.getThingsMC_AN12();
                        ThingsMC_AN13=post.getThingsMC_AN13();
                        ThingsMC_AN14=post.getThingsMC_AN14();

                        ThingsMC_Q2=post.getThingsMC_Q2();
                        ThingsMC_AN21=post.getThingsMC_AN21();
                        ThingsMC_AN22=post.getThingsMC_AN22();
                        ThingsMC_AN23=post.getThingsMC_AN23();
                        ThingsMC_AN24=post.getThingsMC_AN24();


                        ThingsMC_Q3=post.getThingsMC_Q3();
                        ThingsMC_AN31=post.getThingsMC_AN31();
                        ThingsMC_AN32=post.getThingsMC_AN32();
                        ThingsMC_AN33=post.getThingsMC_AN33();
                        ThingsMC_AN34=post.getThingsMC_AN34();

                        ThingsMC_Q4=post.getThingsMC_Q4();
                        ThingsMC_AN41=post.getThingsMC_AN41();
                        ThingsMC_AN42=post.getThingsMC_AN42();
                        ThingsMC_AN43=post.getThingsMC_AN43();
                        ThingsMC_AN44=post.getThingsMC_AN44();

                        ThingsMC_Q5=post.getThingsMC_Q5();
                        ThingsMC_AN51=post.getThingsMC_AN51();
                        ThingsMC_AN52=post.getThingsMC_AN52();
                        ThingsMC_AN53=post.getThingsMC_AN53();
                        ThingsMC_AN54=post.getThingsMC_AN54();


                        Things_S1= post.getThings_S1();
                        Things_S2= post.getThings_S2();
                        Things_S3= post.getThings_S3();
                        Things_S4= post.getThings_S4();


                        Things_S5= post.getThings_S5();
                        Things_S6= post.getThings_S6();



                        Things_a=post.getThings_a();
                        Things_b=post.getThings_b();
                        Things_c=post.getThings_c();
                        Things_d= post.getThings_d();
                        Things_e= post.getThings_e();
                        Things_f= post.getThings_f();


                        p1_ans=post.getp1_ans();
                        p2_ans=post.getp2_ans();
                        p3_ans=post.getp3_ans();
                        p4_ans=post.getp4_ans();
                        p5_ans=post.getp5_ans();
                        p6_ans=post.getp6_ans();

                    }
                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<PostThExam>> call, Throwable t) {
                // Decremented like a reply, so the parked end below closes out the wait and shows
                // its own toast after this one when no content is loaded.
                mRequestsOut--;

                dialog.cancel();
                dialog.hide();

                Toast.makeText(Gaz_TFA_2020_Start.this,"هنالك مشكلة في الاتصال",Toast.LENGTH_LONG).show();
                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }

    public void lockOri() {
        // Fixes the current portrait or landscape choice while still allowing the sensor to flip
        // it 180 degrees, so turning the device cannot switch between the two during loading.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops the countdown end from running after the screen is gone; clearing
        // mWaiting keeps a late reply from running a parked end, though it still decrements and
        // writes the static fields.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
