/*
 * Shows the start screen for the 2013 exam, loads its questions from a server and opens
 * Ex_2013_Grammar_1 once they have arrived. The start button starts a CountDownTimer, locks the
 * orientation, shows a progress dialog and sends one Retrofit request. A successful reply copies
 * each post's values into the static string fields. The decision to navigate is made in the
 * timer's onFinish. If the countdown ends while a request is still out and gram_1 is still null,
 * that end is parked in mWaiting, and the reply or failure callback runs it later. mRequestsOut,
 * mWaiting and mCountDownTimer are the state the button, the timer and the callbacks share.
 */
package com.garrevex.english.language.gazeera.ex_2013;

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

public class Ex_2013_Start extends AppCompatActivity {

    /**
     * Created in onCreate and played as a click sound at the end of start.
     */
    private MediaPlayer mp;
    /**
     * Static, so the timer and the network callbacks can close it. start creates it before call
     * runs, so both callbacks find it set.
     */
    public static ProgressDialog dialog;
    /**
     * This is the full wait before onFinish decides whether to continue, unless the request is
     * still out then. It is read once, when startTimer builds the CountDownTimer.
     */
    long mTimeLeftInMillis = Launch.START_TIME ;
    /**
     * Built once when the class loads and sent by the interceptor in call as the Authorization
     * header. NO_WRAP keeps Base64 from adding line breaks, which would not be valid inside a
     * header value.
     */
    private static final String AUTH= "Basic "+ Base64.encodeToString( "USERNAME:PASSWORD".getBytes(),Base64.NO_WRAP) ;
    /**
     * Static, so values from an earlier reply stay for later instances in the same process. Each
     * successful reply overwrites them. onFinish uses only gram_1: when it is not null, the screen
     * counts the load as done.
     */
    protected static String gram_1,gram_2,gram_3,gram_4,gram_5,gram_6,gram_7,gram_8,gram_9,gram_10,gram_11,gram_12,gram_13,gram_14,gram_15,
            verb_1,verb_2,verb_3,verb_4,verb_5,verb_6,verb_7,verb_8,verb_9,verb_10,verb_11,verb_12,verb_13,verb_14,verb_15,
            v1_ans,v2_ans,v3_ans,v4_ans,v5_ans,v6_ans,v7_ans,v8_ans,v9_ans,v10_ans,v11_ans,v12_ans,v13_ans,v14_ans,v15_ans,
            Prefix_sen_1,Prefix_sen_2,Prefix_sen_3,Prefix_sen_4,Prefix_sen_5,
            prefix_1,prefix_2,prefix_3,prefix_4,prefix_5,prefix_6,prefix_7,prefix_8, prefix_9, prefix_10,
            p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans,p7_ans,p8_ans,p9_ans,p10_ans,
            Suffix_sen_1,Suffix_sen_2,Suffix_sen_3,Suffix_sen_4,Suffix_sen_5,
            suffix_1,suffix_2,suffix_3,suffix_4,suffix_5,suffix_6,suffix_7,suffix_8,suffix_9,suffix_10,
            s1_ans,s2_ans,s3_ans,s4_ans,s5_ans,s6_ans,s7_ans,s8_ans,s9_ans,s10_ans,
            word_1,word_2,word_3,word_4,word_5,word_6,word_7,word_8,word_9,word_10,word_11,word_12,word_13,word_14,word_15,
            w1_ans,w2_ans,w3_ans,w4_ans,w5_ans,w6_ans,w7_ans,w8_ans,w9_ans,w10_ans,w11_ans,w12_ans,w13_ans,w14_ans,w15_ans,
            PrePos_q1_1,PrePos_q2_1,PrePos_q3_1,PrePos_q4_1,PrePos_q5_1,
            pre_1,pre_2,pre_3,pre_4,pre_5,Prep_ans_1,Prep_ans_2,Prep_ans_3,Prep_ans_4,Prep_ans_5,year;


