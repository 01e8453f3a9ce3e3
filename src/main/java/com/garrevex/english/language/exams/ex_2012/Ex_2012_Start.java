/*
 * Fetches one exam year's content from a REST service and, when a countdown ends, opens the first
 * grammar screen. A tap runs start, which locks the orientation, shows a progress dialog, starts
 * the countdown and then enqueues one request through a Retrofit client whose interceptor adds a
 * Basic Authorization header. The reply's values are copied into the static strings below. The
 * countdown end and the reply meet through mWaiting and mRequestsOut: if the timer ends first
 * while a request is out and gram_1 is still null, that end is parked and the reply runs it again.
 * gram_1 alone decides whether the grammar screen opens or a toast is shown.
 */
package com.garrevex.english.language.exams.ex_2012;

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

/**
 * Start screen for the 2012 exam. It requests the exam content from the server and holds it in
 * static fields so it outlives this activity instance and other classes in the package can read
 * it. When the countdown ends, or a reply still out then comes, it opens the first grammar screen
 * only if content has arrived.
 */
public class Ex_2012_Start extends AppCompatActivity {



    /**
     * Title and subtitle views, filled once in onCreate from string resources.
     */
    TextView head;
    TextView ustaz;

    /**
     * Static and public, so it is reachable from the callbacks and from outside this instance;
     * each start replaces it with a new dialog.
     */
    public static ProgressDialog dialog;
    private MediaPlayer mp;
    /////////// Grammar1//////////////
    protected static String gram_1;
    /**
     * These strings and the others below are written only by the response loop in call, and keep
     * their values until a later reply overwrites them.
     */
    protected static String gram_2;
    protected static String gram_3;
    protected static String gram_4;
    protected static String gram_5;
    protected static String gram_6;
    protected static String gram_7;
    protected static String gram_8;
    protected static String gram_9;
    protected static String gram_10;
    protected static String gram_11;
    protected static String gram_12;
    protected static String gram_13;
    protected static String gram_14;
    protected static String gram_15;

    /////////// Grammar2//////////////
    protected static String verb_1;
    protected static String verb_2;
    protected static String verb_3;
    protected static String verb_4;
    protected static String verb_5;
    protected static String verb_6;
    protected static String verb_7;
    protected static String verb_8;
    protected static String verb_9;
    protected static String verb_10;
    protected static String verb_11;
    protected static String verb_12;
    protected static String verb_13;
    protected static String verb_14;
    protected static String verb_15;
    /**
     * Answer strings for the verb items, filled next to verb_1 to verb_15 in the same pass of the
     * response loop.
     */
    protected static String v1_ans;
    protected static String v2_ans;
    protected static String v3_ans;
    protected static String v4_ans;
    protected static String v5_ans;
    protected static String v6_ans;
    protected static String v7_ans;
    protected static String v8_ans;
    protected static String v9_ans;
    protected static String v10_ans;
    protected static String v11_ans;
    protected static String v12_ans;
    protected static String v13_ans;
    protected static String v14_ans;
    protected static String v15_ans;


    /////////// Grammar3//////////////
    protected static String Prefix_sen_1;
    protected static String Prefix_sen_2;
    protected static String Prefix_sen_3;
    protected static String Prefix_sen_4;
    protected static String Prefix_sen_5;
    /**
     * Prefix items and their answers follow; the five Prefix_sen values are filled next to them in
     * the same pass.
     */
    protected static String prefix_1;
    protected static String prefix_2;
    protected static String prefix_3;
    protected static String prefix_4;
    protected static String prefix_5;
    protected static String prefix_6;
    protected static String prefix_7;
    protected static String prefix_8;
    protected static String prefix_9;
    protected static String prefix_10;
    protected static String p1_ans;
    protected static String p2_ans;
    protected static String p3_ans;
    protected static String p4_ans;
    protected static String p5_ans;
    protected static String p6_ans;
    protected static String p7_ans;
    protected static String p8_ans;
    protected static String p9_ans;
    protected static String p10_ans;

