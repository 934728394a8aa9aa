// Stand-in for Play's in-app review service, which is absent here: ReviewManagerFactory.create
// hands out the review library's own FakeReviewManager (review info at once, launchReviewFlow
// completes without UI). A Robolectric shadow, registered in robolectric.properties.
package stubs.review;

import android.content.Context;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ReviewManagerFactory.class)
public class ShadowReviewManagerFactory {

    @Implementation
    protected static ReviewManager create(Context context) {
        // Play's own factory gives a manager that talks to the Play Store app. This one needs no
        // Play Store.
        return new FakeReviewManager(context);
    }
}
