/*
 * Shows the 2019 exam's start screen. Pressing start runs a fixed-length countdown alongside one
 * authenticated request that fills a set of static question and answer strings. start() begins the
 * countdown, locks the orientation, shows a progress dialog and calls call(). The Retrofit
 * callbacks and the countdown's onFinish meet through mRequestsOut and mWaiting. Ex_2019_Grammar_1
 * opens only once the countdown has ended and gram_1 is non-null; if the countdown ends while a
 * request is still out, its end is parked in mWaiting and the reply runs it.
 */
package com.garrevex.english.language.exams.ex_2019;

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
 * Lifecycle: onCreate sets up the header, then start() can be pressed any number of times, but it
 * is accepted only while no countdown is running.
 */
public class Ex_2019_Start extends AppCompatActivity {

    /**
     * head and ustaz are filled from string resources in onCreate. dialog is static and is created
     * anew on each accepted start(), before call() runs, so the callbacks and the countdown end
     * always find it set.
     */
    TextView head, ustaz;public static ProgressDialog dialog;
    /**
     * mCountDownTimer is non-null only while a countdown runs, and start() uses that as its guard
     * against a second press. The countdown length is read from Launch.START_TIME when the
     * instance is created and is never changed here.
     */
    CountDownTimer mCountDownTimer;long mTimeLeftInMillis = Launch.START_TIME;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    int mRequestsOut;

    /**
     * Basic authorization value, built once when the class loads by Base64-encoding the bytes of
     * the credential string; NO_WRAP keeps the encoding on one line so no line break ends up
     * inside the header.
     */
    private static final String AUTH = "Basic "+ Base64.encodeToString("API_USER:API_PASSWORD".getBytes(), Base64.NO_WRAP);

    /**
     * Exam content kept in static fields, which the response loop in call() overwrites. Being
     * static, they keep their values after this activity is gone, so a later start can find gram_1
     * already set from an earlier load.
     */
    protected static String Suffix_sen_1,Suffix_sen_2,Suffix_sen_3,Suffix_sen_4,Suffix_sen_5;
    /**
     * gram_1 doubles as the loaded flag, because the countdown end treats a non-null gram_1 as
     * data ready. call() never assigns year.
     */
    protected static String  year,
            gram_1,verb_1,v1_ans,
            gram_2,verb_2,v2_ans,
            gram_3,verb_3,v3_ans,
            gram_4,verb_4,v4_ans,
            gram_5,verb_5,v5_ans,
            gram_6,verb_6,v6_ans,
            gram_7,verb_7,v7_ans,
            gram_8,verb_8,v8_ans,
            gram_9,verb_9,v9_ans,
            gram_10,verb_10,v10_ans,
            gram_11,verb_11,v11_ans,

    gram_12,verb_12,v12_ans,
            gram_13,verb_13,v13_ans,
            gram_14,verb_14,v14_ans,
            gram_15,verb_15,v15_ans,
            Prefix_sen_1,prefix_1 , p1_ans, suffix_1,s1_ans, word_1,w1_ans,
            Prefix_sen_2,prefix_2 , p2_ans, suffix_2,s2_ans, word_2,w2_ans,
            Prefix_sen_3,prefix_3 , p3_ans, suffix_3,s3_ans, word_3,w3_ans,
            Prefix_sen_4,prefix_4 , p4_ans, suffix_4,s4_ans, word_4,w4_ans,
            Prefix_sen_5,prefix_5 , p5_ans, suffix_5,s5_ans, word_5,w5_ans,
            prefix_6 , p6_ans, suffix_6,s6_ans, word_6,w6_ans,
            prefix_7 , p7_ans, suffix_7,s7_ans, word_7,w7_ans,
            prefix_8 , p8_ans, suffix_8,s8_ans, word_8,w8_ans,
            prefix_9 , p9_ans, suffix_9,s9_ans, word_9,w9_ans,
            prefix_10 , p10_ans, suffix_10,s10_ans, word_10,w10_ans,
            word_11,w11_ans,
            word_12,w12_ans,
            word_13,w13_ans,
            word_14,w14_ans,
            word_15,w15_ans,

            PrePos_q1_1,pre_1,Prep_ans_1,
            PrePos_q2_1,pre_2,Prep_ans_2,
            PrePos_q3_1,pre_3,Prep_ans_3,
            PrePos_q4_1,pre_4,Prep_ans_4,
            PrePos_q5_1,pre_5,Prep_ans_5
            ;