    /////////// Grammar4//////////////
    protected static String Suffix_sen_1;
    protected static String Suffix_sen_2;
    protected static String Suffix_sen_3;
    protected static String Suffix_sen_4;
    protected static String Suffix_sen_5;
    /**
     * Suffix items follow the same layout as the prefix group: five sentences, ten items, ten
     * answers.
     */
    protected static String suffix_1;
    protected static String suffix_2;
    protected static String suffix_3;
    protected static String suffix_4;
    protected static String suffix_5;
    protected static String suffix_6;
    protected static String suffix_7;
    protected static String suffix_8;
    protected static String suffix_9;
    protected static String suffix_10;
    protected static String s1_ans;
    protected static String s2_ans;
    protected static String s3_ans;
    protected static String s4_ans;
    protected static String s5_ans;
    protected static String s6_ans;
    protected static String s7_ans;
    protected static String s8_ans;
    protected static String s9_ans;
    protected static String s10_ans;

    /////////// Grammar5//////////////
    protected static String word_1;
    protected static String word_2;
    protected static String word_3;
    protected static String word_4;
    protected static String word_5;
    protected static String word_6;
    protected static String word_7;
    protected static String word_8;
    protected static String word_9;
    protected static String word_10;
    protected static String word_11;
    protected static String word_12;
    protected static String word_13;
    protected static String word_14;
    protected static String word_15;
    /**
     * Answer strings for the word items, set in the same pass as word_1 to word_15.
     */
    protected static String w1_ans;
    protected static String w2_ans;
    protected static String w3_ans;
    protected static String w4_ans;
    protected static String w5_ans;
    protected static String w6_ans;
    protected static String w7_ans;
    protected static String w8_ans;
    protected static String w9_ans;
    protected static String w10_ans;
    protected static String w11_ans;
    protected static String w12_ans;
    protected static String w13_ans;
    protected static String w14_ans;
    protected static String w15_ans;



    /////////// Grammar6//////////////
    protected static String PrePos_q1_1;
    protected static String PrePos_q2_1;
    protected static String PrePos_q3_1;
    protected static String PrePos_q4_1;
    protected static String PrePos_q5_1;

    /**
     * The fifth group holds five questions, five items and five answers, where the other groups
     * hold ten or fifteen items.
     */
    protected static String pre_1;
    protected static String pre_2;
    protected static String pre_3;
    protected static String pre_4;
    protected static String pre_5;

protected static String Prep_ans_1;
protected static String Prep_ans_2;
    protected static String Prep_ans_3;
protected static String Prep_ans_4;
protected static String Prep_ans_5;
    protected static String year;

    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Raised in call before enqueueing and lowered first thing in each callback, so a parked
     * countdown end that runs from a reply already sees that reply as done.
     */
    int mRequestsOut;

    /**
     * The timer counts down from this value. Navigation waits for the timer to run out, and then
     * for a server response still out, so a slow response is still used.
     */
    long mTimeLeftInMillis = Launch.START_TIME;

    /**
     * Computed once when the class loads; NO_WRAP keeps Base64 from adding a line break, which
     * would make the header value invalid.
     */
    private static final String AUTH =
            "Basic " + Base64.encodeToString("API_USER:API_PASSWORD".getBytes(), Base64.NO_WRAP);

