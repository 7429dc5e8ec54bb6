// Stand-in for the EasyGlide library (not served): the options of one image load.
package me.bzcoder.easyglide.config;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideConfigImpl {

    private final String url;
    private final ImageView imageView;
    private final boolean isFitCenter;
    private final BitmapTransformation[] transformations;

    private GlideConfigImpl(Builder builder) {
        this.url = builder.url;
        this.imageView = builder.imageView;
        this.isFitCenter = builder.isFitCenter;
        this.transformations = builder.transformations;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public boolean isFitCenter() {
        return isFitCenter;
    }

    public BitmapTransformation[] getTransformations() {
        return transformations;
    }

    public static final class Builder {
        private String url;
        private ImageView imageView;
        private boolean isFitCenter;
        private BitmapTransformation[] transformations;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder isFitCenter(boolean isFitCenter) {
            this.isFitCenter = isFitCenter;
            return this;
        }

        /**
         * Applied in the given order.
         */
        public Builder transformation(BitmapTransformation... transformations) {
            this.transformations = transformations;
            return this;
        }

        public GlideConfigImpl build() {
            return new GlideConfigImpl(this);
        }
    }
}
