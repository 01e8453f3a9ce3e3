/*
 * Runs a fixed-length countdown and a network request for the 2010 exam side by side, and opens
 * the first exam screen only when both the wait and the data are done. Pressing start calls
 * start(), which starts the timer, locks the orientation, shows a progress dialog and then calls
 * call(). call() copies every field of the reply into static strings. The timer's onFinish() and
 * the Retrofit callbacks coordinate through mRequestsOut, mWaiting and gram_1: whichever finishes
 * last closes the dialog and either launches Ex_2010_Grammar_1 or shows an error toast.
 */
package com.garrevex.english.language.exams.ex_2010;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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

public class Ex_2010_Start extends AppCompatActivity {

    /**
     * Question data filled in by call(). The fields are static, so they outlive this activity
     * instance and keep the values from an earlier load until a later reply overwrites them.
     * gram_1 also serves as the "data has arrived" flag in onFinish().
     */
    protected static String gram_1;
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

    /**
     * Filled in by call() from the matching getters on each LangPost; each stays null until a
     * reply with posts arrives.
     */
    protected static String PrePos_q1_1;
    protected static String PrePos_q2_1;
    protected static String PrePos_q3_1;
    protected static String PrePos_q4_1;
    protected static String PrePos_q5_1;

    /**
     * Prompts and their answers are paired field by field and copied together in the response
     * loop.
     */
    protected static String pre_1;
    protected static String Prep_ans_1;
    protected static String pre_2;
    protected static String Prep_ans_2;
    protected static String pre_3;
    protected static String Prep_ans_3;
    protected static String pre_4;
    protected static String Prep_ans_4;
    protected static String pre_5;
    protected static String Prep_ans_5;

    /**
     * Same static-field scheme as the groups above. Each numbered item has a matching answer field
     * set in the same response loop.
     */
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
    protected static String Prefix_sen_1;
    protected static String prefix_1;
    protected static String p1_ans;
    protected static String Prefix_sen_2;
    protected static String prefix_2;
    protected static String p2_ans;
    protected static String Prefix_sen_3;
    protected static String prefix_3;
    protected static String p3_ans;
    protected static String Prefix_sen_4;
    protected static String prefix_4;
    protected static String p4_ans;
    protected static String Prefix_sen_5;
    protected static String prefix_5;
    protected static String p5_ans;
    protected static String prefix_6;
    protected static String p6_ans;
    protected static String prefix_7;
    protected static String p7_ans;
    protected static String prefix_8;
    protected static String p8_ans;
    protected static String prefix_9;
    protected static String p9_ans;
    protected static String prefix_10;
    protected static String p10_ans;
    protected static String Suffix_sen_1;
    protected static String suffix_1;
    protected static String s1_ans;
    protected static String Suffix_sen_2;
    protected static String suffix_2;
    protected static String s2_ans;
    protected static String Suffix_sen_3;
    protected static String suffix_3;
    protected static String s3_ans;
    protected static String Suffix_sen_4;
    protected static String suffix_4;
    protected static String s4_ans;
    protected static String Suffix_sen_5;
    protected static String suffix_5;
    protected static String s5_ans;
    protected static String suffix_6;
    protected static String s6_ans;
    protected static String suffix_7;
    protected static String s7_ans;
    protected static String suffix_8;
    protected static String s8_ans;
    protected static String suffix_9;
    protected static String s9_ans;
    protected static String suffix_10;
    protected static String s10_ans;
    /**
     * Fifteen word items with their answers, copied last in the loop together with the PrePos and
     * pre groups.
     */
    protected static String word_1;
    protected static String w1_ans;
    protected static String word_2;
    protected static String w2_ans;
    protected static String word_3;
    protected static String w3_ans;
    protected static String word_4;
    protected static String w4_ans;
    protected static String word_5;
    protected static String w5_ans;
    protected static String word_6;
    protected static String w6_ans;
    protected static String word_7;
    protected static String w7_ans;
    protected static String word_8;
    protected static String w8_ans;
    protected static String word_9;
    protected static String w9_ans;
    protected static String word_10;
    protected static String w10_ans;
    protected static String word_11;
    protected static String w11_ans;
    protected static String word_12;
    protected static String w12_ans;
    protected static String word_13;
    protected static String w13_ans;
    protected static String word_14;
    protected static String w14_ans;
    protected static String word_15;
    protected static String w15_ans;
    protected static String year;
    /**
     * Created anew on each start(). It is closed by whichever path ends the load: the timer's end,
     * the reply's failure branch or onFailure. The same dialog may get cancel() and hide() more
     * than once.
     */
    public static ProgressDialog dialog;
    /**
     * Value for the HTTP Basic Authorization header. NO_WRAP keeps the Base64 output on one line,
     * because a line break inside a header value would break the request.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString(("API_USER:API_PASSWORD").getBytes(),
            Base64.NO_WRAP);
    TextView head;
    TextView ustaz;
    /**
     * Click sound, created in onCreate() and played at the end of start().
     */
    private MediaPlayer mp;

