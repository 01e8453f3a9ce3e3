/*
 * Shows the start screen for one exam and, on a tap, loads that exam's questions and answers from
 * the server into static fields before opening Ex_2018_Grammar_1. start() begins a countdown,
 * shows a progress dialog and sends one request through call(). The screen moves on only when the
 * countdown ends, not as soon as the reply lands. The reply and the countdown meet through
 * mRequestsOut and mWaiting: if the countdown ends while a request is still out and nothing is
 * loaded, it parks itself in mWaiting and the reply's callback runs it later. Retrofit delivers
 * callbacks on Android's main thread, and the timer is started from a click, so the counter and
 * the parked timer are touched without locking.
 */
package com.garrevex.english.language.gazeera.ex_2018;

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
import com.garrevex.english.dataaccess.LangPost;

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

public class Ex_2018_Start extends AppCompatActivity {
    /**
     * Every field from here to verb and v answers is protected static. Values therefore outlive
     * this activity, can be read from other classes in the package, and are overwritten by each
     * successful load.
     */
    protected static String s1_ans,s2_ans, s3_ans,s4_ans,s5_ans,s6_ans,s7_ans,s8_ans,s9_ans,s10_ans;

    protected static String year;
    protected static String word_1,word_2,word_3,word_4,word_5,word_6,word_7,word_8,word_9,word_10,word_11,word_12,word_13,word_14,word_15;
    protected static String w1_ans,w2_ans, w3_ans,w4_ans,w5_ans,w6_ans,w7_ans,w8_ans,w9_ans,w10_ans,w11_ans,w12_ans,w13_ans,w14_ans,w15_ans;
    protected static String PrePos_q1_1,PrePos_q2_1,PrePos_q3_1,PrePos_q4_1,PrePos_q5_1;
    protected static String pre_1,pre_2,pre_3,pre_4,pre_5;
    protected static String Prep_ans_1,Prep_ans_2, Prep_ans_3, Prep_ans_4, Prep_ans_5;
    protected static String Prefix_sen_1,Prefix_sen_2,Prefix_sen_3,Prefix_sen_4,Prefix_sen_5;
    protected static String prefix_1,prefix_2,prefix_3,prefix_4,prefix_5,prefix_6,prefix_7,prefix_8,prefix_9,prefix_10;
    protected static String p1_ans,p2_ans, p3_ans,p4_ans,p5_ans,p6_ans,p7_ans,p8_ans,p9_ans,p10_ans;
    protected static String Suffix_sen_1,Suffix_sen_2,Suffix_sen_3,Suffix_sen_4,Suffix_sen_5;
    protected static String suffix_1,suffix_2,suffix_3,suffix_4,suffix_5,suffix_6,suffix_7,suffix_8,suffix_9,suffix_10;

    /**
     * Header value for HTTP Basic auth: the scheme word followed by the Base64 of the credential
     * string. NO_WRAP keeps the encoding on one line, because a line break inside a header value
     * would break the header.
     */
    private static final String AUTH = "Basic "
            + Base64.encodeToString("API_USER:API_PASSWORD".getBytes(), Base64.NO_WRAP);

    protected static String gram_1,gram_2,gram_3,gram_4,gram_5,gram_6,gram_7,gram_8,gram_9,gram_10,gram_11,gram_12,gram_13,gram_14,gram_15;
    protected static String verb_1,verb_2,verb_3,verb_4,verb_5,verb_6,verb_7,verb_8,verb_9,verb_10,verb_11,verb_12,verb_13,verb_14,verb_15;
    protected static String v1_ans,v2_ans, v3_ans,v4_ans,v5_ans,v6_ans,v7_ans,v8_ans,v9_ans,v10_ans,v11_ans,v12_ans,v13_ans,v14_ans,v15_ans;

    /**
     * Static so both the timer's end and the network callbacks can close the same dialog. start()
     * replaces it on each run.
     */
    public static ProgressDialog dialog;

