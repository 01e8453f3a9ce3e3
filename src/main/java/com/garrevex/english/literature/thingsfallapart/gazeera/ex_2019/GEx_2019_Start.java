/*
 * Loads exam content from a web service before opening the question screen. A tap on start runs a
 * countdown, locks the orientation, shows a progress dialog and sends one authenticated Retrofit
 * request. The reply is copied into static fields that outlive this activity, and a non-null
 * ThingsEx_q1 is the sign that content arrived. The countdown's end decides what happens next: it
 * opens GEx_2019_Qus, waits for an outstanding reply, or shows a toast. mRequestsOut and mWaiting
 * pass control between the timer's end and the reply callbacks, which both run on the main thread.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2019;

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

@SuppressWarnings("ALL")
public class GEx_2019_Start extends AppCompatActivity {

    /**
     * Basic authorization value that the interceptor in call() adds to every request. NO_WRAP
     * keeps the Base64 text on one line, because a trailing line break would make the header value
     * invalid.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("API_USER:API_PASSWORD".getBytes(), Base64.NO_WRAP);
    //Variables for getting data from database

    protected static String Things_S1, Things_S2, Things_S3, Things_S4, Things_S5, Things_S6;
    /**
     * These static fields receive the last post of each successful reply and keep their values
     * after this activity is gone, so other classes can read them. Nothing here clears them, so a
     * value from an earlier load stays until it is overwritten.
     */
    protected  static String Things_f,  Things_a, Things_b, Things_c, Things_d, Things_e;
    protected static String ThingsMC_Q1, ThingsMC_Q2, ThingsMC_Q3, ThingsMC_Q4, ThingsMC_Q5;
    protected static String ThingsMC_AN11, ThingsMC_AN12, ThingsMC_AN13, ThingsMC_AN14, ThingsMC_AN21 , ThingsMC_AN22 , ThingsMC_AN23, ThingsMC_AN24;
    protected static String ThingsMC_AN31,ThingsMC_AN32,ThingsMC_AN33,ThingsMC_AN34,ThingsMC_AN41,ThingsMC_AN42,ThingsMC_AN43,ThingsMC_AN44,ThingsMC_AN51,ThingsMC_AN52,ThingsMC_AN53,ThingsMC_AN54;

    protected static String ThingsEx_q1,ThingsEx_q2,ThingsEx_q3,ThingsEx_q1Ans1,ThingsEx_q1Ans2,ThingsEx_q2Ans1,ThingsEx_q2Ans2,ThingsEx_q3Ans1,ThingsEx_q3Ans2;
    protected static String year, p1_ans, p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;
    TextView head;
    TextView ustaz;
    //Defines Time Counter
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Raised just before each enqueue and lowered first thing in both callbacks, so it counts
     * replies not yet received. onFinish waits only while it is above zero.
     */
    int mRequestsOut;

    /**
     * Countdown length in milliseconds, taken from Launch when the activity is created.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    //Defines Click Sound
    private MediaPlayer mp;
    private MediaPlayer mp2;
    /**
     * Static, so the timer's end and the callbacks reach the same dialog. A new one is made on
     * each start.
     */
    public static ProgressDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //set activity layout
        setContentView(R.layout.start);

        head= findViewById( R.id.head );
        ustaz = findViewById( R.id.ustaz );
        head.setText(R.string.GThings_EX2019);
        ustaz.setText( R.string.ustaz );

        //Loading Click Sound
        mp = MediaPlayer.create(this, R.raw.click_sound);

    }

    //Start Exam
    public void start(View view) {
        // A running countdown means a load is in progress, so extra taps are ignored. onFinish
        // sets the field back to null, which lets a later tap start over.
        if (mCountDownTimer != null) {
            return;
        }
        //Launch TimeStart
        startTimer();
        // Holds the current portrait or landscape family, so the screen does not switch between
        // them while loading. Nothing here unlocks it.
        lockOri();

        dialog = new ProgressDialog( this  );
        dialog.setMessage("Loading, please wait");
        dialog.setTitle( "Connecting to Examly server" );
        dialog.show();
        // Back can dismiss the dialog, but that stops neither the countdown nor the request.
        dialog.setCancelable( true );
        // The timer starts before the request. The next screen opens when the timer ends, not when
        // an early response arrives; a late response runs the timer's end when it comes.
        call();

        // Plays the click sound loaded in onCreate.
        mp.start();
    }

    /**
     * Ticks every second, but only the end is used. The full length always elapses, even when the
     * reply came earlier.
     */
    private void startTimer() { mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {

            public void onTick(long millisUntilFinished) {

            }
            public void onFinish() {
                // Cleared first so start() accepts a new tap after this end, whichever path
                // follows.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Parks this timer only when a reply is pending and no content is loaded. Trace:
                // the timer ends with mRequestsOut at 1 and ThingsEx_q1 null, so it stores itself
                // and returns. The reply lowers the count to 0, fills the fields and calls
                // onFinish again, which now passes this check and opens the next screen. mWaiting
                // is reset above, so a parked end runs only once.
                if (mRequestsOut > 0 && ThingsEx_q1 == null) {
                    mWaiting = this;
                    return;
                }

                // Closes the dialog for both outcomes below.
                dialog.cancel();
                dialog.hide();

                // ThingsEx_q1 stands for the whole load. If a reply filled other fields but left
                // it null, the toast path runs.
                if(ThingsEx_q1 != null){

                    //Launch next Activity
                    Intent intent = new Intent(GEx_2019_Start.this, GEx_2019_Qus.class);
                    startActivity(intent);

                }else{
                    // Long toast for the case with no content: a failure, an error code, or a null
                    // or empty list.
                    Toast.makeText(GEx_2019_Start.this,"هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }
            }

        }.start();
    }

    protected void call() {

        // A new client and Retrofit instance are built for every call. The interceptor rebuilds
        // each request with the Authorization header added and keeps its method and body
        // unchanged.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        Request.Builder requestBuilder = original.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(original.method(), original.body());
                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                })
                .build();

        // Retrofit needs a base URL that ends in a slash, which the appended path supplies.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        // The result arrives asynchronously in the callback below.
        Call<List<PostThExam>> call = jsonPlaceHolderApi.getPostExam(3019);

        // Counted before enqueue. Exactly one of the two callbacks lowers it, so each request is
        // counted once.
        mRequestsOut++;
        // Drops a timer end parked by an earlier round, so a reply can only run this round's
        // timer. This runs only from start(), after that old timer has already ended.
        mWaiting = null;
        call.enqueue(new Callback<List<PostThExam>>() {
            @Override
            public void onResponse(Call<List<PostThExam>> call, retrofit2.Response<List<PostThExam>> response) {
                mRequestsOut--;

                // For a non-2xx status such as 404, the toast reads Code: 404 and the dialog
                // closes. A parked end then runs and takes the toast path if ThingsEx_q1 is still
                // null.
                if(!response.isSuccessful()) {

                    String error = "Code: " + response.code();
                    Toast.makeText( GEx_2019_Start.this, error, Toast.LENGTH_LONG ).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                List<PostThExam> posts = response.body();
                // A successful reply with no body leaves the fields untouched. Only a parked end
                // is run, and it closes the dialog itself.
                if(posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Every post overwrites the same fields, so with several posts the last one wins.
                // An empty list changes nothing, which leaves onFinish to take the toast path if
                // ThingsEx_q1 is still null.
                for (PostThExam post : posts) {

                    //Exam Assets

                    //Ex2019
                    ThingsEx_q1 =  post.getThingsEx_q1();
                    ThingsEx_q1Ans1 =  post.getThingsEx_q1Ans1();
                    ThingsEx_q1Ans2 =  post.getThingsEx_q1Ans2();
                    ThingsEx_q2 =  post.getThingsEx_q2();
                    ThingsEx_q2Ans1 =  post.getThingsEx_q2Ans1();
                    ThingsEx_q2Ans2 =  post.getThingsEx_q2Ans2();
                    ThingsEx_q3 =  post.getThingsEx_q3();
                    ThingsEx_q3Ans1 =  post.getThingsEx_q3Ans1();
                    ThingsEx_q3Ans2 =  post.getThingsEx_q3Ans2();

                    //Multi Choice 2019
                    ThingsMC_Q1 =  post.getThingsMC_Q1();
                    ThingsMC_AN11 =  post.getThingsMC_AN11();
                    ThingsMC_AN12 =  post.getThingsMC_AN12();
                    ThingsMC_AN13 =  post.getThingsMC_AN13();
                    ThingsMC_AN14 =  post.getThingsMC_AN14();

                    ThingsMC_Q2 =  post.getThingsMC_Q2();
                    ThingsMC_AN21 =  post.getThingsMC_AN21();
                    ThingsMC_AN22 =  post.getThingsMC_AN22();
                    ThingsMC_AN23 =  post.getThingsMC_AN23();
                    ThingsMC_AN24 =  post.getThingsMC_AN24();

                    ThingsMC_Q3 =  post.getThingsMC_Q3();
                    ThingsMC_AN31 =  post.getThingsMC_AN31();
                    ThingsMC_AN32 =  post.getThingsMC_AN32();
                    ThingsMC_AN33 =  post.getThingsMC_AN33();
                    ThingsMC_AN34 =  post.getThingsMC_AN34();

                    ThingsMC_Q4 =  post.getThingsMC_Q4();
                    ThingsMC_AN41 =  post.getThingsMC_AN41();
                    ThingsMC_AN42 =  post.getThingsMC_AN42();
                    ThingsMC_AN43 =  post.getThingsMC_AN43();
                    ThingsMC_AN44 =  post.getThingsMC_AN44();

                    ThingsMC_Q5 =  post.getThingsMC_Q5();
                    ThingsMC_AN51 =  post.getThingsMC_AN51();
                    ThingsMC_AN52 =  post.getThingsMC_AN52();
                    ThingsMC_AN53 =  post.getThingsMC_AN53();
                    ThingsMC_AN54 =  post.getThingsMC_AN54();

                    //Summary
                    Things_S1 =  post.getThings_S1();
                    Things_S2 =  post.getThings_S2();
                    Things_S3 =  post.getThings_S3();
                    Things_S4 =  post.getThings_S4();
                    Things_S5 =  post.getThings_S5();
                    Things_S6 =  post.getThings_S6();

                    //Figures
                    Things_a =  post.getThings_a();
                    Things_b =  post.getThings_b();
                    Things_c =  post.getThings_c();
                    Things_d =  post.getThings_d();
                    Things_e =  post.getThings_e();
                    Things_f =  post.getThings_f();

                    p1_ans =  post.getp1_ans();
                    p2_ans =  post.getp2_ans();
                    p3_ans =  post.getp3_ans();
                    p4_ans =  post.getp4_ans();
                    p5_ans =  post.getp5_ans();
                    p6_ans =  post.getp6_ans();


                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<PostThExam>> call, Throwable t) {
                // Called for network errors or when the response cannot be converted. As in
                // onResponse, the count is lowered first so that a parked end run below is not
                // parked again.
                mRequestsOut--;

                dialog.cancel();
                dialog.hide();
                Toast.makeText(GEx_2019_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();

                if (mWaiting != null) mWaiting.onFinish();
            }
        });

    }

    /**
     * Reads the current configuration. Landscape maps to sensor landscape, and anything else
     * (portrait or undefined) maps to sensor portrait, so the device can still flip 180 degrees
     * within that family.
     */
    public void lockOri () {

        int orientation = this.getResources().getConfiguration().orientation;
        // Set Orientation mode

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

    }


    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish from touching the dialog or starting an activity
        // after destroy. Clearing mWaiting keeps a late reply from running a parked end, although
        // that reply still writes the static fields.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
