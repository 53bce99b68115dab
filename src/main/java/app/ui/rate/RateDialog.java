/*
 * Shows a five-star rating dialog. Tapping a star sets selectedRating, and updateStars fills every
 * star up to it and relabels the OK button. OK increments a persisted "rating" counter in the
 * default shared preferences, and for ratings above 3 it opens the app's store listing, trying a
 * market: URI first and falling back to a web URL. Not now only dismisses. onCreate makes the
 * window transparent and full width.
 */
package app.ui.rate;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galrito.mxplayer.fullhdvideoplayer.R;

public class RateDialog extends Dialog {

    public ImageView star1;
    public ImageView star2;
    public ImageView star3;
    public ImageView star4;
    public ImageView star5;
    public TextView okButton;
    public TextView notNowButton;
    /**
     * Index order matters: stars[i] is star i+1, and updateStars relies on this to fill stars from
     * the left.
     */
    public ImageView[] stars = new ImageView[5];
    public Context context;
    /**
     * Zero means no star has been tapped yet, so pressing OK then takes the non-store branch.
     */
    public int selectedRating = 0;
    public LinearLayout ratingBarLayout;
    /**
     * Read once at construction; OK writes this value plus one, for example 2 becomes 3.
     */
    public int savedRating;
    public SharedPreferences preferences;


    public RateDialog(Context context) {

        super(context);
        // The title feature must be requested before setContentView, or the platform rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rate);

        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

        this.context = context;
        okButton = findViewById(R.id.btn_ok);
        notNowButton = findViewById(R.id.btn_not_now);
        star1 = findViewById(R.id.rate_1);
        star2 = findViewById(R.id.rate_2);
        star3 = findViewById(R.id.rate_3);
        star4 = findViewById(R.id.rate_4);
        star5 = findViewById(R.id.rate_5);

        ratingBarLayout = findViewById(R.id.ratingBar);

        // Fills the array after findViewById, so these entries refer to the inflated views.
        stars[0] = star1;
        stars[1] = star2;
        stars[2] = star3;
        stars[3] = star4;
        stars[4] = star5;
        selectedRating = 0;

        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to 0 when the key has never been written.
        savedRating = preferences.getInt("rating", 0);

        okButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                SharedPreferences.Editor ed = preferences.edit();
                // Counts OK presses rather than storing the chosen star value; commit writes
                // synchronously before the dialog closes.
                ed.putInt("rating", savedRating + 1);
                ed.commit();
                // Ratings of 4 or 5 take the store path, matching the ">= 4" label rule in
                // updateStars.
                if (selectedRating > 3) {
                    Toast.makeText(context, "Thank you For Rating", Toast.LENGTH_SHORT).show();

                    String packageName = context.getPackageName();

                    try {
                        // If no installed app handles the market: scheme,
                        // ActivityNotFoundException is thrown and the web URL below is opened
                        // instead.
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                    } catch (ActivityNotFoundException localActivityNotFoundException) {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    }
                    dismiss();
                } else {
                    Toast.makeText(context, "Thank you For Rating", Toast.LENGTH_SHORT).show();
                    dismiss();

                }
            }
        });


        notNowButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.e("kkk..", "........textView2.......");
                dismiss();


            }
        });

        // Each star listener stores its own fixed rating, so tapping a lower star lowers the
        // rating again.
        star1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                selectedRating = 1;
                updateStars();
            }
        });
        star2.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                selectedRating = 2;
                updateStars();
            }
        });
        star3.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                selectedRating = 3;
                updateStars();
            }
        });

        star4.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                selectedRating = 4;
                updateStars();
            }
        });

        star5.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                selectedRating = 5;
                updateStars();
            }
        });
    }


    /**
     * Redraws every star on each tap. For example, a rating of 3 gives stars 0–2 the favorite2
     * image and stars 3–4 favorite.
     */
    private void updateStars() {
        for (int i = 0; i < stars.length; i++) {
            if (i < selectedRating) {
                stars[i].setImageResource(R.drawable.favorite2);
            } else {
                stars[i].setImageResource(R.drawable.favorite);
            }
        }
        // The label reflects the branch OK will take: "Rate" opens the store, "OK" only thanks and
        // closes.
        if (selectedRating >= 4) {
            okButton.setText("Rate");
        } else {
            okButton.setText("OK");
        }

    }

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background combined with full-width, content-height layout; this
        // runs after super.onCreate so the window already exists.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Log.e("kkk...", ".......onCreate.......");

    }
}
