/*
 * Holds a hashtag built through Builder; ShareDialog sends it as the share subject.
 */
package com.facebook.share.model;

/** Stand-in for the Facebook SDK's hashtag of a share. */
public final class ShareHashtag {
    private final String hashtag_;

    private ShareHashtag(String hashtag) {
        hashtag_ = hashtag;
    }

    public String getHashtag() {
        return hashtag_;
    }

    public static final class Builder {
        private String hashtag_;

        public Builder setHashtag(String hashtag) {
            hashtag_ = hashtag;
            return this;
        }

        public ShareHashtag build() {
            return new ShareHashtag(hashtag_);
        }
    }
}