    /**
     * Non-null only while a countdown is running. start() uses it to ignore repeated taps, and
     * onFinish() resets it so a later tap can start again.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    int mRequestsOut;

    /**
     * Never decremented (onTick is empty), so every start waits the full Launch.START_TIME.
     */
    long mTimeLeftInMillis = Launch.START_TIME;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head = (TextView) findViewById(R.id.head);
        ustaz = (TextView) findViewById(R.id.ustaz);
        head.setText(R.string.exam_title_2010);
        ustaz.setText(R.string.ustaz);
        mp = MediaPlayer.create(this, R.raw.click_sound);

    }

    /**
     * Builds a fresh client and Retrofit instance on each call, then queues one request for the
     * 2010 posts. Its callbacks run the parked timer end when the timer has already finished.
     */
    protected void call() {
        OkHttpClient OkClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {

                        // Every request sent through this client gets the Authorization header.
                        // The copy keeps the original method and body so only the header changes.
                        Request request = chain.request();
                        Request.Builder builder = request.newBuilder().addHeader("Authorization", AUTH);
                        Request newRequest = builder.method(request.method(), request.body()).build();
                        return chain.proceed(newRequest);

                    }
                }).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkClient)
                .build();


        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        Call<List<LangPost>> call = jsonPlaceHolderApi.getlangPost(2010);

        // Counted before enqueue, so a timer end that fires before the reply sees the request as
        // still out. Clearing mWaiting drops any timer end parked by an earlier round.
        mRequestsOut++;
        mWaiting = null;
        call.enqueue(new Callback<List<LangPost>>() {
            @Override
            public void onResponse(Call<List<LangPost>> call, retrofit2.Response<List<LangPost>> response) {
                // Decremented first, so the parked onFinish() sees zero requests out and stops
                // waiting instead of parking itself again.
                mRequestsOut--;

                // For a non-2xx reply the dialog is closed here. Running the parked end then finds
                // gram_1 as before: it shows the retry toast if gram_1 is still null, or opens the
                // next screen if an earlier load left it set.
                if (!response.isSuccessful()) {
                    Toast.makeText(Ex_2010_Start.this, "Failed to connect", Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                List<LangPost> Posts = response.body();
                // A successful reply with no body leaves the fields untouched. The parked end
                // still runs so the screen does not stay on the dialog.
                if (Posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Each post overwrites every field. With several posts the last one's values win,
                // and an empty list leaves the fields as they were, which may be null.
                for (LangPost Post : Posts) {
                    gram_1 = Post.getLanguagegram_1();
                    gram_2 = Post.getLanguagegram_2();
                    gram_3 = Post.getLanguagegram_3();
                    gram_4 = Post.getLanguagegram_4();
                    gram_5 = Post.getLanguagegram_5();
                    gram_6 = Post.getLanguagegram_6();
                    gram_7 = Post.getLanguagegram_7();
                    gram_8 = Post.getLanguagegram_8();
                    gram_9 = Post.getLanguagegram_9();
                    gram_10 = Post.getLanguagegram_10();
                    gram_11 = Post.getLanguagegram_11();
                    gram_12 = Post.getLanguagegram_12();
                    gram_13 = Post.getLanguagegram_13();
                    gram_14 = Post.getLanguagegram_14();
                    gram_15 = Post.getLanguagegram_15();
                    verb_1 = Post.getLanguageverb_1();
                    verb_2 = Post.getLanguageverb_2();
                    verb_3 = Post.getLanguageverb_3();
                    verb_4 = Post.getLanguageverb_4();
                    verb_5 = Post.getLanguageverb_5();
                    verb_6 = Post.getLanguageverb_6();
                    verb_7 = Post.getLanguageverb_7();
                    verb_8 = Post.getLanguageverb_8();
                    verb_9 = Post.getLanguageverb_9();
                    verb_10 = Post.getLanguageverb_10();
                    verb_11 = Post.getLanguageverb_11();
                    verb_12 = Post.getLanguageverb_12();
                    verb_13 = Post.getLanguageverb_13();
                    verb_14 = Post.getLanguageverb_14();
                    verb_15 = Post.getLanguageverb_15();
                    v1_ans = Post.getLanguagev1_ans();
                    v2_ans = Post.getLanguagev2_ans();
                    v3_ans = Post.getLanguagev3_ans();
                    v4_ans = Post.getLanguagev4_ans();
                    v5_ans = Post.getLanguagev5_ans();
                    v6_ans = Post.getLanguagev6_ans();
                    v7_ans = Post.getLanguagev7_ans();
                    v8_ans = Post.getLanguagev8_ans();
                    v9_ans = Post.getLanguagev9_ans();
                    v10_ans = Post.getLanguagev10_ans();
                    v11_ans = Post.getLanguagev11_ans();
                    v12_ans = Post.getLanguagev12_ans();
                    v13_ans = Post.getLanguagev13_ans();
                    v14_ans = Post.getLanguagev14_ans();
                    v15_ans = Post.getLanguagev15_ans();
                    Prefix_sen_1 = Post.getLanguagePrefix_sen_1();
                    Prefix_sen_2 = Post.getLanguagePrefix_sen_2();
                    Prefix_sen_3 = Post.getLanguagePrefix_sen_3();
                    Prefix_sen_4 = Post.getLanguagePrefix_sen_4();
                    Prefix_sen_5 = Post.getLanguagePrefix_sen_5();
                    prefix_1 = Post.getLanguageprefix_1();
                    prefix_2 = Post.getLanguageprefix_2();
                    prefix_3 = Post.getLanguageprefix_3();
                    prefix_4 = Post.getLanguageprefix_4();
                    prefix_5 = Post.getLanguageprefix_5();
                    prefix_6 = Post.getLanguageprefix_6();
                    prefix_7 = Post.getLanguageprefix_7();
                    prefix_8 = Post.getLanguageprefix_8();
                    prefix_9 = Post.getLanguageprefix_9();
                    prefix_10 = Post.getLanguageprefix_10();
                    p1_ans = Post.getLanguagep1_ans();
                    p2_ans = Post.getLanguagep2_ans();
                    p3_ans = Post.getLanguagep3_ans();
                    p4_ans = Post.getLanguagep4_ans();
                    p5_ans = Post.getLanguagep5_ans();
                    p6_ans = Post.getLanguagep6_ans();
                    p7_ans = Post.getLanguagep7_ans();
                    p8_ans = Post.getLanguagep8_ans();
                    p9_ans = Post.getLanguagep9_ans();
                    p10_ans = Post.getLanguagep10_ans();
                    Suffix_sen_1 = Post.getLanguageSuffix_sen_1();
                    Suffix_sen_2 = Post.getLanguageSuffix_sen_2();
                    Suffix_sen_3 = Post.getLanguageSuffix_sen_3();
                    Suffix_sen_4 = Post.getLanguageSuffix_sen_4();
                    Suffix_sen_5 = Post.getLanguageSuffix_sen_5();
                    suffix_1 = Post.getLanguagesuffix_1();
                    suffix_2 = Post.getLanguagesuffix_2();
                    suffix_3 = Post.getLanguagesuffix_3();
                    suffix_4 = Post.getLanguagesuffix_4();
                    suffix_5 = Post.getLanguagesuffix_5();
                    suffix_6 = Post.getLanguagesuffix_6();
                    suffix_7 = Post.getLanguagesuffix_7();
                    suffix_8 = Post.getLanguagesuffix_8();
                    suffix_9 = Post.getLanguagesuffix_9();
                    suffix_10 = Post.getLanguagesuffix_10();
                    s1_ans = Post.getLanguages1_ans();
                    s2_ans = Post.getLanguages2_ans();
                    s3_ans = Post.getLanguages3_ans();
                    s4_ans = Post.getLanguages4_ans();
                    s5_ans = Post.getLanguages5_ans();
                    s6_ans = Post.getLanguages6_ans();
                    s7_ans = Post.getLanguages7_ans();
                    s8_ans = Post.getLanguages8_ans();
                    s9_ans = Post.getLanguages9_ans();
                    s10_ans = Post.getLanguages10_ans();
                    word_1 = Post.getLanguageword_1();
                    word_2 = Post.getLanguageword_2();
                    word_3 = Post.getLanguageword_3();
                    word_4 = Post.getLanguageword_4();
                    word_5 = Post.getLanguageword_5();
                    word_6 = Post.getLanguageword_6();
                    word_7 = Post.getLanguageword_7();
                    word_8 = Post.getLanguageword_8();
                    word_9 = Post.getLanguageword_9();
                    word_10 = Post.getLanguageword_10();
                    word_11 = Post.getLanguageword_11();
                    word_12 = Post.getLanguageword_12();
                    word_13 = Post.getLanguageword_13();
                    word_14 = Post.getLanguageword_14();
                    word_15 = Post.getLanguageword_15();
                    w1_ans = Post.getLanguagew1_ans();
                    w2_ans = Post.getLanguagew2_ans();
                    w3_ans = Post.getLanguagew3_ans();
                    w4_ans = Post.getLanguagew4_ans();
                    w5_ans = Post.getLanguagew5_ans();
                    w6_ans = Post.getLanguagew6_ans();
                    w7_ans = Post.getLanguagew7_ans();
                    w8_ans = Post.getLanguagew8_ans();
                    w9_ans = Post.getLanguagew9_ans();
                    w10_ans = Post.getLanguagew10_ans();
                    w11_ans = Post.getLanguagew11_ans();
                    w12_ans = Post.getLanguagew12_ans();
                    w13_ans = Post.getLanguagew13_ans();
                    w14_ans = Post.getLanguagew14_ans();
                    w15_ans = Post.getLanguagew15_ans();
                    PrePos_q1_1 = Post.getLanguagePrePos_q1_1();
                    PrePos_q2_1 = Post.getLanguagePrePos_q2_1();
                    PrePos_q3_1 = Post.getLanguagePrePos_q3_1();
                    PrePos_q4_1 = Post.getLanguagePrePos_q4_1();
                    PrePos_q5_1 = Post.getLanguagePrePos_q5_1();
                    pre_1 = Post.getLanguagepre_1();
                    pre_2 = Post.getLanguagepre_2();
                    pre_3 = Post.getLanguagepre_3();
                    pre_4 = Post.getLanguagepre_4();
                    pre_5 = Post.getLanguagepre_5();
                    Prep_ans_1 = Post.getLanguagePrep_ans_1();
                    Prep_ans_2 = Post.getLanguagePrep_ans_2();
                    Prep_ans_3 = Post.getLanguagePrep_ans_3();
                    Prep_ans_4 = Post.getLanguagePrep_ans_4();
                    Prep_ans_5 = Post.getLanguagePrep_ans_5();


                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }


            // A network or parsing failure. The dialog is closed and a toast is shown here, then
            // the parked end makes its decision from gram_1, just as in the unsuccessful-response
            // branch.
            @Override
            public void onFailure(Call<List<LangPost>> call, Throwable t) {
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(Ex_2010_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();

                if (mWaiting != null) mWaiting.onFinish();
            }
        });

    }

    /**
     * Pins the screen to its current orientation family while the load runs. A rotation would
     * otherwise recreate the activity, and the timer and request would be left pointing at the old
     * instance.
     */
    public void lockOri() {
        //lock the orientation from move
        int currentOrientation = this.getResources().getConfiguration().orientation;
        // 2 is Configuration.ORIENTATION_LANDSCAPE. Any other value, including undefined, falls
        // back to portrait. The sensor variants still allow flipping within the chosen family.
        if (currentOrientation == 2) this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        else this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    /**
     * Click handler for the start button. The order matters: dialog is assigned before call() and
     * before the timer can fire, because both the callbacks and onFinish() use it.
     */
    public void start(View view) {
        // A tap while a countdown is running does nothing, so only one timer and one request round
        // run at a time.
        if (mCountDownTimer != null) {
            return;
        }

        startTimer();
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Examhub server");
        dialog.show();
        // Cancelable, so the user can dismiss the dialog with back. The timer and request keep
        // running, and the screen may still open when they finish.
        dialog.setCancelable(true);

        call();

        mp.start();
    }

    /**
     * The wait is mTimeLeftInMillis, and longer only if the request is still out when it ends.
     * The data only counts if it has arrived by the end of that wait. A reply that lands after the
     * timer ends runs the check itself.
     */
    private void startTimer() {
        // Ticks every 1000 ms, but onTick does nothing. Only onFinish matters.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {


            }

            @Override
            public void onFinish() {
                // Cleared first, so start() accepts a new tap once this end has run, even if it
                // parks.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the timer ends while the reply is pending, so mRequestsOut is 1 and
                // gram_1 is null, and this end parks itself. The reply then decrements to 0, fills
                // the fields and calls onFinish() again. The check now fails, and the code opens
                // Ex_2010_Grammar_1. If the reply came first, this end finds mRequestsOut at 0 and
                // goes straight on.
                if (mRequestsOut > 0 && gram_1 == null) {
                    mWaiting = this;
                    return;
                }
                // Reached when no request is out or gram_1 is already set. Data left by an earlier
                // load opens the screen without waiting for the current reply.
                dialog.cancel();
                dialog.hide();
                // The decision rests only on gram_1, so a reply whose first grammar field is null
                // counts as no data.
                if (gram_1 != null) {
                    Intent intent = new Intent(Ex_2010_Start.this, Ex_2010_Grammar_1.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(Ex_2010_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
