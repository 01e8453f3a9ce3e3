/*
 * Loads one set of exercise text from a web service and opens the first multiple-choice screen
 * once both a fixed wait and the request have finished. Pressing start begins a countdown, locks
 * the orientation, shows a progress dialog, sends the request and plays a click. The reply copies
 * every field of each returned post into static strings. When the countdown ends, it either opens
 * the next activity or shows a toast, depending on whether ThChMC_Q1 is set. If the request is
 * still pending at that moment, the countdown parks itself in mWaiting, and the reply's callback
 * later runs that same end step.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_6;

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
import com.garrevex.english.dataaccess.PostTreExe;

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

public class TreCh_6_Start extends AppCompatActivity {
    /**
     * Static so the network callbacks and the timer's end can both close the same dialog. Each
     * press of start replaces it.
     */
    public static ProgressDialog dialog;
    TextView head, ustaz;
    /**
     * Non-null only while a countdown is running. start() uses it to ignore repeated presses, and
     * onFinish sets it back to null so start works again.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    int mRequestsOut;

    /**
     * Click sound created in onCreate and played at the end of start().
     */
    private MediaPlayer mp;
    private MediaPlayer mp2;
    /**
     * Length of the wait before the end step runs. The empty onTick never lowers it, so every
     * countdown starts from Launch.START_TIME.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    //auth
    private static final String AUTH =
            "Basic " + Base64.encodeToString ( "API_USER:API_PASSWORD".getBytes(), Base64.NO_WRAP );;
    protected static String chapter;

    /**
     * Protected and static, so these values outlive this activity instance. Each successful reply
     * overwrites them, while a failed or empty reply leaves the previous values in place.
     */
    protected static String  ThCh_q1,ThCh_q1_1,ThCh_q1_2,ThCh_q2,ThCh_q2_1,ThCh_q2_2,ThCh_q3;
    protected static String ThCh_q3_1,ThCh_q3_2,ThCh_q4,ThCh_q4_1,ThCh_q4_2,ThCh_q5,ThCh_q5_1;
    protected static String  ThCh_q5_2,ThCh_q6,ThCh_q6_1,ThCh_q6_2,ThCh_q7,ThCh_q7_1,ThCh_q7_2;
    protected static String ThCh_q8,ThCh_q8_1,ThCh_q8_2,ThCh_q9,ThCh_q9_1,ThCh_q9_2,ThChMC_Q1,ThChMC_Q2,ThChMC_Q3,ThChMC_Q4;
    protected static String  ThChMC_Q5,ThChMC_Q6,ThChMC_Q7,ThChMC_Q8,ThChMC_Q9,ThChMC_Q10,ThChMC_Q11;
    protected static String  ThChMC_Q12,ThChMC_Q13,ThChMC_Q14,ThChMC_Q15,ThChMC_Q16,ThChMC_Q17,ThChMC_Q18;
    protected static String ThChMC_Q19,ThChMC_Q20 ,ThChMC_AN11,ThChMC_AN12,ThChMC_AN13,ThChMC_AN14,ThChMC_AN21;
    protected static String ThChMC_AN22,ThChMC_AN23,ThChMC_AN24,ThChMC_AN31,ThChMC_AN32,ThChMC_AN33,ThChMC_AN34,ThChMC_AN41;
    protected static String  ThChMC_AN42,ThChMC_AN43,ThChMC_AN44,ThChMC_AN51,ThChMC_AN52,ThChMC_AN53,ThChMC_AN54;
    protected static String  ThChMC_AN61,ThChMC_AN62,ThChMC_AN63,ThChMC_AN64,ThChMC_AN71,ThChMC_AN72;
    protected static String  ThChMC_AN73,ThChMC_AN74,ThChMC_AN81,ThChMC_AN82,ThChMC_AN83,ThChMC_AN84,ThChMC_AN91,ThChMC_AN92,ThChMC_AN93;
    protected static String  ThChMC_AN94;
    protected  static String ThChMC_AN101,ThChMC_AN102,ThChMC_AN103,ThChMC_AN104,ThChMC_AN111,ThChMC_AN112,ThChMC_AN113,ThChMC_AN114,
            ThChMC_AN121,ThChMC_AN122,ThChMC_AN123,ThChMC_AN124,ThChMC_AN131,ThChMC_AN132,ThChMC_AN133,ThChMC_AN134,
            ThChMC_AN141,ThChMC_AN142,ThChMC_AN143,ThChMC_AN144,ThChMC_AN151,ThChMC_AN152,ThChMC_AN153,ThChMC_AN154,
            ThChMC_AN161,ThChMC_AN162,ThChMC_AN163,ThChMC_AN164,ThChMC_AN171,ThChMC_AN172,ThChMC_AN173,ThChMC_AN174,
            ThChMC_AN181,ThChMC_AN182,ThChMC_AN183,ThChMC_AN184,ThChMC_AN191,ThChMC_AN192,ThChMC_AN193,ThChMC_AN194,
            ThChMC_AN201,ThChMC_AN202,ThChMC_AN203,ThChMC_AN204;
    protected static String ThTF01,ThTF02,ThTF03,ThTF04,ThTF05,ThTF06,ThTF07,ThTF08,ThTF09,ThTF010,ThTF011,ThTF012,ThTF013,ThTF014,ThTF015,ThTF016,
            ThTF017,ThTF018,ThTF019,ThTF020,ThTF021,ThTF022,ThTF023,ThTF024,ThTF025,ThTF026;
    protected static String ThCh_S1,ThCh_S2,ThCh_S3,ThCh_S4,ThCh_S5,ThCh_S6,ThCh_S7,ThCh_S8,ThCh_S9,ThCh_S10,ThCh_S11,ThCh_S12,ThCh_S13,
            ThCh_S14,ThCh_S15,ThCh_x,ThCh_m,ThCh_a,ThCh_b,ThCh_c ,ThCh_d,ThCh_e,ThCh_f ,ThCh_g,ThCh_h,ThCh_i,ThCh_j
            ,ThCh_k,ThCh_l,ThCh_n,ThChp1_ans,ThChp2_ans,ThChp3_ans,ThChp4_ans,
            ThChp5_ans,ThChp6_ans,ThChp7_ans,ThChp8_ans,ThChp9_ans,ThChp10_ans,ThChp11_ans,
            ThChp12_ans,ThChp13_ans,ThChp14_ans,ThChp15_ans;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate ( savedInstanceState);
        setContentView ( R.layout.start );
        head = findViewById ( R.id.head );
        ustaz = findViewById ( R.id.ustaz );
        head.setText ( R.string.Header_Ch6 );
        ustaz.setText ( R.string.ustaz );
        mp = MediaPlayer.create(TreCh_6_Start.this, R.raw.click_sound);
    }
    /**
     * Called from the layout's click handler. While a countdown is running, a repeat press returns
     * before any request, dialog or sound is started again.
     */
    public void start(View view){
        if (mCountDownTimer != null) {
            return;
        }

        // The countdown starts before the request is sent, so the wait is measured from the press
        // and not from the reply.
        startTimer();
        lockOri ();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to StudyHub server");
        dialog.show();
        // Set after show(), so the user can dismiss the dialog with back. Dismissing it stops
        // neither the timer nor the request.
        dialog.setCancelable(true);
        call();
        mp.start();

    }
    private void startTimer() {

        // After the wait, open the first exercise if the data has arrived
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000){

            @Override
            public void onTick(long timeUNTILFIN) {
            }

            @Override
            public void onFinish() {
                // Cleared first so that start() works again after this end step, including on the
                // early return below.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the countdown ends with one request pending and no data. mRequestsOut
                // is 1 and ThChMC_Q1 is null, so the step parks itself and returns. When the reply
                // arrives, the callback lowers mRequestsOut to 0 and calls onFinish again. That
                // run resets mWaiting, passes this test and carries on.
                if (mRequestsOut > 0 && ThChMC_Q1 == null) {
                    mWaiting = this;
                    return;
                }
                dialog.cancel ();
                dialog.hide ();
                // The timer does not wait for the response. It fires after mTimeLeftInMillis
                // whatever state the call is in, and this null check is the only sign that data
                // arrived. A response that lands after the timer fills the fields and then runs
                // this check. Because the fields are static, values from an earlier load in the
                // same process also pass this check.
                if(ThChMC_Q1!=null){
                    Intent intent =new Intent ( TreCh_6_Start.this, TreCh_6_Mc_1.class );
                    startActivity ( intent );
                }
                else {
                    // Reached when the countdown and the request have both finished without
                    // setting ThChMC_Q1, for example after a failed call, or an empty list on a
                    // first load.
                    Toast.makeText(TreCh_6_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG ).show();
                }
            }
        }.start();
    }

    /**
     * Builds a new client and Retrofit instance on each call, then sends one asynchronous request.
     * The outcome reaches the timer only through the static fields, mRequestsOut and mWaiting.
     */
    protected void call(){
        // Adds the basic auth header to every request
        OkHttpClient okHttpClient = new OkHttpClient.Builder ().addInterceptor (new Interceptor () {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // addHeader appends the Authorization value instead of replacing it. method() is
                // given the original method and body, so only the headers change.
                Request request = chain.request ();
                Request newRequest = request.newBuilder ()
                        .addHeader ("Authorization", AUTH)
                        .method (request.method (), request.body ()).build ();
                return chain.proceed (newRequest);
            }
        }).build ();

        //retrofit

        Retrofit retrofit = new Retrofit.Builder ().baseUrl ( com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/" )
                .addConverterFactory ( GsonConverterFactory.create () ).client ( okHttpClient ).build ();
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create ( JsonPlaceHolderApi.class);
        int cp = 6;
        // The value 6 is the only argument that selects which rows the service returns.
        Call<List<PostTreExe>> call = jsonPlaceHolderApi.getPostTreExe (cp);


        // The count rises before enqueue, so a countdown ending before the reply sees a pending
        // request and waits for it. mWaiting is cleared so that a stale parked end step cannot run
        // for this request.
        mRequestsOut++;
        mWaiting = null;
        // On Android, Retrofit delivers these callbacks on the main thread, the same thread that
        // runs the timer's end step, so the counter and mWaiting are read and written in one
        // order.
        call.enqueue(new Callback<List<PostTreExe>>() {
            @Override
            public void onResponse(Call<List<PostTreExe>> call, retrofit2.Response<List<PostTreExe>> response) {
                // Lowered before any call to mWaiting.onFinish, so that run sees no request
                // pending and goes ahead instead of parking again.
                mRequestsOut--;

                if(!response.isSuccessful()){
                    // For example, a 404 reply shows the toast "Code: 404". The fields are left as
                    // they were.
                    String errorCode = "Code: "+response.code ();
                    Toast.makeText(TreCh_6_Start.this,errorCode, Toast.LENGTH_LONG).show ();
                    dialog.cancel ();
                    dialog.hide ();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                List<PostTreExe> posts = response.body ();
                // A successful reply with no body leaves the dialog open here. The dialog is
                // closed only when a parked end step runs, or later when the countdown ends.
                if(posts == null){
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }


                // Every post overwrites the same fields, so with several posts the last one's
                // values remain. With an empty list nothing changes.
                for(PostTreExe post : posts){

                    ThCh_q1= post.getThCh_q1();
                    ThCh_q1_1= post.getThCh_q1_1();
                    ThCh_q1_2=post.getThCh_q1_2();
                    ThCh_q2=post.getThCh_q2();
                    ThCh_q2_1=post.getThCh_q2_1();
                    ThCh_q2_2=post.getThCh_q2_2();
                    ThCh_q3=post.getThCh_q3();
                    ThCh_q3_1=post.getThCh_q3_1();
                    ThCh_q3_2=post.getThCh_q3_2();
                    ThCh_q4=post.getThCh_q4();
                    ThCh_q4_1=post.getThCh_q4_1();
                    ThCh_q4_2=post.getThCh_q4_2();
                    ThCh_q5=post.getThCh_q5();
                    ThCh_q5_1=post.getThCh_q5_1();
                    ThCh_q5_2=post.getThCh_q5_2();
                    ThCh_q6=post.getThCh_q6();
                    ThCh_q6_1=post.getThCh_q6_1();
                    ThCh_q6_2=post.getThCh_q6_2();
                    ThCh_q7=post.getThCh_q7();
                    ThCh_q7_1=post.getThCh_q7_1();
                    ThCh_q7_2=post.getThCh_q7_2();
                    ThCh_q8=post.getThCh_q8();
                    ThCh_q8_1=post.getThCh_q8_1();
                    ThCh_q8_2=post.getThCh_q8_2();
                    ThCh_q9=post.getThCh_q9();
                    ThCh_q9_1=post.getThCh_q9_1();
                    ThCh_q9_2=post.getThCh_q9_2();
                    // This is the field the timer's end step checks. A post whose Q1 is null
                    // therefore counts as no data, even though the other fields are filled.
                    ThChMC_Q1=post.getThChMC_Q1();
                    ThChMC_AN11=post.getThChMC_AN11();
                    ThChMC_AN12=post.getThChMC_AN12();

                    ThChMC_AN13=post.getThChMC_AN13();

                    ThChMC_AN14=post.getThChMC_AN14();

                    ThChMC_Q2=post.getThChMC_Q2();
                    ThChMC_AN21=post.getThChMC_AN21();
                    ThChMC_AN22=post.getThChMC_AN22();
                    ThChMC_AN23=post.getThChMC_AN23();
                    ThChMC_AN24=post.getThChMC_AN24();
                    ThChMC_Q3=post.getThChMC_Q3();
                    ThChMC_AN31=post.getThChMC_AN31();
                    ThChMC_AN32=post.getThChMC_AN32();
                    ThChMC_AN33=post.getThChMC_AN33();
                    ThChMC_AN34=post.getThChMC_AN34();
                    ThChMC_Q4=post.getThChMC_Q4();
                    ThChMC_AN41=post.getThChMC_AN41();
                    ThChMC_AN42=post.getThChMC_AN42();
                    ThChMC_AN43=post.getThChMC_AN43();
                    ThChMC_AN44=post.getThChMC_AN44();
                    ThChMC_Q5=post.getThChMC_Q5();
                    ThChMC_AN51=post.getThChMC_AN51();
                    ThChMC_AN52=post.getThChMC_AN52();
                    ThChMC_AN53=post.getThChMC_AN53();
                    ThChMC_AN54=post.getThChMC_AN54();
                    ThChMC_Q6=post.getThChMC_Q6();
                    ThChMC_AN61=post.getThChMC_AN61();
                    ThChMC_AN62=post.getThChMC_AN62();
                    ThChMC_AN63=post.getThChMC_AN63();
                    ThChMC_AN64=post.getThChMC_AN64();
                    ThChMC_Q7=post.getThChMC_Q7();
                    ThChMC_AN71=post.getThChMC_AN71();
                    ThChMC_AN72=post.getThChMC_AN72();
                    ThChMC_AN73=post.getThChMC_AN73();
                    ThChMC_AN74=post.getThChMC_AN74();
                    ThChMC_Q8=post.getThChMC_Q8();
                    ThChMC_AN81=post.getThChMC_AN81();
                    ThChMC_AN82=post.getThChMC_AN82();
                    ThChMC_AN83=post.getThChMC_AN83();
                    ThChMC_AN84=post.getThChMC_AN84();
                    ThChMC_Q9=post.getThChMC_Q9();
                    ThChMC_AN91=post.getThChMC_AN91();
                    ThChMC_AN92=post.getThChMC_AN92();
                    ThChMC_AN93=post.getThChMC_AN93();
                    ThChMC_AN94=post.getThChMC_AN94();

                    ThChMC_Q10=post.getThChMC_Q10();
                    ThChMC_AN101=post.getThChMC_AN101();
                    ThChMC_AN102=post.getThChMC_AN102();
                    ThChMC_AN103=post.getThChMC_AN103();
                    ThChMC_AN104=post.getThChMC_AN104();
                    ThChMC_Q11=post.getThChMC_Q11();
                    ThChMC_AN111=post.getThChMC_AN111();
                    ThChMC_AN112=post.getThChMC_AN112();
                    ThChMC_AN113=post.getThChMC_AN113();
                    ThChMC_AN114=post.getThChMC_AN114();
                    ThChMC_Q12=post.getThChMC_Q12();
                    ThChMC_AN121=post.getThChMC_AN121();
                    ThChMC_AN122=post.getThChMC_AN122();
                    ThChMC_AN123=post.getThChMC_AN123();
                    ThChMC_AN124=post.getThChMC_AN124();
                    ThChMC_Q13=post.getThChMC_Q13();
                    ThChMC_AN131=post.getThChMC_AN131();
                    ThChMC_AN132=post.getThChMC_AN132();
                    ThChMC_AN133=post.getThChMC_AN133();
                    ThChMC_AN134=post.getThChMC_AN134();
                    ThChMC_Q14=post.getThChMC_Q14();
                    ThChMC_AN141=post.getThChMC_AN141();
                    ThChMC_AN142=post.getThChMC_AN142();
                    ThChMC_AN143=post.getThChMC_AN143();
                    ThChMC_AN144=post.getThChMC_AN144();
                    ThChMC_Q15=post.getThChMC_Q15();
                    ThChMC_AN151=post.getThChMC_AN151();
                    ThChMC_AN152=post.getThChMC_AN152();
                    ThChMC_AN153=post.getThChMC_AN153();
                    ThChMC_AN154=post.getThChMC_AN154();
                    ThChMC_Q16=post.getThChMC_Q16();
                    ThChMC_AN161=post.getThChMC_AN161();
                    ThChMC_AN162=post.getThChMC_AN162();
                    ThChMC_AN163=post.getThChMC_AN163();
                    ThChMC_AN164=post.getThChMC_AN164();
                    ThChMC_Q17=post.getThChMC_Q17();
                    ThChMC_AN171=post.getThChMC_AN171();
                    ThChMC_AN172=post.getThChMC_AN172();
                    ThChMC_AN173=post.getThChMC_AN173();
                    ThChMC_AN174=post.getThChMC_AN174();
                    ThChMC_Q18=post.getThChMC_Q18();
                    ThChMC_AN181=post.getThChMC_AN181();
                    ThChMC_AN182=post.getThChMC_AN182();
                    ThChMC_AN183=post.getThChMC_AN183();
                    ThChMC_AN184=post.getThChMC_AN184();

                    ThChMC_Q19=post.getThChMC_Q19();
                    ThChMC_AN191=post.getThChMC_AN191();
                    ThChMC_AN192=post.getThChMC_AN192();
                    ThChMC_AN193=post.getThChMC_AN193();
                    ThChMC_AN194=post.getThChMC_AN194();
                    ThChMC_Q20=post.getThChMC_Q20();
                    ThChMC_AN201=post.getThChMC_AN201();
                    ThChMC_AN202=post.getThChMC_AN202();
                    ThChMC_AN203=post.getThChMC_AN203();
                    ThChMC_AN204=post.getThChMC_AN204();

                    ThTF01=post.getThTF01();
                    ThTF02=post.getThTF02();
                    ThTF03=post.getThTF03();
                    ThTF04=post.getThTF04();
                    ThTF05=post.getThTF05();
                    ThTF06=post.getThTF06();
                    ThTF07=post.getThTF07();
                    ThTF08=post.getThTF08();
                    ThTF09=post.getThTF09();
                    ThTF010= post.getThTF010();
                    ThTF011= post.getThTF011();
                    ThTF012= post.getThTF012();
                    ThTF013= post.getThTF013();
                    ThTF014= post.getThTF014();
                    ThTF015= post.getThTF015();
                    ThTF016= post.getThTF016();
                    ThTF017= post.getThTF017();
                    ThTF018= post.getThTF018();
                    ThTF019= post.getThTF019();
                    ThTF020= post.getThTF020();
                    ThTF021= post.getThTF021();
                    ThTF022= post.getThTF022();
                    ThTF023= post.getThTF023();
                    ThTF024= post.getThTF024();
                    ThTF025= post.getThTF025();
                    ThTF026= post.getThTF026();


                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<PostTreExe>> call, Throwable t) {
                // Lowered first for the same reason as in onResponse. The toast appears here, and
                // the parked end step, if any, shows its own toast as well when ThChMC_Q1 is still
                // null.
                mRequestsOut--;
                dialog.cancel ();
                dialog.hide ();
                Toast.makeText(TreCh_6_Start.this,"هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show ();
                if (mWaiting != null) mWaiting.onFinish();
            }
        });

    }
    // Keeps the current orientation while loading
    public  void  lockOri(){
        // The sensor variants let the screen flip between the two landscape, or the two portrait,
        // directions but never switch between them, so rotating the device does not recreate the
        // activity while loading.
        if(getResources ().getConfiguration ().orientation== Configuration.ORIENTATION_LANDSCAPE){
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        else {
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            // Stops a pending countdown so that its end step does not start an activity from this
            // destroyed one.
            mCountDownTimer.cancel();
        }
        // Clearing the parked end step means a reply that arrives after destroy still fills the
        // static fields but opens no screen and shows no toast.
        mWaiting = null;
        super.onDestroy();
    }
}
