/*
 * Start-up screen that locks orientation, resets the translation and rating flags, starts
 * background music, marks registration as done and asks the server whether the installed version
 * may proceed. vers() shows a progress dialog and sends the package's versionName through
 * versioncheck. A 200 reply opens NewMain, a 202 or 203 reply opens the app's store page, and a
 * network failure shows a toast. The connect button calls vers() again, so the check can be
 * retried after a failure.
 */
package com.garrevex.english.access;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.access.newaccess.NewMain;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Launch extends AppCompatActivity {
    Button btnlupgrade, btnconnect;
    public static long START_TIME = 7000;
    /**
     * Both players are static, so they outlive this activity instance and can be reached as
     * Launch.mp and Launch.mp2.
     */
    public static MediaPlayer mp;
    public static MediaPlayer mp2;
    ProgressDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launch);

        btnlupgrade = findViewById(R.id.upgrade);
        btnconnect = findViewById(R.id.connect);

        lockOri();

        vers();

        /*-------------Translation---------*/
        // We need an Editor object to make preference changes.
        SharedPreferences.Editor editor = getSharedPreferences("translate", Context.MODE_PRIVATE).edit();
        // Every launch writes false to the translation flag and to each rating flag, so values
        // stored in an earlier session do not carry over.
        editor.putBoolean("show", false);
        editor.putBoolean("rating", false);
        editor.putBoolean("ratinglangexam", false);
        editor.putBoolean("ratinglanggexam", false);
        editor.putBoolean("ratinglangmexam", false);
        editor.putBoolean("ratinglangprefix", false);
        editor.putBoolean("ratinglangsuffix", false);
        editor.putBoolean("ratinglangirr", false);
        editor.putBoolean("ratingcomprexam", false);
        editor.putBoolean("ratingcomprgexam", false);
        editor.putBoolean("ratingcomprmoexam", false);
        editor.putBoolean("ratingTreexam", false);
        editor.putBoolean("ratingTregexam", false);
        editor.putBoolean("ratingTremexam", false);
        editor.putBoolean("ratingTFAexam", false);
        editor.putBoolean("ratingTFAgexam", false);
        editor.putBoolean("ratingTFAmexam", false);
        editor.putBoolean("ratingOMFexam", false);
        editor.putBoolean("ratingOMFgexam", false);
        editor.putBoolean("ratingOMFmexam", false);
        editor.apply();

        // mp2 starts playing as soon as it is created; mp is only created here and is never
        // started in this class.
        mp2 = MediaPlayer.create(this, R.raw.song);
        mp2.start();
        mp = MediaPlayer.create(this, R.raw.click_sound);

        /*-------------Registration---------*/
        SharedPreferences.Editor regprefs = getSharedPreferences("Register", Context.MODE_PRIVATE).edit();
        // Writes "ok" unconditionally, which is the value MainActivity compares against, so after
        // this screen has run every exam entry there opens the full activity instead of the demo.
        regprefs.putString("reg_main", "ok");
        regprefs.apply();
    }



    /**
     * Left empty so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    private void vers() {
        // A new dialog is created on every call, including retries from connect, and the field
        // then points at the newest one.
        dialog = new ProgressDialog(Launch.this);
        dialog.setMessage("Loading, please wait");
        dialog.show();
        dialog.setCancelable(true);

        // Stays null if the package lookup throws, and the request is still sent with that value.
        String FbVersion = null;
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            FbVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Call<LoginResponse> call = RetrofitVersion
                .getInstance()
                .getApi()
                .versioncheck(FbVersion);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginResponse loginResponse = response.body();

                // The status checks are independent, not an else chain; a 200 reply starts NewMain
                // and, when its body reports no error, also reaches the second dismissal below.
                if (response.code() == 200) {

                    Intent intent = new Intent(Launch.this, NewMain.class);
                    startActivity(intent);

                    dialog.cancel();
                    dialog.hide();
                }


                if (loginResponse != null && !loginResponse.isError()) {

                    dialog.cancel();
                    dialog.hide();
                }
                // A status other than 200, 202 or 203 starts nothing. The dialog then stays open
                // unless the body parsed and reports no error.
                if (response.code() == 202) {

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/" +
                            "store/apps/details?id=com.garrevex.english&hl=en"));
                    startActivity(intent);
                    dialog.cancel();
                    dialog.hide();

                }
                if (response.code() == 203) {

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/" +
                            "store/apps/details?id=com.garrevex.english&hl=en"));
                    startActivity(intent);

                    dialog.cancel();
                    dialog.hide();

                }

            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Only the dialog is closed here; the user can retry through the connect button.
                Toast.makeText(Launch.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();
                dialog.cancel();
                dialog.hide();
            }
        });

    }

    public void upgrade(View view) {
    }

    /**
     * Pins the screen to the orientation it has at creation. The sensor variant still lets it turn
     * to the opposite landscape or portrait side.
     */
    public void lockOri(){
        // Build screen orientation lock.
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

    }

    public void connect(View view) {
        vers();
    }
}
