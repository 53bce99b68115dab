/*
 * Runs the launch screen. It preloads an interstitial, starts a Firebase Remote Config fetch
 * handled by SplashFirebaseListener, and logs connectivity. It also records the screen height in
 * the static screenHeight read by the ad screens and creates the app's Downloads folders. Five
 * seconds after creation, and two seconds after later resumes, it checks storage permissions; once
 * both are granted, it opens Next_act_ad and finishes. The flags resumed, paused, delayElapsed and
 * navigated are shared by the handler callbacks, lifecycle methods and permission callbacks, so
 * navigation happens only in the foreground and at most once. A denial with no rationale leads to
 * app settings, and returnedFromSettings makes the next onResume ask again.
 */
package com.galrito.mxplayer.fullhdvideoplayer.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ui.listeners.SplashFirebaseListener;
import app.files.InterstitialAdHelper;
import app.media.prefs.PlayerState;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAdLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.galrito.mxplayer.fullhdvideoplayer.R;

import java.io.File;
import java.util.Timer;

public class Splashscreen extends AppCompatActivity {
    /**
     * Request code used for every runtime permission request here and matched in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 100;
    public static boolean rateDialogShown = false;
    /**
     * Set to 1 just before app settings are opened; the next onResume resets it to 0 and re-checks
     * permissions at once instead of waiting.
     */
    public static int returnedFromSettings = 0;
    public static boolean pendingStart = false;
    /**
     * Display height in pixels, set in onCreate and read by other screens to size spacers and ad
     * media; it stays 0 until this activity has been created.
     */
    public static int screenHeight;
    public Dialog progressDialog;
    public SharedPreferences prefs;
    public Timer timer;
    /**
     * onPause and onResume flip paused and resumed together. A pending delayed check acts only
     * while resumed, and openNextScreen refuses while paused.
     */
    public boolean paused = false;
    public boolean resumed = false;
    public LottieAnimationView progressAnimation;
    public String[] permissionsRequired = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public SharedPreferences.Editor prefsEditor;
    public boolean isConfigReady;
    /**
     * Becomes true once the 5-second delay from onCreate has run; until then, onResume does not
     * schedule its own check.
     */
    public boolean delayElapsed = false;
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Set once the next screen has been started, so later calls to openNextScreen do nothing.
     */
    public boolean navigated = false;

    public NativeAdLayout nativeAdContainer;

    public FrameLayout adPlaceholder;

    public FrameLayout tempBigLayout;

    public Space space;