    /**
     * Only sets up the static header and the click sound; no request or countdown starts until
     * start() is called, so opening the screen loads nothing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        head.setText(R.string.exam_title_2019);
        ustaz.setText(R.string.ustaz);
        // Created once here and played on each accepted start(), so start() relies on onCreate
        // having run.
        mp= MediaPlayer.create(Ex_2019_Start.this, R.raw.click_sound);
    }

    /**
     * Builds a new OkHttpClient and Retrofit on every call, enqueues one request for 2019 and
     * returns at once. On Android, Retrofit delivers the callbacks on the main thread, so the
     * static fields, the dialog and the countdown end are all touched from one thread.
     */
    protected void call(){

        // Every request through this client gets the Authorization header; the interceptor copies
        // the original request and keeps its method and body, so only the header is added.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();

                        Request req = original.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(original.method(), original.body())
                                .build();

                        return chain.proceed(req);
                    }
                })
                .build();

        // The base URL is the address from RetrofitClient.server() with FinalApi/public/ appended,
        // and that appended path supplies the trailing slash Retrofit requires of a base URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        // The year goes to the API as the number 2019, and the reply is a list of posts rather
        // than a single object.
        Call <List<LangPost>> call = jsonPlaceHolderApi.getlangPost(2019);

        // Counted before enqueue so a countdown end that fires before the reply sees the request
        // as out. Each callback lowers the count once, at its start, so it is back to zero when
        // every reply or failure has arrived.
        mRequestsOut++;
        // Drops an end parked by an earlier countdown, so an older reply still in flight cannot
        // run that stale end; the countdown start() has just begun will park itself again if it
        // needs to.
        mWaiting = null;
        call.enqueue(new Callback<List<LangPost>>() {
            @Override
            public void onResponse(Call<List<LangPost>> call, retrofit2.Response<List<LangPost>> response) {
                mRequestsOut--;
                // A reply with an error status. After the toast, a parked end runs with the count
                // already lowered, so it opens the next screen only if an earlier load set gram_1;
                // otherwise it shows its own toast. The dialog is then closed.
                if(!response.isSuccessful()){
                    response.code();
                    Toast.makeText(Ex_2019_Start.this,"Failed to connect", Toast.LENGTH_LONG).show();
                    if (mWaiting != null) mWaiting.onFinish();
                    dialog.cancel();dialog.hide();return;
                }
                List <LangPost>langPosts=response.body();
                // A successful reply with no body leaves every field untouched. A parked end runs
                // now; if none is parked, the countdown end later closes the dialog and shows the
                // failure toast if gram_1 is still null.
                if(langPosts==null){
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                // Every element writes to the same fields, so with several elements the last one
                // wins; an empty list leaves all fields as they were, gram_1 included.
                for(LangPost langPost: langPosts){
                    // Values are stored as the getters return them, null included, and only gram_1
                    // is tested later.
                    gram_1  = langPost.getLanguagegram_1();
                    gram_2  = langPost.getLanguagegram_2();
                    gram_3  = langPost.getLanguagegram_3();
                    gram_4  = langPost.getLanguagegram_4();
                    gram_5  = langPost.getLanguagegram_5();
                    gram_6  = langPost.getLanguagegram_6();
                    gram_7  = langPost.getLanguagegram_7();
                    gram_8  = langPost.getLanguagegram_8();
                    gram_9  = langPost.getLanguagegram_9();
                    gram_10 = langPost.getLanguagegram_10();
                    gram_11 = langPost.getLanguagegram_11();
                    gram_12 = langPost.getLanguagegram_12();
                    gram_13 = langPost.getLanguagegram_13();
                    gram_14 = langPost.getLanguagegram_14();
                    gram_15 = langPost.getLanguagegram_15();
                    verb_1  = langPost.getLanguageverb_1();
                    verb_2  = langPost.getLanguageverb_2();
                    verb_3  = langPost.getLanguageverb_3();
                    verb_4  = langPost.getLanguageverb_4();
                    verb_5  = langPost.getLanguageverb_5();
                    verb_6  = langPost.getLanguageverb_6();
                    verb_7  = langPost.getLanguageverb_7();
                    verb_8  = langPost.getLanguageverb_8();
                    verb_9  = langPost.getLanguageverb_9();
                    verb_10 = langPost.getLanguageverb_10();
                    verb_11 = langPost.getLanguageverb_11();
                    verb_12 = langPost.getLanguageverb_12();
                    verb_13 = langPost.getLanguageverb_13();
                    verb_14 = langPost.getLanguageverb_14();
                    verb_15 = langPost.getLanguageverb_15();
                    v1_ans  = langPost.getLanguagev1_ans();
                    v2_ans  = langPost.getLanguagev2_ans();
                    v3_ans  = langPost.getLanguagev3_ans();
                    v4_ans  = langPost.getLanguagev4_ans();
                    v5_ans  = langPost.getLanguagev5_ans();
                    v6_ans  = langPost.getLanguagev6_ans();
                    v7_ans  = langPost.getLanguagev7_ans();
                    v8_ans  = langPost.getLanguagev8_ans();
                    v9_ans  = langPost.getLanguagev9_ans();
                    v10_ans = langPost.getLanguagev10_ans();
                    v11_ans = langPost.getLanguagev11_ans();
                    v12_ans = langPost.getLanguagev12_ans();
                    v13_ans = langPost.getLanguagev13_ans();
                    v14_ans = langPost.getLanguagev14_ans();
                    v15_ans = langPost.getLanguagev15_ans();
                    Prefix_sen_1= langPost.getLanguagePrefix_sen_1();
                    Prefix_sen_2= langPost.getLanguagePrefix_sen_2();
                    Prefix_sen_3= langPost.getLanguagePrefix_sen_3();
                    Prefix_sen_4= langPost.getLanguagePrefix_sen_4();
                    Prefix_sen_5= langPost.getLanguagePrefix_sen_5();
                    prefix_1 = langPost.getLanguageprefix_1();
                    prefix_2 = langPost.getLanguageprefix_2();
                    prefix_3 = langPost.getLanguageprefix_3();
                    prefix_4 = langPost.getLanguageprefix_4();
                    prefix_5 = langPost.getLanguageprefix_5();
                    prefix_6 = langPost.getLanguageprefix_6();
                    prefix_7 = langPost.getLanguageprefix_7();
                    prefix_8 = langPost.getLanguageprefix_8();
                    prefix_9 = langPost.getLanguageprefix_9();
                    prefix_10 = langPost.getLanguageprefix_10();
                    p1_ans = langPost.getLanguagep1_ans();
                    p2_ans = langPost.getLanguagep2_ans();
                    p3_ans = langPost.getLanguagep3_ans();
                    p4_ans = langPost.getLanguagep4_ans();
                    p5_ans = langPost.getLanguagep5_ans();
                    p6_ans = langPost.getLanguagep6_ans();
                    p7_ans = langPost.getLanguagep7_ans();
                    p8_ans = langPost.getLanguagep8_ans();
                    p9_ans = langPost.getLanguagep9_ans();
                    p10_ans = langPost.getLanguagep10_ans();
                    Suffix_sen_1= langPost.getLanguageSuffix_sen_1();
                    Suffix_sen_2= langPost.getLanguageSuffix_sen_2();
                    Suffix_sen_3= langPost.getLanguageSuffix_sen_3();
                    Suffix_sen_4= langPost.getLanguageSuffix_sen_4();
                    Suffix_sen_5= langPost.getLanguageSuffix_sen_5();
                    suffix_1 = langPost.getLanguagesuffix_1();
                    suffix_2 = langPost.getLanguagesuffix_2();
                    suffix_3 = langPost.getLanguagesuffix_3();
                    suffix_4 = langPost.getLanguagesuffix_4();
                    suffix_5 = langPost.getLanguagesuffix_5();
                    suffix_6 = langPost.getLanguagesuffix_6();
                    suffix_7 = langPost.getLanguagesuffix_7();
                    suffix_8 = langPost.getLanguagesuffix_8();
                    suffix_9 = langPost.getLanguagesuffix_9();
                    suffix_10 = langPost.getLanguagesuffix_10();
                    s1_ans = langPost.getLanguages1_ans();
                    s2_ans = langPost.getLanguages2_ans();
                    s3_ans = langPost.getLanguages3_ans();
                    s4_ans = langPost.getLanguages4_ans();
                    s5_ans = langPost.getLanguages5_ans();
                    s6_ans = langPost.getLanguages6_ans();
                    s7_ans = langPost.getLanguages7_ans();
                    s8_ans = langPost.getLanguages8_ans();
                    s9_ans = langPost.getLanguages9_ans();
                    s10_ans = langPost.getLanguages10_ans();
                    word_1 = langPost.getLanguageword_1();
                    word_2 = langPost.getLanguageword_2();
                    word_3 = langPost.getLanguageword_3();
                    word_4 = langPost.getLanguageword_4();
                    word_5 = langPost.getLanguageword_5();
                    word_6 = langPost.getLanguageword_6();
                    word_7 = langPost.getLanguageword_7();
                    word_8 = langPost.getLanguageword_8();
                    word_9 = langPost.getLanguageword_9();

                    word_10 = langPost.getLanguageword_10();
                    word_11 = langPost.getLanguageword_11();
                    word_12 = langPost.getLanguageword_12();
                    word_13 = langPost.getLanguageword_13();
                    word_14 = langPost.getLanguageword_14();
                    word_15 = langPost.getLanguageword_15();
                    w1_ans = langPost.getLanguagew1_ans();
                    w2_ans = langPost.getLanguagew2_ans();
                    w3_ans = langPost.getLanguagew3_ans();
                    w4_ans = langPost.getLanguagew4_ans();
                    w5_ans = langPost.getLanguagew5_ans();
                    w6_ans = langPost.getLanguagew6_ans();
                    w7_ans = langPost.getLanguagew7_ans();
                    w8_ans = langPost.getLanguagew8_ans();
                    w9_ans = langPost.getLanguagew9_ans();
                    w10_ans = langPost.getLanguagew10_ans();
                    w11_ans = langPost.getLanguagew11_ans();
                    w12_ans = langPost.getLanguagew12_ans();
                    w13_ans = langPost.getLanguagew13_ans();
                    w14_ans = langPost.getLanguagew14_ans();
                    w15_ans = langPost.getLanguagew15_ans();
                    PrePos_q1_1= langPost.getLanguagePrePos_q1_1();
                    PrePos_q2_1= langPost.getLanguagePrePos_q2_1();
                    PrePos_q3_1= langPost.getLanguagePrePos_q3_1();
                    PrePos_q4_1= langPost.getLanguagePrePos_q4_1();
                    PrePos_q5_1= langPost.getLanguagePrePos_q5_1();
                    pre_1 = langPost.getLanguagepre_1();
                    pre_2 = langPost.getLanguagepre_2();
                    pre_3 = langPost.getLanguagepre_3();
                    pre_4 = langPost.getLanguagepre_4();
                    pre_5 = langPost.getLanguagepre_5();
                    Prep_ans_1= langPost.getLanguagePrep_ans_1();
                    Prep_ans_2= langPost.getLanguagePrep_ans_2();
                    Prep_ans_3= langPost.getLanguagePrep_ans_3();
                    Prep_ans_4= langPost.getLanguagePrep_ans_4();
                    Prep_ans_5= langPost.getLanguagePrep_ans_5();
                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }
            // Runs when no reply arrives, for example on a network error. It closes the dialog,
            // shows a long toast and, as the other paths do, hands over to a parked countdown end
            // after the count has been lowered.
            @Override
            public void onFailure(Call<List<LangPost>> call, Throwable t) {
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(Ex_2019_Start.this,"هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();
                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }

    /**
     * Pins the screen to its current orientation family, landscape or portrait, while the sensor
     * can still flip between the two sides of it. Without this, turning the device during loading
     * would by default recreate the activity, while the countdown and request still belong to the
     * old instance.
     */
    public void lockOri(){
        Configuration configuration= getResources().getConfiguration();
        if(configuration.orientation==Configuration.ORIENTATION_LANDSCAPE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * Takes a View so it can be wired as a click handler. startTimer runs before call(), so
     * mCountDownTimer is set at once and repeat presses return early until the countdown ends.
     */
    public void start(View v){
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        lockOri();
        dialog= new ProgressDialog(Ex_2019_Start.this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Examly server");
        // setCancelable(true) lets the user dismiss the dialog, but that stops neither the
        // countdown nor the request, so the next screen can still open afterwards.
        dialog.show();dialog.setCancelable(true);call();
        mp.start();
}

    private MediaPlayer mp ;
    /**
     * Counts down from mTimeLeftInMillis with one-second ticks that do nothing; only the end
     * matters, so the countdown sets the shortest wait before the next screen opens.
     */
    private void startTimer() {
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }
            @Override
            public void onFinish() {
                // Cleared first, so start() accepts a new press once the countdown is over,
                // whether or not the screen opens.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Worked case: the reply is slow, so at the end mRequestsOut is 1 and gram_1 is
                // null, and this end stores itself in mWaiting and returns. When the reply comes,
                // the callback lowers the count to 0, fills gram_1 and calls this onFinish
                // directly, which now passes the test without restarting the countdown. If the
                // reply came first, the count is 0 and gram_1 is set, so the end goes straight on.
                // A gram_1 left from an earlier load also skips the wait, even while a new request
                // is out.
                if (mRequestsOut > 0 && gram_1 == null) {
                    mWaiting = this;
                    return;
                }
                // The dialog is closed on both outcomes, and a non-null gram_1 is the only test of
                // whether data is ready.
                dialog.cancel();
                dialog.hide();
                if(gram_1 != null) {
                    Intent intent = new Intent(Ex_2019_Start.this, Ex_2019_Grammar_1.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(Ex_2019_Start.this,"هنالك مشكلة في الاتصال_ كرر المحاولة",Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }

    /**
     * Stops a running countdown and drops a parked end, so a reply that comes after the activity
     * is gone does not run onFinish and open the next screen from it.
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
