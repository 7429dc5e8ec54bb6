// Stand-in for the EasyGlide library (not served): image loading handed on to Glide.
package me.bzcoder.easyglide;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import me.bzcoder.easyglide.config.GlideConfigImpl;
import me.bzcoder.easyglide.transformation.RoundedCornersTransformation;

public class EasyGlide {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, @DrawableRes Integer drawableId, ImageView imageView) {
        Glide.with(context).load(drawableId).into(imageView);
    }

    /**
     * Loads config's url into its image view: fit-center if asked, then its transformations
     * (which take the place of fit-center when both are given).
     */
    public static void loadImage(Context context, GlideConfigImpl config) {
        RequestOptions options = new RequestOptions();
        if (config.isFitCenter()) {
            options = options.fitCenter();
        }
        if (config.getTransformations() != null) {
            options = options.transform(config.getTransformations());
        }
        Glide.with(context).load(config.getUrl()).apply(options).into(config.getImageView());
    }

    /**
     * Centre-cropped, with corners of the given radius (px), inset by margin (px).
     */
    public static void loadRoundCornerImage(Context context, String url, int radius, int margin, ImageView imageView) {
        Glide.with(context).load(url)
                .transform(new CenterCrop(), new RoundedCornersTransformation(radius, margin))
                .into(imageView);
    }

    /**
     * Loads a drawable resized to resizeX x resizeY px; if either is 0 the view's size is used.
     */
    public static void loadResizeXYImage(Context context, @DrawableRes int drawableId, int resizeX, int resizeY, ImageView imageView) {
        Glide.with(context).load(drawableId).override(resizeX, resizeY).into(imageView);
    }
}