    /**
     * Returns true below API 23, where permissions are granted at install, or for a null array; an
     * empty list also returns true. Otherwise it returns false at the first permission not
     * granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Does nothing unless the activity is resumed, so a delayed call that fires in the background
     * is dropped and left to onResume. Without permissions it requests write then read, in that
     * order, which fixes the grantResults indices checked later. With permissions it moves on.
     */
    public final void checkPermissionsAndProceed() {
        Log.d(">>>>--...", "......StartAnimations.....StartActivity......------...onResume........" + resumed);
        Log.e(">>>>--...", "=====================================........");
        if (resumed) {
            if (!hasPermissions(this, permissionsRequired)) {
                Log.e("kkk...", "...........StartActivity......111...........");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSIONS);
                }
            } else {
                Log.e("kkk...", "...........StartActivity......222...........");
                openNextScreen();
            }
        }
    }

    /**
     * Reachable from the delayed check, onResume, onActivityResult and the permission result.
     * navigated lets only the first call start Next_act_ad, and finish removes the splash from the
     * back stack. adOpened, set in onCreate, is cleared here.
     */
    public void openNextScreen() {
        if (!navigated && !paused) {
            navigated = true;
            InterstitialAdHelper.adOpened = false;
            Intent intent = new Intent(this, Next_act_ad.class);
            this.startActivity(intent);
            this.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only write permission is checked here.
        if (requestCode == 101 && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            openNextScreen();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);

        // Log the calling frames
        StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            Log.d(">>>>>>>>>>>....thread..", i + " : " + ste[i].toString());
        }

        // Set while the splash is up; openNextScreen sets it back to false.
        InterstitialAdHelper.adOpened=true;
        MyApplication.analytics.logEvent("oncreate_splash_act", MyApplication.analyticsBundle);
        Log.d(">>>>ee--", " oncreate_splash_act ");
        InterstitialAdHelper.loadInterstitial(this);

        Log.d(">>>>--", "  -LoadRemoteConfig  m call == ");
        // Apply the remote config settings, then listen for the remote config task
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // A minimum fetch interval of 0 lets each fetch go to the server rather than reuse cached
        // values.
        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0L).build();
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings);

        remoteConfig.fetch()
                .addOnCompleteListener(this, new SplashFirebaseListener(Splashscreen.this));
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        if (isConnected) {
            MyApplication.analytics.logEvent("net_connect_online", MyApplication.analyticsBundle);
            Log.d(">>>>ee--", " net_connect_online ");
        } else {
            MyApplication.analytics.logEvent("net_Notconnect_offline", MyApplication.analyticsBundle);
            Log.d(">>>>ee--", " net_Notconnect_offline ");
        }

        tempBigLayout=findViewById(R.id.lytTempBig);
        space = findViewById(R.id.space);

        nativeAdContainer = findViewById(R.id.native_ad_container);
        adPlaceholder = findViewById(R.id.fl_adplaceholder);

        Log.e("kkk...", ".......................space....................." + space);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Pixel height of the default display; for example, 2000 makes the spacer 2000 / 5 = 400
        // px.
        screenHeight = displayMetrics.heightPixels;
        ViewGroup.LayoutParams layoutParams = space.getLayoutParams();
        layoutParams.height = screenHeight / 5;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        space.setLayoutParams(layoutParams);

        PlayerState.layoutType = 0;

        prefs = this.getPreferences(Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        getSharedPreferences("permissionStatus", Context.MODE_PRIVATE);
        // On the first launch, the firstTime flag is stored as false, so this branch runs once per
        // install unless preferences are cleared.
        if (prefs.getBoolean("firstTime", true)) {
            prefsEditor.putBoolean("firstTime", false).commit();
            prefsEditor.apply();
        }

        //create app folder
        String hiddenFolderPath = Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_DOWNLOADS        + File.separator +"." + getResources().getString(R.string.app_name);

        File file = new File(hiddenFolderPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Visible counterpart without the dot; an existing folder is left as it is.
        String folderPath = Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_DOWNLOADS        + File.separator + getResources().getString(R.string.app_name);
        new File(folderPath).mkdirs();


        String placementId = "CAROUSEL_IMG_SQUARE_APP_INSTALL#" + "YOUR_PLACEMENT_ID";
        Log.e("kkk..", ".." + "FB_INST" + ".........." + placementId);

        // Loading Media
        progressDialog = new Dialog(this);
        progressDialog.setContentView(R.layout.progress_dialog);
        progressAnimation = progressDialog.findViewById(R.id.circularProgressbar);

        // The transparent background lets only the progress_dialog content appear, and
        // setCancelable(false) stops back presses or outside taps from dismissing it.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);

        // After 5 seconds, marks the delay as elapsed and checks permissions. If the activity is
        // paused then, nothing happens until onResume schedules another check.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                delayElapsed = true;
                checkPermissionsAndProceed();
            }
        }, 5000);
    }

    // Back navigation is disabled on the splash screen
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onPause() {

        super.onPause();
        // Cancels the timer made in onResume; a cancelled Timer cannot be reused, which is why
        // onResume creates a new one.
        timer.cancel();
        timer.purge();
        paused = true;
        resumed = false;

        Log.d(">>>>--- ..", "..onPause..........2." + paused);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            Log.e("kkk..", "...iArr.length..........." + grantResults.length);
            // Both write and read, at indices 0 and 1 in request order, must be granted before
            // checking again and navigating.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Log.e("kkk..", ".....iArr[0].............." + grantResults[0]);
                Log.e("kkk..", ".....iArr[1]........111......" + grantResults[1]);
                Log.e("kkk..", ".....onRequestPermissionsResult..............");
                //permission granted you can perform your task here
                checkPermissionsAndProceed();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(Splashscreen.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // Denied, but the system would still show a rationale for read access, so the
                // splash simply closes.
                this.finish();
            } else {
                Log.e("kkk..", ".....onRequestPermissionsResult........else......");
                // Denied with no rationale to show, for example after "don't ask again". It offers
                // the app settings page, and the dialog cannot be cancelled, so a choice is
                // required.
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);

                builder.setTitle("Permission");
                builder.setMessage("We need access to Videos on your device. Go to Setting to Enable the Permission.");
                builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                        // Tells the next onResume that the user came back from settings.
                        Splashscreen.returnedFromSettings = 1;
                        Intent intent =  new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.fromParts("package", Splashscreen.this.getPackageName(), null));
                        Splashscreen.this.startActivity(intent);
                    }
                });
                builder.setCancelable(false);
                AlertDialog alertDialog = builder.create();
                try {
                    alertDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Button text is enlarged only after show(), because the dialog's buttons exist
                // only once it is shown.
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            }
        }
    }

    @Override
    public void onResume() {

        Log.d(">>>>--- ..", "..onResume..........1.");
        super.onResume();
        // A fresh Timer on each resume pairs with the cancel in onPause.
        timer = new Timer();
        paused = false;
        resumed = true;
        // Coming back from settings re-checks at once: it requests again if permissions are still
        // missing, and otherwise moves on.
        if (returnedFromSettings == 1) {
            returnedFromSettings = 0;
            if (!hasPermissions(this, permissionsRequired)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // This request also asks for ACCESS_FINE_LOCATION; only indices 0 and 1 are
                    // checked in the result.
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,

                            Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_PERMISSIONS);
                }
            } else {
                openNextScreen();
            }
        } else {
            Log.d(">>>>--- ", " onResume  :- ---00.1");
            // On a resume after the first 5 seconds, it waits 2 more seconds before checking, so a
            // check that was dropped while paused is retried.
            if (delayElapsed) {
                Log.d(">>>>--- ", " 5 seconds complet  & intent  :- -------002");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkPermissionsAndProceed();
                    }
                }, 2000);
            }
        }
    }

}
