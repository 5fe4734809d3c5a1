/*
 * Fetches the app configuration at launch and, on a non-empty reply, saves its first entry and
 * starts a five-second countdown. When the countdown ends it may fetch intro slides, and then
 * nextActivity either shows an update or maintenance dialog or opens IntroActivity or MainActivity
 * and finishes. AppConfig is set by the config reply and read by the timer, nextActivity and
 * showDialog, so none of them may run before that reply is stored. A failed or empty config reply
 * only reports the problem, so no countdown starts and nothing navigates.
 */
package com.gartarel.allphonkmusic.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.gartarel.allphonkmusic.App;
import com.gartarel.allphonkmusic.R;
import com.gartarel.allphonkmusic.databinding.DialogAllBinding;
import com.gartarel.allphonkmusic.model.ConfigResponse;
import com.gartarel.allphonkmusic.model.IntroResp;
import com.gartarel.allphonkmusic.restApi.ApiClient;
import com.gartarel.allphonkmusic.restApi.ApiInterface;
import com.gartarel.allphonkmusic.util.Constant;
import com.gartarel.allphonkmusic.util.Method;
import com.gartarel.allphonkmusic.util.Pref;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    private AlertDialog dialog;
    private CountDownTimer timer;
    /**
     * Whole seconds left in the countdown, rounded up by onTick and set to 0 in onFinish.
     */
    private long secondsRemaining;
    /**
     * Countdown length in seconds; createTimer multiplies it by 1000.
     */
    private static final long COUNTER_TIME = 5;
    Activity activity;
    Pref pref;
    ProgressBar pb;
    ConfigResponse.DataItem AppConfig;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    DialogAllBinding dialogBinding;
    /**
     * Set true once a config reply has been stored; onFinish uses it to choose between moving on
     * and asking for the config again.
     */
    boolean load;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        activity = SplashActivity.this;

         // Writes "addshow" as true to the "appsS" file on every start; commit writes
         // synchronously before continuing.
         preferences = getSharedPreferences("appsS", MODE_PRIVATE);
         editor = preferences.edit();
         editor.putBoolean("addshow", true);
         editor.commit();

        dialogBinding = DialogAllBinding.inflate(getLayoutInflater());

        // The dialog is built once here and shown by showDialog; neither a touch outside nor back
        // can close it, so only its buttons act.
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setView(dialogBinding.getRoot());
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        pref = new Pref(activity);
        // The config is requested on every start, whatever isAdReady returns.
        if (!pref.isAdReady()) {
            loadConfig(true);

        } else {
            loadConfig(true);

        }

    }

    private void loadConfig(boolean isLoadAd) {

            ApiClient.createAPI().create(ApiInterface.class).getConfig().enqueue(new Callback<ConfigResponse>() {
                @Override
                public void onResponse(Call<ConfigResponse> call, Response<ConfigResponse> response) {

                    ConfigResponse configResponse = response.body();

                    // Only the first data entry is used; it is saved through Pref and kept in
                    // AppConfig before the countdown starts, because onFinish reads AppConfig.
                    if (response.isSuccessful() && configResponse.getData().size()!=0){
                        load = true;
                        pref.setAdReady(true);
                        AppConfig = configResponse.getData().get(0);
                        pref.saveData(AppConfig);
                        createTimer(COUNTER_TIME);

                    }else {
                        // Marks ads as not ready and shows an alert; no countdown starts, so the
                        // screen stays where it is.
                        pref.setAdReady(false);
                        // A non-success status comes without a body, so there is no server message.
                        Method.alert(SplashActivity.this, "#Notice", configResponse != null ? configResponse.getMsg() : getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(Call<ConfigResponse> call, Throwable t) {
                        System.out.println("splash_error " +t.getMessage());
                    Toast.makeText(SplashActivity.this, "Server Error", Toast.LENGTH_SHORT).show();
                }
            });

    }

    private void loadIntro(boolean goNext){
        // goNext is passed unchanged to nextActivity once the intro request settles.
        ApiClient.createAPI().create(ApiInterface.class).getIntro().enqueue(new Callback<List<IntroResp>>() {
            @Override
            public void onResponse(Call<List<IntroResp>> call, Response<List<IntroResp>> response) {

                if (response.isSuccessful() && response.body().size()>0){
                    // The intro list is replaced only when the server returns items. Navigation
                    // proceeds either way, also when the request fails.
                    Constant.Intros = response.body();
                }

                nextActivity(goNext);

            }

            @Override
            public void onFailure(Call<List<IntroResp>> call, Throwable t) {
                Log.e("onFailure_", "onFailure: "+t.getMessage() );
                nextActivity(goNext);
            }
        });
    }

    private void createTimer(long seconds) {
        // Runs for seconds * 1000 ms and ticks every 1000 ms; with COUNTER_TIME 5 that is 5000 ms.
        timer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 4300 ms left gives 4300 / 1000 = 4, plus 1 = 5 seconds, so a partial
                // second counts as a whole one.
                secondsRemaining = ((millisUntilFinished / 1000) + 1);
            }

            @Override
            public void onFinish() {

                secondsRemaining = 0;
                // When the application object is not App, the config state decides: a stored
                // config moves on without the intro, otherwise the config is requested again.
                if (!(getApplication() instanceof App)) {
                    Log.e("PackageManagerCompat", "Failed to cast application to MyApplication.");
                    if (load) {
                        nextActivity(false);
                    } else {
                        loadConfig(true);
                    }
                    return;
                }
                // With intros enabled in the config, the intro list is fetched first and
                // navigation waits for that reply.
                if (AppConfig.isIntro()) {
                    loadIntro(true);
                } else {
                    nextActivity(true);
                }
            }
        }.start();
    }

    /**
     * The update check runs before any routing, so an active update or maintenance notice always
     * replaces navigation. With `mayShowIntro` false, the target is always MainActivity.
     */
    private void nextActivity(boolean mayShowIntro){

        // 6 is the installed version code compared against the server's update version
        if (AppConfig.isUpStatus() && 6 < AppConfig.getUpVersion()) {
            // Example: an upVersion of 7 exceeds 6 and reaches here, while 6 does not; the UPDATE
            // mode passes the server's link and skip setting, and any other mode shows the
            // maintenance dialog with no link and no skip button.
            if (AppConfig.getUpMode().equals(Constant.UPDATE)) {
                showDialog(AppConfig.getUpMsg(), Constant.UPDATE, AppConfig.getUpLink(), AppConfig.isUpBtn());
            } else {
                showDialog(AppConfig.getUpMsg(), Constant.MAINTENANCE, "", false);
            }
        } else {
            if (!mayShowIntro) {
                overridePendingTransition(R.anim.exit, R.anim.enter);
                startActivity(new Intent(activity, MainActivity.class));
            } else {
                // On a first run IntroActivity opens only if Constant.Intros has items; otherwise,
                // and on later runs, MainActivity opens.
                if (isFirst()) {
                    if (Constant.Intros.size()!=0) {
                        overridePendingTransition(R.anim.exit, R.anim.enter);
                        startActivity(new Intent(activity, IntroActivity.class));
                    } else {
                        overridePendingTransition(R.anim.exit, R.anim.enter);
                        startActivity(new Intent(activity, MainActivity.class));
                    }
                } else {
                    overridePendingTransition(R.anim.exit, R.anim.enter);
                    startActivity(new Intent(activity, MainActivity.class));
                }
            }
            // The splash's work is done; back on the next screen does not return to it.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown keeps onFinish from routing after this screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }


    void showDialog(String msg, String type, String link, boolean isShowBtn) {
        Log.e("showDialogshowDialog", "showDialog: "+AppConfig.isUpBtn() );
        // The dialog is shown first and then filled; the labels and the message are set on every
        // call.
        dialog.show();
        dialogBinding.image.setVisibility(View.GONE);
        dialogBinding.animationView.setVisibility(View.VISIBLE);
        dialogBinding.animationView.setImageAssetsFolder("raw/");
        dialogBinding.no.setText(getString(R.string.skip));
        dialogBinding.yes.setText(getString(R.string.update));
        dialogBinding.msg.setText(msg);

        // The skip button appears only when isShowBtn is true; nextActivity passes false for
        // maintenance, so the maintenance dialog has no buttons at all.
        if (!isShowBtn) {
            dialogBinding.no.setVisibility(View.GONE);
        }
        // Skip dismisses the dialog and opens MainActivity without finishing this activity.
        dialogBinding.no.setOnClickListener(view -> {
            dialog.dismiss();
            overridePendingTransition(R.anim.exit, R.anim.enter);
            startActivity(new Intent(activity, MainActivity.class));
        });


        if (type.equals(Constant.UPDATE)) {
            dialogBinding.animationView.setAnimation(R.raw.update_fixed);
            dialogBinding.title.setText(getString(R.string.new_update_available));

        } else {
            dialogBinding.animationView.setAnimation(R.raw.maintanance);
            dialogBinding.yes.setVisibility(View.GONE);
            dialogBinding.title.setText(getString(R.string.maintenance));

        }

        dialogBinding.yes.setOnClickListener(view -> {
            try {
                // ACTION_VIEW passes the link to whichever app handles it; a failure to start,
                // such as no app for the link, shows a toast instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            } catch (Exception e) {
                Toast.makeText(activity, "Invalid Url", Toast.LENGTH_SHORT).show();
            }
        });

    }

    boolean isFirst() {

        // True when "first" is absent or holds anything other than "true"; for example "false"
        // gives true and "true" gives false.
        return preferences.getString("first", null) == null || !preferences.getString("first", "").equals("true");
    }
}
