/*
 * Starts one exam: a tap on start runs a countdown, shows a progress dialog and fetches exam
 * questions from the server into static fields that outlive this activity. Whichever comes last,
 * the countdown's end or the server reply, opens Ex_2013_Qus, or shows a toast if no first
 * multiple-choice question arrived. The two sides share mCountDownTimer, mWaiting and
 * mRequestsOut: the count tells the timer a reply is pending, and mWaiting lets that reply re-run
 * the timer's end. onDestroy cancels the countdown and drops any parked end.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2013;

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

public class Ex_2013_Start extends AppCompatActivity {

    /**
     * Static, so the timer's onFinish reaches it through the class name; it holds the dialog of
     * the latest start tap.
     */
    public static ProgressDialog dialog;

    TextView head,ustaz;
    private MediaPlayer mp,mp2;

    /**
     * Countdown length in milliseconds; nothing changes it, so every run lasts the full
     * Launch.START_TIME.
     */
    long mTimeLeftInMillis = Launch.START_TIME;

    protected static String ThChp1_ans, ThChp2_ans, ThChp3_ans, ThChp4_ans, ThChp5_ans, ThChp6_ans, ThChp7_ans, ThChp8_ans, ThChp9_ans, ThChp10_ans, ThChp11_ans, ThChp12_ans, ThChp13_ans, ThChp14_ans, ThChp15_ans;

    /**
     * Static, so values from an earlier fetch survive into later visits; this class assigns only
     * those named in onResponse, and ThChMC_Q1 serves as the sign that a fetch delivered
     * questions.
     */
    protected static String ThCh_x,ThCh_a,ThCh_b,ThCh_c,ThCh_d,ThCh_e,ThCh_f,ThCh_g,ThCh_h,ThCh_i,ThCh_j,ThCh_k,ThCh_l,ThCh_m,ThCh_n,ThCh_q1_1,ThCh_q1,ThCh_q1_2,ThCh_q2_1,ThCh_q2,ThCh_q2_2,ThCh_q3_1,ThCh_q3,ThCh_q3_2,ThCh_q4_1,ThCh_q4,ThCh_q4_2,ThCh_q5_1,ThCh_q5,ThCh_q5_2,ThCh_q6_1,ThCh_q6,ThCh_q6_2,ThCh_q7_1,ThCh_q7,ThCh_q7_2,ThCh_q8_1,ThCh_q8,ThCh_q8_2,ThCh_q9_1,ThCh_q9,ThCh_q9_2,
    ThCh_S1,ThCh_S2,ThCh_S3,ThCh_S4,ThCh_S5,ThCh_S6,ThCh_S7,ThCh_S8,ThCh_S9,ThCh_S10,ThCh_S11,ThCh_S12,ThCh_S13,ThCh_S14,ThCh_S15,
    ThChMC_Q1,ThChMC_AN11,ThChMC_AN12,ThChMC_AN13, ThChMC_AN14, ThChMC_Q2,ThChMC_AN21,ThChMC_AN22,ThChMC_AN23, ThChMC_AN24, ThChMC_Q3,ThChMC_AN31,ThChMC_AN32,ThChMC_AN33, ThChMC_AN34, ThChMC_Q4,ThChMC_AN41,ThChMC_AN42,ThChMC_AN43, ThChMC_AN44, ThChMC_Q5,ThChMC_AN51,ThChMC_AN52,ThChMC_AN53, ThChMC_AN54, ThChMC_Q6,ThChMC_AN61,ThChMC_AN62,ThChMC_AN63, ThChMC_AN64, ThChMC_Q7,ThChMC_AN71,ThChMC_AN72,ThChMC_AN73, ThChMC_AN74, ThChMC_Q8,ThChMC_AN81,ThChMC_AN82,ThChMC_AN83, ThChMC_AN84, ThChMC_Q9,ThChMC_AN91,ThChMC_AN92,ThChMC_AN93, ThChMC_AN94,
    ThChMC_Q10,ThChMC_AN101,ThChMC_AN102,ThChMC_AN103,ThChMC_AN104,ThChMC_Q11,ThChMC_AN111,ThChMC_AN112,ThChMC_AN113,ThChMC_AN114,ThChMC_Q12,ThChMC_AN121,ThChMC_AN122,ThChMC_AN123,ThChMC_AN124,ThChMC_Q13,ThChMC_AN131,ThChMC_AN132,ThChMC_AN133,ThChMC_AN134,ThChMC_Q14,ThChMC_AN141,ThChMC_AN142,ThChMC_AN143,ThChMC_AN144,ThChMC_Q15,ThChMC_AN151,ThChMC_AN152,ThChMC_AN153,ThChMC_AN154,
    ThTF01,ThTF02,ThTF03,ThTF04;

    protected static String chapter;

    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    int mRequestsOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);


        head=findViewById(R.id.head);
        ustaz=findViewById(R.id.ustaz);
        mp = MediaPlayer.create(this, R.raw.click_sound);
        head.setText(R.string.GTre_EX2013);
        ustaz.setText(R.string.ustaz);
    }

    public void start(View view) {
        // A countdown is still running, so a second tap would start a second timer and request;
        // once onFinish clears the field, a new tap starts over.
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();


        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Sample server");
        dialog.show();
        // Cancelable, so back dismisses the dialog, yet the countdown and the request keep
        // running.
        dialog.setCancelable(true);

        call();

        mp.start();
    }
    private void startTimer() {
        // The timer waits Launch.START_TIME and then moves on, or, if the request has not
        // finished, leaves that to its reply. onTick is left empty.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Cleared first, so start can run again after this end, whether the end finishes
                // now or is parked for a reply.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the countdown ends with the reply still out (count 1, no question yet),
                // so this timer parks itself; the reply lowers the count to 0 before calling
                // onFinish again, so that second pass gets past this test.
                if (mRequestsOut > 0 && ThChMC_Q1 == null) {
                    mWaiting = this;
                    return;
                }
                Ex_2013_Start.dialog.cancel();
                Ex_2013_Start.dialog.hide();


                // A non-null first question means a fetch filled the fields; an error, a null
                // body, an empty list or a failure leaves it null unless an earlier visit set it.
                if (ThChMC_Q1 !=null){
                    Intent intent = new Intent(Ex_2013_Start.this, Ex_2013_Qus.class);
                    startActivity(intent);
                }else{
                    Toast.makeText(Ex_2013_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة",   Toast.LENGTH_LONG).show();
                }

            }
        }.start();
    }

    /**
     * Built once when the class loads and sent as the Authorization header of every request made
     * through the client in call.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP);

    protected void call() {

        // A new client and Retrofit instance are built on each call; the interceptor copies each
        // request with the extra header, keeping its method and body.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request newRequest = chain.request().newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(chain.request().method(), chain.request().body())
                                .build();
                        return chain.proceed(newRequest);
                    }
                })
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        JsonPlaceHolderApi postApi = retrofit.create(JsonPlaceHolderApi.class);

        Call<List<PostTreExam>>call = postApi.getPostTreExam(3013);

        // Counted before enqueue, so a countdown ending before any reply sees a request as out;
        // mWaiting is reset so that an end parked for an older request is not run by this one.
        mRequestsOut++;
        mWaiting = null;
        call.enqueue(new Callback<List<PostTreExam>>() {


            @Override
            public void onResponse(Call<List<PostTreExam>> call, retrofit2.Response<List<PostTreExam>> response) {
                // Retrofit runs these callbacks on the Android main thread, as it does the
                // timer's; the count drops first so a parked end re-run below sees zero and goes
                // on.
                mRequestsOut--;
                if (!response.isSuccessful()){
                    String code="Code: "+response.code();
                    Toast.makeText(Ex_2013_Start.this, code,Toast.LENGTH_LONG).show();
                    // With nothing parked, the countdown is still running and its own onFinish
                    // will later handle the outcome.
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                List<PostTreExam>posts=response.body();
                if (posts==null){
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                // Each post overwrites the same fields, so with several posts the last one's
                // values remain; an empty list sets nothing and leaves ThChMC_Q1 as it was.
                for (PostTreExam post : posts){

                    ThCh_q1= post.getThCh_q1();    ThCh_q1_1= post.getThCh_q1_1();      ThCh_q1_2= post.getThCh_q1_2();    ThCh_q2= post.getThCh_q2();    ThCh_q2_1= post.getThCh_q2_1();      ThCh_q2_2= post.getThCh_q2_2();
                    ThCh_q3= post.getThCh_q3();      ThCh_q3_1= post.getThCh_q3_1();      ThCh_q3_2= post.getThCh_q3_2();    ThChMC_Q1 = post.getThChMC_Q1();
                    ThChMC_AN11 = post.getThChMC_AN11();     ThChMC_AN12 = post.getThChMC_AN12();    ThChMC_AN13 = post.getThChMC_AN13();    ThChMC_AN14 = post.getThChMC_AN14();
                    ThChMC_Q2 = post.getThChMC_Q2();       ThChMC_AN21 = post.getThChMC_AN21();     ThChMC_AN22 = post.getThChMC_AN22();    ThChMC_AN23 = post.getThChMC_AN23();    ThChMC_AN24 = post.getThChMC_AN24();
                    ThChMC_Q3 = post.getThChMC_Q3();       ThChMC_AN31 = post.getThChMC_AN31();     ThChMC_AN32 = post.getThChMC_AN32();    ThChMC_AN33 = post.getThChMC_AN33();    ThChMC_AN34 = post.getThChMC_AN34();
                    ThChMC_Q4 = post.getThChMC_Q4();       ThChMC_AN41 = post.getThChMC_AN41();     ThChMC_AN42 = post.getThChMC_AN42();    ThChMC_AN43 = post.getThChMC_AN43();    ThChMC_AN44 = post.getThChMC_AN44();
                    ThChMC_Q5 = post.getThChMC_Q5();       ThChMC_AN51 = post.getThChMC_AN51();     ThChMC_AN52 = post.getThChMC_AN52();    ThChMC_AN53 = post.getThChMC_AN53();    ThChMC_AN54 = post.getThChMC_AN54();
                    ThTF01 = post.getThTF01();    ThTF02 = post.getThTF02();   ThTF03 = post.getThTF03();    ThTF04 = post.getThTF04();
                }

                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<PostTreExam>> call, Throwable t) {
                mRequestsOut--;
                // The failure's message is shown briefly; then any parked end runs and, with
                // ThChMC_Q1 still null, shows its own toast.
                Toast.makeText(getApplicationContext(),t.getMessage(),Toast.LENGTH_SHORT).show();

                if (mWaiting != null) mWaiting.onFinish();
            }
        });

    }

    /**
     * Locks to the sensor variant of the current orientation, so the screen may still flip within
     * portrait or within landscape but not switch between them.
     */
    public void lockOri() {
        int orientation = getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * Canceling keeps a pending end from opening a screen after destruction, and clearing mWaiting
     * leaves a late reply nothing to re-run.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