    TextView head,ustaz;
    /**
     * Not null only while a countdown runs. start uses this to ignore repeated presses, and
     * onFinish clears it so the button works again.
     */
    CountDownTimer mCountDownTimer ;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Incremented in call before the request is enqueued and decremented first thing in both
     * callbacks. Retrofit on Android delivers callbacks on the main thread, which is also where
     * the timer callbacks run.
     */
    int mRequestsOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head=findViewById(R.id.head);
        ustaz=findViewById(R.id.ustaz);
        head.setText(R.string.gaz_exam_title_2013);
        ustaz.setText(R.string.ustaz);
        mp = MediaPlayer.create(this,R.raw.click_sound);
    }

    protected void call() {
        // A new client is built on each call. Its interceptor copies every outgoing request,
        // keeping the same method and body, and adds the Authorization header.
        okhttp3.OkHttpClient okClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();

                        Request request = original.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(original.method(), original.body())
                                .build();

                        return chain.proceed(request);
                    }
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okClient)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        // The argument 3013 is passed to getlangPost as it stands.
        retrofit2.Call<List<LangPost>> call = jsonPlaceHolderApi.getlangPost(3013);

        // The count goes up before enqueue so that a countdown ending at any point after this sees
        // the request as out. Clearing mWaiting drops an end parked by an earlier countdown. That
        // case arises when the button is pressed again during a deferred wait, because
        // mCountDownTimer is already null then; the new timer started by start makes the decision
        // instead.
        mRequestsOut++;
        mWaiting = null;
        call.enqueue(new Callback<List<LangPost>>() {
            @Override
            public void onResponse(retrofit2.Call<List<LangPost>> call, retrofit2.Response<List<LangPost>> response) {
                // Decremented before anything else so that the parked onFinish, run at the end of
                // this method, sees no request out and goes on to decide.
                mRequestsOut--;

                // The only outcome of an unsuccessful status is the toast, dismissing the dialog
                // and running a countdown that already ended. The fields keep whatever values they
                // already had.
                response.code();
                if (!response.isSuccessful()) {
                    response.code();
                    Toast.makeText(Ex_2013_Start.this, "Failed to connect", Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // A successful status with no body changes no fields. The parked end still runs,
                // and it navigates only if gram_1 already held a value from an earlier reply.
                if (response.body() == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                // Every post in the list writes the same fields, so the last post wins. An empty
                // list leaves all fields as they were.
                for (LangPost langPost : response.body()) {

                    gram_1       =langPost.getLanguagegram_1();
                    gram_2       =langPost.getLanguagegram_2();
                    gram_3       =langPost.getLanguagegram_3();
                    gram_4       =langPost.getLanguagegram_4();
                    gram_5       =langPost.getLanguagegram_5();
                    gram_6       =langPost.getLanguagegram_6();
                    gram_7       =langPost.getLanguagegram_7();
                    gram_8       =langPost.getLanguagegram_8();
                    gram_9       =langPost.getLanguagegram_9();
                    gram_10       =langPost.getLanguagegram_10();
                    gram_11       =langPost.getLanguagegram_11();
                    gram_12       =langPost.getLanguagegram_12();
                    gram_13       =langPost.getLanguagegram_13();
                    gram_14       =langPost.getLanguagegram_14();
                    gram_15       =langPost.getLanguagegram_15();
                    verb_1       =langPost.getLanguageverb_1();
                    verb_2       =langPost.getLanguageverb_2();
                    verb_3       =langPost.getLanguageverb_3();
                    verb_4       =langPost.getLanguageverb_4();
                    verb_5       =langPost.getLanguageverb_5();
                    verb_6       =langPost.getLanguageverb_6();
                    verb_7       =langPost.getLanguageverb_7();
                    verb_8       =langPost.getLanguageverb_8();
                    verb_9       =langPost.getLanguageverb_9();
                    verb_10       =langPost.getLanguageverb_10();
                    verb_11       =langPost.getLanguageverb_11();
                    verb_12       =langPost.getLanguageverb_12();
                    verb_13       =langPost.getLanguageverb_13();
                    verb_14       =langPost.getLanguageverb_14();
                    verb_15       =langPost.getLanguageverb_15();
                    v1_ans       =langPost.getLanguagev1_ans();
                    v2_ans       =langPost.getLanguagev2_ans();
                    v3_ans       =langPost.getLanguagev3_ans();
                    v4_ans       =langPost.getLanguagev4_ans();
                    v5_ans       =langPost.getLanguagev5_ans();
                    v6_ans       =langPost.getLanguagev6_ans();
                    v7_ans       =langPost.getLanguagev7_ans();
                    v8_ans       =langPost.getLanguagev8_ans();
                    v9_ans       =langPost.getLanguagev9_ans();
                    v10_ans       =langPost.getLanguagev10_ans();
                    v11_ans       =langPost.getLanguagev11_ans();
                    v12_ans       =langPost.getLanguagev12_ans();
                    v13_ans       =langPost.getLanguagev13_ans();
                    v14_ans       =langPost.getLanguagev14_ans();
                    v15_ans       =langPost.getLanguagev15_ans();
                    Prefix_sen_1       =langPost.getLanguagePrefix_sen_1();
                    Prefix_sen_2       =langPost.getLanguagePrefix_sen_2();
                    Prefix_sen_3       =langPost.getLanguagePrefix_sen_3();
                    Prefix_sen_4       =langPost.getLanguagePrefix_sen_4();
                    Prefix_sen_5       =langPost.getLanguagePrefix_sen_5();
                    prefix_1       =langPost.getLanguageprefix_1();
                    prefix_2       =langPost.getLanguageprefix_2();
                    prefix_3       =langPost.getLanguageprefix_3();
                    prefix_4       =langPost.getLanguageprefix_4();
                    prefix_5       =langPost.getLanguageprefix_5();
                    prefix_6       =langPost.getLanguageprefix_6();
                    prefix_7       =langPost.getLanguageprefix_7();
                    prefix_8       =langPost.getLanguageprefix_8();
                    prefix_9       =langPost.getLanguageprefix_9();
                    prefix_10       =langPost.getLanguageprefix_10();
                    p1_ans       =langPost.getLanguagep1_ans();
                    p2_ans       =langPost.getLanguagep2_ans();
                    p3_ans       =langPost.getLanguagep3_ans();
                    p4_ans       =langPost.getLanguagep4_ans();
                    p5_ans       =langPost.getLanguagep5_ans();
                    p6_ans       =langPost.getLanguagep6_ans();
                    p7_ans       =langPost.getLanguagep7_ans();
                    p8_ans       =langPost.getLanguagep8_ans();
                    p9_ans       =langPost.getLanguagep9_ans();
                    p10_ans       =langPost.getLanguagep10_ans();
                    Suffix_sen_1       =langPost.getLanguageSuffix_sen_1();
                    Suffix_sen_2       =langPost.getLanguageSuffix_sen_2();
                    Suffix_sen_3       =langPost.getLanguageSuffix_sen_3();
                    Suffix_sen_4      =langPost.getLanguageSuffix_sen_4();
                    Suffix_sen_5       =langPost.getLanguageSuffix_sen_5();
                    suffix_1       =langPost.getLanguagesuffix_1();
                    suffix_2       =langPost.getLanguagesuffix_2();
                    suffix_3       =langPost.getLanguagesuffix_3();
                    suffix_4       =langPost.getLanguagesuffix_4();
                    suffix_5       =langPost.getLanguagesuffix_5();
                    suffix_6       =langPost.getLanguagesuffix_6();
                    suffix_7       =langPost.getLanguagesuffix_7();
                    suffix_8       =langPost.getLanguagesuffix_8();
                    suffix_9       =langPost.getLanguagesuffix_9();
                    suffix_10       =langPost.getLanguagesuffix_10();
                    s1_ans       =langPost.getLanguages1_ans();
                    s2_ans       =langPost.getLanguages2_ans();
                    s3_ans       =langPost.getLanguages3_ans();
                    s4_ans       =langPost.getLanguages4_ans();
                    s5_ans       =langPost.getLanguages5_ans();
                    s6_ans       =langPost.getLanguages6_ans();
                    s7_ans       =langPost.getLanguages7_ans();
                    s8_ans       =langPost.getLanguages8_ans();
                    s9_ans       =langPost.getLanguages9_ans();
                    s10_ans       =langPost.getLanguages10_ans();
                    word_1       =langPost.getLanguageword_1();
                    word_2       =langPost.getLanguageword_2();
                    word_3       =langPost.getLanguageword_3();
                    word_4       =langPost.getLanguageword_4();
                    word_5       =langPost.getLanguageword_5();
                    word_6       =langPost.getLanguageword_6();
                    word_7       =langPost.getLanguageword_7();
                    word_8       =langPost.getLanguageword_8();
                    word_9       =langPost.getLanguageword_9();
                    word_10       =langPost.getLanguageword_10();
                    word_11       =langPost.getLanguageword_11();
                    word_12       =langPost.getLanguageword_12();
                    word_13       =langPost.getLanguageword_13();
                    word_14       =langPost.getLanguageword_14();
                    word_15       =langPost.getLanguageword_15();
                    w1_ans       =langPost.getLanguagew1_ans();
                    w2_ans       =langPost.getLanguagew2_ans();
                    w3_ans       =langPost.getLanguagew3_ans();
                    w4_ans       =langPost.getLanguagew4_ans();
                    w5_ans       =langPost.getLanguagew5_ans();
                    w6_ans       =langPost.getLanguagew6_ans();
                    w7_ans       =langPost.getLanguagew7_ans();
                    w8_ans       =langPost.getLanguagew8_ans();
                    w9_ans       =langPost.getLanguagew9_ans();
                    w10_ans       =langPost.getLanguagew10_ans();
                    w11_ans       =langPost.getLanguagew11_ans();
                    w12_ans       =langPost.getLanguagew12_ans();
                    w13_ans       =langPost.getLanguagew13_ans();
                    w14_ans       =langPost.getLanguagew14_ans();
                    w15_ans       =langPost.getLanguagew15_ans();
                    PrePos_q1_1       =langPost.getLanguagePrePos_q1_1();
                    PrePos_q2_1       =langPost.getLanguagePrePos_q2_1();
                    PrePos_q3_1       =langPost.getLanguagePrePos_q3_1();
                    PrePos_q4_1       =langPost.getLanguagePrePos_q4_1();
                    PrePos_q5_1       =langPost.getLanguagePrePos_q5_1();
                    pre_1       =langPost.getLanguagepre_1();
                    pre_2       =langPost.getLanguagepre_2();
                    pre_3       =langPost.getLanguagepre_3();
                    pre_4       =langPost.getLanguagepre_4();
                    pre_5       =langPost.getLanguagepre_5();
                    Prep_ans_1       =langPost.getLanguagePrep_ans_1();
                    Prep_ans_2       =langPost.getLanguagePrep_ans_2();
                    Prep_ans_3       =langPost.getLanguagePrep_ans_3();
                    Prep_ans_4       =langPost.getLanguagePrep_ans_4();
                    Prep_ans_5       =langPost.getLanguagePrep_ans_5();
                }

                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }
            @Override
            public void onFailure(retrofit2.Call<List<LangPost>> call, Throwable t) {
                // A failure also counts the request as finished, so the parked end can run. With
                // gram_1 still null, it shows its own toast and does not navigate.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(Ex_2013_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();
                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }

    /**
     * Pins the screen to its current orientation while allowing the sensor to flip within it, for
     * example between normal and reverse landscape. A rotation that would recreate the activity is
     * avoided while the timer and request belong to this instance.
     */
    public void lockOri(){
        if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * This is the button handler. The order is timer, orientation lock, dialog, then request.
     * Pressing it again while the timer runs does nothing.
     */
    public void start(View view) {
        // The check works only while the countdown runs. Once onFinish has cleared the field, even
        // if it deferred itself, a new press starts another timer and request.
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        lockOri();

        // A new dialog replaces the static one on each accepted press, so the callbacks close the
        // dialog from the latest press.
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to eClass server");
        dialog.show();

        // Let the user cancel the dialog
        dialog.setCancelable(true);

        // The request is sent after startTimer, so mCountDownTimer is already set when call runs.
        call();

        mp.start();
    }
    private void startTimer() {
        // Navigation depends on this timer, and on the network reply only if it comes later. When
        // mTimeLeftInMillis (from Launch.START_TIME) runs out, onFinish checks whether gram_1 has
        // been filled. A reply that arrives after that point runs this check itself when it comes.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
            // Ticks every 1000 ms but does nothing. Only the end matters; for example, a
            // START_TIME of 5000 gives an end about five seconds after the press.
            @Override public void onTick(long millisUntilFinished) {
            }
            @Override public void onFinish() {
                // Cleared first, so start accepts a new press even when this end is parked and
                // waits for a reply.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // The end waits only when both conditions hold. With no request out, or with
                // gram_1 already filled from any earlier reply, it decides at once.
                if (mRequestsOut > 0 && gram_1 == null) {
                    mWaiting = this;
                    return;
                }
                // Reached only when the end no longer waits. The dialog closes whether the outcome
                // is navigation or the error toast.
                dialog.cancel();
                dialog.hide();
                // gram_1 stands in for the whole set of fields. A reply whose first grammar value
                // is null counts as a failed load even if other fields were set.
                if (gram_1 !=null) {
                    Intent intent = new Intent(Ex_2013_Start.this, Ex_2013_Grammar_1.class);
                    Ex_2013_Start.this.startActivity(intent);
                }else {
                    Toast.makeText(Ex_2013_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            // Stops a countdown that is still running, so onFinish cannot use the dialog or start
            // an activity from a destroyed screen.
            mCountDownTimer.cancel();
        }
        // Covers the case where the countdown has already ended and parked itself. Without this, a
        // late reply would run that end against this destroyed instance.
        mWaiting = null;
        super.onDestroy();
    }
}
