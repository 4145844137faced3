// Working replacement for xUtils 3's org.xutils.image.ImageOptions: the two options the app sets
// (circular crop, failure drawable), built with ImageOptions.Builder. Read by ImageManager.
package org.xutils.image;

public class ImageOptions {

    final boolean circular;
    final int failureDrawableId;

    private ImageOptions(Builder b) {
        circular = b.circular;
        failureDrawableId = b.failureDrawableId;
    }

    public static class Builder {
        private boolean circular;
        private int failureDrawableId;

        public Builder() {
        }

        public Builder setCircular(boolean circular) {
            this.circular = circular;
            return this;
        }

        public Builder setFailureDrawableId(int failureDrawableId) {
            this.failureDrawableId = failureDrawableId;
            return this;
        }

        public ImageOptions build() {
            return new ImageOptions(this);
        }
    }
}
