package com.facebook.share.model;

import android.net.Uri;

/** Stand-in for the Facebook SDK's link share: the link, a quote and a hashtag. */
public final class ShareLinkContent {
    private final Uri contentUrl_;
    private final String quote_;
    private final ShareHashtag shareHashtag_;

    private ShareLinkContent(Builder builder) {
        contentUrl_ = builder.contentUrl_;
        quote_ = builder.quote_;
        shareHashtag_ = builder.shareHashtag_;
    }

    public Uri getContentUrl() {
        return contentUrl_;
    }

    public String getQuote() {
        return quote_;
    }

    public ShareHashtag getShareHashtag() {
        return shareHashtag_;
    }

    /**
     * Takes only these three; the SDK's builder also sets a place, people and a ref.
     */
    public static final class Builder {
        private Uri contentUrl_;
        private String quote_;
        private ShareHashtag shareHashtag_;

        public Builder setContentUrl(Uri contentUrl) {
            contentUrl_ = contentUrl;
            return this;
        }

        public Builder setQuote(String quote) {
            quote_ = quote;
            return this;
        }

        public Builder setShareHashtag(ShareHashtag shareHashtag) {
            shareHashtag_ = shareHashtag;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
