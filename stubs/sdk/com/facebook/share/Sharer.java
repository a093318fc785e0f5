package com.facebook.share;

/** Stand-in for the Facebook SDK's sharer: the result of a completed share. */
public interface Sharer {
    final class Result {
        private final String postId_;

        public Result(String postId) {
            postId_ = postId;
        }

        public String getPostId() {
            return postId_;
        }
    }
}
