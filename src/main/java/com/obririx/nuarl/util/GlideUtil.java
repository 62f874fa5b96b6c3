/*
 * Wraps Glide image loads for an Activity into an ImageView, from a URL string, a File or a GIF
 * resource id. Every full overload returns early when the activity is finishing, then builds a
 * request on Glide.with(activity). It applies a scaling or shape transform and optional
 * placeholder and error drawables, then hands the request to into(imageView). Shorter overloads
 * only fill in defaults and delegate: the single errorResId doubles as placeholder, URL loads
 * default to centerCrop while file loads default to fitCenter, and the three-argument GIF overload
 * pauses and clears before delegating with loopCount -1.
 */
package com.obririx.nuarl.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class GlideUtil {

    /**
     * Passes errorResId as both the placeholder and the error drawable, and chooses centerCrop.
     */
    public static void loadUrl(Activity activity, ImageView imageView, String imageUrl, int errorResId) {
        loadUrl(activity, imageView, imageUrl, errorResId, errorResId, true);
    }

    public static void loadUrl(Activity activity, ImageView imageView, String imageUrl, int errorResId, boolean isCenterCrop) {
        loadUrl(activity, imageView, imageUrl, errorResId, errorResId, isCenterCrop);
    }

    public static void loadUrl(Activity activity, ImageView imageView, String imageUrl, int placeHolderResId, int errorResId, boolean isCenterCrop) {
        // Skips the request when the activity is finishing, so no load is started for an activity
        // on its way out.
        if (activity.isFinishing())
            return;

        // RequestBuilder calls return a builder, so the result of centerCrop or fitCenter is
        // reassigned before the placeholder and error are chained on.
        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(activity).load(imageUrl);

        // True crops the image to fill the view; false scales the whole image to fit inside it.
        if (isCenterCrop) {
            drawableRequestBuilder = drawableRequestBuilder.centerCrop();
        } else {
            drawableRequestBuilder = drawableRequestBuilder.fitCenter();
        }

        drawableRequestBuilder.placeholder(placeHolderResId)
                .error(errorResId)
                .into(imageView);
    }

    /**
     * Same flow as the full overload, but sets no placeholder or error drawable.
     */
    public static void loadUrl(Activity activity, ImageView imageView, String imageUrl,
                               boolean isCenterCrop) {
        if (activity.isFinishing())
            return;

        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(activity).load(imageUrl);

        if (isCenterCrop) {
            drawableRequestBuilder = drawableRequestBuilder.centerCrop();
        } else {
            drawableRequestBuilder = drawableRequestBuilder.fitCenter();
        }

        drawableRequestBuilder.into(imageView);
    }

    public static void loadUrlForCircle(Activity activity, ImageView imageView, String imageUrl, int errorResId) {
        loadUrlForCircle(activity, imageView, imageUrl, errorResId, errorResId);
    }

    public static void loadUrlForCircle(Activity activity, ImageView imageView, String imageUrl, int placeHolderResId, int errorResId) {
        if (activity.isFinishing())
            return;

        // The CircleCrop transform is applied through RequestOptions after centerCrop, placeholder
        // and error on the same chain.
        Glide.with(activity).load(imageUrl).centerCrop().placeholder(placeHolderResId).error(errorResId).apply(RequestOptions.bitmapTransform(new CircleCrop())) .into(imageView);
    }

    public static void loadUrlForRound(Activity activity, ImageView imageView, String imageUrl, int errorResId, int roundSize) {
        loadUrlForRound(activity, imageView, imageUrl, errorResId, errorResId, roundSize);
    }

    public static void loadUrlForRound(Activity activity, ImageView imageView, String imageUrl, int placeHolderResId, int errorResId, int roundSize) {
        if (activity.isFinishing())
            return;

        // roundSize is passed unchanged as the corner radius of RoundedCorners.
        Glide.with(activity).load(imageUrl).centerCrop().placeholder(placeHolderResId).error(errorResId)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(roundSize)))
                .into(imageView);
    }

    public static void loadFile(Activity activity, ImageView imageView, File file, int errorResId) {
        // Unlike the short URL overload, leaving out isCenterCrop here means fitCenter.
        loadFile(activity, imageView, file, errorResId, errorResId, false);
    }

    public static void loadFile(Activity activity, ImageView imageView, File file, int errorResId, boolean isCenterCrop) {
        loadFile(activity, imageView, file, errorResId, errorResId, isCenterCrop);
    }

    public static void loadFile(Activity activity, ImageView imageView, File imageFile,
                                int placeHolderResId, int errorResId, boolean isCenterCrop) {
        if (activity.isFinishing())
            return;

        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(activity).load(imageFile);

        if (isCenterCrop) {
            drawableRequestBuilder = drawableRequestBuilder.centerCrop();
        } else {
            drawableRequestBuilder = drawableRequestBuilder.fitCenter();
        }

        drawableRequestBuilder.placeholder(placeHolderResId)
                .error(errorResId)
                .into(imageView);
    }

    public static void loadGif(Activity activity, final ImageView ivGif, int gifResId) {
        // Pauses the activity's Glide requests and clears ivGif before delegating, so any earlier
        // load into this view is cancelled first; the requests then run again.
        Glide.with(activity).pauseRequests();

        Glide.with(activity).clear(ivGif);
        Glide.with(activity).resumeRequests();

        // -1 is not positive, so the delegate sets LOOP_FOREVER.
        loadGif(activity, ivGif, gifResId, -1);
    }

    public static void loadGif(Activity activity, ImageView ivGif, int gifResId,
                               final int loopCount) {

        if (activity.isFinishing())
            return;

        // The listener only adjusts the drawable; returning false from both callbacks lets Glide
        // go on to set the result or the error into ivGif as usual.
        Glide.with(activity).load(gifResId).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Non-GIF drawables pass through untouched.
                if (resource instanceof GifDrawable) {
                    GifDrawable gifDrawable = (GifDrawable) resource;

                    // A GIF that is already running is left as it is, so its loop count and
                    // current frame are not reset.
                    if (gifDrawable.isRunning())
                        return false;

                    // Example: loopCount 3 plays three loops, while 0 or -1 falls back to
                    // LOOP_FOREVER; startFromFirstFrame then restarts playback from frame one.
                    gifDrawable.setLoopCount(loopCount <= 0 ? GifDrawable.LOOP_FOREVER : loopCount);
                    gifDrawable.startFromFirstFrame();
                }
                return false;
            }
        }).into(ivGif);
    }

}