    TextView head,ustaz;
    /**
     * Non-null only while a countdown is running. start() checks it to ignore taps until the
     * current countdown has ended.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    int mRequestsOut;

    /**
     * Length of the countdown. The shown code never changes it, so every run waits the full
     * Launch.START_TIME.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    private MediaPlayer mp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        head=(TextView)findViewById(R.id.head);
        ustaz=(TextView)findViewById(R.id.ustaz);
        head.setText(R.string.gaz_exam_title_2018);
        ustaz.setText(R.string.ustaz);
        // Created once here and replayed on each start() tap.
        mp = MediaPlayer.create(this,R.raw.click_sound);
    }

    /**
     * Builds a fresh client on every call and enqueues one asynchronous request. The static fields
     * are filled only when the reply succeeds and has a body.
     */
    protected void call(){
        // Passed unchanged as the argument to getlangPost.
        int year_int=3018;
        // The interceptor adds the auth header to every request this client sends, so the API
        // interface needs no header parameter.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                // Rebuilding with the original method and body keeps everything the same except
                // for the added header.
                Request request = original.newBuilder()
                        .addHeader("Authorization", AUTH)
                        .method(original.method(), original.body())
                        .build();
                return chain.proceed(request);
            }
        }).build();



        // The path prefix ends in a slash; Retrofit joins relative endpoint paths onto a base URL
        // that ends this way.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create()).client(okHttpClient)
                .build();
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        Call<List<LangPost>> call = jsonPlaceHolderApi.getlangPost(year_int);
        // Counted before enqueue, so a countdown ending before the reply sees the request as
        // outstanding.
        mRequestsOut++;
        // Drops any countdown end parked for an earlier request. The timer started by start() just
        // before this call supplies the end that matters now.
        mWaiting = null;
        call.enqueue(new Callback<List<LangPost>>() {
            @Override
            public void onResponse(Call<List<LangPost>> call, retrofit2.Response<List<LangPost>> response) {
                // Decremented before any exit path, so a parked onFinish run from here sees the
                // updated count.
                mRequestsOut--;
                int code = response.code();
                // A non-2xx status closes the dialog and still runs any parked end. That end then
                // finds gram_1 null, unless an earlier load left values, and shows its own toast.
                if (!response.isSuccessful()) {
                    code=response.code();
                    Toast.makeText(Ex_2018_Start.this, "Failed to connect", Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                List<LangPost> posts = response.body();
                // A successful reply can still have a null body. This path skips the copy and
                // leaves the fields as they were.
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                // Each post overwrites the same fields, so with several posts the last one's
                // values remain. An empty list copies nothing.
                for (LangPost post : posts) {

                    gram_1 = post.getLanguagegram_1();gram_2 = post.getLanguagegram_2();gram_3= post.getLanguagegram_3();gram_4=post.getLanguagegram_4();gram_5=post.getLanguagegram_5();
                    gram_6 = post.getLanguagegram_6();gram_7= post.getLanguagegram_7();gram_8=post.getLanguagegram_8();gram_9=post.getLanguagegram_9();gram_10=post.getLanguagegram_10();
                    gram_11 = post.getLanguagegram_11();gram_12= post.getLanguagegram_12();gram_13=post.getLanguagegram_13();gram_14=post.getLanguagegram_14();gram_15=post.getLanguagegram_15();


                    verb_1 = post.getLanguageverb_1();verb_2 = post.getLanguageverb_2();verb_3= post.getLanguageverb_3();verb_4=post.getLanguageverb_4();verb_5=post.getLanguageverb_5();
                    verb_6 = post.getLanguageverb_6();verb_7= post.getLanguageverb_7();verb_8=post.getLanguageverb_8();verb_9=post.getLanguageverb_9();verb_10=post.getLanguageverb_10();
                    verb_11 = post.getLanguageverb_11();verb_12= post.getLanguageverb_12();verb_13=post.getLanguageverb_13();verb_14=post.getLanguageverb_14();verb_15=post.getLanguageverb_15();

                    v1_ans=post.getLanguagev1_ans();v2_ans=post.getLanguagev2_ans();v3_ans=post.getLanguagev3_ans();v4_ans=post.getLanguagev4_ans();v5_ans=post.getLanguagev5_ans();
                    v6_ans=post.getLanguagev6_ans();v7_ans=post.getLanguagev7_ans();v8_ans=post.getLanguagev8_ans();v9_ans=post.getLanguagev9_ans();v10_ans=post.getLanguagev10_ans();
                    v11_ans=post.getLanguagev11_ans();v12_ans=post.getLanguagev12_ans();v13_ans=post.getLanguagev13_ans();v14_ans=post.getLanguagev14_ans();v15_ans=post.getLanguagev15_ans();

                    Prefix_sen_1= post.getLanguagePrefix_sen_1();Prefix_sen_2= post.getLanguagePrefix_sen_2();Prefix_sen_3=post.getLanguagePrefix_sen_3();Prefix_sen_4=post.getLanguagePrefix_sen_4();Prefix_sen_5=post.getLanguagePrefix_sen_5();
                    prefix_1 = post.getLanguageprefix_1();prefix_2= post.getLanguageprefix_2();prefix_3=post.getLanguageprefix_3();prefix_4=post.getLanguageprefix_4();prefix_5=post.getLanguageprefix_5();
                    prefix_6 = post.getLanguageprefix_6();prefix_7= post.getLanguageprefix_7();prefix_8=post.getLanguageprefix_8();prefix_9=post.getLanguageprefix_9();prefix_10=post.getLanguageprefix_10();
                    p1_ans=post.getLanguagep1_ans();p2_ans=post.getLanguagep2_ans();p3_ans=post.getLanguagep3_ans();p4_ans=post.getLanguagep4_ans();p5_ans=post.getLanguagep5_ans();
                    p6_ans=post.getLanguagep6_ans();p7_ans=post.getLanguagep7_ans();p8_ans=post.getLanguagep8_ans();p9_ans=post.getLanguagep9_ans();p10_ans=post.getLanguagep10_ans();

                    Suffix_sen_1=post.getLanguageSuffix_sen_1();Suffix_sen_2=post.getLanguageSuffix_sen_2();Suffix_sen_3=post.getLanguageSuffix_sen_3();Suffix_sen_4=post.getLanguageSuffix_sen_4();Suffix_sen_5=post.getLanguageSuffix_sen_5();
                    suffix_1 = post.getLanguagesuffix_1();suffix_2= post.getLanguagesuffix_2();suffix_3=post.getLanguagesuffix_3();suffix_4=post.getLanguagesuffix_4();suffix_5=post.getLanguagesuffix_5();
                    suffix_6 = post.getLanguagesuffix_6();suffix_7= post.getLanguagesuffix_7();suffix_8=post.getLanguagesuffix_8();suffix_9=post.getLanguagesuffix_9();suffix_10=post.getLanguagesuffix_10();


                    s1_ans = post.getLanguages1_ans();s2_ans = post.getLanguages2_ans();s3_ans = post.getLanguages3_ans();s4_ans = post.getLanguages4_ans();s5_ans = post.getLanguages5_ans();
                    s6_ans = post.getLanguages6_ans();s7_ans = post.getLanguages7_ans();s8_ans = post.getLanguages8_ans();s9_ans = post.getLanguages9_ans();s10_ans = post.getLanguages10_ans();

                    word_1=post.getLanguageword_1();word_2=post.getLanguageword_2();word_3=post.getLanguageword_3();word_4=post.getLanguageword_4();word_5=post.getLanguageword_5();
                    word_6=post.getLanguageword_6();word_7=post.getLanguageword_7();word_8=post.getLanguageword_8();word_9=post.getLanguageword_9();word_10=post.getLanguageword_10();
                    word_11=post.getLanguageword_11();word_12=post.getLanguageword_12();word_13=post.getLanguageword_13();word_14=post.getLanguageword_14();word_15=post.getLanguageword_15();

                    w1_ans=post.getLanguagew1_ans();w2_ans=post.getLanguagew2_ans();w3_ans=post.getLanguagew3_ans();w4_ans=post.getLanguagew4_ans();w5_ans=post.getLanguagew5_ans();
                    w6_ans=post.getLanguagew6_ans();w7_ans=post.getLanguagew7_ans();w8_ans=post.getLanguagew8_ans();w9_ans=post.getLanguagew9_ans();w10_ans=post.getLanguagew10_ans();
                    w11_ans=post.getLanguagew11_ans();w12_ans=post.getLanguagew12_ans();w13_ans=post.getLanguagew13_ans();w14_ans=post.getLanguagew14_ans();w15_ans=post.getLanguagew15_ans();

                    PrePos_q1_1=post.getLanguagePrePos_q1_1();PrePos_q2_1=post.getLanguagePrePos_q2_1();PrePos_q3_1=post.getLanguagePrePos_q3_1();PrePos_q4_1=post.getLanguagePrePos_q4_1();PrePos_q5_1=post.getLanguagePrePos_q5_1();
                    pre_1=post.getLanguagepre_1();pre_2=post.getLanguagepre_2();pre_3=post.getLanguagepre_3();pre_4=post.getLanguagepre_4();pre_5=post.getLanguagepre_5();

                    Prep_ans_1=post.getLanguagePrep_ans_1();Prep_ans_2=post.getLanguagePrep_ans_2();Prep_ans_3=post.getLanguagePrep_ans_3();Prep_ans_4=post.getLanguagePrep_ans_4();Prep_ans_5=post.getLanguagePrep_ans_5();

                }

                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }



            @Override
            public void onFailure(Call<List<LangPost>> call, Throwable t) {
                // Network or parsing failure. It takes the same counter and parked-end steps as
                // onResponse, so a waiting countdown is never left parked for this request.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(Ex_2018_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();

                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }


    /**
     * Requests the sensor variant of the current orientation. The device can still flip within
     * portrait or within landscape, but it cannot switch between the two after loading starts.
     */
    public void lockOri(){
        int orientation = getResources().getConfiguration().orientation;
        if( orientation== Configuration.ORIENTATION_LANDSCAPE){
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE); } else {
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT); }
    }


    /**
     * Click handler; the view argument is unused. Order: timer, orientation lock, dialog, request,
     * sound.
     */
    public void start(View view) {
        // While a countdown runs, repeat taps do nothing. After it ends, a tap can start a new run
        // even if an earlier request is still out.
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        lockOri();
        dialog = new ProgressDialog(this);
//spinner
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Tutorix server");
        dialog.show();
        // Set after show(), so the user can dismiss the spinner with back. The timer and request
        // keep running regardless.
        dialog.setCancelable(true);
        //call
        call();
        mp.start();
    }

    private void startTimer() {

        // Ticks every 1000 ms, but onTick is empty. Only onFinish matters.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Cleared first, so start() accepts taps again whether this end proceeds or parks.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the countdown ends with one request out and gram_1 null, so
                // mRequestsOut is 1 and the timer parks. The reply then drops the count to 0 and
                // calls onFinish, this test fails, and the code goes on to close the dialog and
                // navigate or warn. With two requests out, the first reply leaves 1, so the end
                // parks again until the second reply arrives.
                if (mRequestsOut > 0 && gram_1 == null) {
                    mWaiting = this;
                    return;
                }
                // Reached either at the countdown's own end or when a reply runs the parked end.
                dialog.cancel();
                dialog.hide();
                // The timer decides whether to move on (a later response runs this end itself), and
                // a non-null gram_1 is taken as the sign that data arrived. Because the fields are
                // static, values left from an earlier successful load also pass this check.
                if (gram_1!=null){
                Intent i = new Intent(Ex_2018_Start.this, Ex_2018_Grammar_1.class);
                startActivity(i);}else
                {
                    Toast.makeText(Ex_2018_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }

            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so its onFinish cannot start the next activity after this one
        // is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // A reply arriving after destruction then finds no parked end to run.
        mWaiting = null;
        super.onDestroy();
    }
}
