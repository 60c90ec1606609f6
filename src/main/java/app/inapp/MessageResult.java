/*
 * Immutable holder that pairs a d_2 content value with a retry flag. Both are set once in the
 * constructor and only read afterwards, and the constructor does not reject a null content.
 */
package app.inapp;

import com.onesignal.inAppMessages.internal.d_2;

public final class MessageResult {

    private final d_2 content;
    private final boolean shouldRetry;

    public MessageResult(d_2 content, boolean shouldRetry) {
        this.content = content;
        this.shouldRetry = shouldRetry;
    }

    public final d_2 getContent() {
        return content;
    }

    public final boolean getShouldRetry() {
        return shouldRetry;
    }
}
