/*
 * Binds each Custom_Items image into a RecyclerView row with Glide. On tap, it either shows an
 * InMobi interstitial or opens ViewActivity with that item's image and position. The constructor
 * starts loading the interstitial, whose listener sets mCanShowAd once an ad is ready and reloads
 * after each dismissal. Taps are counted in the static adCount, so the ad/image alternation is
 * shared by every adapter instance and every row.
 */
package com.lorvanor.coolwallpaper;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.List;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.ImageViewHolder> {

    public static final String TAG = "INMOBI";

    List<Custom_Items> list;
    Context context;
    private CustomClicklistener customClicklistener;
    public int clickedPosition;
    /**
     * Static, so the count outlives any one adapter and spans all rows; it runs 0, 1, then back to
     * 0 on the following tap.
     */
    public static int adCount = 0;


    InMobiInterstitial interstitialAd;
   /**
    * Becomes true only in onAdLoadSucceeded; until then an ad-turn tap shows nothing.
    */
   boolean mCanShowAd = false;

    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        ImageView imageview;


        public ImageViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imageview = itemView.findViewById(R.id.imageview);

        }

        @Override
        public void onClick(View v) {

            // Position is read at click time, so it reflects the row's current place in the list
            // rather than where it was first bound.
            clickedPosition = getAdapterPosition();
            // Example: from adCount 0, the first tap makes it 1 and takes the ad branch; the
            // second makes it 2, falls to the else branch, resets it to 0 and opens the image.
            adCount++;
            // the first click shows an interstitial, the next one opens the image
            if (clickedPosition / 1 == clickedPosition && adCount == 1) {
                // When no ad has loaded, this tap neither shows an ad nor opens the image; only
                // the next tap navigates.
                if (mCanShowAd) {
                    interstitialAd.show();
                }

                if (adCount == 2) {
                    adCount = 0;
                    Intent intent = new Intent(context, ViewActivity.class);
                    intent.putExtra("images", list.get(getAdapterPosition()).getImages());
                    intent.putExtra("idx", String.valueOf(clickedPosition));
                    context.startActivity(intent);
                }
                Log.d("TAG", "adtime now");

            } else {
                // Resetting here restarts the cycle, so the following tap is an ad turn again.
                adCount = 0;
                // ViewActivity loads "images" with Glide and parses "idx" as an integer, so the
                // position is sent as its decimal string.
                Intent intent = new Intent(context, ViewActivity.class);
                intent.putExtra("images", list.get(getAdapterPosition()).getImages());
                intent.putExtra("idx", String.valueOf(clickedPosition));
                context.startActivity(intent);

            }
        }

    }

    public CustomAdapter(List<Custom_Items> custom_items, Context context, CustomClicklistener customClicklistener) {
        this.list = custom_items;
        this.context = context;
        this.customClicklistener = customClicklistener;
        inMobiInters();


    }


    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
        // params without adding it to the parent here.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // Glide loads asynchronously and replaces any earlier request on a recycled ImageView, so
        // a reused row does not keep showing the previous item's image.
        Glide.with(context).load(list.get(position).getImages()).into(holder.imageview);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Called from the constructor, so each new adapter creates and starts loading its own
     * interstitial bound to the given context.
     */
    public void inMobiInters() {

        InterstitialAdEventListener mInterstitialAdEventListener = new InterstitialAdEventListener() {
            @Override
            public void onAdLoadSucceeded(InMobiInterstitial ad, AdMetaInfo info) {
                super.onAdLoadSucceeded(ad, info);
                mCanShowAd = true;

            }

            @Override
            public void onAdFetchSuccessful(InMobiInterstitial ad, AdMetaInfo info) {
                super.onAdFetchSuccessful(ad, info);
            }

            @Override
            public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
                super.onAdLoadFailed(ad, status);
                // If the first load fails, mCanShowAd stays false and ad-turn taps keep showing
                // nothing.
                Log.d(TAG, "onAdLoadFailed: " + status.getMessage());
            }


            @Override
            public void onAdDisplayed(final InMobiInterstitial ad, final AdMetaInfo info) {
                super.onAdDisplayed(ad, info);
            }

            @Override
            public void onAdDisplayFailed(InMobiInterstitial ad) {
                super.onAdDisplayFailed(ad);
                Log.d(TAG, "onAdDisplayFailed: ");
            }

            @Override
            public void onAdDismissed(InMobiInterstitial ad) {
                super.onAdDismissed(ad);
                // Reloading after dismissal prepares an ad for a later ad-turn tap;
                // onAdLoadSucceeded sets mCanShowAd again when that load completes.
                ad.load();
            }


        };
        long placementId = 1611873673785L;
        interstitialAd = new InMobiInterstitial(this.context,
                placementId,
                mInterstitialAdEventListener);

        interstitialAd.load();
    }
}