    /**
     * Only binds views and loads the click sound; no timer or request starts until start is
     * called.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head=(TextView)findViewById(R.id.head);
        ustaz=(TextView)findViewById(R.id.ustaz);
        head.setText(R.string.exam_title_2012);
        ustaz.setText(R.string.ustaz);
        mp = MediaPlayer.create(this, R.raw.click_sound);

    }

    /////////Serv Call/////////////
    protected  void call()
    {

/////////////Header Call////////////
        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                request = request
                        .newBuilder()
                        .addHeader("Authorization", AUTH)
                        .method(request.method(), request.body())
                        .build();
                return chain.proceed(request);
            }
        };
//////////////Request Call//////////
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(headerInterceptor).build();
        // The base URL is the server root from RetrofitClient plus a path ending in a slash, which
        // Retrofit needs for relative endpoint paths.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        // The interface is shown nowhere in this class; the year 2012 passed below picks this
        // exam's content.
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        Call<List<LangPost>> call = jsonPlaceHolderApi.getlangPost(2012);
        // Counting the request before enqueueing means a timer end that comes at any time
        // afterwards sees it as outstanding.
        mRequestsOut++;
        // Drops any end parked by an earlier round, so only the current timer's end can be run by
        // a reply.
        mWaiting = null;
        // Retrofit on Android delivers these callbacks on the main thread, the same thread as the
        // timer callbacks, so the shared fields are read and written without locking.
        call.enqueue(new Callback<List<LangPost>>() {
            @Override
            public void onResponse(Call<List<LangPost>> call, retrofit2.Response<List<LangPost>> response) {
                // Decremented before anything else so that, on every path out of this method, a
                // parked end run from here finds no request outstanding.
                mRequestsOut--;
                // A non-2xx status: the dialog is closed and a parked end is run, which then finds
                // gram_1 unchanged and either opens the screen with earlier content or shows a
                // toast.
                if (!response.isSuccessful()) {
                    response.code();
                    Toast.makeText(Ex_2012_Start.this,"Failed to connect",Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }


                // The list comes from the Gson converter; a null body leaves the dialog to the
                // countdown end, now or later.
                List<LangPost> posts = response.body();
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                // Each element overwrites all fields, so with several elements the last one wins;
                // an empty list leaves every field as it was, and gram_1 may then still be null.
                for (LangPost post : posts) {

                    // gram_1 is the value the countdown end tests, so a null here from the server
                    // counts as no content even if other fields arrived.
                    gram_1=post.getLanguagegram_1();
                    gram_2=post.getLanguagegram_2();
                    gram_3=post.getLanguagegram_3();
                    gram_4=post.getLanguagegram_4();
                    gram_5=post.getLanguagegram_5();
                    gram_6=post.getLanguagegram_6();
                    gram_7=post.getLanguagegram_7();
                    gram_8=post.getLanguagegram_8();
                    gram_9=post.getLanguagegram_9();
                    gram_10=post.getLanguagegram_10();
                    gram_11=post.getLanguagegram_11();
                    gram_12=post.getLanguagegram_12();
                    gram_13=post.getLanguagegram_13();
                    gram_14=post.getLanguagegram_14();
                    gram_15=post.getLanguagegram_15();

                    verb_1=post.getLanguageverb_1();
                    verb_2=post.getLanguageverb_2();
                    verb_3=post.getLanguageverb_3();
                    verb_4=post.getLanguageverb_4();
                    verb_5=post.getLanguageverb_5();
                    verb_6=post.getLanguageverb_6();
                    verb_7=post.getLanguageverb_7();
                    verb_8=post.getLanguageverb_8();
                    verb_9=post.getLanguageverb_9();
                    verb_10=post.getLanguageverb_10();
                    verb_11=post.getLanguageverb_11();
                    verb_12=post.getLanguageverb_12();
                    verb_13=post.getLanguageverb_13();
                    verb_14=post.getLanguageverb_14();
                    verb_15=post.getLanguageverb_15();

                    v1_ans=post.getLanguagev1_ans();
                    v2_ans=post.getLanguagev2_ans();
                    v3_ans=post.getLanguagev3_ans();
                    v4_ans=post.getLanguagev4_ans();
                    v5_ans=post.getLanguagev5_ans();
                    v6_ans=post.getLanguagev6_ans();
                    v7_ans=post.getLanguagev7_ans();
                    v8_ans=post.getLanguagev8_ans();
                    v9_ans=post.getLanguagev9_ans();
                    v10_ans=post.getLanguagev10_ans();
                    v11_ans=post.getLanguagev11_ans();
                    v12_ans=post.getLanguagev12_ans();
                    v13_ans=post.getLanguagev13_ans();
                    v14_ans=post.getLanguagev14_ans();
                    v15_ans=post.getLanguagev15_ans();

                    Prefix_sen_1=post.getLanguagePrefix_sen_1();
                    Prefix_sen_2=post.getLanguagePrefix_sen_2();
                    Prefix_sen_3=post.getLanguagePrefix_sen_3();
                    Prefix_sen_4=post.getLanguagePrefix_sen_4();
                    Prefix_sen_5=post.getLanguagePrefix_sen_5();
                    prefix_1=post.getLanguageprefix_1();
                    prefix_2=post.getLanguageprefix_2();
                    prefix_3=post.getLanguageprefix_3();
                    prefix_4=post.getLanguageprefix_4();
                    prefix_5=post.getLanguageprefix_5();
                    prefix_6=post.getLanguageprefix_6();
                    prefix_7=post.getLanguageprefix_7();
                    prefix_8=post.getLanguageprefix_8();
                    prefix_9=post.getLanguageprefix_9();
                    prefix_10=post.getLanguageprefix_10();

                    p1_ans=post.getLanguagep1_ans();
                    p2_ans=post.getLanguagep2_ans();
                    p3_ans=post.getLanguagep3_ans();
                    p4_ans=post.getLanguagep4_ans();
                    p5_ans=post.getLanguagep5_ans();
                    p6_ans=post.getLanguagep6_ans();
                    p7_ans=post.getLanguagep7_ans();
                    p8_ans=post.getLanguagep8_ans();
                    p9_ans=post.getLanguagep9_ans();
                    p10_ans=post.getLanguagep10_ans();

                    Suffix_sen_1=post.getLanguageSuffix_sen_1();
                    Suffix_sen_2=post.getLanguageSuffix_sen_2();
                    Suffix_sen_3=post.getLanguageSuffix_sen_3();
                    Suffix_sen_4=post.getLanguageSuffix_sen_4();
                    Suffix_sen_5=post.getLanguageSuffix_sen_5();
                    suffix_1=post.getLanguagesuffix_1();
                    suffix_2=post.getLanguagesuffix_2();
                    suffix_3=post.getLanguagesuffix_3();
                    suffix_4=post.getLanguagesuffix_4();
                    suffix_5=post.getLanguagesuffix_5();
                    suffix_6=post.getLanguagesuffix_6();
                    suffix_7=post.getLanguagesuffix_7();
                    suffix_8=post.getLanguagesuffix_8();
                    suffix_9=post.getLanguagesuffix_9();
                    suffix_10=post.getLanguagesuffix_10();

                    s1_ans=post.getLanguages1_ans();
                    s2_ans=post.getLanguages2_ans();
                    s3_ans=post.getLanguages3_ans();
                    s4_ans=post.getLanguages4_ans();
                    s5_ans=post.getLanguages5_ans();
                    s6_ans=post.getLanguages6_ans();
                    s7_ans=post.getLanguages7_ans();
                    s8_ans=post.getLanguages8_ans();
                    s9_ans=post.getLanguages9_ans();
                    s10_ans=post.getLanguages10_ans();

                    word_1=post.getLanguageword_1();
                    word_2=post.getLanguageword_2();
                    word_3=post.getLanguageword_3();
                    word_4=post.getLanguageword_4();
                    word_5=post.getLanguageword_5();
                    word_6=post.getLanguageword_6();
                    word_7=post.getLanguageword_7();
                    word_8=post.getLanguageword_8();
                    word_9=post.getLanguageword_9();
                    word_10=post.getLanguageword_10();
                    word_11=post.getLanguageword_11();
                    word_12=post.getLanguageword_12();
                    word_13=post.getLanguageword_13();
                    word_14=post.getLanguageword_14();
                    word_15=post.getLanguageword_15();

                    w1_ans=post.getLanguagew1_ans();
                    w2_ans=post.getLanguagew2_ans();
                    w3_ans=post.getLanguagew3_ans();
                    w4_ans=post.getLanguagew4_ans();
                    w5_ans=post.getLanguagew5_ans();
                    w6_ans=post.getLanguagew6_ans();
                    w7_ans=post.getLanguagew7_ans();
                    w8_ans=post.getLanguagew8_ans();
                    w9_ans=post.getLanguagew9_ans();
                    w10_ans=post.getLanguagew10_ans();
                    w11_ans=post.getLanguagew11_ans();
                    w12_ans=post.getLanguagew12_ans();
                    w13_ans=post.getLanguagew13_ans();
                    w14_ans=post.getLanguagew14_ans();
                    w15_ans=post.getLanguagew15_ans();

                    // The preposition group is read from the same element as all the groups above.
                    PrePos_q1_1=  post.getLanguagePrePos_q1_1();
                    PrePos_q2_1=  post.getLanguagePrePos_q2_1();
                    PrePos_q3_1=  post.getLanguagePrePos_q3_1();
                    PrePos_q4_1=  post.getLanguagePrePos_q4_1();
                    PrePos_q5_1=  post.getLanguagePrePos_q5_1();
                    pre_1=  post.getLanguagepre_1();
                    pre_2=  post.getLanguagepre_2();
                    pre_3=  post.getLanguagepre_3();
                    pre_4=  post.getLanguagepre_4();
                    pre_5=  post.getLanguagepre_5();

                    Prep_ans_1=  post.getLanguagePrep_ans_1();
                    Prep_ans_2=  post.getLanguagePrep_ans_2();
                    Prep_ans_3=  post.getLanguagePrep_ans_3();
                    Prep_ans_4=  post.getLanguagePrep_ans_4();
                    Prep_ans_5=  post.getLanguagePrep_ans_5();


                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<LangPost>> call, Throwable t) {
                // Network or conversion failures come here instead of onResponse; the count is
                // lowered the same way so a parked end is not parked again.
                mRequestsOut--;

                dialog.cancel(); //remove the progress bar
                dialog.hide();
                Toast.makeText(Ex_2012_Start.this,"هناك مشكلة في الاتصال",Toast.LENGTH_LONG).show();


                // The rerun end cancels the dialog again and, with gram_1 still null, shows its
                // own toast after this one.
                if (mWaiting != null) mWaiting.onFinish();
            }
        });




    }
    /**
     * Fixes the activity to the orientation it has now, while the sensor variants still allow a
     * turn to the opposite side of the same orientation.
     */
    public void lockOri() {
        int orientation = this.getResources().getConfiguration().orientation;
        if(orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            //locking the screen in landscape
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        else {
            //locking the screen in potrait
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);


        }

    }

