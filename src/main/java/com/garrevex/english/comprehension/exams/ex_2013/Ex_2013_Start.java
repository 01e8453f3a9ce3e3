package com.garrevex.english.comprehension.exams.ex_2013;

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
 * Fetches the 2013 comprehension exam into static fields that the later exam screens read, then
 * opens Passage2013 when the fixed wait runs out, or when a reply still out then arrives.
 */
public class Ex_2013_Start extends AppCompatActivity {
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    int mRequestsOut;

    /**
     * The request moves on only by running this timer's end if it replies after the timer ends, so
     * the full length of this timer is the wait before the next screen, however fast the response
     * comes.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    TextView head, ustaz;
    private MediaPlayer mp;


    /**
     * These are static so later activities can read them after this one is left. They keep their
     * values across instances of this activity until a later response overwrites them.
     */
    protected static String SH_q1 , SH_q1_1 , SH_q2 ,SH_q2_1 ,SH_q3 ,SH_q3_1 ,SH_q4 ,SH_q4_1 ,SH_q5 ,SH_q5_1 ,TF_q1 ,TF_q2 ,TF_q3,
            MC_Q1, MC_AN11,MC_AN12, MC_AN13, MC_AN14, MC_Q2, MC_AN21, MC_AN22,MC_AN23,MC_AN24,
            MC_Q3,MC_AN31,MC_AN32,MC_AN33,MC_AN34,MC_Q4,MC_AN41,MC_AN42,MC_AN43,MC_AN44,
            MC_Q5,MC_AN51,MC_AN52,MC_AN53,MC_AN54,MC_Q6,MC_AN61,MC_AN62,MC_AN63,MC_AN64,
            MC_Q7,MC_AN71,MC_AN72,MC_AN73,MC_AN74,MC_Q8,MC_AN81,MC_AN82,MC_AN83,MC_AN84,
            MC_Q9,MC_AN91,MC_AN92,MC_AN93,MC_AN94,MC_Q10,MC_AN101,MC_AN102,MC_AN103,MC_AN104;
    public static ProgressDialog dialog ;

    /**
     * Built once when the class loads. NO_WRAP stops Base64 from adding a line break, which is not
     * allowed inside a header value.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString(("USERNAME:" + "PASSWORD").getBytes(), Base64.NO_WRAP);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head=(TextView) findViewById(R.id.head);
        ustaz=(TextView) findViewById(R.id.ustaz);
        mp = MediaPlayer.create(this, R.raw.click_sound);
        head.setText(R.string.exam_title_compr_2013);
        ustaz.setText(R.string.ustaz);


    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }

    /**
     * The timer starts before the request. A successful response fills the fields and leaves the
     * dialog up, so the timer's onFinish, which a late response runs itself, is what closes the
     * dialog and moves on.
     */
    public void start (View v){
        if (mCountDownTimer != null) {
            return;
        }


        startTimer();//run timer

        // Rotating would recreate the activity while the timer and the request callback still
        // refer to this instance.
        lockOri(); //lock the orientation of the screen

        //launch dialog
        dialog = new  ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to ExamHub server");
        dialog.show();
        // Back can dismiss the dialog, but the timer and the request keep running.
        dialog.setCancelable(true);


        //call retrofit method
        call();

        //run sound after pushing on start button
        mp.start();
    }

    private void startTimer() {

        // The 1000 ms interval does nothing here because onTick is empty. Only onFinish matters.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) { //power the timer while start
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                if (mRequestsOut > 0 && SH_q1 == null) {
                    mWaiting = this;
                    return;
                }

                dialog.cancel();//cancel the dialog

                dialog.hide(); //hide the dialog

                // SH_q1 is the sign that data arrived. If it is still null when the wait ends and
                // the request is done, the user stays on this screen and sees the retry message.
                if(SH_q1!= null)
                {
                Intent intent = new Intent(Ex_2013_Start.this, Passage2013.class);
                startActivity(intent);
                }else {

                    Toast.makeText(Ex_2013_Start.this,"هنالك مشكلة في الاتصال_ كرر المحاولة",Toast.LENGTH_LONG).show();
                }
            }

        }.start();

    }

    protected void call() {


        // Adds the Basic Auth header to every request this client sends. The method and body pass
        // through unchanged.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {//web server Basic Auth username and password
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request originalRequest = chain.request();

                        Request.Builder builder = originalRequest.newBuilder().addHeader("Authorization",
                                AUTH).method(originalRequest.method(), originalRequest.body());

                        Request newRequest = builder.build();
                        return chain.proceed(newRequest);
                    }
                }).build();


        // Retrofit needs the base URL to end with a slash so relative endpoint paths resolve under
        // it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        // Sent to the endpoint to select the 2013 exam.
        int year = 2013;//make parameter

        Call<List<ComprePost>> call = jsonPlaceHolderApi.getComprePost(year);

        mRequestsOut++;
        mWaiting = null;
        call.enqueue(new Callback<List<ComprePost>>() {
            @Override
            public void onResponse(Call<List<ComprePost>> call, retrofit2.Response<List<ComprePost>> response) {
                mRequestsOut--;
                // isSuccessful is false for any status outside 200–299. The status is then shown,
                // for example "Code: 401", and the fields are left as they were.
                if (!response.isSuccessful()) { //case the data didn't came
                   String error = "Code: " +response.code();

                    Toast.makeText(Ex_2013_Start.this,error, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;

                }

                // Each post overwrites every field, so when there are several posts the last one
                // wins. An empty list assigns nothing and keeps the earlier values.
                List<ComprePost> comprePostsList = response.body();
                if (comprePostsList == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                //process into postList to prepare them for viewing
                for (ComprePost comprePost : comprePostsList) { //each post is an object of ComprePost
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
            public void onFailure(Call<List<ComprePost>> call, Throwable t) { //case the app didn't connect
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(Ex_2013_Start.this,"هنالك مشكلة في الاتصال",Toast.LENGTH_LONG).show();
                if (mWaiting != null) mWaiting.onFinish();
            }
        });

    }


    public  void lockOri(){


         // Keeps the current orientation family. The SENSOR variants still allow a 180° flip
         // within it.
         if  (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }


    }
    }
