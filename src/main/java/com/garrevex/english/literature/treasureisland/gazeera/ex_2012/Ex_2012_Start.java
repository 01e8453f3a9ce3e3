/*
 * Loads one exam's questions from the server and opens the question screen once they are in.
 * Pressing start begins a countdown of Launch.START_TIME ms, locks the orientation, shows a
 * progress dialog and sends an authenticated Retrofit request whose reply is copied into static
 * fields. When the countdown ends, it opens Ex_2012_Qus if the first multiple-choice question has
 * arrived, or shows an error toast if not. If the request is still out at that moment, the
 * countdown parks itself in mWaiting and the reply callback finishes the job instead.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2012;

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
import com.garrevex.english.dataaccess.PostTreExam;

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

public class Ex_2012_Start extends AppCompatActivity {


    /**
     * Each start press replaces this dialog, and it is closed by the countdown's end, whether that
     * end runs from the timer or from a reply.
     */
    public static ProgressDialog dialog;
    /**
     * Non-null only while a countdown is running; start() uses it to ignore a second press, and
     * onFinish clears it.
     */
    CountDownTimer mCountDownTimer ;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    int mRequestsOut;

    private MediaPlayer mp ;
    private MediaPlayer mp2 ;

    TextView head,ustaz;


    /**
     * Question texts filled from the server reply. They are static and protected, so they outlive
     * this activity and can be reached from other classes in this package, and they keep their
     * values until a later reply overwrites them.
     */
    protected static String chapter,ThChMC_Q1,ThChMC_AN11,ThChMC_AN12,ThChMC_AN13,ThChMC_AN14
            ,ThChMC_Q2,ThChMC_AN21,ThChMC_AN22,ThChMC_AN23,ThChMC_AN24
            ,ThChMC_Q3,ThChMC_AN31,ThChMC_AN32,ThChMC_AN33,ThChMC_AN34
            ,ThChMC_Q4,ThChMC_AN41,ThChMC_AN42,ThChMC_AN43,ThChMC_AN44
            ,ThChMC_Q5,ThChMC_AN51,ThChMC_AN52,ThChMC_AN53,ThChMC_AN54,ThTF01,ThTF02,ThTF03,ThTF04;

    protected static String ThChMC_Q6,ThChMC_AN61,ThChMC_AN62,ThChMC_AN63,ThChMC_AN64
            ,ThChMC_Q7,ThChMC_AN71,ThChMC_AN72,ThChMC_AN73,ThChMC_AN74
            ,ThChMC_Q8,ThChMC_AN81,ThChMC_AN82,ThChMC_AN83,ThChMC_AN84
            ,ThChMC_Q9,ThChMC_AN91,ThChMC_AN92,ThChMC_AN93,ThChMC_AN94
            ,ThChMC_Q10,ThChMC_AN101,ThChMC_AN102,ThChMC_AN103,ThChMC_AN104
            ,ThChMC_Q11,ThChMC_AN111,ThChMC_AN112,ThChMC_AN113,ThChMC_AN114
            ,ThChMC_Q12,ThChMC_AN121,ThChMC_AN122,ThChMC_AN123,ThChMC_AN124
            ,ThChMC_Q13,ThChMC_AN131,ThChMC_AN132,ThChMC_AN133,ThChMC_AN134
            ,ThChMC_Q14,ThChMC_AN141,ThChMC_AN142,ThChMC_AN143,ThChMC_AN144
            ,ThChMC_Q15,ThChMC_AN151,ThChMC_AN152,ThChMC_AN153,ThChMC_AN154;


    protected static  String ThCh_q1,ThCh_q1_1,ThCh_q1_2
            ,ThCh_q2,ThCh_q2_1,ThCh_q2_2
            ,ThCh_q3,ThCh_q3_1,ThCh_q3_2
            ,ThCh_q4,ThCh_q4_1,ThCh_q4_2
            ,ThCh_q5,ThCh_q5_1,ThCh_q5_2
            ,ThCh_q6,ThCh_q6_1,ThCh_q6_2
            ,ThCh_q7,ThCh_q7_1,ThCh_q7_2
            ,ThCh_q8,ThCh_q8_1,ThCh_q8_2
            ,ThCh_q9,ThCh_q9_1,ThCh_q9_2;

    protected static String ThCh_S1,ThCh_S2,ThCh_S3,ThCh_S4,ThCh_S5,ThCh_S6,ThCh_S7,ThCh_S8
            ,ThCh_S9,ThCh_S10,ThCh_S11,ThCh_S12,ThCh_S13,ThCh_S14,ThCh_S15;

    protected static String ThChp1_ans,ThChp2_ans,ThChp3_ans,ThChp4_ans,ThChp5_ans,ThChp6_ans,ThChp7_ans,ThChp8_ans
            ,ThChp9_ans,ThChp10_ans,ThChp11_ans,ThChp12_ans,ThChp13_ans,ThChp14_ans,ThChp15_ans;

    protected static String ThCh_a,ThCh_b,ThCh_c,ThCh_d,ThCh_e,ThCh_f,ThCh_g,ThCh_h
            ,ThCh_i,ThCh_j,ThCh_k,ThCh_l,ThCh_m,ThCh_n,ThCh_x;




    /**
     * Total countdown length; the ticks do nothing, so only this total matters.
     */
    long mTimeLeftInMillis = Launch.START_TIME ;

    /**
     * Basic-auth header value, built once per class load; NO_WRAP stops Base64 from adding a line
     * break, which would corrupt the header.
     */
    private static final String AUTH ="Basic "+ Base64.encodeToString("API_USER:API_PASSWORD".getBytes(), Base64.NO_WRAP);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        mp= MediaPlayer.create(this,R.raw.click_sound);
        head.setText(R.string.GTre_EX2012);
        ustaz.setText(R.string.ustaz);


    }

    public void start(View view) {
        // A press while the countdown runs is ignored, so only one timer and one dialog exist at a
        // time. A press after the countdown ends starts a new round and sends another request.
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        lockOri();
        // The timer, the orientation lock and the request all start together. The timer decides
        // when to move on, but a response arriving after Launch.START_TIME ms is waited for.
        dialog = new ProgressDialog(Ex_2012_Start.this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to StudyHub server");
        dialog.show();
        // The back button can dismiss the dialog, but the countdown and the request keep going and
        // may still open the exam.
        dialog.setCancelable(true);
        call();
        mp.start();
    }
    // Gives the server request time to finish before opening the exam
    private void startTimer()  {

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Cleared first so that start() accepts a new press once this round is over,
                // including when this end is parked below.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // The second condition lets the screen open at once when an earlier load already
                // supplied questions. For example, with mRequestsOut at 1 and no question yet,
                // this countdown is stored and nothing happens until onResponse or onFailure
                // brings the count to 0 and calls onFinish again, which then passes this check.
                if (mRequestsOut > 0 && ThChMC_Q1 == null) {
                    mWaiting = this;
                    return;
                }
                dialog.cancel();
                dialog.hide();
                // The first multiple-choice question is the sign that loading worked. A failed
                // request leaves it null, and only a toast is shown.
                if(ThChMC_Q1!=null){
                    Intent A =new Intent(Ex_2012_Start.this,Ex_2012_Qus.class);
                    startActivity(A);
                }else {
                    Toast.makeText(Ex_2012_Start.this,"هنالك مشكلة في الاتصال_ كرر المحاولة",Toast.LENGTH_LONG).show();
                }

            }
        }.start();


    }

    protected void call() {
        // Adds the Authorization header to every request sent through this client, keeping the
        // method and body unchanged.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request newRequest = request.newBuilder().addHeader("Authorization", AUTH).method(request.method(), request.body()).build();
                return chain.proceed(newRequest);
            }
        }).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        // The fixed argument 3012 is passed to getPostTreExam; nothing is sent until enqueue
        // below.
        Call<List<PostTreExam>> call = jsonPlaceHolderApi.getPostTreExam(3012);

        // The request is counted before it is sent, so a countdown that ends before the reply sees
        // it as outstanding. Clearing mWaiting means a new press made while an old countdown is
        // parked drops that old one and leaves the new timer in charge.
        mRequestsOut++;
        mWaiting = null;
        // Retrofit on Android delivers these callbacks on the main thread, the same thread as the
        // countdown, so mRequestsOut and mWaiting are only changed there.
        call.enqueue(new Callback<List<PostTreExam>>() {
            @Override
            public void onResponse(Call<List<PostTreExam>> call, retrofit2.Response<List<PostTreExam>> response) {
                mRequestsOut--;
                // Every path lowers the count before resuming the parked countdown. On an HTTP
                // error, the resumed countdown finds no question, unless an earlier load left one,
                // and shows the error toast.
                if(!response.isSuccessful()){
                    String code = "Code: "+ response.code();
                    Toast.makeText(Ex_2012_Start.this,code,Toast.LENGTH_LONG).show();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                List<PostTreExam> post1 = response.body();
                if(post1 == null){
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }


                // Each element overwrites the same fields, so with several elements the last one
                // wins, and an empty list changes nothing. Only three written-answer groups, five
                // multiple-choice questions and four true/false items are copied; the other static
                // fields keep whatever they already held.
                for (PostTreExam treEx:post1){
                    ThCh_q1 =treEx.getThCh_q1();
                    ThCh_q1_1 =treEx.getThCh_q1_1();
                    ThCh_q1_2 =treEx.getThCh_q1_2();
                    ThCh_q2 =treEx.getThCh_q2();
                    ThCh_q2_1 =treEx.getThCh_q2_1();
                    ThCh_q2_2=treEx.getThCh_q2_2();
                    ThCh_q3=treEx.getThCh_q3();
                    ThCh_q3_1=treEx.getThCh_q3_1();
                    ThCh_q3_2=treEx.getThCh_q3_2();




                    ThChMC_Q1=treEx.getThChMC_Q1();
                    ThChMC_AN11=treEx.getThChMC_AN11();
                    ThChMC_AN12=treEx.getThChMC_AN12();
                    ThChMC_AN13=treEx.getThChMC_AN13();
                    ThChMC_AN14=treEx.getThChMC_AN14();

                    ThChMC_Q2=treEx.getThChMC_Q2();
                    ThChMC_AN21=treEx.getThChMC_AN21();
                    ThChMC_AN22=treEx.getThChMC_AN22();
                    ThChMC_AN23=treEx.getThChMC_AN23();
                    ThChMC_AN24=treEx.getThChMC_AN24();

                    ThChMC_Q3=treEx.getThChMC_Q3();
                    ThChMC_AN31=treEx.getThChMC_AN31();
                    ThChMC_AN32=treEx.getThChMC_AN32();
                    ThChMC_AN33=treEx.getThChMC_AN33();
                    ThChMC_AN34=treEx.getThChMC_AN34();

                    ThChMC_Q4=treEx.getThChMC_Q4();
                    ThChMC_AN41=treEx.getThChMC_AN41();
                    ThChMC_AN42=treEx.getThChMC_AN42();
                    ThChMC_AN43=treEx.getThChMC_AN43();
                    ThChMC_AN44=treEx.getThChMC_AN44();

                    ThChMC_Q5=treEx.getThChMC_Q5();
                    ThChMC_AN51=treEx.getThChMC_AN51();
                    ThChMC_AN52=treEx.getThChMC_AN52();
                    ThChMC_AN53=treEx.getThChMC_AN53();
                    ThChMC_AN54=treEx.getThChMC_AN54();

                    ThTF01 =treEx.getThTF01();
                    ThTF02 =treEx.getThTF02();
                    ThTF03 =treEx.getThTF03();
                    ThTF04 =treEx.getThTF04();






                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<PostTreExam>> call, Throwable t) {
                // On a network or conversion failure, the exception message is shown as a toast
                // and the parked countdown resumes, as on the other paths.
                mRequestsOut--;
                Toast.makeText(getApplicationContext(),t.getMessage(),Toast.LENGTH_SHORT).show();
                if (mWaiting != null) mWaiting.onFinish();
            }

        });


    }

    /**
     * Keeps the current orientation while still allowing its sensor-flipped variant. Turning the
     * device during loading therefore does not recreate the activity and lose the running
     * countdown.
     */
    public void lockOri(){
        int orientation= getResources().getConfiguration().orientation;
        if (orientation==Configuration.ORIENTATION_LANDSCAPE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown and drops a parked one, so neither the timer nor a late reply
        // opens the exam after this activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