    /**
     * Takes a View so it can serve as a click handler; the timer, the dialog and the request all
     * start from here.
     */
    public void start(View view) {
        // A countdown still running means a round is under way, so repeat taps are ignored; after
        // the end clears the field, a tap starts a new round.
        if (mCountDownTimer != null) {
            return;
        }
        // The timer is started before the request, so both now run side by side and the earliest
        // end comes a full countdown after the tap.
        startTimer();
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to ExamDesk server");
        dialog.show();
        // A user can dismiss the dialog, but that does not cancel the request or the timer.
        dialog.setCancelable(true);
        call();
        mp.start();
    }

    /**
     * Counts down from mTimeLeftInMillis with a one-second tick; onTick does nothing, so only the
     * end matters.
     */
    private void startTimer() {
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Cleared first so start accepts a new tap even when this end is parked below.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Waits only while a request is out and no content is held; gram_1 is static, so
                // content from an earlier load in the same process lets the screen open without
                // waiting.
                if (mRequestsOut > 0 && gram_1 == null) {
                    // Storing this timer lets a callback run this same onFinish later; returning
                    // keeps the dialog open meanwhile.
                    mWaiting = this;
                    return;
                }

                // Reached when no request is out or gram_1 is already set, either directly from
                // the timer or through a reply.
                dialog.cancel();//remove the progress bar
                dialog.hide();
                // Only gram_1 is checked; the other fields are not tested before opening the
                // screen.
                if(gram_1!=null)
                {


                    Intent myintent = new Intent(Ex_2012_Start.this, Ex_2012_Grammar_1.class);
                    startActivity(myintent);}
                else{
                    // Shown when no content arrived by the time every request was answered;
                    // tapping start again retries.
                    Toast.makeText(Ex_2012_Start.this,"هناك مشكلة في الاتصال_ كرر المحاولة",Toast.LENGTH_LONG).show();
                }




            }
        }.start();
    }

    /**
     * Stops the countdown and drops any parked end, so a reply that comes after this activity is
     * gone still fills the static fields but opens no screen.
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
